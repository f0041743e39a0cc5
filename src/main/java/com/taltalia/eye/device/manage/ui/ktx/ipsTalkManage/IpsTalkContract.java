/*
 * Contract for the device-call screen, split into three parts. The activity implements View, the
 * presenter implements Presenter and calls back into View, and the model implements Model by
 * wrapping the player core that a PlayerItem holds. Data flows from the view's user actions
 * through the presenter to the model and back as View callbacks.
 */
package com.taltalia.eye.device.manage.ui.ktx.ipsTalkManage;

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

public interface IpsTalkContract {
    interface Model extends IModel {
        int getPlayerStatus(PlayerItem item);

        /**
         * Returns the player core's start result, or an error code when the item is incomplete.
         */
        int play(PlayerItem item);

        Observable<Integer> readAllAlarmMsg(int readType, List<AlarmSetRecordStateReqContent.Record> recordList);

        void release(PlayerItem item);

        void saveAcceptInfo(AlarmMessageInfo alarmInfo);

        /**
         * Attaches the item's surface and listeners to its player core, creating the core if the
         * item has none.
         */
        void setDevice(PlayerItem item, QvPlayerCore.PlayStatusListener playStatusListener,
                       QvPlayerCore.DeviceInfoChangeListener deviceInfoChangeListener,
                       QvPlayerCore.DevicePortResetListener devicePortResetListener,
                       QvPlayerCore.DeviceConnectTypeListener deviceConnectTypeListener);

        void setDeviceCallback(PlayerItem item, QvPlayerCore.DeviceCallBackImp deviceCallBack);

        void stop(PlayerItem item);

        void talkStart(PlayerItem item, SimpleLoadListener simpleLoadListener);

        void talkStop(PlayerItem item);

        void voiceSwitch(PlayerItem item, boolean flag);
    }

    interface View extends IView {
        /**
         * Called by the presenter once the call is accepted, to start the connection.
         */
        void showAccept();

        void showRefuse();

        void showTalkState();

        void showTalking(boolean isTalking);

        void showTracking(boolean track);

        void showPreviewInfo(int info);

        void showDeviceReceived();

        void showAuthCodeForceModifyDialog(Device device);

        void showDeviceName();
    }

    interface Presenter extends IPresenter {
        void accept();

        /**
         * The activity negates this value to toggle talk sending.
         */
        boolean getTalkSendState();

        void initPushData(boolean isJumpToVTO);

        /**
         * The activity passes false on pause, on a new call and on destroy, and true to restore
         * preview on resume.
         */
        void previewAllSwitch(boolean closeWhenPlaying);

        /**
         * The second flag comes from the device's isIpsDevice.
         */
        void receiveMessage(AlarmMessageInfo message, boolean isIpsDevice);

        void refuse();

        void setDevice(PlayerItem item);

        void setReadAllMessage(int readType, List<AlarmSetRecordStateReqContent.Record> recordList);

        void setTelephoneStatus(boolean isTalking);

        void stop();

        void talkDataSend(boolean isTalking);

        void trackSwitch();
    }
}
