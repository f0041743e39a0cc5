package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.control.DeviceControlVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceSetStaticIpActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Hub, device control, IP address: the static IP screen shows the camera's LAN address; an
 * incomplete address is refused, and a valid manual address is written to the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceStaticIpTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void staticIpReadsChecksAndWritesTheAddress() throws Exception {
        SettingsRun s = SettingsRun.start("ip.user@example.com", "CFGIP0001");
        DeviceConfigVActivity hub = s.openHub();
        DeviceControlVActivity control = SettingsRun.tap(hub, hub.binding.ovControl, DeviceControlVActivity.class);
        Thread.sleep(550);
        control.binding.ovIpAddress.performClick();
        // The click only starts an Intent. nextStarted catches it within two seconds, and open
        // builds the screen from it.
        Intent ipIntent = AppRun.nextStarted(control, DeviceSetStaticIpActivity.class, 2_000);
        assertNotNull("the IP screen was not opened", ipIntent);
        DeviceSetStaticIpActivity ip = AppRun.open(ipIntent);

        // The field fills once the camera's address has been read, so it is polled for up to ten
        // seconds.
        assertTrue("no address from the camera",
                AppRun.waitFor(() -> "192.168.1.100".equals(ip.binding.etIp.getIpAddress()), 10_000));
        // The manual option is selected when the address is loaded.
        assertTrue(ip.binding.rbManualSet.isChecked());

        // The address field caps a part at 255; a part left empty is refused by the screen.
        ip.binding.etIp.setIpAddress("192.168.1.300");
        // 300 is over a part's limit, so the field stores 255 in its place.
        assertEquals("192.168.1.255", ip.binding.etIp.getIpAddress());
        // An empty third part must make Save fail with key_ip_format_error.
        ip.binding.etIp.setIpAddress("192.168..120");
        ip.binding.btSave.performClick();
        // The condition never holds, so this only lets 200 ms pass before the toast is read.
        AppRun.waitFor(() -> false, 200);
        assertEquals(ip.getString(R.string.key_ip_format_error), ShadowToast.getTextOfLatestToast());

        // A complete address passes the checks. The success toast is awaited before the stored XML
        // is read.
        ip.binding.etIp.setIpAddress("192.168.1.120");
        ip.binding.btSave.performClick();
        String saved = ip.getString(R.string.taltalia_key_savesuccessfully);
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The new address must be in the stored network.base, and set.network.base must be in the
        // command log.
        String sent = s.camera.settings.get(StandInDeviceCgi.xmlKey("network.base"));
        assertTrue(sent, sent.contains("192.168.1.120"));
        assertTrue(s.camera.commands.contains("set.network.base"));
    }

    @Test
    public void staticIpRefusesABrokenMaskAndSavesAGatewayInsideTheMask() throws Exception {
        SettingsRun s = SettingsRun.start("ip.user@example.com", "CFGIP0001");
        DeviceConfigVActivity hub = s.openHub();
        DeviceControlVActivity control = SettingsRun.tap(hub, hub.binding.ovControl, DeviceControlVActivity.class);
        Thread.sleep(550);
        control.binding.ovIpAddress.performClick();
        Intent ipIntent = AppRun.nextStarted(control, DeviceSetStaticIpActivity.class, 2_000);
        assertNotNull("the IP screen was not opened", ipIntent);
        DeviceSetStaticIpActivity ip = AppRun.open(ipIntent);
        assertTrue("no address from the camera",
                AppRun.waitFor(() -> "192.168.1.100".equals(ip.binding.etIp.getIpAddress()), 10_000));

        // A mask whose ones are not contiguous is refused, and nothing is written.
        ip.binding.etSubMask.setIpAddress("255.0.255.0");
        // Address and gateway are valid for a proper mask, so the refusal can only come from the
        // mask.
        ip.binding.etIp.setIpAddress("192.168.1.120");
        ip.binding.etGateway.setIpAddress("192.168.0.1");
        ip.binding.btSave.performClick();
        String badMask = ip.getString(R.string.key_subnetmask_cannot_error);
        assertTrue("mask not refused: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> badMask.equals(ShadowToast.getTextOfLatestToast()), 2_000));
        // With no set.network.base in the command log, the refusal happened before anything was
        // sent.
        assertFalse(s.camera.commands.contains("set.network.base"));

        // Under 255.255.0.0, the gateway 192.168.0.1 is on the address's network.
        ip.binding.etSubMask.setIpAddress("255.255.0.0");
        // Only the mask changes; the address and gateway are kept from the refused attempt.
        ip.binding.btSave.performClick();
        String saved = ip.getString(R.string.taltalia_key_savesuccessfully);
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The new address must be in the stored network.base after the success toast.
        String sent = s.camera.settings.get(StandInDeviceCgi.xmlKey("network.base"));
        assertTrue(sent, sent.contains("192.168.1.120"));
    }
}
