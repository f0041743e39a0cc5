package com.taltalia.eye.push;

import com.taltalia.eye.publico.event.AlarmPushEvent;
import com.taltalia.eye.publico.event.SharePushEvent;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Takes the pushes that arrive (alarm, share 100002, notification 100003), tells the screens about
 * them and hands them to PushHelper, which shows the notification or the call screen.
 */
public class AlarmPushProcessor {

    private static final String TAG = "AlarmPushProcessor";

    private AlarmPushProcessor() {
    }

    private static class SingletonHolder {
        private static final AlarmPushProcessor INSTANCE = new AlarmPushProcessor();
    }

    public static AlarmPushProcessor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void handleAlarmMessage(AlarmMessageInfo msg) {
        if (msg == null) {
            return;
        }
        LogUtil.i(TAG, "handleAlarmMessage event = " + msg.getAlarmEvent());
        switch (msg.getAlarmEvent()) {
            case AlarmMessageInfo.ALARM_TYPE_SHARE:
                // a share or transfer of a device
                EventBus.getDefault().post(new SharePushEvent(msg.getShareMessage()));
                break;
            case AlarmMessageInfo.ALARM_TYPE_NOTIFICATION:
                // a notice of the service
                break;
            default:
                // an alarm: the menu marks that there are new alarms
                EventBus.getDefault().post(new AlarmPushEvent(true));
                break;
        }
        PushHelper.HandlePush(msg, QvBaseApp.getInstance());
    }
}
