/*
 * Drives the IoT camera's settings into its control screen, opens the infrared-light chooser from
 * there, picks the first mode, and checks that the choice reaches the device and shows on the
 * control row. The device status is rewritten before any screen opens, so the control screen sees
 * an infrared ability set to automatic. The original status is read first and written back in the
 * finally block, so later tests find the device as it was.
 */
package com.taltalia.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.ui.activity.PublicChooseActivity;
import com.taltalia.deviceconfig.iot.IotRun;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.ui.view.DeviceControlActivity;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.standin.StandInDevice;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The chooser as the IoT camera's control screen opens it for the infrared light: it lists the
 * modes with the device's own marked, and the chosen mode goes to the device (setIRMode).
 */
@RunWith(RobolectricTestRunner.class)
public class PublicChooseTest {

    @Test
    public void theInfraredModeIsChosenAndWrittenToTheDevice() throws Exception {
        IotRun iot = IotRun.start();
        StandInDevice device = iot.device;
        // This is the status restored in finally, so it must be read before the set below
        // overwrites it.
        String status = StandInDeviceCgi.get(device, "device.status");
        try {
            // The camera has an infrared light (ability 67), now on automatic.
            StandInDeviceCgi.set(device, "device.status", status.replaceFirst("<devability>[^<]*</devability>",
                    "<devability>" + IotRun.ability(8, 31, 36, 45, 67, 81, 103, 105) + "</devability>") + "<IRMode><mode>auto</mode></IRMode>");
            // The settings open only after the status is rewritten, so the screens that follow
            // read the changed status.
            Activity settings = iot.openSettings();
            settings.findViewById(R.id.ov_control).performClick();
            DeviceControlActivity control = AppRun.open(AppRun.nextStarted(settings, DeviceControlActivity.class, 5_000));
            MyOptionView row = control.findViewById(R.id.ov_infrared_light);
            // The row is filled in asynchronously. The wait passes once the row is visible and its
            // end text reads the automatic mode, for up to 10 seconds. The latest toast goes into
            // the failure message to help show why it stayed hidden.
            assertTrue("no infrared mode shown: " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(() -> row.getVisibility() == View.VISIBLE
                    && control.getString(R.string.key_automatic).equals(row.getNameEnd()), 10_000));

            row.performClick();
            Intent intent = AppRun.nextStarted(control, PublicChooseActivity.class, 2_000);
            assertNotNull(intent);
            PublicChooseActivity chooser = AppRun.open(intent);
            RecyclerView list = chooser.findViewById(com.taltalia.core.R.id.rv_list);
            // Measuring and laying out at a fixed 1080 by 3000 size makes the RecyclerView create
            // and bind its view holders. Without that, findViewHolderForAdapterPosition returns
            // null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 3000);
            // Three modes are listed. Position 0 is expected to be night, named by formatting
            // key_mode_x with the night string.
            assertEquals(3, list.getAdapter().getItemCount());
            MyOptionView night = list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.taltalia.core.R.id.ov_item);
            assertEquals(String.format(control.getString(R.string.key_mode_x), control.getString(R.string.key_night)), night.getName());

            night.performClick();
            // Tapping a row closes the chooser with RESULT_OK and a result intent carrying the
            // choice.
            assertTrue(chooser.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
            // The result is handed to the control screen, paired with the intent that started the
            // chooser, so the control screen's result handling runs and writes the mode.
            shadowOf(control).receiveResult(intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
            assertTrue("not written: " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(
                    () -> control.getString(R.string.key_night).equals(row.getNameEnd()), 10_000));
            // Both checks are on the device side: the setIRMode command arrived, and the status
            // now holds mode on, which is what choosing night writes.
            assertTrue(device.commands.contains("setIRMode"));
            assertTrue(StandInDeviceCgi.get(device, "device.status").contains("<IRMode><mode>on</mode></IRMode>"));
        } finally {
            // Restores the original status even when an assertion failed, so no IRMode element or
            // changed ability list leaks into other tests.
            StandInDeviceCgi.set(device, "device.status", status);
        }
    }
}
