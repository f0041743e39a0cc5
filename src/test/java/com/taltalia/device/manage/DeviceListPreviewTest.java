package com.taltalia.device.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the device list to the live view: tapping a camera's card opens the main screen's live view
 * on that camera.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListPreviewTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void aCameraCardOpensItsLiveView() throws Exception {
        AppRun run = DeviceJobs.signedIn("grid@example.com");
        DeviceJobs.device(run, "grid@example.com", "GP0001", "Depot", 1);
        DeviceJobs.device(run, "grid@example.com", "GP0002", "Office", 1);
        DeviceJobs.refreshUntilListed(run, "GP0002");
        DeviceManageFragment list = DeviceJobs.list(run);
        assertTrue(AppRun.waitFor(() -> !list.getP().isQueryList, 15_000));

        RecyclerView rows = list.getView().findViewById(R.id.rv_list);
        DeviceJobs.layOut(rows);
        View name = DeviceJobs.withText(rows, "Office");
        assertNotNull("no card for Office", name);
        name.performClick();
        PreviewFragmentQv preview = shown(run);
        assertEquals(1, preview.getVideoPlayer().getChannelMap().size());
        assertEquals("GP0002", preview.getVideoPlayer().getChannelMap().get(0).getCid());
    }

    /** The live view, once the main screen shows it. */
    private static PreviewFragmentQv shown(AppRun run) throws Exception {
        Fragment[] found = new Fragment[1];
        AppRun.waitFor(() -> (found[0] = ((FragmentActivity) run.main).getSupportFragmentManager()
                .findFragmentById(com.taltalia.eye.R.id.fl_main_content)) instanceof PreviewFragmentQv && found[0].isResumed(), 5_000);
        assertTrue("the live view is not shown: " + found[0], found[0] instanceof PreviewFragmentQv);
        return (PreviewFragmentQv) found[0];
    }
}
