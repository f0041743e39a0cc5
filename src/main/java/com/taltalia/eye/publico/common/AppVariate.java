/*
 * Holds process-wide mutable state as static fields: login and auth mode, the current user,
 * navigation flags between screens, screen and play-window sizes, cache and media paths, and a map
 * of player cores keyed by integer. Most fields are read and written directly. A few go through
 * accessors that add behaviour: some getters turn null into an empty string or a new object, and
 * auth mode and screen size are loaded lazily on first read. Two getters clear their value after
 * reading, so each value is used once. getUserIdAll combines login status, auth mode and the user
 * into one id string.
 */
package com.taltalia.eye.publico.common;

import android.text.TextUtils;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.util.SDCardUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.ScreenUtil;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.openapitdk.bean.QvDeviceVersionReleaseNotesInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 全局变量， app使用
 */
public class AppVariate {
    public static boolean IS_OPEN_SDK_LOG = false;        // 打开SDK log

    public static long alarmInfoLastRefreshTime = 0;

    /**
     * 设备告警计划列表
     */
    public static List<QvDeviceVSUAlarmProgramInfo> qvDeviceAlarmProgramInfoList = null;
    /**
     * 设备录制计划配置
     */
    public static QvDeviceRecordConfigInfo qvDeviceRecordConfigInfo = null;
    /**
     * Starts as an empty User so getUser has a value before any login; setUser may still store
     * null, which getUser then replaces.
     */
    private static User user = new User();

    /**
     * 判断登录是否成功 判断自动登录
     */
    public static boolean loginSuccess = false;

    /* 登录状态 */
    private volatile static boolean loginStatus = false;

    /* 回放,查询日历, 选择日历 */
    private volatile static String chooseCalendarStr = "";

    /* 选中的分享信息 */
    public static ShareInfo shareInfo;

    public static boolean isShareInfoChange;

    public static HashMap<String, QvDeviceVersionReleaseNotesInfo> queryDeviceVersionUidList = new HashMap<>();

    /*扫码添加后是否跳到WIFI配置界面*/
    private volatile static boolean isNeedJumpToScan = false;

    /*保存每个 device 的 缩略图路径*/
    public static String deviceThumbnailDir = null;
    /*保存每个 通道 的 缩略图路径*/
    public static String channelThumbnailDir = null;

    /*保存当前设备是否是 平板模式*/
    public static boolean isPadMode = false;

    /*保存二维码的路径*/
    public static String qrCodeCachePath = null;

    /*保存录像的文件路径*/
    public static String recordCachePath = null;

    /*是否支持登录接口的重登录*/
    public static boolean IS_SUPPORT_LOGIN_AGAIN = false;

    /*获取设备 uid 和 SingleAuth  -> 用于远程录像下载*/
    public static Device lanDevice = null;
    /*录像下载缓存的路径*/
    public static String remoteVideoDownloadCachePath = null;
    /* 共享通道进入预览时使用的分组, 读取后清空 */
    private static Group shareChannelGroup = null;

    /**
     * -1 marks the size as not yet known; the getters treat any value <= 0 as unset, so setting 0
     * or a negative number forces a fresh query on the next read.
     */
    private static int SCREEN_WIDTH = -1;
    private static int SCREEN_HEIGHT = -1;
    public static int VIRTUAL_NAVIGATION_BAR_STATE = 0; //虚拟导航栏状态: -1:没安装 ; 0:没隐藏; 1:隐藏
    public static boolean isFirstLoadPreview = false;  //预览默认显示第一通道,从编辑跳转回来保持上次的同步状态
    public static boolean isSelectDevice = true;  //预览界面是否是选择界面

    // 退出登录还账号密码失败的时候，引导帮助详情页，还原主页面状态
    public static boolean isFromHelpFrag = false;

    //是否处于预览或回放模块
    public static boolean isInPreviewOrPlaybackModule = false;

    /*true为预览 */
    public static boolean isInPreview = true;  //用来回调通道onCodeRateUpdate时,上层处理平板重复回调问题
    public static boolean isClickPush = false;  //给第三方提供的一键推送使用

    /**
     * -1 until a setter runs; unlike the screen size there is no lazy fallback, so readers get -1
     * if nothing has been set.
     */
    private volatile static int playWindowWidth = -1;//播放窗口宽度;
    private volatile static int playWindowHeight = -1;//播放窗口高度

    public static boolean isFromAlarmOrDeviceFrg = false;//是否来自告警、设备列表或通知消息列表的页面
    public static boolean isIpsDeviceFrg = false;//是否 IPS 配置界面
    public static boolean isIpsTalk = false;//是否对讲
    public static String isIpsDeviceCid = "";

    /* 用来标记是否预览到回放 */
    public static boolean isPreviewJumpPlayback = false;
    public static boolean isPlaybackJumpPreview = false;

    /* 用来标记是否从视频页面直接回到预览界面 */
    public volatile static boolean isBackKeyOrMenuToPreview = false;
    public volatile static boolean isBackKeyOrMenuToPlayBack = false;
    public static boolean isPlaybackJumpPreviewShowOneWindow = false; //回放直接跳到预览单窗口
    public static boolean isFirstLogin = false; //首次初始化监控

    /* 视频播放界面关闭回调的时候,判断回退 */
    public static boolean isLastPreview = false;
    public static boolean isAlarmToPreview = false;
    public static boolean isAlarmToPlayBack = false;

    /*获取当前fragment 的tag*/
    private volatile static String currentFragmentTag;

    /*认证模式 有登录 0   无登录  1*/
    public static Integer authMode;

    private static String albumPath = "";//相册文件路径
    private static String videoPath = "";//录像文件路径
    private static String thumbnailPath = "";
    public static String presetPath = null;//预置点文件路径

    public static int previewWindow = 4;    //记录预览单窗口或4窗口
    public static boolean isCollectToPreview = false;    //添加到预览
    /**
     * Returns true regardless of any stored state.
     */
    public static boolean isEnableCloudStorage(){
        return true;
    }



    /*用来标志从pc登录崩溃后，恢复到主界面后跳到登录界面而不是监控界面*/
    public static boolean isPcNeedStop = false;

    /* 获取最近一次通知消息时间戳， 用于和当前时间对比 */
    public static String lastGetNoticeTime = null;

    public static boolean isCurIsCalling = false;

    /* 视频通话过程中（如果发起端在通话过程中用其他手机登录）则删除视频通话通道并且后台结束视频通话 */
    public static boolean curIsCalling = false;

    //用来记录是否是第一次启动()初始化sdk，确保每个应用声明周期只的初始化一次SDK
    public static boolean isFirstStart = true;

    /*记录从网红模式进入登录界面是否显示google验证(用于第三方授权登录)*/
    public static boolean isShowGoogleVerity = false;

    /*用来标志是否是呼叫设备时候的通话,用于在设备通知时只处理设备呼叫的通话,而不处理别人呼叫我的*/
    public static boolean isDeviceToTalk = false;

    /**
     * 标识app是从后台还是直接启动  true  是直接启动
     */
    public static boolean isInStart = true;
    public static Boolean isIndoorCalling;
    /* Fragment的TAG */
    public static String fragmentTagPreview = "tag_null";
    public static String fragmentTagPlayback = "tag_null";
    public static String fragmentTagDeviceList = "tag_null";
    public static String fragmentTagShareList = "tag_null";
    public static String fragmentTagAlarmList = "tag_null";
    public static String fragmentTagAlbum = "tag_null";
    public static String fragmentTagConfig = "tag_null";
    public static String fragmentTagDeviceTransfer = "tag_null";
    public static String fragmentTagDeviceFavorite = "tag_null";
    public static String fragmentTagDeviceAlarmSearchList = "tag_null";

    // 用户记录在门铃界面用户点击设置后，返回设备主页，再次进入默认显示设置界面
    public static String isDeviceConfigUid;

    /*记录播放核心的Map*/
    public static ConcurrentHashMap<Integer, QvPlayerCore> qvPlayerCoreMap = new ConcurrentHashMap<>();

    /**
     * Copies the pad-mode preference from SpUtil into isPadMode; until this runs the field keeps
     * its false default.
     */
    public static void init() {
        isPadMode = SpUtil.getInstance().isPadMode();
    }

    public static void setIsNeedJumpToScan(boolean isJumpToScan) {
        isNeedJumpToScan = isJumpToScan;
    }

    /**
     * Read-once flag: after setIsNeedJumpToScan(true), the first call returns true and resets the
     * field, and a second call returns false.
     */
    public static boolean getIsNeedJumpToScan() {
        boolean flag = isNeedJumpToScan;
        isNeedJumpToScan = false;
        return flag;
    }

    /**
     * Recreates an empty User when the field holds null, so callers do not get null from here.
     */
    public static User getUser() {
        if (user == null) {
            user = new User();
        }
        return user;
    }

    public static void setUser(User newUser) {
        user = newUser;
    }

    /**
     * Reads loginStatus, not the public loginSuccess field; the two are separate flags and
     * setIsLoginSuccess updates only loginStatus.
     */
    public static boolean isLoginSuccess() {
        return loginStatus;
    }

    public static void setIsLoginSuccess(boolean status) {
        loginStatus = status;
    }

    /**
     * Consumes the group: returns the stored value and clears the field, so a second call returns
     * null until setShareChannelGroup runs again.
     */
    public static Group getShareChannelGroup() {
        Group shareChannelGroup = AppVariate.shareChannelGroup;
        AppVariate.shareChannelGroup = null;
        return shareChannelGroup;
    }

    public static void setShareChannelGroup(Group shareChannelGroup) {
        AppVariate.shareChannelGroup = shareChannelGroup;
    }

    /**
     * Replaces null with an empty string and stores it, so later reads skip the check.
     */
    public static String getChooseCalendarStr() {
        if (chooseCalendarStr == null) {
            chooseCalendarStr = "";
        }
        return chooseCalendarStr;
    }

    public static void setChooseCalendarStr(String dateStr) {
        chooseCalendarStr = dateStr;
    }

    /**
     * Appends the .downloadPic folder to the app's internal cache path; a non-empty userPath adds
     * one more segment, e.g. "u1" gives <cache>.downloadPic/u1/, while null or empty returns the
     * base folder.
     */
    public static String getDownloadPicPath(String userPath) {
        String downloadPicPath = SDCardUtils.getInternalCachePath(QvBaseApp.getInstance()) + ".downloadPic" + "/";
        if (!TextUtils.isEmpty(userPath)) {
            downloadPicPath = downloadPicPath + userPath + File.separator;
        }
        return downloadPicPath;
    }

    public static void setCurrentFragmentTag(String fragmentTag) {
        AppVariate.currentFragmentTag = fragmentTag;
    }

    /**
     * Same null-to-empty rule as getChooseCalendarStr.
     */
    public static String getCurrentFragmentTag() {
        if (currentFragmentTag == null) {
            currentFragmentTag = "";
        }
        return currentFragmentTag;
    }

    /**
     * Both mode checks go through getAuthMode, so the first call loads the stored mode; a value
     * other than 0 or 1 makes both checks return false.
     */
    public static boolean isUserLoginMode() {
        return getAuthMode() == 0;
    }

    public static boolean isNoLoginMode() {
        return getAuthMode() == 1;
    }

    /**
     * Loads the mode from SpUtil on the first read, caches it in authMode and serves later reads
     * from that cache.
     */
    public static int getAuthMode() {
        if (authMode == null) {
            authMode = SpUtil.getInstance().getAppAuthMode();
        }
        return authMode;
    }

    /**
     * Updates the cached field and writes the mode through SpUtil, so a later lazy load in
     * getAuthMode reads the same value.
     */
    public static void setAuthMode(int mode) {
        LogUtil.i("setAuthMode: " + mode);
        authMode = mode;
        SpUtil.getInstance().setAppAuthMode(mode);
    }

    /**
     * Any value <= 0 (the -1 default or a stored 0) triggers a query to ScreenUtil with the
     * application instance, and the result is cached.
     */
    public static int getScreenWidth() {
        if (SCREEN_WIDTH <= 0) {
            SCREEN_WIDTH = ScreenUtil.getScreenWidth(QvBaseApp.getInstance());
        }
        return SCREEN_WIDTH;
    }

    public static void setScreenWidth(int screenWidth) {
        SCREEN_WIDTH = screenWidth;
    }

    /**
     * Same lazy rule as getScreenWidth, applied to the height.
     */
    public static int getScreenHeight() {
        if (SCREEN_HEIGHT <= 0) {
            SCREEN_HEIGHT = ScreenUtil.getScreenHeight(QvBaseApp.getInstance());
        }
        return SCREEN_HEIGHT;
    }

    public static void setScreenHeight(int screenHeight) {
        SCREEN_HEIGHT = screenHeight;
    }

    public static int getPlayWindowWidth() {
        return playWindowWidth;
    }

    public static void setPlayWindowWidth(int playWindowWidth) {
        AppVariate.playWindowWidth = playWindowWidth;
    }

    public static int getPlayWindowHeight() {
        return playWindowHeight;
    }

    public static void setPlayWindowHeight(int playWindowHeight) {
        AppVariate.playWindowHeight = playWindowHeight;
    }
    /**
     * Null is turned into and stored as an empty string; the field starts as "" so this applies
     * only after setAlbumPath(null).
     */
    public static String getAlbumPath() {
        if(albumPath == null){
            albumPath = "";
        }
        return albumPath;
    }

    public static String getVideoPath() {
        if(videoPath == null){
            videoPath = "";
        }
        return videoPath;
    }

    /**
     * Unlike the album and video getters, returns the stored value without a null check.
     */
    public static String getThumbnailPath() {
        return thumbnailPath;
    }

    public static void setAlbumPath(String albumPath) {
        AppVariate.albumPath = albumPath;
    }

    public static void setVideoPath(String videoPath) {
        AppVariate.videoPath = videoPath;
    }

    public static void setThumbnailPath(String thumbnailPath) {
        AppVariate.thumbnailPath = thumbnailPath;
    }

    /**
     * presetPath starts as null, so the first call stores and returns an empty string.
     */
    public static String getPresetPath() {
        if (presetPath == null) {
            presetPath = "";
        }
        return presetPath;
    }

    public static void setPresetPath(String presetPath) {
        AppVariate.presetPath = presetPath;
    }

    /**
     * Returns "-1" when not logged in, "-2" when logged in with auth mode 1, and the user's id
     * otherwise; e.g. loginStatus true with authMode 0 returns getUser().getId().
     */
    public static String getUserIdAll() {
        if (isLoginSuccess()) {
            /*判断 是否 是无需登录状态*/
            if (isNoLoginMode()) {
                return "-2";
            } else {
                return getUser().getId();
            }
        } else {
            return "-1";
        }
    }

    /**
     * An instance method, unlike the rest; it recreates an empty map if the static field was set
     * to null through setQvPlayerCoreMap.
     */
    public ConcurrentHashMap<Integer, QvPlayerCore> getQvPcMap() {
        if(qvPlayerCoreMap == null){
            qvPlayerCoreMap = new ConcurrentHashMap<>();
        }
        return qvPlayerCoreMap;
    }

    /**
     * Replaces the whole map; code that already holds the previous map keeps that old instance.
     */
    public static void setQvPlayerCoreMap(ConcurrentHashMap<Integer, QvPlayerCore> qvPlayerCoreMap) {
        AppVariate.qvPlayerCoreMap = qvPlayerCoreMap;
    }

}
