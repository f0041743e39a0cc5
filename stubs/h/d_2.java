// Stand-in for an obfuscated one-time-flag helper (h.d_2, not served): b tells whether the one-time
// step is still pending on this install, c marks it done.
package h;

import android.content.Context;

public class d_2 {
    private static final String PREFS = "one_time_flags";
    private static final String KEY = "preview_icon_order_reset";

    public static boolean b(Context context) {
        return context != null && !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false);
    }

    public static void c(Context context) {
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, true).apply();
        }
    }
}
