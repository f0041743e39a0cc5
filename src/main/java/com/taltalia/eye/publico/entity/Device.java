/*
 * Models one device entry in the app: its identity, credentials, ports, sharing data, channels and
 * many feature and display settings. It is mostly filled from a QvDevice and can be turned back
 * into one with parseQvDevice. Many boolean settings are packed into three long fields (property,
 * config and switch state) that small indexed helpers read and write, so each flag constant below
 * is an index into one of those longs. The classification methods combine deviceModel,
 * deviceCategory, cloudType and addType to decide the device kind. Ability, permission, alarm
 * state and battery info are built lazily and cached until a reset method clears them, and save
 * and delete also handle the attachment info.
 */
package com.taltalia.eye.publico.entity;

import android.text.TextUtils;

import com.taltalia.core.R;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.entity.subDevices.SubDeviceBean;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.utils.DataUtils;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvDataUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.publico.utils.DataUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Overrides save and delete from PlayNode to handle the attachment info objects, and reports
 * TYPE_PARENT as its item type through IType.
 */
public class Device extends PlayNode implements IType {
    public static final String DEVICE_USER_NAME_OF_IP_ADD = "admin";
    /**
     * Indices into devicePropertyStatus used by getProperty and setProperty; the QvDevice
     * constructor writes the share-origin flag at 0 and the server-binding flag at 1.
     */
    private static final int PROPERTY_IS_FROM_SHARE = 0;
    private static final int PROPERTY_IS_BIND_TO_SERVICE = 1;
    private static final int PROPERTY_IS_LAN_MODE = 2;

    public static final int DEV_SOURCE_FROM_BIND = 0;
    public static final int DEV_SOURCE_FROM_SHARE = 1;

    public static final int PREVIEW_STRATEGY_LIVE = 0;
    public static final int PREVIEW_STRATEGY_DELAY_AUTO_SET = 5;

    /**
     * Check-state values; currentCheckState starts at 2, the value of STATE_ALL.
     */
    public static final int STATE_ALL = 2;
    public static final int STATE_CHECK = 3;
    public static final int STATE_NORMAL = 1;

    /**
     * Indices into deviceSwitchState. Most are single flags read with getSwitchState(int), but the
     * preview stream at index 3 is a multi-valued entry read and written with a base length of 2
     * through QvDataUtil.
     */
    private static final int DEVICE_SWITCH_STATE_DEVICE_SHOW_TYPE = 0;
    private static final int DEVICE_SWITCH_STATE_PLAYBACK_FILE_LIST_SHOW_TYPE = 1;
    private static final int DEVICE_SWITCH_STATE_TALK_MODE_FULL_DUPLEX = 2;
    private static final int DEVICE_SWITCH_STATE_PREVIEW_STREAM = 3;
    private static final int DEVICE_SWITCH_STATE_PLAYBACK_STREAM = 5;
    private static final int DEVICE_SWITCH_STATE_NO_PASSWORD_UNLOCK = 30;
    private static final int DEVICE_SWITCH_STATE_BIOLOGICAL_UNLOCK = 31;

    /**
     * Indices 0 to 10 into deviceConfigState. The CONFIG_ABILITY indices below start at 20 and
     * live in the same long, so a new flag must not reuse an index from either group.
     */
    private static final int CONFIG_ENABLE_MOTION_DETECTION = 0;
    private static final int CONFIG_ENABLE_MOVE_DETECTION = 1;
    private static final int CONFIG_ENABLE_VIDEO_SWITCH = 2;
    private static final int CONFIG_ENABLE_SUMMERTIME = 3;
    private static final int CONFIG_ENABLE_SCREEN_FLIP = 4;
    private static final int CONFIG_ENABLE_CRY_DETECTION = 5;
    private static final int CONFIG_ENABLE_HUMAN_DETECTION = 6;
    private static final int CONFIG_ENABLE_HUMAN_TRACE = 7;
    private static final int CONFIG_ENABLE_LED_LIGHT = 8;
    private static final int CONFIG_ENABLE_NEED_TIME_SYNC = 9;
    private static final int CONFIG_ENABLE_LOCAL_STORAGE = 10;

    /**
     * Ability flag indices read through getConfigState; inside this class only
     * CONFIG_ABILITY_QUERY is read, by haveQueryConfigAbilityInfo.
     */
    public static final int CONFIG_ABILITY_QUERY = 20;
    public static final int CONFIG_ABILITY_SD_CARD = 21;
    public static final int CONFIG_ABILITY_VIDEO_SWITCH = 22;
    public static final int CONFIG_ABILITY_VIDEO_FLIP = 23;
    public static final int CONFIG_ABILITY_VOLUME = 24;
    public static final int CONFIG_ABILITY_CALL = 25;
    public static final int CONFIG_ABILITY_LOCK_TIME = 26;
    public static final int CONFIG_ABILITY_RECORD_TIME = 27;
    public static final int CONFIG_ABILITY_SMD_PEDS = 28;
    public static final int CONFIG_ABILITY_SMD_VEHC = 29;
    public static final int CONFIG_ABILITY_DEVICE_CALL = 30;
    public static final int CONFIG_ABILITY_DEVICE_PRIVACY_MODE = 31;
    public static final int CONFIG_ABILITY_DEVICE_HDR = 32;
    public static final int CONFIG_ABILITY_NIGHT_VISION = 34;

    /**
     * Values of deviceModel. DEVICE_MODEL_UNKNOWN makes the QvDevice constructor ask
     * QvDeviceHelper to fill the model in.
     */
    public static final int DEVICE_MODEL_UNKNOWN = 0;
    public static final int DEVICE_MODEL_VDP = 1;
    public static final int DEVICE_MODEL_IOT = 2;
    public static final int DEVICE_MODEL_VSU = 3;

    /**
     * Values of addType, which is also part of getKey and equals. UNKNOWN is the field default
     * until a constructor or setAddType assigns a value.
     */
    public static final int DEVICE_ADD_TYPE_UNKNOWN = -1;
    public static final int DEVICE_ADD_TYPE_LOGIN = 0;
    public static final int DEVICE_ADD_TYPE_NO_LOGIN = 1;
    public static final int DEVICE_ADD_TYPE_LAN = 3;
    public static final int DEVICE_ADD_TYPE_LAN_ADD = 4;
    public static final int DEVICE_ADD_TYPE_IP_ADD = 5;

    public static final int DEVICE_STATE_SUCCESS = 0;
    public static final int DEVICE_STATE_FAIL = 1;
    public static final int DEVICE_STATE_UNKNOWN = -99;

    /**
     * Values of cloudType; the field defaults to CLOUD_TYPE_QV, and isHsCloudDevice, isLtDevice
     * and isQvCloudDevice each compare against one of them.
     */
    public static final int CLOUD_TYPE_QV = 1;
    public static final int CLOUD_TYPE_HS = 2;
    public static final int CLOUD_TYPE_LT = 3;

    public static final int F1_STATE_DISABLE = 0;
    public static final int F1_STATE_OFF = 1;
    public static final int F1_STATE_ON = 2;

    public static final String PERMISSION_INIT = "init";

    public static final int MODE_SCREEN_FULL = 0;
    public static final int MODE_SCREEN_RATION = 1;
    public static final int MODE_PREVIEW_PICTURE = 2;

    public static final int MODE_TALK_PUSH = 0;
    public static final int MODE_TALK_FULL_DUPLEX = 1;

    public final static int CHANNEL_CAMERA_1 = 1;
    public final static int CHANNEL_CAMERA_2 = 2;
    public final static int CHANNEL_CAMERA_3 = 3;
    public final static int CHANNEL_CAMERA_4 = 4;

    public final static int CHANNEL_CCTV_1 = 100;
    public final static int CHANNEL_CCTV_2 = 101;
    public final static int CHANNEL_CCTV_3 = 102;
    public final static int CHANNEL_CCTV_4 = 103;

    public final static int CHANNEL_ALL = 0;

    public static final String DEV_TYPE_IOT = "IOT";
    public static final String DEV_TYPE_M = "IPC-M";
    public static final String DEV_TYPE_IOT_M = "IOT_M";
    public static final String DEV_TYPE_IPC = "IPC";
    public static final String DEV_TYPE_IPD = "IPD";
    public static final String DEV_TYPE_VDP = "IDS";
    public static final String DEV_TYPE_IPS = "IPS";
    public static final String DEV_TYPE_NVR = "NVR";
    public static final String DEV_TYPE_XVR = "XVR";
    public static final String DEV_TYPE_UVR = "UVR";

    /**
     * Optional supported and current network mode pair; null until setNetworkmode is called.
     */
    private Networkmode networkmode;

    /**
     * Plain holder for a supported-mode string and a current-mode string; it stores whatever it is
     * given without checks.
     */
    public static class Networkmode {
        private String supportmode;
        private String currentmode;

        public Networkmode() {
        }

        public Networkmode(String supportmode, String currentmode) {
            this.supportmode = supportmode;
            this.currentmode = currentmode;
        }

        public String getCurrentmode() {
            return currentmode;
        }

        public String getSupportmode() {
            return supportmode;
        }

        public void setCurrentmode(String currentmode) {
            this.currentmode = currentmode;
        }

        public void setSupportmode(String supportmode) {
            this.supportmode = supportmode;
        }
    }

    private boolean isExpand;

    public boolean isSharing;

    private boolean isConnectInner;

    /**
     * Database row number; null means not yet known, in which case save looks up a stored row by
     * addType and cid and adopts its number first.
     */
    private Long no;
    protected String cid;
    private String deviceName;
    private String deviceType;
    private String transparentBaseData;
    private String defaultOutAuthCode;
    protected int deviceModel;

    private String authCode;
    private String unlockPassword;
    private String screenInfo;
    private String screenPlaybackInfo;
    private String channelsInfo;

    private String attachmentShowInfo;

    /**
     * Nullable category code compared against fixed numbers by the classification methods;
     * isXvrDevice, isIpcForCategory and the two multi-category checks test for null before
     * comparing.
     */
    private Integer deviceCategory;
    private String permission;
    protected int cloudType = CLOUD_TYPE_QV;
    private String userId;
    /**
     * Packed property flags; null reads as every flag cleared and becomes 0 on the first
     * setProperty call.
     */
    private Long devicePropertyStatus;
    private long alarmState;
    /**
     * Packed config and ability flags; a primitive long, so unlike the other two flag fields it is
     * never null and starts with every flag cleared.
     */
    private long deviceConfigState = 0;
    /**
     * Packed switch flags; null reads as false or 0 and becomes 0 on the first write through
     * setSwitchState.
     */
    private Long deviceSwitchState;
    protected int addType = DEVICE_ADD_TYPE_UNKNOWN;
    private String weekdays;
    private String periods;

    /**
     * Default address that stays in place unless a local-mode QvDevice or setIp replaces it.
     */
    private String ip = "127.0.0.1";
    /**
     * Default user name, replaced in the QvDevice constructor for HS cloud devices and for
     * local-mode devices.
     */
    protected String devUserName = "adminapp";

    @SdkStatus.DevOnlineState
    protected volatile int devOnlineState = -1;
    private int isDefaultOutAuthCode = -1;
    private int shareNum = -1;
    private int shareLimits = -1;
    private String accountId;
    private int channelNum;
    private String memoName;

    private int shareStatus = -1;
    private String shareMode;

    /**
     * Created lazily by getChannelList so callers never see null there.
     */
    private List<Channel> channelList;

    protected boolean isEncryptData = true;

    private DeviceAbility deviceAbility;
    private DevicePermissionInfo devicePermissionInfo;

    /**
     * Raw online status from setStatus; showStatus keeps the last non-negative status code so the
     * display value survives negative updates.
     */
    private QvDeviceOnlineStatus status;
    private int showStatus = 0;

    private String type;
    private int motionDetectionSensitivity;
    private String motionDetectionRange;
    private int crySensitivity;
    private String mac;
    private String currentVersion;
    private String currentVersionReleaseTime;
    private String latestVersion;
    private String latestVersionReleaseTime;

    private int upgradeStatus;
    private String timeZone = "";
    private String sdCardState;
    private int tfCardId;

    /**
     * Both start at -1 until a setter assigns a real value.
     */
    private int videoProgram = -1;
    private int infraredLightMode = -1;

    private List<QvDeviceVideoProgramInfo> videoProgramInfo;
    private List<QvDeviceAlarmProgramInfo> alarmProgramInfo;

    private String ssid;
    private int rssi;
    private String lanModeId;

    private QvNetworkConfigInfo networkConfigInfo;

    private String mask;
    private String gateWay;
    private DeviceBatterInfo batterInfo;

    private int httpPort;
    private int httpsPort;
    private boolean isSupportDirectConn;
    protected int streamPort; //video port
    protected int cgiPort;
    protected String devPassword;
    private int isRead = -1;
    private Integer deviceBindState = null;
    private String isSupportConfig = "false";

    private boolean isSetNotFisheyeDevice = false;
    private String fisheyeDeviceModel = "";

    private Integer f1State = null;

    private QvDeviceSmartSwitchInfo smartSwitchInfo;

    private boolean isShowRightArrow = false;

    private boolean switchPermission = false;

    private boolean hdrState = false;

    private boolean AudioRecordingState = false;

    private boolean isDirectSwitch = false;

    private String ipAddUid;

    private int currentChannelNo = -1;

    private String tvChannel = "";

    private Integer Disarm = null;

    public Integer pedssmd = null;
    public Integer vehcsmd = null;
    public Integer bycysmd = null;

    private Integer AudioSet = null;

    private Boolean audiocodec;

    /**
     * Starts at -99, the same number as DEVICE_STATE_UNKNOWN; nothing in this class changes it.
     */
    public int isUploadSiren = -99;

    public int isSupportAlarmVoice = -99;

    public String deviceCurrentTime = "";

    //中转
    public boolean isTransfer = false;

    //设备是否有呼叫功能
    private boolean deviceCallState = false;

    //设备是否支持通知手动进入隐私模式
    private boolean deviceManualPrivacyModeState = false;

    //所选通道下的分享子通道
    private List<SubChannel> showSubChannel = new ArrayList<>();

    //是否支持人体跟踪
    public volatile int isSupportHumanTrackState = -99;

    /**
     * Volatile check state, starting at the value of STATE_ALL.
     */
    private volatile int currentCheckState = 2;

    private Integer dotxState = null;

    public int disarmState = -1;

    public Integer smdex = null;

    public Integer ppex = null;

    //离线卡片是否显示云存储按钮
    private int notshowcloud = -1;

    //是否支持ip设备鉴权
    public boolean isIpDeviceSupportAuth = false;

    //是否是ip对讲设备
    public boolean isIpSpeakDeviceTalk = false;

    private boolean openStatus; //门铃开关状态

    public Integer mqtt = null;

    public Integer sip = null;

    private boolean summerTimeConfig;

    private DeviceAlarmState deviceAlarmState;

    /**
     * Starts as an empty list; setLinkList replaces the list object rather than copying into it.
     */
    private List<String> linkList = new ArrayList<>();

    private QvAlarmConfig humanDetectionAlarmConfig;

    private QvAlarmConfig motionAlarmConfig;

    private boolean alarmOpenSwitch;

    private boolean telegramAlarmOpenSwitch;

    private String telegramAlarmOpenSwitchId;

    private Date date;

    private SimpleDateFormat simpleDateFormat;

    private int port;

    private int fps;

    /**
     * Locally held attachment info. getUseDeviceAttachmentInfo prefers it over the server copy;
     * delete removes it, but save does not persist it.
     */
    private DeviceAttachmentInfo deviceAttachmentInfo;

    /**
     * Attachment info built from the server data in the QvDevice constructor. It is volatile,
     * saved by save after a successful device save, deleted by delete, and preferred by
     * getDeviceAttachmentInfoServerFirst.
     */
    private volatile DeviceAttachmentInfo deviceServiceAttachmentInfo;

    private boolean isCurrentNetworkWired;

    /**
     * Searches getUseDeviceAttachmentInfo, so the local attachment info wins over the server one.
     * Returns false when neither exists or no enabled matching sub device is found.
     */
    public boolean isF1Enable() {
        DeviceAttachmentInfo deviceAttachmentInfo = getUseDeviceAttachmentInfo();
        if (deviceAttachmentInfo != null) {
            List<SubDevice> deviceList = deviceAttachmentInfo.getSubDeviceList();
            for (SubDevice subDevice : deviceList) {
                // switch type 4, F1 sub type 1
                if (subDevice.getType() == 4 && subDevice.getSubType() == 1 && subDevice.isEnable()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isSupportSmartSwitch() {
        // Same search as isF1Enable, but it ignores the enable flag, so a disabled smart switch
        // still makes this true.
        DeviceAttachmentInfo deviceAttachmentInfo = getUseDeviceAttachmentInfo();
        if (deviceAttachmentInfo != null) {
            List<SubDevice> deviceList = deviceAttachmentInfo.getSubDeviceList();
            for (SubDevice subDevice : deviceList) {
                // switch type 4, smart sub type 0
                if (subDevice.getType() == 4 && subDevice.getSubType() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The first value is accepted whatever it is; after that only 0 or 1 replace the state. For
     * example, from -1 a value of -2 is stored, but once the state is 1 a later -2 is ignored and
     * 1 stays.
     */
    public void updateDevOnlineState(@SdkStatus.DevOnlineState int newOnlineState) {
        if (this.devOnlineState == -1) {
            setDevOnlineState(newOnlineState);
            return;
        }

        // update only if update to show status
        if (newOnlineState == 0 || newOnlineState == 1) {
            setDevOnlineState(newOnlineState);
        }
    }

    public boolean getCategoryImageResNotYrtQuery() {
        // True for 1, -1 and -2, so a device whose state was never set (-1) passes this check just
        // like one with state 1.
        return devOnlineState == 1 || devOnlineState == -1 || devOnlineState == -2;
    }

    /**
     * A null switch long reads as false for every index, so nothing needs initialising before the
     * getters are used.
     */
    private boolean getSwitchState(int index) {
        if (this.deviceSwitchState == null) {
            return false;
        }

        return DataUtil.getLongState(this.deviceSwitchState, index);
    }

    /**
     * Creates the long as 0 before writing, so the first write sets only the requested flag.
     */
    private void setSwitchState(int index, boolean isState) {
        if (this.deviceSwitchState == null) {
            this.deviceSwitchState = 0L;
        }

        this.deviceSwitchState = DataUtil.setLongState(this.deviceSwitchState, index, isState);
    }

    /**
     * Multi-valued read with the given base length; returns 0 when the long is null, which
     * getPreviewStream then maps to its default of 2.
     */
    private int getSwitchState(int index, int baseLength) {
        if (this.deviceSwitchState == null) {
            return 0;
        }

        return QvDataUtil.getLongState(this.deviceSwitchState, index, baseLength);
    }

    /**
     * Multi-valued write; like the flag setter, it starts from 0 when the long is still null.
     */
    private void setSwitchState(int index, int baseLength, int state) {
        if (this.deviceSwitchState == null) {
            this.deviceSwitchState = 0L;
        }

        this.deviceSwitchState = QvDataUtil.setLongState(this.deviceSwitchState, index, baseLength, state);
    }

    public Device() {
    }

    public Device(String name, String id) {
        this.deviceName = name;
        this.cid = id;
    }

    /**
     * Copy constructor for a chosen subset of fields. Channels, online status, ability, permission
     * and battery info are not copied and are rebuilt lazily on the new object.
     */
    public Device(Device item) {
        // Goes through the getters, so a null cid, user name or password in the source becomes an
        // empty string in the copy.
        this.cid = item.getCid();
        this.devPassword = item.getDevPassword();
        this.addType = item.getAddType();
        this.devUserName = item.getDevUserName();
        this.streamPort = item.getStreamPort();
        this.deviceModel = item.getDeviceModel();
        this.deviceName = item.getDeviceName();
        this.transparentBaseData = item.getTransparentBaseData();
        this.defaultOutAuthCode = item.getDefaultOutAuthCode();
        this.accountId = item.getAccountId();
        this.permission = item.getPermission();
        this.weekdays = item.getWeekdays();
        this.periods = item.getPeriods();
        this.authCode = item.getAuthCode();
        this.userId = item.getUserId();
        this.devicePropertyStatus = item.getDevicePropertyStatus();
        this.deviceConfigState = item.getDeviceConfigState();
        this.deviceCategory = item.getDeviceCategory();
        this.httpPort = item.getHttpPort();
        this.httpsPort = item.getHttpsPort();
        this.isSupportDirectConn = item.isSupportDirectConn();

        // Both attachment info objects are assigned by reference, so the copy and the source share
        // them; a change made through one device shows on the other.
        this.deviceAttachmentInfo = item.getDeviceAttachmentInfo();
        this.deviceServiceAttachmentInfo = item.getDeviceServiceAttachmentInfo();

        this.shareMode = item.getShareMode();
        this.isSupportConfig = item.getIsSupportConfig();
        this.ipAddUid = item.getIpAddUid();
    }

    /**
     * Builds a device from a QvDevice; with a null item every field keeps its default and no
     * channels are created.
     */
    public Device(QvDevice item) {
        if (item == null) return;
        this.isSupportConfig = item.getIsSupportConfig();
        this.ipAddUid = item.getIpAddUid();
        this.cid = item.getUmid();
        this.deviceName = item.getDevName();
        this.devPassword = item.getPassword();
        this.authCode = item.getAuthCode();
        this.transparentBaseData = item.getTransparentBasedata();
        this.defaultOutAuthCode = item.getDefaultOutAuthcode();
        this.isDefaultOutAuthCode = item.getIsDefaultOutAuthcode();
        this.shareNum = item.getShareNum();
        this.shareLimits = item.getShareLimits();
        this.accountId = item.getAccountId();
        this.memoName = item.getMemoName();
        this.shareStatus = item.getShareState();
        this.permission = item.getPowers();
        this.periods = item.getPeriods();
        this.weekdays = item.getWeekdays();
        this.deviceModel = item.getDeviceModel();
        this.deviceType = item.getModel();
        // Clamps the channel count to at least 1: a reported 0 becomes 1, and the fallback loop
        // below then creates a single channel.
        this.channelNum = Math.max(item.getChannelNum(), 1);
        this.cloudType = item.getCloudType();
        // HS cloud devices take their user name from the item; other cloud types keep the default
        // unless the local-mode branch below replaces it.
        if (item.isHsDevice()) {
            this.devUserName = item.getUsername();
        }
        this.deviceCategory = item.getDeviceCategory();
        // A local-mode item is marked as IP-added and takes its address, ports and user name from
        // the item; any other item takes its add type from AppVariate.getAuthMode().
        if (item.isLocalMode()) {
            this.addType = DEVICE_ADD_TYPE_IP_ADD;
            this.ip = item.getIp();
            this.streamPort = item.getPort();
            this.cgiPort = item.getCgiPort();
            this.devUserName = item.getUsername();
        } else {
            this.addType = AppVariate.getAuthMode();
        }
        this.httpPort = item.getHttpPort();
        this.httpsPort = item.getHttpsPort();
        this.isSupportDirectConn = item.isDerectMode();
        // Both flags go into devicePropertyStatus: share origin when getFromShare() is 1, and
        // server binding whenever the item carries a non-empty password.
        setFromShare(item.getFromShare() == 1);
        setBingToSever(!TextUtils.isEmpty(item.getPassword()));
        // When the item reports no model, QvDeviceHelper fills it into the item and the value is
        // read back from there.
        if (this.deviceModel == DEVICE_MODEL_UNKNOWN) {
            QvDeviceHelper.getInstance().setDeviceModelInfo(item);
            this.deviceModel = item.getDeviceModel();
        }
        this.shareMode = item.getShareMode();
        // Channels the item lists are wrapped one by one and pointed back at this device with
        // setDevice.
        if (item.getChannelList() != null && item.getChannelList().size() > 0) {
            for (QvDevice.Channel channelInfo : item.getChannelList()) {
                Channel channel = new Channel(item, channelInfo);
                channel.setDevice(this);
                getChannelList().add(channel);
            }
        } else {
            // Without a channel list, channels are numbered from 1 to channelNum; with channelNum
            // 4 that gives channels 1, 2, 3 and 4.
            for (int i = 1; i <= this.channelNum; i++) {
                Channel channel = new Channel(this, i);
                getChannelList().add(channel);
            }
        }

        // The server attachment info is wrapped with this device as its owner and stored as
        // deviceServiceAttachmentInfo, not the local attachment field.
        if (item.getQvDeviceAttachmentInfo() != null) {
            QvDeviceAttachmentInfo deviceAttachmentInfo = item.getQvDeviceAttachmentInfo();
            setDeviceServiceAttachmentInfo(new DeviceAttachmentInfo(deviceAttachmentInfo, this));
        }
    }

    public Channel convertChannel(int channelNo) {
        // Builds a new Channel for the number without adding it to channelList.
        return new Channel(this, channelNo);
    }

    public Channel getOnlyChannel() {
        // Returns null for an empty list, where getCurrentChannel would throw instead.
        if (getChannelList().size() <= 0) return null;
        return getChannelList().get(0);
    }

    /**
     * Works on the primitive config long, so there is no null case; the index is one of the
     * CONFIG_ENABLE or CONFIG_ABILITY constants.
     */
    public boolean getConfigState(int index) {
        return DataUtil.getLongState(this.deviceConfigState, index);
    }

    public void setConfigState(int index, boolean isState) {
        this.deviceConfigState = DataUtil.setLongState(this.deviceConfigState, index, isState);
    }

    /**
     * A null property long reads as every flag cleared.
     */
    private boolean getProperty(int index) {
        if (this.devicePropertyStatus == null) {
            return false;
        }

        return DataUtil.getLongState(this.devicePropertyStatus, index);
    }

    private void setProperty(int index, boolean bl) {
        if (this.devicePropertyStatus == null) {
            this.devicePropertyStatus = 0L;
        }

        this.devicePropertyStatus = DataUtil.setLongState(this.devicePropertyStatus, index, bl);
    }

    //是否p2p在线
    public boolean isP2pOnline() {
        // Uses the raw status, which is null until setStatus is first called; only codes 3 and 4
        // count as online.
        return status != null && (status.getStatus() == 3 || status.getStatus() == 4);
    }

    public boolean isP2pShowOnline() {
        // Uses showStatus instead of the raw status, so after status 3 and then a negative code,
        // showStatus still holds 3.
        return DataUtils.checkIntValue(showStatus, 3, 4);
    }

    public boolean isLanOnline() {
        // Delegates the LAN check to DeviceHelper with the raw status and the cloud type.
        return DeviceHelper.getInstance().checkLanOnline(status, cloudType);
    }

    //是否在线
    public boolean isOnline() {
        // Online when either the P2P or the LAN check passes; isShowOnlineVdp below swaps in the
        // retained showStatus for the P2P part.
        return isP2pOnline() || isLanOnline();
    }

    public boolean isShowOnlineVdp() {
        return isP2pShowOnline() || isLanOnline();
    }

    public boolean isVdpDevice() {
        // HS cloud devices never count as VDP devices, whatever their model; isIotDevice applies
        // the same exclusion.
        return deviceModel == DEVICE_MODEL_VDP && !isHsCloudDevice();
    }

    /**
     * 是否为HS云设备
     */
    public boolean isHsCloudDevice() {
        return cloudType == CLOUD_TYPE_HS;
    }

    /**
     * 是否Lt设备
     */
    public boolean isLtDevice() {
        return cloudType == CLOUD_TYPE_LT;
    }

    public boolean isVsuDevice() {
        return deviceModel == DEVICE_MODEL_VSU;
    }

    public boolean isIotDevice() {
        return deviceModel == DEVICE_MODEL_IOT && !isHsCloudDevice();
    }

    //显示是否在线
    public boolean isShowOnline() {
        // Depends only on devOnlineState, which is separate from the status object used by
        // isOnline.
        return devOnlineState == 1;
    }

    public boolean isMotionDetection() {
        return getConfigState(CONFIG_ENABLE_MOTION_DETECTION);
    }

    public void setMotionDetection(boolean isEnable) {
        setConfigState(CONFIG_ENABLE_MOTION_DETECTION, isEnable);
    }

    //视频移动侦测 开关
    public boolean isMoveDetection() {
        return getConfigState(CONFIG_ENABLE_MOVE_DETECTION);
    }

    public void setMoveDetection(boolean isEnable) {
        setConfigState(CONFIG_ENABLE_MOVE_DETECTION, isEnable);
    }

    ///是否有查询设备能力集命令
    public boolean haveQueryConfigAbilityInfo() {
        // Reads ability index 20 from the same long as the CONFIG_ENABLE flags.
        return getConfigState(CONFIG_ABILITY_QUERY);
    }

    ///是否有啼哭侦测
    public boolean isCryDetection() {
        return getConfigState(CONFIG_ENABLE_CRY_DETECTION);
    }

    public void setCryDetection(boolean isEnable) {
        setConfigState(CONFIG_ENABLE_CRY_DETECTION, isEnable);
    }

    public boolean isVideoSwitch() {
        return getConfigState(CONFIG_ENABLE_VIDEO_SWITCH);
    }

    public void setVideoSwitch(boolean isEnable) {
        setConfigState(CONFIG_ENABLE_VIDEO_SWITCH, isEnable);
    }

    public void setSummerTimeConfig(boolean on) {
        // This boolean is independent of the summer-time flag at config index 3, so setting one
        // does not change the other.
        this.summerTimeConfig = on;
    }

    public boolean isSummerTime() {
        return getConfigState(CONFIG_ENABLE_SUMMERTIME);
    }

    public boolean isSummerTimeConfig() {
        return summerTimeConfig;
    }

    public void setSummerTime(boolean isEnable) {
        setConfigState(CONFIG_ENABLE_SUMMERTIME, isEnable);
    }

    ///是否有镜像翻转
    public boolean isScreenFlip() {
        return getConfigState(CONFIG_ENABLE_SCREEN_FLIP);
    }

    public void setScreenFlip(boolean isEnable) {
        setConfigState(CONFIG_ENABLE_SCREEN_FLIP, isEnable);
    }

    public boolean isLedLightEnable() {
        return getConfigState(CONFIG_ENABLE_LED_LIGHT);
    }

    public void setLedLightEnable(boolean isEnable) {
        setConfigState(CONFIG_ENABLE_LED_LIGHT, isEnable);
    }

    public boolean isNeedTimeSync() {
        return getConfigState(CONFIG_ENABLE_NEED_TIME_SYNC);
    }

    public void setNeedTimeSync(boolean isEnable) {
        setConfigState(CONFIG_ENABLE_NEED_TIME_SYNC, isEnable);
    }

    public boolean isCurrentNetworkWired() {
        return isCurrentNetworkWired;
    }

    public void setCurrentNetworkWired(boolean currentNetworkWired) {
        isCurrentNetworkWired = currentNetworkWired;
    }

    public boolean getNotFisheyeDevice() {
        return isSetNotFisheyeDevice;
    }

    public void setNotFisheyeDevice(boolean notFisheyeDevice) {
        isSetNotFisheyeDevice = notFisheyeDevice;
    }

    public String getFisheyeDeviceModel() {
        return fisheyeDeviceModel;
    }

    public void setFisheyeDeviceModel(String fisheyeDeviceModel) {
        this.fisheyeDeviceModel = fisheyeDeviceModel;
    }

    public Integer getF1State() {
        return f1State;
    }

    /**
     * Takes a primitive and boxes it; getF1State returns null until this has been called once.
     */
    public void setF1State(int f1State) {
        this.f1State = f1State;
    }

    public boolean isHdrEnable() {
        return hdrState;
    }

    public void setHdrEnable(boolean hdrState) {
        this.hdrState = hdrState;
    }

    public boolean isLocalStorageEnable() {
        return getConfigState(CONFIG_ENABLE_LOCAL_STORAGE);
    }

    public void setLocalStorageEnable(boolean isEnable) {
        setConfigState(CONFIG_ENABLE_LOCAL_STORAGE, isEnable);
    }

    public Boolean getAudiocodec() {
        return audiocodec;
    }

    public void setAudiocodec(Boolean audiocodec) {
        this.audiocodec = audiocodec;
    }

    /**
     * Lazily creates an empty list, so callers can add to the result right away; the QvDevice
     * constructor relies on this.
     */
    public List<Channel> getChannelList() {
        if (channelList == null) {
            channelList = new ArrayList<>();
        }
        return channelList;
    }

    /**
     * Existing channels are deleted only when the old list is non-empty and its size differs.
     * Replacing 4 channels with 2 deletes and clears the old 4, replacing 4 with 4 just swaps the
     * list, and an empty old list is never deleted.
     */
    public void setChannelList(List<Channel> channelList) {
        int currentChannelListSize = getChannelList().size();
        int setNewChannelListSize = channelList.size();
        if (currentChannelListSize > 0 && currentChannelListSize != setNewChannelListSize) {
            deleteChannelList();
        }

        this.channelList = channelList;
    }

    /**
     * Returns true for an empty list. Otherwise it deletes every channel and then clears the list,
     * but the result holds only the last channel's delete outcome.
     */
    public boolean deleteChannelList() {
        long size = getChannelList().size();

        if (size <= 0) {
            return true;
        }

        boolean result = false;
        for (Channel channel : getChannelList()) {
            result = channel.delete();
        }

        getChannelList().clear();

        return result;
    }

    public String getKey() {
        // Joins add type and cid, for example addType 5 and cid "ABC" give "5_ABC", so the same
        // cid added in two ways gets two keys.
        return addType + "_" + getCid();
    }

    /**
     * Replaces a null name with an empty string and keeps it, so later reads, parseQvDevice and
     * the copy constructor never see null; several string getters below follow the same pattern.
     */
    public String getDevUserName() {
        if (null == this.devUserName) {
            this.devUserName = "";
        }
        return this.devUserName;
    }

    public void setDevUserName(String uname) {
        this.devUserName = uname;
    }

    public int getStreamPort() {
        return this.streamPort;
    }

    public void setStreamPort(int port) {
        this.streamPort = port;
    }

    public int getCgiPort() {
        return cgiPort;
    }

    public void setCgiPort(int cgiPort) {
        this.cgiPort = cgiPort;
    }

    public String getDeviceName() {
        // Unlike most string getters this does not store the empty string, so the field stays
        // null; because equals uses this getter, a null name and an empty name compare equal.
        if (null == this.deviceName) {
            return "";
        }
        return this.deviceName;
    }

    public void setDeviceName(String name) {
        this.deviceName = name;
    }

    public String getCid() {
        // Stores the empty string, so getKey and equals work even before a cid is set.
        if (null == this.cid) {
            this.cid = "";
        }

        return this.cid;
    }

    public void setCid(String uid) {
        this.cid = uid;
    }

    public String getDefaultOutAuthCode() {
        if (null == defaultOutAuthCode) defaultOutAuthCode = "";

        return defaultOutAuthCode;
    }

    public void setDefaultOutAuthCode(String defaultOutAuthCode) {
        this.defaultOutAuthCode = defaultOutAuthCode;
    }

    public String getAuthCode() {
        if (null == authCode) authCode = "";

        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getUnlockPassword() {
        return unlockPassword;
    }

    public void setUnlockPassword(String unlockPassword) {
        this.unlockPassword = unlockPassword;
    }

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public void setEncryptData(boolean encryptData) {
        isEncryptData = encryptData;
    }

    public boolean isEncryptData() {
        return isEncryptData;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public int getChannelNum() {
        // Sub-shared counting applies only to non-VDP shared devices when
        // AppConfig.IS_SUPPORT_SUB_SHARE is on. Without server attachment info, getSubChannelList
        // returns one synthetic entry, so such a device counts 1.
        if (!isVdpDevice() && AppConfig.IS_SUPPORT_SUB_SHARE && isShareDevice() && getSubChannelList().size() > 0) {
            return getSubChannelList().size();
        }
        // VDP devices count their channel objects; every other device returns the stored
        // channelNum, which the QvDevice constructor sets to at least 1.
        return isVdpDevice() ? getChannelList().size() : channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public int getCurrentChannel() {
        // Reads the first channel directly and expects the list to be non-empty, since get(0)
        // throws on an empty list.
        return this.getChannelList().get(0).getChannelNo();
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public SimpleDateFormat getSimpleDateFormat() {
        return simpleDateFormat;
    }

    public void setSimpleDateFormat(SimpleDateFormat simpleDateFormat) {
        this.simpleDateFormat = simpleDateFormat;
    }

    public boolean isLanAddType() {
        // LAN add (4) and LAN mode (3) are different add types; isLanConnect below also accepts IP
        // add (5).
        return this.addType == DEVICE_ADD_TYPE_LAN_ADD;
    }

    /**
     * 是否为局域网模式设备
     */
    public boolean isLocalMode() {
        return this.addType == DEVICE_ADD_TYPE_LAN;
    }

    public boolean isLanConnect() {
        return isLocalMode() || isLanAddType() || addType == DEVICE_ADD_TYPE_IP_ADD;
    }

    public boolean isBindDevice() {
        // A device counts as bound when it was added in LAN mode or by LAN add, or when its
        // bind-to-server property flag is set.
        return isLocalMode() || isBingToSever() || isLanAddType();
    }

    public int getShareNum() {
        return this.shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getShareLimits() {
        return shareLimits;
    }

    public void setShareLimits(int shareLimits) {
        this.shareLimits = shareLimits;
    }

    public String getAccountId() {
        if (null == this.accountId) {
            this.accountId = "";
        }
        return this.accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getMemoName() {
        if (null == this.memoName) {
            this.memoName = "";
        }
        return this.memoName;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public int getIsDefaultOutAuthCode() {
        return this.isDefaultOutAuthCode;
    }

    public void setIsDefaultOutAuthCode(int isDefaultOutAuthCode) {
        this.isDefaultOutAuthCode = isDefaultOutAuthCode;
    }

    ///设备在线状态
    @SdkStatus.DevOnlineState
    public int getDevOnlineState() {
        return this.devOnlineState;
    }

    public void setDevOnlineState(@SdkStatus.DevOnlineState int devOnlineState) {
        this.devOnlineState = devOnlineState;
    }

    public void setAlarmState(long alarmState) {
        this.alarmState = alarmState;
    }

    ///根据IPC支持的能力集生成一个bean
    public DeviceAbility getDeviceAbility() {
        // Built on first use from cid and the current transparent base data, then cached until
        // resetAbilityInfo clears it.
        if (null == deviceAbility) {
            deviceAbility = new DeviceAbility(new QvDeviceAbility(this.cid, this.transparentBaseData));
        }
        // Keeps the cached ability in step with later base-data changes. An empty base data string
        // never overwrites data the ability already holds.
        if (!TextUtils.isEmpty(this.transparentBaseData) && !transparentBaseData.equals(deviceAbility.getQvDeviceAbility().getData())) {
            deviceAbility.getQvDeviceAbility().setData(this.transparentBaseData);
        }

        return deviceAbility;
    }

    public void setDeviceAbility(DeviceAbility deviceAbility) {
        this.deviceAbility = deviceAbility;
    }

    public DevicePermissionInfo getDevicePermissionInfo() {
        // Built once from the stored permission string for shared devices, or from the fixed
        // string "9999" for all others. The cached value remains until resetDevicePermissionInfo
        // clears it.
        if (devicePermissionInfo == null) {
            devicePermissionInfo = new DevicePermissionInfo(isShareDevice() ? this.permission : "9999");
        }
        return this.devicePermissionInfo;
    }

    public void setDevicePermissionInfo(DevicePermissionInfo info) {
        this.devicePermissionInfo = info;
    }

    public QvDeviceOnlineStatus getStatus() {
        return status;
    }

    public void setStatus(QvDeviceOnlineStatus p2pStatus) {
        // Always stores the raw status, but updates showStatus only for codes of 0 or more, so a
        // negative code leaves the last display status in place.
        this.status = p2pStatus;
        if (p2pStatus.getStatus() >= 0) {
            showStatus = p2pStatus.getStatus();
        }
    }

    public int getShowStatus() {
        return this.showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public String getTransparentBaseData() {
        if (null == this.transparentBaseData) {
            this.transparentBaseData = "";
        }
        return this.transparentBaseData;
    }

    public void setTransparentBaseData(String transparentBaseData) {
        this.transparentBaseData = transparentBaseData;
    }

    public int getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(int deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getType() {
        if (null == this.type) {
            this.type = "";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMotionDetectionSensitivity() {
        return motionDetectionSensitivity;
    }

    public void setMotionDetectionSensitivity(int motionDetectionSensitivity) {
        this.motionDetectionSensitivity = motionDetectionSensitivity;
    }

    public String getMotionDetectionRange() {
        return motionDetectionRange;
    }

    public void setMotionDetectionRange(String motionDetectionRange) {
        this.motionDetectionRange = motionDetectionRange;
    }

    public int getCrySensitivity() {
        return crySensitivity;
    }

    public void setCrySensitivity(int crySensitivity) {
        this.crySensitivity = crySensitivity;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String version) {
        this.currentVersion = version;
    }

    public String getCurrentVersionReleaseTime() {
        return currentVersionReleaseTime;
    }

    public void setCurrentVersionReleaseTime(String version) {
        this.currentVersionReleaseTime = version;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String version) {
        this.latestVersion = version;
    }

    public String getLatestVersionReleaseTime() {
        return latestVersionReleaseTime;
    }

    public void setLatestVersionReleaseTime(String version) {
        this.latestVersionReleaseTime = version;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(int status) {
        this.upgradeStatus = status;
    }

    public boolean supportDownloadRemoteVideo() {
        // True for every model other than VSU; a VSU device needs the record-download ability.
        return getDeviceAbility().isSupportRecordDownload() || getDeviceModel() != DEVICE_MODEL_VSU;
    }

    public boolean isBatterDevice() {
        // May create and cache the ability object as a side effect through getDeviceAbility.
        return this.getDeviceAbility().isSupportBatter();
    }

    public String getWeekdays() {
        if (null == this.weekdays) {
            this.weekdays = "";
        }
        return this.weekdays;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    public String getPeriods() {
        if (null == this.periods) {
            this.periods = "";
        }
        return this.periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getPermission() {
        if (null == this.permission) {
            this.permission = "";
        }
        return this.permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getUserId() {
        if (null == this.userId) {
            this.userId = "";
        }
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIp() {
        if (null == this.ip) {
            this.ip = "";
        }
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDevPassword() {
        if (null == this.devPassword) {
            this.devPassword = "";
        }
        return this.devPassword;
    }

    public void setDevPassword(String password) {
        this.devPassword = password;
    }

    public boolean isIpAdd() {
        return this.addType == DEVICE_ADD_TYPE_IP_ADD;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public String getSdCardState() {
        if (null == this.sdCardState) {
            this.sdCardState = "";
        }
        return sdCardState;
    }

    public void setSdCardState(String sdCardState) {
        this.sdCardState = sdCardState;
    }

    public int getTfCardId() {
        return tfCardId;
    }

    public void setTfCardId(int tfCardId) {
        this.tfCardId = tfCardId;
    }

    public int getVideoProgram() {
        return videoProgram;
    }

    public int getInfraredLightMode() {
        return infraredLightMode;
    }

    public void setVideoProgram(int videoProgram) {
        this.videoProgram = videoProgram;
    }

    public void setInfraredLightMode(int infraredLightMode) {
        this.infraredLightMode = infraredLightMode;
    }


    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public List<QvDeviceVideoProgramInfo> getVideoProgramInfo() {
        return videoProgramInfo;
    }

    public void setVideoProgramInfo(List<QvDeviceVideoProgramInfo> videoProgramInfo) {
        this.videoProgramInfo = videoProgramInfo;
    }

    public List<QvDeviceAlarmProgramInfo> getAlarmProgramInfo() {
        if (this.alarmProgramInfo == null) {
            this.alarmProgramInfo = new ArrayList<>();
        }
        return alarmProgramInfo;
    }

    public void setAlarmProgramInfo(List<QvDeviceAlarmProgramInfo> alarmProgramInfo) {
        this.alarmProgramInfo = alarmProgramInfo;
    }

    public String getSsid() {
        if (null == this.ssid) {
            this.ssid = "";
        }
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getScreenInfo() {
        return this.screenInfo;
    }

    public void setScreenInfo(String screenInfo) {
        this.screenInfo = screenInfo;

    }

    public String getScreenPlaybackInfo() {
        return this.screenPlaybackInfo;
    }

    public void setScreenPlaybackInfo(String screenPlaybackInfo) {
        this.screenPlaybackInfo = screenPlaybackInfo;

    }

    public boolean isOpenStatus() {
        return this.openStatus;
    }

    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }

    public String getChannelsInfo() {
        return this.channelsInfo;
    }

    public void setChannelsInfo(String channelsInfo) {
        this.channelsInfo = channelsInfo;
    }

    public void setAttachmentShowInfo(String channelsInfo) {
        this.channelsInfo = channelsInfo;
    }

    public QvNetworkConfigInfo getNetworkConfigInfo() {
        return networkConfigInfo;
    }

    public void setNetworkConfigInfo(QvNetworkConfigInfo networkConfigInfo) {
        this.networkConfigInfo = networkConfigInfo;
    }

    public Networkmode getNetworkmode() {
        return networkmode;
    }

    public void setNetworkmode(Networkmode networkmode) {
        this.networkmode = networkmode;
    }

    public long getDeviceConfigState() {
        return deviceConfigState;
    }

    public void setDeviceConfigState(long state) {
        this.deviceConfigState = state;
    }

    public Long getDeviceSwitchState() {
        return this.deviceSwitchState;
    }

    public void setDeviceSwitchState(Long deviceSwitchState) {
        this.deviceSwitchState = deviceSwitchState;
    }

    public String getAttachmentShowInfo() {
        return this.channelsInfo;
    }

    public String getServiceAttachmentShowInfo() {
        return this.attachmentShowInfo;
    }

    public void setServiceAttachmentShowInfo(String attachmentShowInfo) {
        this.attachmentShowInfo = attachmentShowInfo;
    }

    public void setBatterInfo(DeviceBatterInfo batterInfo) {
        this.batterInfo = batterInfo;
    }

    public DeviceBatterInfo getBatterInfo() {
        // Looks in the cache first, then the database by cid, and finally creates an empty record
        // tagged with the cid; the new record is cached but not stored.
        if (batterInfo == null) {
            batterInfo = AppDatabase.getBatterInfo(cid);
            if (batterInfo == null) {
                batterInfo = new DeviceBatterInfo();
                batterInfo.setUid(cid);
            }
        }
        return batterInfo;
    }

    public void resetBatterInfo() {
        // Reloads from the database and may store null, in which case the next getBatterInfo
        // queries again and falls back to a new record.
        this.batterInfo = AppDatabase.getBatterInfo(this.cid);
    }

    public Long getNo() {
        return this.no;
    }

    public void setNo(Long no) {
        this.no = no;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public Integer getDeviceBindState() {
        return deviceBindState;
    }

    public void setDeviceBindState(Integer deviceBindState) {
        this.deviceBindState = deviceBindState;
    }

    public boolean isFishDevice() {
        // Needs a VSU model, more than one channel, an IPC category from 6 to 10 and no multi-IPC
        // category, and excludes IP-added devices with exactly 2 channels. For example, a VSU
        // device in category 7 with 4 channels is a fisheye device; the same device IP-added with
        // 2 channels is not.
        return !isMultiIpcDevice() && (getChannelNum() != 2 || !isIpAdd()) && getDeviceModel() == DEVICE_MODEL_VSU && getChannelNum() > 1 && isIpcForCategory();
    }

    public boolean isIpcForCategory() {
        // True only for categories 6 to 10; a null category gives false.
        return getDeviceCategory() != null && (getDeviceCategory().intValue() == 6 || getDeviceCategory().intValue() == 7
                || getDeviceCategory().intValue() == 8 || getDeviceCategory().intValue() == 9
                || getDeviceCategory().intValue() == 10);
    }

    public boolean isIpcDevice() {
        // A single-channel VSU device that is neither NVR, UVR nor multi-IPC counts as IPC, and so
        // does any device whose category is 6 to 10, whatever its model or channel count.
        return (getDeviceModel() == DEVICE_MODEL_VSU && getChannelNum() == 1 && (!isNvrDevice() && !isUvrDevice() && !isMultiIpcDevice())) ||
                isIpcForCategory();
    }

    public boolean isXvrDevice() {
        // Category 5 or 11 counts as XVR; these are the same codes isUvrDevice and isNvrDevice
        // test one by one.
        return deviceCategory != null && (deviceCategory.intValue() == 5 || deviceCategory.intValue() == 11);
    }

    public boolean isUvrDevice() {
        return getDeviceCategory().intValue() == 5;
    }

    public boolean isNvrDevice() {
        return (getDeviceCategory().intValue() == 11);
    }

    public boolean isMultiIotForCategory() {
        // Categories 15 and 14 mark the multi-IOT and multi-IPC groups; both checks give false for
        // a null category.
        return getDeviceCategory() != null && getDeviceCategory().intValue() == 15;
    }

    public boolean isMultiIpcForCategory() {
        return getDeviceCategory() != null && getDeviceCategory().intValue() == 14;
    }

    public boolean isMultiIpcDevice() {
        // The multi-IPC category alone is not enough; the model must also be VSU.
        return getDeviceModel() == DEVICE_MODEL_VSU && isMultiIpcForCategory();
    }

    public boolean isIpcOrIotOrFishEyeNoAttachDevice() {
        // Shared devices also pass when their share mode is exactly "whole"; an empty or null
        // share mode falls back to the device-kind and attachment-ability test.
        if (isShareDevice()) {
            return ((isIpcDevice() || isIotDevice() || isFishDevice()) && !getDeviceAbility().isSupportAttachmentInfo())
                    || isVdpDevice()
                    || !TextUtils.isEmpty(shareMode) && shareMode.equals("whole");
        } else {
            return ((isIpcDevice() || isIotDevice() || isFishDevice()) && !getDeviceAbility().isSupportAttachmentInfo())
                    || isVdpDevice();
        }
    }

    public boolean isIpOrBindToServer() {
        // Wider than isBindDevice, which leaves out IP-added devices.
        return isLocalMode() || isBingToSever() || isLanAddType() || isIpAdd();
    }

    public boolean isIpcOrIotOrFishEyeOrVdpDevice() {
        return isIpcDevice() || isIotDevice() || isFishDevice() || isVdpDevice();
    }

    public boolean isIpsDevice() {
        return getDeviceModel() == DEVICE_MODEL_VSU && getDeviceCategory().intValue() == 16;
    }

    public int getDeviceCameraNum() {
        // With no server attachment info the device reports one camera and zero CCTV channels.
        return getDeviceServiceAttachmentInfo() != null ? getDeviceServiceAttachmentInfo().getDeviceCameraNum() : 1;
    }

    public int getDeviceCctvNum() {
        return getDeviceServiceAttachmentInfo() != null ? getDeviceServiceAttachmentInfo().getDeviceCctvNum() : 0;
    }

    public List<String> getLinkList() {
        return linkList;
    }

    public void setLinkList(List<String> linkList) {
        this.linkList = linkList;
    }

    public QvAlarmConfig getHumanDetectionAlarmConfig() {
        return humanDetectionAlarmConfig;
    }

    public void setHumanDetectionAlarmConfig(QvAlarmConfig humanDetectionAlarmConfig) {
        this.humanDetectionAlarmConfig = humanDetectionAlarmConfig;
    }

    public QvAlarmConfig getMotionAlarmConfig() {
        return motionAlarmConfig;
    }

    public void setMotionAlarmConfig(QvAlarmConfig motionAlarmConfig) {
        this.motionAlarmConfig = motionAlarmConfig;
    }

    public boolean isAlarmOpenSwitch() {
        return alarmOpenSwitch;
    }

    public void setAlarmOpenSwitch(boolean alarmOpenSwitch) {
        this.alarmOpenSwitch = alarmOpenSwitch;
    }

    public boolean isTelegramAlarmOpenSwitch() {
        return telegramAlarmOpenSwitch;
    }

    public void setTelegramAlarmOpenSwitch(boolean telegramAlarmOpenSwitch) {
        this.telegramAlarmOpenSwitch = telegramAlarmOpenSwitch;
    }

    public String telegramAlarmOpenId() {
        return telegramAlarmOpenSwitchId;
    }

    public void setTelegramAlarmOpenSwitchId(String telegramAlarmOpenSwitchId) {
        this.telegramAlarmOpenSwitchId = telegramAlarmOpenSwitchId;
    }

    public Integer getDeviceCategory() {

        return deviceCategory;
    }

    public void setDeviceCategory(Integer deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public int getCurrentShowChannel() {
        // currentChannelNo of -1 means no channel was picked, so the first channel's number is
        // shown; with an empty channel list the -1 is returned as is.
        if (getCurrentChannelNo() == -1 && getChannelList().size() > 0) {
            return getChannelList().get(0).getChannelNo();
        }
        return getCurrentChannelNo();
    }

    public int getCurrentChannelNo() {
        return currentChannelNo;
    }

    public void setCurrentChannelNo(int currentChannelNo) {
        this.currentChannelNo = currentChannelNo;
    }

    public void setDirectSwitch(boolean directSwitch) {
        isDirectSwitch = directSwitch;
    }

    public boolean isDirectSwitch() {
        return isDirectSwitch;
    }

    public String getShowCid() {
        // IP-added cids drop everything from the last underscore onward, so "abc_def_1" shows as
        // "abc_def"; other cids are shown whole.
        if (isIpAdd() && getCid().contains("_")) {
            return getCid().substring(0, getCid().lastIndexOf("_"));
        }
        return getCid();
    }

    public String getIpAddUid() {
        return this.ipAddUid;
    }

    public void setIpAddUid(String pppUid) {
        this.ipAddUid = pppUid;
    }

    public String getIsSupportConfig() {
        return this.isSupportConfig;
    }

    public void setIsSupportConfig(String isSupportConfig) {
        this.isSupportConfig = isSupportConfig;
    }

    public boolean isVerticalShowType() {
        return this.getSwitchState(DEVICE_SWITCH_STATE_DEVICE_SHOW_TYPE);
    }

    public void setVerticalShowType(boolean isVertical) {
        this.setSwitchState(DEVICE_SWITCH_STATE_DEVICE_SHOW_TYPE, isVertical);
    }

    public int getPlaybackStream() {
        // One flag stands for two stream values: cleared reads as 1, set reads as 2.
        boolean isFILE = this.getSwitchState(DEVICE_SWITCH_STATE_PLAYBACK_STREAM);
        return isFILE ? 2 : 1;
    }

    public void setPlaybackStream(int stream) {
        // Any value other than 1 sets the flag, so setPlaybackStream(3) reads back as 2.
        this.setSwitchState(DEVICE_SWITCH_STATE_PLAYBACK_STREAM, stream != 1);
    }

    public int getTalkMode() {
        // A set flag means full duplex; a cleared flag, including a null switch long, means
        // push-to-talk.
        if (this.getSwitchState(DEVICE_SWITCH_STATE_TALK_MODE_FULL_DUPLEX)) {
            return MODE_TALK_FULL_DUPLEX;
        }

        return MODE_TALK_PUSH;
    }

    public void setTalkMode(int mode) {
        this.setSwitchState(DEVICE_SWITCH_STATE_TALK_MODE_FULL_DUPLEX, mode == MODE_TALK_FULL_DUPLEX);
    }

    public int getPreviewStream() {
        // A stored 0, or a null switch long, reads as stream 2; any other stored value is returned
        // unchanged.
        int stream = getSwitchState(DEVICE_SWITCH_STATE_PREVIEW_STREAM, 2);
        return stream == 0 ? 2 : stream;
    }

    public void setPreviewStream(int stream) {
        // Stores the value as given, so storing 0 reads back as 2 through getPreviewStream.
        setSwitchState(DEVICE_SWITCH_STATE_PREVIEW_STREAM, 2, stream);
    }

    public boolean isSupportAlarm() {
        // In no-login mode HS cloud devices get no alarm support; otherwise only IP-added devices
        // are excluded.
        if (AppVariate.isNoLoginMode() && isHsCloudDevice()){
            return false;
        }

        return !isIpAdd();
    }

    public boolean isAcceptShare() {
        // A share status of -1, the field default, counts as accepted together with 1.
        return (getShareStatus() == -1 || getShareStatus() == 1);
    }

    public boolean isShareDevice() {
        return isFromShare();
    }

    public boolean isBindOrAcceptShare() {
        // Devices that were not shared always pass; shared ones need an accepted share status.
        return !isFromShare() || isAcceptShare();
    }

    public boolean isSubShareDevice() {
        // Sub-sharing needs the share flag plus a share mode of exactly "subdev".
        return isShareDevice() && "subdev".equals(getShareMode());
    }

    public String getTvChannel() {
        return tvChannel;
    }

    public void setTvChannel(String tvChannel) {
        this.tvChannel = tvChannel;
    }

    public Integer getDisarm() {
        return Disarm;
    }

    public void setAudioSet(Integer AudioSet) {
        this.AudioSet = AudioSet;
    }

    public Integer getAudioSet() {
        return AudioSet;
    }

    public void setDisarm(Integer disarm) {
        Disarm = disarm;
    }

    public Integer getDotxState() {
        return dotxState;
    }

    public void setDotxState(Integer dotxState) {
        this.dotxState = dotxState;
    }

    public boolean isDeviceCallEnable() {
        return deviceCallState;
    }

    public void setDeviceCallEnable(boolean state) {
        this.deviceCallState = state;
    }

    public boolean isDeviceManualPrivacyModeState() {
        return deviceManualPrivacyModeState;
    }

    public void setDeviceManualPrivacyModeState(boolean deviceManualPrivacyModeState) {
        this.deviceManualPrivacyModeState = deviceManualPrivacyModeState;
    }


    public List<SubChannel> getShowSubChannelList() {
        return showSubChannel;
    }

    public void setShowSubChannel(List<SubChannel> showSubChannel) {
        this.showSubChannel = showSubChannel;
    }

    public List<SubChannel> getSubChannelList() {
        // Without server attachment info a new single-entry list with id 1 and an empty code is
        // built on every call, so changes made to it are not kept.
        if (getDeviceServiceAttachmentInfo() == null) {
            List<SubChannel> subChannelList = new ArrayList<>();
            SubDeviceBean subDeviceBean = new SubDeviceBean();
            subDeviceBean.setUid(cid);
            subDeviceBean.setId(1);
            subDeviceBean.setCode("");
            SubChannel subDevice = new SubChannel(subDeviceBean);
            // Attaches the device that DeviceManager holds for this cid, which need not be this
            // object.
            subDevice.setDevice(DeviceManager.getDevice(cid));
            subChannelList.add(subDevice);
            return subChannelList;
        } else {
            return getDeviceServiceAttachmentInfo().getChannelList();
        }
    }

    public boolean isHumanTrace() {
        return getConfigState(CONFIG_ENABLE_HUMAN_TRACE);
    }

    public void setHumanTrace(boolean isEnable) {
        setConfigState(CONFIG_ENABLE_HUMAN_TRACE, isEnable);
    }

    public boolean isHumanDetection() {
        return getConfigState(CONFIG_ENABLE_HUMAN_DETECTION);
    }

    public void setHumanDetection(boolean isEnable) {
        setConfigState(CONFIG_ENABLE_HUMAN_DETECTION, isEnable);
    }

    public String getShareMode() {
        return shareMode;
    }

    public void setShareMode(String shareMode) {
        this.shareMode = shareMode;
    }

    public boolean isDefaultAuthCode() {
        // Returns false when either code is empty; otherwise both are encoded with QvEncrypt and
        // the encoded default must end with the encoded auth code.
        if (TextUtils.isEmpty(defaultOutAuthCode) || TextUtils.isEmpty(authCode)) {
            return false;
        }
        return QvEncrypt.EncodeDevicePassword(defaultOutAuthCode).endsWith(QvEncrypt.EncodeDevicePassword(authCode));
    }

    public boolean isDefaultUnlockPassword() {
        if (TextUtils.isEmpty(defaultOutAuthCode) || TextUtils.isEmpty(unlockPassword)) {
            return false;
        }

        return QvEncrypt.EncodeDevicePassword(defaultOutAuthCode).endsWith(QvEncrypt.EncodeDevicePassword(unlockPassword));
    }

    public long getAlarmState() {
        return this.alarmState;
    }

    public void setDeviceAlarmState(DeviceAlarmState deviceAlarmState) {
        // Copies the data into the existing alarm state object, created lazily if needed, instead
        // of replacing it, and mirrors the same value into alarmState.
        getDeviceAlarmState().setData(deviceAlarmState.getData());
        setAlarmState(deviceAlarmState.getData());
    }

    public DeviceAlarmState getDeviceAlarmState() {
        // Built from the current alarmState on first use and kept afterwards, so later
        // setAlarmState calls do not reach it; setDeviceAlarmState updates both.
        if (deviceAlarmState == null) {
            deviceAlarmState = new DeviceAlarmState(this, alarmState);
        }
        return deviceAlarmState;
    }

    public String getDeviceType() {
        if (null == this.deviceType) {
            this.deviceType = "";
        }
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isDeviceSwitchStateBiologicalUnlock() {
        return getSwitchState(DEVICE_SWITCH_STATE_BIOLOGICAL_UNLOCK);
    }

    public boolean isDeviceSwitchStateNoPasswordUnlock() {
        return getSwitchState(DEVICE_SWITCH_STATE_NO_PASSWORD_UNLOCK);
    }

    public void setDeviceSwitchStateBiologicalUnlock(boolean state) {
        setSwitchState(DEVICE_SWITCH_STATE_BIOLOGICAL_UNLOCK, state);
    }

    public void setDeviceSwitchStateNoPasswordUnlock(boolean state) {
        setSwitchState(DEVICE_SWITCH_STATE_NO_PASSWORD_UNLOCK, state);
    }

    public Long getDevicePropertyStatus() {
        return this.devicePropertyStatus;
    }

    public void setDevicePropertyStatus(Long devicePropertyStatus) {
        this.devicePropertyStatus = devicePropertyStatus;
    }

    public boolean isQuickUnlock() {
        // True when either the no-password flag at switch index 30 or the biological flag at index
        // 31 is set.
        return isDeviceSwitchStateNoPasswordUnlock() || isDeviceSwitchStateBiologicalUnlock();
    }

    public String getLanModeId() {
        return lanModeId;
    }

    public void setLanModeId(String lanModeId) {
        this.lanModeId = lanModeId;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getGateWay() {
        return gateWay;
    }

    public void setGateWay(String gateWay) {
        this.gateWay = gateWay;
    }

    public boolean isBingToSever() {
        return getProperty(PROPERTY_IS_BIND_TO_SERVICE);
    }

    public void setBingToSever(boolean value) {
        setProperty(PROPERTY_IS_BIND_TO_SERVICE, value);
    }

    public int getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(int value) {
        httpPort = value;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public void setHttpsPort(int value) {
        httpsPort = value;
    }

    public boolean isFromShare() {
        return getProperty(PROPERTY_IS_FROM_SHARE);
    }

    public void setFromShare(boolean value) {
        setProperty(PROPERTY_IS_FROM_SHARE, value);
    }

    public boolean isSupportDirectConn() {
        return isSupportDirectConn;
    }

    public void setSupportDirectConn(boolean supportDirectConn) {
        this.isSupportDirectConn = supportDirectConn;
    }

    public DeviceAttachmentInfo getDeviceAttachmentInfo() {
        return deviceAttachmentInfo;
    }

    public void setDeviceAttachmentInfo(DeviceAttachmentInfo deviceAttachmentInfo) {
        this.deviceAttachmentInfo = deviceAttachmentInfo;
    }

    public int getShareStatus() {
        return this.shareStatus;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public boolean isShowRightArrow() {
        return isShowRightArrow;
    }

    public void setShowRightArrow(boolean showRightArrow) {
        isShowRightArrow = showRightArrow;
    }

    public DeviceAttachmentInfo getDeviceServiceAttachmentInfo() {
        return deviceServiceAttachmentInfo;
    }

    public void setDeviceServiceAttachmentInfo(DeviceAttachmentInfo deviceServiceAttachmentInfo) {
        this.deviceServiceAttachmentInfo = deviceServiceAttachmentInfo;
    }

    public void resetServiceDeviceAttachmentInfo() {
        this.deviceServiceAttachmentInfo = null;
    }

    public boolean isConnectInner() {
        return isConnectInner;
    }

    public void setConnectInner(boolean haveInnerIps) {
        isConnectInner = haveInnerIps;
    }

    public void resetAbilityInfo() {
        this.deviceAbility = null;
    }

    public void resetDevicePermissionInfo() {
        // Sub-shared devices reset permissions on each sub channel and skip null entries, while
        // the device-level cached info is kept. Every other device drops its cached info so
        // getDevicePermissionInfo rebuilds it.
        if (isSubShareDevice()) {
            for (SubChannel subChannel : getSubChannelList()) {
                if (subChannel != null) {
                    subChannel.resetSubDevicePermissionInfo();
                }
            }
        } else {
            this.devicePermissionInfo = null;
        }
    }

    public void resetDeviceAttachmentInfo() {
        this.deviceAttachmentInfo = null;
    }

    public boolean isHaveMultiChannel() {
        // Either more than one channel object or a reported channel count above 1 makes the device
        // multi-channel.
        return getChannelList().size() > 1 || getChannelNum() > 1;
    }

    public int getNotshowcloud() {
        return notshowcloud;
    }

    public void setNotshowcloud(int notshowcloud) {
        this.notshowcloud = notshowcloud;
    }

    public boolean isIpSpeakDeviceTalk() {
        return isIpSpeakDeviceTalk;
    }

    public void setIpSpeakDeviceTalk(boolean ipSpeakDeviceTalk) {
        isIpSpeakDeviceTalk = ipSpeakDeviceTalk;
    }

    public boolean isSwitchPermission() {
        return switchPermission;
    }

    public void setSwitchPermission(boolean switchPermission) {
        this.switchPermission = switchPermission;
    }

    public boolean isQvSingleChannelDevice() {
        // Excludes HS cloud devices before running the single-channel check.
        return !isHsCloudDevice() && isSingleChannelDevice();
    }

    public boolean isQvCloudDevice() {
        return cloudType == Device.CLOUD_TYPE_QV;
    }

    /**
     * 判断当前是否单通道设备。
     *
     * @return true - 单通道设备
     */
    public boolean isSingleChannelDevice() {
        // For QV cloud devices, a non-multi IOT model is always single-channel, and categories 11
        // and 5 are never single-channel.
        if (isQvCloudDevice()) {
            if (deviceModel == Device.DEVICE_MODEL_IOT && !isMultiIotForCategory()) {
                return true;
            }

            if (getDeviceCategory().intValue() == 11 || getDeviceCategory().intValue() == 5) {
                return false;
            }
        }

        // Server attachment channels decide when at least one exists: one channel means single,
        // two or more mean multi. An empty list falls through to the checks below.
        if (deviceServiceAttachmentInfo != null) {
            int deviceModeCount = deviceServiceAttachmentInfo.getChannelList().size();
            if (deviceModeCount >= 1) {
                return deviceModeCount == 1;
            }
        }

        // Falls back to the stored count or the channel list size; either being 1 is enough.
        return channelNum == 1 || getChannelList().size() == 1;
    }

    public QvDevice parseQvDevice() {
        // Copies the connection fields into a new QvDevice. Name, cid and ip are read from the raw
        // fields and may be null, while user name, password, model and base data go through
        // getters that turn null into an empty string.
        QvDevice qvDevice = new QvDevice();
        qvDevice.setDevName(this.deviceName);
        qvDevice.setUmid(this.cid);
        qvDevice.setUsername(getDevUserName());
        qvDevice.setPassword(getDevPassword());
        qvDevice.setIp(this.ip);
        qvDevice.setPort(this.streamPort);
        qvDevice.setCgiPort(this.cgiPort);
        qvDevice.setAuthCode(this.authCode);
        // Local mode is derived from the IP-add type, the reverse of the QvDevice constructor,
        // which sets that add type from local mode.
        qvDevice.setLocalMode(this.isIpAdd());
        qvDevice.setCloudType(this.cloudType);
        qvDevice.setChannelNum(this.channelNum);
        qvDevice.setModel(getDeviceType());
        qvDevice.setTransparentBasedata(getTransparentBaseData());
        qvDevice.setHttpPort(this.httpPort);
        qvDevice.setHttpsPort(this.httpsPort);
        qvDevice.setDerectMode(isSupportDirectConn);
        return qvDevice;
    }

    public SubChannel generateZeroSubChannel() {
        // Builds a fixed channel with id 0 and code "cctv_0", enabled and visible with video but
        // no talk. It carries the device password and is named after the device with a ":zero"
        // suffix.
        SubChannel zeroSubChannel = new SubChannel(this);
        zeroSubChannel.setCode("cctv_0");
        zeroSubChannel.setName(deviceName + ":zero");
        zeroSubChannel.setId(0);
        zeroSubChannel.setType(0);
        zeroSubChannel.setSubType(1);
        zeroSubChannel.setEnable(true);
        zeroSubChannel.setVisibility(true);
        zeroSubChannel.setSource(0);
        zeroSubChannel.setPassword(devPassword);
        zeroSubChannel.setTalkEnable(false);
        zeroSubChannel.setVideoEnable(true);
        zeroSubChannel.setCctvType(3);
        zeroSubChannel.setPreviewStream(1);
        return zeroSubChannel;
    }

    public SubChannel generateAlarmInSubChannel() {
        SubChannel subChannel = new SubChannel(this);
        // The name joins the device name and a localized string resource; unlike the zero channel,
        // no id, code or password is set.
        subChannel.setName(deviceName + ":" + QvBaseApp.getInstance().getString(R.string.taltalia_key_AlarmInput));
        subChannel.setType(0);
        subChannel.setSubType(7);
        subChannel.setEnable(true);
        subChannel.setVisibility(true);
        subChannel.setSource(0);
        return subChannel;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so null strings appear as null instead of the empty strings the
        // getters substitute.
        return "Device{" +
                "no=" + no +
                ", cid='" + cid + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", transparentBaseData='" + transparentBaseData + '\'' +
                ", defaultOutAuthCode='" + defaultOutAuthCode + '\'' +
                ", deviceModel=" + deviceModel +
                ", authCode='" + authCode + '\'' +
                ", unlockPassword='" + unlockPassword + '\'' +
                ", screenInfo='" + screenInfo + '\'' +
                ", screenPlaybackInfo='" + screenPlaybackInfo + '\'' +
                ", deviceAlarmState=" + deviceAlarmState +
                ", channelsInfo='" + channelsInfo + '\'' +
                ", attachmentShowInfo='" + attachmentShowInfo + '\'' +
                ", deviceCategory=" + deviceCategory +
                ", permission='" + permission + '\'' +
                ", cloudType=" + cloudType +
                ", userId='" + userId + '\'' +
                ", devicePropertyStatus=" + devicePropertyStatus +
                ", deviceConfigState=" + deviceConfigState +
                ", deviceSwitchState=" + deviceSwitchState +
                ", addType=" + addType +
                ", weekdays='" + weekdays + '\'' +
                ", periods='" + periods + '\'' +
                ", ip='" + ip + '\'' +
                ", devUserName='" + devUserName + '\'' +
                ", streamPort=" + streamPort +
                ", cgiPort=" + cgiPort +
                ", devPassword='" + devPassword + '\'' +
                ", devOnlineState=" + devOnlineState +
                ", isDefaultOutAuthCode=" + isDefaultOutAuthCode +
                ", shareNum=" + shareNum +
                ", shareLimits=" + shareLimits +
                ", accountId='" + accountId + '\'' +
                ", channelNum=" + channelNum +
                ", memoName='" + memoName + '\'' +
                ", shareStatus=" + shareStatus +
                ", channelList=" + channelList +
                ", isEncryptData=" + isEncryptData +
                ", deviceAbility=" + deviceAbility +
                ", devicePermissionInfo=" + devicePermissionInfo +
                ", status=" + status +
                ", showStatus=" + showStatus +
                ", type='" + type + '\'' +
                ", motionDetectionSensitivity=" + motionDetectionSensitivity +
                ", motionDetectionRange='" + motionDetectionRange + '\'' +
                ", crySensitivity=" + crySensitivity +
                ", mac='" + mac + '\'' +
                ", currentVersion='" + currentVersion + '\'' +
                ", currentVersionReleaseTime='" + currentVersionReleaseTime + '\'' +
                ", latestVersion='" + latestVersion + '\'' +
                ", latestVersionReleaseTime='" + latestVersionReleaseTime + '\'' +
                ", upgradeStatus=" + upgradeStatus +
                ", timeZone='" + timeZone + '\'' +
                ", sdCardState='" + sdCardState + '\'' +
                ", tfCardId=" + tfCardId +
                ", videoProgram=" + videoProgram +
                ", videoProgramInfo=" + videoProgramInfo +
                ", alarmProgramInfo=" + alarmProgramInfo +
                ", ssid='" + ssid + '\'' +
                ", rssi=" + rssi +
                ", networkConfigInfo=" + networkConfigInfo +
                ", infraredLightMode=" + infraredLightMode +
                ", isConnectInner=" + isConnectInner +
                ", batterInfo=" + batterInfo +
                ", smartSwitchInfo=" + smartSwitchInfo +
                ", lanModeId='" + lanModeId + '\'' +
                ", mask='" + mask + '\'' +
                ", gateWay='" + gateWay + '\'' +
                ", httpPort=" + httpPort +
                ", httpsPort=" + httpsPort +
                ", isSupportDirectConn=" + isSupportDirectConn +
                ", deviceAttachmentInfo=" + deviceAttachmentInfo +
                ", deviceServiceAttachmentInfo=" + deviceServiceAttachmentInfo +
                ", shareMode='" + shareMode + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        // Two devices are equal when cid, add type and name all match; the getters make null and
        // empty cids and names compare equal.
        if (obj instanceof Device) {
            Device temp = (Device) obj;
            if (this.getCid().equals(temp.getCid()) && this.addType == temp.getAddType() && this.getDeviceName().equals(temp.getDeviceName())) {
                return true;
            }
        }
        return false;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    @Override
    public TypeEnum getItemType() {
        return TypeEnum.TYPE_PARENT;
    }

    public QvDeviceSmartSwitchInfo getSmartSwitchInfo() {
        return smartSwitchInfo;
    }

    public void setSmartSwitchInfo(QvDeviceSmartSwitchInfo smartSwitchInfo) {
        this.smartSwitchInfo = smartSwitchInfo;
    }

    public Integer getSip() {
        return sip;
    }

    public void setSip(Integer sip) {
        this.sip = sip;
    }

    public Integer getMqtt() {
        return mqtt;
    }

    public void setMqtt(Integer mqtt) {
        this.mqtt = mqtt;
    }

    public boolean isShowDeviceAttachmentAble() {
        // Requires an IP-added or bound device whose server attachment info exists and reports a
        // modifiable device.
        return isIpOrBindToServer() && getDeviceServiceAttachmentInfo() != null && getDeviceServiceAttachmentInfo().isHaveModifyDevice();
    }

    public DeviceAttachmentInfo getUseDeviceAttachmentInfo() {
        // Prefers the local info, logs and falls back to the server info when it is null, and
        // returns null when both are missing.
        if (this.deviceAttachmentInfo == null) {
            LogUtil.i("deviceAttachmentInfo is null, use service");
            return getDeviceServiceAttachmentInfo();
        }
        return deviceAttachmentInfo;
    }

    public boolean isHaveServiceDeviceAttachment() {
        return getDeviceServiceAttachmentInfo() != null;
    }

    public DeviceAttachmentInfo getDeviceAttachmentInfoServerFirst() {
        // Opposite order to getUseDeviceAttachmentInfo: the server info wins when present.
        return deviceServiceAttachmentInfo != null ? deviceServiceAttachmentInfo : deviceAttachmentInfo;
    }

    @Override
    public boolean save() {
        // When the row number is unknown, the number of an already stored device with the same add
        // type and cid is adopted before saving.
        if (no == null) {
            Device tempDevice = AppDatabase.getDevice(addType, getCid());
            if (tempDevice != null) {
                setNo(tempDevice.getNo());
            }
        }

        boolean result = super.save();
        // The server attachment info is saved only after the device save succeeds and a row number
        // is known; the local attachment info is not saved here.
        if (result && no != null) {
            if (deviceServiceAttachmentInfo != null) {
                deviceServiceAttachmentInfo.save();
            }
        }

        return result;
    }

    @Override
    public boolean delete() {
        // Both attachment infos are deleted before the device itself; either may be null and is
        // then skipped.
        if (deviceAttachmentInfo != null) deviceAttachmentInfo.delete();
        if (deviceServiceAttachmentInfo != null) deviceServiceAttachmentInfo.delete();
        return super.delete();
    }

    public @interface DevSource {
    }
}
