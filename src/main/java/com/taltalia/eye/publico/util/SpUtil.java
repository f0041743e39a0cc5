/*
 * Keeps the app's saved settings behind one shared SpUtil instance. Each accessor pairs a string
 * key constant with a get or set helper inherited from QvSpUtil, choosing the plain, boolean, int,
 * long or encrypt variant for each value. Per-account values put the current user id from
 * AppVariate in front of their key, so after a user switch the same getter reads a different
 * entry. Some getters also write: the unique id, startup mode and update version are created and
 * saved on the first read that finds them empty, and the collection and shortcut counters move on
 * every read. Three frame-log switches share one stored long, each in its own bit.
 */
package com.taltalia.eye.publico.util;

import android.content.Context;
import android.text.TextUtils;

import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil;
import com.taltalia.qvlib.util.QvSpUtil;

import java.util.HashMap;
import java.util.UUID;

/**
 * Subclass of QvSpUtil. Every accessor below delegates to the inherited helpers, and
 * getSharePreferencesName gives the base class its storage name.
 */
public class SpUtil extends QvSpUtil {

    /**
     * 文件名
     */
    private static final String SP_NAME = "MY_NOTCH_SP";

    /**
     * 上次登录用户第一次充满时，预览和回放的窗口数量
     */
    private static final String WINDOW_NUM = "_window_num";

    /**
     * 需要开启音频的通道
     */
    private static final String NEED_AUDIO_MAP = "_need_audio_map";

    /**
     * 预览的通道数据
     */
    private static final String PREVIEW_CHANNEL_MAP = "_preview_channel_map";

    private static final String PREVIEW_STREAM = "_preview_stream";
    private static final String PLAYBACK_STREAM = "_playback_stream";

    /**
     * Suffix that setLastWindowIndex and getLastWindowIndex append to the user id. Each account
     * therefore keeps its own last selected window.
     */
    private static final String LAST_WINDOW_INDEX = "_last_window_index";

    /**
     * Per-account flag. Like WINDOW_NUM and LAST_WINDOW_INDEX, it always gets the user id in front
     * of it before use.
     */
    private static final String IS_STOP_ALL = "_is_stop_all";

    /**
     * The only public key constant here, so other classes can use the key string directly. Its
     * accessors are isNetChangedNoTip and setIsNetChangedNoTip.
     */
    public static final String NET_CHANGE_TIP = "net_change_tip";

    private static final String KEY_IS_NOTCH_SCREEN = "KEY_IS_NOTCH_SCREEN";        //保存屏幕是否齐刘海
    private static final String KEY_IS_NOTCH_SCREEN_RECT = "KEY_IS_NOTCH_SCREEN_RECT";  //保存屏幕刘海形状是否是矩形

    /**
     * The startup-type accessors at the end of the class pass the literal "startup_type" instead
     * of this constant, so renaming the key means changing both places.
     */
    private static final String STARTUP_TYPE = "startup_type";
    /**
     * Short key name. The account id stored under it is written and read only through
     * setEncryptValue and getEncryptValue.
     */
    private static final String KEY_CURRENT_LOGIN_ACCOUNT_ID = "kcla";


    /**
     * 首页封面展示 Qvfun 用户名
     */
    private static final String COVER_QVFUN_USERNAME = "username";

    /**
     * Read and written through the encrypt helpers, like HS_SERVER_ADDRESS and the credential
     * keys.
     */
    private static final String LAST_SERVER_ADDRESS = "last_server_address";

    /**
     * Second server address, kept apart from LAST_SERVER_ADDRESS. It also goes only through the
     * encrypt helpers.
     */
    private static final String HS_SERVER_ADDRESS = "hs_server_address";


    /**
     * 设备演示相关
     */
    private static final String HAS_DEMO_DEV = "has_add_demo_dev";

    /**
     * 切换流通道管理数量(如6通道，则16切4,4切6都作为第一次处理)
     */
    private static final String IS_FIRST_CHANGE_STREAM_MANAGER_NUMBER = "is_first_change_stream";

    /**
     * 是否开启硬解
     */
    private static final String IS_HARD_DECODING = "is_open_hard_decoding";


    /**
     * 是否是开发者模式
     */
    private static final String IS_DEBUG_MODE = "is_debug_mode";

    /**
     * 是否检查设备模式
     */
    private static final String IS_OPEN_AND_CLOSE_DEVICE_AUTH_MODE = "is_open_and_close_device_auth_mode";

    /**
     * 是否是游客模式
     */
    private static final String IS_VISOTOR_MODE = "is_visotor_mode";


    /**
     * Device-wide flag with no user id prefix, so every account on the device shares one value.
     */
    private static final String IS_PAD_MODE = "is_pad_mode";


    /**
     * 是否打印大日志
     */
    private static final String IS_OPEN_AND_CLOSE_PRINT_LARGE_LOG = "is_open_and_close_print_large_log";

    /**
     * The notice accessors use the literal "is_open_and_close_notice" rather than this constant,
     * so both spellings must stay the same.
     */
    private static final String IS_OPEN_AND_CLOSE_NOTICE = "is_open_and_close_notice";


    /**
     * 是否展示设备列表每个设备详情
     */
    private static final String IS_FOLD_DEVICE_PIC = "isFoldDeviceListPic";
    /**
     * 上一次连接点名称智能联动
     */
    private static final String SSID_INFO = "si_";
    /**
     * Holds a single device id string. Each set replaces the previous id.
     */
    private static final String SHOW_HUMAN_TRACK_DEVICE = "show_human_track_device";

    /**
     * 云存储播放进行到的位置
     */
    @Deprecated
    private static final String CLOUD_PALY_POSITION = "position";

    /**
     * 本地语言
     */
    private static final String LOCAL_LANGUAGE = "LocalLanguage";

    /**
     * Short key for the app-started flag. It is read with the base boolean helper's default.
     */
    private static final String APP_IS_STARTED = "AIS";


    /**
     * Credential keys. USER_NAME, ACCOUNT and EMAIL go only through the encrypt helpers. PASSWORD
     * is read two ways: getPassword uses getEncryptValue, while getEncryptPassword uses plain
     * getValue.
     */
    private static final String USER_NAME = "user_name";
    private static final String PASSWORD = "password";
    private static final String ACCOUNT = "account";
    private static final String EMAIL = "email";
    /**
     * getMobileNetworkSwitchState defaults this to true, so the switch counts as on until false is
     * stored.
     */
    private static final String MOBILE_NETWORK_TIP = "mobile_network_tip";

    /**
     * No setter in this class. These two keys are only read here, and
     * removeFirstCoverInstallQvFunAccountData blanks them with empty strings.
     */
    private static final String LOGIN_TYPE = "loginType";
    private static final String COUNTRY_CODE = "countryCode";

    /**
     * Flag for one-time notification channel setup. It is shared by every account.
     */
    private static final String HAS_INIT_NOTIFICATION_CHANNEL = "has_init_notification_channel";

    /**
     * 用户第一次触发安装流程，清空本地存储（只在第一次有效）
     */
    private static final String IS_FIRST_COVER_INSTALL = "ifciq";

    private static final String APP_DEBUG_MODE = "adm";

    /**
     * isAppIsSavePassword reads this key through getSP().getBoolean with a default of true, so
     * password saving counts as on until false is written.
     */
    private static final String APP_IS_SAVE_PASSWORD = "aisp";

    /**
     * Same pattern as APP_IS_SAVE_PASSWORD: read directly through getSP() with a default of true.
     */
    private static final String APP_IS_SAVE_ROUTER_PASSWORD = "aisrp";

    /**
     * getAppAuthMode reads this key with a default of 0.
     */
    private static final String APP_AUTH_MODE = "aam";

    /**
     * 是否使用波斯历
     */
    private static final String IS_USE_PERSIAN_CALENDAR = "isUsePersianCalendar";

    /**
     * isSupportThreeLoginModel reads this key with a default of false.
     */
    private static final String IS_SUPPORT_THREE_LOGIN = "isSupportThreeLoginModel";
    /**
     * 是否显示子账号分享
     */
    private static final String IS_SUPPORT_SUB_SHARE = "isSupportSubShare";

    /**
     * Besides its own accessors, getStartUpMode reads this flag to choose the startup string it
     * stores by default.
     */
    private static final String IS_SUPPORT_VDP = "isSupportVdp";

    /**
     * Read with a default of false. It is separate from the bound state, which lives under the
     * literal "isBoundTelegram".
     */
    private static final String IS_SUPPORT_TELEGRAM = "isSupportTelegram";

    /**
     * Read with AppConfig.IS_SUPPORT_ALARM_PIC as the fallback.
     */
    private static final String IS_SUPPORT_ALARM_PIC = "isSupportAlarmPic";

    /**
     * Holds a startup string such as "3&&" or "0&&", stored through the encrypt helpers.
     */
    private static final String DEVICE_STARTUP_SETTING = "deviceStartupSetting";

    /**
     * Holds the random UUID that getUniqueId creates the first time it finds no value.
     */
    private static final String UNIQUE_ID = "unique_id";


    //**********************  设备配置版本相关  ******************************

    private static final String APP_DEVICE_CONFIG_VERSION = "adcv";

    /**
     * Picture URL stored with plain setValue, unlike the encrypted server addresses.
     */
    private static final String APP_DEVICE_CONFIG_PICTURE_URL = "adcpu";


    /**
     * Default sharing values stored as text. Their getters supply defaults: "0,1,2,3,4,5" for
     * permission, "00:00:00-23:59:59" for periods and "0,1,2,3,4,5,6" for weekdays.
     */
    private static final String DEVICE_DEFAULT_SHARE_PERMISSION = "DDS_permission";
    private static final String DEVICE_DEFAULT_SHARE_PERIODS = "DDS_periods";
    private static final String DEVICE_DEFAULT_SHARE_WEEKDAYS = "DDS_weekdays";

    /**
     * Read with AppConfig.IP_ADD_VSU_MODE as the fallback when nothing is saved.
     */
    private static final String IP_ADD_VSU_MODE = "IAVM";

    //APP服务相关
    private static final String APP_SERVICE_IP = "API";
    /**
     * The port is stored as a plain int, while the IP under APP_SERVICE_IP goes through the
     * encrypt helpers.
     */
    private static final String APP_SERVICE_PORT = "APP";


    //********************* app相关 *******************************************

    /**
     * 已读公告列表
     */
    private static final String APP_NOTICE_READ_LIST = "app_notice_read_list";

    /**
     * getAppSkill defaults this flag to true.
     */
    private static final String APP_SKILL = "AppSkill";

    /**
     * Five guide-page flags. Each of their setters commits the editor right after writing, which
     * other setters here do not do.
     */
    private static final String APP_FIRST_GUIDE_PAGE = "appFirstGuidePage";
    private static final String APP_SECOND_GUIDE_PAGE = "appSecondGuidePage";
    private static final String APP_THREE_GUIDE_PAGE = "appThreeGuidePage";
    private static final String APP_FOUR_GUIDE_PAGE = "appFourGuidePage";
    private static final String APP_FIVE_GUIDE_PAGE = "appFiveGuidePage";

    /**
     * Biometric protection flag, stored separately from PASSWORD_PROTECT.
     */
    private static final String BIOLOGICAL_PASSWORD_PROTECT = "biologicalPasswordProtect";

    /**
     * The boolean "protection on" flag. The protection number itself is kept under
     * PASSWORD_PROTECT_NUMBER.
     */
    private static final String PASSWORD_PROTECT = "hasPasswordProtect";

    /**
     * The protection number is stored as a plain string with setValue.
     */
    private static final String PASSWORD_PROTECT_NUMBER = "passwordProtect";

    /**
     * Stored and returned as a string, exactly as the caller supplies it.
     */
    private static final String SMS_ALARM_REMIND = "sms_alarm_remind";

    /**
     * Icon order strings for playback and preview, stored and returned unchanged.
     */
    private static final String APP_PLAYBACK_SECOND_ICON_ORDER = "playback_second_icons_order";
    private static final String APP_PREVIEW_SECOND_ICON_ORDER = "preview_second_icons_order";

    // ******************** 伸缩屏 ************************//
    private static final String APP_FOLD_EXPAND_SCREEN_LONG = "app_fold_expand_screen_long";

    /**
     * Together with the other three fold keys, stores the short and long side lengths for the
     * expanded and straight screen states.
     */
    private static final String APP_FOLD_EXPAND_SCREEN_SHORT = "app_fold_expand_screen_short";

    private static final String APP_FOLD_STRAIGHT_SCREEN_LONG = "app_fold_straight_screen_long";

    private static final String APP_FOLD_STRAIGHT_SCREEN_SHORT = "app_fold_straight_screen_short";

    /**
     * Short keys for the saved screen height and width.
     */
    private static final String APP_IS_SCREEN_SIZE_HIGH = "AISSH";

    private static final String APP_IS_SCREEN_SIZE_WIDTH = "AISSW";

    /**
     * The side-length accessors pass the literals "SLSL" and "SSSL" instead of these constants, so
     * a change to either must be made in both places.
     */
    private static final String SCREEN_LONG_SIDE_LENGTH = "SLSL";

    private static final String SCREEN_SHORT_SIDE_LENGTH = "SSSL";

    /**
     * Counter that getAppShortcutIndex increments and saves on every call.
     */
    private static final String APP_SHORTCUT_ID_INDEX = "ASI_index";

    /**
     * getAppPushMode replaces a stored -1 with a value derived from AppConfig.PUSH_MODE.
     */
    private static final String APP_PUSH_MODE = "APM";
    //********************  数据库版本号   ******************************
    private static final String DB_VERSION_CODE = "DBVersion";

    // ********************* app升级相关 **************************************

    /**
     * 是否有新的版本
     */
    private static final String IS_NEED_VERSION_UPDATE = "IsNeedVersionUpdate";

    /**
     * 是否需要更新
     */
    private static final String APT_IS_NEED_UPDATE = "isNeedUpdate";

    /**
     * Upgrade details stored as plain strings: APK name and size, version name, time and feature
     * text.
     */
    private static final String APK_NAME = "apkname";

    private static final String APK_SIZE = "apksize";

    private static final String VERSION_NAME = "versionname";

    private static final String VERSION_TIME = "versiontime";

    private static final String VERSION_FEATURE = "versionfeature";

    /**
     * Int version code. APP_UPDATE_VERSION, by contrast, holds a comma string that starts with
     * "0," followed by a version code.
     */
    private static final String APP_UPGRADE_VERSION_CODE = "app_upgrade_version_code";

    private static final String APP_UPDATE_VERSION = "app_update_version";

    /**
     * isSaveAudioFile reads this key with a default of false.
     */
    private static final String IS_SAVE_AUDIO_FILE = "isSaveAudioFile";

    /**
     * 是否开启振动
     */
    private static final String VIBRATION = "vibration";

    /**
     * 是否开启通知声音
     */
    private static final String NOTIFICATION_SOUND = "notificationSound";

    /**
     * 免扰开关
     */
    private static final String NO_DISTURB = "noDisturb";

    /**
     * 免扰时间范围
     */
    private static final String NO_DISTURB_TIME = "noDisturbTime";

    /**
     * 报警通知类型
     */
    private static final String ALARM_NOTIFICATION_TYPE = "alarmNotifyType";

    /**
     * 是否已添加演示设备
     */
    private static final String SADD = "sadd";


    /**
     * 记住密码是否勾选
     */
    private static final String KEY_RP_IS_CHANGED = "rpIsChecked";

    /**
     * 是否从引导页直接登录
     */
    private static final String SKIP_GUIDE = "skipGuide";

    /**
     * 云台步长
     */
    private static final String CLOUD_STEP = "cloudStep";

    //********************* 预览key相关 ********************************//

    private static final String AUDIO_TARGET = "AudioTarget";

    /**
     * Counter raised by one on each getCollectIndex call.
     */
    private static final String KEY_COLLECTION_INDEX = "key_collection_index";

    /**
     * Counter lowered by one on each getCollectIndexReduse call, so it counts down from its
     * starting value.
     */
    private static final String KEY_COLLECTION_INDEX_REDUSE = "key_collection_index_reduse";

    private static final String KEY_HAVE_VERSION_URL = "setHaveVersionUrl";

    /**
     * Bit positions inside the long stored under APP_SWITCH_STATES_FLAG. Position 0 is the preview
     * frame-log switch, 1 is playback and 2 is download.
     */
    private static final int APP_SWITCH_PREVIEW_FRAME_LOG = 0;

    private static final int APP_SWITCH_PLAYBACK_FRAME_LOG = 1;

    private static final int APP_SWITCH_DOWNLOAD_FRAME_LOG = 2;

    /**
     * One long whose bits hold all three frame-log switches. Both the reader and the writer load
     * it with a default of 0.
     */
    private static final String APP_SWITCH_STATES_FLAG = "app_switch_states_flag";


    /**
     * Holder idiom. The JVM initializes SingletonHolder once, on first access, so the single
     * instance is created lazily and shared by every caller.
     */
    private static class SingletonHolder {
        private static final SpUtil Instance = new SpUtil();
    }

    /**
     * The context argument is ignored. Both overloads return the same instance.
     */
    public static SpUtil getInstance(Context context) {
        return SingletonHolder.Instance;
    }

    public static SpUtil getInstance() {
        return SingletonHolder.Instance;
    }

    /**
     * Private, so instances are only obtained through getInstance.
     */
    private SpUtil() {

    }


    /**
     * The login account id is stored only through the encrypt helper.
     */
    public void setCurrentLoginAccountId(String currentLoginAccountId) {
        setEncryptValue(KEY_CURRENT_LOGIN_ACCOUNT_ID, currentLoginAccountId);
    }

    public String getCurrentLoginAccountId() {
        return getEncryptValue(KEY_CURRENT_LOGIN_ACCOUNT_ID);
    }

    /**
     * 是否有新的版本
     */
    public void setIsNeedVersionUpdate(boolean isNeedVersionUpdate) {
        setBooleanValue(IS_NEED_VERSION_UPDATE, isNeedVersionUpdate);
    }

    public boolean getIsNeedVersionUpdate() {
        return getBooleanValue(IS_NEED_VERSION_UPDATE);
    }


    /**
     * Reads the SADD flag. This is a different key from HAS_DEMO_DEV, which getHasDemoDev and
     * setHasDemoDev use.
     */
    public boolean isAddDemoDevice() {
        return getBooleanValue(SADD);
    }

    public void setAddDemoDevice(boolean isAddDemoDevice) {
        setBooleanValue(SADD, isAddDemoDevice);
    }


    /**
     * Read-add-write: takes the stored int, adds one and saves the result. If nothing is stored,
     * it starts from the base getIntValue default.
     */
    public void setCollectIndex() {
        setIntValue(KEY_COLLECTION_INDEX, getIntValue(KEY_COLLECTION_INDEX) + 1);
    }

    /**
     * Advances the counter before reading it, so each call returns a new number. Example: stored 4
     * becomes 5, and 5 is returned.
     */
    public int getCollectIndex() {
        setCollectIndex();
        return getIntValue(KEY_COLLECTION_INDEX);
    }

    /**
     * Read-subtract-write, the mirror of setCollectIndex.
     */
    public void setCollectIndexReduse() {
        setIntValue(KEY_COLLECTION_INDEX_REDUSE, getIntValue(KEY_COLLECTION_INDEX_REDUSE) - 1);
    }

    /**
     * Same pattern, counting down. Example: stored -2 becomes -3, and -3 is returned.
     */
    public int getCollectIndexReduse() {
        setCollectIndexReduse();
        return getIntValue(KEY_COLLECTION_INDEX_REDUSE);
    }


    public boolean getRememberPwd() {
        return getBooleanValue(KEY_RP_IS_CHANGED);
    }

    public void setRememberPwd(boolean isRememberPwd) {
        setBooleanValue(KEY_RP_IS_CHANGED, isRememberPwd);
    }

    public boolean getSkipGuide() {
        return getBooleanValue(SKIP_GUIDE);
    }

    public void setSkipGuide(boolean isSkipGuide) {
        setBooleanValue(SKIP_GUIDE, isSkipGuide);
    }


    /**
     * Serializes the map and stores it per account under user id plus suffix through the encrypt
     * helper. getPreviewChannelMap must read it back with the same key and helper.
     */
    public void setPreviewChannelMap(HashMap<Integer, ChannelCard> channelMap) {
        setEncryptValue(getEncryptUserName() + PREVIEW_CHANNEL_MAP, serialize(channelMap));
    }

    /**
     * Returns null whenever the stored data does not deserialize to a HashMap, so callers must
     * handle null. The cast is unchecked: Integer keys and ChannelCard values are not verified
     * here.
     */
    public HashMap<Integer, ChannelCard> getPreviewChannelMap() {
        String encryptUserName = getEncryptUserName();
        Object object = deSerialize(getEncryptValue(encryptUserName + PREVIEW_CHANNEL_MAP));
        if (object instanceof HashMap<?, ?>) {
            return (HashMap<Integer, ChannelCard>) object;
        }
        return null;
    }

    public void setSmsAlarmRemind(String remindStr) {
        setValue(SMS_ALARM_REMIND, remindStr);
    }

    public String getSmsAlarmRemind() {
        return getValue(SMS_ALARM_REMIND);
    }

    /**
     * 记录播放界面预览下排功能图标显示位置的索引字符串
     */
    public void setPreviewIconOrder(String orderStr) {
        setValue(APP_PREVIEW_SECOND_ICON_ORDER, orderStr);
    }

    /**
     * 记录播放界面回放下排功能图标显示位置的索引字符串
     */
    public void setPlaybackIconOrder(String orderStr) {
        setValue(APP_PLAYBACK_SECOND_ICON_ORDER, orderStr);
    }

    public String getPreviewIconOrder() {
        return getValue(APP_PREVIEW_SECOND_ICON_ORDER);
    }

    public String getPlaybackIconOrder() {
        return getValue(APP_PLAYBACK_SECOND_ICON_ORDER);
    }


    /**
     * 记录需要切换为音频的通道
     */
    public void setNeedAudioMap(HashMap<Integer, Boolean> chSetWindowMap) {
        // Unlike the preview channel map, this map is stored with plain setValue. getNeedAudioMap
        // reads it back with plain getValue.
        setValue(getEncryptUserName() + NEED_AUDIO_MAP, serialize(chSetWindowMap));
    }

    /**
     * 获取需要切换为音频的通道
     */
    public HashMap<Integer, Boolean> getNeedAudioMap() {
        String encryptUserName = getEncryptUserName();
        // Returns null unless the stored string deserializes to a HashMap. As with the preview
        // map, the generic types are not checked.
        Object object = deSerialize(getValue(encryptUserName + NEED_AUDIO_MAP));
        if (object instanceof HashMap<?, ?>) {
            return (HashMap<Integer, Boolean>) object;
        }
        return null;
    }

    /**
     * 记录上次登录用户第一次充满时，预览和回放的窗口数量
     */
    public void setCurrentWindowNum(int windowNum) {
        // Per-account window count, keyed by user id plus WINDOW_NUM.
        setIntValue(getEncryptUserName() + WINDOW_NUM, windowNum);
    }

    public int getCurrentWindowNum() {
        return getIntValue(getEncryptUserName() + WINDOW_NUM);
    }

    /**
     * 记录是否需要全部停止
     */
    public void setIsStopAll(boolean isStopAll) {
        setBooleanValue(getEncryptUserName() + IS_STOP_ALL, isStopAll);
    }

    public boolean getIsStopAll() {
        return getBooleanValue(getEncryptUserName() + IS_STOP_ALL);
    }

    /**
     * 记录播放界面当前的窗口
     */
    public void setLastWindowIndex(int windowIndex) {
        setIntValue(getEncryptUserName() + LAST_WINDOW_INDEX, windowIndex);
    }

    public int getLastWindowIndex() {
        // A default of 0 points at the first window when no index has been saved for this account.
        return getIntValue(getEncryptUserName() + LAST_WINDOW_INDEX, 0);
    }

    /**
     * 是否已经不需要再提醒切网
     */
    public boolean isNetChangedNoTip() {
        return getBooleanValue(NET_CHANGE_TIP);
    }

    public void setIsNetChangedNoTip(boolean isNetChangedNoTip) {
        setBooleanValue(NET_CHANGE_TIP, isNetChangedNoTip);
    }

    public String getLastServerAddress() {
        return getEncryptValue(LAST_SERVER_ADDRESS);
    }

    public void setLastServerAddress(String serverAddress) {
        setEncryptValue(LAST_SERVER_ADDRESS, serverAddress);
    }

    public String getHsServerAddress() {
        return getEncryptValue(HS_SERVER_ADDRESS);
    }

    public void setHsServerAddress(String serverAddress) {
        setEncryptValue(HS_SERVER_ADDRESS, serverAddress);
    }


    /**
     * Stored and returned as an int, while the notch flag beside it, KEY_IS_NOTCH_SCREEN, is a
     * boolean.
     */
    public int getScreenRect() {
        return getIntValue(KEY_IS_NOTCH_SCREEN_RECT);
    }

    public boolean getAppSkill() {
        // Defaults to true until false is stored.
        return getBooleanValue(APP_SKILL, true);
    }

    public void setAppSkill(boolean isAppSkill) {
        setBooleanValue(APP_SKILL, isAppSkill);
    }


    public void setScreenRect(int isNotchScreenRect) {
        setIntValue(KEY_IS_NOTCH_SCREEN_RECT, isNotchScreenRect);
    }

    public boolean getScreenType() {
        return getBooleanValue(KEY_IS_NOTCH_SCREEN);
    }

    public void setScreenType(boolean isNotchScreen) {
        setBooleanValue(KEY_IS_NOTCH_SCREEN, isNotchScreen);
    }

    /**
     * Lazy creation. The first call that finds no stored id makes a random UUID, saves it
     * encrypted and returns it; later calls return the saved id. If the stored value is cleared,
     * the next call makes a new id.
     */
    public String getUniqueId() {
        String uniqueId = getEncryptValue(UNIQUE_ID);
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = generateUniqueId();
            setEncryptValue(UNIQUE_ID, uniqueId);
        }
        return uniqueId;
    }

    private String generateUniqueId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Supplies the prefix for every per-account key. Whatever AppVariate returns at call time
     * decides which account's entries the per-account getters and setters touch.
     */
    private String getEncryptUserName() {
        return AppVariate.getUserIdAll();
    }

    @Override
    protected String getSharePreferencesName() {
        // Name given to the base class for this preference store.
        return "config";
    }

    public void setAudioTarget(int audioTarget) {
        setIntValue(AUDIO_TARGET, audioTarget);
    }

    public int getAudioTarget() {
        // Returns 6 when no audio target has been stored.
        return getIntValue(AUDIO_TARGET, 6);
    }

    /**
     * Stored database version number, read with the base int default.
     */
    public int getDBVersion() {
        return getIntValue(DB_VERSION_CODE);
    }

    public void setDBVersion(int dbVersion) {
        setIntValue(DB_VERSION_CODE, dbVersion);
    }

    /**
     * Example: a stored -1 with PUSH_MODE 10 gives 0, and with PUSH_MODE 1 gives 1. Any other
     * PUSH_MODE leaves -1, which is then returned. The chosen default is not written back.
     */
    public int getAppPushMode() {
        int apppushMode = getIntValue(APP_PUSH_MODE);

        // 未设置时按配置的推送模式取默认值
        if (apppushMode == -1) {
            switch (AppConfig.PUSH_MODE) {
                case 0:
                case 10:
                    apppushMode = 0;
                    break;
                case 1:
                    apppushMode = 1;
                    break;
            }
        }
        return apppushMode;
    }

    public void setAppPushMode(int pushMode) {
        setIntValue(APP_PUSH_MODE, pushMode);
    }


    public String getAppServiceIp() {
        return getEncryptValue(APP_SERVICE_IP);
    }

    public void setAppServiceIp(String ip) {
        setEncryptValue(APP_SERVICE_IP, ip);
    }

    public int getAppServicePort() {
        return getIntValue(APP_SERVICE_PORT);
    }

    public void setAppServicePort(int port) {
        setIntValue(APP_SERVICE_PORT, port);
    }

    public void setNoDisturb(boolean isCheck) {
        setBooleanValue(NO_DISTURB, isCheck);
    }

    public boolean getNoDisturb() {
        return getBooleanValue(NO_DISTURB);
    }

    public String getPassword() {
        return getEncryptValue(PASSWORD);
    }

    /**
     * Reads PASSWORD with plain getValue instead of the encrypt helper, so it returns the stored
     * form rather than what getPassword returns.
     */
    public String getEncryptPassword() {
        return getValue(PASSWORD);
    }

    public void setPassword(String passwordStr) {
        setEncryptValue(PASSWORD, passwordStr);
    }

    /**
     * No setter in this class. removeFirstCoverInstallQvFunAccountData blanks this value.
     */
    public String getCoverQvFunUsername() {
        return getValue(COVER_QVFUN_USERNAME);
    }


    public String getAccount() {
        return getEncryptValue(ACCOUNT);
    }

    public void setAccount(String accountStr) {
        setEncryptValue(ACCOUNT, accountStr);
    }

    public String getUserName() {
        return getEncryptValue(USER_NAME);
    }

    public String getServiceId() {
        // Both service id accessors use the literal key "ServiceId" through the encrypt helpers.
        return getEncryptValue("ServiceId");
    }

    public void setServiceId(String serviceId) {
        setEncryptValue("ServiceId", serviceId);
    }


    public String getStartUpMode() {
        // Lazy default: on an empty stored value it writes "3&&" when VDP support is on and "0&&"
        // otherwise, then reads the key again. equals is called on getEncryptValue's result, so
        // that result must not be null.
        if (getEncryptValue(DEVICE_STARTUP_SETTING).equals("")) {
            // getInstance() returns this same singleton, so this is the flag stored under
            // IS_SUPPORT_VDP.
            if (getInstance().isSupportVdp()) {
                setStartUpMode("3&&");
            } else {
                setStartUpMode("0&&");
            }
        }
        return getEncryptValue(DEVICE_STARTUP_SETTING);
    }

    public void setStartUpMode(String startupMode) {
        setEncryptValue(DEVICE_STARTUP_SETTING, startupMode);
    }


    public String getEmail() {
        return getEncryptValue(EMAIL);
    }

    public void setEmail(String emailStr) {
        setEncryptValue(EMAIL, emailStr);
    }

    /**
     * Writes the flag that isFirstCoverInstall reads. That reader defaults to true, so the
     * first-install state holds until false is stored.
     */
    public void setIsFirstCoverInstall(boolean isFirstCoverInstall) {
        setBooleanValue(IS_FIRST_COVER_INSTALL, isFirstCoverInstall);
    }


    public String getPasswordProtectNumber() {
        return getValue(PASSWORD_PROTECT_NUMBER);
    }

    public void setPasswordProtectNumber(String passwordNumber) {
        setValue(PASSWORD_PROTECT_NUMBER, passwordNumber);
    }

    public void setBiologicalPasswordProtect(boolean isCheckedOpenBiologicalPasswordProtect) {
        setBooleanValue(BIOLOGICAL_PASSWORD_PROTECT, isCheckedOpenBiologicalPasswordProtect);
    }

    public boolean getBiologicalPasswordProtect() {
        return getBooleanValue(BIOLOGICAL_PASSWORD_PROTECT);
    }

    public void setVisitorMode(Boolean mode) {
        setBooleanValue(IS_VISOTOR_MODE, mode);
    }

    public Boolean getVisitorMode() {
        return getBooleanValue(IS_VISOTOR_MODE);
    }


    public void setPadMode(boolean isPadMode) {
        setBooleanValue(IS_PAD_MODE, isPadMode);
    }


    public boolean isPadMode() {
        return getBooleanValue(IS_PAD_MODE);
    }

    public void setIsLogin(boolean isLogin) {
        // Literal key "isLogin", shared with hasLogin.
        setBooleanValue("isLogin", isLogin);
    }

    public boolean hasLogin() {
        return getBooleanValue("isLogin");
    }

    public void setLocalLogin(boolean isLocalLogin) {
        // Literal key "isLocalLogin", shared with isLocalLogin.
        setBooleanValue("isLocalLogin", isLocalLogin);
    }

    public boolean isLocalLogin() {
        return getBooleanValue("isLocalLogin");
    }

    public void setIsVisitorLogin(boolean isVisitorLogin) {
        // Literal key "isVisitorLogin". It is separate from IS_VISOTOR_MODE, which setVisitorMode
        // uses.
        setBooleanValue("isVisitorLogin", isVisitorLogin);
    }

    public boolean isVisitorLogin() {
        return getBooleanValue("isVisitorLogin");
    }


    public Boolean getAppFirstGuidePage() {
        return getBooleanValue(APP_FIRST_GUIDE_PAGE);

    }

    public void setAppFirstGuidePage(boolean appFirstGuidePage) {
        setBooleanValue(APP_FIRST_GUIDE_PAGE, appFirstGuidePage);
        // Follows the set with getEditor().commit(). The other guide-page setters and
        // setAlarmNotificationType do the same; other setters here do not.
        getEditor().commit();
    }

    public Boolean getAppSecondGuidePage() {
        return getBooleanValue(APP_SECOND_GUIDE_PAGE);
    }

    public void setAppSecondGuidePage(boolean appSecondGuidePage) {
        setBooleanValue(APP_SECOND_GUIDE_PAGE, appSecondGuidePage);
        getEditor().commit();
    }

    public Boolean getAppThreeGuidePage() {
        return getBooleanValue(APP_THREE_GUIDE_PAGE);

    }

    public void setAppThreeGuidePage(boolean appThreeGuidePage) {
        setBooleanValue(APP_THREE_GUIDE_PAGE, appThreeGuidePage);
        getEditor().commit();
    }

    public Boolean getAppFourGuidePage() {
        return getBooleanValue(APP_FOUR_GUIDE_PAGE);

    }

    public void setAppFourGuidePage(boolean appFourGuidePage) {
        setBooleanValue(APP_FOUR_GUIDE_PAGE, appFourGuidePage);
        getEditor().commit();
    }

    public Boolean getAppFiveGuidePage() {
        return getBooleanValue(APP_FIVE_GUIDE_PAGE);

    }

    public void setAppFiveGuidePage(boolean appFiveGuidePage) {
        setBooleanValue(APP_FIVE_GUIDE_PAGE, appFiveGuidePage);
        getEditor().commit();
    }

    /**
     * 是否设置了密码保护
     */
    public boolean getPasswordProtect() {
        return getBooleanValue(PASSWORD_PROTECT);
    }

    public void setPasswordProtect(boolean passwordProtect) {
        setBooleanValue(PASSWORD_PROTECT, passwordProtect);
    }


    public String getVersionFeature() {
        return getValue(VERSION_FEATURE);
    }

    public void setVersionFeature(String version_feature) {
        setValue(VERSION_FEATURE, version_feature);
    }

    public void setIsOpenAndCloseDeviceAuthMode(boolean auth) {
        setBooleanValue(IS_OPEN_AND_CLOSE_DEVICE_AUTH_MODE, auth);
    }

    public boolean isOpenAndCloseDeviceAuthMode() {
        // Defaults to false when never set.
        return getBooleanValue(IS_OPEN_AND_CLOSE_DEVICE_AUTH_MODE, false);
    }

    public void setIsDebugMode(boolean isDebugMode) {
        setBooleanValue(IS_DEBUG_MODE, isDebugMode);
    }

    public boolean isDebugMode() {
        // Falls back to the build flag AppConfig.debug until a value is saved.
        return getBooleanValue(IS_DEBUG_MODE, AppConfig.debug);
    }

    public void setIsOpenHardDecoding(boolean isOpen) {
        setBooleanValue(IS_HARD_DECODING, isOpen);
    }

    public boolean isOpenHardDecoding() {
        return getBooleanValue(IS_HARD_DECODING);
    }

    public void setIsFirstChangeStream(boolean isFirstChangeStream) {
        setBooleanValue(IS_FIRST_CHANGE_STREAM_MANAGER_NUMBER, isFirstChangeStream);
    }

    public boolean isFirstChangeStream() {
        // Defaults to true, so the first stream change counts as first until false is stored.
        return getBooleanValue(IS_FIRST_CHANGE_STREAM_MANAGER_NUMBER, true);
    }

    public String getApkName() {
        return getValue(APK_NAME);
    }

    public void setApkName(String apkName) {
        setValue(APK_NAME, apkName);
    }

    public String getApkSize() {
        return getValue(APK_SIZE);
    }

    public void setApkSize(String apkSize) {
        setValue(APK_SIZE, apkSize);
    }

    public String getVersionName() {
        return getValue(VERSION_NAME);
    }


    public String getVersionTime() {
        return getValue(VERSION_TIME);
    }

    public void setVersionTime(String version_time) {
        setValue(VERSION_TIME, version_time);
    }

    public void setVersionName(String version_name) {
        setValue(VERSION_NAME, version_name);
    }

    public String getLoginType() {
        return getValue(LOGIN_TYPE);
    }

    public String getCountryCode() {
        return getValue(COUNTRY_CODE);
    }

    /**
     * 清空本地存储的封面安装账户数据
     */
    public void removeFirstCoverInstallQvFunAccountData() {
        // Writes empty strings instead of removing the keys, so later reads return "". PASSWORD is
        // blanked with plain setValue, and it is the same key getPassword reads through the
        // encrypt helper.
        setValue(COVER_QVFUN_USERNAME, "");
        setValue(LOGIN_TYPE, "");
        setValue(COUNTRY_CODE, "");
        setValue(PASSWORD, "");
    }

    /**
     * 是否使用波斯历
     */
    public boolean isUsePersianCalendar(boolean content) {
        // The caller passes the default that is used when nothing has been saved.
        return getBooleanValue(IS_USE_PERSIAN_CALENDAR, content);
    }

    public void setUsePersianCalendar(boolean content) {
        setBooleanValue(IS_USE_PERSIAN_CALENDAR, content);
    }

    /**
     * 是否支持多用户、超级用户、子用户三种登录模式
     */
    public boolean isSupportThreeLoginModel() {
        return getBooleanValue(IS_SUPPORT_THREE_LOGIN, false);
    }

    public void setSupportThreeLoginModel(boolean isSupportThreeLoginModel) {
        setBooleanValue(IS_SUPPORT_THREE_LOGIN, isSupportThreeLoginModel);
    }

    /**
     * 是否支持子账号分享
     */
    public boolean isSupportSubShare(boolean isSupport) {
        // The caller-supplied isSupport is only the fallback for an unsaved value.
        return getBooleanValue(IS_SUPPORT_SUB_SHARE, isSupport);
    }

    public void setSupportSubShare(boolean isSupport) {
        setBooleanValue(IS_SUPPORT_SUB_SHARE, isSupport);
    }

    public boolean isSupportVdp() {
        return getBooleanValue(IS_SUPPORT_VDP, false);
    }

    public void setSupportVdp(boolean supportVdp) {
        setBooleanValue(IS_SUPPORT_VDP, supportVdp);
    }


    public void removeSsidInfo(String ssid) {
        // Removes the entry only when getSsidInfo finds a non-empty value. The key removed is the
        // encodeWithAes form of "si_" plus the SSID, the same key setSsidInfo writes.
        if (!TextUtils.isEmpty(getSsidInfo(ssid))) {
            remove(QvEncryptKeyStoreUtil.encodeWithAes(SSID_INFO + ssid));
        }
    }

    public void setSsidInfo(String ssid, String info) {
        // Both the key ("si_" plus the SSID) and the value pass through encodeWithAes before
        // storage.
        setValue(QvEncryptKeyStoreUtil.encodeWithAes(SSID_INFO + ssid), QvEncryptKeyStoreUtil.encodeWithAes(info));
    }

    public String getSsidInfo(String ssid) {
        // Looks up the encoded key and passes whatever getValue returns, including the result for
        // a missing key, to decodeWithAes.
        return QvEncryptKeyStoreUtil.decodeWithAes(getValue(QvEncryptKeyStoreUtil.encodeWithAes(SSID_INFO + ssid)));
    }


    public void setShowHumanTrackDevice(String deviceId) {
        setValue(SHOW_HUMAN_TRACK_DEVICE, deviceId);
    }

    public String getShowHumanTrackDevice() {
        return getValue(SHOW_HUMAN_TRACK_DEVICE);
    }

    public boolean isFoldDeviceListPic() {
        return getBooleanValue(IS_FOLD_DEVICE_PIC, false);
    }

    public void setFoldDeviceListPic(boolean isFoldDeviceListPic) {
        setBooleanValue(IS_FOLD_DEVICE_PIC, isFoldDeviceListPic);
    }

    @Deprecated
    public int getCloudStepPosition() {
        return getIntValue(CLOUD_PALY_POSITION);
    }

    public void setCloudStepPosition(int position) {
        setIntValue(CLOUD_PALY_POSITION, position);
    }

    public String isLocalLanguage() {
        // Returns an empty string when no language has been saved.
        return getValue(LOCAL_LANGUAGE, "");
    }

    public void setLocalLanguage(String isEnglish) {
        setValue(LOCAL_LANGUAGE, isEnglish);
    }

    public boolean getVibration() {
        return getBooleanValue(VIBRATION);
    }

    public void setVibration(boolean isVibrate) {
        setBooleanValue(VIBRATION, isVibrate);
    }

    public boolean getNotificationSound() {
        // Defaults to true, so notification sound is on until false is stored.
        return getBooleanValue(NOTIFICATION_SOUND, true);
    }

    public void setNotificationSound(boolean notificationSound) {
        setBooleanValue(NOTIFICATION_SOUND, notificationSound);
    }

    public String getNoDisturbTime() {
        // The default "00:00-23:59" is a start-end time range string.
        return getValue(NO_DISTURB_TIME, "00:00-23:59");
    }

    public void setNoDisturbTime(String noDisturbTime) {
        setValue(NO_DISTURB_TIME, noDisturbTime);
    }

    public String getAlarmNotificationType() {
        return getValue(ALARM_NOTIFICATION_TYPE);
    }

    public void setAlarmNotificationType(String alarmNotificationType) {
        setValue(ALARM_NOTIFICATION_TYPE, alarmNotificationType);
        // Commits right after setting, like the guide-page setters.
        getEditor().commit();
    }



    public void setHasDemoDev(boolean hasDemoDev) {
        setBooleanValue(HAS_DEMO_DEV, hasDemoDev);
    }

    public boolean getHasDemoDev() {
        return getBooleanValue(HAS_DEMO_DEV);
    }



    public boolean isAppDebugMode() {
        // Returns the AppConfig build constant and does not read any stored value.
        return AppConfig.debug;
    }

    public void setAppIsSavePassword(boolean isCheck) {
        setBooleanValue(APP_IS_SAVE_PASSWORD, isCheck);
    }

    public boolean isAppIsSavePassword() {
        // Reads through getSP() directly with a default of true, bypassing getBooleanValue.
        return getSP().getBoolean(APP_IS_SAVE_PASSWORD, true);
    }

    public void setAppIsSaveRouterPassword(boolean isCheck) {
        setBooleanValue(APP_IS_SAVE_ROUTER_PASSWORD, isCheck);
    }

    public boolean isAppIsSaveRouterPassword() {
        return getSP().getBoolean(APP_IS_SAVE_ROUTER_PASSWORD, true);
    }

    public int getAppAuthMode() {
        return getIntValue(APP_AUTH_MODE, 0);
    }

    public void setAppAuthMode(int authMode) {
        setIntValue(APP_AUTH_MODE, authMode);
    }

    public void setCloudStep(int cloudStep) {
        setIntValue(CLOUD_STEP, cloudStep);
    }

    public int getCloudStep() {
        int cloudStep = getIntValue(CLOUD_STEP);
        // Any stored value of 0 or below is replaced by 3. Example: stored 0 gives 3, and stored 5
        // gives 5. The replacement is not saved.
        if (cloudStep <= 0) {
            cloudStep = 3;
        }
        return cloudStep;
    }


    public String getAppNoticeReadList() {
        return getValue(APP_NOTICE_READ_LIST);
    }

    public void setAppNoticeReadList(String noticeReadList) {
        setValue(APP_NOTICE_READ_LIST, noticeReadList);
    }

    public boolean getMobileNetworkSwitchState() {
        // Defaults to true.
        return getBooleanValue(MOBILE_NETWORK_TIP, true);
    }

    public void setMobileNetworkSwitchState(boolean switchState) {
        setBooleanValue(MOBILE_NETWORK_TIP, switchState);
    }

    public boolean isSupportAlarmPic() {
        return getBooleanValue(IS_SUPPORT_ALARM_PIC, AppConfig.IS_SUPPORT_ALARM_PIC);
    }

    public void setSupportAlarmPic(boolean isSupport) {
        setBooleanValue(IS_SUPPORT_ALARM_PIC, isSupport);
    }

    public boolean isSupportTelegram() {
        return getBooleanValue(IS_SUPPORT_TELEGRAM, false);
    }

    public void setSupportTelegram(boolean isSupport) {
        setBooleanValue(IS_SUPPORT_TELEGRAM, isSupport);
    }

    public boolean isSwitchDeviceArmingModeNoTip() {
        // Literal key "isSwitchDeviceArmingMode", shared with the setter. The default is false.
        return getBooleanValue("isSwitchDeviceArmingMode", false);
    }

    public void setIsSwitchDeviceArmingModeNoTip(boolean flag) {
        setBooleanValue("isSwitchDeviceArmingMode", flag);
    }


    public void setIpAddVsuMode(int mode) {
        setIntValue(IP_ADD_VSU_MODE, mode);
    }

    public int getIpAddVsuMode() {
        return getIntValue(IP_ADD_VSU_MODE, AppConfig.IP_ADD_VSU_MODE);
    }

    public void setDeviceDefaultSharePermission(String alarmSharePermission) {
        setValue(DEVICE_DEFAULT_SHARE_PERMISSION, alarmSharePermission);
    }


    public String getDeviceDefaultSharePermission() {
        return getValue(DEVICE_DEFAULT_SHARE_PERMISSION, "0,1,2,3,4,5");
    }

    public void setDeviceDefaultSharePeriods(String deviceSharePeriods) {
        setValue(DEVICE_DEFAULT_SHARE_PERIODS, deviceSharePeriods);
    }

    public String getDeviceDefaultSharePeriods() {
        return getValue(DEVICE_DEFAULT_SHARE_PERIODS, "00:00:00-23:59:59");
    }

    public void setDeviceDefaultShareWeekdays(String deviceSharePeriods) {
        setValue(DEVICE_DEFAULT_SHARE_WEEKDAYS, deviceSharePeriods);
    }

    public String getDeviceDefaultShareWeekdays() {
        return getValue(DEVICE_DEFAULT_SHARE_WEEKDAYS, "0,1,2,3,4,5,6");
    }


    public void setAppDeviceConfigVersion(int version) {
        setIntValue(APP_DEVICE_CONFIG_VERSION, version);
    }

    public int getAppDeviceConfigVersion() {
        return getIntValue(APP_DEVICE_CONFIG_VERSION);
    }

    public void setAppDeviceConfigPictureUrl(String url) {
        setValue(APP_DEVICE_CONFIG_PICTURE_URL, url);
    }

    public String getAppDeviceConfigPictureUrl() {
        return getValue(APP_DEVICE_CONFIG_PICTURE_URL);
    }

    public int getAppShortcutIndex() {
        // Increments, saves, then returns. Example: stored 7 leaves 8 stored and returns 8, so
        // each call hands out the next index.
        int index = getIntValue(APP_SHORTCUT_ID_INDEX);
        index += 1;
        setIntValue(APP_SHORTCUT_ID_INDEX, index);
        return index;
    }

    public void setIsBoundTelegram(boolean isBound) {
        setBooleanValue("isBoundTelegram", isBound);

    }

    public boolean getIsBoundTelegram() {
        // Literal key "isBoundTelegram", shared with setIsBoundTelegram.
        return getBooleanValue("isBoundTelegram");

    }

    public void setIsNeedUpdate(boolean isNeedUpdate) {
        setBooleanValue(APT_IS_NEED_UPDATE, isNeedUpdate);
    }

    public boolean isNeedUpdate() {
        return getBooleanValue(APT_IS_NEED_UPDATE);
    }

    public boolean isFirstCoverInstall() {
        // Reads through getSP() with a default of true, so the first-install state holds until a
        // false is stored.
        return getSP().getBoolean(IS_FIRST_COVER_INSTALL, true);
    }

    public void setAppSwitchPreviewFrameLog(boolean isOn) {
        // Sets bit 0 of the shared switch long. The other two switches keep their bits.
        this.setAppSwitchStates(APP_SWITCH_PREVIEW_FRAME_LOG, isOn);
    }

    public boolean getAppSwitchPreviewFrameLog() {
        // Reads bit 0 of the shared switch long.
        return this.getAppSwitchStatesV2(APP_SWITCH_PREVIEW_FRAME_LOG);
    }

    public void setAppSwitchPlaybackFrameLog(boolean isOn) {
        this.setAppSwitchStates(APP_SWITCH_PLAYBACK_FRAME_LOG, isOn);
    }

    public boolean getAppSwitchPlaybackFrameLog() {
        return this.getAppSwitchStatesV2(APP_SWITCH_PLAYBACK_FRAME_LOG);
    }

    public void setAppSwitchDownloadFrameLog(boolean isOn) {
        this.setAppSwitchStates(APP_SWITCH_DOWNLOAD_FRAME_LOG, isOn);
    }

    public boolean getAppSwitchDownloadFrameLog() {
        return this.getAppSwitchStatesV2(APP_SWITCH_DOWNLOAD_FRAME_LOG);
    }

    public void setAppUpdateVersion(String version) {
        setValue(APP_UPDATE_VERSION, version);
    }

    public String getAppUpdateVersion() {
        // Lazy default: when empty, stores "0," followed by the current app version code from
        // AppUtils, then reads the key again.
        if (getValue(APP_UPDATE_VERSION).equals("")) {
            setAppUpdateVersion("0," + AppUtils.getAppVersionCode(QvBaseApp.getInstance()));
        }
        return getValue(APP_UPDATE_VERSION);
    }

    public void setAppUpgradeVersionCode(int code) {
        setIntValue(APP_UPGRADE_VERSION_CODE, code);
    }

    /**
     * *** APP Switch Start  ****************************************************
     */

    private boolean getAppSwitchStatesV2(int switchIndex) {
        // Loads the switch long with a default of 0 and asks the qvweb DataUtil whether the bit at
        // switchIndex is set.
        long statesFlag = getLongValue(APP_SWITCH_STATES_FLAG, 0);
        return com.taltalia.qvweb.publico.utils.DataUtil.getLongState(statesFlag, switchIndex);
    }

    private void setAppSwitchStates(int switchIndex, boolean isOn) {
        long statesFlag = getLongValue(APP_SWITCH_STATES_FLAG, 0);
        // Read-modify-write: only the bit at switchIndex changes. This writer calls the DataUtil
        // in its own package, while getAppSwitchStatesV2 calls the qvweb DataUtil, so both must
        // use the same bit layout.
        statesFlag = DataUtil.setLongState(statesFlag, switchIndex, isOn);
        setLongValue(APP_SWITCH_STATES_FLAG, statesFlag);
    }

    public int getAppUpgradeVersionCode() {
        return getIntValue(APP_UPGRADE_VERSION_CODE);
    }

    /**
     * *** APP Switch End   ****************************************************
     */

    public void setAppIsScreenSizeHigh(int height) {
        setIntValue(APP_IS_SCREEN_SIZE_HIGH, height);
    }

    public int getAppIsScreenSizeHigh() {
        return getIntValue(APP_IS_SCREEN_SIZE_HIGH);
    }

    public void setAppIsScreenSizeWidth(int width) {
        setIntValue(APP_IS_SCREEN_SIZE_WIDTH, width);
    }

    public int getAppIsScreenSizeWidth() {
        return getIntValue(APP_IS_SCREEN_SIZE_WIDTH);
    }

    public Boolean isSaveAudioFile() {
        return getBooleanValue(IS_SAVE_AUDIO_FILE, false);
    }

    public void setSaveAudioFile(Boolean isSaveAudioFile) {
        setBooleanValue(IS_SAVE_AUDIO_FILE, isSaveAudioFile);
    }

    public void setAppIsStarted(boolean isStarted) {
        setBooleanValue(APP_IS_STARTED, isStarted);
    }

    public boolean isAppIsStarted() {
        return getBooleanValue(APP_IS_STARTED);
    }

    public int getFoldStraightScreenLong() {
        return getIntValue(APP_FOLD_STRAIGHT_SCREEN_LONG);
    }

    public int getFoldStraightScreenShort() {
        return getIntValue(APP_FOLD_STRAIGHT_SCREEN_SHORT);
    }

    public void setFoldStraightScreenLong(int length) {
        setIntValue(APP_FOLD_STRAIGHT_SCREEN_LONG, length);
    }

    public void setFoldStraightScreenShort(int length) {
        setIntValue(APP_FOLD_STRAIGHT_SCREEN_SHORT, length);
    }

    public int getExpandStraightScreenLong() {
        return getIntValue(APP_FOLD_EXPAND_SCREEN_LONG);
    }

    public int getExpandStraightScreenShort() {
        return getIntValue(APP_FOLD_EXPAND_SCREEN_SHORT);
    }

    public void setExpandStraightScreenLong(int length) {
        setIntValue(APP_FOLD_EXPAND_SCREEN_LONG, length);
    }

    public void setExpandStraightScreenShort(int length) {
        setIntValue(APP_FOLD_EXPAND_SCREEN_SHORT, length);
    }

    public int getScreenLongSideLength() {
        // Literal "SLSL" equals the value of SCREEN_LONG_SIDE_LENGTH.
        return getIntValue("SLSL");
    }

    public void setScreenLongSideLength(int length) {
        setIntValue("SLSL", length);
    }

    public int getScreenShortSideLength() {
        // Literal "SSSL" equals the value of SCREEN_SHORT_SIDE_LENGTH.
        return getIntValue("SSSL");
    }

    public void setScreenShortSideLength(int length) {
        setIntValue("SSSL", length);
    }

    public boolean getHasInitNotificationChannel() {
        return getBooleanValue(HAS_INIT_NOTIFICATION_CHANNEL);
    }

    public void setHasInitNotificationChannel(boolean hasInitNotificationChannel) {
        setBooleanValue(HAS_INIT_NOTIFICATION_CHANNEL, hasInitNotificationChannel);
    }

    public boolean isOpenAndClosePrintLargeLog() {
        return getBooleanValue(IS_OPEN_AND_CLOSE_PRINT_LARGE_LOG, false);
    }

    public void setIsOpenAndClosePrintLargeLog(boolean openAndClosePrintLargeLog) {
        setBooleanValue(IS_OPEN_AND_CLOSE_PRINT_LARGE_LOG, openAndClosePrintLargeLog);
    }

    public boolean isOpenAndCloseNotice() {
        // Literal key equal to the value of IS_OPEN_AND_CLOSE_NOTICE. The default is false.
        return getBooleanValue("is_open_and_close_notice", false);
    }

    public void setIsOpenAndCloseNotice(boolean openAndCloseNotice) {
        setBooleanValue("is_open_and_close_notice", openAndCloseNotice);
    }

    public void setHaveVersionUrl(String url) {
        setValue(KEY_HAVE_VERSION_URL, url);
    }

    /**
     * Returns the URL stored by setHaveVersionUrl under KEY_HAVE_VERSION_URL.
     */
    public String upgradeVersionUrl() {
        return getValue(KEY_HAVE_VERSION_URL);
    }

    public void setStartupSettingType(String mode) {
        // Stores the mode string through setEncryptValue, while getStartupSettingType first tries
        // to read the same key as an int.
        setEncryptValue("startup_type", mode);
    }

    public String getStartupSettingType() {
        try {
            // Tries the int reader first and returns its number as text, so 2 becomes "2". If that
            // call throws, it falls back to reading the key through getEncryptValue.
            return String.valueOf(getIntValue("startup_type"));
        } catch (Exception e) {
            return getEncryptValue("startup_type");
        }
    }
}
