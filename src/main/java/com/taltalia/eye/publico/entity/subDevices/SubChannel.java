/*
 * Models one video channel of a Device as a SubDevice whose persisted fields live in the inherited
 * SubDeviceBean. The CCTV type sits in intArg1, the transparent data in stringArg1, and the talk
 * and video flags are packed into the bean's switch state. Runtime playback, pause, light and VDP
 * flags are plain fields of this object and are not written into the bean. Lock and smart-light
 * children are built from the same server attachment record as the channel, and they take part in
 * equals and hashCode. Preview and playback stream types are copied from the owning device by
 * setDeviceInfo and again on every save, so they track the device only when one can be resolved.
 */
package com.taltalia.eye.publico.entity.subDevices;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.entity.ChanAbility;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.IType;
import com.taltalia.eye.publico.entity.TypeEnum;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SubChannel extends SubDevice implements IType {
    public static final int CHANNEL_STATE_SUCCESS_ON = 0; //画面正常
    public static final int CHANNEL_STATE_SUCCESS_OFF = 1;  //NVR通道断线

    public static final int CHANNEL_STATE_UNKNOWN = -99;  //通道状态未知

    public static final int TYPE_CAM = 0;
    public static final int TYPE_CCTV = 1;
    public static final int TYPE_IPG = 2;
    public static final int TYPE_MANAGE = 3;
    public static final int TYPE_EP = 4;
    public static final int TYPE_IOT = 5;
    public static final int TYPE_TELEPHONE = 6;
    public static final int TYPE_ALARM_IN = 7;
    public static final int TYPE_ICCTV = 7;
    public static final int TYPE_ICAM = 8;

    /**
     * Values stored through setCctvType in the bean's intArg1; CCTV_TYPE_ZERO is the value
     * isZeroChannel tests for.
     */
    public static final int CCTV_TYPE_DIGITAL = 0;
    public static final int CCTV_TYPE_ANALOG = 1;
    public static final int CCTV_TYPE_WIRELESS = 2;
    public static final int CCTV_TYPE_ZERO = 3;

    //播放码流
    @SdkStatus.StreamType
    private int previewStream = 2;
    //回放码流
    @SdkStatus.StreamType
    private int playbackStream = 1;

    private boolean isStop = false;
    //NVR通道暂停标志
    private boolean isPause = false;
    //抓图/视频播放图标状态
    private int playerStateConnecting = -1;
    private int playerStatePlaying = -1;

    /**
     * Created empty on first use by getChanAbility, so that getter never returns null even if
     * nothing was set.
     */
    private ChanAbility chanAbility;
    /**
     * Parsed lazily from the bean's ability string by getChannelAbility; it stays null while that
     * string is empty, and parsing is retried on each call until the string is filled.
     */
    private QvChannelAbility channelAbility;

    private boolean isSelect; //是否选中,编辑状态下使用
    private int sirenState = 3; //报警灯状态
    private int redAndBuleLightState = 3; //红蓝灯状态
    /**
     * The array is handed out and replaced by reference, so a caller that edits the array returned
     * by getSupportArr changes this channel's state directly.
     */
    private boolean[] supportArr = new boolean[3]; //报警灯、红蓝灯、补充灯是否支持
    private int fillLightMode = 3; //补充灯状态
    public boolean isFishEyeEnable = true;
    /**
     * Stays null when the attachment record had no lock list or the channel was built another way;
     * isHaveEnableLock and isLockEnable treat null as no locks.
     */
    private List<SubLock> subLockList;
    private List<SubSmartLight> subSmartLightList;

    public String channelName;
    public String channelCid;
    private boolean alarmOpenSwitch = false; //报警灯开关,默认false;
    private boolean openStatus;
    private String telegramAlarmOpenSwitchId;

    //VDP 是否被挂断
    public volatile boolean isVdpHangUp = false;
    //VDP隐私模式
    public volatile boolean isPrivacyModeUp = false;
    //获取摄像机布防状态
    public boolean armingState = false;
    //VDP来电被拒绝
    public boolean isRefuse = false;

    // 隐私模式状态
    public volatile boolean isPrivacyMode = false;
    // 当前智能跟随是否支持
    public volatile int isSupportHumanTrackState = CHANNEL_STATE_UNKNOWN;
    // 当前智能跟随状态
    public volatile int isHumanTrackState = CHANNEL_STATE_UNKNOWN;

    /**
     * isHsCloudDevice() does not read this field; it asks the owning device instead, so the two
     * can differ.
     */
    public boolean isHsCloudDevice = false;
    public boolean isHsCloudDeviceOnline = false;

    /**
     * Java implicitly runs the no-arg SubDevice constructor first, so a fresh empty bean exists
     * before the device is linked; the bean's uid is left unset here.
     */
    public SubChannel(Device device) {
        setDevice(device);
    }

    public SubChannel() {
        super();
    }

    /**
     * Wraps an existing bean; the device is resolved later by getDevice through the bean's uid.
     */
    public SubChannel(SubDeviceBean bean) {
        super(bean);
    }

    /**
     * Builds from a server attachment record given only a uid; the superclass resolves the device
     * through DeviceManager, and each child lock and light is built from the same uid and source.
     */
    public SubChannel(String uid, int source, QvDeviceAttachmentInfo.Channel channel) {
        super(uid, source, channel);
        setTalkEnable(channel.isTalkEnable());
        setVideoEnable(channel.isVideo());
        setCctvType(channel.getCctvType());
        setSubChannelTransparentBasedata(channel.getSubChannelTransparentBasedata());
        // Each child list is allocated only when the record supplies it, sized to that list;
        // otherwise the field stays null.
        if (channel.getLockList() != null) {
            subLockList = new ArrayList<>(channel.getLockList().size());
            for (QvDeviceAttachmentInfo.Lock lock : channel.getLockList()) {
                subLockList.add(new SubLock(uid, source, lock));
            }
        }
        if (channel.getLightList() != null) {
            subSmartLightList = new ArrayList<>(channel.getLightList().size());
            for (QvDeviceAttachmentInfo.SmartLight smartLight : channel.getLightList()) {
                subSmartLightList.add(new SubSmartLight(uid, source, smartLight));
            }
        }
    }

    /**
     * Same steps as the uid form, but the Device is passed to the children and the transparent
     * base data is not copied into stringArg1.
     */
    public SubChannel(Device device, int source, QvDeviceAttachmentInfo.Channel channel) {
        super(device, source, channel);
        setTalkEnable(channel.isTalkEnable());
        setVideoEnable(channel.isVideo());
        setCctvType(channel.getCctvType());
        if (channel.getLockList() != null) {
            subLockList = new ArrayList<>(channel.getLockList().size());
            for (QvDeviceAttachmentInfo.Lock lock : channel.getLockList()) {
                subLockList.add(new SubLock(device, source, lock));
            }
        }
        if (channel.getLightList() != null) {
            subSmartLightList = new ArrayList<>(channel.getLightList().size());
            for (QvDeviceAttachmentInfo.SmartLight smartLight : channel.getLightList()) {
                subSmartLightList.add(new SubSmartLight(device, source, smartLight));
            }
        }
    }

    /**
     * 从所属设备同步预览和回放码流类型
     */
    private void initStreamType(){
        // Without a resolvable device the current stream values are kept; getDevice may still look
        // the device up by uid before this check sees null.
        if (getDevice() == null) return;
        setPreviewStream(getDevice().getPreviewStream());
        setPlaybackStream(getDevice().getPlaybackStream());
    }

    /**
     * Snapshots name, cid, id, sub-type, CCTV type and code; the name may come from the device
     * fallback in getName, and the cid is "" when no device field is linked.
     */
    public ChannelCard convertChannelCard(){
        return new ChannelCard(getName(),getCid(),getId(),getSubType(),getCctvType(),getCode());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubChannel)) return false;
        if (!super.equals(o)) return false;
        // Beyond the bean comparison in SubDevice, two channels are equal only if their lock and
        // light lists are also equal, a null list matching only null.
        SubChannel that = (SubChannel) o;
        return Objects.equals(getSubLockList(), that.getSubLockList()) && Objects.equals(getSubSmartLightList(), that.getSubSmartLightList());
    }

    public int getCctvType() {
        return getIntArg1();
    }

    public ChanAbility getChanAbility() {
        if (chanAbility == null) {
            chanAbility = new ChanAbility();
        }
        return chanAbility;
    }

    public QvChannelAbility getChannelAbility() {
        if (channelAbility == null) {
            if (!TextUtils.isEmpty(getAbility())) {
                channelAbility = new QvChannelAbility(getAbility());
            }
        }
        return channelAbility;
    }

    /**
     * This 0 is the type reported by the anonymous record built in toQvSubDevice, and it matches
     * SubDevice.TYPE_CHANNEL.
     */
    @Override
    protected int getDeviceType() {
        return 0;
    }

    public int getFillLightMode() {
        return fillLightMode;
    }

    @Override
    public TypeEnum getItemType() {
        return TypeEnum.TYPE_CHILD;
    }

    @SdkStatus.StreamType
    public int getPlaybackStream() {
        return playbackStream;
    }

    public int getPlayerStateConnecting() {
        return playerStateConnecting;
    }

    public int getPlayerStatePlaying() {
        return playerStatePlaying;
    }

    @SdkStatus.StreamType
    public int getPreviewStream() {
        return previewStream;
    }

    public int getRedAndBuleLightState() {
        return redAndBuleLightState;
    }

    public int getSirenState() {
        return sirenState;
    }

    public String getSubChannelTransparentBasedata() {
        return getStringArg1();
    }

    /**
     * For a sub-shared device the channel's own password is used, which is "" if none was set;
     * otherwise the owning device's password is returned.
     */
    public String getSubDevicePassword() {
        if (getDevice().isSubShareDevice()) {
            return getPassword();
        }
        return getDevice().getDevPassword();
    }

    public List<SubLock> getSubLockList() {
        return subLockList;
    }

    public List<SubSmartLight> getSubSmartLightList() {
        return subSmartLightList;
    }

    public boolean[] getSupportArr() {
        return supportArr;
    }

    @Override
    public int hashCode() {
        // Mixes in the same two lists that equals compares, so equal channels hash alike.
        return Objects.hash(super.hashCode(), getSubLockList(), getSubSmartLightList());
    }

    public boolean isAlarmOpenSwitch() {
        return alarmOpenSwitch;
    }

    public boolean isArmingState() {
        return armingState;
    }

    public boolean isEqualConnParams(QvPlayerCore qvPlayerCore){
        if (qvPlayerCore == null) {
            return false;
        }
        return getCid().equals(qvPlayerCore.getCid())
                && getId() == qvPlayerCore.getChannelNo()
                && getPreviewStream() == qvPlayerCore.getStream()
                && (getSubDevicePassword().equals(qvPlayerCore.getPassword()) || !"127.0.0.1".equals(qvPlayerCore.getIp()));
    }

    /**
     * Returns true at the first enabled lock; a null or empty list gives false.
     */
    public boolean isHaveEnableLock() {
        if (getSubLockList() == null) {
            return false;
        }

        for (SubLock subLock : getSubLockList()) {
            if (subLock.isEnable()) {
                return true;
            }
        }
        return false;
    }

    public boolean isHsCloudDevice() {
        return getDevice().isHsCloudDevice();
    }

    public boolean isIotDevice() {
        return getDevice().isIotDevice();
    }

    public boolean isLocalMode() {
        return getDevice().isLocalMode();
    }

    /**
     * Needs a lock with this id that is also enabled; a matching id on a disabled lock gives
     * false, the same as an absent id.
     */
    public boolean isLockEnable(int lockId) {
        if (getSubLockList() == null) {
            return false;
        }

        for (SubLock subLock : getSubLockList()) {
            if (subLock.getId() == lockId && subLock.isEnable()) {
                return true;
            }
        }
        return false;
    }

    public boolean isOpenStatus() {
        return openStatus;
    }

    public boolean isPause() {
        return isPause;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isShowOnline() {
        return getDevice().isShowOnline();
    }

    public boolean isStop() {
        return isStop;
    }

    /**
     * Talk and video are boolean flags at indexes ENABLE_TALK and ENABLE_VIDEO of the bean's
     * packed long switch state.
     */
    public boolean isTalkEnable() {
        return getSwitchState(ENABLE_TALK);
    }

    public boolean isVideoEnable() {
        return getSwitchState(ENABLE_VIDEO);
    }

    public boolean isZeroChannel() {
        return this.getCctvType() == CCTV_TYPE_ZERO;
    }

    public QvDevice parseQvDevice() {
        return getDevice().parseQvDevice();
    }

    /**
     * Only the name is taken from the shadow copy; every other field of this channel keeps its
     * value.
     */
    public void refreshServerParamInfo(@NonNull SubChannel shadowChannel) {
        this.setName(shadowChannel.getName());
    }

    @Override
    public boolean save() {
        // Stream types are refreshed from the device before the bean is saved, so when a device is
        // found this overwrites values set earlier through setPreviewStream or setPlaybackStream.
        initStreamType();
        return super.save();
    }

    public void setAlarmOpenSwitch(boolean alarmOpenSwitch) {
        this.alarmOpenSwitch = alarmOpenSwitch;
    }

    public void setArmingState(boolean armingState) {
        this.armingState = armingState;
    }

    public void setCctvType(int cctvType) {
        setIntArg1(cctvType);
    }

    public void setChanAbility(ChanAbility chanAbility) {
        this.chanAbility = chanAbility;
    }

    public void setChannelAbility(QvChannelAbility channelAbility) {
        this.channelAbility = channelAbility;
    }

    /**
     * Links the device and copies its stream types at once, whereas the Device constructor leaves
     * the defaults until save.
     */
    public void setDeviceInfo(@NonNull Device device) {
        this.setDevice(device);
        this.previewStream = device.getPreviewStream();
        this.playbackStream = device.getPlaybackStream();
    }

    public void setFillLightMode(int fillLightMode) {
        this.fillLightMode = fillLightMode;
    }

    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public void setPlaybackStream(@SdkStatus.StreamType int playbackStream) {
        this.playbackStream = playbackStream;
    }

    public void setPlayerStateConnecting(int playerStateConnecting) {
        this.playerStateConnecting = playerStateConnecting;
    }

    public void setPlayerStatePlaying(int playerStatePlaying) {
        this.playerStatePlaying = playerStatePlaying;
    }

    public void setPreviewStream(@SdkStatus.StreamType int previewStream) {
        this.previewStream = previewStream;
    }

    public void setRedAndBuleLightState(int redAndBuleLightState) {
        this.redAndBuleLightState = redAndBuleLightState;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSirenState(int sirenState) {
        this.sirenState = sirenState;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    public void setSubChannelTransparentBasedata(String subChannelTransparentBasedata) {
        setStringArg1(subChannelTransparentBasedata);
    }

    public void setSubLockList(List<SubLock> subLockList) {
        this.subLockList = subLockList;
    }

    public void setSubSmartLightList(List<SubSmartLight> subSmartLightList) {
        this.subSmartLightList = subSmartLightList;
    }

    public void setSupportArr(boolean[] supportArr) {
        this.supportArr = supportArr;
    }

    public void setTalkEnable(boolean enable) {
        setSwitchState(ENABLE_TALK, enable);
    }

    public void setTelegramAlarmOpenSwitchId(String telegramAlarmOpenSwitchId) {
        this.telegramAlarmOpenSwitchId = telegramAlarmOpenSwitchId;
    }

    public void setVideoEnable(boolean enable) {
        setSwitchState(ENABLE_VIDEO, enable);
    }

    /**
     * Returns the id stored by setTelegramAlarmOpenSwitchId.
     */
    public String telegramAlarmOpenId(){
        return telegramAlarmOpenSwitchId;
    }

    /**
     * Flag indexes into the packed switch state; changing them would make saved states read
     * different flags.
     */
    private static final int ENABLE_TALK = 0;
    private static final int ENABLE_VIDEO = 1;
}
