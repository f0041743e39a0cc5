package com.taltalia.eye.play.entity;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.haibin.calendarview.b_2;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.sdk.qv.entity.Video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What plays in the windows of the live and playback screens, keyed by global window position:
 * the channel, its player core and player item (audio wish), and for playback the search
 * parameters, the found video, the speed, the searching flags, the reconnect counts and the
 * calendar marks of the days with records.
 */
public class VideoPlayer {

    /** Whether a record search is running for a window. */
    public SparseBooleanArray isSearchingArray = new SparseBooleanArray();
    /** Whether a window's last search found records. */
    public SparseBooleanArray searchResultFlagArray = new SparseBooleanArray();

    private ConcurrentHashMap<Integer, SubChannel> channelMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, QvPlayerCore> qvPcMap = new ConcurrentHashMap<>();
    private final HashMap<Integer, PlayerItem> playerItemMap = new HashMap<>();
    private final HashMap<Integer, DeviceAbility> devAbilityMap = new HashMap<>();
    private SparseArray<Video> videoArray = new SparseArray<>();
    private final SparseArray<SearchParam> searchParamList = new SparseArray<>();
    private final SparseArray<SpeedCtrl> speedCtrlArray = new SparseArray<>();
    private final SparseIntArray reconnectList = new SparseIntArray();
    private final SparseIntArray smartLightAbility = new SparseIntArray();
    private final SparseIntArray smartList = new SparseIntArray();
    private final SparseIntArray channelRecordTypeArray = new SparseIntArray();
    /** "cid_channel" of a channel to whether it is in playback (not real time) mode. */
    private final HashMap<String, Boolean> playBackModeMap = new HashMap<>();
    /** "cid,channelNo" of a player core to the marks of its days with records. */
    private final HashMap<String, Map<String, b_2>> playerCoreAllTimeCalendarMap = new HashMap<>();
    /** Marks collected while searching the months around the selected one. */
    private final HashMap<String, b_2> threeSchemeCalendarMap = new HashMap<>();
    private boolean needCheckSmartLight;

    public ConcurrentHashMap<Integer, SubChannel> getChannelMap() {
        return channelMap;
    }

    public void setChannelMap(ConcurrentHashMap<Integer, SubChannel> channelMap) {
        this.channelMap = channelMap == null ? new ConcurrentHashMap<>() : channelMap;
    }

    public SubChannel getChannel(int pos) {
        return channelMap.get(pos);
    }

    public void setChannel(int pos, SubChannel channel) {
        if (channel == null) {
            channelMap.remove(pos);
        } else {
            channelMap.put(pos, channel);
        }
    }

    public Device getDevice(int pos) {
        SubChannel channel = channelMap.get(pos);
        return channel == null ? null : channel.getDevice();
    }

    /**
     * The channels of all windows as cards, ordered by window position.
     */
    public List<ChannelCard> getChannelCardList() {
        List<Integer> keys = new ArrayList<>(channelMap.keySet());
        java.util.Collections.sort(keys);
        List<ChannelCard> list = new ArrayList<>();
        for (Integer key : keys) {
            SubChannel channel = channelMap.get(key);
            if (channel != null) {
                list.add(channel.convertChannelCard());
            }
        }
        return list;
    }

    public ConcurrentHashMap<Integer, QvPlayerCore> getQvPcMap() {
        return qvPcMap;
    }

    public QvPlayerCore getQvPc(int pos) {
        return qvPcMap.get(pos);
    }

    public void setQvPc(int pos, QvPlayerCore pc) {
        if (pc == null) {
            qvPcMap.remove(pos);
        } else {
            qvPcMap.put(pos, pc);
        }
    }

    /**
     * @return the window position of the player core with this native address, or -1
     */
    public int getPcPosByPCamera(long pCamera) {
        for (Map.Entry<Integer, QvPlayerCore> entry : qvPcMap.entrySet()) {
            if (entry.getValue() != null && entry.getValue().getAddr() == pCamera) {
                return entry.getKey();
            }
        }
        return -1;
    }

    /**
     * The key under which a window's calendar marks are kept: "cid,channelNo" of its player core.
     */
    public String getQvPlayerChannelName(int pos) {
        QvPlayerCore pc = qvPcMap.get(pos);
        if (pc == null) {
            return "";
        }
        return pc.getCid() + "," + pc.getChannelNo();
    }

    /**
     * Stops recording on every player core.
     *
     * @return whether any core was recording, so a saved recording can be reported
     */
    public boolean stopAllPc() {
        boolean wasRecording = false;
        for (QvPlayerCore pc : qvPcMap.values()) {
            if (pc != null && pc.isRecording()) {
                pc.stopRecordVideo();
                wasRecording = true;
            }
        }
        return wasRecording;
    }

    public HashMap<Integer, PlayerItem> getPlayerItemMap() {
        return playerItemMap;
    }

    /**
     * The window's player item, made on first use.
     */
    public PlayerItem getPlayerItem(int pos) {
        PlayerItem item = playerItemMap.get(pos);
        if (item == null) {
            item = new PlayerItem();
            playerItemMap.put(pos, item);
        }
        return item;
    }

    public void removePlayerItem(int pos) {
        playerItemMap.remove(pos);
    }

    /**
     * Restores the windows' audio wishes saved by convertNeedAudioMap.
     */
    public void initPlayerItemMap(HashMap<Integer, Boolean> needAudioMap) {
        playerItemMap.clear();
        for (Map.Entry<Integer, Boolean> entry : needAudioMap.entrySet()) {
            playerItemMap.put(entry.getKey(), new PlayerItem(Boolean.TRUE.equals(entry.getValue())));
        }
    }

    public HashMap<Integer, Boolean> convertNeedAudioMap() {
        HashMap<Integer, Boolean> map = new HashMap<>();
        for (Map.Entry<Integer, PlayerItem> entry : playerItemMap.entrySet()) {
            map.put(entry.getKey(), entry.getValue().isNeedAudio());
        }
        return map;
    }

    /**
     * The ability stored for a window, else the ability of its channel's device.
     */
    public DeviceAbility getDevAbility(int pos) {
        DeviceAbility ability = devAbilityMap.get(pos);
        if (ability == null) {
            Device device = getDevice(pos);
            if (device != null) {
                ability = device.getDeviceAbility();
            }
        }
        return ability;
    }

    public void putDevAbility(int pos, DeviceAbility ability) {
        if (ability == null) {
            devAbilityMap.remove(pos);
        } else {
            devAbilityMap.put(pos, ability);
        }
    }

    public void removeDevAbility(int pos) {
        devAbilityMap.remove(pos);
    }

    public SparseArray<Video> getVideoArray() {
        if (videoArray == null) {
            videoArray = new SparseArray<>();
        }
        return videoArray;
    }

    /**
     * null forgets every window's video.
     */
    public void setVideoArray(SparseArray<Video> videoArray) {
        this.videoArray = videoArray;
    }

    public Video getVideo(int pos) {
        return getVideoArray().get(pos);
    }

    public SparseArray<SearchParam> getSearchParamList() {
        return searchParamList;
    }

    /** The window's search parameters; a window without any gets the day's default (not kept). */
    public SearchParam getSearchParam(int pos) {
        SearchParam param = searchParamList.get(pos);
        return param != null ? param : SearchParam.getDefaultInstance();
    }

    public void setSearchParam(int pos, SearchParam searchParam) {
        searchParamList.put(pos, searchParam);
    }

    public SparseArray<SpeedCtrl> getSpeedCtrlArray() {
        return speedCtrlArray;
    }

    /**
     * The window's playback speed, normal forward when none was set.
     */
    public SpeedCtrl getSpeedCtrl(int pos) {
        SpeedCtrl speedCtrl = speedCtrlArray.get(pos);
        return speedCtrl == null ? SpeedCtrl.DEFAULT_VALUE : speedCtrl;
    }

    public void putSpeedCtrl(int pos, SpeedCtrl speedCtrl) {
        speedCtrlArray.put(pos, speedCtrl);
    }

    public void removeSpeedCtrl(int pos) {
        speedCtrlArray.remove(pos);
    }

    /**
     * A window plays back normally unless it rewinds.
     */
    public boolean isNormalPlayback(int pos) {
        return getSpeedCtrl(pos).getCtrlType() != SpeedCtrl.QV_CTRL_TYPE_REWIND;
    }

    public SparseBooleanArray getIsSearchingArray() {
        return isSearchingArray;
    }

    public SparseBooleanArray getSearchResultFlagArray() {
        return searchResultFlagArray;
    }

    public SparseIntArray getReconnectList() {
        return reconnectList;
    }

    /**
     * Clears a window's playback state before a new search: speed, reconnect count, searching
     * and result flags.
     */
    public void resetParam(int pos) {
        speedCtrlArray.remove(pos);
        reconnectList.delete(pos);
        isSearchingArray.delete(pos);
        searchResultFlagArray.delete(pos);
    }

    public SparseIntArray getSmartLightAbility() {
        return smartLightAbility;
    }

    public SparseIntArray getSmartList() {
        return smartList;
    }

    public boolean isNeedCheckSmartLight() {
        return needCheckSmartLight;
    }

    public void setNeedCheckSmartLight(boolean needCheckSmartLight) {
        this.needCheckSmartLight = needCheckSmartLight;
    }

    /**
     * @return the record type the device reports for the window's channel, -1 when not recording
     */
    public int getChannelRecordType(int pos) {
        return channelRecordTypeArray.get(pos, -1);
    }

    public void setChannelRecordType(int pos, int recordType) {
        channelRecordTypeArray.put(pos, recordType);
    }

    public void removeChannelRecordType(int pos) {
        channelRecordTypeArray.delete(pos);
    }

    public void clearChannelRecordType() {
        channelRecordTypeArray.clear();
    }

    public HashMap<String, Boolean> getPlayBackModeMap() {
        return playBackModeMap;
    }

    public HashMap<String, Map<String, b_2>> getPlayerCoreAllTimeCalendarMap() {
        return playerCoreAllTimeCalendarMap;
    }

    public HashMap<String, b_2> getThreeSchemeCalendarMap() {
        return threeSchemeCalendarMap;
    }

    public void swapChannel(int from, int to) {
        SubChannel a = channelMap.get(from);
        SubChannel b = channelMap.get(to);
        setChannel(from, b);
        setChannel(to, a);
    }

    public void swapQvPlayer(int from, int to) {
        QvPlayerCore a = qvPcMap.get(from);
        QvPlayerCore b = qvPcMap.get(to);
        setQvPc(from, b);
        setQvPc(to, a);
    }

    public void swapPlayerItem(int from, int to) {
        PlayerItem a = playerItemMap.remove(from);
        PlayerItem b = playerItemMap.remove(to);
        if (b != null) {
            playerItemMap.put(from, b);
        }
        if (a != null) {
            playerItemMap.put(to, a);
        }
    }

    public void swapChannelRecordType(int from, int to) {
        int a = channelRecordTypeArray.get(from, -1);
        int b = channelRecordTypeArray.get(to, -1);
        channelRecordTypeArray.put(from, b);
        channelRecordTypeArray.put(to, a);
    }
}
