/*
 * Drives the TCP/IP page of one camera under Robolectric. SettingsRun starts a session, and the
 * test taps the hub's network settings row and then the page's TCP row. It reads and edits the
 * address fields, then checks the toast shown and what reached the camera's settings. The @After
 * hook removes the session's cameras when each test ends.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.networksetting.DeviceSetTcpIpActivity;
import com.taltalia.eye.device.config.ui.ktx.networksetting.NetworkSettingsActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Hub, network settings, TCP/IP: the screen shows the camera's LAN address and DNS; a gateway
 * outside the address's network is refused, and a changed address is written to the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceNetworkSettingTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void tcpIpShowsAndWritesTheCameraAddress() throws Exception {
        SettingsRun s = SettingsRun.start("net.user@example.com", "CFGNET01");
        DeviceConfigVActivity hub = s.openHub();
        NetworkSettingsActivity network = SettingsRun.tap(hub, hub.binding.ovNetworkSettings, NetworkSettingsActivity.class);
        DeviceSetTcpIpActivity tcp = SettingsRun.tap(network, network.binding.ovNetworkTcp, DeviceSetTcpIpActivity.class);

        // The address arrives from the camera after the page opens, so the field is polled for up
        // to ten seconds.
        assertTrue("no address from the camera",
                AppRun.waitFor(() -> "192.168.1.100".equals(tcp.binding.etIp.getIpAddress()), 10_000));
        assertEquals("192.168.1.1", tcp.binding.etDns.getIpAddress());

        tcp.binding.etGateway.setIpAddress("10.0.0.1");
        Thread.sleep(550);
        tcp.binding.btSave.performClick();
        // The condition never holds, so this only lets 200 ms pass, which gives the toast time to
        // be posted before it is read.
        AppRun.waitFor(() -> false, 200);
        assertEquals(tcp.getString(R.string.taltalia_key_savefailed), ShadowToast.getTextOfLatestToast());

        tcp.binding.etGateway.setIpAddress("192.168.1.1");
        tcp.binding.etIp.setIpAddress("192.168.1.130");
        Thread.sleep(550);
        tcp.binding.btSave.performClick();
        // Any stored setting value that contains the new address counts as written. On failure the
        // message shows the last toast and the command log.
        assertTrue("not written: " + ShadowToast.getTextOfLatestToast() + " " + s.camera.commands,
                AppRun.waitFor(() -> s.camera.settings.values().stream().anyMatch(v -> v.contains("192.168.1.130")), 10_000));
    }
}
