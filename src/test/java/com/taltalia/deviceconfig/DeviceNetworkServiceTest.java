/*
 * Checks the HTTP/HTTPS page reached from the hub's network-service row. The camera first gets an
 * HTTPS status of disabled with the default certificate. The test waits until the page shows web
 * ports 80 and 443 and has read that HTTPS is off. It then taps the switch and confirms the
 * restart dialog. Finally it waits until the camera's stored status reads enabled and the page
 * finishes, with the certificate unchanged.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.ui.ktx.networkservice.DeviceSetHttpsActivity;
import com.taltalia.eye.device.config.ui.ktx.networkservice.NetworkServiceActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Hub, network service, HTTP/HTTPS: the page shows the camera's web ports, and switching HTTPS on
 * (after the restart warning) writes it to the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceNetworkServiceTest {

    /**
     * Each test starts its own camera session, so cameras are removed afterwards and the next test
     * starts clean.
     */
    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void httpsPageReadsThePortsAndSwitchesHttpsOn() throws Exception {
        SettingsRun s = SettingsRun.start("netservice.user@example.com", "CFGNETSVC01");
        String https = StandInDeviceCgi.xmlKey("network.https.certificate.status");
        // The status is stored directly under the key built for network.https.certificate.status,
        // so the page's query for that command gets HTTPS switched off.
        s.camera.settings.put(https, "<network><https><status><enable>false</enable><certificate>default</certificate>"
                + "<certificaterequest>none</certificaterequest></status></https></network>");
        DeviceConfigVActivity hub = s.openHub();
        NetworkServiceActivity service = SettingsRun.tap(hub, hub.binding.ovNetworkService, NetworkServiceActivity.class);
        DeviceSetHttpsActivity page = SettingsRun.tap(service, service.binding.ovNetworkHttp, DeviceSetHttpsActivity.class);

        assertTrue("no ports from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                "80".equals(page.binding.tvHttpPort.getText().toString())
                        && "443".equals(page.binding.tvHttpsPort.getText().toString()), 10_000));
        // The tap must come after the page holds the camera's HTTPS state. Otherwise the switch
        // would toggle from an unknown starting state, not from a known false.
        assertTrue("no HTTPS state asked", AppRun.waitFor(() ->
                s.camera.commands.contains("get.network.https.certificate.status") && page.getHttpsState() != null
                        && Boolean.FALSE.equals(page.getHttpsState().getEnable()), 10_000));

        Thread.sleep(550);
        page.binding.tvEnable.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("no restart warning", confirm);
        // The yes button's id comes from the core module's R, because the confirmation dialog uses
        // that module's layout.
        confirm.findViewById(com.taltalia.core.R.id.yes).performClick();
        assertTrue("HTTPS not switched on: " + s.camera.settings.get(https), AppRun.waitFor(() ->
                s.camera.settings.get(https).contains("<enable>true</enable>") && page.isFinishing(), 10_000));
        // Only the enable flag may change; the certificate element must keep the value "default"
        // that the camera already had.
        assertTrue(s.camera.settings.get(https).contains("<certificate>default</certificate>"));
    }
}
