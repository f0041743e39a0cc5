/*
 * Gives an empty body to every OnOperationListener callback, so a subclass overrides only the
 * calls it reacts to and all other calls do nothing. It also adds public no-op methods that the
 * interface does not declare. Those methods can be called only through a reference typed as this
 * class or a subclass, never through an OnOperationListener reference. Two of them share a name
 * with other methods, so the argument list decides which body runs.
 */
package com.taltalia.eye.play.listener.impl;

import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.listener.OnOperationListener;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import java.util.HashMap;

/**
 * Not abstract, so it can be instantiated directly as a listener that ignores every call.
 */
public class SimpleOperationListener implements OnOperationListener {
    @Override
    public void operateRecord(boolean open) {

    }

    @Override
    public void operateClose() {

    }

    @Override
    public void operatePauseOrResume(boolean isPause) {

    }

    @Override
    public void operatePauseOrResumePic(boolean isPause) {

    }

    @Override
    public void operateStreamType(int typeStream) {

    }

    @Override
    public void operateSound(boolean open) {

    }

    @Override
    public void operateWhichCheck(int which) {

    }

    @Override
    public void operateForwardSpeed(SpeedCtrl speedCtrl) {

    }

    @Override
    public void operateRewindSpeed(SpeedCtrl speedCtrl) {

    }

    @Override
    public void enablePlayback(boolean enable) {

    }

    /**
     * Not declared by OnOperationListener, so a caller must hold this class's type to invoke it.
     * The two-argument enableStream further down is a separate overload.
     */
    public void enableStream(boolean enable) {

    }

    @Override
    public void enableAlarmOpenSwitch(boolean enable) {

    }

    @Override
    public void enableTalkSwitch(boolean enable) {

    }

    @Override
    public void enablePtz(boolean enable) {

    }

    @Override
    public void showSynchronousPlayback(boolean show) {

    }

    @Override
    public void enableSynchronousPlayback(boolean enable) {

    }

    @Override
    public void enableFluent(boolean enable) {

    }

    @Override
    public void operateCorridorMode(boolean open) {

    }

    @Override
    public void enableFrame(boolean enable) {

    }

    @Override
    public void operateCloseOrPlay(boolean isOpenPlay) {

    }

    @Override
    public void showPlayBackFrameSwitch(boolean show) {

    }

    @Override
    public void operateCloudMode(boolean openCloudMode) {

    }

    @Override
    public void enableRedBlueLight(HashMap<Integer, Integer> redOrBlueLightMap) {

    }

    /**
     * This two-argument form is the interface method. The one-argument enableSmartLight further
     * down does not override it, so a subclass that overrides only that one still has interface
     * calls land here.
     */
    @Override
    public void enableSmartLight(boolean enable,boolean[] modes) {

    }

    @Override
    public void enableivMic(boolean show) {

    }

    @Override
    public void enableForwardSpeed(boolean enable) {

    }

    @Override
    public void enableRewindSpeed(boolean enable) {

    }

    @Override
    public void operateLight(int progress) {

    }

    @Override
    public void enableAlarmOut(boolean enable) {

    }

    @Override
    public void operateSetAlarmOutMode(QvAlarmOut qvAlarmOut) {

    }

    @Override
    public void operateMic(boolean isOpen) {

    }

    @Override
    public void switchPlaybackMode(boolean p2p) {

    }

    @Override
    public void enableLightAndVoice(boolean enable) {

    }

    @Override
    public void enableUnLockSwitch(boolean enable) {

    }

    @Override
    public void onStreamTypeChangeAble(boolean changeAble) {

    }

    @Override
    public void showFishEyeView(DeviceFishEyeSettingResp.Body.Content.Channel channel) {

    }

    @Override
    public void updateFishEyeView() {

    }

    @Override
    public void showFishEyeEnable(boolean showEnable) {

    }

    @Override
    public void showIsPictureMode(boolean showPic){

    }

    @Override
    public void showIpsBroadcastEnable(boolean enable) {

    }

    public void showPrivacyMode(boolean show) {

    }

    public void enablePrivacyMode(boolean enable) {

    }

    public void cllUpdate() {

    }

    public void setLockNum(int batteryNum, Device device) {
    }

    public void setUnLockState(int unLockState) {
    }

    /**
     * Overload of enableStream(boolean): calls that pass an int count reach this body, and calls
     * without it reach the one-argument version.
     */
    public void enableStream(boolean enable, int count) {
    }

    public void showArmingView(boolean show) {
    }

    /**
     * Overloads the interface's enableSmartLight(boolean, boolean[]), so a subclass that overrides
     * both must keep them consistent itself.
     */
    public void enableSmartLight(boolean enable) {

    }

    public void enableMenuSelectChannel(boolean enable) {
    }

    public void showHumanTrack(boolean show) {
    }

    public void enableHumanTrack(boolean enable) {
    }

    public void showVdpMenuType(boolean show) {
    }

    public void setCllChannelInfo(Device device) {
    }

    public void setHDirectUnlockMode(boolean isHDirect) {
    }

    public void switchArmingState(boolean isBel, boolean isArming) {
    }

    public void setCurrentCid() {
    }
}
