package com.taltalia.eye.play.entity

/**
 * One fisheye picture mode offered in the bottom menu: the mode value sent to the device and the
 * icon drawn for it (the selected variant when it is the current mode).
 */
class FishEyeBean {
    var fisheyeMode: String? = null
    var imageViewId: Int = 0
}
