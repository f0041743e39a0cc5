/*
 * Single-use handoff slots for a player and a window: a setter stores a reference and the next
 * getter returns it and empties the slot. A second get therefore returns null until something is
 * set again.
 */
package com.taltalia.eye.play.common

import com.taltalia.eye.play.entity.PlayWindow
import com.taltalia.eye.play.entity.VideoPlayer

//播放变量
class PlayVariate {
    companion object {
        @Volatile
        private var videoPlayerRef: VideoPlayer? = null

        @Volatile
        private var playWindowRef: PlayWindow? = null

        fun getPlayWindow(): PlayWindow? {
            // also runs after the value is read, so the caller gets the stored reference and the
            // slot becomes null.
            return playWindowRef.also { playWindowRef = null }
        }

        fun setPlayWindow(playWindow: PlayWindow?) {
            playWindowRef = playWindow
        }

        fun getVideoPlayer(): VideoPlayer? {
            return videoPlayerRef.also { videoPlayerRef = null }
        }

        fun setVideoPlayer(videoPlayer: VideoPlayer?) {
            videoPlayerRef = videoPlayer
        }
    }
}
