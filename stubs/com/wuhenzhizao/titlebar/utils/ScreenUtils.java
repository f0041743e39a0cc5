// Stand-in for the titlebar library (com.wuhenzhizao:titlebar, not on Maven Central): its size helper.
package com.wuhenzhizao.titlebar.utils;

import android.content.Context;

public class ScreenUtils {

    public static int dp2PxInt(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
