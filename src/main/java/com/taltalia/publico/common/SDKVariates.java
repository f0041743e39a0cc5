/*
 * Holds process-wide static SDK state: identity, session, locale and media path fields, plus
 * get/set pairs for the P2P, compatibility, cloud doorbell and IoT control implementations. The
 * getters for the P2P, compat and doorbell managers throw NullPointerException while their field
 * is null. So setP2PManager and setQvCloudDoorbellCompatManager must run before those getters are
 * used, while both compat managers start with default implementations. It also keeps a list of
 * device UIDs marked as checked, pruned against the cached device list, and a set of supported
 * languages parsed from a comma-separated string.
 */
package com.taltalia.publico.common;

import android.content.Context;
import android.text.TextUtils;

import com.taltalia.cloud.doorbell.QvCloudDoorbellCompatManager;
import com.taltalia.compat.QvCompatDefaultManager;
import com.taltalia.compat.QvCompatDefaultManager2;
import com.taltalia.compat.QvCompatManager;
import com.taltalia.compat.QvCompatManager2;
import com.taltalia.iot.control.DefaultIotControl;
import com.taltalia.iot.control.IIotControl;
import com.taltalia.openapi.QvVariates;
import com.taltalia.p2p.QvP2PManager;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.publico.intercept.DeviceAuthHeaderInterceptor;
import com.taltalia.qvweb.publico.utils.DataUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import okhttp3.OkHttpClient;

public class SDKVariates {
    public static String CID;
    public static String OEM_ID;
    public static int APP_ID;
    public static String UUID;
    public static String ADDRESS;
    public static int PORT;

    public static String NOTIFY_LANGUAGE;
    public static String SESSION_ID;
    public static String ACCOUNT_ID;
    public static int PUSH_TOKEN_TYPE;
    public static String ALARM_CLIENT_ID;
    public static String APP_VERSION_NAME;
    public static int CLIENT_TYPE;
    public static Context applicationContext;
    /** 实时视频保存文件路径 */
    public static String VIDEO_PATH = "";
    /** 截图保存文件路径 */
    public static String THUMBNAIL_PATH = "";
    /** 信令视频保存路径 */
    public static String ALBUM_PATH = "";
    /** 首选语言 */
    public static String defaultLanguage = "en";
    /** 是否为单机模式 */
    public static boolean localMode;
    /** 检测 app分配给设备的IP是否已扫码处理 */
    private static volatile List<String> checkedDevUidList = new ArrayList<>();
    /**
     * Starts null, so getP2PManager throws until setP2PManager has been called.
     */
    private static QvP2PManager p2PManager;
    /**
     * Starts with a default implementation; setting null makes isCompatHsDevice return false and
     * getCompatManager throw.
     */
    private static QvCompatManager compatManager = new QvCompatDefaultManager();
    private static QvCompatManager2 compatManager2 = new QvCompatDefaultManager2();
    /**
     * Null means cloud doorbell is unsupported; callers can test checkSupportCloudDoorbell before
     * calling the getter, which would otherwise throw.
     */
    private static QvCloudDoorbellCompatManager qvCloudDoorbellCompatManager;
    /**
     * Filled only by initSupportLanguages, so isSupportedLanguage returns false for every language
     * until then.
     */
    private static final HashSet<String> supportLanguageSet = new HashSet<>();

    public static QvP2PManager getP2PManager() {
        if (p2PManager == null) {
            throw new NullPointerException("you need set a p2p manger");
        }
        return p2PManager;
    }

    public static void setP2PManager(QvP2PManager p2PManager1) {
        p2PManager = p2PManager1;
    }

    public static QvCompatManager getCompatManager() {
        if (compatManager == null) {
            throw new NullPointerException("you need set a compat manager");
        }
        return compatManager;
    }

    public static void setCompatManager(QvCompatManager manager) {
        compatManager = manager;
    }

    public static QvCompatManager2 getCompatManager2() {
        if (compatManager2 == null) {
            throw new NullPointerException("you need set a compat manager2");
        }
        return compatManager2;
    }

    public static void setCompatManager2(QvCompatManager2 manager2) {
        compatManager2 = manager2;
    }

    public static boolean checkSupportCloudDoorbell() {
        return qvCloudDoorbellCompatManager != null;
    }

    public static QvCloudDoorbellCompatManager getQvCloudDoorbellCompatManager() {
        if (qvCloudDoorbellCompatManager == null) {
            throw new NullPointerException("you need set a QvCloudDoorbellCompatManager");
        }
        return qvCloudDoorbellCompatManager;
    }

    public static void setQvCloudDoorbellCompatManager(QvCloudDoorbellCompatManager manager) {
        qvCloudDoorbellCompatManager = manager;
    }

    public static boolean isCompatDevice() {
        return isCompatHsDevice() || isCompatLtDevice();
    }

    public static boolean isCompatHsDevice() {
        return compatManager != null && compatManager.isCompat();
    }

    public static boolean isCompatLtDevice() {
        return compatManager2 != null && compatManager2.isCompat();
    }

    public static boolean STATE_AUDIO_AECM;
    public static boolean STATE_AUDIO_AGC;
    public static boolean STATE_AUDIO_NS;

    public static int AUTH_VERSION_CODE;

    public static String thirdPartyAccountTag;

    /**
     * Starts from 0 and passes index 0 for the Hs check and index 1 for the Lt check to
     * DataUtil.setIntState. If the combined value is still 0 it returns null rather than 0, so
     * callers must handle a null Integer.
     */
    public static Integer getCompatDeviceInfo() {
        int isCompatInfo = 0;
        isCompatInfo = DataUtil.setIntState(isCompatInfo, 0, isCompatHsDevice());
        isCompatInfo = DataUtil.setIntState(isCompatInfo, 1, isCompatLtDevice());
        return isCompatInfo == 0 ? null : isCompatInfo;
    }

    public static void clearCheckedDevUidList() {
        getCheckedDevUidList().clear();
    }

    /**
     * Keeps only UIDs that match no local-mode device in the cached device list. For example, with
     * checked list [A, B] and a local-mode device whose umid is A, the list becomes [B]. A
     * non-local device with umid A would not remove A.
     */
    public static void clearCheckedIpDevUidList() {
        List<String> tempDevUidList = new ArrayList<>();
        List<QvDevice> cacheDevList = QvVariates.getDeviceList();
        // Survivors are collected in a temporary list because removing entries while iterating the
        // same list would throw ConcurrentModificationException.
        for (String uid : getCheckedDevUidList()) {
            boolean checkedIp = true;
            for (QvDevice device : cacheDevList) {
                if (device.isLocalMode() && uid.equals(device.getUmid())) {
                    checkedIp = false;
                    break;
                }
            }
            if (checkedIp) {
                tempDevUidList.add(uid);
            }
        }
        // Contents are replaced in place rather than the field being reassigned, so lists already
        // handed out by getCheckedDevUidList see the result. The field is non-null here because
        // the loop above went through the getter.
        checkedDevUidList.clear();
        checkedDevUidList.addAll(tempDevUidList);
    }

    public static List<String> getCheckedDevUidList() {
        // Recreates an empty list if the field is null, so callers never get null.
        return checkedDevUidList == null ? (checkedDevUidList = new ArrayList<>()) : checkedDevUidList;
    }

    public static void removeCheckedDevUid(String deviceUid) {
        // A null or empty UID is ignored. List.remove drops only the first equal entry, so a
        // duplicated UID stays listed once.
        if (TextUtils.isEmpty(deviceUid)) {
            return;
        }
        List<String> devList = getCheckedDevUidList();
        devList.remove(deviceUid);
    }

    /**
     * Boxed Boolean, null until assigned, so unboxing it before it is set throws.
     */
    public static Boolean isFilterOemDevice;

    public static boolean isNoLoginModeAndNoUserNamePushToken = false;
    private static IIotControl iotControl = new DefaultIotControl();
    /**
     * Plain HashMaps keyed by string, with no synchronisation of their own.
     */
    public static HashMap<String, DeviceAuthHeaderInterceptor> authHeaderInterceptorMap = new HashMap<>();
    public static HashMap<String, OkHttpClient> deviceAuthOkHttpClient = new HashMap<>();

    public static IIotControl getIotControl() {
        return iotControl;
    }

    public static void setIotControl(IIotControl iotControl) {
        SDKVariates.iotControl = iotControl;
    }

    public static void initSupportLanguages(String supportLanguages) {
        // Null or empty input returns early and leaves any previously loaded set unchanged.
        if (TextUtils.isEmpty(supportLanguages)) return;
        // Entries are not trimmed, so "en, fr" stores "en" and " fr", and
        // isSupportedLanguage("fr") is false. String.split drops trailing empty pieces, so
        // "en,fr," gives just en and fr.
        String[] languages = supportLanguages.split(",");
        supportLanguageSet.clear();
        supportLanguageSet.addAll(Arrays.asList(languages));
    }

    public static boolean isSupportedLanguage(String language) {
        // Exact, case-sensitive match against the strings stored by initSupportLanguages.
        return supportLanguageSet.contains(language);
    }

}
