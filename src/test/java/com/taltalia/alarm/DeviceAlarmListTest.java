package com.taltalia.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmDeviceMsgInfoFragment;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmMsgEventInfoFragment;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.manager.DeviceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

/**
 * The per-device alarm list: on the messages page in device mode (one row a device), tapping a
 * device's row opens that device's alarms in the main content (through the injected main service),
 * and it lists only that device's alarms.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAlarmListTest {

    private static final String OTHER = "ALCAM0002";

    @After
    public void forgetTheCameras() {
        DeviceManager.deleteDevice(AlarmJobsTest.CAMERA);
        DeviceManager.deleteDevice(OTHER);
    }

    @Test
    public void aDeviceRowOpensThatDevicesAlarms() throws Exception {
        AppRun run = AlarmJobsTest.signedInWithACamera("alarm-device@example.com");
        run.server.bindDevice("alarm-device@example.com", OTHER, "Porch", 1);
        AlarmJobsTest.knownCamera(OTHER, "Porch");
        String today = LocalDate.now().toString();
        run.server.reportAlarm(AlarmJobsTest.CAMERA, 2, 0, today + " 06:00:00", "");
        run.server.reportAlarm(OTHER, 2, 0, today + " 06:05:00", "");
        run.server.reportAlarm(AlarmJobsTest.CAMERA, 3, 0, today + " 06:10:00", "");

        RecyclerView alarms = openCamerasAlarms(run, 3).requireView().findViewById(R.id.lv_alarm_list);
        assertTrue("the device's alarms are not listed: " + AlarmJobsTest.rows(alarms).size(),
                AppRun.waitFor(() -> AlarmJobsTest.rows(alarms).size() == 2, 15_000));
        List<AlarmInfo> shown = AlarmJobsTest.rows(alarms);
        assertEquals(AlarmJobsTest.CAMERA, shown.get(0).getDevId());
        assertEquals(AlarmJobsTest.CAMERA, shown.get(1).getDevId());
        assertEquals(today + " 06:10:00", shown.get(0).getTime());
    }

    @Test
    public void aDevicesAlarmsPageAndRefreshWithItsOwnAlarmsOnly() throws Exception {
        AppRun run = AlarmJobsTest.signedInWithACamera("alarm-device-pages@example.com");
        run.server.bindDevice("alarm-device-pages@example.com", OTHER, "Porch", 1);
        AlarmJobsTest.knownCamera(OTHER, "Porch");
        String today = LocalDate.now().toString();
        for (int i = 0; i < 35; i++) {
            run.server.reportAlarm(AlarmJobsTest.CAMERA, 2, 0, String.format("%s 08:%02d:00", today, i), "");
        }
        run.server.reportAlarm(OTHER, 2, 0, today + " 07:00:00", "");

        Fragment device = openCamerasAlarms(run, 36);
        RecyclerView alarms = device.requireView().findViewById(R.id.lv_alarm_list);
        assertTrue("no first page: " + AlarmJobsTest.rows(alarms).size(),
                AppRun.waitFor(() -> AlarmJobsTest.rows(alarms).size() == 30, 15_000));

        // Pulling up at the end of the list loads the rest of the device's alarms.
        alarms.scrollToPosition(29);
        assertTrue(AppRun.waitFor(() -> !alarms.canScrollVertically(1), 2_000));
        AlarmJobsTest.pull(device.requireView().findViewById(R.id.srl_main), -1200);
        assertTrue("no next page: " + AlarmJobsTest.rows(alarms).size(),
                AppRun.waitFor(() -> AlarmJobsTest.rows(alarms).size() == 35, 15_000));

        // Pulling down lists a new alarm of the device, still none of the other device.
        run.server.reportAlarm(AlarmJobsTest.CAMERA, 3, 0, today + " 09:00:00", "");
        run.server.reportAlarm(OTHER, 3, 0, today + " 09:05:00", "");
        alarms.scrollToPosition(0);
        assertTrue(AppRun.waitFor(() -> !alarms.canScrollVertically(-1), 2_000));
        AlarmJobsTest.pull(device.requireView().findViewById(R.id.srl_main), 1200);
        assertTrue("not refreshed", AppRun.waitFor(() -> !AlarmJobsTest.rows(alarms).isEmpty()
                && (today + " 09:00:00").equals(AlarmJobsTest.rows(alarms).get(0).getTime()), 15_000));
        for (AlarmInfo row : AlarmJobsTest.rows(alarms)) assertEquals(AlarmJobsTest.CAMERA, row.getDevId());
    }

    /**
     * The messages page once it lists the account's alarms (this many), switched to device mode
     * (one row a device), and the camera's row tapped: the camera's alarm page then shown.
     */
    private static Fragment openCamerasAlarms(AppRun run, int alarms) throws Exception {
        MainActivity main = (MainActivity) run.main;
        Fragment page = AlarmPages.openMessages(main);
        AlarmMsgEventInfoFragment events = AlarmJobsTest.eventPage(page);
        RecyclerView list = events.requireView().findViewById(R.id.rv_list);
        // (The first page holds 30.)
        assertTrue(AppRun.waitFor(() -> AlarmJobsTest.rows(list).size() == Math.min(alarms, 30), 30_000));

        // Device mode: one row a device, the newest first.
        page.requireView().findViewById(R.id.iv_type_device).performClick();
        assertTrue("no device rows: " + AlarmJobsTest.rows(list).size(),
                AppRun.waitFor(() -> AlarmJobsTest.rows(list).size() == 2, 15_000));
        int camera = AlarmJobsTest.CAMERA.equals(AlarmJobsTest.rows(list).get(0).getDevId()) ? 0 : 1;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(camera).itemView.performClick();
        AlarmPages.idle();

        assertTrue(AppRun.waitFor(() -> AlarmPages.visiblePage(main) instanceof AlarmDeviceMsgInfoFragment, 5_000));
        return AlarmPages.visiblePage(main);
    }
}
