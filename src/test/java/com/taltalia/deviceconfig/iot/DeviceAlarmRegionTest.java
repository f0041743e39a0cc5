package com.taltalia.deviceconfig.iot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail.DeviceAlarmDetailActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceAlarmConfigActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceConfigActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.regionSetting.DeviceAlarmRegionSettingActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.regionSetting.RegionSelectView;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * IoT camera, motion alarm, region setting (/deviceConfig/AlarmRegionSetting): the grid shows the
 * device's armed cells (its alarm region), and a tapped cell is armed and saved on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAlarmRegionTest {

    /**
     * Builds a single-pointer event whose down time and event time are both now, dispatches it,
     * then recycles it to hand the pooled event back. A down followed by an up at the same point
     * makes one tap.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void regionShowsTheDeviceGridAndSavesATappedCell() throws Exception {
        IotRun iot = IotRun.start();
        StringBuilder days = new StringBuilder();
        // Every weekday gets one enabled all-day period, so the seeded config carries a full
        // schedule. A comma is added only once days is non-empty, so the seven objects are joined
        // with no leading or trailing comma.
        for (String day : new String[]{"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"}) {
            if (days.length() > 0) days.append(',');
            days.append("{\"week\":\"").append(day).append("\",\"time\":[{\"enabled\":1,\"start\":\"00:00:00\",\"end\":\"23:59:59\"}]}");
        }
        // The region has rownum 2 and colnum 3 with one data string per row, so "001" arms only
        // the third cell of row 0 and "100" arms only the first cell of row 1.
        StandInDeviceCgi.set(iot.device, "alarm.detailInfo:2", "{\"alarmtype\":2,\"config\":{\"channel\":{\"id\":1,\"enabled\":1,"
                + "\"sensitivity\":3,\"max_sensitivity\":6,\"schedule_mode\":\"allday\",\"schedule\":[" + days + "],"
                + "\"region\":{\"rownum\":2,\"colnum\":3,\"datalist\":[{\"data\":\"001\"},{\"data\":\"100\"}]}}}}");
        DeviceConfigActivity settings = iot.openSettings();
        DeviceAlarmConfigActivity alarms = IotRun.click(settings, R.id.ov_alarm_setting, DeviceAlarmConfigActivity.class);
        // The motion row turns visible only after the alarm page has the device's answer. waitFor
        // polls for up to 10 seconds, and the latest toast goes into the failure message.
        assertTrue("no motion row: " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(
                () -> alarms.findViewById(R.id.ov_motion_detection).getVisibility() == View.VISIBLE, 10_000));
        DeviceAlarmDetailActivity detail = IotRun.click(alarms, R.id.ov_motion_detection, DeviceAlarmDetailActivity.class);
        View region = detail.findViewById(R.id.ov_region_setting);
        assertTrue("no region row: " + iot.device.commands, AppRun.waitFor(() -> region.getVisibility() == View.VISIBLE, 10_000));
        region.performClick();
        // The detail page only starts the region page, so the started intent is caught here and
        // the activity is built from it by hand below.
        Intent intent = AppRun.nextStarted(detail, DeviceAlarmRegionSettingActivity.class, 5_000);
        assertNotNull("the region page was not opened", intent);
        // Kept so that the page is closed at the end (its live picture holds the device's session).
        ActivityController<DeviceAlarmRegionSettingActivity> opened =
                Robolectric.buildActivity(DeviceAlarmRegionSettingActivity.class, intent).setup();
        DeviceAlarmRegionSettingActivity page = opened.get();

        RegionSelectView grid = page.findViewById(com.taltalia.eye.device.config.R.id.rsv_main);
        String[][] shown = grid.getData();
        // The seeded strings split per column: "001" becomes {"0","0","1"} and "100" becomes
        // {"1","0","0"}.
        assertArrayEquals(new String[]{"0", "0", "1"}, shown[0]);
        assertArrayEquals(new String[]{"1", "0", "0"}, shown[1]);

        // A tap on the middle cell of the first row arms it (the grid takes the tap when it draws).
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // Splitting 300 pixels into 3 columns and 200 pixels into 2 rows gives 100-pixel cells, so
        // the point 150,50 lands in column 1 of row 0, the cell the assertion below expects to be
        // armed.
        grid.layout(0, 0, 300, 200);
        touch(grid, MotionEvent.ACTION_DOWN, 150, 50);
        touch(grid, MotionEvent.ACTION_UP, 150, 50);
        // A bitmap of the grid's own size gives the draw pass a target. The assertion on the first
        // row has to come after this draw.
        grid.draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));
        assertArrayEquals(new String[]{"0", "1", "1"}, grid.getData()[0]);

        page.findViewById(com.taltalia.eye.device.config.R.id.iv_save).performClick();
        // The whole region is written back. The edited row becomes "011", and the next check makes
        // sure the untouched row "100" is still there.
        assertTrue("not saved: " + StandInDeviceCgi.get(iot.device, "alarm.detailInfo:2"), AppRun.waitFor(() ->
                StandInDeviceCgi.get(iot.device, "alarm.detailInfo:2").contains("{\"data\":\"011\"}"), 10_000));
        assertTrue(StandInDeviceCgi.get(iot.device, "alarm.detailInfo:2").contains("{\"data\":\"100\"}"));
        page.findViewById(com.taltalia.eye.device.config.R.id.iv_back).performClick();
        opened.pause().stop().destroy();
    }
}
