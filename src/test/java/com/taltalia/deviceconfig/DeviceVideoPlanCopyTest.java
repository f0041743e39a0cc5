package com.taltalia.deviceconfig;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.DeviceVideoPlanConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Hub, video program, a day's page: its copy list copies the day's periods onto another day that
 * the camera recorded differently, and writes the week to the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceVideoPlanCopyTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void dayIsCopiedOntoAnotherDay() throws Exception {
        SettingsRun s = SettingsRun.start("plancopy.user@example.com", "CFGPLAN02");
        // Monday records only in the morning.
        String config = StandInDeviceCgi.get(s.camera, "record.config");
        // The reluctant match stops at the first end tag inside Monday's time1. $1 keeps
        // everything matched before the time, so only that 23:59:59 becomes 12:00:00.
        StandInDeviceCgi.set(s.camera, "record.config", config.replaceFirst("(<monday><time1>.*?<end>)23:59:59", "$112:00:00"));
        DeviceVideoPlanConfigVActivity day = DeviceVideoPlanTest.openFirstDay(s);

        PageInput.tap(day.binding.btCopy);
        // The copy list opens in a popup window, not a dialog, so it is reached through the
        // application's latest popup.
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView days = list.findViewById(R.id.rv_main);
        // Unless the RecyclerView is measured and laid out at 1080 by 2400, it binds no rows and
        // findViewHolderForAdapterPosition finds nothing.
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 2400);
        // Row 0 selects all, row 1 is the day itself; row 2 is Monday.
        days.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_copy_view).performClick();
        list.findViewById(R.id.bt_save).performClick();
        // The day screen finishes after a save, so its finishing is what the test waits on before
        // reading the camera.
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(day::isFinishing, 10_000));
        String kept = StandInDeviceCgi.get(s.camera, "record.config");
        // Cutting out only Monday's block keeps the period checks from matching another day's
        // times.
        String monday = kept.substring(kept.indexOf("<monday>"), kept.indexOf("</monday>"));
        assertTrue(kept, monday.contains("<start>00:00:00</start>") && monday.contains("<end>23:59:59</end>"));
    }
}
