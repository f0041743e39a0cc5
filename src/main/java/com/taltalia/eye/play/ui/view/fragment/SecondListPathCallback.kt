/*
 * Forwards a returned picture path to the parent's picture dialog, using the listener shared by
 * PlayWindowBaseFragmentQv.
 */
package com.taltalia.eye.play.ui.view.fragment

import com.taltalia.eye.publico.listener.CallBackListener

class SecondListPathCallback(private val panel: BottomMenuPanel) : CallBackListener<String> {
    override fun onResult(path: String) {
        panel.parent?.showPicDialog(path, PlayWindowBaseFragmentQv.listener)
    }
}
