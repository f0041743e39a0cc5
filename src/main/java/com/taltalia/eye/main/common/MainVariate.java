package com.taltalia.eye.main.common;

import com.taltalia.eye.main.ui.view.MainActivity;

/**
 * The running main screen, for MainServiceImpl. Set when MainActivity builds its views and
 * cleared in its onDestroy, so it is null while no main screen exists.
 */
public class MainVariate {

    public static MainActivity mainActivity;

    public static void setMainActivity(MainActivity activity) {
        mainActivity = activity;
    }
}
