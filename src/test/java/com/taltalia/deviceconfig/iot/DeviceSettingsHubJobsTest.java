package com.taltalia.deviceconfig.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.ui.view.DeviceAdvanceConfigActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceConfigActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceDetailActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceNightVisionActivity;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.standin.StandInCgi;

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
        assertEquals("StandIn-IOT", ((MyOptionView) detail.findViewById(R.id.ov_device_model)).getSubName());
    }

    @Test
    public void nightVisionModeIsReadFromTheDeviceAndChanged() throws Exception {
        IotRun iot = IotRun.start();
        StandInCgi.set(iot.device, "nightvision.config", "{\"mode\":\"ir\"}");
        DeviceConfigActivity settings = iot.openSettings();
        assertTrue("the night vision row is hidden", AppRun.waitFor(
                () -> settings.findViewById(R.id.ov_night_vision).getVisibility() == View.VISIBLE, 10_000));
        DeviceNightVisionActivity night = IotRun.click(settings, R.id.ov_night_vision, DeviceNightVisionActivity.class);
        assertTrue("no mode shown: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> checked(night.findViewById(R.id.ov_ir_mode)), 10_000));
        // The current mode is not sent again; another one is.
        night.findViewById(R.id.ov_ir_mode).performClick();
        night.findViewById(R.id.ov_led_mode).performClick();
        assertTrue(AppRun.waitFor(() -> StandInCgi.get(iot.device, "nightvision.config").contains("\"mode\":\"led\""), 10_000));
        assertTrue(AppRun.waitFor(() -> checked(night.findViewById(R.id.ov_led_mode)), 5_000));
        assertFalse(checked(night.findViewById(R.id.ov_ir_mode)));
    }

    /** Whether the option row shows the ticked box. */
    static boolean checked(View view) {
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.btn_checkbox_pre;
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
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue("time not synced: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> StandInCgi.get(iot.device, "debug.synctime") != null, 10_000));
    }
}
