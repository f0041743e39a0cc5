/*
 * Gives each feature module a typed static entry point: every public method pairs a service
 * interface with a fixed route path and hands both to navigation. navigation asks RouterCenter for
 * the object at that path and, if one comes back, passes it to the callback at once on the calling
 * thread, cast to the requested type. A null callback or a missing service ends the call silently,
 * so the caller gets no sign that nothing ran.
 */
package com.taltalia.core.export;

import androidx.annotation.NonNull;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.export.service.AccountService;
import com.taltalia.core.export.service.CloudService;
import com.taltalia.core.export.service.DeviceAddService;
import com.taltalia.core.export.service.DeviceConfigService;
import com.taltalia.core.export.service.DeviceManageService;
import com.taltalia.core.export.service.DeviceNetConfigService;
import com.taltalia.core.export.service.LocalFileManageService;
import com.taltalia.core.export.service.MainService;

@SuppressWarnings({"unused"})
public class RouterService {

    public interface Callback<T> {
        /**
         * on call service
         *
         * @param service the implement of service
         */
        void onCall(@NonNull T service);
    }

    /**
     * call service
     *
     * @param callback callback
     */
    public static void mCloud(Callback<CloudService> callback) {
        navigation("/cloud/Function", callback);
    }

    // Resolves the same path and type as mCloud, so both callbacks receive whatever object is
    // registered there.
    public static void mPreview(Callback<CloudService> callback) {
        navigation("/cloud/Function", callback);
    }

    public static void DeviceManage(Callback<DeviceManageService> callback) {
        navigation("/deviceManage/deviceManage", callback);
    }

    public static void DeviceAdd(Callback<DeviceAddService> callback) {
        navigation("/deviceAdd/deviceAdd", callback);
    }

    public static void DeviceConfig(Callback<DeviceConfigService> callback) {
        navigation("/deviceConfig/deviceConfigService", callback);
    }

    // Uses its own path but the same DeviceConfigService type, so the object at that path must
    // implement that interface for the callback to use it.
    public static void DeviceConfigModifyIp(Callback<DeviceConfigService> callback) {
        navigation("/deviceConfig/staticIpActivity", callback);
    }

    public static void DeviceNetConfig(Callback<DeviceNetConfigService> callback) {
        navigation("/deviceNetConfig/service", callback);
    }

    public static void LocalFileManage(Callback<LocalFileManageService> callback) {
        navigation("/lfm/manage", callback);
    }

    public static void Account(Callback<AccountService> callback) {
        navigation("/account/serviceImpl", callback);
    }

    public static void Main(Callback<MainService> callback) {
        navigation("/main/Function", callback);
    }

    private static <T> void navigation(String path, Callback<T> callback) {
        if (callback == null) return;
        Object service = RouterCenter.INSTANCE.navigationService(path);
        // The cast to T is unchecked under erasure; only the public methods above tie each path to
        // a type.
        if (service != null) callback.onCall((T) service);
    }
}
