/*
 * Receives FCM messages and turns them into the app's push types for a subclass to handle. A
 * message with a notification part goes straight to onQvNotificationReceived. Otherwise the data
 * map is classified by key, checked in order: CameraId gives an alarm with cloud type 2,
 * SrcAccountId gives a share message, message_content gives a pipe-delimited alarm with cloud type
 * 3 that must also pass handlePush, and anything else gives an alarm with cloud type 1. Any
 * QvPushInfo built is passed to onQvMessageReceived, and token refreshes re-register push mode 1.
 */
package com.taltalia.qvpushf.service;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.taltalia.publico.common.QvPushServiceInterface;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.publico.entity.QvNotificationInfo;
import com.taltalia.publico.entity.QvPushInfo;
import com.taltalia.publico.entity.QvSharePushInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvpushf.HsAlarmMessage;
import com.taltalia.qvweb.Alarm.QvPushHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public abstract class QvFcmPushService extends FirebaseMessagingService implements QvPushServiceInterface {
    /**
     * Gates only the private log helper; the other LogUtil calls in this class always run.
     */
    public static boolean DEBUG_LOG = true;

    public static final String REQUEST_TYPE_SITE_NOTICE = "11"; //站点通知
    public static final String REQUEST_TYPE_APP_NOTICE = "13"; //APP通知

    /**
     * One Gson instance is reused for every aps parse instead of being created per message.
     */
    private final Gson gson = new Gson();

    public static final String KEY_REQUEST_TIME = "RequestTime";
    public static final String KEY_REQUEST_TYPE = "RequestType";

    public static final String KEY_SITE_NOTICE_SITE_ID = "siteId";
    public static final String KEY_SITE_NOTICE_RELEASE_TIME = "releaseTime";

    public static final String KEY_CLIENT_NOTICE_ID = "clientNoticeId";

    private void log(String log) {
        if (DEBUG_LOG)
            LogUtil.i(log);
    }

    /**
     * Both formatters are created on first use by ltDateToQv and kept for this service instance.
     */
    private SimpleDateFormat formatLt;
    private SimpleDateFormat formatQv;

    // LT日期转为Qv要求的日期格式
    //"20230731130459" -> "2023-07-31 13:04:59"
    private String ltDateToQv(String ltDate) {
        if (formatLt == null) {
            formatLt = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        }
        if (formatQv == null) {
            formatQv = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        }
        try {
            // A null or unparsable input makes parse throw; the error is logged and the input is
            // returned unchanged.
            Date date = formatLt.parse(ltDate);
            ltDate = formatQv.format(date);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }

        return ltDate;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        QvPushInfo info = null;

        // The data payload is only logged here; classification happens after the notification
        // check.
        if (remoteMessage.getData().size() > 0) {
            LogUtil.i(
                    "Receive data Message"
                            + ", id: " + remoteMessage.getMessageId()
                            + " ,data payload: " + remoteMessage.getData()
            );
        }

        // A notification message returns early, so its data map is handed along raw and never goes
        // through the key-based branches below.
        if (remoteMessage.getNotification() != null) {
            log(
                    "Receive Notification Message"
                            + ", id: " + remoteMessage.getMessageId()
                            + " ,Title: " + remoteMessage.getNotification().getTitle()
                            + " ,Body: " + remoteMessage.getNotification().getBody()
                            + " ,Picture Url: " + remoteMessage.getNotification().getImageUrl()
                            + " , date payload: " + remoteMessage.getData()
            );
            QvNotificationInfo notification = new QvNotificationInfo();
            notification.setTitle(remoteMessage.getNotification().getTitle());
            notification.setBody(remoteMessage.getNotification().getBody());
            notification.setPictureUrl(remoteMessage.getNotification().getImageUrl());
            notification.setData(remoteMessage.getData());
            onQvNotificationReceived(notification);
            return;
        }
        Map<String, String> data = remoteMessage.getData();

        // Branch order sets precedence: a message with both CameraId and SrcAccountId is treated
        // as an alarm.
        if (!TextUtils.isEmpty(data.get("CameraId"))) {
            try {
                int cloudType = 2;

                int evtType = Integer.parseInt(data.get("AlarmEvent"));
                // DevChNo is shifted up by one, so "0" becomes channel 1. A failed parseInt here
                // leaves info null and the message is dropped.
                info = new QvPushInfo(data.get("AlarmId"), data.get("DevUmid"),
                        Integer.parseInt(data.get("DevChNo")) + 1, data.get("CameraName"),
                        0, SDKVariates.getCompatManager().alarmTypeHsToQv(evtType),
                        data.get("AlarmTime"), "", "", "", -1,
                        cloudType);


                //从aps中解析title和body
                String aps = data.get("aps");
                // An aps parse failure happens after info is built, so the alarm is still
                // delivered, only without title and body.
                if (!TextUtils.isEmpty(aps)) {
                    HsAlarmMessage.ApsBean apsBean = gson.fromJson(aps, HsAlarmMessage.ApsBean.class);
                    if (apsBean != null && apsBean.getAlert() != null) {
                        info.setTitle(apsBean.getAlert().getTitle());
                        info.setBody(apsBean.getAlert().getBody());
                    }
                }

            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        } else if (!TextUtils.isEmpty(data.get("SrcAccountId"))) {
            QvSharePushInfo sharePushInfo;
            try {
                // A missing RequestType or NotReadCount reaches parseInt as null, which throws
                // NumberFormatException and drops the message.
                sharePushInfo = new QvSharePushInfo(data.get("DestName"), data.get("SrcAccountId")
                        , data.get("SrcName"), Integer.parseInt(data.get("RequestType")),
                        data.get("DevInfo"),
                        Integer.parseInt(data.get("NotReadCount")), data.get("AdditionalInfo"), data.get("RequestTime"));
            } catch (NumberFormatException e) {
                LogUtil.printStackTrace(e);
                return;
            }
            // 转换时区
            sharePushInfo.setRequestTime(QvDateUtil.getDateToString(QvDateUtil.getStringToUtcDate(sharePushInfo.getRequestTime())));
            // The share branch leaves info null, so flow continues and stops at the null check
            // without calling onQvMessageReceived.
            onQvShareMessageReceived(sharePushInfo);
        } else if (data.containsKey("message_content")) {
            String message_content = data.get("message_content");
            if (TextUtils.isEmpty(message_content)) {
                return;
            }
            // LT格式: 以"|"分隔的字段
            String[] s = message_content.split("\\|");
            // Five fields pass this check, but s[5] needs six. With exactly five, for example
            // "a|cid|0|3|20230731130459", the camera name step throws and is caught, and the name
            // falls back to the cid.
            if (s.length < 5) {
                return;
            }
            info = new QvPushInfo();
            info.setCid(s[1]);
            info.setCloudType(3);
            try {
                // Each step runs until the first failure, so fields set before an exception are
                // kept.
                info.setChannel(Integer.parseInt(s[2]) + 1);
                info.setAlarmEvent(SDKVariates.getCompatManager2().ltAlarmTypeToQv(Integer.parseInt(s[3])));
                info.setAlarmTime(ltDateToQv(s[4]));  //需要转换为"2020-01-20 12:00:10"这样的格式
                // The formatted alarm time also serves as the alarm id.
                info.setAlarmId(info.getAlarmTime());
                String cameraInfo = s[5];
                // Takes the text between the first "[" and the last "]", so "Front[Door]" yields
                // "Door"; with no brackets, substring(0, -1) throws and the cid fallback applies.
                info.setCameraName(cameraInfo.substring(
                        cameraInfo.indexOf("[") + 1,
                        cameraInfo.lastIndexOf("]")
                ));
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
            if (TextUtils.isEmpty(info.getCameraName()))
                info.setCameraName(info.getCid());
            // The compat manager can reject the alarm, in which case nothing is delivered.
            if (!SDKVariates.getCompatManager2().handlePush(info))
                return;
        } else {
            // Stays -1 when SensorChNo is absent or not numeric.
            int sensorChNo = -1;
            String sensorStr = data.get("SensorChNo");
            if (!TextUtils.isEmpty(sensorStr)){
                try{
                    sensorChNo = Integer.parseInt(sensorStr);
                }catch (Exception e){
                    LogUtil.i("Integer.parseInt fail: " + sensorStr);
                }
            }

            try {
                // Defaults to 1 and adds DevChNo when present, so DevChNo "2" gives 3.
                int deviceChannel = 1;
                if (data.get("DevChNo") != null)
                    deviceChannel += Integer.parseInt(data.get("DevChNo"));

                String umid = data.get("DevUmid");
                String placeID = data.get("userHouseId");
                
                if(!TextUtils.isEmpty(placeID)){
                    umid += "\uffe5" + placeID;
                    LogUtil.i("cloud doorbell:" + umid);
                }
                
                // Missing NotReadCount, AlarmEvent or AlarmState makes parseInt throw, which
                // leaves info null and drops the message.
                info = new QvPushInfo(data.get("AlarmId"), umid,
                        sensorChNo, data.get("CameraName"),
                        Integer.parseInt(data.get("NotReadCount")),
                        Integer.parseInt(data.get("AlarmEvent")), data.get("AlarmTime"),
                        data.get("AlarmSource"), data.get("AlarmSourceName"),
                        data.get("AlarmInfo"), Integer.parseInt(data.get("AlarmState")),
                        1, "", "",
                        data.get("RecordResUrl"), data.get("RecordSubResUrl"), deviceChannel,
                        data.get("sound"),data.get("entranceKeyName"),placeID
                );
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }

        // Reached with null after any caught parsing failure, the share branch, or a missing
        // CameraId-branch field.
        if (info == null)
            return;
        onQvMessageReceived(info);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogUtil.i("onNewToken: " + token);
        // 1 = FCM push mode
        QvPushHelper.PushModeInit(getApplication(), 1, token);
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        super.onSendError(msgId, exception);
        // Send errors are only logged; nothing is retried.
        LogUtil.i("onSendError: " + msgId);
        LogUtil.printStackTrace(exception);
    }

    /**
     * Notification messages end here; the alarm and share callbacks come from
     * QvPushServiceInterface.
     */
    abstract protected void onQvNotificationReceived(QvNotificationInfo info);
}
