/*
 * Keeps the list of device type configs and answers lookups by category, by type or by LAN search
 * reply. The list is loaded lazily, once, from a JSON file in the app's files directory, or from
 * built-in entries when that file is missing, unreadable or empty. When the version check offers a
 * newer config version than the one stored in SpUtil, download fetches the JSON with OkHttp,
 * writes it to the file, swaps the in-memory list and stores the new version. The list and both
 * flags are guarded by this instance's lock.
 */
package com.taltalia.eye.publico.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.version.AppVersionManager;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 设备类型配置: what each kind of device is (model, category) and how it is put on the network.
 * The list comes from the config file that the version check names (AppVersionManager's
 * ConfigInfo); until one is downloaded, one entry a device category is built in.
 */
public class DeviceTypeUtil {

    private static final String TAG = "DeviceTypeUtil";
    /**
     * Holds the raw downloaded text, which readFile parses again on the next start.
     */
    private static final String CONFIG_FILE = "device_config_info.json";

    public interface ConfigVersionCallBack {
        void onResult(int configVersion);
    }

    public interface ConfigListCallBack {
        void onResult(QvResult<List<DeviceConfigInfo>> result);
    }

    /**
     * Filled by load or replaced by a finished download; reads go through getConfigList, which
     * copies it under the lock.
     */
    private final List<DeviceConfigInfo> configList = new ArrayList<>();
    /**
     * Also set by a finished download, so load never appends the file's entries onto a newer list.
     */
    private boolean loaded;
    /**
     * True while a request is in flight; during that time another download call answers at once
     * instead of starting a second request.
     */
    private boolean downloading;

    /**
     * The config of a standalone IOT device added by its own QR code.
     */
    private final DeviceConfigInfo standaloneIotDeviceConfigInfo = new DeviceConfigInfo(
            Device.DEVICE_MODEL_IOT, 0, "IOT", "IOT", "", DeviceConfigInfo.ADD_TYPE_QR);

    private DeviceTypeUtil() {
    }

    private static class SingletonHolder {
        private static final DeviceTypeUtil INSTANCE = new DeviceTypeUtil();
    }

    public static DeviceTypeUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public DeviceConfigInfo getStandaloneIotDeviceConfigInfo() {
        return standaloneIotDeviceConfigInfo;
    }

    /** The version of the config list in use, 0 for the built-in one. */
    public void getConfigVersion(ConfigVersionCallBack callBack) {
        // load does not affect the answer: the version comes from SpUtil, and only a successful
        // download changes it.
        load();
        callBack.onResult(SpUtil.getInstance().getAppDeviceConfigVersion());
    }

    /**
     * Downloads the config list when the version check names a newer one than the stored list.
     */
    public void checkConfigFileVersion() {
        AppVersionManager.ConfigInfo configInfo = AppVersionManager.getInstance().getConfigInfo();
        if (configInfo == null || TextUtils.isEmpty(configInfo.getUrl())) {
            return;
        }
        // An offered version equal to or below the stored one is skipped; for example, offered 4
        // with 3 stored downloads, but offered 3 with 3 stored does not.
        if (configInfo.getVersion() <= SpUtil.getInstance().getAppDeviceConfigVersion()) {
            return;
        }
        download(configInfo, null);
    }

    /**
     * Brings the list up to date, then reports it (code 0) or the failure of the download.
     */
    public void getDeviceConfigListInfo(ConfigListCallBack callBack) {
        load();
        AppVersionManager.ConfigInfo configInfo = AppVersionManager.getInstance().getConfigInfo();
        // This is the same test as checkConfigFileVersion; when a download starts, the callback is
        // answered from the download instead of here.
        if (configInfo != null && !TextUtils.isEmpty(configInfo.getUrl())
                && configInfo.getVersion() > SpUtil.getInstance().getAppDeviceConfigVersion()) {
            download(configInfo, callBack);
            return;
        }
        if (callBack != null) {
            callBack.onResult(new QvResult<>(0, getConfigList()));
        }
    }

    /** The config of a device category, or null. */
    public DeviceConfigInfo getDeviceConfigInfo(int category) {
        // The first entry with that category wins; the loop runs over a copy, so a download
        // finishing meanwhile does not disturb it.
        for (DeviceConfigInfo info : getConfigList()) {
            if (info.getCategory() == category) {
                return info;
            }
        }
        return null;
    }

    /** The config of a device type (the type named by its QR code or LAN reply), or null. */
    public DeviceConfigInfo getDeviceConfigInfo(String type) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        for (DeviceConfigInfo info : getConfigList()) {
            if (type.equalsIgnoreCase(info.getType())) {
                return info;
            }
        }
        return null;
    }

    /**
     * The config of a device found on the LAN: by its type, else made from what it reports.
     */
    public DeviceConfigInfo getDeviceConfigInfo(QvLanSearchInfo searchInfo) {
        if (searchInfo == null) {
            return null;
        }
        DeviceConfigInfo info = getDeviceConfigInfo(searchInfo.getType());
        if (info != null) {
            return info;
        }
        // The entry of the same category only lends its model, or the model is unknown if there is
        // none. The reply's type, or "" when it is absent, is passed for both string arguments
        // after the category. Its default Wi-Fi config goes where built-in entries pass an
        // ADD_TYPE constant. The new entry is not added to the list.
        DeviceConfigInfo base = getDeviceConfigInfo(searchInfo.getCategory());
        info = new DeviceConfigInfo(base != null ? base.getModel() : Device.DEVICE_MODEL_UNKNOWN,
                searchInfo.getCategory(), searchInfo.getType() == null ? "" : searchInfo.getType(),
                searchInfo.getType() == null ? "" : searchInfo.getType(), "",
                searchInfo.getWifiConfigDefault());
        info.setConfigSupport(searchInfo.getWifiConfigSupport());
        return info;
    }

    private synchronized List<DeviceConfigInfo> getConfigList() {
        load();
        // Returns a copy, so callers can iterate while a download clears and refills configList.
        return new ArrayList<>(configList);
    }

    private synchronized void load() {
        if (loaded) {
            return;
        }
        // Set before reading, so a failed read is not retried; the built-in entries then stand for
        // the rest of the run unless a download replaces them.
        loaded = true;
        List<DeviceConfigInfo> stored = readFile();
        if (stored != null && !stored.isEmpty()) {
            configList.addAll(stored);
        } else {
            configList.addAll(builtIn());
        }
    }

    private File getConfigFile() {
        return new File(QvBaseApp.getInstance().getFilesDir(), CONFIG_FILE);
    }

    private List<DeviceConfigInfo> readFile() {
        File file = getConfigFile();
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (Exception e) {
            LogUtil.e(TAG, "read config file: " + e);
            return null;
        }
    }

    private List<DeviceConfigInfo> parse(Reader reader) {
        List<DeviceConfigInfo> list = new Gson().fromJson(reader,
                new TypeToken<List<DeviceConfigInfo>>() {
                }.getType());
        // Gson yields null for empty input, which becomes an empty list, so callers need no null
        // check.
        return list == null ? Collections.emptyList() : list;
    }

    /**
     * The lock is held only while the request is queued; the callbacks run later on an OkHttp
     * thread and take the lock themselves.
     */
    private synchronized void download(AppVersionManager.ConfigInfo configInfo, ConfigListCallBack callBack) {
        // A call made during a running download does not wait for it: its callback gets code 0 and
        // the list as it is now.
        if (downloading) {
            if (callBack != null) {
                callBack.onResult(new QvResult<>(0, getConfigList()));
            }
            return;
        }
        downloading = true;
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().url(configInfo.getUrl()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(TAG, "download config: " + e.getMessage());
                finish(-1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // Any status other than 200 reports its negated code, for example 404 becomes
                // -404; the body is closed first to free the connection.
                if (response.code() != 200 || body == null) {
                    if (body != null) {
                        body.close();
                    }
                    finish(-response.code());
                    return;
                }
                String json;
                try {
                    json = body.string();
                } catch (IOException e) {
                    LogUtil.e(TAG, "read config: " + e);
                    finish(-1);
                    return;
                }
                List<DeviceConfigInfo> list;
                try {
                    // Parsing before writing keeps a malformed download out of both the file and
                    // the list; this case reports -2.
                    list = parse(new java.io.StringReader(json));
                } catch (Exception e) {
                    LogUtil.e(TAG, "parse config: " + e);
                    finish(-2);
                    return;
                }
                // The file is written before the list and the version change, so if writing fails
                // (-1), the stored version stays low and the next check downloads again.
                try (FileOutputStream out = new FileOutputStream(getConfigFile())) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    LogUtil.e(TAG, "write config: " + e);
                    finish(-1);
                    return;
                }
                // The list is swapped under the lock, so getConfigList never copies a half-filled
                // list.
                synchronized (DeviceTypeUtil.this) {
                    configList.clear();
                    configList.addAll(list);
                    loaded = true;
                }
                // Storing the version last means the next version check skips this config only
                // once the file and the list are both updated.
                SpUtil.getInstance().setAppDeviceConfigVersion(configInfo.getVersion());
                SpUtil.getInstance().setAppDeviceConfigPictureUrl(configInfo.getPictureUrl());
                finish(0);
            }

            // The flag is cleared before the callback runs, so the callback may start another
            // download; the callback gets the list as it stands with 0 or a negative error code.
            private void finish(int code) {
                synchronized (DeviceTypeUtil.this) {
                    downloading = false;
                }
                if (callBack != null) {
                    callBack.onResult(new QvResult<>(code, getConfigList()));
                }
            }
        });
    }

    /**
     * One entry a device category: 0-4 and 12-13 Wi-Fi cameras and door stations put on the network
     * by QR code, 6-7 VSU cameras, 5 and 11 recorders (wired), 16 IP speakers.
     */
    private static List<DeviceConfigInfo> builtIn() {
        // Categories 8 to 10, 14, 15 and those above 16 have no entry, so lookups by those
        // categories return null until a downloaded list supplies them.
        List<DeviceConfigInfo> list = new ArrayList<>();
        list.add(new DeviceConfigInfo(Device.DEVICE_MODEL_IOT, 0, "PT", "PT", "", DeviceConfigInfo.ADD_TYPE_QR));
        list.add(new DeviceConfigInfo(Device.DEVICE_MODEL_IOT, 1, "CUBE", "CUBE", "", DeviceConfigInfo.ADD_TYPE_QR));
        list.add(new DeviceConfigInfo(Device.DEVICE_MODEL_IOT, 2, "IDS", "IDS", "", DeviceConfigInfo.ADD_TYPE_QR));
        list.add(new DeviceConfigInfo(Device.DEVICE_MODEL_IOT, 3, "BULLET", "BULLET", "", DeviceConfigInfo.ADD_TYPE_QR));
        list.add(new DeviceConfigInfo(Device.DEVICE_MODEL_IOT, 4, "BATTERY", "BATTERY", "", DeviceConfigInfo.ADD_TYPE_QR));
        list.add(new DeviceConfigInfo(Device.DEVICE_MODEL_VSU, 5, "NVR", "NVR", "", DeviceConfigInfo.ADD_TYPE_NULL));
        list.add(new DeviceConfigInfo(Device.DEVICE_MODEL_VSU, 6, "IPC", "IPC", "", DeviceConfigInfo.ADD_TYPE_AP));
        list.add(new DeviceConfigInfo(Device.DEVICE_MODEL_VSU, 7, "IPC_WIRED", "IPC", "", DeviceConfigInfo.ADD_TYPE_NULL));
        list.add(new DeviceConfigInfo(Device.DEVICE_MODEL_VSU, 11, "XVR", "XVR", "", DeviceConfigInfo.ADD_TYPE_NULL));
        list.add(new DeviceConfigInfo(Device.DEVICE_MODEL_IOT, 12, "IDS_WIRED", "IDS", "", DeviceConfigInfo.ADD_TYPE_QR));
        list.add(new DeviceConfigInfo(Device.DEVICE_MODEL_IOT, 13, "ODS", "ODS", "", DeviceConfigInfo.ADD_TYPE_QR));
        list.add(new DeviceConfigInfo(Device.DEVICE_MODEL_VSU, 16, "IPS", "IPS", "", DeviceConfigInfo.ADD_TYPE_NULL));
        return list;
    }
}
