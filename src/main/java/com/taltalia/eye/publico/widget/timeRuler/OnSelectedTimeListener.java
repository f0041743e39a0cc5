/*
 * Callbacks from a time ruler: the dragged start and end range, and hitting either time limit.
 */
package com.taltalia.eye.publico.widget.timeRuler;

public interface OnSelectedTimeListener {

    /** 刷新Ruler*/
    void onDragging(long start1, long end1);

    /**拉动Ruler到最小时间继续缩小*/
    void onMinTime();

    /** 拉动Ruler到最大时间继续放大*/
    void onMaxTime();
}
