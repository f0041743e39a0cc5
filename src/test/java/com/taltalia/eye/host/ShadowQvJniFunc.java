/*
 * Sends each static native control and playback entry point of the player library to one
 * StandInSdk call. This lets the app's device control, PTZ, presets, snapshots, recording,
 * downloads and playback control run against StandInSdk's devices. Handles come from StandInSdk
 * (open here, startStream in the renderer shadow) and go back to it unchanged, so a handle means
 * something only to StandInSdk. No method keeps state of its own.
 */
package com.taltalia.eye.host;

import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.standin.StandInSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host side of the player library's device control entry points (the CGI control session that
 * reboots a device or switches its LED): each is answered by the stand-in device the URL names.
 */
@Implements(value = QvJniFunc.class, isInAndroidSdk = false)
public class ShadowQvJniFunc {

    @Implementation
    protected static long deviceCgiCtrlCreat(String url) {
        // Both control-session openers (this one and deviceCtrlOpen) use StandInSdk.open, and both
        // delete calls use StandInSdk.close.
        return StandInSdk.open(url);
    }

    @Implementation
    protected static int deviceCgiCtrlDelete(long handle) {
        return StandInSdk.close(handle);
    }

    @Implementation
    protected static int deviceCGICtrlReboot(long handle) {
        return StandInSdk.reboot(handle);
    }

    @Implementation
    protected static int deviceCGICtrlSetLEDState(long handle, boolean isOpen) {
        return StandInSdk.setLed(handle, isOpen);
    }

    // The player: its state, stop, snapshot and recording, the orders sent over it, by its handle; PTZ and presets of the device login.

    @Implementation
    protected static int transparentEx(long handle, int command, byte[] data, int length) {
        // The length argument is not passed on; StandInSdk gets the whole data array.
        return StandInSdk.transparent(handle, command, data);
    }

    @Implementation
    protected static int getPlayerState(long handle) {
        return StandInSdk.sdkPlayerState(handle);
    }

    @Implementation
    protected static int stopPlay(long handle) {
        // Stops a stream that was opened by StandInSdk.startStream in the renderer shadow, using
        // the same handle.
        return StandInSdk.stopStream(handle);
    }

    @Implementation
    protected static int snapShot(long handle, String path) {
        return StandInSdk.snapshot(handle, path);
    }

    @Implementation
    protected static int startRecordVideo(long handle, String filePath, String fileName) {
        // Path and name are joined with no separator added, so "/rec/" and "a.mp4" give
        // "/rec/a.mp4"; the path must already end in a slash.
        return StandInSdk.startRecord(handle, filePath + fileName);
    }

    @Implementation
    protected static int stopRecordVideo(long handle) {
        return StandInSdk.stopRecord(handle);
    }

    @Implementation
    protected static long deviceCtrlOpen(String url) {
        return StandInSdk.open(url);
    }

    @Implementation
    protected static int deviceCtrlClose(long handle) {
        return StandInSdk.close(handle);
    }

    @Implementation
    protected static int devicePtzControl(long handle, int channel, int type, int index) {
        return StandInSdk.ptz(handle, channel, type, index);
    }

    @Implementation
    protected static int addPresetByCgi(long handle, int channelNum, int presetValue) {
        return StandInSdk.addPreset(handle, channelNum, presetValue);
    }

    @Implementation
    protected static int deletePresetByCgi(long handle, int channelNum, int presetValue) {
        return StandInSdk.deletePreset(handle, channelNum, presetValue);
    }

    @Implementation
    protected static String getEncryptPassword(String userName, String password, String nonce) {
        return StandInSdk.encryptPassword(userName, password, nonce);
    }

    // A recorded file's download: the stand-in device writes the media's files into the folder.

    @Implementation
    protected static long fileDownloadCreate(String devId, String filePath, QvSearchMedia media) {
        // A download is created from the device id and the media, not from a URL, and its handle
        // is used by the next three calls.
        return StandInSdk.downloadCreate(devId, filePath, media);
    }

    @Implementation
    protected static int fileDownloadStart(long handle) {
        return StandInSdk.downloadStart(handle);
    }

    @Implementation
    protected static int fileDownloadStop(long handle) {
        return StandInSdk.downloadStop(handle);
    }

    @Implementation
    protected static int fileDownloadGetProgress(long handle) {
        return StandInSdk.downloadProgress(handle);
    }

    // The player's stream, playback speed, single frames and synchronous playback.

    @Implementation
    protected static int switchStream(long handle, int streamType) {
        return StandInSdk.switchStream(handle, streamType);
    }

    @Implementation
    protected static int setPlaybackSpeed(long handle, int rate, int intervalFramesI) {
        return StandInSdk.playbackSpeed(handle, rate, intervalFramesI);
    }

    @Implementation
    protected static int playerStep(long handle) {
        // playerStep, playerStepI and playerStepBackI all go to the same playbackStep, so here
        // they behave the same.
        return StandInSdk.playbackStep(handle);
    }

    @Implementation
    protected static int playerStepI(long handle) {
        return StandInSdk.playbackStep(handle);
    }

    @Implementation
    protected static int playerStepBackI(long handle) {
        return StandInSdk.playbackStep(handle);
    }

    @Implementation
    protected static int synchronousPlayback(com.taltalia.qvplayer.publico.entity.QvDateTime time, boolean isContinuousPlayer) {
        // The time is converted with QvDateTime.parseTime before it is handed to StandInSdk.
        return StandInSdk.synchronousPlayback(time.parseTime(), isContinuousPlayer);
    }
}
