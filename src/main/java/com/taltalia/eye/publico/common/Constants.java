package com.taltalia.eye.publico.common;

/**
 * Constants and process-wide state shared by the screens.
 */
public class Constants {

    /** Request code of the change-password screen opened from the user settings. */
    public static final int SRC_USER_PWD = 0x101;

    /** Door lock kinds of openIpcLock. */
    public static final int LOCK_IPC = 0;
    public static final int LOCK_GENERAL = 1;
    /** Device generation whose locks are opened as general locks. */
    public static final int DEVICE_GEN_HESHAN = 2;

    /** The playback time ruler's current unit, e.g. "unit 1 hour". */
    public static String CURRENT_TIME_RULER = "unit 1 hour";
    /** Scale of the time shaft, shared by every TimeScaleShaft. */
    public static int SCALE_NUM = 1;

    /** Start and end time chosen on the playback search screen. */
    public static String startTime = "";
    public static String endTime = "";

    public static boolean isTvDevice = false;

    /** One-shot flags of the mobile-network prompt. */
    public static boolean isClickedCancel = false;
    public static boolean isClickedContinue = false;
    public static boolean isClickedContinueInPreview = false;

    // ********************* 折叠屏 **************************************
    /** 0: not folding, 1: flat, 2: half opened. */
    public static int foldingScreenState = 0;
    public static int isLastFoldingScreenState = 0;
    public static boolean isFoldingScreen = false;
    public static boolean isFoldingHalfOpen = false;
    /** Counts window layout updates; its parity picks the slot of foldMap. */
    public static int foldNum = 0;
    /** The last two fold statuses. */
    public static String[] foldMap = {"", ""};
    public static boolean clickRotate = false;
    public static boolean clickAddButton = false;
    /** The main screen's fragment tag before the last recreation. */
    public static String isLaseCurrentFragmentTag = "";
}
