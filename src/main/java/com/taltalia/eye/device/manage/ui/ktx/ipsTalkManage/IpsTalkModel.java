/*
 * Implements the call model over the QvPlayerCore stored in each PlayerItem. Most operations first
 * run checkItemFail and either return quietly or return a negative code when the item, its device
 * or its core is missing. setDevice is the exception: it creates the core lazily, binds the view
 * and listeners, and so has to run before play, talk or listen can do anything. Alarm reads go
 * through QvAlarmCoreApi and come back as an Observable.
 */
package com.taltalia.eye.device.manage.ui.ktx.ipsTalkManage;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;

import io.reactivex.Observable;

import java.util.List;

public class IpsTalkModel extends BaseModel implements IpsTalkContract.Model {
    /**
     * An item counts as unusable when it is null or has no device or player core; this only logs,
     * and each caller decides what to return.
     */
    private boolean checkItemFail(PlayerItem item) {
        boolean isFail = item == null || item.getDevice() == null || item.getPlayerCore() == null;
        if (isFail) {
            LogUtil.i("checkItemFail");
        }
        return isFail;
    }

    @Override
    public int getPlayerStatus(PlayerItem item) {
        // -1 means the item is unusable; otherwise it is the core's own state.
        return checkItemFail(item) ? -1 : item.getPlayerCore().getPlayerState();
    }

    @Override
    public int play(PlayerItem item) {
        if (checkItemFail(item)) {
            // -3 for an unusable item; otherwise the channel number is set on the core before
            // starting, and startPlay's result is returned.
            return -3;
        }
        QvPlayerCore playerCore = item.getPlayerCore();
        playerCore.setChannelNo(item.getChannel().getChannelNo());
        // Marked true when play starts and reset by release.
        item.isQueryingStatus = true;
        return playerCore.startPlay();
    }

    @Override
    public Observable<Integer> readAllAlarmMsg(int readType, List<AlarmSetRecordStateReqContent.Record> recordList) {
        // readType becomes the record state and answered is always 1 for every record in the list.
        AlarmSetRecordStateReqContent content = new AlarmSetRecordStateReqContent();
        content.setRecordList(recordList);
        content.setState(readType);
        content.setAnswered(1);
        return QvAlarmCoreApi.getInstance().setQvAlarmRecordRead(content);
    }

    @Override
    public void release(PlayerItem item) {
        if (checkItemFail(item)) {
            return;
        }
        LogUtil.i("release: " + item.getTag() + " " + item.getDevice().getCid());
        item.getPlayerCore().release();
        item.isQueryingStatus = false;
    }

    @Override
    public void saveAcceptInfo(AlarmMessageInfo alarmInfo) {

    }

    @Override
    public void setDevice(PlayerItem item,
                          QvPlayerCore.PlayStatusListener playStatusListener,
                          QvPlayerCore.DeviceInfoChangeListener deviceInfoChangeListener,
                          QvPlayerCore.DevicePortResetListener devicePortResetListener,
                          QvPlayerCore.DeviceConnectTypeListener deviceConnectTypeListener) {
        // There is no checkItemFail here, so item and its device must be non-null; an existing
        // core is reused and only a missing one is created with inner connection enabled.
        QvPlayerCore playCore = item.getPlayerCore();
        if (playCore == null) {
            String deviceId = item.getDevice().getCid();
            playCore = QvOpenSDK.getInstance().createPlayCore(deviceId);
            playCore.setConnectInner(true);
            item.setPlayerCore(playCore);
        }
        DeviceAbility ability = item.getDevice().getDeviceAbility();
        // Fish-eye support picks view mode 1 and loads the channel's fish-eye config from the
        // database, which sets the player and fix types.
        playCore.setPlayView(item.getSurfaceView(), ability.isSupportFishEyes() ? 1 : 0);
        if (ability.isSupportFishEyes()) {
            item.setFishEyeConfigInfo(AppDatabase.getFishEyeConfigInfo(item.getChannel()));
            playCore.setFishEyesPlayerType(item.getFishEyeConfigInfo().getPreviewEapilSingleFishPlayerType());
            playCore.setFishEyesFixType(item.getFishEyeConfigInfo().getPreviewFixType());
        }
        playCore.setPlayStatusListener(playStatusListener, false);
        playCore.setDeviceInfoChangeListener(deviceInfoChangeListener);
        playCore.setDevicePortResetListener(devicePortResetListener);
        // Channels with ratio size use window mode 1 and all others use 0.
        playCore.setWindowShownMode(item.getChannel().isRationSize() ? 1 : 0);
        playCore.setDeviceConnectTypeListener(deviceConnectTypeListener);
    }

    @Override
    public void setDeviceCallback(PlayerItem item, QvPlayerCore.DeviceCallBackImp deviceCallBack) {
        if (checkItemFail(item)) {
            return;
        }
        item.getPlayerCore().setDeviceCallBack(deviceCallBack);
    }

    @Override
    public void stop(PlayerItem item) {
        if (checkItemFail(item)) {
            return;
        }
        item.getPlayerCore().stop();
    }

    @Override
    public void talkStart(PlayerItem item, SimpleLoadListener simpleLoadListener) {
        if (checkItemFail(item)) {
            return;
        }
        item.getPlayerCore().startSendTalkData(simpleLoadListener);
    }

    @Override
    public void talkStop(PlayerItem item) {
        if (checkItemFail(item)) {
            return;
        }
        item.getPlayerCore().stopSendTalkData();
    }

    @Override
    public void voiceSwitch(PlayerItem item, boolean flag) {
        if (checkItemFail(item)) {
            return;
        }
        // true starts listening to device audio and false stops it.
        if (flag) {
            item.getPlayerCore().startListen();
        } else {
            item.getPlayerCore().stopListen();
        }
    }
}
