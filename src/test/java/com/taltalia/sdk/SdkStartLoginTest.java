package com.taltalia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.openapi.QvVariates;
import com.taltalia.standin.StandInDevice;
import com.taltalia.standin.server.CloudServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * SdkManager's start of the SDK with an account a previous run signed in with (its password
 * remembered): once the SDK is up, SdkManager signs in with it and the device-list sync lists the
 * account's camera from the cloud, online as the stand-in camera reports it. The first start of
 * the app in its JVM (SdkManager starts the SDK once per process): runs in a JVM of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkStartLoginTest {

    @Test
    public void aRememberedAccountIsSignedInOnStartAndItsDevicesListed() throws Exception {
        assertFalse("the SDK was started by an earlier test: this test runs in a JVM of its own",
                SdkManager.getInstance().isInitState());
        // The run's cloud server (AppRun's), holding the account and its camera before the app starts.
        Field shared = AppRun.class.getDeclaredField("shared");
        shared.setAccessible(true);
        CloudServer server = new CloudServer().start();
        shared.set(null, server);
        server.createAccount("remembered@sdk.test", "abc12345");
        StandInDevice camera = StandInDevice.add(new StandInDevice("SLG1001", 1));
        server.bindDevice("remembered@sdk.test", camera.id, "Yard", 1);
        // What the previous run's sign-in left.
        AppInfo.getInstance().updateAppInfo("", "remembered@sdk.test", "abc12345");
        SpUtil.getInstance().setRememberPwd(true);

        AppRun.start();
        Device[] listed = new Device[1];
        AppRun.waitFor(() -> QvVariates.getUser() != null && (listed[0] = DeviceManager.getDevice(camera.id)) != null
                && listed[0].getDevOnlineState() == SdkStatus.DEV_ONLINE, 20_000);
        assertNotNull("not signed in on start", QvVariates.getUser());
        assertEquals("remembered@sdk.test", QvVariates.getUser().getAccount());
        assertNotNull("the account's camera is not listed", listed[0]);
        assertEquals("Yard", listed[0].getDeviceName());
        assertEquals(SdkStatus.DEV_ONLINE, listed[0].getDevOnlineState());
        StandInDevice.remove(camera.id);
    }
}
