/*
 * Receives push callbacks from the QvFcmPushService base class and turns each kind into an
 * AlarmMessageInfo. Alarm pushes are dropped when MFA has expired or the device is not in the
 * local device list. Those that pass take a stored fish-eye camera name when one exists, are
 * routed to AlarmPushProcessor or PushHelper, and are then posted on EventBus. Notification and
 * share pushes go straight to AlarmPushProcessor with a fixed event code.
 */
package com.taltalia.eye.push.fcm;

import android.net.Uri;
import android.text.TextUtils;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.MapUtils;
import com.taltalia.eye.publico.util.SpDeviceUtil;
import com.taltalia.eye.push.AlarmPushProcessor;
import com.taltalia.eye.push.PushHelper;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.eye.push.entity.NotificationMessage;
import com.taltalia.eye.push.entity.ShareMessage;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvNotificationInfo;
import com.taltalia.publico.entity.QvPushInfo;
import com.taltalia.publico.entity.QvSharePushInfo;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvpushf.service.QvFcmPushService;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FcmPushMessageService extends QvFcmPushService {
    private final static String TAG = "Push_Fcm";

    /**
     * The shared context is set before super.onNewToken so the base handling of the new token runs
     * with it in place; the token is then logged in full.
     */
    @Override
    public void onNewToken(String token) {
        if (SDKVariates.applicationContext == null) {
            SDKVariates.applicationContext = QvBaseApp.getInstance();
        }
        super.onNewToken(token);
        LogUtil.i(TAG, "onNewToken: " + token);
    }

    @Override
    public void onQvMessageReceived(QvPushInfo qvPushInfo) {
        if (qvPushInfo == null) {
            LogUtil.e("onQvMessageReceived info = null");
            return;
        }
        // Pushes are dropped when the MFA TTL state is 1 and the TTL has reached 0;
        // AppVariate.getUser() must be non-null here.
        if (AppVariate.getUser().getMfaTtlState() == 1 && AppVariate.getUser().getMfaTtl() == 0) {
            LogUtil.e("==MFA verification expired==");
            return;
        }
        // The channel name is corrected on the raw info before the AlarmMessageInfo is built from
        // it.
        QvAlarmCoreApi.getInstance().correctQvPushInfoChannelName(qvPushInfo);
        AlarmMessageInfo msg = new AlarmMessageInfo(qvPushInfo, 1);
        String uId = qvPushInfo.getCid();
        // An empty cid passes this filter; a non-empty cid must belong to a device in
        // DeviceManager, or the push is dropped without reaching EventBus.
        if (!TextUtils.isEmpty(uId) && !DeviceManager.isContainsDevice(uId)) {
            LogUtil.i("onQvMessageReceived filter no exist device uId = " + uId);
            return;
        }
        // The stored fish-eye list is parsed into a map keyed by device uid; a hit replaces
        // msg.cameraName, and a miss leaves it unchanged.
        String fishEyeDeviceList = SpDeviceUtil.getInstance().getFishEyeDeviceList();
        if (!TextUtils.isEmpty(fishEyeDeviceList)) {
            Map<String, String> hashMapData = MapUtils.getHashMapData(fishEyeDeviceList);
            if (hashMapData.get(msg.devUid)!=null) {
                msg.cameraName = hashMapData.get(msg.devUid);
            }
        }
        Device device = DeviceManager.getDevice(uId);
        // Known devices that are neither VDP nor IoT go to AlarmPushProcessor; VDP devices, IoT
        // devices and cids that match no device (such as an empty cid) go to PushHelper.
        if (device != null && (!device.isVdpDevice() && !device.isIotDevice())) {
            AlarmPushProcessor.getInstance().handleAlarmMessage(msg);
        } else {
            PushHelper.HandlePush(msg, this);
        }
        // Posted after routing, for every push that passed the filters above.
        EventBus.getDefault().post(msg);
    }

    @Override
    protected void onQvNotificationReceived(QvNotificationInfo qvNotificationInfo) {
        LogUtil.i("onQvNotificationReceived: " + qvNotificationInfo.toString());
        AlarmMessageInfo alarmMessageInfo = new AlarmMessageInfo();
        NotificationMessage notificationInfo = new NotificationMessage(qvNotificationInfo.getTitle(),
                qvNotificationInfo.getBody(), qvNotificationInfo.getPictureUrl(), qvNotificationInfo.getData());
        alarmMessageInfo.setNotificationMessage(notificationInfo);
        Uri pictureUrl = notificationInfo.getPictureUrl();
        if (pictureUrl != null) {
            alarmMessageInfo.setRecordSubResUrl(pictureUrl.toString());
        }
        alarmMessageInfo.setAlarmEvent(100003);
        alarmMessageInfo.setPushMode(1);
        AlarmPushProcessor.getInstance().handleAlarmMessage(alarmMessageInfo);
    }

    @Override
    public void onQvShareMessageReceived(QvSharePushInfo qvShareInfo) {
        LogUtil.i("onQvShareMessageReceived: " + qvShareInfo.toString());
        AlarmMessageInfo alarmMessageInfo = new AlarmMessageInfo();
        ShareMessage shareInfo = new ShareMessage(qvShareInfo.getDestName(), qvShareInfo.getSrcAccountId(),
                qvShareInfo.getSrcName(), qvShareInfo.getRequestType(), qvShareInfo.getDevInfo(),
                qvShareInfo.getNotReadCount(), qvShareInfo.getAdditionalInfo(), qvShareInfo.getRequestTime());
        alarmMessageInfo.setShareMessage(shareInfo);
        alarmMessageInfo.setAlarmEvent(100002);
        alarmMessageInfo.setPushMode(1);
        AlarmPushProcessor.getInstance().handleAlarmMessage(alarmMessageInfo);
    }

}
