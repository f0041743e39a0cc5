/*
 * Drives the week plan from the hub: it waits for the seven-day list from the camera, opens the
 * first day's page and saves that page unchanged. openFirstDay is shared with the copy test, so
 * its waits and checks run before any test that needs a day page. The save test then expects a
 * set.record.config command, and it expects Sunday's stored period still to span the whole day.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.databinding.ItemMyTimeBarViewBinding;
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.DeviceVideoPlanConfigVActivity;
import com.taltalia.eye.device.config.ui.ktx.videoProgram.plan.DeviceVideoPlanVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;

import org.junit.After;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Hub, video program: the week plan shows the camera's record schedule; a tapped day opens its
 * periods, and saving there writes the record configuration back to the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceVideoPlanTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    /** The hub's video program row, the week plan from the camera, then its first day's page. */
    static DeviceVideoPlanConfigVActivity openFirstDay(SettingsRun s) throws Exception {
        DeviceConfigVActivity hub = s.openHub();
        DeviceVideoPlanVActivity plan = SettingsRun.tap(hub, hub.binding.ovVideoProgram, DeviceVideoPlanVActivity.class);

        // The list counts as ready only when the config tab is checked and the adapter holds
        // exactly seven rows, one for each weekday.
        assertTrue("no schedule from the camera",
                AppRun.waitFor(() -> plan.binding.rbConfig.isChecked() && plan.binding.rvMain.getAdapter() != null
                        && plan.binding.rvMain.getAdapter().getItemCount() == 7, 10_000));
        RecyclerView days = plan.binding.rvMain;
        // The list has no size in the test, so it is measured and laid out at 1080 by 2400. The
        // main looper is then idled so that the list binds its rows.
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 2400);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder row = days.findViewHolderForAdapterPosition(0);
        // On failure, the message reports the child count, attachment, layout manager, size and
        // visibility, to show why no row was bound.
        assertNotNull("no row for the first day: children " + days.getChildCount() + " attached "
                + days.isAttachedToWindow() + " lm " + days.getLayoutManager() + " size " + days.getWidth() + "x"
                + days.getHeight() + " shown " + days.isShown(), row);
        // The click goes to the row's time bar view, and that is what starts the day screen.
        ItemMyTimeBarViewBinding.bind(row.itemView).mvTimeView.performClick();

        Intent dayIntent = AppRun.nextStarted(plan, DeviceVideoPlanConfigVActivity.class, 2_000);
        assertNotNull("the day screen was not opened", dayIntent);
        // Adapter position 0 is expected to arrive as week index 0. The default of -1 would mean
        // the extra was absent.
        assertEquals(0, dayIntent.getIntExtra("intent_week_selected", -1));
        DeviceVideoPlanConfigVActivity day = AppRun.open(dayIntent);
        // A day page without periods would leave nothing to save or copy, so this is checked
        // before the page is returned.
        assertTrue("the day shows no periods", day.binding.rvMain.getAdapter() != null
                && day.binding.rvMain.getAdapter().getItemCount() > 0);
        return day;
    }

    @Test
    public void weekPlanOpensADayAndSavesIt() throws Exception {
        SettingsRun s = SettingsRun.start("plan.user@example.com", "CFGPLAN01");
        DeviceVideoPlanConfigVActivity day = openFirstDay(s);
        // Saving without any edits still has to write the record configuration to the camera.
        day.binding.btSave.performClick();
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(day::isFinishing, 10_000));
        assertTrue(s.camera.commands.contains("set.record.config"));
        String kept = StandInDeviceCgi.get(s.camera, "record.config");
        // Sunday's block is cut out and is expected to keep its full-day period after the round
        // trip.
        String sunday = kept.substring(kept.indexOf("<sunday>"), kept.indexOf("</sunday>"));
        assertTrue(kept, sunday.contains("<start>00:00:00</start><end>23:59:59</end>"));
    }
}
