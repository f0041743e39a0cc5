package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.databinding.DeviceItemAlarmEventBinding;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmConfigVActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Hub, alarm settings, the motion detection row (the list's first): its detail reads the camera's
 * smart plan (get.smart.plan), then shows its motion detection (get.alarm.motiondetection) and its switch turns it off on the camera
 * (set.alarm.motiondetection).
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingMotionDetailTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void motionDetectionDetailShowsTheCameraSwitchAndTurnsItOff() throws Exception {
        SettingsRun s = SettingsRun.start("mddetail.user@example.com", "CFGMDDET01");
        StandInDeviceCgi.set(s.camera, "smart.plan", "<channel><id>1</id><smartplan><Perimeter_Protection>"
                + "<md><enable>1</enable><support>1</support></md></Perimeter_Protection></smartplan></channel>");
        StandInDeviceCgi.set(s.camera, "alarm.motiondetection", "<channel><id>1</id><motiondetection>"
                + "<enabled>true</enabled><sensitivity>3</sensitivity><pedsenable>0</pedsenable></motiondetection></channel>");
        DeviceConfigVActivity hub = s.openHub();
        DeviceAlarmConfigVActivity alarm = SettingsRun.tap(hub, hub.binding.ovAlarmSettings, DeviceAlarmConfigVActivity.class);
        RecyclerView events = alarm.binding.rvList;
        assertTrue("no alarm events from the camera: " + s.camera.commands,
                AppRun.waitFor(() -> events.getAdapter() != null && events.getAdapter().getItemCount() >= 2, 10_000));
        events.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        events.layout(0, 0, 1080, 2400);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder row = events.findViewHolderForAdapterPosition(0);
        assertNotNull("no first row", row);
        DeviceItemAlarmEventBinding.bind(row.itemView).ovAlarmEvent.performClick();

        Intent intent = AppRun.nextStarted(alarm, DeviceAlarmConfigDetailVActivity.class, 2_000);
        assertNotNull("the detail screen was not opened", intent);
        assertEquals(0, intent.getIntExtra("intent_position_type", -1));
        DeviceAlarmConfigDetailVActivity detail = AppRun.open(intent);
        assertTrue("motion detection not shown: " + s.camera.commands, AppRun.waitFor(() ->
                Boolean.TRUE.equals(detail.binding.ovAlarmEnable.getSwitchStatus()), 10_000));
        assertEquals(2, detail.binding.seekSensitivity.getProgress());

        PageInput.tap(detail.binding.ovAlarmEnable);
        assertTrue("not written: " + StandInDeviceCgi.get(s.camera, "alarm.motiondetection"), AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "alarm.motiondetection").contains("<enabled>false</enabled>"), 10_000));
        assertTrue(s.camera.commands.contains("set.alarm.motiondetection"));
    }
}
