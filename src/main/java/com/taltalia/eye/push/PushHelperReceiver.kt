package com.taltalia.eye.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The refuse button of an incoming-call notification: ending PushHelperService takes the
 * notification and the vibration away.
 */
class PushHelperReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        context.stopService(Intent(context, PushHelperService::class.java))
    }
}
