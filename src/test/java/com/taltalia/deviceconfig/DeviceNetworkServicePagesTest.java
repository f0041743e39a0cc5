/*
 * Checks the network-service subpages against the settings a device holds. Camera tests cover the
 * RTSP, P2P, IP-filter and e-mail pages, and speaker tests cover the SIP and MQTT pages. Each test
 * first loads the device's value into the camera settings, then opens the hub's network-service
 * row and the page's row. It waits for the page to show the value, tries an input the page must
 * refuse, and saves a valid change. It then waits until the device's stored XML or JSON holds the
 * change. The speaker helpers add SIP and MQTT to the ability answer and wait for the hub to read
 * them before opening a page.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.networkservice.DeviceSetEmailActivity;
import com.taltalia.eye.device.config.ui.ktx.networkservice.DeviceSetIpFilterActivity;
import com.taltalia.eye.device.config.ui.ktx.networkservice.DeviceSetMqttActivity;
import com.taltalia.eye.device.config.ui.ktx.networkservice.DeviceSetP2PActivity;
import com.taltalia.eye.device.config.ui.ktx.networkservice.DeviceSetRtspActivity;
import com.taltalia.eye.device.config.ui.ktx.networkservice.DeviceSetSipActivity;
import com.taltalia.eye.device.config.ui.ktx.networkservice.NetworkServiceActivity;
import com.taltalia.eye.device.config.ui.ktx.networkservice.bean.IpAddressBean;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Function;

/**
 * Hub, network service: the RTSP, P2P, IP filter and e-mail pages of a camera, the SIP and MQTT
 * pages of an IP speaker. Each shows what the device holds, refuses what its rule refuses, and
 * writes a change back to the device.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceNetworkServicePagesTest {

    /**
     * Each test starts its own camera session, so cameras are removed afterwards and the next test
     * starts clean.
     */
    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    /** The hub's network service row, then the page's row. */
    private static <T extends android.app.Activity> T open(SettingsRun s, Function<NetworkServiceActivity, View> row,
            Class<T> page) throws Exception {
        DeviceConfigVActivity hub = s.openHub();
        NetworkServiceActivity service = SettingsRun.tap(hub, hub.binding.ovNetworkService, NetworkServiceActivity.class);
        assertEquals(page.getSimpleName() + " row hidden", View.VISIBLE, row.apply(service).getVisibility());
        return SettingsRun.tap(service, row.apply(service), page);
    }

    /** An IP speaker whose ability answer names SIP and MQTT (msk3 sip, msk7 mqtt), asked by the hub. */
    private static SettingsRun speaker(String email, String uid) throws Exception {
        // The speaker's ability XML is appended to the existing answer rather than replacing it,
        // so any abilities already stored stay in place. It has to be in place before the hub is
        // opened, because the hub is what asks for it.
        SettingsRun s = SettingsRun.start(email, uid, "", 16);
        String ability = StandInDeviceCgi.xmlKey("sys.ability");
        s.camera.settings.put(ability, s.camera.settings.get(ability)
                + "<sys><ability><option><msk3><sip>1</sip></msk3><msk7><mqtt>1</mqtt></msk7></option></ability></sys>");
        return s;
    }

    private static <T extends android.app.Activity> T openSpeakerPage(SettingsRun s,
            Function<NetworkServiceActivity, View> row, Class<T> page) throws Exception {
        DeviceConfigVActivity hub = s.openHub();
        // Integer.valueOf(1).equals is used because getSip and getMqtt can return null before the
        // answer arrives, and this avoids an unboxing exception. Waiting here ensures the
        // visibility checks below see the rows after the abilities were applied.
        assertTrue("no SIP/MQTT abilities asked: " + s.camera.commands, AppRun.waitFor(() ->
                s.device() != null && Integer.valueOf(1).equals(s.device().getSip())
                        && Integer.valueOf(1).equals(s.device().getMqtt()), 10_000));
        NetworkServiceActivity service = SettingsRun.tap(hub, hub.binding.ovNetworkService, NetworkServiceActivity.class);
        assertEquals(page.getSimpleName() + " row hidden", View.VISIBLE, row.apply(service).getVisibility());
        return SettingsRun.tap(service, row.apply(service), page);
    }

    @Test
    public void rtspShowsAndWritesThePort() throws Exception {
        SettingsRun s = SettingsRun.start("rtsp.user@example.com", "CFGRTSP01");
        DeviceSetRtspActivity page = open(s, v -> v.binding.ovNetworkRtsp, DeviceSetRtspActivity.class);
        // 554 is the RTSP port the camera holds when nothing else has been set. Waiting for it
        // confirms that the page loaded before any input is entered.
        assertTrue("no RTSP port from the camera: " + s.camera.commands,
                AppRun.waitFor(() -> "554".equals(page.binding.tvPort.getText().toString()), 10_000));

        // The port dialog caps the port at 65535.
        PageInput.enter(page.binding.tvPort, "70000");
        assertEquals("65535", page.binding.tvPort.getText().toString());
        // After the cap check, a port inside the range is entered, and the save confirmation is
        // accepted so the write goes ahead.
        PageInput.enter(page.binding.tvPort, "8554");
        PageInput.tap(page.binding.btSave);
        PageInput.yes();
        // The RTSP port is written as part of the camera's network.base XML, so the check looks
        // for the rtspport element there.
        String base = StandInDeviceCgi.xmlKey("network.base");
        assertTrue("not written: " + s.camera.settings.get(base), AppRun.waitFor(() ->
                s.camera.settings.get(base).contains("<rtspport>8554</rtspport>"), 10_000));
    }

    @Test
    public void p2pShowsTheCloudCodeAndSwitchesItOn() throws Exception {
        SettingsRun s = SettingsRun.start("p2p.user@example.com", "CFGP2P01");
        // The cloud service starts switched off, with an id and a QR code link, so the page has a
        // code to show and a switch to turn on.
        StandInDeviceCgi.set(s.camera, "network.cloud", "<network><cloud><enable>false</enable><cloudid>CFGP2P01</cloudid>"
                + "<cloudqrcode>https://p2p.example.com/CFGP2P01</cloudqrcode><status>online</status></cloud></network>");
        DeviceSetP2PActivity page = open(s, v -> v.binding.ovNetworkP2p, DeviceSetP2PActivity.class);
        // The crop image view becomes visible once the cloud code from the camera has been
        // displayed, so it marks that the page has loaded.
        assertTrue("no cloud code from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                page.binding.imageViewCrop.getVisibility() == View.VISIBLE, 10_000));

        PageInput.tap(page.binding.tvEnable);
        PageInput.yes();
        // The switch is only written after the confirmation is accepted, so the wait expects the
        // stored enable element to become true.
        assertTrue("not switched on: " + StandInDeviceCgi.get(s.camera, "network.cloud"), AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "network.cloud").contains("<enable>true</enable>"), 10_000));
    }

    @Test
    public void ipFilterShowsTheListRefusesBadAddressesAndWritesANewOne() throws Exception {
        SettingsRun s = SettingsRun.start("ipfilter.user@example.com", "CFGIPF01");
        // The camera holds type "blocked", one blocked address and one trusted address. The page
        // shows the blocked list because that is the active type, and it must leave the trusted
        // list untouched.
        StandInDeviceCgi.set(s.camera, "network.accesscontrol", "<network><accesscontrol><enable>true</enable>"
                + "<type>blocked</type><blockedlist><ip>10.0.0.5</ip></blockedlist>"
                + "<trustedlist><ip>10.0.0.9</ip></trustedlist></accesscontrol></network>");
        DeviceSetIpFilterActivity page = open(s, v -> v.binding.ovNetworkIpFilter, DeviceSetIpFilterActivity.class);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) page.binding.rvIpaddressList.getAdapter();
        // The list data holds IpAddressBean items; the first must be the single blocked address.
        assertTrue("no blocked list from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                rows.getData().size() == 1 && "10.0.0.5".equals(((IpAddressBean) rows.getData().get(0)).address), 10_000));
        assertEquals(page.getString(R.string.K9339_Hon_Blacklist), page.binding.tvFilterType.getText().toString());

        PageInput.enter(page.binding.tvAdd, "10.0.0.300");
        assertTrue(PageInput.toast(page.getString(R.string.key_ip_format_error)));
        PageInput.enter(page.binding.tvAdd, "10.0.0.9");
        assertTrue(PageInput.toast(page.getString(R.string.K9354_Hon_IPinWhitelist)));
        assertEquals(1, rows.getData().size());

        PageInput.enter(page.binding.tvAdd, "10.0.0.6");
        assertEquals(2, rows.getData().size());
        PageInput.tap(page.binding.btSave);
        // The page finishes only after the save completes, so the wait requires both the new
        // address in the stored XML and a finishing page.
        assertTrue("not written: " + StandInDeviceCgi.get(s.camera, "network.accesscontrol"), AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "network.accesscontrol").contains("<ip>10.0.0.6</ip>") && page.isFinishing(), 10_000));
        assertTrue(StandInDeviceCgi.get(s.camera, "network.accesscontrol").contains("<ip>10.0.0.5</ip>"));
        // The trusted list, not shown, is kept as the camera has it.
        assertTrue(StandInDeviceCgi.get(s.camera, "network.accesscontrol").contains("<ip>10.0.0.9</ip>"));
    }

    @Test
    public void emailShowsTheMailSettingsRefusesABadReceiverAndWritesANewOne() throws Exception {
        SettingsRun s = SettingsRun.start("email.user@example.com", "CFGMAIL01");
        // The mail settings include a send interval of 5 with supported values 1, 5 and 10, so the
        // interval test below has a list to pick from.
        StandInDeviceCgi.set(s.camera, "network.email", "<network><email><enable>true</enable><ssl>false</ssl>"
                + "<smtpserver>smtp.example.com</smtpserver><port>25</port><username>cam</username><password></password>"
                + "<sender>cam@example.com</sender><title>Alarm</title><receiver1>me@example.com</receiver1>"
                + "<captureinterval><value>5</value><supported>1,5,10</supported></captureinterval></email></network>");
        DeviceSetEmailActivity page = open(s, v -> v.binding.ovNetworkEmail, DeviceSetEmailActivity.class);
        assertTrue("no mail settings from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                "smtp.example.com".equals(page.binding.tvServer.getText().toString()), 10_000));
        assertEquals("me@example.com", page.binding.tvReceiver.getText().toString());
        assertEquals("25", page.binding.tvPort.getText().toString());

        PageInput.enter(page.binding.tvReceiver, "not-a-mailbox");
        // A receiver without a valid mailbox form is refused with a toast, and the field keeps the
        // camera's previous receiver.
        assertTrue(PageInput.toast(page.getString(R.string.taltalia_key_availablemailbox)));
        assertEquals("me@example.com", page.binding.tvReceiver.getText().toString());

        PageInput.enter(page.binding.tvReceiver, "you@example.com");
        PageInput.tap(page.binding.btSave);
        assertTrue("not written: " + StandInDeviceCgi.get(s.camera, "network.email"), AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "network.email").contains("you@example.com") && page.isFinishing(), 10_000));
    }

    @Test
    public void emailWritesTheChosenSendInterval() throws Exception {
        SettingsRun s = SettingsRun.start("emailinterval.user@example.com", "CFGMAIL02");
        StandInDeviceCgi.set(s.camera, "network.email", "<network><email><enable>true</enable><ssl>false</ssl>"
                + "<smtpserver>smtp.example.com</smtpserver><port>25</port><username>cam</username><password></password>"
                + "<sender>cam@example.com</sender><title>Alarm</title><receiver1>me@example.com</receiver1>"
                + "<captureinterval><value>5</value><supported>1,5,10</supported></captureinterval></email></network>");
        DeviceSetEmailActivity page = open(s, v -> v.binding.ovNetworkEmail, DeviceSetEmailActivity.class);
        assertTrue("no mail settings from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                "smtp.example.com".equals(page.binding.tvServer.getText().toString()), 10_000));
        assertEquals("5", page.binding.tvSendInterval.getText().toString());

        PageInput.tap(page.binding.tvSendInterval);
        // The interval choices appear in a popup window, so its list is found through the
        // application's latest popup rather than through the page.
        RecyclerView intervals = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv_list);
        intervals.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        intervals.layout(0, 0, 1080, 2400);
        // The position of "10" is looked up in the adapter's data, which comes from the supported
        // list "1,5,10", so the test does not depend on a fixed row order.
        int ten = ((BaseQuickAdapter<?, ?>) intervals.getAdapter()).getData().indexOf("10");
        intervals.findViewHolderForAdapterPosition(ten).itemView.performClick();
        // Running the main looper's queued work lets the popup's click handler update the page
        // before the text is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("10", page.binding.tvSendInterval.getText().toString());

        PageInput.tap(page.binding.btSave);
        // The chosen interval is written as the captureinterval value element, which changes from
        // 5 to 10.
        assertTrue("not written: " + StandInDeviceCgi.get(s.camera, "network.email"), AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "network.email").contains("<value>10</value>") && page.isFinishing(), 10_000));
    }

    @Test
    public void sipShowsTheAccountRefusesAHostNameAndWritesANewServer() throws Exception {
        SettingsRun s = speaker("sip.user@example.com", "CFGSIP01");
        // The SIP account is JSON, not XML. The server address is an IP address, so the page shows
        // it as it is.
        StandInDeviceCgi.set(s.camera, "network.sip", "{\"sip\":{\"enable\":1,\"DisplayName\":\"Door\","
                + "\"ServerSipAddress\":\"192.168.1.20\",\"ServerSipPort\":5060,\"SipUserName\":\"1001\","
                + "\"SipPassword\":\"pw1001\",\"TransProtocol\":0}}");
        DeviceSetSipActivity page = openSpeakerPage(s, v -> v.binding.ovNetworkSip, DeviceSetSipActivity.class);
        assertTrue("no SIP account from the speaker: " + s.camera.commands, AppRun.waitFor(() ->
                "192.168.1.20".equals(page.binding.tvServerHost.getText().toString()), 10_000));
        assertEquals("1001", page.binding.tvUserName.getText().toString());
        assertEquals("5060", page.binding.tvServerPort.getText().toString());

        // The host field accepts only an IP address; a host name is refused with the format-error
        // toast, and the old address stays in place.
        PageInput.enter(page.binding.llServerHost, "sip.example.com");
        assertTrue(PageInput.toast(page.getString(R.string.key_format_error)));
        assertEquals("192.168.1.20", page.binding.tvServerHost.getText().toString());

        PageInput.enter(page.binding.llServerHost, "192.168.1.30");
        PageInput.tap(page.binding.btSave);
        assertTrue("not written: " + StandInDeviceCgi.get(s.camera, "network.sip"), AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "network.sip").contains("192.168.1.30") && page.isFinishing(), 10_000));
    }

    @Test
    public void mqttShowsTheServerRefusesAnEmptyNameAndWritesANewPort() throws Exception {
        SettingsRun s = speaker("mqtt.user@example.com", "CFGMQTT01");
        // The MQTT settings are JSON holding a speaker name, a server IP and port, and a speaker
        // number of 101, which the page shows as text.
        StandInDeviceCgi.set(s.camera, "network.mqtt", "{\"mqtt\":{\"enable\":1,\"name\":\"Hall\","
                + "\"serverIP\":\"192.168.1.40\",\"serverPort\":1883,\"speaker_no\":101}}");
        DeviceSetMqttActivity page = openSpeakerPage(s, v -> v.binding.ovNetworkMqtt, DeviceSetMqttActivity.class);
        assertTrue("no MQTT server from the speaker: " + s.camera.commands, AppRun.waitFor(() ->
                "192.168.1.40".equals(page.binding.tvServerHost.getText().toString()), 10_000));
        assertEquals("Hall", page.binding.tvSpeakName.getText().toString());
        assertEquals("101", page.binding.tvSpeakNo.getText().toString());

        // An empty speaker name is refused with a toast, and the field keeps "Hall".
        PageInput.enter(page.binding.tvSpeakName, "");
        assertTrue(PageInput.toast(page.getString(R.string.key_speaker_name_cannot_empty)));
        assertEquals("Hall", page.binding.tvSpeakName.getText().toString());

        PageInput.enter(page.binding.tvServerPort, "8883");
        PageInput.tap(page.binding.btSave);
        // The port is written as a JSON number, so the check looks for the unquoted value 8883.
        assertTrue("not written: " + StandInDeviceCgi.get(s.camera, "network.mqtt"), AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "network.mqtt").contains("\"serverPort\":8883") && page.isFinishing(), 10_000));
    }
}
