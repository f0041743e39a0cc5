/*
 * Holds one device's state as the SDK uses it: login credentials, addresses and ports, cloud type,
 * share rights and schedules, a channel list, and ability and permission objects built on demand.
 * Every constructor runs the no-argument one first, so its defaults hold for any field a
 * constructor or setter does not set. getDeviceModel and getProtocolType ask QvDeviceHelper to
 * fill in model data while it is still unknown, and several string getters store an empty string
 * in place of null. getDeviceConfigPassword chooses which password to use, picking among a share's
 * sub-devices by permission or by the current weekday and time window through the static schedule
 * helpers. updateDeviceInfo merges a dynamic-password response into the object, and getNewInstance
 * builds a new object that carries most of the fields.
 */
package com.taltalia.publico.entity;

import android.text.TextUtils;

import com.taltalia.cloud.doorbell.QvLicenseInfo;
import com.taltalia.publico.common.SDKUtil;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.userauth.bean.response.DevDynamicPwdResp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class QvDevice {

    /**
     * Category codes from -1 to 16 are stored in deviceCategory. isIpcForCategory and
     * isMultiIotForCategory test them, and the no-argument constructor starts at the unknown value
     * -1.
     */
    public static final int DEVICE_CATEGORY_UNKNOWN = -1;
    public static final int DEVICE_CATEGORY_PT_SHAKING = 0;//摇头机
    public static final int DEVICE_CATEGORY_CUBE = 1;//方块机
    public static final int DEVICE_CATEGORY_INNER_DOOR_BELL = 2;//室内门铃
    public static final int DEVICE_CATEGORY_BULLET = 3;//子弹机
    public static final int DEVICE_CATEGORY_PANORAMIC = 4;//全景机
    public static final int DEVICE_CATEGORY_UVR = 5;//硬盘录像机
    public static final int DEVICE_CATEGORY_V_BULLET = 6;//高清子弹机
    public static final int DEVICE_CATEGORY_TUBE = 7;//筒型机
    public static final int DEVICE_CATEGORY_HEMISPHERE = 8;//半球机
    public static final int DEVICE_CATEGORY_CONCH = 9;//海螺机
    public static final int DEVICE_CATEGORY_FLY_SAUCER = 10;//电飞碟
    public static final int DEVICE_CATEGORY_NVR = 11;//网络录像机
    public static final int DEVICE_CATEGORY_BOX = 12;//网络盒子
    public static final int DEVICE_CATEGORY_OUT_DOOR_BELL = 13;//室外门铃
    public static final int DEVICE_CATEGORY_IPC_M = 14;//多通道IPC
    public static final int DEVICE_CATEGORY_IOT_M = 15;//多通道IOT
    public static final int DEVICE_CATEGORY_IPS = 16;//IPS

    /**
     * Model codes are stored in deviceModel. While the field holds 0 (unknown), getDeviceModel and
     * getProtocolType ask QvDeviceHelper to resolve it.
     */
    public static final int DEVICE_MODEL_UNKNOWN = 0;
    public static final int DEVICE_MODEL_VDP = 1;//门口机
    public static final int DEVICE_MODEL_IOT = 2;
    public static final int DEVICE_MODEL_VSU = 3;
    public static final int DEVICE_MODEL_IPC = 4;
    /**
     * The unknown P2P scheme is 9, which lies outside the 0 and 1 used by P2P_SCHEME_2X and
     * P2P_SCHEME_3X. The constructor uses it as the default.
     */
    public static final int P2P_SCHEME_UNKNOWN = 9;
    /**
     * Cloud types: setDeviceCloudTypeInfo maps the external codes 1 and 2 to HS and LT and
     * everything else to QV. getDeviceCloudTypeInfo maps them back.
     */
    public static final int CLOUD_TYPE_UNKNOWN = 0;
    public static final int CLOUD_TYPE_QV = 1;
    public static final int CLOUD_TYPE_HS = 2;
    public static final int CLOUD_TYPE_LT = 3;

    /**
     * These values are compared against shareMode. Within this class only SHARE_MODE_SUB_DEV is
     * tested, in isSubShareDevice.
     */
    public static final String SHARE_MODE_WHOLE = "whole";
    public static final String SHARE_MODE_SUB_DEV = "subdev";
    public static final String SHARE_MODE_CHANNEL = "channel";
    public static final int SHARE_STATE_UNKNOWN = -1;
    public static final int SHARE_STATE_WAIT_ACCEPT = 0;//待接受
    public static final int SHARE_STATE_ACCEPT = 1;//已接受
    public static final int SHARE_STATE_IGNORE = 2;//忽略

    public static final int CGI_SCHEME_UNKNOWN = -1;
    public static final int CGI_SCHEME_HTTP = 0;
    public static final int CGI_SCHEME_HTTPS = 1;

    public static final int CGI_TYPE_UNKNOWN = 0;
    public static final int CGI_TYPE_ENCRYPT_PWD = 1;//加壳密码
    public static final int CGI_TYPE_CLEAR_PWD = 2;//原密码

    public static final int P2P_SCHEME_2X = 0;
    public static final int P2P_SCHEME_3X = 1;

    public static final int PROTOCOL_TYPE_UNKNOWN = -1;
    public static final int PROTOCOL_TYPE_1 = 0;
    public static final int PROTOCOL_TYPE_2 = 1;

    public static final int DEFAULT_MTU = 1200;

    private String accountId;
    private String authCode;
    private String dataEncodeKey;
    private String defaultOutAuthcode;
    private String devName;
    private String expireMinutes;
    private String ip;
    private int cgiPort;
    private int port;
    private int httpPort;
    private int httpsPort;
    private String mac;
    private String memoName;
    private String model;
    private String name;
    private String oemid;
    private String parsedIp;
    private String password;
    private String periods;
    private String powers;
    private String pwdExpiredTime;
    private String type;
    private String shareMode;//分享的子设备批量 whole 整个， subdev 子设备逐一，channel 通道逐一
    /**
     * Defaults to "username" and is carried over by getNewInstance.
     */
    private String security = "username";
    private String username;
    private String gateway;
    private String inviteCode;
    private String invitePage;
    private String ipAddUid;
    private String ipAddress;
    private String dns;
    private String secondarydns;
    private String dualNetworkCardStr;
    private String netWorkHttpPort;
    private String netWorkHttpsPort;
    private String netWorkRTSPPort;
    private String submask;
    private String transparentBasedata;
    private String umid;
    private String version;
    private String weekdays;
    private boolean dhcp;
    private int fromShare;
    private int isRead;
    /**
     * The constructor does not set this, so it stays 0 until setMTU is called.
     */
    private int MTU;
    private int shareNum;
    private int shareLimits;
    private int channelNum;//多通道个数
    private int deviceModel;//参照DEVICE_MODEL_XX
    private int deviceCategory;//参照DEVICE_CATEGORY_XX
    private int typeOfPwdEncrypted;
    private int passwordSHA256;
    private int protocolType;
    private int shareState;//分享的状态
    private int cloudType;
    private int cgiType;
    private int cgiScheme;
    private int addType;
    private int p2pScheme;
    private int motionDetectionSensitivity;
    private boolean derectMode;
    /**
     * Here -1 means not yet known. updateDeviceInfo ignores a -1 in the response, so a known value
     * is never reset to unknown there.
     */
    private int isDefaultOutAuthcode;
    private String isSupportConfig;
    private boolean isUseOldApi;
    private boolean showInHome;
    /**
     * getNewInstance does not copy this, so a copy starts without a cache.
     */
    private ModifyDevicePasswordCache modifyDevicePasswordCache;
    /**
     * null means the count has not been set. Only the setter changes it.
     */
    private Integer ipcVideoCount;
    /**
     * These three public fields are set outside the class and are not copied by getNewInstance.
     */
    public boolean isIpDeviceSupportAuth;
    public boolean isIpAddDeviceOnLineState;
    public int currentChannelNo;
    private String motionDetectionRange;
    /**
     * This may be null. clearChannelList and getNewInstance both allow for that.
     */
    private List<Channel> channelList;
    private int state;
    private boolean localMode;//表示是否为局域网模式
    private boolean isLanConnect;//表示是否局域网连接
    private int deviceStatus;
    private QvDeviceAttachmentInfo qvDeviceAttachmentInfo;
    /**
     * getQvDeviceAbility builds this on first use from umid and transparentBasedata, then keeps
     * its data in step with transparentBasedata.
     */
    private QvDeviceAbility qvDeviceAbility;
    /**
     * getQvDevicePermission builds this on first use from powers. setPowers keeps it in step
     * afterwards.
     */
    private QvDevicePermission qvDevicePermission;
    private QvLicenseInfo belongToLicense;
    private String entranceDeviceId;//云录入口设备ID

    /**
     * Sets the defaults that every other constructor inherits through this(). A value of -1 marks
     * counts and flags as unknown; for example, fromShare = -1 makes isShareDevice false. The
     * loopback ip and the fixed ports stay in place until a constructor or setter replaces them.
     */
    public QvDevice() {
        this.username = "adminapp";
        this.ip = "127.0.0.1";
        this.cgiPort = 443;
        this.port = 34567;
        this.localMode = false;
        this.isDefaultOutAuthcode = -1;
        this.fromShare = -1;
        this.isRead = -1;
        this.shareNum = -1;
        this.shareLimits = -1;
        this.channelNum = -1;
        this.deviceModel = DEVICE_MODEL_UNKNOWN;
        this.deviceCategory = DEVICE_CATEGORY_UNKNOWN;
        this.typeOfPwdEncrypted = 0;
        this.passwordSHA256 = 0;
        this.protocolType = PROTOCOL_TYPE_UNKNOWN;
        this.isLanConnect = false;
        this.shareState = SHARE_STATE_UNKNOWN;
        this.cloudType = 0;
        this.cgiType = CGI_TYPE_UNKNOWN;
        this.cgiScheme = CGI_SCHEME_UNKNOWN;
        this.addType = -1;
        this.isUseOldApi = false;
        this.p2pScheme = P2P_SCHEME_UNKNOWN;
        this.showInHome = true;
        this.deviceStatus = 1;
        this.ipcVideoCount = null;
        this.isIpDeviceSupportAuth = false;
        this.isIpAddDeviceOnLineState = false;
        this.currentChannelNo = -1;
    }

    /**
     * Calls this() before assigning, so every default above is in place and only the given fields
     * differ.
     */
    public QvDevice(String entranceDeviceId) {
        this();
        this.entranceDeviceId = entranceDeviceId;
    }

    public QvDevice(QvLicenseInfo belongToLicense, String entranceDeviceId) {
        this();
        this.belongToLicense = belongToLicense;
        this.entranceDeviceId = entranceDeviceId;
    }

    public QvDevice(String username, String password, String ip, int cgiPort) {
        this();
        this.username = username;
        this.password = password;
        this.ip = ip;
        this.cgiPort = cgiPort;
    }

    /**
     * Unlike the four-argument form, this also replaces the default port as well as cgiPort.
     */
    public QvDevice(String username, String password, String ip, int port, int cgiPort) {
        this();
        this.username = username;
        this.password = password;
        this.ip = ip;
        this.port = port;
        this.cgiPort = cgiPort;
    }

    public QvDevice(String username, String password, String ip, int cgiPort, String umid, String devName, String authCode, String dataEncodeKey, String pwdExpiredTime, String isSupportConfig) {
        this();
        this.username = username;
        this.password = password;
        this.ip = ip;
        this.cgiPort = cgiPort;
        this.umid = umid;
        this.devName = devName;
        this.authCode = authCode;
        this.dataEncodeKey = dataEncodeKey;
        this.pwdExpiredTime = pwdExpiredTime;
        this.isSupportConfig = isSupportConfig;
    }

    /**
     * Sets the cloud and CGI types directly. ip and the ports keep their defaults.
     */
    public QvDevice(int cloudType, String username, String password, int cgiType) {
        this();
        this.cloudType = cloudType;
        this.username = username;
        this.password = password;
        this.cgiType = cgiType;
    }

    /**
     * Intersects the two lists in place with retainAll. The week list is changed and returned.
     * Each input holds at most the sub-device's own id, so the result is either empty or that id;
     * for example, week [7] and periods [] give [].
     */
    private static List<Integer> checkChannelAndPeriods(List<Integer> weekChannelList, List<Integer> periodChannelList) {
        weekChannelList.retainAll(periodChannelList);
        return weekChannelList;
    }

    /**
     * Splits periods on commas into start-end pairs and adds the sub-device id if the current time
     * falls inside any pair. Entries without a dash are skipped. A ParseException from a malformed
     * time is rethrown unchecked. Example: "08:00:00-12:00:00,14:00:00-18:00:00" at 15:30:00 fails
     * the first pair, passes the second, and gives [id].
     */
    private static List<Integer> checkChannelPeriods(QvDeviceAttachmentInfo.SubDevice subDevice) {
        List<Integer> periodChannelList = new ArrayList<>();
        // The current time is reduced to HH:mm:ss text so that, when isEffectiveDate parses it, it
        // lands on the same base date as the window bounds.
        SimpleDateFormat format1 = new SimpleDateFormat("HH:mm:ss");
        String currentTime = format1.format(new Date());
        String[] periodsList = subDevice.getPeriods().split(",");
        for (String periods : periodsList) {
            String[] timePeriod = periods.split("-");
            if (timePeriod.length > 1) {
                String startTime = timePeriod[0];
                String endTime = timePeriod[1];
                boolean isEffectiveDate;
                try {
                    isEffectiveDate = isEffectiveDate(currentTime, startTime, endTime);
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
                if (isEffectiveDate) {
                    // Guards against duplicates, so that several matching windows still add the id
                    // only once.
                    if (!periodChannelList.contains(subDevice.getId())) {
                        periodChannelList.add(subDevice.getId());
                    }
                }
            }
        }
        return periodChannelList;
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting 1 gives 0 for Sunday
     * through 6 for Saturday, which is then compared as text with each comma-separated entry of
     * weekdays. Example: on Wednesday the value is 4, so "3" is compared, and "1,3,5" matches. The
     * comparison is exact, so " 3" with a space would not match.
     */
    private static List<Integer> checkChannelWeek(QvDeviceAttachmentInfo.SubDevice subDevice) {
        List<Integer> weekChannelList = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        String[] weeks = subDevice.getWeekdays().split(",");
        String weeksStr = String.valueOf(week_index);
        for (String s : weeks) {
            if (weeksStr.equals(s)) {
                weekChannelList.add(subDevice.getId());
            }
        }
        return weekChannelList;
    }

    /**
     * Returns the first sub-device whose weekday list and time window both include the present
     * moment. If none qualifies, it falls back to the first element of the list, so the caller
     * must pass a non-empty list.
     */
    public static QvDeviceAttachmentInfo.SubDevice checkFirstChannel(List<QvDeviceAttachmentInfo.SubDevice> subList) {
        QvDeviceAttachmentInfo.SubDevice temp = null;
        for (QvDeviceAttachmentInfo.SubDevice s : subList) {
            List<Integer> week = checkChannelWeek(s);
            List<Integer> periods = checkChannelPeriods(s);
            List<Integer> currentList = checkChannelAndPeriods(week, periods);
            for (Integer i : currentList) {
                // currentList holds at most s's own id, so a match here means s is active right
                // now.
                if (i == s.getId()) {
                    temp = s;
                    return temp;
                }
            }
        }
        // Reached when no sub-device is active at this moment.
        return subList.get(0);
    }

    /**
     * Parses all three values as HH:mm:ss on one base date. It returns true when now equals either
     * bound or lies strictly between them. Example: 12:00:00 within 08:00:00-18:00:00 is true, and
     * 18:00:00 is also true by the equality check. When the start is later than the end, such as
     * 22:00:00-02:00:00, only the two bounds themselves match.
     */
    public static boolean isEffectiveDate(String nowTime, String startTime, String endTime) throws ParseException {
        SimpleDateFormat format1 = new SimpleDateFormat("HH:mm:ss");
        Date now = format1.parse(nowTime);
        Date start = new SimpleDateFormat("HH:mm:ss").parse(startTime);
        Date end = new SimpleDateFormat("HH:mm:ss").parse(endTime);
        boolean isEffective = true;
        // Equality is tested first because Calendar.after and Calendar.before are strict and would
        // reject the bounds.
        if (now.getTime() == start.getTime() || now.getTime() == end.getTime()) {
            return true;
        }
        Calendar date = Calendar.getInstance();
        date.setTime(now);
        Calendar begin = Calendar.getInstance();
        begin.setTime(start);
        Calendar over = Calendar.getInstance();
        over.setTime(end);
        if (!(date.after(begin) && date.before(over))) {
            isEffective = false;
        }
        return isEffective;
    }

    /**
     * Empties the existing list in place instead of replacing it. Copies made by getNewInstance
     * hold their own lists and are not affected.
     */
    public void clearChannelList() {
        if (getChannelList() != null) {
            getChannelList().clear();
        }
    }

    public String getAccountId() {
        return accountId;
    }

    public int getAddType() {
        return addType;
    }

    public String getAuthCode() {
        return authCode;
    }

    public QvLicenseInfo getBelongToLicense() {
        return belongToLicense;
    }

    public int getCgiPort() {
        return cgiPort;
    }

    public int getCgiScheme() {
        return cgiScheme;
    }

    public int getCgiType() {
        return cgiType;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public int getCloudType() {
        return cloudType;
    }

    /**
     * Stores an empty string in place of null, so later reads of the field also see "".
     */
    public String getDataEncodeKey() {
        if (dataEncodeKey == null) dataEncodeKey = "";
        return dataEncodeKey;
    }

    public String getDefaultOutAuthcode() {
        return defaultOutAuthcode;
    }

    public String getDevName() {
        return devName;
    }

    public int getDeviceCategory() {
        return deviceCategory;
    }

    /**
     * 根据云端类型构造deviceCloudType对象
     *
     * @return deviceCloudType对象
     */
    public Integer getDeviceCloudTypeInfo() {
        Integer deviceCloudType = null;
        switch (getCloudType()) {
            case CLOUD_TYPE_QV:
                break;
            case CLOUD_TYPE_HS:
                if (SDKVariates.isCompatHsDevice()) deviceCloudType = 1;
                break;
            case CLOUD_TYPE_LT:
                if (SDKVariates.isCompatLtDevice()) deviceCloudType = 2;
                break;
        }
        return deviceCloudType;
    }

    // 隐藏敏感信息
    private static String maskSecret(String value) {
        // A null or empty value is returned unchanged, so the log still shows whether the value
        // was present. Any other value becomes six asterisks.
        return TextUtils.isEmpty(value) ? value : "******";
    }

    /**
     * Builds one log line with the common fields first, then extra sections chosen by cloud type
     * (QV or HS) and by share status. Secrets pass through maskSecret. Calling this can store ""
     * into the password and encode-key fields through their getters.
     */
    public StringBuilder getDeviceInfo() {
        StringBuilder builder = new StringBuilder(100);
        builder.append("uid: ").append(getUmid());
        builder.append(" ,name: ").append(getDevName());
        builder.append(" ,username: ").append(getUsername());
        builder.append(" ,pwd: ").append(maskSecret(getPassword()));
        builder.append(" ,model: ").append(getModel());
        builder.append(" ,type: ").append(getType());
        builder.append(" ,channel num: ").append(getChannelNum());

        if (isQvDevice()) {
            builder.append(" ,encode key: ").append(maskSecret(getDataEncodeKey()));
            builder.append(" ,auth code: ").append(maskSecret(getAuthCode()));
            builder.append(" ,default auth code: ").append(maskSecret(getDefaultOutAuthcode()));
        }

        if (isHsDevice()) {
            builder.append(" ,ip: ").append(getIp());
            builder.append(" ,port: ").append(getPort());
            builder.append(" ,cgi port: ").append(getCgiPort());
        }

        if (isShareDevice()) {
            builder.append("share powers: ").append(getPowers());
            builder.append("share weekdays: ").append(getWeekdays());
            builder.append("share periods: ").append(getPeriods());
            builder.append("share state: ").append(getShareState());
        }

        return builder;
    }

    /**
     * While the model is unknown, asks QvDeviceHelper to fill this device in and then returns
     * whatever the field holds afterwards. The lookup repeats on each call until the field is no
     * longer 0.
     */
    public int getDeviceModel() {
        if (deviceModel == DEVICE_MODEL_UNKNOWN) QvDeviceHelper.getInstance().setDeviceModelInfo(this);
        return deviceModel;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public String getDns() {
        return dns;
    }

    public String getDualNetworkCardStr() {
        return dualNetworkCardStr;
    }

    public String getEntranceDeviceId() {
        return entranceDeviceId;
    }

    public String getExpireMinutes() {
        return expireMinutes;
    }

    public int getFromShare() {
        return fromShare;
    }

    public String getGateway() {
        return gateway;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInvitePage() {
        return invitePage;
    }

    public String getIp() {
        return ip;
    }

    public String getIpAddUid() {
        return ipAddUid;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public Integer getIpcVideoCount() {
        return ipcVideoCount;
    }

    public int getIsDefaultOutAuthcode() {
        return isDefaultOutAuthcode;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getIsSupportConfig() {
        return isSupportConfig;
    }

    /**
     * Returns the text after the first "￥" in umid, or null when there is none. Example: "ABC￥L01"
     * gives "L01". umid must not be null here.
     */
    public String getLicenseId() {
        String licenseId = null;
        if (umid.contains("￥")) {
            licenseId = umid.substring(umid.indexOf("￥") + 1);
        }
        return licenseId;
    }

    public int getMTU() {
        return MTU;
    }

    public String getMac() {
        return mac;
    }

    public String getMemoName() {
        return memoName;
    }

    /**
     * Stores "" in place of null, so callers can compare the result without a null check.
     */
    public String getModel() {
        if (model == null) model = "";
        return model;
    }

    public ModifyDevicePasswordCache getModifyDevicePasswordCache() {
        return modifyDevicePasswordCache;
    }

    public String getMotionDetectionRange() {
        return motionDetectionRange;
    }

    public int getMotionDetectionSensitivity() {
        return motionDetectionSensitivity;
    }

    public String getName() {
        return name;
    }

    public String getNetWorkHttpPort() {
        return netWorkHttpPort;
    }

    public String getNetWorkHttpsPort() {
        return netWorkHttpsPort;
    }

    public String getNetWorkRTSPPort() {
        return netWorkRTSPPort;
    }

    /**
     * Starts from the default constructor and copies the listed fields through setters. Fields not
     * listed keep their defaults in the copy; these include deviceCategory, protocolType,
     * shareMode, shareState, parsedIp, belongToLicense, entranceDeviceId and the public fields.
     * The ability and attachment objects are shared by reference, and channels are copied one by
     * one.
     */
    public QvDevice getNewInstance() {
        QvDevice device = new QvDevice();
        device.setSecurity(security);
        device.setUsername(username);
        device.setPassword(password);
        device.setIp(ip);
        device.setCgiPort(cgiPort);
        device.setPort(port);
        device.setLocalMode(localMode);
        device.setUmid(umid);
        device.setDevName(devName);
        device.setAuthCode(authCode);
        device.setPwdExpiredTime(pwdExpiredTime);
        device.setDataEncodeKey(dataEncodeKey);
        device.setState(state);
        device.setIsDefaultOutAuthcode(isDefaultOutAuthcode);
        device.setDefaultOutAuthcode(defaultOutAuthcode);
        device.setTransparentBasedata(transparentBasedata);
        device.setFromShare(fromShare);
        device.setAccountId(accountId);
        device.setMemoName(memoName);
        // The new device has no permission object yet, so setPowers only stores the text.
        // getQvDevicePermission builds the object later from it.
        device.setPowers(powers);
        device.setWeekdays(weekdays);
        device.setPeriods(periods);
        device.setIsRead(isRead);
        device.setShareNum(shareNum);
        device.setShareLimits(shareLimits);
        device.setMotionDetectionSensitivity(motionDetectionSensitivity);
        device.setMotionDetectionRange(motionDetectionRange);
        device.setOemid(oemid);
        device.setInviteCode(inviteCode);
        device.setExpireMinutes(expireMinutes);
        // setModel and setType drop "UNDEF", so such a value leaves the copy's field at null.
        device.setModel(model);
        device.setType(type);
        device.setChannelNum(channelNum);
        device.setDeviceModel(deviceModel);
        device.setCloudType(cloudType);
        device.setCgiType(cgiType);
        device.setQvDeviceAbility(qvDeviceAbility);
        device.setQvDeviceAttachmentInfo(qvDeviceAttachmentInfo);
        device.setP2pScheme(p2pScheme);
        device.setMTU(MTU);
        // A null list stays null in the copy. Otherwise each Channel is copied, so the two devices
        // never share Channel objects.
        if (channelList != null) {
            List<Channel> list = new ArrayList<>(channelList.size());
            for (Channel channel : channelList) {
                list.add(channel.getNewInstance());
            }
            device.setChannelList(list);
        }
        return device;
    }

    public String getOemid() {
        return oemid;
    }

    public int getP2pScheme() {
        return p2pScheme;
    }

    /**
     * Stores "" in place of null. getUseIp relies on that when it tests for emptiness.
     */
    public String getParsedIp() {
        if (parsedIp == null) parsedIp = "";
        return parsedIp;
    }

    /**
     * Stores "" in place of null. getDeviceInfo therefore logs an empty password as empty rather
     * than masked.
     */
    public String getPassword() {
        if (password == null) password = "";
        return password;
    }

    public int getPasswordSHA256() {
        return passwordSHA256;
    }

    public String getPeriods() {
        return periods;
    }

    public int getPort() {
        return port;
    }

    public String getPowers() {
        return powers;
    }

    public int getProtocolType() {
        // Uses the same helper call as getDeviceModel, so a single resolution can fill both
        // fields.
        if (protocolType == PROTOCOL_TYPE_UNKNOWN) QvDeviceHelper.getInstance().setDeviceModelInfo(this);
        return protocolType;
    }

    public String getPwdExpiredTime() {
        if (pwdExpiredTime == null) pwdExpiredTime = "";
        return pwdExpiredTime;
    }

    /**
     * Builds the ability object once. After that, it refreshes the object's data whenever
     * transparentBasedata is non-empty and differs from it. A null or empty basedata leaves the
     * old data in place. The field is read directly, so this does not turn null into "".
     */
    public QvDeviceAbility getQvDeviceAbility() {
        if (qvDeviceAbility == null) {
            qvDeviceAbility = new QvDeviceAbility(umid, transparentBasedata);
        }
        if (!TextUtils.isEmpty(transparentBasedata) && !transparentBasedata.equals(qvDeviceAbility.getData())) {
            qvDeviceAbility.setData(transparentBasedata);
        }
        return qvDeviceAbility;
    }

    public QvDeviceAttachmentInfo getQvDeviceAttachmentInfo() {
        return qvDeviceAttachmentInfo;
    }

    /**
     * Built once from the powers text at that moment. setPowers resyncs it, but updateDeviceInfo
     * assigns powers directly and does not go through setPowers.
     */
    public QvDevicePermission getQvDevicePermission() {
        if (qvDevicePermission == null) {
            qvDevicePermission = new QvDevicePermission(powers);
        }
        return qvDevicePermission;
    }

    /**
     * Delegates to SDKUtil.checkUidNeedSplit with the stored umid.
     */
    public String getRealCid() {
        return SDKUtil.checkUidNeedSplit(umid);
    }

    public String getSecondarydns() {
        return secondarydns;
    }

    public String getSecurity() {
        return security;
    }

    public String getShareMode() {
        return shareMode;
    }

    public int getShareLimits() {
        return shareLimits;
    }

    public int getShareNum() {
        return shareNum;
    }

    public int getShareState() {
        return shareState;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns null when no attachment info has been set, without calling into it.
     */
    public QvDeviceAttachmentInfo.SubDevice getSubDevice(String subDeviceId) {
        return qvDeviceAttachmentInfo != null ? qvDeviceAttachmentInfo.getSubDevice(subDeviceId) : null;
    }

    /**
     * Passing -1 makes the overload below skip per-channel lookup.
     */
    public String getDeviceConfigPassword() {
        return getDeviceConfigPassword(-1);
    }

    /**
     * Decides in this order. A channel of 0 or more uses getSubDevicePassword. A device that is
     * not a sub-device share uses its own password. A multi-channel IoT share picks a sub-device
     * by schedule. Any other sub-device share takes the first sub-device granting permission key
     * "0". Each path returns "" when attachment info or the sub-device list is missing or empty.
     */
    public String getDeviceConfigPassword(int channel) {
        if (channel >= 0) {
            return getSubDevicePassword(channel);
        }
        if (isSubShareDevice()) {
            if (isMultiIotForCategory()) {
                if (getQvDeviceAttachmentInfo() == null) {
                    LogUtil.e("QvDeviceAttachmentInfo is null");
                    return "";
                }
                // 多通道IoT设备获取密码
                if (getQvDeviceAttachmentInfo().getAllSubDevice().isEmpty()) return "";
                // The list was checked as non-empty just above, so the fallback to the first
                // element inside checkFirstChannel always has an element.
                QvDeviceAttachmentInfo.SubDevice subDevice = checkFirstChannel(getQvDeviceAttachmentInfo().getAllSubDevice());
                LogUtil.i("not found channel that have permission");
                return subDevice.getPassword();
            } else {
                if (getQvDeviceAttachmentInfo() == null) {
                    LogUtil.e("QvDeviceAttachmentInfo is null");
                    return "";
                }
                // 子设备分享：取第一个有权限的子设备密码
                List<QvDeviceAttachmentInfo.SubDevice> allSubDevices = getQvDeviceAttachmentInfo().getAllSubDevice();
                for (QvDeviceAttachmentInfo.SubDevice subDevice : allSubDevices) {
                    if (subDevice.getQvDevicePermission().getPermission("0")) {
                        return subDevice.getPassword();
                    }
                }
                LogUtil.i("not found channel that have permission");
                // With no permitted sub-device, falls back to the first one's password, or to ""
                // when there are none.
                return allSubDevices.isEmpty() ? "" : allSubDevices.get(0).getPassword();
            }
        } else { // 非子设备分享
            return getPassword();
        }
    }

    /**
     * For a sub-device share, looks up the given channel in the attachment info and returns "" if
     * the info or the channel is missing. For any other device the channel is ignored and the
     * device's own password is returned.
     */
    public String getSubDevicePassword(int channel) {
        if (isSubShareDevice()) {
            return getQvDeviceAttachmentInfo() != null && getQvDeviceAttachmentInfo().getChannel(channel) != null
                    ? getQvDeviceAttachmentInfo().getChannel(channel).getPassword() : "";
        }
        return getPassword();
    }

    public String getSubmask() {
        return submask;
    }

    /**
     * Stores "" in place of null. After any call here, isLtEncryptDevice no longer takes its null
     * branch.
     */
    public String getTransparentBasedata() {
        if (transparentBasedata == null) transparentBasedata = "";
        return transparentBasedata;
    }

    public String getType() {
        if (type == null) type = "";
        return type;
    }

    public int getTypeOfPwdEncrypted() {
        return typeOfPwdEncrypted;
    }

    public String getUmid() {
        return umid;
    }

    /**
     * The parsed address is used only in local mode and only when it is non-empty. Otherwise the
     * configured ip is returned.
     */
    public String getUseIp() {
        return isLocalMode() && !TextUtils.isEmpty(getParsedIp()) ? getParsedIp() : getIp();
    }

    public String getUsername() {
        return username;
    }

    public String getVersion() {
        return version;
    }

    public String getWeekdays() {
        return weekdays;
    }

    /**
     * All three conditions must hold: the SDK-wide IoT control switch, P2P online status for this
     * umid from QvOnlineDeviceHelper, and the ability bit.
     */
    public boolean isCanIotControl() {
        // 86: IoT控制能力位
        return SDKVariates.getIotControl().isEnable()
                && QvOnlineDeviceHelper.getInstance().isP2pOnline(umid)
                && getQvDeviceAbility().getSupportStatus(86);
    }

    public boolean isDerectMode() {
        return derectMode;
    }

    public boolean isDhcp() {
        return dhcp;
    }

    /**
     * Needs a VSU model, more than one channel and an IPC category at once. With the default
     * channelNum of -1 this is false until the count is set.
     */
    public boolean isFisheyeDevice() {
        return ((getDeviceModel() == DEVICE_MODEL_VSU) && (getChannelNum() > 1) && isIpcForCategory());
    }

    public boolean isHsDevice() {
        return getCloudType() == CLOUD_TYPE_HS;
    }

    /**
     * Reads the field directly, so unlike getDeviceModel it does not trigger resolution through
     * QvDeviceHelper. An unresolved model gives false.
     */
    public boolean isIotDevice() {
        return deviceModel == DEVICE_MODEL_IOT;
    }

    /**
     * Compares addType with 5. The default -1 gives false.
     */
    public boolean isIpAddDevice() {
        return getAddType() == 5;
    }

    /**
     * && binds tighter than ||, so this means either a VSU model with exactly one channel, or any
     * category that isIpcForCategory accepts.
     */
    public boolean isIpcDevice() {
        return getDeviceModel() == DEVICE_MODEL_VSU && getChannelNum() == 1 || isIpcForCategory();
    }

    public boolean isIpcForCategory() {
        return getDeviceCategory() == DEVICE_CATEGORY_V_BULLET
                || getDeviceCategory() == DEVICE_CATEGORY_TUBE
                || getDeviceCategory() == DEVICE_CATEGORY_HEMISPHERE
                || getDeviceCategory() == DEVICE_CATEGORY_CONCH
                || getDeviceCategory() == DEVICE_CATEGORY_FLY_SAUCER;
    }

    public boolean isLanConnect() {
        return isLanConnect;
    }

    public boolean isLocalMode() {
        return localMode;
    }

    public boolean isLtDevice() {
        return getCloudType() == CLOUD_TYPE_LT;
    }

    /**
     * When no ability data has been set (null), the device is treated as encrypted. An empty
     * string is not null, so it goes to the ability lookup instead.
     */
    public boolean isLtEncryptDevice() {
        boolean isEncryptDevice;
        if (transparentBasedata != null) {
            // 69: 密码加密能力位
            isEncryptDevice = getQvDeviceAbility().getSupportStatus(69);
        } else {
            LogUtil.e("ability info is null!");
            isEncryptDevice = true;
        }
        LogUtil.i("is encrypt: " + isEncryptDevice);
        return isEncryptDevice;
    }

    public boolean isMultiIotForCategory() {
        return getDeviceCategory() == DEVICE_CATEGORY_IOT_M;
    }

    public boolean isQvDevice() {
        return getCloudType() == CLOUD_TYPE_QV;
    }

    /**
     * Only a positive fromShare counts as shared. Both the default -1 and 0 give false.
     */
    public boolean isShareDevice() {
        return getFromShare() > 0;
    }

    public boolean isShowInHome() {
        return showInHome;
    }

    /**
     * Requires both share status and a shareMode of exactly "subdev". The constant sits first in
     * the comparison, so a null mode gives false.
     */
    public boolean isSubShareDevice() {
        return isShareDevice() && SHARE_MODE_SUB_DEV.equals(getShareMode());
    }

    public boolean isUseOldApi() {
        return isUseOldApi;
    }

    /**
     * Like isIotDevice, reads the field without lazy resolution.
     */
    public boolean isVsuDevice() {
        return deviceModel == DEVICE_MODEL_VSU;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setBelongToLicense(QvLicenseInfo belongToLicense) {
        this.belongToLicense = belongToLicense;
    }

    public void setCgiPort(int cgiPort) {
        this.cgiPort = cgiPort;
    }

    public void setCgiScheme(int cgiScheme) {
        this.cgiScheme = cgiScheme;
    }

    public void setCgiType(int cgiType) {
        this.cgiType = cgiType;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public void setDataEncodeKey(String dataEncodeKey) {
        this.dataEncodeKey = dataEncodeKey;
    }

    public void setDefaultOutAuthcode(String defaultOutAuthcode) {
        this.defaultOutAuthcode = defaultOutAuthcode;
    }

    public void setDerectMode(boolean derectMode) {
        this.derectMode = derectMode;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    /**
     * Maps null, and any code other than 1 or 2, to QV. 1 gives HS and 2 gives LT, the reverse of
     * getDeviceCloudTypeInfo.
     */
    public void setDeviceCloudTypeInfo(Integer deviceCloudType) {
        if (deviceCloudType == null) {
            setCloudType(CLOUD_TYPE_QV);
        } else {
            switch (deviceCloudType) {
                default:
                    setCloudType(CLOUD_TYPE_QV);
                    break;
                case 1:
                    setCloudType(CLOUD_TYPE_HS);
                    break;
                case 2:
                    setCloudType(CLOUD_TYPE_LT);
                    break;
            }
        }
    }

    public void setDeviceModel(int deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setDhcp(boolean dhcp) {
        this.dhcp = dhcp;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public void setDualNetworkCardStr(String dualNetworkCardStr) {
        this.dualNetworkCardStr = dualNetworkCardStr;
    }

    public void setEntranceDeviceId(String entranceDeviceId) {
        this.entranceDeviceId = entranceDeviceId;
    }

    public void setExpireMinutes(String expireMinutes) {
        this.expireMinutes = expireMinutes;
    }

    public void setFromShare(int fromShare) {
        this.fromShare = fromShare;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInvitePage(String invitePage) {
        this.invitePage = invitePage;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIpAddUid(String ipAddUid) {
        this.ipAddUid = ipAddUid;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setIpcVideoCount(Integer ipcVideoCount) {
        this.ipcVideoCount = ipcVideoCount;
    }

    public void setIsDefaultOutAuthcode(int isDefaultOutAuthcode) {
        this.isDefaultOutAuthcode = isDefaultOutAuthcode;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setIsSupportConfig(String isSupportConfig) {
        this.isSupportConfig = isSupportConfig;
    }

    public void setLanConnect(boolean isLanConnect) {
        this.isLanConnect = isLanConnect;
    }

    public void setLocalMode(boolean localMode) {
        this.localMode = localMode;
    }

    public void setMTU(int MTU) {
        this.MTU = MTU;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public void setModel(String model) {
        // The marker "UNDEF" is dropped and the previous model is kept.
        if ("UNDEF".equals(model)) return;
        this.model = model;
    }

    public void setModifyDevicePasswordCache(ModifyDevicePasswordCache modifyDevicePasswordCache) {
        this.modifyDevicePasswordCache = modifyDevicePasswordCache;
    }

    public void setMotionDetectionRange(String motionDetectionRange) {
        this.motionDetectionRange = motionDetectionRange;
    }

    public void setMotionDetectionSensitivity(int motionDetectionSensitivity) {
        this.motionDetectionSensitivity = motionDetectionSensitivity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetWorkHttpPort(String netWorkHttpPort) {
        this.netWorkHttpPort = netWorkHttpPort;
    }

    public void setNetWorkHttpsPort(String netWorkHttpsPort) {
        this.netWorkHttpsPort = netWorkHttpsPort;
    }

    public void setNetWorkRTSPPort(String netWorkRTSPPort) {
        this.netWorkRTSPPort = netWorkRTSPPort;
    }

    public void setOemid(String oemid) {
        this.oemid = oemid;
    }

    public void setP2pScheme(int p2pScheme) {
        this.p2pScheme = p2pScheme;
    }

    public void setParsedIp(String parsedIp) {
        this.parsedIp = parsedIp;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordSHA256(int passwordSHA256) {
        this.passwordSHA256 = passwordSHA256;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Updates an existing permission object only when its data differs from the new text. If none
     * has been built yet, getQvDevicePermission builds it later from this value.
     */
    public void setPowers(String powers) {
        this.powers = powers;
        if (qvDevicePermission != null && !Objects.equals(qvDevicePermission.getData(), powers)) {
            qvDevicePermission.setData(powers);
        }
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public void setPwdExpiredTime(String pwdExpiredTime) {
        this.pwdExpiredTime = pwdExpiredTime;
    }

    public void setQvDeviceAbility(QvDeviceAbility qvDeviceAbility) {
        this.qvDeviceAbility = qvDeviceAbility;
    }

    public void setQvDeviceAttachmentInfo(QvDeviceAttachmentInfo qvDeviceAttachmentInfo) {
        this.qvDeviceAttachmentInfo = qvDeviceAttachmentInfo;
    }

    public void setSecondarydns(String secondarydns) {
        this.secondarydns = secondarydns;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public void setShareLimits(int shareLimits) {
        this.shareLimits = shareLimits;
    }

    public void setShareMode(String shareMode) {
        this.shareMode = shareMode;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    public void setShowInHome(boolean showInHome) {
        this.showInHome = showInHome;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSubmask(String submask) {
        this.submask = submask;
    }

    public void setTransparentBasedata(String transparentBasedata) {
        this.transparentBasedata = transparentBasedata;
    }

    public void setType(String type) {
        // Like setModel, this ignores "UNDEF" and keeps the previous type.
        if ("UNDEF".equals(type)) return;
        this.type = type;
    }

    public void setTypeOfPwdEncrypted(int typeOfPwdEncrypted) {
        this.typeOfPwdEncrypted = typeOfPwdEncrypted;
    }

    public void setUmid(String umid) {
        this.umid = umid;
    }

    public void setUseOldApi(boolean useOldApi) {
        isUseOldApi = useOldApi;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    public void showDeviceInfo() {
        LogUtil.i("device info", getDeviceInfo().toString());
    }

    /**
     * Merges a dynamic-password response into this device by assigning fields directly, not
     * through setters. String fields checked with isEmpty keep their old value when the response
     * is empty. defaultOutAuthCode, powers, weekdays and periods are only null-checked, so an
     * empty string there overwrites the old value. The ability object picks up new basedata on the
     * next getQvDeviceAbility call.
     */
    public void updateDeviceInfo(DevDynamicPwdResp.Content content) {
        if (!TextUtils.isEmpty(content.getDataEncodeKey())) {
            this.dataEncodeKey = content.getDataEncodeKey();
        }

        if (!TextUtils.isEmpty(content.getPwdExpired())) {
            this.pwdExpiredTime = content.getPwdExpired();
        }

        // The boxed flag is null-checked before it is unboxed. When it is 1, the dynamic password
        // goes to QvDeviceHelper instead of the password field, and the cloud type becomes HS.
        if (content.getIsHsDevice() != null && content.getIsHsDevice() == 1) {
            this.cloudType = CLOUD_TYPE_HS;
            QvDeviceHelper.getInstance().setHsDeviceInfoFromDynamicPassword(this, content.getDynamicPwd());
        } else if (!TextUtils.isEmpty(content.getDynamicPwd())) {
            this.password = content.getDynamicPwd();
        }

        if (!TextUtils.isEmpty(content.getTransparentBasedata())) {
            this.transparentBasedata = content.getTransparentBasedata();
        }

        // A response value of -1 means not provided, matching the default of the field.
        if (content.getIsDefaultOutAuthcode() != -1) {
            this.isDefaultOutAuthcode = content.getIsDefaultOutAuthcode();
        }

        if (content.getDefaultOutAuthCode() != null) {
            this.defaultOutAuthcode = content.getDefaultOutAuthCode();
        }

        if (!TextUtils.isEmpty(content.getAuthCode())) {
            this.authCode = content.getAuthCode();
        }

        if (content.getPowers() != null) {
            this.powers = content.getPowers();
        }

        if (content.getWeekdays() != null) {
            this.weekdays = content.getWeekdays();
        }

        if (content.getPeriods() != null) {
            this.periods = content.getPeriods();
        }

        // channelNum is replaced only when the response carries a count. Otherwise the current
        // value, possibly the default -1, remains.
        if (content.getChannelNum() != null) {
            this.channelNum = content.getChannelNum();
        }
    }

    /**
     * One channel entry: its number, its type (one of the CHANNEL_TYPE_ constants) and its display
     * name.
     */
    public static class Channel {
        public static final int CHANNEL_TYPE_ANALOG = 1;
        public static final int CHANNEL_TYPE_DIGITAL = 2;
        public static final int CHANNEL_TYPE_NORMAL = 3;
        public static final int CHANNEL_TYPE_ZERO = 4;
        private int channel;
        private int channelType;
        private String name;

        /**
         * Leaves channelType at 0, which matches none of the type constants, until setChannelType
         * is called.
         */
        public Channel() {
        }

        /**
         * Channels created here start as CHANNEL_TYPE_NORMAL.
         */
        public Channel(int channel, String name) {
            this.channel = channel;
            this.name = name;
            this.channelType = CHANNEL_TYPE_NORMAL;
        }

        public int getChannel() {
            return channel;
        }

        public int getChannelType() {
            return channelType;
        }

        public String getName() {
            return name;
        }

        /**
         * The constructor sets NORMAL first, then the original type is written over it, so the
         * copy keeps any type, including 0 from the no-argument constructor.
         */
        public Channel getNewInstance() {
            Channel channel = new Channel(getChannel(), getName());
            channel.setChannelType(channelType);
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
