/*
 * Shows a caller-built view as bottom popup content, returning that same view whenever the base
 * class asks.
 */
package com.taltalia.eye.alarm.ui.view.fragment

import android.content.Context
import android.view.View
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow

class BigPicPopupWindow(private val dialogView: View, context: Context) :
    BaseBottomPopupWindow(context) {

    override fun onCreateContentView(): View {
        return dialogView
    }
}
