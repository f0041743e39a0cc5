/*
 * Declares the presenter, view and model roles of a screen that treats an incoming alarm push like
 * a call. The user can accept or refuse it, preview live video, switch tracking and talk to one
 * device. Presenter methods change state, and the view's show methods render it. The model works
 * on a single PlayerItem for play, stop, status, voice, talk and release. setDevice attaches four
 * QvPlayerCore listeners, talkStart reports through a SimpleLoadListener, and readAllAlarmMsg
 * alone returns an RxJava Observable.
 */
package com.taltalia.qvfun.alarm.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;

import io.reactivex.Observable;

import java.util.List;

public interface PushCallContract {

    interface Presenter extends IPresenter {

        void initPushData(boolean isAfterPush);

        void accept();

        void refuse();

        void stop();

        void previewAllSwitch(boolean preview);

        void trackSwitch();

        void talkDataSend(boolean send);

        void receiveMessage(AlarmMessageInfo alarmMessageInfo, boolean isReceivedMessage);

        /**
         * mode and the record list are passed unchanged in shape to Model.readAllAlarmMsg, which
         * takes the same two parameters.
         */
        void setReadAllMessage(int mode, List<AlarmSetRecordStateReqContent.Record> recordList);

        /**
         * Query counterpart of talkDataSend, returning the current send state.
         */
        boolean getTalkSendState();

        void setDevice(PlayerItem playerItem);

        void setTelephoneStatus(boolean isTelephoneState);

    }

    interface View extends IView {

        void showAccept();

        void showRefuse();

        void showTracking(boolean isTracking);

        void showTalking(boolean isTalking);

        void showDeviceName();

        void showTalkState();

        void showDeviceReceived();

        void showPreviewInfo(int duration);

        void showAuthCodeForceModifyDialog(Device device);

    }

    interface Model extends IModel {

        /**
         * Returns an int result directly instead of using a listener, as getPlayerStatus also
         * does.
         */
        int play(PlayerItem playerItem);

        void stop(PlayerItem playerItem);

        int getPlayerStatus(PlayerItem playerItem);

        void voiceSwitch(PlayerItem playerItem, boolean open);

        /**
         * Talk start reports through a callback, while talkStop below takes no listener.
         */
        void talkStart(PlayerItem playerItem, SimpleLoadListener onListener);

        void talkStop(PlayerItem playerItem);

        /**
         * Attaches all four player callbacks (play status, device info change, port reset,
         * connection type) in one call, so a caller must supply every one for the PlayerItem.
         */
        void setDevice(PlayerItem playerItem,
                       QvPlayerCore.PlayStatusListener onPlayStatusListener,
                       QvPlayerCore.DeviceInfoChangeListener onDeviceInfoChangeListener,
                       QvPlayerCore.DevicePortResetListener onDevicePortResetListener,
                       QvPlayerCore.DeviceConnectTypeListener onDeviceConnectTypeListener);

        /**
         * Alternative registration that passes one DeviceCallBackImp object instead of separate
         * listeners.
         */
        void setDeviceCallback(PlayerItem playerItem, QvPlayerCore.DeviceCallBackImp callback);

        void saveAcceptInfo(AlarmMessageInfo alarmMessageInfo);

        /**
         * The only model method returning an Observable. Its Integer result is obtained by
         * subscribing, not through a listener.
         */
        Observable<Integer> readAllAlarmMsg(int mode, List<AlarmSetRecordStateReqContent.Record> recordList);

        void release(PlayerItem playerItem);
    }

}
