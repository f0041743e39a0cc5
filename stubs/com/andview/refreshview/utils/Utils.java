// Stand-in for XRefreshView's com.andview.refreshview.utils.Utils (not served): the screen size in pixels.
package com.andview.refreshview.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class Utils {
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
