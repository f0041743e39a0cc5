/*
 * requestPermission stores the callback under a fresh id in a static map and starts this activity
 * with the permissions and that id. The activity asks the system once, and the system result, or
 * an empty result when no permissions were passed, goes through deliver. deliver removes the
 * callback by id, calls it and finishes with no animation. Because the map is static, the callback
 * outlives the activity instance that delivers to it.
 */
package com.taltalia.qvlib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A see-through activity that asks the system for permissions from any context and hands the
 * answer to the caller's callback, then closes.
 */
public class QvPermissionActivity extends Activity {

    private static final String EXTRA_PERMISSIONS = "qv_permissions";
    private static final String EXTRA_REQUEST_ID = "qv_request_id";

    public interface OnPermissionResult {
        void onResult(String[] permissions, int[] grantResults);
    }

    /**
     * Ids start at 1, so the default 0 read from an intent without an id never matches a stored
     * callback.
     */
    private static final AtomicInteger nextId = new AtomicInteger(1);
    /**
     * Concurrent because requests may be made from any thread while results arrive on the main
     * thread.
     */
    private static final ConcurrentHashMap<Integer, OnPermissionResult> callbacks = new ConcurrentHashMap<>();

    public static void requestPermission(Context context, String[] permissions, OnPermissionResult callback) {
        int id = nextId.getAndIncrement();
        callbacks.put(id, callback);
        Intent intent = new Intent(context, QvPermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_REQUEST_ID, id);
        // Starting an activity from a non-activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private int requestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestId = getIntent().getIntExtra(EXTRA_REQUEST_ID, 0);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // With nothing to ask, the callback gets empty arrays at once and the activity closes.
        if (permissions == null || permissions.length == 0) {
            deliver(new String[0], new int[0]);
            return;
        }
        // A recreated activity, for example after rotation, does not ask again; the pending system
        // request still answers it.
        if (savedInstanceState == null) {
            // Request codes must fit in 16 bits, so the id is masked, e.g. 65537 becomes 1. The
            // result is matched by requestId rather than this code.
            ActivityCompat.requestPermissions(this, permissions, requestId & 0xffff);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        deliver(permissions, grantResults);
    }

    private void deliver(String[] permissions, int[] grantResults) {
        // Removing rather than reading makes the callback run at most once per request.
        OnPermissionResult callback = callbacks.remove(requestId);
        if (callback != null) {
            callback.onResult(permissions, grantResults);
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
