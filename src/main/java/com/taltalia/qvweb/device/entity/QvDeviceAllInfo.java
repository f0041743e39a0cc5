/*
 * Holds one device's settings and status as plain mutable fields: image flip, video switch,
 * storage capacity and card entries, firmware versions, detection and alarm settings, time zone,
 * video quality, wireless link, and a long run of capability flags. The class has no logic beyond
 * accessors and a text dump, so no call order is needed, and each setter simply overwrites its one
 * field. Several int fields start at -1 to mark a value not yet checked, while the rest start at
 * Java's zero or false. The Boolean fields start null, so "unset" is distinct from false. Two
 * nested classes carry a storage card entry and a pair of network mode strings.
 */
package com.taltalia.qvweb.device.entity;

import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvNetworkConfigInfo;

import java.util.List;

/**
 * Only the implicit no-arg constructor exists, so a new instance carries just the field
 * initialisers below. Every other value arrives through setters, and a field never set reads back
 * as its default.
 */
public class QvDeviceAllInfo {
    /**
     * Defaults to 0, which under the listed codes is already a real choice (no mirroring) rather
     * than an unchecked marker, unlike the -1 fields that follow.
     */
    private int screenFilpAngle; // 镜像模式，0-无；1-水平镜像；2-垂直镜像；3-中心镜像
    private int screenFilpState = -1; // -1-未检测；0-设置成功；1-不支持
    private int videoSwitchState = -1; // 视频开关，-1-未检测；0-关闭；1-打开
    /**
     * The -1 marker lets a reader tell a capacity that was never read from one reported as 0. The
     * unit is whatever the setter's caller supplies, and the same holds for freeSum.
     */
    private int totalSum = -1; // 总容量 -1-未检测
    private int freeSum = -1; // 剩余容量 -1-未检测
    /**
     * Null until setTfCardInfoList runs. The setter keeps the caller's list reference and the
     * getter hands back that same object, so edits to the returned list change this instance.
     */
    private List<Info> tfCardInfoList;
    private String mac;
    private String version;
    private String releaseDate;
    private String latestVersion;
    private String latestReleaseDate;
    private String upgradeStatus;
    private String model;
    private boolean motionDetectionEnabled;      //是否已开启移动侦测
    /**
     * Starts at 0, the low end of the stated range. The setter does not check bounds, so any int
     * can be stored.
     */
    private int motionDetectionSensitivity;      //移动侦测灵敏度 0-4
    /**
     * Kept as the raw dash-separated text; nothing here splits or validates it, so parsing falls
     * to whoever reads it.
     */
    private String motionDetectionRange;         //移动侦测范围，多个值以-隔开，值为int，0-不可设置
    /**
     * Starts at 0 with no unread marker, so an unset channel and channel 0 cannot be told apart.
     */
    private int channelId;
    private String timeZone;
    private String summerTime;
    /**
     * Exposed through isFormatting and setFormatting, so bean-style tools see the property as
     * "formatting" rather than "isFormatting".
     */
    private boolean isFormatting; // 是否处于格式化中
    /**
     * -1 sits outside the 1 to 3 codes, so it reads as "not reported". The videoProgramInfos list
     * below is independent and is never consulted to check this value.
     */
    private int videoProgram = -1;   // 1: 标清 2: 高清 3: 超清
    private List<QvDeviceVideoProgramInfo> videoProgramInfos;
    /**
     * Like the other -1 fields, this marks that no reading exists yet. The fpsMode field next to
     * it has no marker and starts at 0.
     */
    private int fps = -1;
    private int fpsMode;
    /**
     * Boxed, so it stays null until set; unboxing the result of getAudiocodec into a boolean
     * before then throws NullPointerException.
     */
    private Boolean audiocodec;
    private String ssid;
    private int rssi;
    /**
     * Also boxed and null by default. Its getter returns the Boolean as is, so callers must
     * null-check before unboxing.
     */
    private Boolean supportNeedAesPwd;
    private String dataEncodeKey;
    private String devAbility;
    private boolean moveDetection;
    private boolean cryingDetection;//哭声侦测
    private int     cryDetectionSensitivity;    //哭声侦测灵敏度
    private boolean humanDetection;       // 人形侦测
    private boolean humanTraceInfo;    // 人员追踪
    /**
     * Structured daylight-saving settings, held apart from the summerTime string above; no code
     * here keeps the two consistent.
     */
    private QvDeviceSummerTime qvDeviceSummerTime; // 夏令时设置
    private boolean ledStatus;  // 灯光控制
    private QvNetworkConfigInfo networkConfigInfo;
    /**
     * Null until setNetworkmode is called; see Networkmode below for what it carries.
     */
    private Networkmode networkmode;
    /**
     * Read and written through getNotSupportVideoSwitch and setNotSupportVideoSwitch, so tools
     * working from accessors see a property name different from this field. Null means the value
     * was never reported.
     */
    private Boolean ns_vionoff; // 是否不支持视频开关
    private boolean currentNetworkWired; // 当前是否已连接有线网络
    /**
     * -1 means not yet read, which keeps it distinct from mode 0.
     */
    private int     infraredLightMode = -1;      //补光模式 0-IR Led模式 1-白光模式
    private QvDeviceAttachmentInfo attachmentInfo;
    /**
     * Motion detection and human detection each hold a separate config object, and each is set and
     * read independently.
     */
    private QvAlarmConfig motionAlarmConfig;
    private QvAlarmConfig humanDetectionAlarmConfig;
    /**
     * The support flags record what the device can do, separately from the matching state fields
     * such as humanDetection or motionDetectionEnabled. Nothing here forces a state to false when
     * its support flag is false.
     */
    private boolean supportHumanDetection;
    private boolean supportMotionDetection;
    private boolean supportCallConfig;

    /**
     * The accessors are isCCTVOnline and setCCTVOnline, so the bean property is "CCTVOnline".
     */
    private boolean isCCTVOnline;   // CCTV是否在线

    private boolean supportSmdPeds;  // 是否支持人员智能侦测
    private boolean supportSmdVehc;  // 是否支持车辆智能侦测
    private boolean supportBabySitter;  // 是否支持婴儿哭声提示（托育宝宝灵敏度设置）
    private boolean supportEnhancePtzRange;    // 是否支持增强型的ptz范围

    /**
     * Its setter takes a parameter named supportSummerTimeConfig, but the value lands here; the
     * getter is isSummerTimeConfig.
     */
    private boolean summerTimeConfig;

    private boolean supportTFCardConfig;  // 是否支持存储照片/视频

    public QvDeviceAttachmentInfo getAttachmentInfo() {
        return attachmentInfo;
    }

    public int getCryDetectionSensitivity() {
        return cryDetectionSensitivity;
    }

    public String getDataEncodeKey() {
        return dataEncodeKey;
    }

    public String getDevAbility() {
        return devAbility;
    }

    public int getFps() {
        return fps;
    }

    public int getFpsMode() {
        return fpsMode;
    }

    public int getFreeSum() {
        return freeSum;
    }

    public QvAlarmConfig getHumanDetectionAlarmConfig() {
        return humanDetectionAlarmConfig;
    }

    public int getInfraredLightMode() {
        return infraredLightMode;
    }

    public String getLatestReleaseDate() {
        return latestReleaseDate;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getMac() {
        return mac;
    }

    public QvAlarmConfig getMotionAlarmConfig() {
        return motionAlarmConfig;
    }

    public String getMotionDetectionRange() {
        return motionDetectionRange;
    }

    public int getMotionDetectionSensitivity() {
        return motionDetectionSensitivity;
    }

    public QvNetworkConfigInfo getNetworkConfigInfo() {
        return networkConfigInfo;
    }

    public Networkmode getNetworkmode() {
        return networkmode;
    }

    /**
     * Starts at 0 with no unread marker, so a 0 reading and an unset value look the same to
     * callers.
     */
    public int getRssi() {
        return rssi;
    }

    public int getScreenFilpAngle() {
        return screenFilpAngle;
    }

    /**
     * Returns -1 until a result has been set; 0 and 1 are the only outcomes the field's own codes
     * define.
     */
    public int getScreenFilpState() {
        return screenFilpState;
    }

    public String getSsid() {
        return ssid;
    }

    public String getSummerTime() {
        return summerTime;
    }

    public List<Info> getTfCardInfoList() {
        return tfCardInfoList;
    }

    public int getTotalSum() {
        return totalSum;
    }

    public String getVersion() {
        return version;
    }

    public int getVideoProgram() {
        return videoProgram;
    }

    public int getVideoSwitchState() {
        return videoSwitchState;
    }

    public boolean isHumanDetection() {
        return humanDetection;
    }

    public boolean isHumanTraceInfo() {
        return humanTraceInfo;
    }

    public boolean isLedStatus() {
        return ledStatus;
    }

    public boolean isMotionDetectionEnabled() {
        return motionDetectionEnabled;
    }

    public QvDeviceSummerTime getQvDeviceSummerTime() {
        return qvDeviceSummerTime;
    }

    public String getModel() {
        return model;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public List<QvDeviceVideoProgramInfo> getVideoProgramInfos() {
        return videoProgramInfos;
    }

    public Boolean getAudiocodec() {
        return audiocodec;
    }

    public int getChannelId() {
        return channelId;
    }

    /**
     * Reads onvifpwd, a field declared further down; Java lets methods use fields declared
     * anywhere in the class.
     */
    public String getOnvifpwd() {
        return onvifpwd;
    }

    public String getUpgradeStatus() {
        return upgradeStatus;
    }

    public boolean isCryingDetection() {
        return cryingDetection;
    }

    public boolean isCurrentNetworkWired() {
        return currentNetworkWired;
    }

    public boolean isFormatting() {
        return isFormatting;
    }

    public boolean isMoveDetection() {
        return moveDetection;
    }

    public Boolean isSupportNeedAesPwd() {
        return supportNeedAesPwd;
    }

    public boolean isSupportBabySitter() {
        return supportBabySitter;
    }

    public boolean isSupportCallConfig() {
        return supportCallConfig;
    }

    public boolean isSupportEnhancePtzRange() {
        return supportEnhancePtzRange;
    }

    public boolean isSupportHumanDetection() {
        return supportHumanDetection;
    }

    public boolean isSupportMotionDetection() {
        return supportMotionDetection;
    }

    public boolean isSummerTimeConfig() {
        return summerTimeConfig;
    }

    public Boolean getNotSupportVideoSwitch() {
        return ns_vionoff;
    }

    /**
     * Declared among the accessors rather than with the other fields. Position has no effect on
     * defaults, so it starts null. The same goes for supportPrivacyMode, supportLockTime,
     * supportHdr, supportNightVision, supportIotCall, iotCallStatus and supportVolumeConfig below,
     * which all start false.
     */
    private String onvifpwd;

    public boolean isCCTVOnline() {
        return isCCTVOnline;
    }

    public boolean isSupportPrivacyMode() {
        return supportPrivacyMode;
    }

    private boolean supportPrivacyMode;

    public boolean isSupportLockTime() {
        return supportLockTime;
    }

    private boolean supportLockTime;  // 是否支持锁屏时间设置

    private boolean supportHdr;
    private boolean supportNightVision; //是否支持补光模式

    public boolean isSupportIotCall() {
        return supportIotCall;
    }

    public boolean isSupportNightVision() {
        return supportNightVision;
    }

    public boolean isSupportHdr() {
        return supportHdr;
    }

    /**
     * Holds a current state, paired with the capability flag supportIotCall; both are plain
     * booleans that start false.
     */
    public boolean isIotCallStatus() {
        return iotCallStatus;
    }

    private boolean supportIotCall;
    private boolean iotCallStatus;

    public boolean isSupportSmdPeds() {
        return supportSmdPeds;
    }

    public boolean isSupportSmdVehc() {
        return supportSmdVehc;
    }

    public boolean isSupportTFCardConfig() {
        return supportTFCardConfig;
    }

    public boolean isSupportVolumeConfig() {
        return supportVolumeConfig;
    }

    private boolean supportVolumeConfig;

    public void setAttachmentInfo(QvDeviceAttachmentInfo attachmentInfo) {
        this.attachmentInfo = attachmentInfo;
    }

    public void setAudiocodec(Boolean audiocodec) {
        this.audiocodec = audiocodec;
    }

    public void setCCTVOnline(boolean CCTVOnline) {
        isCCTVOnline = CCTVOnline;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCryDetectionSensitivity(int cryDetectionSensitivity) {
        this.cryDetectionSensitivity = cryDetectionSensitivity;
    }

    public void setCryingDetection(boolean cryingDetection) {
        this.cryingDetection = cryingDetection;
    }

    public void setCurrentNetworkWired(boolean currentNetworkWired) {
        this.currentNetworkWired = currentNetworkWired;
    }

    public void setDataEncodeKey(String dataEncodeKey) {
        this.dataEncodeKey = dataEncodeKey;
    }

    public void setDevAbility(String devAbility) {
        this.devAbility = devAbility;
    }

    public void setFormatting(boolean formatting) {
        isFormatting = formatting;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setFpsMode(int fpsMode) {
        this.fpsMode = fpsMode;
    }

    public void setFreeSum(int freeSum) {
        this.freeSum = freeSum;
    }

    public void setHumanDetection(boolean humanDetection) {
        this.humanDetection = humanDetection;
    }

    public void setHumanDetectionAlarmConfig(QvAlarmConfig humanDetectionAlarmConfig) {
        this.humanDetectionAlarmConfig = humanDetectionAlarmConfig;
    }

    public void setHumanTraceInfo(boolean humanTraceInfo) {
        this.humanTraceInfo = humanTraceInfo;
    }

    public void setInfraredLightMode(int infraredLightMode) {
        this.infraredLightMode = infraredLightMode;
    }

    public void setIotCallStatus(boolean iotCallStatus) {
        this.iotCallStatus = iotCallStatus;
    }

    public void setLatestReleaseDate(String latestReleaseDate) {
        this.latestReleaseDate = latestReleaseDate;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setLedStatus(boolean ledStatus) {
        this.ledStatus = ledStatus;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMotionAlarmConfig(QvAlarmConfig motionAlarmConfig) {
        this.motionAlarmConfig = motionAlarmConfig;
    }

    public void setMotionDetectionEnabled(boolean motionDetectionEnabled) {
        this.motionDetectionEnabled = motionDetectionEnabled;
    }

    public void setMotionDetectionRange(String motionDetectionRange) {
        this.motionDetectionRange = motionDetectionRange;
    }

    public void setMotionDetectionSensitivity(int motionDetectionSensitivity) {
        this.motionDetectionSensitivity = motionDetectionSensitivity;
    }

    public void setMoveDetection(boolean moveDetection) {
        this.moveDetection = moveDetection;
    }

    public void setNetworkConfigInfo(QvNetworkConfigInfo networkConfigInfo) {
        this.networkConfigInfo = networkConfigInfo;
    }

    public void setNetworkmode(Networkmode networkmode) {
        this.networkmode = networkmode;
    }

    public void setNotSupportVideoSwitch(Boolean ns_vionoff) {
        this.ns_vionoff = ns_vionoff;
    }

    public void setOnvifpwd(String onvifpwd) {
        this.onvifpwd = onvifpwd;
    }

    public void setQvDeviceSummerTime(QvDeviceSummerTime qvDeviceSummerTime) {
        this.qvDeviceSummerTime = qvDeviceSummerTime;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setScreenFilpAngle(int screenFilpAngle) {
        this.screenFilpAngle = screenFilpAngle;
    }

    public void setScreenFilpState(int screenFilpState) {
        this.screenFilpState = screenFilpState;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setSummerTime(String summerTime) {
        this.summerTime = summerTime;
    }

    public void setSummerTimeConfig(boolean supportSummerTimeConfig) {
        this.summerTimeConfig = supportSummerTimeConfig;
    }

    public void setSupportBabySitter(boolean supportBabySitter) {
        this.supportBabySitter = supportBabySitter;
    }

    public void setSupportCallConfig(boolean supportCallConfig) {
        this.supportCallConfig = supportCallConfig;
    }

    public void setSupportEnhancePtzRange(boolean supportEnhancePtzRange) {
        this.supportEnhancePtzRange = supportEnhancePtzRange;
    }

    public void setSupportHdr(boolean supportHdr) {
        this.supportHdr = supportHdr;
    }

    public void setSupportHumanDetection(boolean supportHumanDetection) {
        this.supportHumanDetection = supportHumanDetection;
    }

    public void setSupportIotCall(boolean supportIotCall) {
        this.supportIotCall = supportIotCall;
    }

    public void setSupportLockTime(boolean supportLockTime) {
        this.supportLockTime = supportLockTime;
    }

    public void setSupportMotionDetection(boolean supportMotionDetection) {
        this.supportMotionDetection = supportMotionDetection;
    }

    public void setSupportNeedAesPwd(Boolean supportNeedAesPwd) {
        this.supportNeedAesPwd = supportNeedAesPwd;
    }

    public void setSupportNightVision(boolean supportNightVision) {
        this.supportNightVision = supportNightVision;
    }

    public void setSupportPrivacyMode(boolean supportPrivacyMode) {
        this.supportPrivacyMode = supportPrivacyMode;
    }

    public void setSupportSmdPeds(boolean supportSmdPeds) {
        this.supportSmdPeds = supportSmdPeds;
    }

    public void setSupportSmdVehc(boolean supportSmdVehc) {
        this.supportSmdVehc = supportSmdVehc;
    }

    public void setSupportTFCardConfig(boolean supportTFCardConfig) {
        this.supportTFCardConfig = supportTFCardConfig;
    }

    public void setSupportVolumeConfig(boolean supportVolumeConfig) {
        this.supportVolumeConfig = supportVolumeConfig;
    }

    /**
     * Stores the given list itself, including null, and replaces any earlier list rather than
     * merging into it.
     */
    public void setTfCardInfoList(List<Info> infoList) {
        this.tfCardInfoList = infoList;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTotalSum(int totalSum) {
        this.totalSum = totalSum;
    }

    public void setUpgradeStatus(String upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVideoProgram(int videoProgram) {
        this.videoProgram = videoProgram;
    }

    public void setVideoProgramInfos(List<QvDeviceVideoProgramInfo> videoProgramInfos) {
        this.videoProgramInfos = videoProgramInfos;
    }

    public void setVideoSwitchState(int videoSwitchState) {
        this.videoSwitchState = videoSwitchState;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, wrapping String fields in single quotes. Nested
        // objects and the card list print through their own toString, and unset references print
        // as "null". The field list is written out by hand: onvifpwd, audiocodec,
        // supportNeedAesPwd, networkmode, supportPrivacyMode, supportHdr, supportNightVision,
        // supportIotCall and iotCallStatus do not appear. A new field shows up here only if it is
        // added explicitly.
        return "QvDeviceAllInfo{" +
                "screenFilpAngle=" + screenFilpAngle +
                ", screenFilpState=" + screenFilpState +
                ", videoSwitchState=" + videoSwitchState +
                ", totalSum=" + totalSum +
                ", freeSum=" + freeSum +
                ", tfCardInfoList=" + tfCardInfoList +
                ", mac='" + mac + '\'' +
                ", version='" + version + '\'' +
                ", releaseDate='" + releaseDate + '\'' +
                ", latestVersion='" + latestVersion + '\'' +
                ", latestReleaseDate='" + latestReleaseDate + '\'' +
                ", upgradeStatus='" + upgradeStatus + '\'' +
                ", model='" + model + '\'' +
                ", motionDetectionEnabled=" + motionDetectionEnabled +
                ", motionDetectionSensitivity=" + motionDetectionSensitivity +
                ", motionDetectionRange='" + motionDetectionRange + '\'' +
                ", channelId=" + channelId +
                ", timeZone='" + timeZone + '\'' +
                ", summerTime='" + summerTime + '\'' +
                ", isFormatting=" + isFormatting +
                ", videoProgram=" + videoProgram +
                ", videoProgramInfos=" + videoProgramInfos +
                ", fps=" + fps +
                ", fpsMode=" + fpsMode +
                ", dataEncodeKey='" + dataEncodeKey + '\'' +
                ", devAbility='" + devAbility + '\'' +
                ", moveDetection=" + moveDetection +
                ", cryingDetection=" + cryingDetection +
                ", cryDetectionSensitivity=" + cryDetectionSensitivity +
                ", humanDetection=" + humanDetection +
                ", humanTraceInfo=" + humanTraceInfo +
                ", qvDeviceSummerTime=" + qvDeviceSummerTime +
                ", ledStatus=" + ledStatus +
                ", networkConfigInfo=" + networkConfigInfo +
                ", ssid='" + ssid + '\'' +
                ", rssi=" + rssi +
                ", currentNetworkWired=" + currentNetworkWired +
                ", infraredLightMode=" + infraredLightMode +
                ", attachmentInfo=" + attachmentInfo +
                ", motionAlarmConfig=" + motionAlarmConfig +
                ", humanDetectionAlarmConfig=" + humanDetectionAlarmConfig +
                ", supportHumanDetection=" + supportHumanDetection +
                ", supportMotionDetection=" + supportMotionDetection +
                ", supportCallConfig=" + supportCallConfig +
                ", supportVolumeConfig=" + supportVolumeConfig +
                ", supportLockTime=" + supportLockTime +
                ", isCCTVOnline=" + isCCTVOnline +
                ", supportSmdPeds=" + supportSmdPeds +
                ", supportSmdVehc=" + supportSmdVehc  +
                ", supportBabySitter=" + supportBabySitter +
                ", supportEnhancePtzRange=" + supportEnhancePtzRange +
                ", summerTimeConfig=" + summerTimeConfig +
                ", supportTFCardConfig=" + supportTFCardConfig +
                ", ns_vionoff=" + ns_vionoff +
                '}';
    }

    /**
     * Represents one storage card entry as kept in tfCardInfoList. Its total and free are per
     * card, whereas totalSum and freeSum on the outer class are separate fields that nothing here
     * derives from these entries.
     */
    public static class Info {
        /**
         * isExist : true
         * id : 0
         * status : 0
         * total : 0
         * free : 0
         */

        private boolean isExist;
        /**
         * Stored as given; nothing checks that it is unique within the list.
         */
        private int id;
        private int status;
        private int total;
        private int free;

        /**
         * Leaves every field at false or 0, so isExist reads false and id reads 0 until setters
         * run.
         */
        public Info() {
        }

        /**
         * Arguments go in the order isExist, id, status, total, free. The last four are all int,
         * so swapping two of them compiles and silently stores the wrong values. For example, new
         * Info(true, 0, 0, 100, 40) gives total 100 and free 40.
         */
        public Info(boolean isExist, int id, int status, int total, int free) {
            this.isExist = isExist;
            this.id = id;
            this.status = status;
            this.total = total;
            this.free = free;
        }

        public int getFree() {
            return free;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Paired with setExist, so bean-style tools see the property as "exist".
         */
        public boolean isExist() {
            return isExist;
        }

        public void setExist(boolean exist) {
            isExist = exist;
        }

        public void setFree(int free) {
            this.free = free;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        @Override
        public String toString() {
            // Same style as the outer toString, but with no quoted values, since all five fields
            // are primitives.
            return "Info{" +
                    "isExist=" + isExist +
                    ", id=" + id +
                    ", status=" + status +
                    ", total=" + total +
                    ", free=" + free +
                    '}';
        }
    }

    /**
     * Holds the two mode strings exactly as received; nothing parses them or checks that they
     * agree.
     */
    public static class Networkmode {
        private String supportmode;
        private String currentmode;

        /**
         * Leaves both strings null.
         */
        public Networkmode() {
        }

        /**
         * Both parameters are String, so the compiler cannot catch them swapped: supportmode comes
         * first, then currentmode.
         */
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
}
