/*
 * Shows an incoming call as a foreground notification and vibrates until the service ends. A
 * caller passes a notification and its id as intent extras. onStartCommand copies that
 * notification into a high-priority call-category builder and adds small and big custom views:
 * accept fires the notification's content intent, and refuse broadcasts to PushHelperReceiver. It
 * then promotes the service to the foreground and starts vibration. A null intent or missing
 * extras lead to filterService, which posts a placeholder and stops; a callback set in onCreate
 * also stops the service, and onDestroy tears down that callback, the vibration and the
 * notification together.
 */
package com.taltalia.eye.push

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.os.IBinder
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.taltalia.common.base.App
import com.taltalia.core.R
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.publico.entity.QvObservable
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvweb.publico.utils.RxJavaUtils

class PushHelperService : Service() {

    /**
     * Set once the call notification is shown, so later onStartCommand calls on the same instance
     * leave it unchanged; onDestroy clears it.
     */
    private var isNotification = false
    private var mVibrator: Vibrator? = null
    /**
     * Handle returned by RxJavaUtils.WaitEx whose callback calls stopSelf; kept so onDestroy can
     * stop it before the service goes away.
     */
    private var pushServerTimeoutObservable: QvObservable? = null

    override fun onBind(intent: Intent): IBinder? {
        return null
    }


    /**
     * Posts the void notification from PushHelper under id 1000 and stops at once; if the service
     * was started with startForegroundService, Android expects startForeground to be called even
     * when there is nothing to show.
     */
    private fun filterService() {
        LogUtil.i("filterService")
        val notificationBuilder = PushHelper.getVoidNotification(this).build()
        startForeground(1000, notificationBuilder)
        stopSelf()
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.i("onCreate $isNotification ${pushServerTimeoutObservable != null}")
        // Created with 30 and a callback that stops the service, so the service ends by itself
        // unless onDestroy stops this handle first.
        pushServerTimeoutObservable = RxJavaUtils.WaitEx(30) {
            LogUtil.i("timeout stop self")
            stopSelf()
        }
    }

    @SuppressLint("WrongConstant")
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        LogUtil.i("onStartCommand $isNotification ${pushServerTimeoutObservable != null} ${intent == null}")
        if (intent == null) {
            LogUtil.i("cant start service intent is null")
            filterService()
            return START_NOT_STICKY
        }
        if (!isNotification) {
            // -1 marks a missing id; both the id and the notification must be present, otherwise
            // the service shuts down through filterService.
            val notificationID = intent.getIntExtra("push_helper_service_notification_id", -1)
            val notification = intent.getParcelableExtra<Notification?>("push_helper_service_notification")
            if (notificationID == -1 || notification == null) {
                LogUtil.i("cant start service")
                filterService()
            } else {
                isNotification = true
                // Starts from a copy of the passed notification's fields, then forces ongoing,
                // call category and high priority; the notification's fullScreenIntent serves both
                // as the tap action and as the full-screen intent.
                val builder = NotificationCompat.Builder(this, notification)
                    .setOngoing(true).setGroup(GROUP_KEY_WORK_CALL)
                    .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    .setPriority(NotificationCompat.PRIORITY_HIGH).setCategory(NotificationCompat.CATEGORY_CALL)
                    .setContentIntent(notification.fullScreenIntent)
                    .setFullScreenIntent(notification.fullScreenIntent, true)

                val smallView = RemoteViews(packageName, R.layout.custom_notification)
                val bigView = RemoteViews(packageName, R.layout.custom_notification_big)

                val acceptIntent = notification.contentIntent
                // Refuse goes to PushHelperReceiver as a broadcast keyed by notificationID, while
                // accept reuses the passed notification's content intent.
                val rejectIntent = getPendingBroadcastIntent(
                    application,
                    Intent(application, PushHelperReceiver::class.java),
                    notificationID
                )
                smallView.setOnClickPendingIntent(R.id.iv_accept, acceptIntent)
                smallView.setOnClickPendingIntent(R.id.iv_refuse, rejectIntent)
                smallView.setTextViewText(R.id.tv_title, NotificationCompat.getContentTitle(notification))
                smallView.setTextViewText(R.id.tv_content, NotificationCompat.getContentText(notification))
                bigView.setOnClickPendingIntent(R.id.iv_accept, notification.contentIntent)
                bigView.setOnClickPendingIntent(
                    R.id.iv_refuse,
                    getPendingBroadcastIntent(
                        this,
                        Intent(
                            application,
                            PushHelperReceiver::class.java
                        ),
                        notificationID
                    )
                )
                bigView.setTextViewText(R.id.tv_title, NotificationCompat.getContentTitle(notification))
                bigView.setTextViewText(R.id.tv_content, NotificationCompat.getContentText(notification))
                builder.setCustomContentView(smallView)
                builder.setCustomBigContentView(bigView)
                val notificationBuilder = builder.build()
                // Promotes the service under the caller's id; stopForeground in onDestroy removes
                // this notification again.
                startForeground(notificationID, notificationBuilder)
                vibrationStart()
            }
        }
        return START_NOT_STICKY
    }

    /**
     * notificationID as request code gives each call its own PendingIntent; FLAG_UPDATE_CURRENT
     * makes a repeat request with the same code and an equal intent update the existing one, and
     * FLAG_IMMUTABLE keeps senders from altering it.
     */
    private fun getPendingBroadcastIntent(context: Context, intent: Intent, requestCode: Int): PendingIntent {
        intent.flags = 0x10008000
        val flag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        return PendingIntent.getBroadcast(
            context, requestCode, intent, flag
        )
    }

    private fun vibrationStart() {
        // Skips vibration entirely when the vibration preference in SpUtil is off.
        if (!SpUtil.getInstance().vibration) {
            return
        }
        // Cancels any earlier pattern first, so only one Vibrator reference is held and patterns
        // never stack.
        vibrationStop()
        mVibrator = App.instances.getSystemService(VIBRATOR_SERVICE) as Vibrator
        // Waveform timings alternate off and on, starting with off: wait 500, vibrate 1000, wait
        // 500, vibrate 1000, then the last pair repeats.
        val timings = longArrayOf(500, 1000, 500, 1000)
        if (mVibrator != null) {
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build()
            // repeats from index 2 until cancelled
            val effect = VibrationEffect.createWaveform(timings, 2)
            mVibrator?.vibrate(effect, audioAttributes)
        }
    }

    private fun vibrationStop() {
        mVibrator?.cancel()
        mVibrator = null
    }

    companion object {
        const val GROUP_KEY_WORK_CALL = "WORK_CALL"
    }

    override fun onDestroy() {
        LogUtil.i("onDestroy")
        isNotification = false
        // Stopping the timeout handle first keeps its callback from calling stopSelf on a
        // destroyed service.
        pushServerTimeoutObservable?.stop()
        pushServerTimeoutObservable = null
        vibrationStop()
        // STOP_FOREGROUND_REMOVE also removes the call notification, so its accept and refuse
        // buttons disappear with the service.
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }
}
