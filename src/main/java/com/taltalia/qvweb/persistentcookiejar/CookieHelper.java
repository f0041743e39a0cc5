/*
 * Keeps two OkHttp cookie jars, one for the sign-in service and one for the alarm service, behind
 * a lazily created singleton. Each jar holds cookies in memory under a key built from scheme,
 * domain, path and name. A jar writes persistent cookies to its own SharedPreferences file and
 * reloads the unexpired ones when it is created. Each init method must run before its jar is
 * fetched, because the getters return null until then.
 */
package com.taltalia.qvweb.persistentcookiejar;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltalia.publico.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The cookies of the sign-in (auth) and alarm services. Each service has its own jar; persistent
 * cookies are kept in the app's preferences so that a session survives a restart, expired ones are
 * dropped.
 */
public class CookieHelper {

    private PersistentCookieJar authCookieJar;

    private PersistentCookieJar alarmCookieJar;

    /**
     * The nested holder class is first loaded on the first getInstance call, so the singleton is
     * built lazily, and the JVM creates it exactly once.
     */
    private static class Holder {
        private static final CookieHelper INSTANCE = new CookieHelper();
    }

    public static CookieHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Synchronized with a null check, so only the first call creates the jar; later calls ignore
     * their context.
     */
    public synchronized void initAuthCookieJar(Context context) {
        if (authCookieJar == null) {
            authCookieJar = new PersistentCookieJar(context, "qv_auth_cookie");
        }
    }

    public synchronized void initAlarmCookieJar(Context context) {
        if (alarmCookieJar == null) {
            alarmCookieJar = new PersistentCookieJar(context, "qv_alarm_cookie");
        }
    }

    /**
     * Returns null until initAuthCookieJar has run.
     */
    public CookieJar getAuthCookieJar() {
        return authCookieJar;
    }

    public CookieJar getAlarmCookieJar() {
        return alarmCookieJar;
    }

    /**
     * Does nothing if the jar was never initialised.
     */
    public void clearAuthCookie() {
        if (authCookieJar != null) {
            authCookieJar.clear();
        }
    }

    public void clearAlarmCookie() {
        if (alarmCookieJar != null) {
            alarmCookieJar.clear();
        }
    }

    @Override
    public String toString() {
        return "CookieHelper{auth=" + authCookieJar + ", alarm=" + alarmCookieJar + '}';
    }

    private static class PersistentCookieJar implements CookieJar {

        /**
         * In insertion order: replacing a cookie under an existing key keeps its place, so
         * loadForRequest returns cookies in the order they were first stored.
         */
        private final Map<String, Cookie> cookies = new LinkedHashMap<>();

        private final SharedPreferences sp;

        PersistentCookieJar(Context context, String name) {
            sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            // Each stored value is the response URL, a newline and the cookie text. The split
            // limit of 2 keeps anything after the first newline in the cookie part, and an entry
            // without a newline is skipped.
            for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
                String[] parts = String.valueOf(entry.getValue()).split("\n", 2);
                if (parts.length != 2) {
                    continue;
                }
                HttpUrl url = HttpUrl.parse(parts[0]);
                // An entry whose URL or cookie text fails to parse is skipped; only cookies whose
                // expiry lies in the future are loaded.
                Cookie cookie = url == null ? null : Cookie.parse(url, parts[1]);
                if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                    cookies.put(entry.getKey(), cookie);
                }
            }
        }

        private static String key(Cookie cookie) {
            return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
        }

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
            // Uses one editor for the whole response and applies it once; apply writes in the
            // background.
            SharedPreferences.Editor editor = sp.edit();
            for (Cookie cookie : list) {
                String key = key(cookie);
                cookies.put(key, cookie);
                // A session cookie lives only in memory, and removing its key drops any earlier
                // persistent copy on disk. A cookie the server sends with an expiry in the past is
                // persistent, so it is written here and pruned by the next loadForRequest.
                if (cookie.persistent()) {
                    editor.putString(key, url.toString() + "\n" + cookie.toString());
                } else {
                    editor.remove(key);
                }
            }
            editor.apply();
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            SharedPreferences.Editor editor = sp.edit();
            Iterator<Map.Entry<String, Cookie>> it = cookies.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Cookie> entry = it.next();
                Cookie cookie = entry.getValue();
                // Expired cookies are removed from both memory and preferences during the same
                // pass that collects matches. Session cookies carry OkHttp's far-future expiry, so
                // they stay until clear.
                if (cookie.expiresAt() < System.currentTimeMillis()) {
                    it.remove();
                    editor.remove(entry.getKey());
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            editor.apply();
            return result;
        }

        /**
         * Empties the in-memory map and this jar's preferences file together, so the cleared
         * cookies are not reloaded on the next start.
         */
        synchronized void clear() {
            cookies.clear();
            sp.edit().clear().apply();
            LogUtil.i("cookies cleared");
        }

        @Override
        public synchronized String toString() {
            return "cookies=" + cookies.size();
        }
    }
}
