package com.taltalia.deviceconfig.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.ui.view.DeviceAdvanceConfigActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceConfigActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceConfigWifiActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceDetailActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceEventTypeActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceThirdAppPushActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceNightVisionActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceSoundAndLightControlActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceSoundSwitchModeActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceVideoProgramActivity;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.standin.StandInDeviceCgi;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The IoT camera's settings hub, opened from the device list's settings entry, and the screens it
 * opens directly: device details, night vision and the advanced settings.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsHubJobsTest {

    @Test
    public void detailShowsWhatTheDeviceReports() throws Exception {
        IotRun iot = IotRun.start();
        DeviceConfigActivity settings = iot.openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ov_detail).getVisibility());
        DeviceDetailActivity detail = IotRun.click(settings, R.id.ov_detail, DeviceDetailActivity.class);
        MyOptionView version = detail.findViewById(R.id.ov_version);
        assertTrue("no details: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> "V2.1.0".equals(version.getSubName()), 10_000));
        // The detail rows are expected to show the device's model and version in their subtitles.
        assertEquals("StandIn-IOT", ((MyOptionView) detail.findViewById(R.id.ov_device_model)).getSubName());
    }

    @Test
    public void nightVisionModeIsReadFromTheDeviceAndChanged() throws Exception {
        IotRun iot = IotRun.start();
        // Seeds infrared as the current night vision mode.
        StandInDeviceCgi.set(iot.device, "nightvision.config", "{\"mode\":\"ir\"}");
        DeviceConfigActivity settings = iot.openSettings();
        assertTrue("the night vision row is hidden", AppRun.waitFor(
                () -> settings.findViewById(R.id.ov_night_vision).getVisibility() == View.VISIBLE, 10_000));
        DeviceNightVisionActivity night = IotRun.click(settings, R.id.ov_night_vision, DeviceNightVisionActivity.class);
        assertTrue("no mode shown: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> checked(night.findViewById(R.id.ov_ir_mode)), 10_000));
        // The current mode is not sent again; another one is.
        night.findViewById(R.id.ov_ir_mode).performClick();
        // Only the click on led changes the stored config. The wait below fails if the earlier
        // click on the current ir mode had left something else stored.
        night.findViewById(R.id.ov_led_mode).performClick();
        assertTrue(AppRun.waitFor(() -> StandInDeviceCgi.get(iot.device, "nightvision.config").contains("\"mode\":\"led\""), 10_000));
        // The tick moves only after the write. Then led is ticked and ir is not.
        assertTrue(AppRun.waitFor(() -> checked(night.findViewById(R.id.ov_led_mode)), 5_000));
        assertFalse(checked(night.findViewById(R.id.ov_ir_mode)));
    }

    @Test
    public void wifiListComesFromTheDeviceAndTheChosenNetworkIsWritten() throws Exception {
        IotRun iot = IotRun.start();
        DeviceAdvanceConfigActivity advance = IotRun.click(iot.openSettings(), R.id.ov_advance_setting, DeviceAdvanceConfigActivity.class);
        assertTrue("the Wi-Fi row is hidden", AppRun.waitFor(
                () -> advance.findViewById(R.id.ov_wifi_config).getVisibility() == View.VISIBLE, 5_000));
        DeviceConfigWifiActivity wifi = IotRun.click(advance, R.id.ov_wifi_config, DeviceConfigWifiActivity.class);
        TextView current = wifi.findViewById(R.id.tv_current);
        assertTrue("no Wi-Fi shown: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> "HomeNet".equals(current.getText().toString()), 10_000));
        RecyclerView list = wifi.findViewById(R.id.rv_list);
        // The device is expected to list exactly one network.
        assertEquals(1, list.getAdapter().getItemCount());
        View garage = IotRun.row(list, 0);
        // The row is clicked directly or, if it has no listener, through its first clickable
        // child. Either way the password dialog opens.
        assertTrue(garage.performClick() || DeviceControlJobsTest.clickFirst(garage));

        // A password under eight characters is refused; a long enough one goes to the device.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.my_dialog_edit)).setText("short");
        // "short" has 5 characters, under the 8 required, so it is refused with a toast and
        // "wifi.info" stays null.
        dialog.findViewById(R.id.yes).performClick();
        assertEquals(wifi.getString(R.string.key_password_too_short_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(StandInDeviceCgi.get(iot.device, "wifi.info") == null);
        ((EditText) dialog.findViewById(R.id.my_dialog_edit)).setText("garage-2026");
        Thread.sleep(600);
        dialog.findViewById(R.id.yes).performClick();
        // The screen finishing marks a successful write. The toast goes into the message
        // otherwise.
        assertTrue("not set: " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(wifi::isFinishing, 10_000));
        String kept = StandInDeviceCgi.get(iot.device, "wifi.info");
        // The network name and password travel Base64-encoded.
        assertTrue(kept, kept.contains("<ssid>" + base64("Garage") + "</ssid>") && kept.contains("<psk>" + base64("garage-2026") + "</psk>"));
    }

    @Test
    public void soundAndLightLinkageIsReadAndTheSirenAndLightModeWritten() throws Exception {
        IotRun iot = IotRun.start();
        // Siren linkage is off (CtrlState 0) and the warning light is on (CtrlState 1) with mode
        // Slow, one of four supported modes.
        StandInDeviceCgi.set(iot.device, "soundandlight.state", "<channel><id>1</id><AlarmLinkageSiren><CtrlState>0</CtrlState></AlarmLinkageSiren>"
                + "<WarningLightLinkState><CtrlState>1</CtrlState><LightMode><SelectMode>Slow</SelectMode><SupportMode>Solid,Fast,Medium,Slow</SupportMode></LightMode>"
                + "</WarningLightLinkState></channel>");
        DeviceConfigActivity settings = iot.openSettings();
        assertEquals("the sound and light row is hidden", View.VISIBLE, settings.findViewById(R.id.ov_sound_light).getVisibility());
        DeviceSoundAndLightControlActivity control = IotRun.click(settings, R.id.ov_sound_light, DeviceSoundAndLightControlActivity.class);
        MyOptionView mode = control.findViewById(R.id.ov_warning_mode);
        assertTrue("nothing shown: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> control.getString(R.string.K9625_WarningLight_Slow).equals(mode.getNameEnd()), 10_000));
        MyOptionView siren = control.findViewById(R.id.ov_alarm_linkage_switch);
        assertFalse(siren.getSwitchStatus());
        assertTrue(((MyOptionView) control.findViewById(R.id.ov_warning_light_switch)).getSwitchStatus());

        // The siren joins the alarm.
        DeviceControlJobsTest.clickFirst(siren);
        // The siren switch is written as CtrlState 1 under AlarmLinkageSiren.
        assertTrue(AppRun.waitFor(() -> StandInDeviceCgi.get(iot.device, "soundandlight.state")
                .contains("<AlarmLinkageSiren><CtrlState>1</CtrlState>"), 10_000));

        // The light's mode screen gets the settings from this one and writes the new mode.
        Thread.sleep(600);
        // The mode row opens the mode screen through an intent, which is caught and built by hand
        // below.
        DeviceControlJobsTest.clickFirst(mode);
        Intent next = AppRun.nextStarted(control, DeviceSoundSwitchModeActivity.class, 2_000);
        assertNotNull(next);
        DeviceSoundSwitchModeActivity modes = AppRun.open(next);
        DeviceControlJobsTest.clickFirst(modes.findViewById(R.id.ov_fast_mode));
        // Picking fast is stored as SelectMode Fast, and the mode screen then finishes.
        assertTrue(AppRun.waitFor(() -> StandInDeviceCgi.get(iot.device, "soundandlight.state").contains("<SelectMode>Fast</SelectMode>"), 10_000));
        assertTrue(AppRun.waitFor(modes::isFinishing, 5_000));
        String kept = StandInDeviceCgi.get(iot.device, "soundandlight.state");
        // The siren change and the supported mode list are both still present, so writing the mode
        // kept the rest of the state.
        assertTrue(kept, kept.contains("<AlarmLinkageSiren><CtrlState>1</CtrlState>") && kept.contains("<SupportMode>Solid,Fast,Medium,Slow</SupportMode>"));
    }

    @Test
    public void videoProgramIsReadFromTheDeviceAndAlarmRecordingWritten() throws Exception {
        IotRun iot = IotRun.start();
        DeviceConfigActivity settings = iot.openSettings();
        assertTrue("the video program row is hidden", AppRun.waitFor(
                () -> settings.findViewById(R.id.ov_video_program).getVisibility() == View.VISIBLE, 10_000));
        DeviceVideoProgramActivity program = IotRun.click(settings, R.id.ov_video_program, DeviceVideoProgramActivity.class);
        // The recording program is expected to start on all day.
        assertTrue("no program shown: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> checked(program.findViewById(R.id.ov_all_day)), 10_000));
        // Picking alarm recording saves and closes the screen.
        program.findViewById(R.id.ov_alarm).performClick();
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(program::isFinishing, 10_000));
        String kept = StandInDeviceCgi.get(iot.device, "record.config");
        // Alarm recording is stored as schedule control with the event types md and alarm.
        assertTrue(kept, kept.contains("<recordcontrol>schedule</recordcontrol>") && kept.contains("<type>md,alarm</type>"));

        // Opened again, the screen shows what the device now holds.
        Thread.sleep(600);
        // Opening the screen again reads the device afresh, so alarm is ticked and all day is not.
        DeviceVideoProgramActivity again = IotRun.click(settings, R.id.ov_video_program, DeviceVideoProgramActivity.class);
        assertTrue(AppRun.waitFor(() -> checked(again.findViewById(R.id.ov_alarm)), 10_000));
        assertFalse(checked(again.findViewById(R.id.ov_all_day)));
    }

    @Test
    public void thirdPartyPushIsReadAndItsEventTypesWritten() throws Exception {
        IotRun iot = IotRun.start();
        // Push is enabled for event type 2 only, while the device supports types 2 and 23.
        StandInDeviceCgi.set(iot.device, "thirdpartypush.info", "{\"account\":\"ops@example.com\",\"pushenable\":1,"
                + "\"eventtype\":[2],\"supporteventtype\":[2,23],\"thirdpartytype\":1,\"schedule\":[]}");
        DeviceConfigActivity settings = iot.openSettings();
        assertEquals("the push row is hidden", View.VISIBLE, settings.findViewById(R.id.ov_third_push_setting).getVisibility());
        DeviceThirdAppPushActivity push = IotRun.click(settings, R.id.ov_third_push_setting, DeviceThirdAppPushActivity.class);
        MyOptionView pushSwitch = push.findViewById(R.id.ov_push_switch);
        assertTrue("nothing shown: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> Boolean.TRUE.equals(pushSwitch.getSwitchStatus()), 10_000));

        // The event types screen lists what the device supports; ticking the second one sends it.
        DeviceEventTypeActivity types = IotRun.click(push, R.id.ov_push_event_type, DeviceEventTypeActivity.class);
        RecyclerView rows = types.findViewById(R.id.rv_event_list);
        // One row is listed for each supported type, so there are two.
        assertEquals(2, rows.getAdapter().getItemCount());
        // Ticking the second row adds type 23, and the list is written as [2,23].
        assertTrue(DeviceControlJobsTest.clickFirst(IotRun.row(rows, 1)));
        assertTrue(AppRun.waitFor(() -> StandInDeviceCgi.get(iot.device, "thirdpartypush.info").contains("\"eventtype\":[2,23]"), 10_000));

        // The switch turns the push off on the device.
        Thread.sleep(600);
        // The push switch, on since loading, turns push off, which is stored as pushenable 0.
        pushSwitch.performClick();
        assertTrue(AppRun.waitFor(() -> StandInDeviceCgi.get(iot.device, "thirdpartypush.info").contains("\"pushenable\":0"), 10_000));
    }

    @Test
    public void eventTypesOpenedWithoutNetworkSaySoAndListNothing() throws Exception {
        IotRun iot = IotRun.start();
        StandInDeviceCgi.set(iot.device, "thirdpartypush.info", "{\"account\":\"ops@example.com\",\"pushenable\":1,"
                + "\"eventtype\":[2],\"supporteventtype\":[2,23],\"thirdpartytype\":1,\"schedule\":[]}");
        DeviceThirdAppPushActivity push = IotRun.click(iot.openSettings(), R.id.ov_third_push_setting, DeviceThirdAppPushActivity.class);
        MyOptionView pushSwitch = push.findViewById(R.id.ov_push_switch);
        assertTrue(AppRun.waitFor(() -> Boolean.TRUE.equals(pushSwitch.getSwitchStatus()), 10_000));

        // The phone loses its network before the event types screen opens.
        ConnectivityManager cm = (ConnectivityManager) push.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the phone looks offline to the event types screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        DeviceEventTypeActivity types = IotRun.click(push, R.id.ov_push_event_type, DeviceEventTypeActivity.class);
        // Offline, the screen shows the network toast and asks the device for nothing, leaving the
        // list empty.
        assertEquals(types.getString(R.string.key_network_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) types.findViewById(R.id.rv_event_list)).getAdapter().getItemCount());
    }

    private static String base64(String text) {
        // Encodes the UTF-8 bytes with the standard Base64 alphabet and padding, the form expected
        // in the ssid and psk tags.
        return java.util.Base64.getEncoder().encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Whether the option row shows the ticked box. */
    static boolean checked(View view) {
        // An ImageView counts as ticked only if it has a drawable created from btn_checkbox_pre. A
        // null drawable counts as unticked.
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.btn_checkbox_pre;
        // Groups are searched depth-first and the first ticked descendant ends the search. A tree
        // with no ticked image returns false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (checked(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Test
    public void advancedSettingsSyncTheDeviceTime() throws Exception {
        IotRun iot = IotRun.start();
        DeviceConfigActivity settings = iot.openSettings();
        DeviceAdvanceConfigActivity advance = IotRun.click(settings, R.id.ov_advance_setting, DeviceAdvanceConfigActivity.class);
        assertTrue(AppRun.waitFor(() -> advance.findViewById(R.id.bt_time_sync).getVisibility() == View.VISIBLE, 5_000));
        advance.findViewById(R.id.bt_time_sync).performClick();
        // Accepts the confirmation dialog that the sync button opens. Any stored value under
        // "debug.synctime" then counts as a sync.
        IotRun.confirm();
        assertTrue("time not synced: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> StandInDeviceCgi.get(iot.device, "debug.synctime") != null, 10_000));
    }
}
