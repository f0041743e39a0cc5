/*
 * Checks one path through alarm settings. The camera's video loss is enabled, and
 * AlarmSettingDetailPagesTest.openDetail opens the detail screen for the video loss label at index
 * 1. The test then waits for the screen's enable switch to read on and confirms the screen asked
 * the camera with get.alarm.videolost.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertTrue;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Hub, alarm settings, an event's detail: the video loss row opens the detail screen at its index,
 * which shows the camera's video loss switch (get.alarm.videolost).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAlarmDetailTest {

    @After
    public void removeCamera() {
        // Clears the cameras that SettingsRun.start registered.
        SettingsRun.removeCameras();
    }

    @Test
    public void videoLossRowOpensTheDetailThatTheCameraFills() throws Exception {
        SettingsRun s = SettingsRun.start("alarmdetail.user@example.com", "CFGALDET01");
        StandInDeviceCgi.set(s.camera, "alarm.videolost", "<channel><id>1</id><videolost><enabled>true</enabled></videolost></channel>");
        DeviceAlarmConfigDetailVActivity detail = AlarmSettingDetailPagesTest.openDetail(s, R.string.taltalia_key_videoloss, 1);
        // Boolean.TRUE.equals treats a null status as not on, so the wait keeps polling.
        assertTrue("video loss not shown on: " + s.camera.commands,
                AppRun.waitFor(() -> Boolean.TRUE.equals(detail.binding.ovAlarmEnable.getSwitchStatus()), 10_000));
        assertTrue(s.camera.commands.contains("get.alarm.videolost"));
    }
}
