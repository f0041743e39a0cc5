/*
 * Declares the callbacks that a playback screen's controls are driven through. Each method takes a
 * switch flag, an integer level or selection, or a device setting object, and returns nothing, so
 * results flow back only through what the implementer does. SimpleOperationListener gives every
 * method an empty body, so an implementer can extend it and override only the callbacks it needs.
 */
package com.taltalia.eye.play.listener;

import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import java.util.HashMap;

public interface OnOperationListener {

    void operateRecord(boolean open);

    void operateClose();

    void operatePauseOrResume(boolean isPause);

    void operatePauseOrResumePic(boolean isPause);

    void operateStreamType(int typeStream);

    void operateSound(boolean open);

    void operateWhichCheck(int which);

    void operateForwardSpeed(SpeedCtrl speedCtrl);

    void operateRewindSpeed(SpeedCtrl speedCtrl);

    void enablePlayback(boolean enable);

    void enableAlarmOpenSwitch(boolean enable);

    void enableTalkSwitch(boolean enable);

    void enablePtz(boolean enable);

    void showSynchronousPlayback(boolean show);

    void enableSynchronousPlayback(boolean enable);

    void enableFluent(boolean enable);
    void operateCorridorMode(boolean open);
    void enableFrame(boolean enable);
    void operateCloseOrPlay(boolean isOpenPlay);

    void showPlayBackFrameSwitch(boolean show);

    void operateCloudMode(boolean openCloudMode);

    void enableRedBlueLight(HashMap<Integer, Integer> redOrBlueLightMap);

    /**
     * The flag and the modes array arrive together in one call. SimpleOperationListener's
     * one-argument enableSmartLight is a separate overload and is never reached through this
     * interface.
     */
    void enableSmartLight(boolean enable,boolean[] modes);

    void enableivMic(boolean show);

    void enableForwardSpeed(boolean enable);
    void enableRewindSpeed(boolean enable);
    void operateLight(int progress);

    void enableAlarmOut(boolean enable);
    void operateSetAlarmOutMode(QvAlarmOut qvAlarmOut);

    void operateMic(boolean isOpen);

    void switchPlaybackMode(boolean p2p);

    void enableLightAndVoice(boolean enable);

    void enableUnLockSwitch(boolean enable);

    void onStreamTypeChangeAble(boolean changeAble);

    /**
     * Takes the nested channel type from the fish-eye setting response directly, so implementers
     * depend on that response class's structure.
     */
    void showFishEyeView(DeviceFishEyeSettingResp.Body.Content.Channel channel);

    void updateFishEyeView();

    void showFishEyeEnable(boolean showEnable);

    void showIsPictureMode(boolean showPic);

    void showIpsBroadcastEnable(boolean enable);
}
