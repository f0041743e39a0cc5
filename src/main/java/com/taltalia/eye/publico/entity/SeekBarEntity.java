/*
 * Carries seek bar data for playback: the maximum step count in device minutes and the current
 * position the device reports. Both default to zero.
 */
package com.taltalia.eye.publico.entity;

public class SeekBarEntity {

    /**
     * 用于控制seekbar的最大值，设备以分钟为单位
     */
    private int Step;

    /**
     * 播放中，设备返回的当前播放的位置
     */
    private int position;

    public SeekBarEntity() {
    }

    public SeekBarEntity(int step, int position) {
        Step = step;
        this.position = position;
    }

    public int getStep() {
        return Step;
    }

    public void setStep(int step) {
        Step = step;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
