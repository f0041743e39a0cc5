/*
 * Snapshot result callback whose handler takes no action on the returned string.
 */
package com.taltalia.eye.play.ui.view.fragment

import com.taltalia.eye.publico.listener.CallBackListener

class PtzSnapshotCallback : CallBackListener<String> {
    override fun onResult(t: String) {
    }
}
