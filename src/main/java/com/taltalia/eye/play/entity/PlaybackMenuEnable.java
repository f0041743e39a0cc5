/*
 * Keeps four independent flags in plain mutable fields with no checks, defaults or notification;
 * the constructor sets all of them at once and each setter later replaces one, so whoever shows
 * the menu must read the getters again after a change.
 */
package com.taltalia.eye.play.entity;

/**
 * Which playback menu functions are offered for the current channel: frame stepping, forward and
 * rewind speed, and whether the device records a single stream.
 */
public class PlaybackMenuEnable {
    private boolean frameEnable;
    private boolean forwardSpeedEnable;
    private boolean rewindSpeedEnable;
    private boolean singleStreamRecord;

    /**
     * The four arguments share one type, so only their order (frame, forward speed, rewind speed,
     * single stream) keeps them apart; a call with two of them swapped still compiles.
     */
    public PlaybackMenuEnable(boolean frameEnable, boolean forwardSpeedEnable, boolean rewindSpeedEnable,
                              boolean singleStreamRecord) {
        this.frameEnable = frameEnable;
        this.forwardSpeedEnable = forwardSpeedEnable;
        this.rewindSpeedEnable = rewindSpeedEnable;
        this.singleStreamRecord = singleStreamRecord;
    }

    public boolean isFrameEnable() {
        return frameEnable;
    }

    public void setFrameEnable(boolean frameEnable) {
        this.frameEnable = frameEnable;
    }

    public boolean isForwardSpeedEnable() {
        return forwardSpeedEnable;
    }

    public void setForwardSpeedEnable(boolean forwardSpeedEnable) {
        this.forwardSpeedEnable = forwardSpeedEnable;
    }

    public boolean isRewindSpeedEnable() {
        return rewindSpeedEnable;
    }

    public void setRewindSpeedEnable(boolean rewindSpeedEnable) {
        this.rewindSpeedEnable = rewindSpeedEnable;
    }

    public boolean isSingleStreamRecord() {
        return singleStreamRecord;
    }

    public void setSingleStreamRecord(boolean singleStreamRecord) {
        this.singleStreamRecord = singleStreamRecord;
    }
}
