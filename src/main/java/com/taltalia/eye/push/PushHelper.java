/*
 * Turns incoming alarm push messages into Android notifications or call screens, and sets up the
 * push transport. HandlePush is the entry point: it drops messages when logged out, in
 * do-not-disturb, or during certain indoor-call states, then sends call events to
 * startCallActivity, call-received events to stopPushService, and everything else to alarm. Call
 * events end either in a direct activity launch or in a full-screen call notification (alarmCall,
 * notifyCall, pushNotification via PushHelperService). Other events become regular notifications
 * (createNotification or notifyMessage). The static notifyId counter is shared by all of these
 * paths and supplies both PendingIntent request codes and notification ids. isProcessCalling marks
 * a call launch in progress.
 */
package com.taltalia.eye.push;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessaging;
import com.taltalia.core.R;
import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.event.AlarmPushEvent;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.eye.push.entity.NotificationMessage;
import com.taltalia.eye.push.entity.ShareMessage;
import com.taltalia.eye.sdk.PreviewHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.taltalia.qvpushf.QvFcmPushManager;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Suppresses the CheckResult lint across the class, so calls whose return values are ignored are
 * not flagged.
 */
@SuppressLint({"CheckResult"})
public class PushHelper {
    // Starts at 0 and only goes up, in getActivityPendingIntent. The first PendingIntent uses
    // request code 1, and most notifications are posted under the value it holds right after that
    // increment.
    private static int notifyId;
    // Set to true just before startCallActivity runs and reset on both of its exits. A call event
    // that arrives in the meantime is logged and dropped instead of starting a second call screen.
    private static boolean isProcessCalling = false;

    // alarm stores the payload of the latest ALARM_TYPE_NOTIFICATION message here; it can be null
    // if that message carried none.
    static NotificationMessage notificationMessage;

    // Single-argument form: always treats the launch as coming from the background, so the
    // new-task and clear-task flags are applied.
    private static PendingIntent getActivityPendingIntent(Context context, Intent intent) {
        return getActivityPendingIntent(context, intent, true);
    }

    // Returns an immutable activity PendingIntent whose request code is a fresh notifyId. Because
    // every call uses a different request code, two intents with equal targets but different
    // extras stay separate PendingIntents, and FLAG_UPDATE_CURRENT cannot overwrite an earlier
    // one's extras.
    private static PendingIntent getActivityPendingIntent(Context context, Intent intent, boolean isFromBackGround) {
        // Incremented before use, so the returned request code and the id later passed to notify()
        // are the same number, e.g. 4 becomes 5 and both use 5.
        notifyId++;
        // NEW_TASK plus CLEAR_TASK discards the existing task, so tapping the notification starts
        // fresh from the target activity. The two flags are separate bits, so + gives the same
        // result as |.
        if (isFromBackGround) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    + Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        // FLAG_IMMUTABLE keeps the extras fixed at creation time; FLAG_UPDATE_CURRENT only matters
        // if the same request code is reused.
        return PendingIntent.getActivity(context, notifyId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT + PendingIntent.FLAG_IMMUTABLE);
    }

    // The filters run in a fixed order (login, do-not-disturb, indoor-call hang-up, indoor call
    // already active) before any dispatch. The first one that matches ends handling with only a
    // log line.
    public static void HandlePush(AlarmMessageInfo alarmMessageInfo, Context context) {
        LogUtil.i("HandlePush: " + alarmMessageInfo.toString());

        // Without a login nothing is shown, including calls.
        if (!SpUtil.getInstance().hasLogin()){
            LogUtil.i("not login in");
            return;
        }

        // Do-not-disturb suppresses every kind of push, calls as well as alarms.
        if (SpUtil.getInstance().getNoDisturb()) {
            LogUtil.i("no disturb");
            return;
        }

        // An indoor call that arrives with state 1 is dropped.
        if (alarmMessageInfo.getAlarmEvent() == AlarmMessageInfo.ALARM_TYPE_INDOOR_CALL && alarmMessageInfo.getState() == 1) {
            LogUtil.i("is indoor calling hang up ,filter");
            return;
        }

        // A second indoor call is dropped while AppVariate.isIndoorCalling holds any non-null
        // value.
        if (alarmMessageInfo.getAlarmEvent() == AlarmMessageInfo.ALARM_TYPE_INDOOR_CALL && AppVariate.isIndoorCalling != null) {
            LogUtil.i("is indoor calling or ring alerts ,filter");
            return;
        }

        // Three groups: call events open a call UI, call-received events end the call UI, and all
        // other events become a notification.
        switch (alarmMessageInfo.getAlarmEvent()) {
            case AlarmMessageInfo.ALARM_TYPE_CALL:
            case AlarmMessageInfo.ALARM_TYPE_INDOOR_CALL:
            case AlarmMessageInfo.ALARM_TYPE_MANAGER_CALL:
                //call，期间不做其他处理
                if (isProcessCalling) {
                    LogUtil.i("process calling...");
                } else {
                    // Raised before the launch, so a call event handled during startCallActivity
                    // takes the branch above and is dropped.
                    isProcessCalling = true;
                    startCallActivity(context, alarmMessageInfo);
                }
                break;
            case AlarmMessageInfo.ALARM_TYPE_CALL_RECEIVED:
            case AlarmMessageInfo.ALARM_TYPE_INDOOR_CALL_RECEIVED:
            case AlarmMessageInfo.ALARM_TYPE_MANAGER_CALL_RECEIVED:
                // Stopping PushHelperService removes the foreground call notification that
                // pushNotification may have started.
                stopPushService(context);
                // On Android 10 and later, while the app is in the background, the answered call
                // is also shown as a normal alarm notification; otherwise nothing further is
                // shown.
                if (QvSystemUtil.IsAndroidQ() && QvBaseApp.isBackground()) {
                    alarm(context, alarmMessageInfo);
                }
                break;
            default:
                alarm(context, alarmMessageInfo);
                break;
        }
    }

    // Builds title and text from AlarmHelper, then adjusts them for device type, sharing and
    // system messages. It fills the intent extras the target activity reads, broadcasts
    // AlarmPushEvent, and posts the result with createNotification.
    private static void alarm(Context context, AlarmMessageInfo alarmMessageInfo) {
        int type = alarmMessageInfo.getAlarmEvent();
        //判断是否为APP公告
        if (100003 == type) {
            // Events of type 100003 take the app-notice path and skip all the alarm formatting
            // below.
            dealAppNotice(context, alarmMessageInfo);
            return;
        }
        // Becomes the channel name in createNotification and the base of the fallback text.
        String alarmTitle = AlarmHelper.getInstance().getAlarmEventName(context,
                alarmMessageInfo.getAlarmEvent(),
                alarmMessageInfo.getState(),
                alarmMessageInfo.getSourceName(),
                alarmMessageInfo.getAlarmInfo()
        );

        // Becomes the notification's visible title, unless a case below replaces it.
        String content = AlarmHelper.getInstance().getAlarmDeviceName(
                alarmMessageInfo.getAlarmEvent(),
                alarmMessageInfo.getChannel(),
                alarmMessageInfo.getCameraName(),
                alarmMessageInfo.getSourceName(),
                alarmMessageInfo.getAlarmInfo(),
                alarmMessageInfo.getState()
        );

        Device device = DeviceManager.getDevice(alarmMessageInfo.getDevUid());
        if (device != null) {
            SubDevice subDevice = DeviceManager.getSubChannel(device.getCid(), alarmMessageInfo.devChNo);
            // For multi-IPC or multi-IoT devices, the title shows device and sub-channel together,
            // e.g. device "Garage" and sub-device "Cam 2" give "Garage:Cam 2".
            if (subDevice != null && (device.isMultiIpcDevice() || device.isMultiIotForCategory())) {
                content = device.getDeviceName() + ":" + subDevice.getName();
            }
        }

        // When at least one activity is alive the notification targets the cache activity;
        // otherwise it targets the loading activity, which starts the app first.
        int count = QvBaseApp.getActivityCount();
        // Pick the target activity depending on whether any activity is alive
        Class<?> cls = count > 0 ? RouterServiceVdp.INSTANCE.mCommonActivity().getCacheActivity()
                : RouterServiceVdp.INSTANCE.mCommonActivity().getLoadingActivity();
        //判断是否在锁屏
        boolean isScreenLock = QvSystemUtil.IsScreenLock();

        // Recorded in the extras so the opened screen knows the state at the time the push
        // arrived, not at the time of the tap.
        boolean isInBackground = QvBaseApp.isBackground();
        LogUtil.i("is back: " + isInBackground + " lock: " + isScreenLock);

        // Stays empty for ordinary alarms and is filled only by the share and notification cases,
        // before the fallback below.
        String lastContent = "";
        int sourceEvent = alarmMessageInfo.getAlarmEvent();
        switch (sourceEvent) {
            // A share message leaves the request time in parentheses after the sharer's name and
            // the add or cancel text. Title and visible title both become the share-device string.
            case AlarmMessageInfo.ALARM_TYPE_SHARE: {
                ShareMessage shareMessage = alarmMessageInfo.getShareMessage();
                if (shareMessage != null) {
                    if (shareMessage.RequestType == ShareMessage.REQUEST_TYPE_NEW_SHARE) {
                        lastContent = shareMessage.SrcName + " " + context.getString(R.string.key_share_device_add_notify) + "(" + shareMessage.RequestTime + ")";
                    } else {
                        lastContent = shareMessage.SrcName + " " + context.getString(R.string.key_share_device_cancel_notify) + "(" + shareMessage.RequestTime + ")";
                    }
                }
                alarmTitle = context.getString(R.string.key_share_device);
                content = alarmTitle;
                break;
            }
            case AlarmMessageInfo.ALARM_TYPE_NOTIFICATION: {
                // The visible title takes the message title and the text takes its body. The
                // channel name becomes the system-notification string.
                notificationMessage = alarmMessageInfo.getNotificationMessage();
                if (notificationMessage != null) {
                    lastContent = notificationMessage.getBody();
                    content = notificationMessage.getTitle();
                }
                alarmTitle = context.getString(R.string.key_system_notification);
                break;
            }
            default:
                break;
        }

        // Fallback text is the alarm title followed by the alarm time in parentheses, e.g. title
        // "T" and time "X" give "T (X)".
        if (TextUtils.isEmpty(lastContent)) {
            lastContent = alarmTitle + " (" + alarmMessageInfo.getAlarmTime() + ")";
        }
        // push_c_id, push_channel_no and push_alarm_time tell the opened screen which device,
        // channel and moment the alarm refers to.
        Intent intent = new Intent(context, cls);
        intent.putExtra("push_c_id", alarmMessageInfo.devUid);
        // This value is overwritten by the switch below, which decides the final request type.
        intent.putExtra("push_request_type", ShareMessage.REQUEST_TYPE_ALARM_RING);
        intent.putExtra("push_channel_no", alarmMessageInfo.getChannelNo());
        intent.putExtra("push_alarm_time", alarmMessageInfo.getAlarmTime());
        intent.putExtra("intent_in_background", isInBackground);
        intent.putExtra("intent_in_lock", isScreenLock);
        // Call-received events keep the ring request type; every other event is marked as an alarm
        // event.
        switch (alarmMessageInfo.alarmEvent) {
            case AlarmMessageInfo.ALARM_TYPE_CALL_RECEIVED:
            case AlarmMessageInfo.ALARM_TYPE_INDOOR_CALL_RECEIVED:
            case AlarmMessageInfo.ALARM_TYPE_MANAGER_CALL_RECEIVED:
                intent.putExtra("push_request_type", ShareMessage.REQUEST_TYPE_ALARM_RING);
                break;
            default:
                intent.putExtra("push_request_type", ShareMessage.REQUEST_TYPE_ALARM_EVENT);
                break;
        }
        intent.putExtra("alarm_message_info", alarmMessageInfo);

        // The user's preferred alarm view picks the push_channel_id extra: "Live" gives the
        // preview channel, "PlayBack" the playback channel, and anything else the plain alarm
        // channel.
        switch (SpUtil.getInstance().getAlarmNotificationType()) {
            case "Live":
                intent.putExtra("push_channel_id", "channel_alarm_preview");
                break;
            case "PlayBack":
                intent.putExtra("push_channel_id", "channel_alarm_playback");
                break;
            default:
                intent.putExtra("push_channel_id", "channel_alarm");
                break;
        }


        // Listeners learn about the alarm before the notification is posted, even when the image
        // load below delays it.
        EventBus.getDefault().post(new AlarmPushEvent(true));
        // Argument order maps the alarm title to the channel name, content to the visible title,
        // and lastContent to the body text.
        createNotification(context, intent, alarmTitle, content, lastContent, alarmMessageInfo.getRecordSubResUrl());

    }

    // Builds the call-notification version of an alarm for when a call screen cannot be launched
    // directly. The text is always the fallback form, and the intent carries the device uid and
    // the ring request type.
    private static void alarmCall(Context context, AlarmMessageInfo alarmMessageInfo) {
        String alarmTitle = AlarmHelper.getInstance().getAlarmEventName(context,
                alarmMessageInfo.getAlarmEvent(),
                alarmMessageInfo.getState(),
                alarmMessageInfo.getSourceName(),
                alarmMessageInfo.getAlarmInfo()
        );

        String content = AlarmHelper.getInstance().getAlarmDeviceName(
                alarmMessageInfo.getAlarmEvent(),
                alarmMessageInfo.getChannel(),
                alarmMessageInfo.getCameraName(),
                alarmMessageInfo.getSourceName(),
                alarmMessageInfo.getAlarmInfo(),
                alarmMessageInfo.getState()
        );

        // Only multi-IoT devices replace the text; unlike alarm, the sub-channel name is not
        // added.
        Device device = DeviceManager.getDevice(alarmMessageInfo.getDevUid());
        if (device != null) {
            if (device.isMultiIotForCategory()) {
                content = device.getDeviceName();
            }
        }

        int count = QvBaseApp.getActivityCount();
        // Pick the target activity depending on whether any activity is alive
        Class<?> cls = count > 0 ? RouterServiceVdp.INSTANCE.mCommonActivity().getCacheActivity()
                : RouterServiceVdp.INSTANCE.mCommonActivity().getLoadingActivity();
        //判断是否在锁屏
        boolean isScreenLock = QvSystemUtil.IsScreenLock();

        boolean isInBackground = QvBaseApp.isBackground();
        LogUtil.i("is back: " + isInBackground + " lock: " + isScreenLock);

        // Same fallback format as in alarm: title, then the alarm time in parentheses.
        String lastContent = alarmTitle + " (" + alarmMessageInfo.getAlarmTime() + ")";
        // Carries fewer extras than alarm's intent: no channel number, alarm time or lock flag,
        // because notifyCall sets the lock flag itself.
        Intent intent = new Intent(context, cls);
        intent.putExtra("intent_device_uid", alarmMessageInfo.devUid);
        intent.putExtra("intent_in_background", isInBackground);
        intent.putExtra("push_request_type", ShareMessage.REQUEST_TYPE_ALARM_RING);
        intent.putExtra("alarm_message_info", alarmMessageInfo);

        // notifyCall takes two PendingIntents from this intent, so notifyId rises by two.
        notifyCall(context, intent, alarmTitle, content, lastContent);
    }

    // The SDK gets the stored push mode before FCM starts, so it runs in the last chosen mode
    // until checkPushSwitchState possibly changes it.
    public static void InitPush(Application application) {
        int pushMode = SpUtil.getInstance().getAppPushMode();
        LogUtil.i("InitPush: current mode = " + pushMode);
        QvOpenSDK.getInstance().setPushMode(pushMode);

        // FCM is started when the build-time mode is 1 or 10.
        if (AppConfig.PUSH_MODE == 1 || AppConfig.PUSH_MODE == 10) {
            LogUtil.i("start fcm push");
            QvFcmPushManager.getInstance().initPush(application);
        }
        //检测push
        checkPushSwitchState();
    }

    // Only build mode 10 checks anything. It fetches the FCM token and, if one exists, tests
    // whether Google's network is reachable, then stores and applies mode 1 when reachable or 0
    // when not. The check runs asynchronously, so the stored mode may change after InitPush
    // returns.
    public static void checkPushSwitchState() {
        if (AppConfig.PUSH_MODE == 10) {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        // A failed token fetch is only logged, and the current push mode stays as
                        // it is.
                        if (!task.isSuccessful()) {
                            LogUtil.d("FcmPushService", "onComplete task.getException() = " + task.getException());
                        } else {
                            String token = task.getResult();
                            // An empty token skips the network check, so the mode stays as it is.
                            if (!TextUtils.isEmpty(token)) {
                                //只有支持google才检测
                                LogUtil.i("start check fcm network");
                                QvNetUtil.isGoogleNetAvailable(canConnect -> {
                                    // The stored preference and the SDK are set to the same value,
                                    // so the next InitPush starts in this mode.
                                    LogUtil.i("can connect google: " + canConnect);
                                    //以当前状态为准
                                    SpUtil.getInstance().setAppPushMode(canConnect ? 1 : 0);
                                    QvOpenSDK.getInstance().switchPushMode(canConnect ? 1 : 0);
                                });
                            }

                        }
                    });
        }
    }

    // Posts a high-priority alarm notification whose channel is keyed by title. With an image url,
    // it loads the picture with Glide and posts once the load ends, with the picture on success
    // and without it on failure. Only a null url skips the load here.
    private static void createNotification(final Context context, Intent intent, String title, String msgTitle, String msgContent, String imgUrl) {
        // Creating the PendingIntent advances notifyId, so the notify() calls below use the new
        // value.
        PendingIntent appIntent = getActivityPendingIntent(context, intent);
        // 通知管理器
        NotificationManager notifyManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notifyManager == null) {
            LogUtil.e("notifyManager is null!");
            return;
        }
        // Each distinct title gets its own channel, e.g. title "Motion" uses channel
        // "Motion_channel". Users can therefore mute alarm kinds separately.
        String channelId = title + "_channel";
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Re-creating an existing channel id does not change its sound or importance on Android,
        // so the first settings for a title stay in force.
        mCreateNotificationChannel(notifyManager, channelId, title, sound);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_icon_app)
                .setContentTitle(msgTitle)
                .setContentText(msgContent)
                .setSound(sound)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(appIntent)
                // 点击后自动销毁该通知
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_VIBRATE |
                        Notification.DEFAULT_LIGHTS);
        // Without an image the notification is posted at once under the id just taken.
        if (imgUrl == null) {
            notifyManager.notify(notifyId, builder.build());
        } else {
            final long timeStart = System.currentTimeMillis();
            // Captured now because notifyId may have moved on by the time Glide calls back.
            final int postId = notifyId;
            Glide.with(context).asBitmap().load(imgUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            long timeEnd = System.currentTimeMillis();
                            LogUtil.d("onResourceReady, cost time: " + (timeEnd - timeStart));
                            // The big picture shows when expanded; bigLargeIcon(null) hides the
                            // large icon in that view, while setLargeIcon keeps it as a thumbnail
                            // when collapsed.
                            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle()
                                    .bigPicture(resource)
                                    .bigLargeIcon(null);
                            builder.setStyle(bigPictureStyle);
                            builder.setLargeIcon(resource);
                            // The id is taken when the load starts, so a notification made in
                            // between does not change the id this one is posted under.
                            notifyManager.notify(postId, builder.build());
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            LogUtil.d("onLoadCleared");
                            // When the target is cleared, the builder is posted again under the
                            // same id, which updates the existing notification in place.
                            notifyManager.notify(postId, builder.build());
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            long timeEnd = System.currentTimeMillis();
                            LogUtil.d("onLoadFailed, cost time: " + (timeEnd - timeStart));
                            // A failed load still posts the notification, just without the
                            // picture.
                            notifyManager.notify(postId, builder.build());
                        }
                    });
        }
    }

    // Handles app notices: shows the notice's title and body under the system-notification channel
    // name, and copies the notice's data map into the intent extras for the opened screen.
    private static void dealAppNotice(Context context, AlarmMessageInfo alarmMessageInfo) {
        NotificationMessage notification = alarmMessageInfo.getNotificationMessage();
        // A notice without a payload shows nothing.
        if (notification == null) {
            LogUtil.i("notification is null ,filter");
            return;
        }
        String content = notification.getBody();
        String title = notification.getTitle();
        String msgTitle = context.getString(R.string.key_system_notification);

        // Same target choice as in alarm: the cache activity when the app has live activities,
        // otherwise the loading activity.
        int count = QvBaseApp.getActivityCount();
        // Pick the target activity depending on whether any activity is alive
        Class<?> cls = count > 0 ? RouterServiceVdp.INSTANCE.mCommonActivity().getCacheActivity()
                : RouterServiceVdp.INSTANCE.mCommonActivity().getLoadingActivity();

        Intent intent = new Intent(context, cls);
        Map<String, String> data = notification.getData();
        // Each data entry becomes a string extra under its own key. Nothing is added when the map
        // is empty.
        if (!data.isEmpty()) {
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : data.entrySet()) {
                LogUtil.i("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                bundle.putString(entry.getKey(), entry.getValue());

                // A RequestType of "13" clears AppVariate.lastGetNoticeTime; other keys and values
                // are just copied.
                if ("RequestType".equals(entry.getKey()) && "13".equals(entry.getValue())) {
                    //这里去掉了时间限制
                    AppVariate.lastGetNoticeTime = null;
                }
            }
            intent.putExtras(bundle);
        }
        // Unlike alarm, notifyMessage skips the image load for an empty url as well as a null one.
        notifyMessage(context, intent, msgTitle, title, content, alarmMessageInfo.getRecordSubResUrl());
    }

    // Deletes every notification channel the app has registered, so channels created later start
    // again with the current settings.
    public static void deleteOldNotificationChannel() {
        NotificationManager notifyManager = (NotificationManager) QvBaseApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notifyManager == null) {
            LogUtil.e("notifyManager is null1!");
            return;
        }
        // getNotificationChannels returns only this app's channels, so the loop touches nothing
        // outside the app.
        List<NotificationChannel> channels = notifyManager.getNotificationChannels();
        for (NotificationChannel channel : channels) {
            String channelId = channel.getId();
            LogUtil.i("delete old:" + channelId + "  name:" + channel.getName().toString());
            notifyManager.deleteNotificationChannel(channelId);
        }
    }

    // Returns an unposted builder on the "default_channel" channel, with the app name as both
    // title and text and the call category. The caller must build and post it.
    public static NotificationCompat.Builder getVoidNotification(Context context) {
        String DEFAULT_CHANNEL_ID = "default_channel";
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists keeps its first settings, so repeated calls are
        // harmless.
        NotificationChannel notificationChannel = new NotificationChannel(DEFAULT_CHANNEL_ID, "default", NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(notificationChannel);
        return new NotificationCompat.Builder(context, DEFAULT_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_icon_app)
                .setContentTitle(context.getString(R.string.app_name))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_VIBRATE |
                        Notification.DEFAULT_LIGHTS)
                .setContentText(context.getString(R.string.app_name))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL);
    }

    // Every channel made here uses high importance, lights, a badge and vibration. It is hidden on
    // the lock screen and plays the given sound with ringtone usage. These settings only apply
    // when the id is new.
    private static void mCreateNotificationChannel(NotificationManager notifyManager, String channelId, String title, Uri defaultSoundUri) {
        NotificationChannel notificationChannel = new NotificationChannel(
                channelId,
                title,
                NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(true);// 设置提示灯
        notificationChannel.setShowBadge(true);// 显示角标
        // VISIBILITY_SECRET keeps the notification entirely off the lock screen.
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        notificationChannel.enableVibration(true);//震动
        notificationChannel.setSound(defaultSoundUri, new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .build());
        notifyManager.createNotificationChannel(notificationChannel);
    }

    // Builds a call notification with a full-screen intent, so a locked or backgrounded device can
    // show the call screen directly, and a content intent that opens the screen as an accepted
    // call. It then hands the result to pushNotification.
    public static void notifyCall(final Context context, Intent intent, String title, String msgTitle, String msgContent) {
        {//锁屏的消息通知
            // The full-screen PendingIntent captures the intent with the lock flag set to true.
            intent.putExtra("intent_in_lock", true);
            // Each getActivityPendingIntent call takes a new request code, so the two
            // PendingIntents stay distinct even though they share one Intent object.
            PendingIntent fullScreenPendingIntent = getActivityPendingIntent(context, intent);
            // Changing the intent after the first PendingIntent is made does not affect it,
            // because the PendingIntent already holds its own copy.
            intent.putExtra("intent_in_lock", false);
            intent.putExtra("is_click_accept", true);
            // The content intent opens the screen as an accepted call, with the lock flag false.
            PendingIntent contentPendingIntent = getActivityPendingIntent(context, intent);
            // 通知管理器
            NotificationManager notifyManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (notifyManager == null) {
                LogUtil.e("notifyManager is null!");
                return;
            }
            // The "_channel1" suffix keeps call channels apart from createNotification's
            // "_channel" ones, so a call and an alarm with the same title do not share one
            // channel's sound.
            String channelId = title + "_channel1";
            // Plays the app's raw "ring" resource instead of the system notification sound.
            Uri sound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/ring");
            mCreateNotificationChannel(notifyManager, channelId, title, sound);
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_icon_app)
                    .setContentTitle(msgTitle)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_VIBRATE |
                            Notification.DEFAULT_LIGHTS)
                    .setSound(sound)
                    .setContentText(msgContent)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    //全屏意图
                    .setFullScreenIntent(fullScreenPendingIntent, true)
                    .setContentIntent(contentPendingIntent);
            // The notification goes through the foreground service, which posts it under the
            // notifyId taken by the content intent.
            pushNotification(context, builder);
        }
    }

    // Posts a plain high-priority message notification, on a channel named by title, through the
    // same Glide image path as createNotification. A null or empty url posts immediately without
    // an image.
    public static void notifyMessage(final Context context, Intent intent, String title, String msgTitle, String msgContent, String imgUrl) {
        PendingIntent appIntent = getActivityPendingIntent(context, intent);
        // 通知管理器
        NotificationManager notifyManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notifyManager == null) {
            LogUtil.e("notifyManager is null!");
            return;
        }
        // Shares the "_channel" naming with createNotification, so an alarm and a message with the
        // same title use one channel.
        String channelId = title + "_channel";
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        mCreateNotificationChannel(notifyManager, channelId, title, sound);

        final NotificationCompat.Builder windowBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_icon_app)
                .setContentTitle(msgTitle)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_VIBRATE |
                        Notification.DEFAULT_LIGHTS)
                .setSound(sound)
                .setContentText(msgContent)
                .setContentIntent(appIntent);
        // This builder is the one posted; it adds the timestamp and high priority.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_icon_app)
                .setContentTitle(msgTitle).setContentText(msgContent)
                .setWhen(System.currentTimeMillis())
                // 点击后自动销毁该通知
                .setContentIntent(appIntent).setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_VIBRATE |
                        Notification.DEFAULT_LIGHTS);

        // TextUtils.isEmpty treats both null and "" as having no image.
        if (TextUtils.isEmpty(imgUrl)) {
            notifyManager.notify(notifyId, builder.build());
        } else {
            final long timeStart = System.currentTimeMillis();
            // Fixed before the asynchronous load so that every callback posts under the id this
            // call reserved.
            final int postId = notifyId;
            Glide.with(context).asBitmap().load(imgUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            long timeEnd = System.currentTimeMillis();
                            LogUtil.d("onResourceReady, cost time: " + (timeEnd - timeStart));
                            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle()
                                    .bigPicture(resource)
                                    .bigLargeIcon(null);
                            builder.setStyle(bigPictureStyle);
                            builder.setLargeIcon(resource);
                            notifyManager.notify(postId, builder.build());
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            LogUtil.d("onLoadCleared");
                            notifyManager.notify(postId, builder.build());
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            long timeEnd = System.currentTimeMillis();
                            LogUtil.d("onLoadFailed, cost time: " + (timeEnd - timeStart));
                            notifyManager.notify(postId, builder.build());
                        }
                    });
        }
    }

    // Loads imgUrl as a bitmap and posts the given builder with a big-picture style on success, or
    // plain on clear or failure. The id is read from notifyId when the callback runs.
    private static void notifyPic(final Context context, NotificationManager notifyManager, String imgUrl, final NotificationCompat.Builder builder) {
        final long timeStart = System.currentTimeMillis();
        Glide.with(context).asBitmap().load(imgUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        long timeEnd = System.currentTimeMillis();
                        LogUtil.d("onResourceReady, cost time: " + (timeEnd - timeStart));
                        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle()
                                .bigPicture(resource)
                                .bigLargeIcon(null);
                        builder.setStyle(bigPictureStyle);
                        builder.setLargeIcon(resource);
                        notifyManager.notify(notifyId, builder.build());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        LogUtil.d("onLoadCleared");
                        notifyManager.notify(notifyId, builder.build());
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        long timeEnd = System.currentTimeMillis();
                        LogUtil.d("onLoadFailed, cost time: " + (timeEnd - timeStart));
                        notifyManager.notify(notifyId, builder.build());
                    }
                });
    }

    // Passes the built notification and its id to PushHelperService as extras and starts it as a
    // foreground service.
    private static void pushNotification(Context context, NotificationCompat.Builder builder) {
        // 通过前台服务展示来电通知
        Intent serviceIntent = new Intent(context, PushHelperService.class);
        // Built here, after all builder settings, so the service gets the finished notification.
        serviceIntent.putExtra("push_helper_service_notification", builder.build());
        // Read at this moment, it equals the request code of the content PendingIntent made in
        // notifyCall.
        serviceIntent.putExtra("push_helper_service_notification_id", notifyId);
        // startForegroundService can throw when the app may not start a foreground service, for
        // example from the background on Android 12 and later. In that case the call notification
        // is posted as it was built, without the service's buttons and vibration.
        try {
            context.startForegroundService(serviceIntent);
        } catch (Exception e) {
            LogUtil.e("pushInfo", "startForegroundServiceError:" + e);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notifyId, builder.build());
        }
    }

    // Stops PushHelperService, which ends the call notification it shows; a service that is not
    // running is not an error.
    public static void stopPushService(Context context) {
        LogUtil.i("stop service");
        context.stopService(new Intent(context, PushHelperService.class));
    }

    // Wakes the screen if it is off and returns whether it was already on. A missing PowerManager
    // is treated as on.
    private static boolean wakeUpScreen() {
        LogUtil.i("wakeUpScreen");
        PowerManager powerManager = (PowerManager) QvBaseApp.getInstance().getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            return true;
        }

        // isInteractive reports whether the device is awake for the user, used here as "screen
        // on".
        boolean isScreenOn = powerManager.isInteractive();
        if (!isScreenOn) {
            @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wl = powerManager
                    .newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "call:bright");
            // ACQUIRE_CAUSES_WAKEUP turns the screen on as the lock is taken; the 8000 ms timeout
            // bounds the hold if the release below is skipped.
            wl.acquire(8000); // 点亮屏幕
            // Released right away; the wake-up has already happened during acquire.
            wl.release(); // 任务结束后释放
        }

        // Returns the state before any wake-up, so false means this call turned the screen on.
        return isScreenOn;
    }

    // Shows an incoming call. On first start, or on Android 10 and later while in the background,
    // it posts a full-screen call notification. Otherwise, unless an IPS talk is active, it
    // launches the call screen directly. isProcessCalling is reset on every path.
    private static void startCallActivity(Context context, AlarmMessageInfo alarmMessageInfo) {
        // Marks a call as active before choosing a path, including the IPS-talk return.
        AppVariate.curIsCalling = true;
        //安卓10及以上且在后台时,需要用通知
        boolean isInBackground = QvBaseApp.isBackground();
        // Before the app has finished its first start, a direct launch is not used; the call goes
        // through the notification path.
        if (AppVariate.isFirstStart) {
            alarmCall(context, alarmMessageInfo);
        } else if (QvSystemUtil.IsAndroidQ() && QvBaseApp.isBackground()) {
            alarmCall(context, alarmMessageInfo);
        } else {
            // During an IPS talk the incoming call is dropped; curIsCalling stays true and
            // isProcessCalling is reset here, since this path returns early.
            if (AppVariate.isIpsTalk) {
                isProcessCalling = false;
                return;
            }
            // No component is set yet; the chosen launcher below decides which activity this
            // intent opens.
            Intent intent = new Intent();
            intent.putExtra("intent_in_background", isInBackground);
            intent.putExtra("alarm_message_info", alarmMessageInfo);
            // Needed because context may not be an activity, and starting an activity from a
            // non-activity context requires NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With live activities the call screen opens straight away; otherwise the loading
            // activity starts first.
            int count = QvBaseApp.getActivityCount();
            // Pick the launch path depending on whether any activity is alive
            if (count > 0) {
                // CALL and MANAGER_CALL open the preview call screen with device uid, channel and
                // source name; INDOOR_CALL takes the generic push-call screen.
                if (alarmMessageInfo.getAlarmEvent() == AlarmMessageInfo.ALARM_TYPE_CALL
                        || alarmMessageInfo.getAlarmEvent() == AlarmMessageInfo.ALARM_TYPE_MANAGER_CALL) { //IPC呼叫
                    intent.putExtra("intent_device_uid", alarmMessageInfo.devUid);
                    intent.putExtra("intent_device_channel_num", alarmMessageInfo.devChNo);
                    intent.putExtra("channel_name", alarmMessageInfo.getSourceName());
                    intent.putExtra("alarm_message_info", alarmMessageInfo);
                    PreviewHelper.INSTANCE.startPreviewCallClass(intent, context);
                } else {
                    RouterServiceVdp.INSTANCE.mAlarm().startPushCallActivity(context, intent);
                }
            } else {
                // The loading activity is started once the common-activity service is delivered to
                // this callback, possibly after this method has returned.
                RouterServiceVdp.INSTANCE.mCommonActivity(dataParsedService -> {
                    dataParsedService.startLoadingActivity(context, intent);
                });
            }
        }
        // Reached after every path except the IPS-talk return, so the next call event is processed
        // again.
        isProcessCalling = false;
    }
}
