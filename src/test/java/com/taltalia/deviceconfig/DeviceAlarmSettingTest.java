/*
 * Checks that the alarm settings page lists the camera's alarm events. A settings run starts with
 * a user and a camera, opens the settings hub and taps its alarm settings row to reach the alarm
 * page; the test then waits for the event list to fill and checks that the camera's command log
 * holds the ability query.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmConfigVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Hub, alarm settings: the list shows the alarm events the camera reports in its abilities
 * (g.sys.ability: motion detection and video loss).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAlarmSettingTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void alarmSettingsListTheCameraEvents() throws Exception {
        SettingsRun s = SettingsRun.start("alarm.user@example.com", "CFGALARM01");
        DeviceConfigVActivity hub = s.openHub();
        DeviceAlarmConfigVActivity alarm = SettingsRun.tap(hub, hub.binding.ovAlarmSettings, DeviceAlarmConfigVActivity.class);

        RecyclerView events = alarm.binding.rvList;
        // The adapter may still be null until the page has the camera's answer, so it is checked
        // before counting; the wait gives up after 10 seconds.
        assertTrue("no alarm events from the camera: " + s.camera.commands,
                AppRun.waitFor(() -> events.getAdapter() != null && events.getAdapter().getItemCount() >= 2, 10_000));
        assertTrue(s.camera.commands.contains("g.sys.ability"));
    }
}
