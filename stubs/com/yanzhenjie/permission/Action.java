// Stand-in for AndPermission (com.yanzhenjie:permission, no longer served by a registry): a result callback.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
