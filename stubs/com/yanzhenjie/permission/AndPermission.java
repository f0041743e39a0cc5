// Stand-in for AndPermission (com.yanzhenjie:permission, no longer served by a registry): answers from the permissions the app already holds, without showing the system dialog.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * start sorts the listed permissions by whether they are already held. It then at once calls
 * onGranted with all of them, or onDenied with the missing ones, on the calling thread rather than
 * after the user answers.
 */
public final class AndPermission {

    private AndPermission() {
    }

    public static Options with(Context context) {
        return new Options(context);
    }

    /**
     * True when one of the denied permissions will not be asked again (no rationale would show).
     */
    public static boolean hasAlwaysDeniedPermission(Context context, List<String> deniedPermissions) {
        if (!(context instanceof Activity)) return false;
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) return true;
        }
        return false;
    }

    public static final class Options {
        private final Context context;

        Options(Context context) {
            this.context = context;
        }

        public Runtime runtime() {
            return new Runtime(context);
        }
    }

    public static final class Runtime {
        private final Context context;

        Runtime(Context context) {
            this.context = context;
        }

        public Request permission(String... permissions) {
            return new Request(context, permissions);
        }

        public Request permission(String[]... groups) {
            List<String> all = new ArrayList<>();
            for (String[] group : groups) {
                all.addAll(Arrays.asList(group));
            }
            return new Request(context, all.toArray(new String[0]));
        }

        public Setting setting() {
            return new Setting(context);
        }
    }

    public static final class Request {
        private final Context context;
        private final String[] permissions;
        private Action<List<String>> granted;
        private Action<List<String>> denied;

        Request(Context context, String[] permissions) {
            this.context = context;
            this.permissions = permissions;
        }

        /**
         * The rationale is dropped and never shown here, while the library shows it before asking
         * again.
         */
        public Request rationale(Rationale<List<String>> rationale) {
            return this;
        }

        public Request onGranted(Action<List<String>> action) {
            this.granted = action;
            return this;
        }

        public Request onDenied(Action<List<String>> action) {
            this.denied = action;
            return this;
        }

        public void start() {
            List<String> deniedList = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedList.add(permission);
                }
            }
            if (deniedList.isEmpty()) {
                if (granted != null) granted.onAction(Arrays.asList(permissions));
            } else if (denied != null) {
                denied.onAction(deniedList);
            }
        }
    }
}
