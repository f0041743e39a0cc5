/*
 * Robolectric test of filtering alarms by device. A second camera is bound and added to the app,
 * and three alarms are reported across the two cameras. The filter sheet opened from the alarm
 * page is then used to keep only the second camera. Its row is found by the device id stored as
 * the tag of each row's device view. The sheet's result is passed back to the main activity by
 * hand, and the list must then show only that camera's alarm.
 */
package com.taltalia.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.ui.view.AlarmInfoFilterActivity;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmFilterDeviceFragment;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

/**
 * The filter sheet's device page (AlarmFilterDeviceFragment), opened by the alarm page's filter
 * button: it lists the account's devices; clearing the pick, picking one device and confirming
 * reloads the alarm page with that device's messages only (the cloud filters by device).
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmDeviceFilterTest {

    /**
     * Bound on the server as "Porch" with 1 channel.
     */
    private static final String OTHER = "ALCAM0003";

    @After
    public void forgetTheCameras() {
        DeviceManager.deleteDevice(AlarmJobsTest.CAMERA);
        DeviceManager.deleteDevice(OTHER);
    }

    @Test
    public void pickingOneDeviceListsOnlyItsMessages() throws Exception {
        AppRun run = AlarmJobsTest.signedInWithACamera("alarm-devfilter@example.com");
        run.server.bindDevice("alarm-devfilter@example.com", OTHER, "Porch", 1);
        AlarmJobsTest.knownCamera(OTHER, "Porch");
        String today = LocalDate.now().toString();
        run.server.reportAlarm(AlarmJobsTest.CAMERA, 2, 0, today + " 05:00:00", "");
        run.server.reportAlarm(OTHER, 2, 0, today + " 05:05:00", "");
        run.server.reportAlarm(AlarmJobsTest.CAMERA, 3, 0, today + " 05:10:00", "");
        MainActivity main = (MainActivity) run.main;
        Fragment page = AlarmPages.openMessages(main);
        RecyclerView list = AlarmJobsTest.eventPage(page).requireView().findViewById(R.id.rv_list);
        // Three rows: the first camera at 05:00 and 05:10, and the porch camera at 05:05.
        assertTrue(AppRun.waitFor(() -> AlarmJobsTest.rows(list).size() == 3, 30_000));

        page.requireView().findViewById(R.id.iv_alarm_filter).performClick();
        Intent filterIntent = AppRun.nextStarted(main, AlarmInfoFilterActivity.class, 2_000);
        AlarmInfoFilterActivity sheet = AppRun.open(filterIntent);
        AlarmPages.idle();
        // Keeps the last matching fragment; it stays null if the sheet has none.
        AlarmFilterDeviceFragment devices = null;
        for (Fragment f : sheet.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlarmFilterDeviceFragment) devices = (AlarmFilterDeviceFragment) f;
        }
        View devicePage = devices.requireView();
        RecyclerView deviceList = devicePage.findViewById(R.id.rv_list);
        // Laid out so the rows have view holders before the header click.
        deviceList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        deviceList.layout(0, 0, 1080, 4000);
        // Every device starts picked: the header's box clears the pick, then the porch camera is picked.
        devicePage.findViewById(R.id.iv_check).performClick();
        // Laid out again after the header click, so the rows are bound with the cleared pick.
        deviceList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        deviceList.layout(0, 0, 1080, 4000);
        // The loop looks at each row that has a view holder and takes the one whose device view is
        // tagged with OTHER. porch stays -1 when no row matches.
        int porch = -1;
        for (int i = 0; i < deviceList.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = deviceList.findViewHolderForAdapterPosition(i);
            View box = row == null ? null : row.itemView.findViewById(R.id.iv_item_device);
            if (box != null && OTHER.equals(box.getTag())) porch = i;
        }
        assertTrue("the porch camera is not listed", porch >= 0);
        // Clicking the porch camera's device view picks it, after every pick was cleared.
        deviceList.findViewHolderForAdapterPosition(porch).itemView.findViewById(R.id.iv_item_device).performClick();
        devicePage.findViewById(R.id.bt_ok).performClick();
        assertTrue(sheet.isFinishing());

        // The sheet's result intent is handed to the main activity for the original request, with
        // the filter result code.
        shadowOf(main).receiveResult(filterIntent, AppConst.RESULT_CODE_ALARM_FILTER_INFO, shadowOf(sheet).getResultIntent());
        assertTrue("not filtered: " + AlarmJobsTest.rows(list).size(),
                AppRun.waitFor(() -> AlarmJobsTest.rows(list).size() == 1, 15_000));
        // Only the porch camera's 05:05 alarm is left.
        assertEquals(OTHER, AlarmJobsTest.rows(list).get(0).getDevId());
        assertEquals(today + " 05:05:00", AlarmJobsTest.rows(list).get(0).getTime());
    }
}
