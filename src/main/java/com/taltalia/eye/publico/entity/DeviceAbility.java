/*
 * Answers capability questions about one device by reading numbered support flags from a wrapped
 * QvDeviceAbility, and tracks a separate face-compare state. Each isXxx predicate passes a fixed
 * index to getSupportStatus. A few predicates combine two flags, negate one, or add app-level
 * settings. The wrapped ability can be absent after the no-arg constructor. Only
 * getQvDeviceAbility fills it in on demand, so predicates that read the field directly need an
 * ability set first. setDevAbilityByServer is the one path that replaces the ability and also
 * refreshes faceCompare.
 */
package com.taltalia.eye.publico.entity;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.publico.entity.QvDeviceAbility;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DeviceAbility implements Serializable {
    /**
     * Marker annotation kept only in source, so the compiler drops it and it has no runtime
     * effect; it tags ints meant to hold one of the ABILITY_STATE_* values below.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AbilityState{}
    /**
     * Ability states run from -2 to 1; faceCompare holds one of these, starting at -1.
     */
    public static final int ABILITY_STATE_NO_YET_QUERY = -1;
    public static final int ABILITY_STATE_QUERY_FAIL = -2;
    public static final int ABILITY_STATE_NO_SUPPORT = 0;
    public static final int ABILITY_STATE_SUPPORT = 1;

    /**
     * Wrapped ability flags; null after the no-arg constructor until getQvDeviceAbility or
     * setDevAbilityByServer supplies one.
     */
    private QvDeviceAbility qvDeviceAbility;
    /**
     * Cached state rather than a live flag: stays -1 until setDevAbilityByServer stores 1 or 0
     * from flag 32.
     */
    private int faceCompare;

    /**
     * init runs first, so faceCompare is -1 even when a non-null ability is passed here; only
     * setDevAbilityByServer changes it.
     */
    public DeviceAbility(QvDeviceAbility qvDeviceAbility) {
        init();
        this.qvDeviceAbility = qvDeviceAbility;
    }

    public DeviceAbility() {
        this(null);
    }

    private void init() {
        faceCompare = ABILITY_STATE_NO_YET_QUERY;
    }

    public int getFaceCompare() {
        return faceCompare;
    }

    /**
     * Lazily replaces a missing ability with one built from two empty strings and keeps it, so
     * later direct field reads no longer see null.
     */
    public QvDeviceAbility getQvDeviceAbility() {
        if (qvDeviceAbility == null) {
            qvDeviceAbility = new QvDeviceAbility("","");
        }
        return qvDeviceAbility;
    }

    /**
     * 低功耗设备
     */
    public boolean isLowPowerDevice() {
        // Reads flag 90 straight from the field, so an ability must already be set by the
        // constructor, setDevAbilityByServer or an earlier getQvDeviceAbility call; otherwise this
        // throws NullPointerException. The same holds for every predicate that uses the field
        // directly.
        return qvDeviceAbility.getSupportStatus(90);
    }

    public boolean isOnlyAlarmRecord() {
        return qvDeviceAbility.getSupportStatus(71);
    }

    public boolean isOnlySupportQRCodeUnlock() {
        return qvDeviceAbility.getSupportStatus(98);
    }

    public boolean isPlaybackStreamSwitch() {
        return qvDeviceAbility.getSupportStatus(89);
    }

    public boolean isSingleStreamRecord() {
        return qvDeviceAbility.getSupportStatus(40);
    }

    public boolean isSupportAddChannel() {
        return qvDeviceAbility.getSupportStatus(108);
    }

    public boolean isSupportAlarm() {
        // Derived from two flags: true when either flag 21 (isSupportCall) or flag 8
        // (isSupportMotion) is set.
        return isSupportCall() || isSupportMotion();
    }

    public boolean isSupportAlarmIn() {
        // Goes through getQvDeviceAbility, so with no ability set it answers from the empty
        // placeholder instead of throwing.
        return getQvDeviceAbility().getSupportStatus(38);
    }

    public boolean isSupportAlarmOut() {
        return getQvDeviceAbility().getSupportStatus(39);
    }

    public boolean isSupportAlarmVoicePush() {
        return qvDeviceAbility.getSupportStatus(106);
    }

    public boolean isSupportAttachmentInfo() {
        return qvDeviceAbility.getSupportStatus(47);
    }

    public boolean isSupportAudioIn() {
        return qvDeviceAbility.getSupportStatus(2);
    }

    public boolean isSupportAudioOut() {
        return qvDeviceAbility.getSupportStatus(1);
    }

    public boolean isSupportAuthCodeLength() {
        return qvDeviceAbility.getSupportStatus(11);
    }

    public boolean isSupportBatter() {
        return qvDeviceAbility.getSupportStatus(64);
    }

    public boolean isSupportCall() {
        return qvDeviceAbility.getSupportStatus(21);
    }

    public boolean isSupportCallHold() {
        return qvDeviceAbility.getSupportStatus(76);
    }

    public boolean isSupportChannelTalk() {
        // Negated: true when flag 93 is clear, so it always returns the opposite of
        // isSupportPassagewayIntercom.
        return !qvDeviceAbility.getSupportStatus(93);
    }

    public boolean isSupportCloudStorage() {
        // Three checks in order: false if cloud storage is disabled app-wide, false in no-login
        // mode, else true only for a non-zero cloud storage id. Example: enabled, logged in, id 0
        // gives false.
        return !AppVariate.isEnableCloudStorage() ? false : AppVariate.isNoLoginMode() ? false : qvDeviceAbility.getCloudStorageId() != 0;
    }

    public boolean isSupportCloudStorge() {
        // Unlike isSupportCloudStorage, this ignores app settings and reads only flag 4.
        return qvDeviceAbility.getSupportStatus(4);
    }

    public boolean isSupportCryDetection() {
        return qvDeviceAbility.getSupportStatus(30);
    }

    public boolean isSupportDataRate() {
        return qvDeviceAbility.isSupportDataRate();
    }

    public boolean isSupportDeviceIntercom() {
        // Same flag 2 as isSupportAudioIn and isSupportTalk, but safe against a missing ability
        // through the getter.
        return getQvDeviceAbility().getSupportStatus(2);
    }

    public boolean isSupportDeviceResetAlarm() {
        // Reads flag 94, the same flag as isSupportResetAlarm.
        return qvDeviceAbility.getSupportStatus(94);
    }

    public boolean isSupportDirectMode() {
        return qvDeviceAbility.getSupportStatus(23);
    }

    public boolean isSupportF1Alarm() {
        return qvDeviceAbility.getSupportStatus(101);
    }

    public boolean isSupportFaceCompare() {
        // Live read of flag 32, whereas getFaceCompare returns the tri-state cached by
        // setDevAbilityByServer.
        return getQvDeviceAbility().getSupportStatus(32);
    }

    public boolean isSupportFishEyes() {
        return qvDeviceAbility.getSupportStatus(26);
    }

    public boolean isSupportFpsModify() {
        return qvDeviceAbility.getSupportStatus(17);
    }

    public boolean isSupportHangUp() {
        return qvDeviceAbility.getSupportStatus(18);
    }

    public boolean isSupportHumanAlarm() {
        // Reads flag 97, the same flag as isSupportSMDHumanoidAlarm.
        return qvDeviceAbility.getSupportStatus(97);
    }

    public boolean isSupportHumanDetection() {
        return qvDeviceAbility.getSupportStatus(31);
    }

    public boolean isSupportHumanTrace() {
        return qvDeviceAbility.getSupportStatus(35);
    }

    public boolean isSupportIndoorTalk() {
        return qvDeviceAbility.getSupportStatus(46);
    }

    public boolean isSupportInfraredLight() {
        return qvDeviceAbility.getSupportStatus(67);
    }

    public boolean isSupportIotCall() {
        return qvDeviceAbility.getSupportStatus(139);
    }

    public boolean isSupportLan() {
        return qvDeviceAbility.getSupportStatus(7);
    }

    public boolean isSupportLedLight() {
        return qvDeviceAbility.getSupportStatus(36);
    }

    public boolean isSupportLightSetting() {
        return qvDeviceAbility.getSupportStatus(107);
    }

    public boolean isSupportMobileTracking() {
        return qvDeviceAbility.getSupportStatus(28);
    }

    public boolean isSupportModifyAttachmentName() {
        return qvDeviceAbility.getSupportStatus(77);
    }

    public boolean isSupportMotion() {
        return qvDeviceAbility.getSupportStatus(8);
    }

    public boolean isSupportMotionDetectionSensitivity() {
        return qvDeviceAbility.getSupportStatus(14);
    }

    public boolean isSupportMultiChannel() {
        return qvDeviceAbility.getSupportStatus(19);
    }

    public boolean isSupportNewAlarmOut() {
        return getQvDeviceAbility().getSupportStatus(131);
    }

    public boolean isSupportNewAlarmSetting() {
        return qvDeviceAbility.getSupportStatus(81);
    }

    public boolean isSupportNoLoginShare() {
        return qvDeviceAbility.getSupportStatus(27);
    }

    public boolean isSupportPassagewayIntercom() {
        return getQvDeviceAbility().getSupportStatus(93);
    }

    public boolean isSupportPasswordSHA256() {
        return qvDeviceAbility.getSupportStatus(24);
    }

    public boolean isSupportPicture() {
        return qvDeviceAbility.getSupportStatus(9);
    }

    public boolean isSupportPir() {
        return qvDeviceAbility.getSupportStatus(65);
    }

    public boolean isSupportPlayback() {
        // True when either recordings (flag 10) or pictures (flag 9) are supported.
        return isSupportRecord() || isSupportPicture();
    }

    public boolean isSupportPlaybackSkip() {
        return getQvDeviceAbility().getSupportStatus(42);
    }

    public boolean isSupportPlaybackSpeed() {
        return getQvDeviceAbility().getSupportStatus(41);
    }

    public boolean isSupportPlaybackward() {
        return getQvDeviceAbility().getSupportStatus(43);
    }

    public boolean isSupportPreset() {
        return qvDeviceAbility.getSupportStatus(29);
    }

    public boolean isSupportPrivacyMode() {
        return qvDeviceAbility.getSupportStatus(138);
    }

    public boolean isSupportPtz() {
        return qvDeviceAbility.getSupportStatus(3);
    }

    public boolean isSupportPtzReSet() {
        return qvDeviceAbility.getSupportStatus(145);
    }

    public boolean isSupportQrCodeUnlock() {
        return qvDeviceAbility.getSupportStatus(66);
    }

    public boolean isSupportRHWebrtcMultipleChannel() {
        return qvDeviceAbility.getSupportStatus(95);
    }

    public boolean isSupportRecord() {
        return qvDeviceAbility.getSupportStatus(10);
    }

    public boolean isSupportRecordDownload() {
        return qvDeviceAbility.getSupportStatus(83);
    }

    public boolean isSupportRecordMeanwhileSearch() {
        return qvDeviceAbility.getSupportStatus(91);
    }

    public boolean isSupportResetAlarm() {
        return qvDeviceAbility.getSupportStatus(94);
    }

    public boolean isSupportSMDCarAlarm() {
        return qvDeviceAbility.getSupportStatus(96);
    }

    public boolean isSupportSMDHumanoidAlarm() {
        return qvDeviceAbility.getSupportStatus(97);
    }

    public boolean isSupportScreenRotate() {
        return qvDeviceAbility.getSupportStatus(25);
    }

    public boolean isSupportSetManualAlarmAudio() {
        return qvDeviceAbility.getSupportStatus(128);
    }

    public boolean isSupportSharePermission() {
        return qvDeviceAbility.getSupportStatus(12);
    }

    public boolean isSupportSmartLight() {
        return getQvDeviceAbility().getSupportStatus(33);
    }

    public boolean isSupportSoundAndLightControl() {
        return qvDeviceAbility.getSupportStatus(105);
    }

    public boolean isSupportSoundMessage() {
        return qvDeviceAbility.getSupportStatus(82);
    }

    public boolean isSupportStaticIp() {
        return qvDeviceAbility.getSupportStatus(22);
    }

    public boolean isSupportSummerTime() {
        return qvDeviceAbility.getSupportStatus(15);
    }

    public boolean isSupportSyncTime() {
        // Negated: true when flag 78 is clear.
        return !qvDeviceAbility.getSupportStatus(78);
    }

    public boolean isSupportTalk() {
        return qvDeviceAbility.getSupportStatus(2);
    }

    public boolean isSupportTamperAlarm() {
        return qvDeviceAbility.getSupportStatus(48);
    }

    public boolean isSupportTelegramAlarm() {
        return qvDeviceAbility.getSupportStatus(130);
    }

    public boolean isSupportTfCard() {
        return qvDeviceAbility.getSupportStatus(5);
    }

    public boolean isSupportThirdAlarmPush() {
        return qvDeviceAbility.getSupportStatus(103);
    }

    public boolean isSupportTwoWayTalk() {
        return qvDeviceAbility.getSupportStatus(20);
    }

    public boolean isSupportUnlock() {
        return qvDeviceAbility.getSupportStatus(16);
    }

    public boolean isSupportUnlockAlarm() {
        return qvDeviceAbility.getSupportStatus(100);
    }

    public boolean isSupportVideoIn() {
        return qvDeviceAbility.getSupportStatus(0);
    }

    public boolean isSupportVideoPlan() {
        return qvDeviceAbility.getSupportStatus(13);
    }

    public boolean isSupportWifi() {
        return qvDeviceAbility.getSupportStatus(6);
    }

    public boolean isSupportWifiInfo() {
        return qvDeviceAbility.getSupportStatus(45);
    }

    public boolean isSupportZeroChannel() {
        return getQvDeviceAbility().getSupportStatus(37);
    }

    public boolean isSupportZoneAlarm() {
        return qvDeviceAbility.getSupportStatus(34);
    }

    public void setDevAbilityByServer(QvDeviceAbility qvDeviceAbility) {
        // The argument must be non-null: the field is replaced first, then flag 32 is read from it
        // to set faceCompare to SUPPORT (1) or NO_SUPPORT (0).
        this.qvDeviceAbility = qvDeviceAbility;
        faceCompare = qvDeviceAbility.getSupportStatus(32) ?
                ABILITY_STATE_SUPPORT : ABILITY_STATE_NO_SUPPORT;
    }

    public void showInfo() {
        // Delegates to the wrapped ability and needs one to be set.
        qvDeviceAbility.showInfo();
    }
}
