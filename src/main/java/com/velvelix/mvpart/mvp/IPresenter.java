package com.velvelix.mvpart.mvp;

/**
 * The presenter of a screen. onStart runs once the view is built, onDestroy when the view goes.
 */
public interface IPresenter {
    void onStart();

    void onDestroy();
}
