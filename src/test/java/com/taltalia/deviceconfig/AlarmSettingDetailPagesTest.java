/*
 * Drives the alarm settings' detail page end to end under Robolectric. Each test seeds the
 * camera's stored replies with StandInDeviceCgi.set, opens the detail through openDetail, acts on
 * the page, and then waits on what the camera has stored or on the command names it recorded.
 * openDetail is the shared path: hub, alarm settings list, the event's row, and the detail intent,
 * whose position extra is checked before the page is created from it. Stored values are read back
 * as raw XML text, so assertions match substrings such as the enabled element.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.DeviceItemAlarmEventBinding;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmConfigVActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmEventAdapter;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.DeviceAlarmGuardPlanVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Hub, alarm settings, an event's detail: the motion detection row (the list's first) asks the
 * camera's smart plan (get.smart.plan; this camera has none), then shows its motion detection
 * (get.alarm.motiondetection), and its switch turns it off on the camera (set.alarm.motiondetection);
 * turning it on while the camera's pedestrian detection excludes it asks first, then writes it; the
 * video loss detail's alarm plan shows the camera's week (get.alarm.videolost.schedule) and its
 * reset makes every day whole on the camera (set.alarm.videolost.schedule).
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingDetailPagesTest {

    /**
     * Runs after each test, a failed one included, so the cameras one test added do not reach the
     * next.
     */
    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    /** The alarm settings' row of this event opens its detail at this index. */
    static DeviceAlarmConfigDetailVActivity openDetail(SettingsRun s, int name, int index) throws Exception {
        DeviceConfigVActivity hub = s.openHub();
        DeviceAlarmConfigVActivity alarm = SettingsRun.tap(hub, hub.binding.ovAlarmSettings, DeviceAlarmConfigVActivity.class);
        RecyclerView events = alarm.binding.rvList;
        // The event list fills asynchronously from the camera's reply. At least two events are
        // waited for before searching, and the recorded commands go into the failure message.
        assertTrue("no alarm events from the camera: " + s.camera.commands,
                AppRun.waitFor(() -> events.getAdapter() != null && events.getAdapter().getItemCount() >= 2, 10_000));
        List<AlarmEvent> list = ((DeviceAlarmEventAdapter) events.getAdapter()).getList();
        int position = -1;
        // Each row's event name is compared with the resource text. A later match overwrites an
        // earlier one, so with duplicate names the last row is used; no match leaves -1, which the
        // next assert rejects.
        for (int i = 0; i < list.size(); i++) {
            if (alarm.getString(name).equals(list.get(i).getEventName())) position = i;
        }
        assertTrue("no such event: " + list.size(), position >= 0);
        // Binds the found row's view to its item binding and clicks its event view, which starts
        // the detail screen.
        DeviceItemAlarmEventBinding.bind(DeviceAlarmDisarmPagesTest.row(events, position)).ovAlarmEvent.performClick();
        // The started intent is captured instead of launched, so its extras can be checked; a null
        // result within 2 000 ms means nothing was started.
        Intent intent = AppRun.nextStarted(alarm, DeviceAlarmConfigDetailVActivity.class, 2_000);
        assertNotNull("the detail screen was not opened", intent);
        // The default -1 makes a missing extra fail the comparison. Motion detection expects 0 and
        // video loss 1.
        assertEquals(index, intent.getIntExtra("intent_position_type", -1));
        // Only now is the detail activity created, from the intent that was just checked.
        return AppRun.open(intent);
    }

    @Test
    public void motionDetectionDetailShowsTheCameraSwitchAndTurnsItOff() throws Exception {
        SettingsRun s = SettingsRun.start("mddetail.user@example.com", "CFGMDDET01");
        // This reply sets pedsenable to 0, so turning motion detection off meets no pedestrian
        // conflict.
        StandInDeviceCgi.set(s.camera, "alarm.motiondetection", "<channel><id>1</id><motiondetection>"
                + "<enabled>true</enabled><sensitivity>3</sensitivity><pedsenable>0</pedsenable></motiondetection></channel>");
        DeviceAlarmConfigDetailVActivity detail = openDetail(s, R.string.key_motion_detection, 0);
        assertTrue("motion detection not shown: " + s.camera.commands, AppRun.waitFor(() ->
                Boolean.TRUE.equals(detail.binding.ovAlarmEnable.getSwitchStatus()), 10_000));
        // The camera's sensitivity 3 shows as seek bar progress 2, one lower; the mutex test
        // relies on the same mapping.
        assertEquals(2, detail.binding.seekSensitivity.getProgress());

        // One tap flips the switch from on to off with no confirmation, and the write is detected
        // by the stored XML changing.
        PageInput.tap(detail.binding.ovAlarmEnable);
        assertTrue("not written: " + StandInDeviceCgi.get(s.camera, "alarm.motiondetection"), AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "alarm.motiondetection").contains("<enabled>false</enabled>"), 10_000));
        // Checked only after the stored value changed.
        assertTrue(s.camera.commands.contains("set.alarm.motiondetection"));
    }

    @Test
    public void motionDetectionOfACameraWithoutPedestrianDetectionIsShownAndTurnedOff() throws Exception {
        SettingsRun s = SettingsRun.start("mdnopeds.user@example.com", "CFGMDNOP01");
        // This reply has no pedsenable element at all, and the page must still show the switch and
        // write it.
        StandInDeviceCgi.set(s.camera, "alarm.motiondetection", "<channel><id>1</id><motiondetection>"
                + "<enabled>true</enabled><sensitivity>3</sensitivity></motiondetection></channel>");
        DeviceAlarmConfigDetailVActivity detail = openDetail(s, R.string.key_motion_detection, 0);
        assertTrue("motion detection not shown: " + s.camera.commands, AppRun.waitFor(() ->
                Boolean.TRUE.equals(detail.binding.ovAlarmEnable.getSwitchStatus()), 10_000));

        PageInput.tap(detail.binding.ovAlarmEnable);
        assertTrue("not written: " + StandInDeviceCgi.get(s.camera, "alarm.motiondetection"), AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "alarm.motiondetection").contains("<enabled>false</enabled>"), 10_000));
    }

    @Test
    public void turningMotionDetectionOnBesidePedestrianDetectionAsksFirst() throws Exception {
        SettingsRun s = SettingsRun.start("mdmutex.user@example.com", "CFGMDMUT01");
        // The smart plan enables md, and the motion detection reply marks pedestrian detection on
        // with supportmutex 1. Together these are the setup under which the tap below asks for
        // confirmation.
        StandInDeviceCgi.set(s.camera, "smart.plan", "<channel><id>1</id><smartplan><Perimeter_Protection>"
                + "<md><enable>1</enable><support>1</support></md></Perimeter_Protection></smartplan></channel>");
        StandInDeviceCgi.set(s.camera, "alarm.motiondetection", "<channel><id>1</id><motiondetection><enabled>false</enabled>"
                + "<sensitivity>3</sensitivity><pedsenable>1</pedsenable><supportmutex>1</supportmutex></motiondetection></channel>");
        DeviceAlarmConfigDetailVActivity detail = openDetail(s, R.string.key_motion_detection, 0);
        // Three conditions together show the read was applied: the get command is recorded, the
        // switch is off, and sensitivity 3 shows as progress 2.
        assertTrue("motion detection not read: " + s.camera.commands, AppRun.waitFor(() ->
                s.camera.commands.contains("get.alarm.motiondetection")
                        && Boolean.FALSE.equals(detail.binding.ovAlarmEnable.getSwitchStatus())
                        && detail.binding.seekSensitivity.getProgress() == 2, 10_000));

        PageInput.tap(detail.binding.ovAlarmEnable);
        // Right after the tap the switch is still off, because the page waits for the dialog's
        // answer.
        assertEquals(Boolean.FALSE, detail.binding.ovAlarmEnable.getSwitchStatus());
        // Confirms the dialog; only after this does the switch read on and the write follow.
        PageInput.yes();
        assertEquals(Boolean.TRUE, detail.binding.ovAlarmEnable.getSwitchStatus());
        assertTrue("not written: " + StandInDeviceCgi.get(s.camera, "alarm.motiondetection"), AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "alarm.motiondetection").contains("<enabled>true</enabled>"), 10_000));
    }

    @Test
    public void videoLossAlarmPlanIsResetToWholeDaysOnTheCamera() throws Exception {
        SettingsRun s = SettingsRun.start("lossplan.user@example.com", "CFGLOSSPL1");
        StandInDeviceCgi.set(s.camera, "alarm.videolost", "<channel><id>1</id><videolost><enabled>true</enabled></videolost></channel>");
        // The helper's week holds 08:00-18:00 periods, which the check at the end relies on.
        String week = DeviceGuardPlanTest.weekOfEightToSix();
        StandInDeviceCgi.set(s.camera, "alarm.videolost.schedule", "<channel><id>1</id><videolost><schedule>" + week
                + "</schedule></videolost></channel>");
        // Video loss is expected to open at detail index 1.
        DeviceAlarmConfigDetailVActivity detail = openDetail(s, R.string.taltalia_key_videoloss, 1);
        assertTrue("video loss not shown: " + s.camera.commands, AppRun.waitFor(() ->
                Boolean.TRUE.equals(detail.binding.ovAlarmEnable.getSwitchStatus()), 10_000));
        DeviceAlarmGuardPlanVActivity plan = SettingsRun.tap(detail, detail.binding.ovAlarmPlan, DeviceAlarmGuardPlanVActivity.class);
        RecyclerView days = plan.findViewById(R.id.rv_main);
        // Seven rows, one per day, show the schedule was read.
        assertTrue("no schedule from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                days.getAdapter() != null && days.getAdapter().getItemCount() == 7, 10_000));

        // Reset comes before save, so the week that is sent is the reset one.
        plan.findViewById(R.id.bt_reset).performClick();
        plan.findViewById(R.id.bt_save).performClick();
        // Each day's first period now spans the whole day: no 08:00-18:00 period is left. (The camera
        // records a command before it stores what the command sets: the stored schedule is waited for.)
        assertTrue("not saved: " + s.camera.commands, AppRun.waitFor(() -> {
            // The stored schedule is raw XML. If neither time appears anywhere, no day keeps its
            // eight-to-six period.
            String kept = StandInDeviceCgi.get(s.camera, "alarm.videolost.schedule");
            return !kept.contains("08:00:00") && !kept.contains("18:00:00");
        }, 10_000));
        // Checked after the stored schedule changed.
        assertTrue(s.camera.commands.contains("set.alarm.videolost.schedule"));
    }
}
