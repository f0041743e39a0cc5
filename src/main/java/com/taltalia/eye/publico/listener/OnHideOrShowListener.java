/*
 * Declares visibility callbacks: showOrHide overloads with zero to three flags, a pause-or-resume
 * toggle, and hiding a horizontal view.
 */
package com.taltalia.eye.publico.listener;

public interface OnHideOrShowListener {
    /**
     * 横屏时主动触发
     */
    void showOrHide();

    void operatePauseOrResume(boolean isPause);

    void showOrHide(boolean isShow);

    void showOrHide(boolean isShowTitle, boolean pipMode, boolean isSlidingPointShow);

    void hideHorizonalView();
}
