// Stand-in for AndPermission (com.yanzhenjie:permission, no longer served by a registry): lets a rationale go on with or drop the request.
package com.yanzhenjie.permission;

public interface RequestExecutor {
    void execute();

    void cancel();
}
