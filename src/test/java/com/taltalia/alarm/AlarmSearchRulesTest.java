/*
 * Opens the alarm search screen the way the alarm list does, with an AlarmMsgFilter under
 * "alarmMsgFilter" whose begin and end times are set, and taps its search button. When the end
 * lies before the begin, the screen must show the schedule-time hint toast and stay open. When the
 * range is in order, it must finish with RESULT_OK and return the same two times in the same
 * extra.
 */
package com.taltalia.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.ui.view.SelectAlarmMsgFilterActivity;
import com.taltalia.common.entity.AlarmMsgFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;

/**
 * The alarm search screen, opened as the alarm list opens it (its filter in "alarmMsgFilter"):
 * a time range that ends before it starts is refused with a hint and the screen stays; a range in
 * order is handed back to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmSearchRulesTest {

    /**
     * End 2026-12-09 lies a day before begin 2026-12-10.
     */
    @Test
    public void aRangeThatEndsBeforeItStartsIsRefused() {
        SelectAlarmMsgFilterActivity screen = open("2026-12-10 12:00:00", "2026-12-09 12:00:00");
        screen.findViewById(R.id.alarm_bt_search).performClick();
        // Runs what the click posted to the main looper before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.key_video_schedule_time_tip), ShadowToast.getTextOfLatestToast());
        // Not finishing means the screen stays for the user to correct the range.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aRangeInOrderIsHandedBackToTheList() {
        SelectAlarmMsgFilterActivity screen = open("2026-12-09 12:00:00", "2026-12-10 12:00:00");
        screen.findViewById(R.id.alarm_bt_search).performClick();
        // Checked right after the click with no looper idle, so setResult and finish happen within
        // the click handling.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The filter comes back under the same key it was sent in.
        AlarmMsgFilter back = shadowOf(screen).getResultIntent().getParcelableExtra("alarmMsgFilter");
        assertEquals("2026-12-09 12:00:00", back.getBeginTime());
        assertEquals("2026-12-10 12:00:00", back.getEndTime());
    }

    private static SelectAlarmMsgFilterActivity open(String begin, String end) {
        Application app = RuntimeEnvironment.getApplication();
        AlarmMsgFilter filter = new AlarmMsgFilter();
        filter.setBeginTime(begin);
        filter.setEndTime(end);
        Intent intent = new Intent(app, SelectAlarmMsgFilterActivity.class)
                .putExtra("alarmMsgFilter", (Serializable) filter);
        // setup() takes the activity through create, start and resume with this intent.
        return Robolectric.buildActivity(SelectAlarmMsgFilterActivity.class, intent).setup().get();
    }
}
