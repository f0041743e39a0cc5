package com.taltalia.eye;

import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.standin.StandInDevice;
import com.taltalia.standin.StandInDeviceCgi;

import java.util.function.BooleanSupplier;

/**
 * A stand-in device that the SDK reaches on the LAN, on the SDK's device list and the app's device
 * map: test support. The sign-in's device-list refreshes replace both lists with the account's
 * devices, so a test puts the device back until it has stayed.
 */
public final class LanListed {

    private LanListed() {
    }

    /**
     * As the SDK keeps a device it reaches on the LAN (DeviceHelper.setLanConnectDevice): on
     * 127.0.0.1, with the stand-in CGI's port as its web port. Returns the SDK's entry, or null when
     * a list refresh replaced the SDK's list meanwhile.
     */
    public static QvDevice putInSdk(String name, StandInDevice device, String ability) {
        int cgiPort;
        try {
            cgiPort = StandInDeviceCgi.port(device);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        QvOpenSDK.getInstance().setLocalDevice(name, device.id, "127.0.0.1", device.userName, false,
                device.password, device.streamPort, cgiPort, 1, ability);
        return QvVariates.getDirectDevice(device.id);
    }

    /**
     * Runs the main looper, calling putBack each round (it puts the device back where a refresh
     * took it out, and says whether it had to), until ready has held for stayMillis with nothing
     * put back; false when maxMillis pass first.
     */
    public static boolean keep(BooleanSupplier putBack, BooleanSupplier ready, long stayMillis, long maxMillis)
            throws Exception {
        long[] since = {0};
        return AppRun.waitFor(() -> {
            if (putBack.getAsBoolean()) since[0] = 0;
            if (!ready.getAsBoolean()) return false;
            if (since[0] == 0) since[0] = System.currentTimeMillis();
            return System.currentTimeMillis() - since[0] >= stayMillis;
        }, maxMillis);
    }
}
