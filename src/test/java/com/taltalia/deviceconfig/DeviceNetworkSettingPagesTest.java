/*
 * Checks the DDNS and 802.1x pages under the hub's network-settings row. Each test loads the
 * camera's current entry, opens the page, and waits for the entry to show. It then changes fields
 * and saves, and waits until the stored value holds the change and the page is finishing.
 * openDot1x prepares the 802.1x case: it adds dot1x to the ability answer and stores a login with
 * an empty password. It then waits for the hub to record the ability before the page is opened.
 * The mismatch test relies on that empty stored password.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.networksetting.DeviceSetDDNSActivity;
import com.taltalia.eye.device.config.ui.ktx.networksetting.DeviceSetDotxActivity;
import com.taltalia.eye.device.config.ui.ktx.networksetting.NetworkSettingsActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Hub, network settings: the DDNS page shows the camera's DDNS entry and writes a changed domain;
 * the 802.1x page (shown when the camera's abilities name it) shows the camera's 802.1x login,
 * refuses a confirmation that doesn't match, and writes the switch, user name and a typed password
 * back.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceNetworkSettingPagesTest {

    /**
     * Each test starts its own camera session, so cameras are removed afterwards and the next test
     * starts clean.
     */
    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void ddnsShowsAndWritesTheDomain() throws Exception {
        SettingsRun s = SettingsRun.start("ddns.user@example.com", "CFGDDNS01");
        // The single DDNS entry starts disabled, so the one tap on the enable switch below turns
        // it on, and the check expects enable to read true.
        StandInDeviceCgi.set(s.camera, "network.ddns", "<network><ddns><datalist><data><enable>false</enable>"
                + "<ddnstype>dyndns</ddnstype><domainname>cam.dyndns.org</domainname><username>owner</username>"
                + "<password></password></data></datalist></ddns></network>");
        DeviceConfigVActivity hub = s.openHub();
        NetworkSettingsActivity network = SettingsRun.tap(hub, hub.binding.ovNetworkSettings, NetworkSettingsActivity.class);
        DeviceSetDDNSActivity page = SettingsRun.tap(network, network.binding.ovNetworkDdns, DeviceSetDDNSActivity.class);
        assertTrue("no DDNS entry from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                "cam.dyndns.org".equals(page.binding.tvDomain.getText().toString()), 10_000));
        assertEquals("dyndns", page.binding.tvDdnsType.getText().toString());
        assertEquals("owner", page.binding.tvUserName.getText().toString());

        PageInput.tap(page.binding.tvEnable);
        PageInput.enter(page.binding.tvDomain, "door.dyndns.org");
        PageInput.tap(page.binding.btSave);
        // The page finishes only after the save completes, so the wait requires both the new
        // domain and a finishing page. The enable check after it shows the switch was written in
        // the same save.
        assertTrue("not written: " + StandInDeviceCgi.get(s.camera, "network.ddns"), AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "network.ddns").contains("door.dyndns.org") && page.isFinishing(), 10_000));
        assertTrue(StandInDeviceCgi.get(s.camera, "network.ddns").contains("<enable>true</enable>"));
    }

    /** A camera whose abilities name 802.1x, holding user port-user: the hub's network settings, then its 802.1x page. */
    private static DeviceSetDotxActivity openDot1x(SettingsRun s) throws Exception {
        String ability = StandInDeviceCgi.xmlKey("sys.ability");
        // The dot1x ability is appended to the existing ability XML and must be present before
        // openHub, because the hub reads abilities when it opens.
        s.camera.settings.put(ability, s.camera.settings.get(ability)
                + "<sys><ability><option><msk7><dot1x>1</dot1x></msk7></option></ability></sys>");
        // The login is stored as JSON: enabled 0, the only protocol EAP-MD5, version 1 chosen from
        // "1,2", user port-user and an empty password.
        StandInDeviceCgi.set(s.camera, "network.dot1x", "{\"enabled\":0,\"protocol_selected\":\"EAP-MD5\","
                + "\"protocol_list\":[\"EAP-MD5\"],\"eap_ver_rge\":\"1,2\",\"eap_ver_selected\":1,"
                + "\"user_name\":\"port-user\",\"password\":\"\"}");
        DeviceConfigVActivity hub = s.openHub();
        // The 802.1x row is asserted visible only after the device records the ability.
        // Integer.valueOf(1).equals also covers a null state before the answer arrives.
        assertTrue("no 802.1x ability asked: " + s.camera.commands, AppRun.waitFor(() ->
                s.device() != null && Integer.valueOf(1).equals(s.device().getDotxState()), 10_000));
        NetworkSettingsActivity network = SettingsRun.tap(hub, hub.binding.ovNetworkSettings, NetworkSettingsActivity.class);
        assertEquals(View.VISIBLE, network.binding.ovNetworkDotx.getVisibility());
        DeviceSetDotxActivity page = SettingsRun.tap(network, network.binding.ovNetworkDotx, DeviceSetDotxActivity.class);
        assertTrue("no 802.1x login from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                "port-user".equals(page.binding.tvUserName.getText().toString()), 10_000));
        assertEquals("EAP-MD5", page.binding.tvProtocol.getText().toString());
        // The version field shows eap_ver_selected (1), not the range string "1,2".
        assertEquals("1", page.binding.tvVersion.getText().toString());
        return page;
    }

    @Test
    public void dot1xShowsTheLoginRefusesAMismatchAndWritesIt() throws Exception {
        SettingsRun s = SettingsRun.start("dot1x.user@example.com", "CFGDOTX01");
        DeviceSetDotxActivity page = openDot1x(s);
        // Only the confirmation is filled while the password stays empty, so the two differ.
        // Saving is refused with the mismatch toast, and the page stays open.
        PageInput.enter(page.binding.tvConfirmPassword, "secret1");
        PageInput.tap(page.binding.btSave);
        assertTrue(PageInput.toast(page.getString(R.string.taltalia_key_notmatchpassword)));
        assertFalse(page.isFinishing());

        // Clearing the confirmation makes both fields empty and equal again. Then the user name is
        // changed and the enable switch is flipped from 0 to 1 before saving.
        PageInput.enter(page.binding.tvConfirmPassword, "");
        PageInput.enter(page.binding.tvUserName, "door-user");
        PageInput.tap(page.binding.ivEnable);
        PageInput.tap(page.binding.btSave);
        assertTrue("not written: " + StandInDeviceCgi.get(s.camera, "network.dot1x"), AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "network.dot1x").contains("door-user") && page.isFinishing(), 10_000));
        // The stored value is parsed as JSON so that enabled is compared as the number 1, not
        // matched as text.
        JsonObject kept = JsonParser.parseString(StandInDeviceCgi.get(s.camera, "network.dot1x")).getAsJsonObject();
        assertEquals(1, kept.get("enabled").getAsInt());
    }

    @Test
    public void dot1xWritesTheTypedPassword() throws Exception {
        SettingsRun s = SettingsRun.start("dot1xpw.user@example.com", "CFGDOTX02");
        DeviceSetDotxActivity page = openDot1x(s);
        PageInput.enter(page.binding.tvUserName, "silo-port");
        // Password and confirmation match, so the save goes through and the typed password is
        // stored as given in the password field of the JSON.
        PageInput.enter(page.binding.tvPassword, "gate2026");
        PageInput.enter(page.binding.tvConfirmPassword, "gate2026");
        PageInput.tap(page.binding.btSave);
        assertTrue("not written: " + StandInDeviceCgi.get(s.camera, "network.dot1x"), AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "network.dot1x").contains("silo-port") && page.isFinishing(), 10_000));
        JsonObject kept = JsonParser.parseString(StandInDeviceCgi.get(s.camera, "network.dot1x")).getAsJsonObject();
        assertEquals("gate2026", kept.get("password").getAsString());
    }
}
