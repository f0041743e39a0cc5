// Stand-in for Huawei HMS framework common (not served by Maven Central): the receiver registration helper.
package com.huawei.hms.framework.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ContextCompat {
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (context == null) {
            return null;
        }
        return context.registerReceiver(receiver, filter);
    }
}
