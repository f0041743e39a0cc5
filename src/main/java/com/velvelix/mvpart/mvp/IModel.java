package com.velvelix.mvpart.mvp;

/**
 * The data side of a screen. onDestroy runs when its presenter is destroyed.
 */
public interface IModel {
    void onDestroy();
}
