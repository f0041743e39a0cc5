/*
 * Represents one playable channel of a device, created from a Device, from an SDK QvDevice
 * channel, or field by field. Its identity is the pair cid and channelNo, which equals, hashCode
 * and the lookup after save all use. Several on/off switches are packed by position into the
 * nullable Long switchState and read and written through DataUtil. The attached Device lives only
 * in memory: save copies its stream choices first, and many checks delegate to it, so it must be
 * set before those calls.
 */
package com.taltalia.eye.publico.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.util.DataUtil;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.entity.QvDevice;

import java.util.HashMap;

public class Channel extends PlayNode {
    public static final int DEVICE_STATE_UNKNOWN = -99;//未知，不清楚是否支持

    //switchState 中各开关的位序号
    private static final int DEVICE_SWITCH_STATE_RATIO_SIZE = 0;
    private static final int DEVICE_SWITCH_STATE_PLAY_BACK_RATIO_SIZE = 1;
    private static final int DEVICE_SWITCH_SUPPORT_TALK_INNER = 2;
    private static final int DEVICE_SWITCH_TALK_INNER = 3;
    /**
     * Stored inverted: a true value at this position means tracking is off, so isOpenTrack negates
     * it and a channel with no switchState reports tracking as open.
     */
    private static final int DEVICE_SWITCH_CLOSE_TRACK = 4;//关闭追踪

    public static final int CHANNEL_TYPE_ANALOG = 1;//模拟通道
    public static final int CHANNEL_TYPE_DIGITAL = 2;//ip通道
    public static final int CHANNEL_TYPE_NORMAL = 3;//非通道设备
    public static final int CHANNEL_TYPE_ZERO = 4;//0通道
    public static final int CHANNEL_TYPE_ALARM_IN = 5;//报警输入通道

    public @interface ChannelType {
    }

    private Long id;//通道id号

    private String cid;//所归属的设备ID号

    private String chanName;//通道的名称

    private int channelNo;//设备的从1开始的通道号

    private int addType = 0;//添加类型

    /**
     * Kept apart from previewStream below. It defaults to -1 and changes only through the full
     * constructor or setPreviewSteam.
     */
    private int previewSteam = -1;//预览码流

    /**
     * Null until a switch setter runs or a value is loaded, and every switch then reads false.
     * After any setter it is non-null.
     */
    private Long switchState;

    private String thumbnail;

    private String ability;

    @ChannelType
    private int chanType = CHANNEL_TYPE_NORMAL;

    private boolean isStop = false;//在播放器被停止了

    private int showChannelNum;//显示的通道号

    @SdkStatus.StreamType
    private int previewStream = 2;//预览使用码流
    @SdkStatus.StreamType
    private int playbackStream = 1;//回放使用码流

    /**
     * Keyed by caller-chosen strings. A key that was never set reads as false through
     * getShowNoPermissionValue.
     */
    public HashMap<String, Boolean> showNoPermission = new HashMap<>();//显示无权限


    /**
     * Created empty on first getChanAbility call, so that getter never returns null.
     */
    private ChanAbility chanAbility;//通道能力
    /**
     * Built lazily from the ability string. Once built it is cached, so a later setAbility does
     * not rebuild it unless setChannelAbility(null) is called.
     */
    private QvChannelAbility channelAbility;//通道能力

    public boolean isFishEyeEnable = true;

    /**
     * 设备是否支持上传警笛事件
     */
    public int isUploadSiren = DEVICE_STATE_UNKNOWN;

    /**
     * 设备是否支持报警声音
     */
    public int isSupportAlarmVoice = DEVICE_STATE_UNKNOWN;

    /**
     * 不存在与server/db中
     */
    private Device device;

    /**
     * Leaves every field at its default. Channel_Table.newInstance uses it before loadFromCursor
     * fills the stored columns.
     */
    public Channel() {
    }

    public Channel(Device device) {
        // Uses channel number 1, the first channel, since numbering starts from 1.
        this(device, 1);
    }

    /**
     * Name rule: a multi-channel, multi-IPC or multi-IoT device added by IP takes the name stored
     * for that cid and number, and the name stays null if no row exists. Other multi-channel
     * devices get "name:number", e.g. "Cam" and 3 give "Cam:3". Single-channel devices use the
     * device name.
     */
    public Channel(Device device, int channelNo) {
        setDevice(device);
        this.cid = device.getCid();
        this.channelNo = channelNo;

        if (device.isHaveMultiChannel() || device.isMultiIpcDevice() || device.isMultiIotForCategory()) {
            if (device.isIpAdd()) {
                Channel dbChannel = AppDatabase.getChannel(Device.DEVICE_ADD_TYPE_IP_ADD, device.getCid(), channelNo);
                if (dbChannel != null) {
                    this.chanName = dbChannel.getChanName();
                }
            } else {
                this.chanName = device.getDeviceName() + ":" + channelNo;
            }
        } else {
            this.chanName = device.getDeviceName();
        }
        this.addType = device.getAddType();
    }

    /**
     * Leaves device, streams and switches at their defaults. The name is taken only outside local
     * mode, otherwise it stays null and getChanName returns "". addType is 5 in local mode, else
     * AppVariate.getAuthMode().
     */
    public Channel(@NonNull QvDevice device, @NonNull QvDevice.Channel channel) {
        super();
        this.cid = device.getUmid();

        this.channelNo = channel.getChannel();

        if (!device.isLocalMode()) {
            this.chanName = channel.getName();
        }

        if (device.isLocalMode()) {
            this.addType = 5;
        } else {
            this.addType = AppVariate.getAuthMode();
        }
    }

    /**
     * Sets neither device, id, switchState nor thumbnail. Those must be filled separately before
     * save or the switch checks.
     */
    public Channel(
            int addType, String cid,
            String chanName, int channelNo,
            String ability,
            int previewSteam,
            int chanType,
            ChanAbility chanAbility,
            QvChannelAbility channelAbility,
            @SdkStatus.StreamType int previewStream,
            @SdkStatus.StreamType int playbackStream,
            boolean isFishEyeEnable) {
        this.addType = addType;
        this.cid = cid;
        this.chanName = chanName;
        this.channelNo = channelNo;
        this.ability = ability;
        this.previewSteam = previewSteam;
        this.chanType = chanType;
        this.chanAbility = chanAbility;
        this.channelAbility = channelAbility;
        this.previewStream = previewStream;
        this.playbackStream = playbackStream;
        this.isFishEyeEnable = isFishEyeEnable;
    }

    /**
     * Unlike setDevice alone, this also overwrites both stream choices with the device's values.
     */
    public void setDeviceInfo(@NonNull Device device) {
        setDevice(device);
        this.previewStream = device.getPreviewStream();
        this.playbackStream = device.getPlaybackStream();
    }

    /**
     * With no device attached it leaves the current stream values untouched.
     */
    private void initStreamType() {
        if (getDevice() == null) {
            return;
        } else {
            setPreviewStream(getDevice().getPreviewStream());
            setPlaybackStream(getDevice().getPlaybackStream());
        }
    }

    public Long getSwitchState() {
        return switchState;
    }

    public void setSwitchState(Long switchState) {
        this.switchState = switchState;
    }

    @Override
    public boolean save() {
        initStreamType();
        boolean set = super.save();
        if (set) {
            Channel dbChannel = AppDatabase.getChannel(addType, getCid(), channelNo);
            if (dbChannel == null) {
                return false;
            }
            setId(dbChannel.getId());
        }
        return set;
    }

    /**
     * A null switchState reads every position as false, and the value at position type is
     * otherwise taken from DataUtil.getLongState.
     */
    private boolean getSwitchState(int type) {
        if (switchState == null) {
            return false;
        }
        return DataUtil.getLongState(switchState, type);
    }


    /**
     * Null is treated as 0, so DataUtil.setLongState always receives a value and the first write
     * creates switchState.
     */
    private void setSwitchState(int index, boolean value) {
        if (switchState == null) {
            switchState = (long) 0;
        }

        switchState = DataUtil.setLongState(switchState, index, value);
    }

    @Override
    public Channel clone() {
        Channel channel = null;
        try {
            channel = (Channel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return channel;
    }

    public ChannelCard convertChannelCard() {
        return new ChannelCard(this.chanName, this.cid, this.channelNo, this.chanType);
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof Channel && getCid().equals(((Channel) obj).getCid()) && getChannelNo() == ((Channel) obj).getChannelNo();
    }

    @Override
    public int hashCode() {
        return 31 * getCid().hashCode() + getChannelNo();
    }

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public ChanAbility getChanAbility() {
        if (this.chanAbility == null) {
            this.chanAbility = new ChanAbility();
        }
        return this.chanAbility;
    }

    public void setChanAbility(ChanAbility chanAbility) {
        this.chanAbility = chanAbility;
    }

    public QvChannelAbility getChannelAbility() {
        // Returns null while ability is null or empty, and in that case nothing is cached.
        if (this.channelAbility == null && !TextUtils.isEmpty(this.ability)) {
            this.channelAbility = new QvChannelAbility(this.ability);
        }
        return this.channelAbility;
    }

    public void setChannelAbility(QvChannelAbility channelAbility) {
        this.channelAbility = channelAbility;
    }

    public String getChanName() {
        // Replaces null with "" on read, so the stored column and ChannelCard get "" instead of
        // null.
        if (this.chanName == null) {
            this.chanName = "";
        }
        return this.chanName;
    }

    public void setChanName(String chanName) {
        this.chanName = chanName;
    }

    public int getChannelNo() {
        return this.channelNo;
    }

    public void setChannelNo(int channelNo) {
        // Also resets the display number to the real number. A different display number must be
        // set with setShowChannelNum after this call.
        this.channelNo = channelNo;
        showChannelNum = this.channelNo;
    }


    @ChannelType
    public int getChannelType() {
        return this.chanType;
    }

    public void setChannelType(@ChannelType int type) {
        this.chanType = type;
    }

    public String getCid() {
        // Null becomes "" here, which keeps equals and hashCode from throwing.
        if (cid == null) {
            cid = "";
        }
        return this.cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public boolean isEqualConnParams(QvPlayerCore core) {
        if (core == null) {
            return false;
        }

        return getCid().equals(core.getCid()) &&
                getPreviewStream() == core.getStream() &&
                getChannelNo() == core.getChannelNo() &&
                (getDevice().getDevPassword().equals(core.getPassword()) || !"127.0.0.1".equals(core.getIp()));
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    public boolean isIpcDevice() {
        return getDevice().isIpcDevice();
    }

    public boolean isIotDevice() {
        return getDevice().isIotDevice();
    }

    public boolean isHsCloudDevice() {
        return getDevice().isHsCloudDevice();
    }

    public boolean isZeroChannel() {
        return chanType == CHANNEL_TYPE_ZERO;
    }

    public void resetChanAbility() {
        // getChanAbility creates the object first if needed, so this never sees null.
        getChanAbility().reset();
    }

    public QvDevice parseQvDevice() {
        return getDevice().parseQvDevice();
    }

    /**
     * 用于刷新配置
     *
     * @param serverParam 服务器的配置信息
     */
    public void refreshServerParamInfo(@NonNull Channel serverParam) {
        // Only the name is refreshed from the server copy; every other field keeps its local
        // value.
        this.chanName = serverParam.getChanName();
    }

    /**
     * 设备是否在线（包括IOT设备）
     */
    public boolean isShowOnline() {
        return getDevice().isShowOnline();
    }

    public boolean isLocalMode() {
        return getDevice().isLocalMode();
    }

    public int getShowChannelNum() {
        return showChannelNum;
    }

    public void setShowChannelNum(int showChannelNum) {
        this.showChannelNum = showChannelNum;
    }

    @SdkStatus.StreamType
    public int getPreviewStream() {
        return previewStream;
    }

    public void setPreviewStream(@SdkStatus.StreamType int previewStream) {
        this.previewStream = previewStream;
    }

    @SdkStatus.StreamType
    public int getPlaybackStream() {
        return playbackStream;
    }

    public void setPlaybackStream(@SdkStatus.StreamType int playbackStream) {
        this.playbackStream = playbackStream;
    }

    public int getPreviewSteam() {
        return previewSteam;
    }

    public void setPreviewSteam(int previewSteam) {
        this.previewSteam = previewSteam;
    }

    public boolean getShowNoPermissionValue(String key) {
        // Boolean.TRUE.equals turns both a missing key and a stored false into false.
        return Boolean.TRUE.equals(showNoPermission.get(key));
    }

    public void setShowNoPermission(String key, boolean showNoPermission) {
        this.showNoPermission.put(key, showNoPermission);
    }

    //<---所有的开关--->
    public boolean isRationSize() {
        return getSwitchState(DEVICE_SWITCH_STATE_RATIO_SIZE);
    }

    //0：开启追踪，1：关闭追踪
    public boolean isOpenTrack() {
        return !getSwitchState(DEVICE_SWITCH_CLOSE_TRACK);
    }

    public boolean isSupportTalkInner() {
        return getSwitchState(DEVICE_SWITCH_SUPPORT_TALK_INNER);
    }

    public boolean isTalkInner() {
        return getSwitchState(DEVICE_SWITCH_TALK_INNER);
    }

    public boolean isPlaybackRationSize() {
        return getSwitchState(DEVICE_SWITCH_STATE_PLAY_BACK_RATIO_SIZE);
    }

    public void setRatioSize(boolean value) {
        setSwitchState(DEVICE_SWITCH_STATE_RATIO_SIZE, value);
    }

    public void setPlaybackRatioSize(boolean value) {
        setSwitchState(DEVICE_SWITCH_STATE_PLAY_BACK_RATIO_SIZE, value);
    }

    public void setTalkInner(boolean value) {
        setSwitchState(DEVICE_SWITCH_TALK_INNER, value);
    }

    public void setSupportTalkInner(boolean value) {
        setSwitchState(DEVICE_SWITCH_SUPPORT_TALK_INNER, value);
    }

    public void setOpenTrack(boolean openTrack) {
        // Opening tracking writes false into the close-track position, and closing writes true.
        setSwitchState(DEVICE_SWITCH_CLOSE_TRACK, !openTrack);
    }
}
