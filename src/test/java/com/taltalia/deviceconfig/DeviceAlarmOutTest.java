package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.DeviceItemAlarmEventBinding;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmConfigVActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmEventAdapter;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmOut.DeviceAlarmOutVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Hub, alarm settings of a camera with the new alarm output (ability 131): the alarm output row
 * opens the camera's outputs (get.alarm.alarmout) and the output's switch is written to the camera
 * (set.alarm.alarmout.switch, with its port and delay).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAlarmOutTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void alarmOutputShowsTheCameraOutputAndSwitchesItOn() throws Exception {
        // SettingsRun.ability(131) is handed to start so the camera reports the new alarm output
        // from the outset.
        SettingsRun s = SettingsRun.start("alarmout.user@example.com", "CFGALOUT01", SettingsRun.ability(131));
        // One channel with one output, port 1, status off and delay 10, chosen from the listed
        // choices; the later checks compare against these values.
        StandInDeviceCgi.set(s.camera, "alarm.alarmout", "<channel><id>1</id><port>1</port><index>1</index><alarmout>"
                + "<name>Siren</name><status>off</status><delay>10</delay><delay_support>5s,10s,30s,1min</delay_support>"
                + "</alarmout></channel>");
        DeviceConfigVActivity hub = s.openHub();
        DeviceAlarmConfigVActivity alarm = SettingsRun.tap(hub, hub.binding.ovAlarmSettings, DeviceAlarmConfigVActivity.class);
        RecyclerView events = alarm.binding.rvList;
        String output = alarm.getString(R.string.K8973_AlarmOutput);
        // The adapter may be missing, or may not yet hold the output event, while the camera
        // replies, so both conditions are rechecked on each poll.
        assertTrue("no alarm output event: " + s.camera.commands, AppRun.waitFor(() -> events.getAdapter() != null
                && position(((DeviceAlarmEventAdapter) events.getAdapter()).getList(), output) >= 0, 10_000));
        // Looked up again after the wait, since the value the lambda found is not kept.
        int position = position(((DeviceAlarmEventAdapter) events.getAdapter()).getList(), output);
        // Binds the item binding to the laid-out row so the click goes to that row's own
        // ovAlarmEvent view.
        DeviceItemAlarmEventBinding.bind(DeviceAlarmDisarmPagesTest.row(events, position)).ovAlarmEvent.performClick();
        Intent intent = AppRun.nextStarted(alarm, DeviceAlarmOutVActivity.class, 2_000);
        assertNotNull("the alarm output screen was not opened", intent);
        DeviceAlarmOutVActivity out = AppRun.open(intent);

        RecyclerView outputs = out.findViewById(R.id.rv_list);
        // Exactly one row is expected, matching the single alarmout element seeded.
        assertTrue("no outputs from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                outputs.getAdapter() != null && outputs.getAdapter().getItemCount() == 1, 10_000));
        View row = DeviceAlarmDisarmPagesTest.row(outputs, 0);
        assertEquals("Siren", ((TextView) row.findViewById(R.id.tv_alarm_name)).getText().toString());
        // The stored delay 10 is shown as 10s, the same form delay_support uses.
        assertEquals("10s", ((TextView) row.findViewById(R.id.tv_alarm_Delay)).getText().toString());

        // The seeded output is off, so a tap on its state icon should send on; the toast shows the
        // camera accepted the change.
        row.findViewById(R.id.iv_state).performClick();
        String ok = out.getString(R.string.key_modify_success);
        assertTrue("not switched: " + ShadowToast.getTextOfLatestToast() + " " + s.camera.commands,
                AppRun.waitFor(() -> ok.equals(ShadowToast.getTextOfLatestToast()), 10_000));
        String kept = StandInDeviceCgi.get(s.camera, "alarm.alarmout.switch");
        // The assert message is the stored switch XML, so a wrong field shows up on failure.
        assertTrue(kept, kept.contains("<type>on</type>") && kept.contains("<port>1</port>") && kept.contains("<delay>10</delay>"));
    }

    /**
     * Returns the index of the first event whose name equals name, or -1 when there is none; a
     * null list also counts as not found.
     */
    private static int position(List<AlarmEvent> list, String name) {
        if (list == null) return -1;
        for (int i = 0; i < list.size(); i++) if (name.equals(list.get(i).getEventName())) return i;
        return -1;
    }
}
