package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.DeviceItemAlarmEventBinding;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmConfigVActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmEventAdapter;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Hub, alarm settings, an event's detail: the video loss row opens the detail screen at its index,
 * which shows the camera's video loss switch (get.alarm.videolost).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAlarmDetailTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void videoLossRowOpensTheDetailThatTheCameraFills() throws Exception {
        SettingsRun s = SettingsRun.start("alarmdetail.user@example.com", "CFGALDET01");
        StandInDeviceCgi.set(s.camera, "alarm.videolost", "<channel><id>1</id><videolost><enabled>true</enabled></videolost></channel>");
        DeviceConfigVActivity hub = s.openHub();
        DeviceAlarmConfigVActivity alarm = SettingsRun.tap(hub, hub.binding.ovAlarmSettings, DeviceAlarmConfigVActivity.class);

        RecyclerView events = alarm.binding.rvList;
        assertTrue("no alarm events from the camera: " + s.camera.commands,
                AppRun.waitFor(() -> events.getAdapter() != null && events.getAdapter().getItemCount() >= 2, 10_000));
        List<AlarmEvent> list = ((DeviceAlarmEventAdapter) events.getAdapter()).getList();
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (alarm.getString(R.string.taltalia_key_videoloss).equals(list.get(i).getEventName())) position = i;
        }
        assertTrue("no video loss event: " + list.size(), position >= 0);
        events.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        events.layout(0, 0, 1080, 2400);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        events.scrollToPosition(position);
        events.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        events.layout(0, 0, 1080, 2400);
        RecyclerView.ViewHolder row = events.findViewHolderForAdapterPosition(position);
        assertNotNull("no row for video loss: children " + events.getChildCount() + " lm " + events.getLayoutManager(), row);
        DeviceItemAlarmEventBinding.bind(row.itemView).ovAlarmEvent.performClick();

        Intent intent = AppRun.nextStarted(alarm, DeviceAlarmConfigDetailVActivity.class, 2_000);
        assertNotNull("the detail screen was not opened", intent);
        assertEquals(1, intent.getIntExtra("intent_position_type", -1));
        DeviceAlarmConfigDetailVActivity detail = AppRun.open(intent);
        assertTrue("video loss not shown on: " + s.camera.commands,
                AppRun.waitFor(() -> Boolean.TRUE.equals(detail.binding.ovAlarmEnable.getSwitchStatus()), 10_000));
        assertTrue(s.camera.commands.contains("get.alarm.videolost"));
    }
}
