/*
 * Stateless helpers grouped by topic: formatting and parsing dates with a shared default pattern,
 * checks on input text, a process-wide click throttle, the state of the active network, package
 * and MIME type queries, a contrast color for titles, and the screen's measured sides and fold
 * postures. The only mutable state is the time of the last accepted click. Side lengths are handed
 * to SpUtil for storage. No method keeps the context or view it is given.
 */
package com.taltalia.eye.publico.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import androidx.window.layout.FoldingFeature;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * General helpers: dates, input checks, network state, files and screen sides.
 */
public class Utils {

    /**
     * Used by the one-argument date2Str and strToDate; HH is the 24-hour field, so 13:05 is
     * written as 13:05, not 01:05.
     */
    private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * An optional minus sign, then one or more digits; no plus sign, spaces or decimal point, so
     * "-12" matches and "1.5" does not.
     */
    private static final Pattern NUMBER = Pattern.compile("^-?[0-9]+$");

    /**
     * Epoch milliseconds of the last click that retryClick let through; the starting 0 lets the
     * first call pass.
     */
    private static long lastClickTime = 0;

    // ********************* 日期 **************************************

    public static String date2Str(Date date) {
        return date2Str(date, DEFAULT_DATE_FORMAT);
    }

    public static String date2Str(Date date, String format) {
        if (date == null) return "";
        // A new formatter on each call, since SimpleDateFormat is not thread-safe; the default
        // locale decides the digits and month names.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /** Null when the text does not parse. */
    public static Date strToDate(String str) {
        return strToDate(str, DEFAULT_DATE_FORMAT);
    }

    public static Date strToDate(String str, String format) {
        if (TextUtils.isEmpty(str)) return null;
        try {
            // parse only needs the start of the text to match and ignores anything after it; a
            // mismatch at the start throws and returns null.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    // ********************* 输入 **************************************

    public static boolean isEmail(String str) {
        return !TextUtils.isEmpty(str) && EMAIL.matcher(str).matches();
    }

    /** Whether the text is a whole number. */
    public static boolean isNumer(String str) {
        return !TextUtils.isEmpty(str) && NUMBER.matcher(str).matches();
    }

    public static boolean isJSON(String str) {
        if (TextUtils.isEmpty(str)) return false;
        try {
            // An object is tried first, then an array, so "[1,2]" fails the first and passes the
            // second; a bare number or quoted string counts as not JSON.
            new JSONObject(str);
            return true;
        } catch (JSONException e) {
            try {
                new JSONArray(str);
                return true;
            } catch (JSONException e1) {
                return false;
            }
        }
    }

    public static boolean isContains(Integer[] array, int value) {
        if (array == null) return false;
        for (Integer i : array) {
            // The null check keeps unboxing from throwing on a null entry; comparing with an int
            // unboxes i, so values are compared, not Integer identity.
            if (i != null && i == value) return true;
        }
        return false;
    }

    /** Keeps spaces out of the edit text. */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        // Runs on each edit: returning null keeps the input as typed, returning a string replaces
        // it, so a pasted "a b" becomes "ab". setFilters replaces every filter already on the
        // field, such as a length limit.
        InputFilter filter = (source, start, end, dest, dstart, dend) ->
                " ".equals(source.toString()) || source.toString().contains(" ")
                        ? source.toString().replace(" ", "") : null;
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * False while the last accepted click is less than time ms ago.
     */
    public static synchronized boolean retryClick(long time) {
        // Synchronized, so two callers cannot both pass in the same window. With time 500: a click
        // at 1000 ms passes, one at 1300 is refused and does not move the window, one at 1500
        // passes.
        long now = System.currentTimeMillis();
        if (now - lastClickTime < time) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    // ********************* 网络 **************************************

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no default network, and each check below
        // treats that as not connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Only the default network is looked at, so this is true only when that network is Wi-Fi
        // and connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    // ********************* 应用与文件 **************************************

    public static boolean isApkDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // FLAG_DEBUGGABLE follows the manifest's debuggable attribute, which debug builds set.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether some installed application handles the intent. */
    public static boolean hasApplication(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities in the default category, the ones startActivity
        // can reach with this intent.
        return !pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static String getMimeType(String path) {
        // getFileExtensionFromUrl gives "" for names it cannot parse, such as paths with spaces;
        // the text after the last dot is then used instead.
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        if (TextUtils.isEmpty(extension) && path != null && path.lastIndexOf('.') >= 0) {
            extension = path.substring(path.lastIndexOf('.') + 1);
        }
        // The system table is keyed by lower-case extensions, so "PHOTO.JPG" is looked up as
        // "jpg".
        String type = extension == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        if (type == null && extension != null) {
            switch (extension.toLowerCase(Locale.ROOT)) {
                case "jpg":
                case "jpeg":
                    return "image/jpeg";
                case "png":
                    return "image/png";
                case "mp4":
                    return "video/mp4";
                default:
                    return "*/*";
            }
        }
        return type == null ? "*/*" : type;
    }

    public static boolean isImageFileUri(String path) {
        return getMimeType(path).startsWith("image/");
    }

    public static boolean isVideoFileUri(String path) {
        return getMimeType(path).startsWith("video/");
    }

    // ********************* 屏幕 **************************************

    /** White text on a dark background, black on a light one. */
    public static int getTitleColor(int bgColor) {
        // Perceived brightness from the weights 0.299, 0.587 and 0.114, scaled to 0..1. Gray
        // 0x808080 gives 128/255 ≈ 0.502 and gets black text; 0x7F7F7F gives 0.498 and gets white.
        double luminance = (0.299 * Color.red(bgColor) + 0.587 * Color.green(bgColor)
                + 0.114 * Color.blue(bgColor)) / 255;
        return luminance > 0.5 ? Color.BLACK : Color.WHITE;
    }

    /** The screen's full size in pixels. */
    public static Point getScreenSize(Context context) {
        // x is the width and y the height, both taken from ScreenUtils.
        return new Point(ScreenUtils.getScreenPointWidth(context), ScreenUtils.getScreenPointHeight(context));
    }

    /**
     * Stores the long and short side of the view, measured as the screen's content area.
     */
    public static void calculateScreenSide(View view) {
        if (view == null) return;
        int width = view.getWidth();
        int height = view.getHeight();
        // Before layout the view's size is 0, so nothing is stored until it has been measured and
        // the earlier values stay.
        if (width <= 0 || height <= 0) return;
        // Stored by length rather than by orientation, so the values do not swap when the screen
        // rotates.
        SpUtil.getInstance().setScreenLongSideLength(Math.max(width, height));
        SpUtil.getInstance().setScreenShortSideLength(Math.min(width, height));
    }

    /**
     * The same for an unfolded screen, whose sides are stored as the current ones.
     */
    public static void calculateScreenSideOpen(View view) {
        // Same measuring and storing as calculateScreenSide, including skipping an unmeasured
        // view.
        calculateScreenSide(view);
    }

    public static boolean isTableTopPosture(FoldingFeature foldFeature) {
        // Half opened with a horizontal hinge: one half lies flat and the other stands up, like a
        // laptop.
        return foldFeature != null
                && foldFeature.getState() == FoldingFeature.State.HALF_OPENED
                && foldFeature.getOrientation() == FoldingFeature.Orientation.HORIZONTAL;
    }

    public static boolean isBookPosture(FoldingFeature foldFeature) {
        // Half opened with a vertical hinge, held like an open book.
        return foldFeature != null
                && foldFeature.getState() == FoldingFeature.State.HALF_OPENED
                && foldFeature.getOrientation() == FoldingFeature.Orientation.VERTICAL;
    }
}
