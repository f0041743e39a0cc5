// Stand-in for AndPermission (com.yanzhenjie:permission, no longer served by a registry): shown before asking again.
package com.yanzhenjie.permission;

import android.content.Context;

public interface Rationale<T> {
    void showRationale(Context context, T data, RequestExecutor executor);
}
