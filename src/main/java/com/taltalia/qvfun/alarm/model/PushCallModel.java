/*
 * Binds a call's PlayerItem to a QvPlayerCore and drives it for a push-call screen. setDevice must
 * run first: it creates or reuses the item's core and sets up its view, fish-eye settings and
 * listeners. After that, play, stop, talk, listen and release pass straight to that core. Those
 * later methods first run checkItemFail and do nothing, or return a negative code, when the item,
 * device or core is missing. readAllAlarmMsg builds a record-state request and returns the alarm
 * API's Observable.
 */
package com.taltalia.qvfun.alarm.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.alarm.contract.PushCallContract;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;

import io.reactivex.Observable;

import java.util.List;

public class PushCallModel extends BaseModel implements PushCallContract.Model {

    /**
     * Returns true if the item, its device or its core is null, so every caller skips its work
     * until setDevice has attached a core.
     */
    private boolean checkItemFail(PlayerItem item) {
        if (null == item || null == item.getDevice() || null == item.getPlayerCore()) {
            LogUtil.i("checkItemFail");
            return true;
        }
        return false;
    }

    @Override
    public int getPlayerStatus(PlayerItem item) {
        if (checkItemFail(item)) {
            // -1 stands for a missing item or core, not a state reported by the core.
            return -1;
        }
        return item.getPlayerCore().getPlayerState();
    }

    @Override
    public int play(PlayerItem item) {
        if (checkItemFail(item)) {
            // Returns -3 when the check fails; otherwise returns whatever startPlay gives back.
            return -3;
        }
        QvPlayerCore playerCore = item.getPlayerCore();
        // The item's channel number is given to the core before each start, so playback follows
        // the item's current channel.
        playerCore.setChannelNo(item.getChannel().getChannelNo());
        // Set before play starts; release sets it back to false.
        item.isQueryingStatus = true;
        return playerCore.startPlay();
    }

    @Override
    public Observable<Integer> readAllAlarmMsg(int state, List<AlarmSetRecordStateReqContent.Record> recordList) {
        AlarmSetRecordStateReqContent alarmSetRecordStateReqContent = new AlarmSetRecordStateReqContent();
        alarmSetRecordStateReqContent.setRecordList(recordList);
        alarmSetRecordStateReqContent.setState(state);
        // Answered is always 1 here, whatever state is passed in.
        alarmSetRecordStateReqContent.setAnswered(1);
        return QvAlarmCoreApi.getInstance().setQvAlarmRecordRead(alarmSetRecordStateReqContent);
    }

    @Override
    public void release(PlayerItem item) {
        if (checkItemFail(item)) {
            return;
        }
        LogUtil.i("release: " + item.getTag() + " " + item.getDevice().getCid());
        // The item still holds this core afterwards, so a later setDevice reuses it rather than
        // creating a new one.
        item.getPlayerCore().release();
        item.isQueryingStatus = false;
    }

    @Override
    public void saveAcceptInfo(AlarmMessageInfo alarmMessageInfo) {
    }

    @Override
    public void setDevice(PlayerItem playerItem,
                          QvPlayerCore.PlayStatusListener playStatusListener,
                          QvPlayerCore.DeviceInfoChangeListener deviceInfoChangeListener,
                          QvPlayerCore.DevicePortResetListener devicePortResetListener,
                          QvPlayerCore.DeviceConnectTypeListener deviceConnectTypeListener) {
        QvPlayerCore playerCore = playerItem.getPlayerCore();
        // A core is created only when the item has none, keyed by the device cid. It is then
        // stored on the item so later calls find it. setDevice skips checkItemFail, so the item
        // and its device must not be null.
        if (null == playerCore) {
            playerCore = QvOpenSDK.getInstance().createPlayCore(playerItem.getDevice().getCid());
            playerCore.setConnectInner(true);
            playerItem.setPlayerCore(playerCore);
        }

        DeviceAbility ability = playerItem.getDevice().getDeviceAbility();
        // The view mode is 1 for a fish-eye device and 0 otherwise.
        playerCore.setPlayView(playerItem.getSurfaceView(), ability.isSupportFishEyes() ? 1 : 0);
        if (ability.isSupportFishEyes()) {
            // Fish-eye config is loaded per channel and stored on the item first, because the next
            // two lines read their player type and fix type from it.
            playerItem.setFishEyeConfigInfo(AppDatabase.getFishEyeConfigInfo(playerItem.getChannel()));
            playerCore.setFishEyesPlayerType(playerItem.getFishEyeConfigInfo().getPreviewEapilSingleFishPlayerType());
            playerCore.setFishEyesFixType(playerItem.getFishEyeConfigInfo().getPreviewFixType());
        }
        playerCore.setPlayStatusListener(playStatusListener, false);
        playerCore.setDeviceInfoChangeListener(deviceInfoChangeListener);
        playerCore.setDevicePortResetListener(devicePortResetListener);
        // Window mode is 1 when the channel's isRationSize is true, else 0.
        playerCore.setWindowShownMode(playerItem.getChannel().isRationSize() ? 1 : 0);
        playerCore.setDeviceConnectTypeListener(deviceConnectTypeListener);
    }

    @Override
    public void setDeviceCallback(PlayerItem item, QvPlayerCore.DeviceCallBackImp callback) {
        if (checkItemFail(item)) {
            return;
        }
        item.getPlayerCore().setDeviceCallBack(callback);
    }

    @Override
    public void stop(PlayerItem item) {
        if (checkItemFail(item)) {
            return;
        }
        item.getPlayerCore().stop();
    }

    @Override
    public void talkStart(PlayerItem item, SimpleLoadListener listener) {
        if (checkItemFail(item)) {
            return;
        }
        item.getPlayerCore().startSendTalkData(listener);
    }

    @Override
    public void talkStop(PlayerItem item) {
        if (checkItemFail(item)) {
            return;
        }
        item.getPlayerCore().stopSendTalkData();
    }

    @Override
    public void voiceSwitch(PlayerItem item, boolean isOpen) {
        if (checkItemFail(item)) {
            return;
        }
        // true starts audio listening on the core; false stops it.
        if (isOpen) {
            item.getPlayerCore().startListen();
        } else {
            item.getPlayerCore().stopListen();
        }
    }
}
