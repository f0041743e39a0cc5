/*
 * Shows the panel's prepared pop view as a full-width bottom popup of the given height.
 */
package com.taltalia.eye.play.ui.view.fragment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow

class BottomPopWindow(height: Int, private val panel: BottomMenuPanel, context: Context?) :
    BaseBottomPopupWindow(context, ViewGroup.LayoutParams.MATCH_PARENT, height) {

    override fun onCreateContentView(): View {
        // Throws if popView is still null when the window builds its content.
        return panel.popView!!
    }
}
