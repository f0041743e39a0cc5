package com.velvelix.mvpart.mvp;

import android.app.Activity;

import androidx.annotation.StringRes;

/**
 * The view side of a screen. QvActivity and QvFragment carry every method here.
 */
public interface IView {

    void showLoading();

    /**
     * true shows the loading indicator, false hides it.
     */
    void showLoading(boolean show);

    void hideLoading();

    void showMessage(@StringRes int resId);

    void showMessage(String message);

    /**
     * Shows the text for an SDK result code.
     */
    void showResult(int result);

    void showError(int code, String msg);

    void showError(int code, @StringRes int resId);

    /**
     * The activity that shows this view, or null once it is gone.
     */
    Activity getActivity();
}
