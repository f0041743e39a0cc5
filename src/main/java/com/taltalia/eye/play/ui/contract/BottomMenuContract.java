package com.taltalia.eye.play.ui.contract;

/**
 * What the live view's presenter asks of the bottom menu panel in portrait: refresh the stream
 * and light entries of the second-level menu and show one of its second-level menus.
 */
public interface BottomMenuContract {

    interface View {
        /**
         * @param stream the stream now playing
         */
        void refreshSecondMenuStream(int stream);

        /**
         * @param smartLightEnableState the light menu entry to refresh
         * @param lightState            which light modes the device supports
         */
        void refreshSecondMenuLight(int smartLightEnableState, boolean[] lightState);

        /**
         * @param secondMenu the second-level menu to show, 0 for none
         */
        void showSecondMenuView(int secondMenu);
    }
}
