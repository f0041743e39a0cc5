package com.taltalia.eye.play.entity;

/**
 * One result of the play-state polling of the live and playback windows. Code 0 carries a
 * window's player state, its global position and the stream bit rate (kbit/s); code 1 carries
 * whether every window is stopped; code 3 asks for the switch to play mode 2.
 */
public class PlayStateResponse {
    private int code;
    private int playState;
    private int globalPos;
    private int frameBitRate;
    private boolean allStop;

    public PlayStateResponse(int code) {
        this.code = code;
    }

    public PlayStateResponse(int code, boolean allStop) {
        this.code = code;
        this.allStop = allStop;
    }

    public PlayStateResponse(int code, int playState, int globalPos, int frameBitRate) {
        this.code = code;
        this.playState = playState;
        this.globalPos = globalPos;
        this.frameBitRate = frameBitRate;
    }

    public int getCode() {
        return code;
    }

    public int getPlayState() {
        return playState;
    }

    public int getGlobalPos() {
        return globalPos;
    }

    public int getFrameBitRate() {
        return frameBitRate;
    }

    public boolean isAllStop() {
        return allStop;
    }
}
