/*
 * Robolectric test of the date strip. Three alarms are reported for the signed-in camera: one
 * today and two from two days earlier. The list is checked after tapping the earlier day and again
 * after tapping today. tapDay finds the day's position in the fragment's date list, lays out the
 * strip so that position has a view holder, clicks it and lets the page settle.
 */
package com.taltalia.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.entity.CustomDate;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmManageFragment;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.manager.DeviceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

/**
 * The alarm page's date strip (the last seven days, today picked): tapping an earlier day reloads
 * the message list with that day's alarms from the cloud, and tapping today brings today's back.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmDateFilterTest {

    @After
    public void forgetTheCamera() {
        DeviceManager.deleteDevice(AlarmJobsTest.CAMERA);
    }

    @Test
    public void anEarlierDayListsThatDaysAlarms() throws Exception {
        AppRun run = AlarmJobsTest.signedInWithACamera("alarm-dates@example.com");
        LocalDate today = LocalDate.now();
        // Two days back stays inside the strip's seven days.
        LocalDate earlier = today.minusDays(2);
        run.server.reportAlarm(AlarmJobsTest.CAMERA, 2, 0, today + " 06:00:00", "");
        run.server.reportAlarm(AlarmJobsTest.CAMERA, 3, 0, earlier + " 21:00:00", "");
        run.server.reportAlarm(AlarmJobsTest.CAMERA, 2, 0, earlier + " 22:00:00", "");

        Fragment page = AlarmPages.openMessages((MainActivity) run.main);
        RecyclerView list = AlarmJobsTest.eventPage(page).requireView().findViewById(R.id.rv_list);
        // Only today is picked at first, so only the 06:00 alarm is listed.
        assertTrue(AppRun.waitFor(() -> AlarmJobsTest.rows(list).size() == 1, 15_000));

        tapDay(page, earlier);
        assertTrue("not that day's alarms: " + AlarmJobsTest.rows(list).size(),
                AppRun.waitFor(() -> AlarmJobsTest.rows(list).size() == 2, 15_000));
        // Newest first: 22:00 comes before 21:00 on the earlier day.
        assertEquals(earlier + " 22:00:00", AlarmJobsTest.rows(list).get(0).getTime());
        assertEquals(earlier + " 21:00:00", AlarmJobsTest.rows(list).get(1).getTime());

        tapDay(page, today);
        // Going back to today must drop both earlier alarms and show the 06:00 one again.
        assertTrue(AppRun.waitFor(() -> AlarmJobsTest.rows(list).size() == 1
                && (today + " 06:00:00").equals(AlarmJobsTest.rows(list).get(0).getTime()), 15_000));
    }

    /** Taps the day's entry of the page's date strip. */
    private static void tapDay(Fragment page, LocalDate day) {
        List<CustomDate> dates = ((AlarmManageFragment) page).getDates();
        int index = -1;
        // The index ends on the last entry whose date equals the day; it stays -1 when there is
        // none.
        for (int i = 0; i < dates.size(); i++) {
            if (dates.get(i).getLocalDate().equals(day)) index = i;
        }
        assertTrue("the strip has no " + day, index >= 0);
        RecyclerView strip = page.requireView().findViewById(R.id.rv_dataList);
        // A 1080 by 400 pixel layout binds the strip's entries, so the entry at index has a view
        // holder to click.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 400);
        strip.findViewHolderForAdapterPosition(index).itemView.performClick();
        // Lets the reload that the click starts run before the caller checks the list.
        AlarmPages.idle();
    }
}
