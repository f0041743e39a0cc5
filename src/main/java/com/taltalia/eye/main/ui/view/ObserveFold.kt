package com.taltalia.eye.main.ui.view

/**
 * Feeds windowLayoutInfoFlow into a FoldLayoutCollector, throwing if the flow is null.
 */
internal suspend inline fun MainActivity.observeFold() {
    windowLayoutInfoFlow!!.collect(
        collector = FoldLayoutCollector(this)
    )
}
