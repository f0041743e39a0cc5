package com.taltalia.eye.main.ui.view

/**
 * Feeds windowInfoTracker's layout info for this activity into a WindowLayoutCollector.
 */
internal suspend inline fun MainActivity.observeWindowLayoutInfo() {
    windowInfoTracker!!.windowLayoutInfo(this)
        .collect(
            collector = WindowLayoutCollector(this)
        )
}
