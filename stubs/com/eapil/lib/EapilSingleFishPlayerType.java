// Stand-in for the Eapil fisheye renderer SDK (com.eapil.lib, not served by any registry): the display modes of a single fisheye lens.
package com.eapil.lib;

public enum EapilSingleFishPlayerType {
    SINGLEFISH_ONE_TO_ONE_MODE,
    SINGLEFISH_FOUR_TO_ONE_MODE,
    SINGLEFISH_BALL_MODE,
    SINGLEFISH_BOWL_MODE,
    SINGLEFISH_SMALLPLANET_MODE,
    SINGLEFISH_FOURSCREEN_MODE,
    SINGLEFISH_FOURSCREEN_H_MODE,
    SINGLEFISH_MIX_MODE,
    SINGLEFISH_MIX_THREESCREEN_MODE,
    SINGLEFISH_MIX_SIXSCREEN_MODE
}
