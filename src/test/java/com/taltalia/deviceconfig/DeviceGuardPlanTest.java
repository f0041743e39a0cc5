/*
 * Two tests reach the smart motion detection detail through openSmd, which seeds a smart plan with
 * motion detection on and waits for the AI page to load it. The region test seeds a two-row,
 * three-column motion grid. It checks that the region page parsed the grid, switches to landscape,
 * taps one cell with synthesized touch events and checks what was saved. The schedule test seeds a
 * week from weekOfEightToSix and opens the second day. It then edits the first period with the
 * picker helpers of DeviceAlarmDisarmPagesTest and checks that the camera's stored schedule now
 * holds the new hours.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.aiConfig.DeviceAlarmAreaIntrusionActivity;
import com.taltalia.eye.device.config.ui.ktx.aiConfig.smd.DeviceAlarmSmartMotionDetectionDetailActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.DeviceAlarmGuardPlanVActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.alarmGuardPlanDateSetting.DeviceAlarmDateSettingVActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.regionSetting.DeviceSmartMotionAlarmRegionSettingActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.regionSetting.RegionSelectView;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Hub, AI configuration, smart motion detection, the pages its detail opens: the alarm time
 * schedule (guard plan) shows the camera's week (get.alarm.motiondetection.schedule), a day's periods
 * refuse an end before the start and the edited day is saved on the camera
 * (set.alarm.motiondetection.schedule); the region setting shows the camera's armed cells and saves a
 * tapped cell (set.alarm.motiondetection).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceGuardPlanTest {

    /**
     * The schedule's settings key, used both to seed the camera and to read back what was saved.
     */
    private static final String SCHEDULE = "alarm.motiondetection.schedule";

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    /** The AI configuration's smart motion detection (on in the camera's smart plan) opened. */
    private static DeviceAlarmSmartMotionDetectionDetailActivity openSmd(SettingsRun s) throws Exception {
        // Motion detection (md) is enabled and supported. Intrusion (invade) is supported but off,
        // and cross, in and out are unsupported. The plan is seeded before openHub so the AI
        // page's first read gets it.
        StandInDeviceCgi.set(s.camera, "smart.plan", "<channel><id>1</id><smartplan><Perimeter_Protection>"
                + "<md><enable>1</enable><support>1</support></md><invade><enable>0</enable><support>1</support></invade>"
                + "<cross><enable>0</enable><support>0</support></cross><in><enable>0</enable><support>0</support></in>"
                + "<out><enable>0</enable><support>0</support></out></Perimeter_Protection></smartplan></channel>");
        DeviceConfigVActivity hub = s.openHub();
        DeviceAlarmAreaIntrusionActivity ai = SettingsRun.tap(hub, hub.binding.ovAiConfig, DeviceAlarmAreaIntrusionActivity.class);
        // Waits for both the parsed smart plan and the channel number text, so the tap below lands
        // on a page that has finished filling.
        assertTrue("no smart plan from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                ai.getSmartplanInfo() != null && ai.binding.tvChannelNum.getText().length() > 0, 10_000));
        return SettingsRun.tap(ai, ai.binding.llSmdLayout, DeviceAlarmSmartMotionDetectionDetailActivity.class);
    }

    /**
     * A camera's week (its schedule's days): each day of six periods, the first 08:00-18:00 and on,
     * the others whole and off.
     */
    static String weekOfEightToSix() {
        // Days are written Sunday first, each as one element holding time1 through time6.
        StringBuilder week = new StringBuilder();
        for (String day : new String[]{"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"}) {
            week.append('<').append(day).append('>');
            for (int t = 1; t <= 6; t++) {
                // Appending t == 1 writes the text true or false, so only time1 is enabled. Sunday
                // gives time1 true 08:00:00-18:00:00, and time2 to time6 false 00:00:00-23:59:59.
                week.append("<time").append(t).append("><enabled>").append(t == 1).append("</enabled><start>")
                        .append(t == 1 ? "08:00:00" : "00:00:00").append("</start><end>").append(t == 1 ? "18:00:00" : "23:59:59")
                        .append("</end></time").append(t).append('>');
            }
            week.append("</").append(day).append('>');
        }
        return week.toString();
    }

    /**
     * Down time and event time are both now, and meta state is 0. The event comes from
     * MotionEvent's pool, so it is recycled once dispatched.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void regionSettingShowsTheCameraGridAndSavesATappedCell() throws Exception {
        SettingsRun s = SettingsRun.start("smdregion.user@example.com", "CFGSMDREG1");
        // Two rows of three columns. Each data string is one row, one character per column, so
        // "001" arms only the third cell of row 0 and "100" only the first cell of row 1.
        StandInDeviceCgi.set(s.camera, "alarm.motiondetection", "<channel><id>1</id><motiondetection><enabled>true</enabled>"
                + "<sensitivity>3</sensitivity><pedsenable>0</pedsenable><region><rownum>2</rownum><colnum>3</colnum>"
                + "<datalist><data>001</data><data>100</data></datalist></region></motiondetection></channel>");
        DeviceAlarmSmartMotionDetectionDetailActivity smd = openSmd(s);
        View regionRow = smd.findViewById(R.id.ll_region_setting);
        assertTrue("no region from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                regionRow.getVisibility() == View.VISIBLE, 10_000));
        DeviceSmartMotionAlarmRegionSettingActivity page =
                SettingsRun.tap(smd, regionRow, DeviceSmartMotionAlarmRegionSettingActivity.class);
        RegionSelectView grid = page.findViewById(R.id.rsv_main);
        // getData returns one array per row, holding one string per cell.
        assertArrayEquals(new String[]{"0", "0", "1"}, grid.getData()[0]);
        assertArrayEquals(new String[]{"1", "0", "0"}, grid.getData()[1]);
        // Saving waits for the live picture.
        assertTrue("the camera's picture did not play", AppRun.waitFor(() ->
                page.findViewById(R.id.iv_image).getVisibility() == View.GONE, 15_000));

        // Editing is done full screen: the page asks for landscape, and the system turns the screen.
        page.findViewById(R.id.iv_edit_h).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        // Robolectric does not turn the screen by itself. The landscape qualifier is set and
        // onConfigurationChanged is called directly, as the system would after the page asked for
        // landscape.
        RuntimeEnvironment.setQualifiers("+land");
        page.onConfigurationChanged(page.getResources().getConfiguration());
        // At 300 by 200 pixels, with three columns and two rows, each cell is 100 pixels square.
        // The touch at (150, 50) therefore falls in column 1 of row 0, which turns "001" into
        // "011".
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 200);
        touch(grid, MotionEvent.ACTION_DOWN, 150, 50);
        touch(grid, MotionEvent.ACTION_UP, 150, 50);
        grid.draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));
        assertArrayEquals(new String[]{"0", "1", "1"}, grid.getData()[0]);

        page.findViewById(R.id.iv_save).performClick();
        // Waits for row 0 to be saved as "011". The next line checks that row 1, which was not
        // touched, is still "100".
        assertTrue("not saved: " + s.camera.commands, AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "alarm.motiondetection").contains("<data>011</data>"), 10_000));
        assertTrue(StandInDeviceCgi.get(s.camera, "alarm.motiondetection").contains("<data>100</data>"));
    }

    @Test
    public void guardPlanShowsTheCameraWeekAndSavesAnEditedDay() throws Exception {
        SettingsRun s = SettingsRun.start("guardplan.user@example.com", "CFGGUARD01");
        String week = weekOfEightToSix();
        StandInDeviceCgi.set(s.camera, SCHEDULE, "<channel><id>1</id><motiondetection><schedule>" + week
                + "</schedule></motiondetection></channel>");
        DeviceAlarmSmartMotionDetectionDetailActivity smd = openSmd(s);
        DeviceAlarmGuardPlanVActivity plan =
                SettingsRun.tap(smd, smd.findViewById(R.id.ll_alarm_time_schedule), DeviceAlarmGuardPlanVActivity.class);

        RecyclerView days = plan.findViewById(R.id.rv_main);
        // Waits for all seven days to be listed.
        assertTrue("no schedule from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                days.getAdapter() != null && days.getAdapter().getItemCount() == 7, 10_000));
        // A click on the second day's time view starts the day page. nextStarted waits up to two
        // seconds for that intent, and AppRun.open builds the page from it.
        DeviceAlarmDisarmPagesTest.row(days, 1).findViewById(R.id.mv_time_view).performClick();
        Intent dayIntent = AppRun.nextStarted(plan, DeviceAlarmDateSettingVActivity.class, 2_000);
        assertNotNull("the day was not opened", dayIntent);
        DeviceAlarmDateSettingVActivity day = AppRun.open(dayIntent);
        RecyclerView periods = day.findViewById(R.id.rv_main);
        View first = DeviceAlarmDisarmPagesTest.row(periods, 0);
        // The seeded first period, 08:00:00-18:00:00, is shown as hours and minutes.
        assertEquals("08:00", ((TextView) first.findViewById(R.id.tv_time_start)).getText().toString());
        assertEquals("18:00", ((TextView) first.findViewById(R.id.tv_time_end)).getText().toString());

        first.findViewById(R.id.rl_time_select).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // A start hour of 19 comes after the period's end of 18:00, so confirming is refused with
        // the error toast and the picker stays open.
        DeviceAlarmDisarmPagesTest.turn(picker, R.id.start_hour, 19);
        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals(day.getString(R.string.key_disarm_time_error_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
        // With the end at 21, the period runs 19 to 21, so confirming is accepted and the picker
        // closes.
        DeviceAlarmDisarmPagesTest.turn(picker, R.id.end_hour, 21);
        picker.findViewById(R.id.tv_confirm).performClick();
        assertFalse(picker.isShowing());

        day.findViewById(R.id.bt_save).performClick();
        // The day page finishes only after the save succeeds, so isFinishing marks the end of the
        // save.
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast() + " " + s.camera.commands,
                AppRun.waitFor(day::isFinishing, 10_000));
        assertTrue(s.camera.commands.contains("set.alarm.motiondetection.schedule"));
        String kept = StandInDeviceCgi.get(s.camera, SCHEDULE);
        // The check matches only the "19:0" and "21:0" prefixes, so it holds whichever minute and
        // second format the page writes.
        assertTrue(kept, kept.contains("<start>19:0") && kept.contains("<end>21:0"));
    }
}
