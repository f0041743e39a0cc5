// Stand-in for the HS cloud's account service (the SDK's HS compat manager, which no build here has): keeps HS accounts with their devices and answers the device-list sign-in of the import job.
package com.taltalia.standin;

import com.taltalia.compat.QvCompatDefaultManager;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Installed with QvOpenSDK.setCompatManager (as the app would install the HS SDK's manager). An
 * account signs in with its password and answers its devices; an unknown account or a wrong
 * password answers the default manager's -1.
 */
public class StandInHsCloud extends QvCompatDefaultManager {

    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, List<QvDevice>> devices = new ConcurrentHashMap<>();

    /** An HS account holding cloud devices (uid, name pairs). */
    public StandInHsCloud account(String user, String password, String... uidAndName) {
        passwords.put(user, password);
        List<QvDevice> list = new ArrayList<>();
        for (int i = 0; i + 1 < uidAndName.length; i += 2) {
            QvDevice device = new QvDevice();
            device.setUmid(uidAndName[i]);
            device.setDevName(uidAndName[i + 1]);
            device.setChannelNum(1);
            list.add(device);
        }
        devices.put(user, list);
        return this;
    }

    @Override
    public void getDeviceList(String userId, String password, boolean waitRefresh, LoadListener<List<QvDevice>> listener) {
        if (password == null || !password.equals(passwords.get(userId))) {
            super.getDeviceList(userId, password, waitRefresh, listener);
            return;
        }
        listener.onResult(new QvResult<>(new ArrayList<>(devices.get(userId))));
    }
}
