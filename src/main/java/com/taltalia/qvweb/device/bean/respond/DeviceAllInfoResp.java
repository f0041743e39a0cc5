/*
 * Maps an XML reply shaped as envelope, then body, then content onto nested static classes, using
 * Simple XML annotations to read and write it. The reader builds each object, fills only the
 * fields whose elements are present, and leaves the rest null or at their Java defaults. Body
 * carries an error number and the content tree. Content groups the device settings into one child
 * object per area: status flags, detection, schedules, storage, network, time and firmware
 * details. Each class is a plain holder with getters and setters, and the objects share no state.
 * Crydetection is the one class that derives a value after reading: a commit hook turns raw text
 * into a flag.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;
import org.simpleframework.xml.core.Commit;

/**
 * Outermost object given to the Simple XML reader or writer. Because strict is false, child
 * elements of envelope that have no field here are skipped instead of failing the read.
 */
@Root(strict = false,name = "envelope")
public class DeviceAllInfoResp {
    /**
     * There is no required flag here, so the library's default of required applies. An envelope
     * without a body element makes the read throw rather than leaving body null. Callers reach
     * every device setting through getBody().getContent().
     */
    @Element
    private Body body;

    /**
     * The reader can create the empty object through this constructor and then fill body from the
     * XML.
     */
    public DeviceAllInfoResp() {
    }

    /**
     * Wraps an existing Body, for example when building a reply in code to be written out through
     * the same annotations.
     */
    public DeviceAllInfoResp(Body body) {
        this.body = body;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Holds the reply's content block and its error number. Both elements are optional, so a body
     * can carry either one, both or neither.
     */
    @Root(strict = false,name = "body")
    public static class Body{
        /**
         * This stays null when the body has no content element, for instance when only an error
         * element is present. Check getContent() before calling its getters.
         */
        @Element(required = false)
        private Content content;
        /**
         * Because this is a primitive int, an absent error element leaves it at 0, which reads the
         * same as an explicit 0. Text that is not a whole number, or a value beyond the int range,
         * cannot be stored here and makes the read fail.
         */
        @Element(required = false)
        private int error;

        public Body() {
        }

        /**
         * Sets both fields as given. A null content is allowed, and because the element is
         * optional it is left out when the object is written.
         */
        public Body(Content content, int error) {
            this.content = content;
            this.error = error;
        }

        public Content getContent() {
            return content;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }
    }

    /**
     * Aggregates every settings group of the reply. Each element is optional: an object field is
     * null when its element is missing, an int is 0, and fpsMode is the one exception, starting at
     * -1. With strict false, content children that have no field here are ignored.
     */
    @Root(strict = false ,name = "content")
    public static class Content{
        /**
         * The ability, key and ONVIF password values are kept as raw text. The code does no
         * parsing or checking on them.
         */
        @Element(required = false,name = "devability")
        private String devability;
        @Element(required = false ,name = "key")
        private String key;
        @Element(required = false,name = "onvifpwd")
        private String onvifpwd;
        /**
         * The tag devicestatus binds to the field named status, so its accessors are getStatus and
         * setStatus rather than names taken from the tag.
         */
        @Element(required = false ,name = "devicestatus")
        private DeviceStatus status;
        @Element(required = false ,name = "vionoff")
        private Vionoff vionoff;
        @Element(required = false ,name = "mirror")
        private Mirror mirror;
        @Element(required = false ,name = "rotate")
        private Rotate rotate;
        /**
         * The tag is crydetection. Its class derives a boolean from the element text after
         * reading; see Crydetection below.
         */
        @Element(required = false ,name = "crydetection")
        private Crydetection crydetection;
        /**
         * A single channel object, reached through getChannel. Its id element is required, so a
         * channel element without an id fails the whole read.
         */
        @Element(required = false,name = "channel")
        private Channel channel;
        @Element(required = false ,name = "wifiinfo")
        private WifiInfo wifiInfo;
        /**
         * Here tfcard binds to the storage object TfCard. DeviceStatus has a Boolean under the
         * same tag name, but each one lives under a different parent element, so the two never
         * collide.
         */
        @Element(required = false ,name = "tfcard")
        private TfCard tfCard;
        /**
         * The element matched here is iotcallstate. When a class is nested as a field, the field's
         * element name decides the tag, and the class's own root name iotcallstatus is not used
         * for matching.
         */
        @Element(required = false ,name = "iotcallstate")
        private IotCallStatus iotcallstate;
        @Element(required = false ,name = "humantrace")
        private HumanTrace humantrace;
        @Element(required = false ,name = "humandetection")
        private Humandetection humandetection;
        /**
         * A primitive int, so an absent fps element gives 0.
         */
        @Element(required = false ,name = "fps")
        private int fps;
        @Element(required = false ,name = "movedetection")
        private MoveDetection moveDetection;
        @Element(required = false ,name = "ledstatus")
        private LedStatus ledstatus;
        @Element(required = false ,name = "summertime")
        private SummerTime summertime;
        /**
         * Upgrade status, release time and version are plain strings under content. The version
         * element here is separate from the version element inside info because the two have
         * different parents.
         */
        @Element(required = false ,name = "upgradestatus")
        private String upgradeStatus;
        @Element(name = "releasetime" ,required = false)
        private String latestReleaseTime;
        @Element(required = false,name = "version")
        private String latestVersion;
        /**
         * Read from the time element. Time's own root name, latestReleaseTime, does not take part
         * in matching while Time is nested here.
         */
        @Element(required = false,name = "time")
        private Time time;
        @Element(required = false,name = "info")
        private Info info;
        /**
         * The tag must be exactly IRMode, because XML names are case-sensitive. A differently
         * cased tag would not bind: with strict false it is skipped and infraredLight stays null.
         */
        @Element(required = false ,name = "IRMode")
        private InfraredLight infraredLight;
        @Element(required = false ,name = "network")
        private NetWork netWork;

        /**
         * The -1 initializer survives whenever no fpsmode element arrives, because the reader
         * creates Content through the no-arg constructor and overwrites only the elements that are
         * present. For example, fpsmode 2 gives 2, fpsmode 0 gives 0, and no element gives -1.
         * This lets callers tell a missing value from a reported zero.
         */
        @Element(required = false,name = "fpsmode")
        private int fpsMode=-1;

        /**
         * This is the only constructor, so reading always starts from the field initializers,
         * including fpsMode at -1.
         */
        public Content() {
        }

        public NetWork getNetWork() {
            return netWork;
        }

        public void setNetWork(NetWork netWork) {
            this.netWork = netWork;
        }

        public InfraredLight getInfraredLight() {
            return infraredLight;
        }

        public void setInfraredLight(InfraredLight infraredLight) {
            this.infraredLight = infraredLight;
        }

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }

        public String getDevability() {
            return devability;
        }

        public void setDevability(String devability) {
            this.devability = devability;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getOnvifpwd() {
            return onvifpwd;
        }

        public void setOnvifpwd(String onvifpwd) {
            this.onvifpwd = onvifpwd;
        }

        /**
         * Returns the devicestatus block, or null when the reply had none.
         */
        public DeviceStatus getStatus() {
            return status;
        }

        public void setStatus(DeviceStatus status) {
            this.status = status;
        }

        public Vionoff getVionoff() {
            return vionoff;
        }

        public void setVionoff(Vionoff vionoff) {
            this.vionoff = vionoff;
        }

        public Mirror getMirror() {
            return mirror;
        }

        public void setMirror(Mirror mirror) {
            this.mirror = mirror;
        }

        public Rotate getRotate() {
            return rotate;
        }

        public void setRotate(Rotate rotate) {
            this.rotate = rotate;
        }

        public Crydetection getCrydetection() {
            return crydetection;
        }

        public void setCrydetection(Crydetection crydetection) {
            this.crydetection = crydetection;
        }

        public Channel getChannel() {
            return channel;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }

        public WifiInfo getWifiInfo() {
            return wifiInfo;
        }

        public void setWifiInfo(WifiInfo wifiInfo) {
            this.wifiInfo = wifiInfo;
        }

        public TfCard getTfCard() {
            return tfCard;
        }

        public void setTfCard(TfCard tfCard) {
            this.tfCard = tfCard;
        }

        public IotCallStatus getIotcallstate() {
            return iotcallstate;
        }

        public void setIotcallstate(IotCallStatus iotcallstate) {
            this.iotcallstate = iotcallstate;
        }

        public HumanTrace getHumantrace() {
            return humantrace;
        }

        public void setHumantrace(HumanTrace humantrace) {
            this.humantrace = humantrace;
        }

        public Humandetection getHumandetection() {
            return humandetection;
        }

        public void setHumandetection(Humandetection humandetection) {
            this.humandetection = humandetection;
        }

        /**
         * Returns 0 both when fps was absent and when it was reported as 0.
         */
        public int getFps() {
            return fps;
        }

        public void setFps(int fps) {
            this.fps = fps;
        }

        public MoveDetection getMoveDetection() {
            return moveDetection;
        }

        public void setMoveDetection(MoveDetection moveDetection) {
            this.moveDetection = moveDetection;
        }

        public LedStatus getLedstatus() {
            return ledstatus;
        }

        public void setLedstatus(LedStatus ledstatus) {
            this.ledstatus = ledstatus;
        }

        public SummerTime getSummertime() {
            return summertime;
        }

        public void setSummertime(SummerTime summertime) {
            this.summertime = summertime;
        }

        public String getUpgradeStatus() {
            return upgradeStatus;
        }

        public void setUpgradeStatus(String upgradeStatus) {
            this.upgradeStatus = upgradeStatus;
        }

        public String getLatestReleaseTime() {
            return latestReleaseTime;
        }

        public void setLatestReleaseTime(String latestReleaseTime) {
            this.latestReleaseTime = latestReleaseTime;
        }

        public String getLatestVersion() {
            return latestVersion;
        }

        public void setLatestVersion(String latestVersion) {
            this.latestVersion = latestVersion;
        }

        public Time getTime() {
            return time;
        }

        public void setTime(Time time) {
            this.time = time;
        }

        /**
         * A value of -1 means the reply carried no fpsmode element; any other value is the number
         * that was sent.
         */
        public int getFpsMode() {
            return fpsMode;
        }

        public void setFpsMode(int fpsMode) {
            this.fpsMode = fpsMode;
        }
    }

    /**
     * Declares no constructor, so the implicit no-arg constructor is the one the reader uses. All
     * four values are kept as the text that was sent.
     */
    @Root(strict = false,name = "info")
    public static class Info{
        @Element(required = false,name = "model")
        private String model;
        @Element(required = false,name = "version")
        private String version;
        @Element(required = false,name = "mac")
        private String mac;
        /**
         * The release date of the device info, bound from releasedate. It is separate from
         * Content's releasetime field.
         */
        @Element(required = false,name = "releasedate")
        private String releaseDate;

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }
    }

    /**
     * Clock settings read from the time element under content. The root name applies only if a
     * Time is ever the outermost element of a document.
     */
    @Root(strict = false ,name = "latestReleaseTime")
    public static class Time{
        /**
         * Time zone and date-time stay as text in whatever format the reply uses. The code does no
         * parsing here.
         */
        @Element(required = false ,name = "timezone")
        private String timeZone;
        @Element(required = false,name = "datetime")
        private String datetime;
        @Element(required = false,name = "dstset")
        private Dstset dstset;

        public Time() {
        }

        /**
         * Leaves dstset null. Because that element is optional, it is simply omitted when the
         * object is written.
         */
        public Time( String timeZone,String datetime) {
            this.datetime = datetime;
            this.timeZone = timeZone;
        }

        /**
         * The parameters come in the order time zone, date-time, DST block, which differs from the
         * order the body assigns them. The order of the assignments has no effect.
         */
        public Time( String timeZone, String datetime, Dstset dstset) {
            this.datetime = datetime;
            this.dstset = dstset;
            this.timeZone = timeZone;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public Dstset getDstset() {
            return dstset;
        }

        public void setDstset(Dstset dstset) {
            this.dstset = dstset;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }
    }

    /**
     * Daylight-saving block: an on/off flag, a type, and start and end moments.
     */
    @Root(strict = false,name = "dstset")
    public static class Dstset{
        /**
         * A primitive boolean, so a missing enabled element reads as false, the same as an
         * explicit false.
         */
        @Element(required = false,name = "enabled")
        private boolean enabled;
        /**
         * These nested parts are null when their elements are absent. Check them before reading
         * their fields.
         */
        @Element(required = false,name = "type")
        private Type type;
        @Element(required = false,name = "start")
        private Start start;
        @Element(required = false,name = "end")
        private End end;

        public Dstset() {
        }

        /**
         * Sets all four parts. Nulls are allowed for type, start and end, and those are left out
         * when written.
         */
        public Dstset(boolean enabled, Type type, Start start, End end) {
            this.enabled = enabled;
            this.type = type;
            this.start = start;
            this.end = end;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public Type getType() {
            return type;
        }

        public void setType(Type type) {
            this.type = type;
        }

        public Start getStart() {
            return start;
        }

        public void setStart(Start start) {
            this.start = start;
        }

        public End getEnd() {
            return end;
        }

        public void setEnd(End end) {
            this.end = end;
        }
    }

    /**
     * Both value and supported are kept as raw strings. The code does not check that value is one
     * of the supported entries.
     */
    @Root(strict = false,name = "type")
    public static class Type{
        @Element(required = false,name = "value")
        private String value;
        @Element(required = false,name = "supported")
        private String supported;

        public Type() {
        }

        public Type( String value, String supported) {
            this.supported = supported;
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getSupported() {
            return supported;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }
    }

    /**
     * Start moment of the DST rule. Every part, from year to week, is stored as text without range
     * checks, so a month of 13 would be kept as it is.
     */
    @Root(strict = false,name = "start")
    public static class Start{
        @Element(required = false,name = "year")
        private String year;
        @Element(required = false,name = "month")
        private String month;
        @Element(required = false,name = "day")
        private String day;
        @Element(required = false,name = "hour")
        private String hour;
        @Element(required = false,name = "minute")
        private String minute;
        @Element(required = false,name = "week")
        private String week;

        public Start() {

        }

        /**
         * Takes the parts in the order year, month, day, hour, minute, week.
         */
        public Start(String year, String month, String day, String hour, String minute, String week) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.hour = hour;
            this.minute = minute;
            this.week = week;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public String getMinute() {
            return minute;
        }

        public void setMinute(String minute) {
            this.minute = minute;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }
    }

    /**
     * Same fields as Start, but a separate type bound to the end element. A change to one of the
     * two classes is not picked up by the other.
     */
    @Root(strict = false,name = "end")
    public static class End{
        @Element(required = false,name = "year")
        private String year;
        @Element(required = false,name = "month")
        private String month;
        @Element(required = false,name = "day")
        private String day;
        @Element(required = false,name = "hour")
        private String hour;
        @Element(required = false,name = "minute")
        private String minute;
        @Element(required = false,name = "week")
        private String week;

        public End() {

        }

        /**
         * Takes the parts in the same order as Start's constructor.
         */
        public End(String year, String month, String day, String hour, String minute, String week) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.hour = hour;
            this.minute = minute;
            this.week = week;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public String getMinute() {
            return minute;
        }

        public void setMinute(String minute) {
            this.minute = minute;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }
    }

    /**
     * Wraps a single optional value element as text. It is null when the element is missing.
     */
    @Root(strict = false ,name = "summertime")
    public static class SummerTime {
        @Element(required = false,name = "value")
        private String value;

        public SummerTime() {
        }

        public SummerTime(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * The same single-value shape as SummerTime, bound to ledstatus.
     */
    @Root(strict = false,name = "ledstatus")
    public static class LedStatus{
        @Element(required = false,name = "value")
        private String value;

        public LedStatus() {
        }

        public LedStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * The same single-value shape. Inside Content it is read from the iotcallstate element.
     */
    @Root(strict = false,name = "iotcallstatus")
    public static class IotCallStatus{
        @Element(name = "value" ,required = false)
        private String value;

        public IotCallStatus() {
        }

        public IotCallStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Feature and status flags. Almost all of them are Boolean wrappers that stay null when their
     * element is missing, so unboxing them needs a null check. For example, if (status.getHdr())
     * throws a NullPointerException when the reply has no hdr element. The networkmode and
     * automaintenance fields are nested objects instead of flags.
     */
    @Root(strict = false,name = "devicestatus")
    public static class DeviceStatus{
        @Element(required = false, name = "privacymode")
        private Boolean privacymode;
        @Element(required = false,name = "volume")
        private Boolean volume;
        @Element(required = false , name = "audiocodec")
        private Boolean audiocodec;
        @Element(required = false ,name = "calling")
        private Boolean calling;
        /**
         * Nested object holding the supported and current modes, or null when absent.
         */
        @Element(name = "networkmode",required = false)
        private Networkmode networkmode;
        @Element(required = false, name = "iotcalling")
        private Boolean iotcalling;
        @Element(required = false, name = "humandete")
        private Boolean humandete;
        /**
         * The tag needAesPwd is mixed case, and the match is case-sensitive.
         */
        @Element(required = false,name = "needAesPwd")
        private Boolean needAesPwd;
        @Element(required = false,name = "tfcard")
        private Boolean tfCard;
        @Element(required = false,name = "lockstatus")
        private Boolean lockstatus;
        @Element(required = false,name = "babysitter")
        private Boolean babySitter;
        @Element(required = false,name = "detetioninfo")
        private Boolean detetionInfo;
        /**
         * The tags smd_peds and smd_vehc contain underscores, while their fields and accessors use
         * camel case.
         */
        @Element(required = false,name = "smd_peds")
        private Boolean smdPeds;
        @Element(required = false,name = "smd_vehc")
        private Boolean smdVehc;
        @Element(required = false,name = "nightvision")
        private Boolean nightvision;
        @Element(required = false,name = "summertimeconfig")
        private Boolean summertimeconfig;
        @Element(required = false,name = "enhanceptzrange")
        private Boolean enhancePtzRange;
        /**
         * The reboot schedule object, null when absent.
         */
        @Element(required = false, name = "automaintenance")
        private AutoMaintenance automaintenance;
        @Element(required = false, name = "hdr")
        private Boolean hdr;
        /**
         * Here the field and accessor names keep the underscore from the tag, as in getNs_mirror
         * and getNs_vionoff.
         */
        @Element(required = false, name = "ns_mirror")
        private Boolean ns_mirror;
        @Element(required = false, name = "ns_vionoff")
        private Boolean ns_vionoff;

        public DeviceStatus() {
        }

        public Boolean getPrivacymode() {
            return privacymode;
        }

        public void setPrivacymode(Boolean privacymode) {
            this.privacymode = privacymode;
        }

        public Boolean getVolume() {
            return volume;
        }

        public void setVolume(Boolean volume) {
            this.volume = volume;
        }

        public Boolean getAudiocodec() {
            return audiocodec;
        }

        public void setAudiocodec(Boolean audiocodec) {
            this.audiocodec = audiocodec;
        }

        public Boolean getCalling() {
            return calling;
        }

        public void setCalling(Boolean calling) {
            this.calling = calling;
        }

        public Networkmode getNetworkmode() {
            return networkmode;
        }

        public void setNetworkmode(Networkmode networkmode) {
            this.networkmode = networkmode;
        }

        public Boolean getIotcalling() {
            return iotcalling;
        }

        public void setIotcalling(Boolean iotcalling) {
            this.iotcalling = iotcalling;
        }

        public Boolean getHumandete() {
            return humandete;
        }

        public void setHumandete(Boolean humandete) {
            this.humandete = humandete;
        }

        public Boolean getNeedAesPwd() {
            return needAesPwd;
        }

        public void setNeedAesPwd(Boolean needAesPwd) {
            this.needAesPwd = needAesPwd;
        }

        public Boolean getTfCard() {
            return tfCard;
        }

        public void setTfCard(Boolean tfCard) {
            this.tfCard = tfCard;
        }

        public Boolean getLockstatus() {
            return lockstatus;
        }

        public void setLockstatus(Boolean lockstatus) {
            this.lockstatus = lockstatus;
        }

        public Boolean getBabySitter() {
            return babySitter;
        }

        public void setBabySitter(Boolean babySitter) {
            this.babySitter = babySitter;
        }

        public Boolean getDetetionInfo() {
            return detetionInfo;
        }

        public void setDetetionInfo(Boolean detetionInfo) {
            this.detetionInfo = detetionInfo;
        }

        public Boolean getSmdPeds() {
            return smdPeds;
        }

        public void setSmdPeds(Boolean smdPeds) {
            this.smdPeds = smdPeds;
        }

        public Boolean getSmdVehc() {
            return smdVehc;
        }

        public void setSmdVehc(Boolean smdVehc) {
            this.smdVehc = smdVehc;
        }

        public Boolean getNightvision() {
            return nightvision;
        }

        public void setNightvision(Boolean nightvision) {
            this.nightvision = nightvision;
        }

        public Boolean getSummertimeconfig() {
            return summertimeconfig;
        }

        public void setSummertimeconfig(Boolean summertimeconfig) {
            this.summertimeconfig = summertimeconfig;
        }

        public Boolean getEnhancePtzRange() {
            return enhancePtzRange;
        }

        public void setEnhancePtzRange(Boolean enhancePtzRange) {
            this.enhancePtzRange = enhancePtzRange;
        }

        public AutoMaintenance getAutomaintenance() {
            return automaintenance;
        }

        public void setAutomaintenance(AutoMaintenance automaintenance) {
            this.automaintenance = automaintenance;
        }

        public Boolean getHdr() {
            return hdr;
        }

        public void setHdr(Boolean hdr) {
            this.hdr = hdr;
        }

        public Boolean getNs_mirror() {
            return ns_mirror;
        }

        public void setNs_mirror(Boolean ns_mirror) {
            this.ns_mirror = ns_mirror;
        }

        public Boolean getNs_vionoff() {
            return ns_vionoff;
        }

        public void setNs_vionoff(Boolean ns_vionoff) {
            this.ns_vionoff = ns_vionoff;
        }
    }

    /**
     * Automatic reboot settings. No constructor is declared, so the implicit no-arg constructor is
     * used when reading.
     */
    @Root(strict = false ,name = "automaintenance")
    public static class AutoMaintenance {
        /**
         * The reboot day is kept as text in whatever form the reply uses.
         */
        @Element(required = false,name = "rebootday")
        private String rebootday;
        /**
         * An absent reboothour leaves 0, which cannot be told apart from a reported hour of 0.
         */
        @Element(required = false,name = "reboothour")
        private int reboothour;

        public String getRebootday() {
            return rebootday;
        }

        public void setRebootday(String rebootday) {
            this.rebootday = rebootday;
        }

        public int getReboothour() {
            return reboothour;
        }

        public void setReboothour(int reboothour) {
            this.reboothour = reboothour;
        }
    }

    /**
     * Two text values, the supported modes and the current mode, both kept exactly as sent.
     */
    @Root(strict = false,name = "networkmode")
    public static class Networkmode{
        @Element(required = false,name = "supportmode")
        private String supportmode;
        @Element(required = false,name = "currentmode")
        private String currentmode;

        public Networkmode() {
        }

        /**
         * Takes supportmode first and currentmode second.
         */
        public Networkmode(String supportmode, String currentmode) {
            this.supportmode = supportmode;
            this.currentmode = currentmode;
        }

        public String getSupportmode() {
            return supportmode;
        }

        public void setSupportmode(String supportmode) {
            this.supportmode = supportmode;
        }

        public String getCurrentmode() {
            return currentmode;
        }

        public void setCurrentmode(String currentmode) {
            this.currentmode = currentmode;
        }
    }

    /**
     * The root name IRMode matches the tag that Content uses for this field.
     */
    @Root(strict = false ,name = "IRMode")
    public static class InfraredLight{
        /**
         * The infrared mode is kept as text. The code keeps no list of allowed values.
         */
        @Element(required = false,name = "mode")
        private String mode;

        public InfraredLight() {
        }

        public InfraredLight(String mode) {
            this.mode = mode;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }
    }

    /**
     * A single optional value element, kept as text.
     */
    @Root(strict = false,name = "vionoff")
    public static class Vionoff{
        @Element(required = false,name = "value")
        private String value;

        public Vionoff() {
        }

        public Vionoff(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * The same single-value shape as Vionoff, bound to mirror.
     */
    @Root(strict = false,name = "mirror")
    public static class Mirror{
        @Element(required = false,name = "value")
        private String value;

        public Mirror() {
        }

        public Mirror(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Unlike Mirror and Vionoff, the value element here has no required flag, so it defaults to
     * required.
     */
    @Root(strict = false,name = "rotate")
    public static class Rotate{
        /**
         * A rotate element that lacks a value child makes the read throw, rather than leaving
         * value null.
         */
        @Element(name = "value")
        private String value;

        /**
         * Sets the value. Because the element is required, writing this object with a null value
         * would also fail.
         */
        public Rotate(String value) {
            this.value = value;
        }

        public Rotate() {
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Reads the raw enabled text and a sensitivity number. After reading, a commit hook converts
     * the text into the enabled flag.
     */
    @Root(strict = false ,name = "crydetection")
    public static class Crydetection{
        /**
         * A primitive boolean, true for the text "true" or "1": an absent enabled reads as false,
         * the same as an explicit false. Sensitivity likewise reads as 0 when absent.
         */
        @Transient
        private boolean enabled;
        /**
         * Keeps the element text as a String so that commitEnabled can accept 1 as well as the
         * usual true or false spellings.
         */
        @Element(required = false ,name = "enabled")
        private String enabledValue;
        /**
         * Text that is not a whole number cannot be stored in this int and makes the read fail.
         */
        @Element(required = false ,name = "sensitivity")
        private int sensitivity;

        public Crydetection() {
        }

        /**
         * Sets the derived flag directly and leaves enabledValue null. The commit hook runs only
         * after a read, not after this constructor.
         */
        public Crydetection(boolean enabled, int sensitivity) {
            this.enabled = enabled;
            this.sensitivity = sensitivity;
        }

        /**
         * Simple XML calls this method once the object's fields have been filled from the XML. Any
         * enabled value that existed before the read is therefore replaced by the value derived
         * here.
         */
        @Commit
        private void commitEnabled() {
            // Mapping null to an empty string keeps the comparison below free of nulls. Trimming
            // lets text padded with spaces, such as " 1 ", still match.
            String value = enabledValue == null ? "" : enabledValue.trim();
            // Worked cases: "1" gives true; "true" and "TRUE" give true, because parseBoolean
            // ignores case; "0", "yes" and "" give false.
            enabled = "1".equals(value) || Boolean.parseBoolean(value);
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Changes only the derived flag; enabledValue keeps whatever text was last read.
         */
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public int getSensitivity() {
            return sensitivity;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }
    }

    /**
     * One video channel with its motion detection and recording setup. The id has no required
     * flag, so it defaults to required.
     */
    @Root(strict = false,name = "channel")
    public static class Channel{
        /**
         * A missing or non-numeric id makes the read fail.
         */
        @Element(name = "id" )
        private int id;
        @Element(required = false , name = "motiondetection")
        private MotionDetection motionDetection;
        @Element(required = false , name = "recordconfig")
        private RecordConfig recordconfig;

        public Channel() {
        }

        /**
         * Sets all three parts. The nested parts may be null and are then left out when written.
         */
        public Channel(int id, MotionDetection motionDetection, RecordConfig recordconfig) {
            this.id = id;
            this.motionDetection = motionDetection;
            this.recordconfig = recordconfig;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public MotionDetection getMotionDetection() {
            return motionDetection;
        }

        public void setMotionDetection(MotionDetection motionDetection) {
            this.motionDetection = motionDetection;
        }

        public RecordConfig getRecordconfig() {
            return recordconfig;
        }

        public void setRecordconfig(RecordConfig recordconfig) {
            this.recordconfig = recordconfig;
        }
    }

    /**
     * Motion alarm settings. Here enabled is a String, unlike the boolean used in Humandetection,
     * so callers compare the text themselves.
     */
    @Root(strict = false ,name = "motiondetection")
    public static class MotionDetection{
        @Element(required = false,name = "enabled")
        private String enabled;
        /**
         * An absent sensitivity reads as 0.
         */
        @Element(required = false,name = "sensitivity")
        private int sensitivity;
        /**
         * The detection range is kept as text. The code does not parse it.
         */
        @Element(required = false,name = "range")
        private String range;
        /**
         * The whistle and alarm-light flags are Boolean wrappers, null when absent, so check them
         * before unboxing.
         */
        @Element(name = "whistle_enabled" ,required = false)
        private Boolean whistleEnable;
        @Element(name = "alarmlight_enabled" ,required = false)
        private Boolean alarmLightEnable;

        public MotionDetection() {
        }

        /**
         * Takes the parameters in the order enabled, sensitivity, range, whistle, alarm light.
         */
        public MotionDetection(String enabled, int sensitivity, String range, Boolean whistleEnable, Boolean alarmLightEnable) {
            this.enabled = enabled;
            this.sensitivity = sensitivity;
            this.range = range;
            this.whistleEnable = whistleEnable;
            this.alarmLightEnable = alarmLightEnable;
        }

        public String getEnabled() {
            return enabled;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public int getSensitivity() {
            return sensitivity;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public Boolean getWhistleEnable() {
            return whistleEnable;
        }

        public void setWhistleEnable(Boolean whistleEnable) {
            this.whistleEnable = whistleEnable;
        }

        public Boolean getAlarmLightEnable() {
            return alarmLightEnable;
        }

        public void setAlarmLightEnable(Boolean alarmLightEnable) {
            this.alarmLightEnable = alarmLightEnable;
        }
    }

    /**
     * Recording setup with built-in defaults. Because the reader uses the no-arg constructor, any
     * of the first three elements missing from the reply keeps its initializer. For example, a
     * recordconfig holding only recordcontrol yields the stream main, prerecord 5 and redundancy
     * false.
     */
    @Root(strict = false ,name = "recordconfig")
    public static class RecordConfig{
        @Element(required = false ,name = "recordstream")
        private String recordstream = "main";
        @Element(required = false ,name = "prerecord")
        private String prerecord = "5";
        @Element(required = false ,name = "redundancy")
        private String redundancy = "false";
        @Element(required = false ,name = "recordcontrol")
        private String recordcontrol;
        /**
         * The weekly schedule, null when absent.
         */
        @Element(required = false ,name = "schedule")
        private Schedule schedule;

        /**
         * Replaces every default with the argument given, including null. Passing null for
         * prerecord leaves it null, not 5.
         */
        public RecordConfig(String recordstream, String prerecord, String redundancy, String recordcontrol, Schedule schedule) {
            this.recordstream = recordstream;
            this.prerecord = prerecord;
            this.redundancy = redundancy;
            this.recordcontrol = recordcontrol;
            this.schedule = schedule;
        }

        /**
         * Keeps the field initializers, which is what makes the defaults apply during a read.
         */
        public RecordConfig() {

        }

        public String getRecordstream() {
            return recordstream;
        }

        public void setRecordstream(String recordstream) {
            this.recordstream = recordstream;
        }

        public String getPrerecord() {
            return prerecord;
        }

        public void setPrerecord(String prerecord) {
            this.prerecord = prerecord;
        }

        public String getRedundancy() {
            return redundancy;
        }

        public void setRedundancy(String redundancy) {
            this.redundancy = redundancy;
        }

        public String getRecordcontrol() {
            return recordcontrol;
        }

        public void setRecordcontrol(String recordcontrol) {
            this.recordcontrol = recordcontrol;
        }

        public Schedule getSchedule() {
            return schedule;
        }

        public void setSchedule(Schedule schedule) {
            this.schedule = schedule;
        }
    }

    /**
     * A week of recording slots, with one optional child per day. A day that is missing stays
     * null.
     */
    @Root(strict = false ,name = "schedule")
    public static class Schedule{
        @Element(required = false ,name = "monday")
        private Monday monday;
        @Element(required = false ,name = "tuesday")
        private Tuesday tuesday;
        @Element(required = false ,name = "wednesday")
        private Wednesday wednesday;
        @Element(required = false ,name = "thursday")
        private Thursday thursday;
        @Element(required = false ,name = "friday")
        private Friday friday;
        @Element(required = false ,name = "saturday")
        private Saturday saturday;
        @Element(required = false ,name = "sunday")
        private Sunday sunday;

        /**
         * Takes the days in order from Monday through Sunday.
         */
        public Schedule(Monday monday, Tuesday tuesday, Wednesday wednesday, Thursday thursday, Friday friday, Saturday saturday, Sunday sunday) {
            this.monday = monday;
            this.tuesday = tuesday;
            this.wednesday = wednesday;
            this.thursday = thursday;
            this.friday = friday;
            this.saturday = saturday;
            this.sunday = sunday;
        }

        public Schedule() {

        }

        public Monday getMonday() {
            return monday;
        }

        public void setMonday(Monday monday) {
            this.monday = monday;
        }

        public Tuesday getTuesday() {
            return tuesday;
        }

        public void setTuesday(Tuesday tuesday) {
            this.tuesday = tuesday;
        }

        public Wednesday getWednesday() {
            return wednesday;
        }

        public void setWednesday(Wednesday wednesday) {
            this.wednesday = wednesday;
        }

        public Thursday getThursday() {
            return thursday;
        }

        public void setThursday(Thursday thursday) {
            this.thursday = thursday;
        }

        public Friday getFriday() {
            return friday;
        }

        public void setFriday(Friday friday) {
            this.friday = friday;
        }

        public Saturday getSaturday() {
            return saturday;
        }

        public void setSaturday(Saturday saturday) {
            this.saturday = saturday;
        }

        public Sunday getSunday() {
            return sunday;
        }

        public void setSunday(Sunday sunday) {
            this.sunday = sunday;
        }
    }

    /**
     * Up to six time slots for one day. The element time1 maps to the field named time, with
     * getTime and setTime, and time2 to time6 map to fields of the same names. Each slot is
     * optional, so a day needs only the slots it uses.
     */
    @Root(strict = false,name = "monday")
    public static class Monday{
        @Element(required = false,name = "time2")
        private VideoTime2 time2;
        @Element(required = false,name = "time3")
        private VideoTime3 time3;
        @Element(required = false,name = "time4")
        private VideoTime4 time4;
        @Element(required = false,name = "time5")
        private VideoTime5 time5;
        @Element(required = false,name = "time6")
        private VideoTime6 time6;
        @Element(required = false,name = "time1")
        private VideoTime time;

        /**
         * Fills only slot 1 and leaves slots 2 to 6 null.
         */
        public Monday(VideoTime time) {
            this.time = time;
        }

        public Monday() {

        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public VideoTime2 getTime2() {
            return time2;
        }

        public void setTime2(VideoTime2 time2) {
            this.time2 = time2;
        }

        public VideoTime3 getTime3() {
            return time3;
        }

        public void setTime3(VideoTime3 time3) {
            this.time3 = time3;
        }

        public VideoTime4 getTime4() {
            return time4;
        }

        public void setTime4(VideoTime4 time4) {
            this.time4 = time4;
        }

        public VideoTime5 getTime5() {
            return time5;
        }

        public void setTime5(VideoTime5 time5) {
            this.time5 = time5;
        }

        public VideoTime6 getTime6() {
            return time6;
        }

        public void setTime6(VideoTime6 time6) {
            this.time6 = time6;
        }
    }

    /**
     * The same six-slot layout as Monday, bound to the tuesday element.
     */
    @Root(strict = false ,name = "tuesday")
    public static class Tuesday{
        @Element(required = false,name = "time2")
        private VideoTime2 time2;
        @Element(required = false,name = "time3")
        private VideoTime3 time3;
        @Element(required = false,name = "time4")
        private VideoTime4 time4;
        @Element(required = false,name = "time5")
        private VideoTime5 time5;
        @Element(required = false,name = "time6")
        private VideoTime6 time6;
        @Element(required = false,name = "time1")
        private VideoTime time;

        /**
         * Fills only the time1 slot.
         */
        public Tuesday(VideoTime time) {
            this.time = time;
        }

        public Tuesday() {

        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public VideoTime2 getTime2() {
            return time2;
        }

        public void setTime2(VideoTime2 time2) {
            this.time2 = time2;
        }

        public VideoTime3 getTime3() {
            return time3;
        }

        public void setTime3(VideoTime3 time3) {
            this.time3 = time3;
        }

        public VideoTime4 getTime4() {
            return time4;
        }

        public void setTime4(VideoTime4 time4) {
            this.time4 = time4;
        }

        public VideoTime5 getTime5() {
            return time5;
        }

        public void setTime5(VideoTime5 time5) {
            this.time5 = time5;
        }

        public VideoTime6 getTime6() {
            return time6;
        }

        public void setTime6(VideoTime6 time6) {
            this.time6 = time6;
        }
    }

    /**
     * The same six-slot layout, bound to wednesday.
     */
    @Root(strict = false,name = "wednesday")
    public static class Wednesday{
        @Element(required = false,name = "time2")
        private VideoTime2 time2;
        @Element(required = false,name = "time3")
        private VideoTime3 time3;
        @Element(required = false,name = "time4")
        private VideoTime4 time4;
        @Element(required = false,name = "time5")
        private VideoTime5 time5;
        @Element(required = false,name = "time6")
        private VideoTime6 time6;
        @Element(required = false,name = "time1")
        private VideoTime time;

        /**
         * Fills only the time1 slot.
         */
        public Wednesday(VideoTime time) {
            this.time = time;
        }

        public Wednesday() {

        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public VideoTime2 getTime2() {
            return time2;
        }

        public void setTime2(VideoTime2 time2) {
            this.time2 = time2;
        }

        public VideoTime3 getTime3() {
            return time3;
        }

        public void setTime3(VideoTime3 time3) {
            this.time3 = time3;
        }

        public VideoTime4 getTime4() {
            return time4;
        }

        public void setTime4(VideoTime4 time4) {
            this.time4 = time4;
        }

        public VideoTime5 getTime5() {
            return time5;
        }

        public void setTime5(VideoTime5 time5) {
            this.time5 = time5;
        }

        public VideoTime6 getTime6() {
            return time6;
        }

        public void setTime6(VideoTime6 time6) {
            this.time6 = time6;
        }
    }

    /**
     * The same six-slot layout, bound to thursday.
     */
    @Root(strict = false,name = "thursday")
    public static class Thursday{
        @Element(required = false ,name = "time2")
        private VideoTime2 time2;
        @Element(required = false ,name = "time3")
        private VideoTime3 time3;
        @Element(required = false ,name = "time4")
        private VideoTime4 time4;
        @Element(required = false ,name = "time5")
        private VideoTime5 time5;
        @Element(required = false ,name = "time6")
        private VideoTime6 time6;
        @Element(required = false ,name = "time1")
        private VideoTime time;

        /**
         * Fills only the time1 slot.
         */
        public Thursday(VideoTime time) {
            this.time = time;
        }

        public Thursday() {

        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public VideoTime2 getTime2() {
            return time2;
        }

        public void setTime2(VideoTime2 time2) {
            this.time2 = time2;
        }

        public VideoTime3 getTime3() {
            return time3;
        }

        public void setTime3(VideoTime3 time3) {
            this.time3 = time3;
        }

        public VideoTime4 getTime4() {
            return time4;
        }

        public void setTime4(VideoTime4 time4) {
            this.time4 = time4;
        }

        public VideoTime5 getTime5() {
            return time5;
        }

        public void setTime5(VideoTime5 time5) {
            this.time5 = time5;
        }

        public VideoTime6 getTime6() {
            return time6;
        }

        public void setTime6(VideoTime6 time6) {
            this.time6 = time6;
        }
    }

    /**
     * The same six-slot layout, bound to friday.
     */
    @Root(strict = false,name = "friday")
    public static class Friday{
        @Element(required = false ,name = "time2")
        private VideoTime2 time2;
        @Element(required = false ,name = "time3")
        private VideoTime3 time3;
        @Element(required = false ,name = "time4")
        private VideoTime4 time4;
        @Element(required = false ,name = "time5")
        private VideoTime5 time5;
        @Element(required = false ,name = "time6")
        private VideoTime6 time6;
        @Element(required = false ,name = "time1")
        private VideoTime time;

        /**
         * Fills only the time1 slot.
         */
        public Friday(VideoTime time) {
            this.time = time;
        }

        public Friday() {

        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public VideoTime2 getTime2() {
            return time2;
        }

        public void setTime2(VideoTime2 time2) {
            this.time2 = time2;
        }

        public VideoTime3 getTime3() {
            return time3;
        }

        public void setTime3(VideoTime3 time3) {
            this.time3 = time3;
        }

        public VideoTime4 getTime4() {
            return time4;
        }

        public void setTime4(VideoTime4 time4) {
            this.time4 = time4;
        }

        public VideoTime5 getTime5() {
            return time5;
        }

        public void setTime5(VideoTime5 time5) {
            this.time5 = time5;
        }

        public VideoTime6 getTime6() {
            return time6;
        }

        public void setTime6(VideoTime6 time6) {
            this.time6 = time6;
        }
    }

    /**
     * The root name is capitalized, but nested under Schedule the field's tag saturday is what
     * gets matched, and XML names are case-sensitive.
     */
    @Root(strict = false,name = "Saturday")
    public static class Saturday{
        @Element(required = false ,name = "time2")
        private VideoTime2 time2;
        @Element(required = false ,name = "time3")
        private VideoTime3 time3;
        @Element(required = false ,name = "time4")
        private VideoTime4 time4;
        @Element(required = false ,name = "time5")
        private VideoTime5 time5;
        @Element(required = false ,name = "time6")
        private VideoTime6 time6;
        @Element(required = false ,name = "time1")
        private VideoTime time;

        /**
         * Fills only the time1 slot.
         */
        public Saturday(VideoTime time) {
            this.time = time;
        }

        public Saturday() {

        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public VideoTime2 getTime2() {
            return time2;
        }

        public void setTime2(VideoTime2 time2) {
            this.time2 = time2;
        }

        public VideoTime3 getTime3() {
            return time3;
        }

        public void setTime3(VideoTime3 time3) {
            this.time3 = time3;
        }

        public VideoTime4 getTime4() {
            return time4;
        }

        public void setTime4(VideoTime4 time4) {
            this.time4 = time4;
        }

        public VideoTime5 getTime5() {
            return time5;
        }

        public void setTime5(VideoTime5 time5) {
            this.time5 = time5;
        }

        public VideoTime6 getTime6() {
            return time6;
        }

        public void setTime6(VideoTime6 time6) {
            this.time6 = time6;
        }
    }

    /**
     * The same six-slot layout, bound to sunday.
     */
    @Root(strict = false,name = "sunday")
    public static class Sunday{
        @Element(required = false,name = "time2")
        private VideoTime2 time2;
        @Element(required = false,name = "time3")
        private VideoTime3 time3;
        @Element(required = false,name = "time4")
        private VideoTime4 time4;
        @Element(required = false,name = "time5")
        private VideoTime5 time5;
        @Element(required = false,name = "time6")
        private VideoTime6 time6;
        @Element(required = false,name = "time1")
        private VideoTime time;

        /**
         * Fills only the time1 slot.
         */
        public Sunday(VideoTime time) {
            this.time = time;
        }

        public Sunday() {

        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public VideoTime2 getTime2() {
            return time2;
        }

        public void setTime2(VideoTime2 time2) {
            this.time2 = time2;
        }

        public VideoTime3 getTime3() {
            return time3;
        }

        public void setTime3(VideoTime3 time3) {
            this.time3 = time3;
        }

        public VideoTime4 getTime4() {
            return time4;
        }

        public void setTime4(VideoTime4 time4) {
            this.time4 = time4;
        }

        public VideoTime5 getTime5() {
            return time5;
        }

        public void setTime5(VideoTime5 time5) {
            this.time5 = time5;
        }

        public VideoTime6 getTime6() {
            return time6;
        }

        public void setTime6(VideoTime6 time6) {
            this.time6 = time6;
        }
    }
    /**
     * One recording slot made of a type, a start and an end, all kept as text. The code does not
     * check their format or that the start comes before the end.
     */
    @Root(strict = false,name = "time1")
    public static class VideoTime{
        @Element(required = false,name = "type")
        private String type;
        @Element(required = false,name = "start")
        private String start;
        @Element(required = false,name = "end")
        private String end;

        /**
         * Takes the parameters in the order type, start, end. The other slot classes use the same
         * order.
         */
        public VideoTime(String type, String start, String end) {
            this.type = type;
            this.start = start;
            this.end = end;
        }

        public VideoTime() {

        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }
    }

    /**
     * The same fields as VideoTime, but a separate class tied to the time2 tag. A change to one
     * slot class must be repeated in each of the others.
     */
    @Root(strict = false,name = "time2")
    public static class VideoTime2{
        @Element(required = false,name = "type")
        private String type;
        @Element(required = false,name = "start")
        private String start;
        @Element(required = false,name = "end")
        private String end;

        public VideoTime2(String type, String start, String end) {
            this.type = type;
            this.start = start;
            this.end = end;
        }

        public VideoTime2() {

        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }
    }

    /**
     * The same shape, tied to the time3 tag.
     */
    @Root(strict = false,name = "time3")
    public static class VideoTime3{
        @Element(required = false,name = "type")
        private String type;
        @Element(required = false,name = "start")
        private String start;
        @Element(required = false,name = "end")
        private String end;

        public VideoTime3(String type, String start, String end) {
            this.type = type;
            this.start = start;
            this.end = end;
        }

        public VideoTime3() {

        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }
    }

    /**
     * The same shape, tied to the time4 tag.
     */
    @Root(strict = false,name = "time4")
    public static class VideoTime4{
        @Element(required = false,name = "type")
        private String type;
        @Element(required = false,name = "start")
        private String start;
        @Element(required = false,name = "end")
        private String end;

        public VideoTime4(String type, String start, String end) {
            this.type = type;
            this.start = start;
            this.end = end;
        }

        public VideoTime4() {

        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }
    }

    /**
     * The same shape, tied to the time5 tag.
     */
    @Root(strict = false,name = "time5")
    public static class VideoTime5{
        @Element(required = false,name = "type")
        private String type;
        @Element(required = false,name = "start")
        private String start;
        @Element(required = false,name = "end")
        private String end;

        public VideoTime5(String type, String start, String end) {
            this.type = type;
            this.start = start;
            this.end = end;
        }

        public VideoTime5() {

        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }
    }

    /**
     * The same shape, tied to the time6 tag.
     */
    @Root(strict = false,name = "time6")
    public static class VideoTime6{
        @Element(required = false,name = "type")
        private String type;
        @Element(required = false,name = "start")
        private String start;
        @Element(required = false,name = "end")
        private String end;

        public VideoTime6(String type, String start, String end) {
            this.type = type;
            this.start = start;
            this.end = end;
        }

        public VideoTime6() {

        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }
    }

    /**
     * Human detection settings. The enabled flag is a primitive and reads as false when absent,
     * while the alarm-light and whistle flags are Boolean wrappers that stay null.
     */
    @Root(strict = false ,name = "humandetection")
    public static class Humandetection{
        @Element(required = false,name = "enabled")
        private boolean enabled;
        @Element(required = false,name = "alarmlight_enabled")
        private Boolean alarmLightEnable;
        @Element(required = false,name = "whistle_enabled")
        private Boolean whistleEnable;

        public Humandetection() {
        }

        /**
         * Sets only enabled and leaves both optional flags null.
         */
        public Humandetection(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public Boolean getAlarmLightEnable() {
            return alarmLightEnable;
        }

        public void setAlarmLightEnable(Boolean alarmLightEnable) {
            this.alarmLightEnable = alarmLightEnable;
        }

        public Boolean getWhistleEnable() {
            return whistleEnable;
        }

        public void setWhistleEnable(Boolean whistleEnable) {
            this.whistleEnable = whistleEnable;
        }
    }

    /**
     * Holds one primitive flag, so a missing enabled element reads as false.
     */
    @Root(strict = false,name = "humantrace")
    public static class HumanTrace{
        @Element(required = false,name = "enabled")
        private boolean enabled;

        public HumanTrace(boolean enabled) {
            this.enabled = enabled;
        }

        public HumanTrace() {
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Holds one primitive flag, so a missing enabled element reads as false.
     */
    @Root(strict = false ,name = "movedetection")
    public static class MoveDetection{
        @Element(required = false,name = "enabled")
        private boolean enabled;

        public MoveDetection(boolean enabled) {
            this.enabled = enabled;
        }

        public MoveDetection() {
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Storage card summary: a formatting state as text, per-disk entries, and totals.
     */
    @Root(strict = false,name = "tfcard")
    public static class TfCard{
        @Element(required = false,name = "formatting")
        private String formatting;
        @Element(required = false,name = "datalist")
        private DataList dataList;
        /**
         * Absent totals read as 0. A number above Integer.MAX_VALUE cannot be stored in these ints
         * and fails the read.
         */
        @Element(required = false,name = "totalsum")
        private int totalSum;
        @Element(required = false,name = "freesum")
        private int freeSum;

        public TfCard() {
        }

        /**
         * Takes the parameters in the order formatting, disk list, total, free.
         */
        public TfCard(String formatting, DataList dataList, int totalSum, int freeSum) {
            this.formatting = formatting;
            this.dataList = dataList;
            this.totalSum = totalSum;
            this.freeSum = freeSum;
        }

        public String getFormatting() {
            return formatting;
        }

        public void setFormatting(String formatting) {
            this.formatting = formatting;
        }

        public DataList getDataList() {
            return dataList;
        }

        public void setDataList(DataList dataList) {
            this.dataList = dataList;
        }

        public int getTotalSum() {
            return totalSum;
        }

        public void setTotalSum(int totalSum) {
            this.totalSum = totalSum;
        }

        public int getFreeSum() {
            return freeSum;
        }

        public void setFreeSum(int freeSum) {
            this.freeSum = freeSum;
        }
    }

    /**
     * Holder for the per-disk data entries.
     */
    @Root(strict = false,name = "datalist")
    public static class DataList{
        /**
         * Inline means the data elements sit directly inside datalist with no extra wrapper
         * element. The list keeps them in the order they appear in the document.
         */
        @ElementList(required = false,inline = true ,name = "data")
        private List<Data> dataList;

        /**
         * Starts with an empty list rather than null, so code that builds one can add entries
         * straight away.
         */
        public DataList() {
            this.dataList = new ArrayList<>();
        }

        /**
         * Ends up holding the caller's list itself, not a copy, so later changes to that list show
         * up here.
         */
        public DataList(List<Data> dataList) {
            this.dataList = new ArrayList<>();
            this.dataList = dataList;
        }

        public List<Data> getDataList() {
            return dataList;
        }

        public void setDataList(List<Data> dataList) {
            this.dataList = dataList;
        }
    }

    /**
     * One disk entry. Existence and status are kept as text, and the disk id and sizes are ints
     * that read as 0 when absent.
     */
    @Root(strict = false,name = "data")
    public static class Data{
        @Element(required = false,name = "exist")
        private String exist;
        @Element(required = false,name = "diskid")
        private int diskId;
        @Element(required = false,name = "status")
        private String status;
        @Element(required = false,name = "total")
        private int total;
        @Element(required = false,name = "free")
        private int free;

        public Data() {
        }

        /**
         * Takes the parameters in the order exist, disk id, status, total, free.
         */
        public Data(String exist, int diskId, String status, int total, int free) {
            this.exist = exist;
            this.diskId = diskId;
            this.status = status;
            this.total = total;
            this.free = free;
        }

        public String getExist() {
            return exist;
        }

        public void setExist(String exist) {
            this.exist = exist;
        }

        public int getDiskId() {
            return diskId;
        }

        public void setDiskId(int diskId) {
            this.diskId = diskId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getFree() {
            return free;
        }

        public void setFree(int free) {
            this.free = free;
        }
    }

    /**
     * Wireless link details. Mode, SSID and signal strength are all strings, so a value such as
     * -60 stays text and is not converted to a number.
     */
    @Root(strict = false,name = "wifiinfo")
    public static class WifiInfo{
        @Element(required = false,name = "mode")
        private String mode;
        @Element(required = false,name = "ssid")
        private String ssid;
        @Element(required = false,name = "rssi")
        private String rssi;

        public WifiInfo() {
        }

        /**
         * Takes the parameters in the order mode, ssid, rssi.
         */
        public WifiInfo(String mode, String ssid, String rssi) {
            this.mode = mode;
            this.ssid = ssid;
            this.rssi = rssi;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public String getRssi() {
            return rssi;
        }

        public void setRssi(String rssi) {
            this.rssi = rssi;
        }
    }

    /**
     * Wired network settings, with every value kept as text, ports included. For example, 80 stays
     * the string 80.
     */
    @Root(strict = false ,name = "network")
    public static class NetWork{
        /**
         * The tag idhcp binds to the field dhcp, and its accessors are getDhcp and setDhcp.
         */
        @Element(required = false,name = "idhcp")
        private String dhcp;
        @Element(required = false,name = "address")
        private String address;
        @Element(required = false,name = "submask")
        private String subMask;
        @Element(required = false,name = "gateway")
        private String gateWay;
        @Element(required = false,name = "httpport")
        private String httpPort;
        @Element(required = false,name = "httpsport")
        private String httpsPort;

        public NetWork() {
        }

        /**
         * Takes the parameters in the order dhcp, address, mask, gateway, HTTP port, HTTPS port.
         */
        public NetWork(String dhcp, String address, String subMask, String gateWay, String httpPort, String httpsPort) {
            this.dhcp = dhcp;
            this.address = address;
            this.subMask = subMask;
            this.gateWay = gateWay;
            this.httpPort = httpPort;
            this.httpsPort = httpsPort;
        }

        public String getDhcp() {
            return dhcp;
        }

        public void setDhcp(String dhcp) {
            this.dhcp = dhcp;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSubMask() {
            return subMask;
        }

        public void setSubMask(String subMask) {
            this.subMask = subMask;
        }

        public String getGateWay() {
            return gateWay;
        }

        public void setGateWay(String gateWay) {
            this.gateWay = gateWay;
        }

        public String getHttpPort() {
            return httpPort;
        }

        public void setHttpPort(String httpPort) {
            this.httpPort = httpPort;
        }

        public String getHttpsPort() {
            return httpsPort;
        }

        public void setHttpsPort(String httpsPort) {
            this.httpsPort = httpsPort;
        }
    }
}
