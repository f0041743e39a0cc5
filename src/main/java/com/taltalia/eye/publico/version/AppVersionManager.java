/*
 * Checks a remote service for newer app versions and caches its XML reply in private
 * SharedPreferences, so that update prompts and a config-file location can be read later. init
 * must run first, because every preference access goes through the stored Application. getVersion
 * gets the base address from QvReportManager, then the config version from DeviceTypeUtil, then
 * sends an OkHttp GET; a 200 reply is stored as the cached info together with the query time.
 * checkNewVersion and getConfigInfo parse that cached text into a VersionResp on every call and
 * produce nothing when it is empty or cannot be parsed. One shared instance holds the context, app
 * id, version and a lazily created editor.
 */
package com.taltalia.eye.publico.version;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.taltalia.eye.publico.util.DeviceTypeUtil;
import com.taltalia.eye.publico.util.NetUtil;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.report.QvReportManager;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class AppVersionManager {

    /**
     * Gates log output; call setDebugMode before init to see init's own log line.
     */
    private boolean debugMode = false;

    private int appId = 0;

    /**
     * Created once and reused, so values put by saveCurrent and setQueryTime stay pending until
     * saveInfo calls commit.
     */
    private SharedPreferences.Editor editor;

    /**
     * Minimum gap between successful queries. getVersion compares it with a difference of
     * System.currentTimeMillis values, so it is measured in milliseconds.
     */
    private int queryInterval = 600;

    private SharedPreferences sp;

    private String version;

    private static final String KEY_CURRENT = "current";

    private static final String KEY_INFO_VERSION = "info_version";

    private static final String KEY_QUERY_TIME = "KQT";

    private static final String SP_NAME = "version";

    /**
     * Set by init; getSP dereferences it, so a preference-backed method called before init throws
     * NullPointerException.
     */
    private Application context;

    private AppVersionManager() {
    }

    private String getCurrent() {
        // Empty string when no version has been committed yet.
        return getSP().getString(KEY_CURRENT,"");
    }

    private SharedPreferences.Editor getEditor() {
        if(editor == null) {
            editor = getSP().edit();
        }
        return editor;
    }

    private String getInfo() {
        return getSP().getString(KEY_INFO_VERSION,"");
    }

    public static AppVersionManager getInstance() {
        return SingletonHolder.instance;
    }

    private long getQueryTime() {
        // Zero when no query has succeeded, which lets the interval check in getVersion pass for
        // any int interval.
        return getSP().getLong(KEY_QUERY_TIME, 0);
    }

    private SharedPreferences getSP() {
        if(sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sp;
    }

    /**
     * Drops one trailing slash: "a/b/" becomes "a/b" and "a//" becomes "a/". null and "" come back
     * unchanged; the length check keeps "" from reaching substring(0, -1).
     */
    private static String getUrl(String url) {
        if(url != null && url.length() >= 1 && url.lastIndexOf("/") == url.length() - 1) {
            return url.substring(0, url.length() - 1);
        }
        return url;
    }

    private void log(String message) {
        if(debugMode) {
            LogUtil.i("AppVersionManager",message);

        }
    }

    private void saveCurrent(String version) {
        getEditor().putString(KEY_CURRENT,version);
    }

    private void saveInfo(String info) {
        // commit writes synchronously and also flushes any puts still pending on the shared
        // editor.
        getEditor()
                .putString(KEY_INFO_VERSION,info)
                .commit();
    }

    private void setQueryTime(long value) {
        getEditor().putLong(KEY_QUERY_TIME,value);
    }

    /**
     * Calls the callback on the calling thread, and only when the cached info parses and has a
     * header, content and a priority; otherwise it returns silently.
     */
    public void checkNewVersion(VersionCallBack versionCallBack) {
        log("checkNewVersion");
        String info = getInfo();
        if(TextUtils.isEmpty(info)) {
            return;
        }
        log("checkNewVersion: " + "info = " + info);
        Serializer persister = new Persister();
        VersionResp versionResp = null;
        try {
            // A parse error is printed and leaves versionResp null, which the check below turns
            // into a silent return.
            versionResp = persister.read(VersionResp.class,info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(versionResp != null && versionResp.getContent() != null && versionResp.getHeader() != null) {
            // priority is an Integer, so a reply without that element can be told apart from one
            // holding 0; it is unboxed when passed to the callback.
            if(versionResp.getContent().getPriority() == null) {
                return;
            }
            String version = versionResp.getContent().getVersion();
            String des = versionResp.getContent().getDescription();
            String url = versionResp.getContent().getUrl();
            versionCallBack.onNewVersionAvailable(versionResp.getContent().getPriority(),version,des,url);
        }
    }

    /**
     * Rebuilds the result from the cached reply on every call. Returns null when nothing is
     * cached, parsing fails, or the reply lacks header, content or config.
     */
    public ConfigInfo getConfigInfo() {
        String info = getInfo();
        if(TextUtils.isEmpty(info)) {
            return null;
        }
        Serializer persister = new Persister();
        VersionResp versionResp = null;
        try {
            versionResp = persister.read(VersionResp.class,info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConfigInfo result = null;
        if(versionResp != null && versionResp.getContent() != null && versionResp.getHeader() != null && versionResp.getContent().getConfig() != null) {
            // The base address has one trailing slash removed and is put in front of both config
            // paths: with base "a/" and config url "/c.xml" the url becomes "a/c.xml".
            String baseUrl = getUrl(QvReportManager.getInstance().directGetAppInfoUrl());
            result = new ConfigInfo(versionResp.getContent().getConfig().getVersion(),
                    baseUrl + versionResp.getContent().getConfig().getUrl(),
                    baseUrl + versionResp.getContent().getConfig().getPictureUrl());
        }
        return result;
    }

    /**
     * Records the running version and, when it differs from the one saved before, empties the
     * cache so an older reply cannot announce an update for a different build. The network query
     * runs in nested asynchronous callbacks and returns nothing.
     */
    public void getVersion() {
        log("getVersion");
        if(version != null && !version.equals(getCurrent())) {
            log("clean version info: " + version + " " + getCurrent());
            saveInfo("");
        }
        // This put is persisted only by a later commit from saveInfo, either the clear above or a
        // successful reply.
        saveCurrent(version);
        QvReportManager.getInstance().getAppInfoUrl(qvResult -> {
            String baseUrl = qvResult.getResult();
            if(TextUtils.isEmpty(baseUrl)) {
                return;
            }
            // appId stays 0 and version null until init supplies real values, so a manager that
            // was never initialised stops here.
            if(appId < 1 || TextUtils.isEmpty(version)) {
                return;
            }
            // skip the request if the last successful query is too recent
            if((System.currentTimeMillis() - getQueryTime()) < queryInterval) {
                // Example: with the default 600 and a query stored 300 ms ago, 300 < 600, so the
                // method logs both times and returns.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                log("time filter: " + "last time = " + format.format(new Date(getQueryTime())) + " current time = " + format.format(new Date(System.currentTimeMillis())));
                return;
            }
            DeviceTypeUtil.getInstance().getConfigVersion(configVersion -> {
                // baseUrl is used as returned, without getUrl trimming, and the fixed path is
                // appended directly after it.
                String url = baseUrl +
                        "webs/version/app/version_check.jsp" +
                        "?" +
                        "os=" + "android" + "&" +
                        "appid=" + appId + "&" +
                        "version=" + version + "&" +
                        "config_version=" + configVersion + "&" +
                        "clientid=" + SDKVariates.ALARM_CLIENT_ID;
                log(url);
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Accept-Language", NetUtil.getInstance().localeToBcp47Language(Locale.getDefault()))
                        .build();
                // enqueue runs the callback on an OkHttp worker thread, so the preference writes
                // below happen off the caller's thread.
                NetUtil.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        log(e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        log("response code : " + response.code());
                        // Only a 200 reply updates the cache and the query time. A failure or
                        // another code keeps the previous cache, and the next getVersion is not
                        // held back by the interval.
                        if(response.code() == 200) {
                            ResponseBody body = response.body();
                            if(body == null) {
                                return;
                            }
                            // string() reads the whole body and closes it, so only the non-200
                            // branch closes the response explicitly.
                            String info = body.string();
                            log("response: " + info);
                            // The query time is put first and then committed together with the
                            // info by saveInfo.
                            setQueryTime(System.currentTimeMillis());
                            saveInfo(info);
                            // Called only after the new info has been committed.
                            DeviceTypeUtil.getInstance().checkConfigFileVersion();
                        } else {
                            response.close();
                        }
                    }
                });
            });
        });
    }

    /**
     * Must come before every other call except the setters: it supplies the context used for
     * preferences and the appId and version that getVersion needs. appKey goes only to
     * QvReportManager.
     */
    public void init(Application context, String appKey, int appId, String version) {
        log("init");
        QvReportManager.getInstance().initAppInfo(appKey);
        this.context = context;
        this.appId = appId;
        this.version = version;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setQueryInterval(int interval) {
        queryInterval = interval;
    }

    /**
     * Opens url, or a fixed download page when url is null, with an ACTION_VIEW intent. If
     * starting that activity throws, it retries once with the fixed page and only logs a second
     * failure.
     */
    public void upgradeWithPlay(Activity activity, String url, @SuppressWarnings("unused") int priority) {
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if(url != null) {
                intent.setData(Uri.parse(url));
            } else {
                intent.setData(Uri.parse("https://downloads.example/app/Android.html"));
            }
            activity.startActivity(intent);
        }catch (Exception e){
            log(e.getMessage());
            try{
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://downloads.example/app/Android.html"));
                activity.startActivity(intent);
            }catch (Exception e2){
                log(e2.getMessage());
            }
        }
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call, which creates the
     * single instance lazily.
     */
    private static class SingletonHolder {
        private static final AppVersionManager instance = new AppVersionManager();

        private SingletonHolder(){

        }

    }

    /**
     * Config version plus both addresses, already prefixed with the base address by getConfigInfo.
     */
    public static class ConfigInfo {
        private String pictureUrl;

        private String url;

        private int version;

        public ConfigInfo(int version, String url, String pictureUrl) {
            this.version = version;
            this.url = url;
            this.pictureUrl = pictureUrl;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getUrl() {
            return url;
        }

        public int getVersion() {
            return version;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersion(int version) {
            this.version = version;
        }

    }

    /**
     * Receives the priority, version, description and url from the content element of the cached
     * reply.
     */
    public interface VersionCallBack {
        void onNewVersionAvailable(int priority, String version, String description, String url);

    }

}
