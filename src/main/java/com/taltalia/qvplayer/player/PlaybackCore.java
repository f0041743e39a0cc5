package com.taltalia.qvplayer.player;

/**
 * Playback state of one VideoPlayer window, created for each window that plays records. The
 * window's playback itself runs in the player SDK; this object marks that the window is a
 * playback window.
 */
public class PlaybackCore {
}
