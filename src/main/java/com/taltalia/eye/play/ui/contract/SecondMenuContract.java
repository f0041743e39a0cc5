package com.taltalia.eye.play.ui.contract;

/**
 * What the live view asks of the vertical (landscape) menu: refresh the stream and light entries
 * of the second-level menu and show one of its second-level menus.
 */
public interface SecondMenuContract {

    interface View {
        void refreshSecondMenuStream(int stream);

        void refreshSecondMenuLight(int smartLightEnableState, boolean[] lightState);

        void showSecondMenuView(int which);
    }
}
