/*
 * Checks the linked-devices pages of an account-bound IP speaker. The test signs in, registers one
 * speaker and two cameras, and waits until all three are listed. It then marks the speaker with
 * the IPS category and waits until the app treats it as online and as a speaker. Next it opens the
 * settings hub and the linked-devices page, and expects the empty view with no save button. The
 * add page must list only the two cameras. The row helper finds a laid-out row by the name it
 * shows, and tapping that row selects the camera and a second tap deselects it. The @After
 * teardown clears the shared state each time.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.linkedManagement.LinkDeviceAddActivity;
import com.taltalia.eye.device.config.ui.ktx.linkedManagement.LinkManagementActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Hub of an IP speaker bound to the account, linked devices: with nothing linked the page says so
 * and offers no save; its add page lists the account's cameras (not the speaker itself) and
 * toggles the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLinkManagementTest {

    /**
     * The speaker's uid is used for registration, for the type change, for the category override
     * and for opening the hub, so all of these refer to the same device.
     */
    private static final String EMAIL = "link.user@example.com";
    private static final String SPEAKER = "CFGLNKSPK1";

    /**
     * Runs after each test so that devices and the signed-in account do not carry over into the
     * next test class.
     */
    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void speakerLinkPagesOfferTheAccountCameras() throws Exception {
        AppRun run = DeviceJobs.signedIn(EMAIL);
        // The speaker is registered like any other device; only the type set on the next line
        // makes it a "VSU" on the server side.
        DeviceJobs.device(run, EMAIL, SPEAKER, "Hall speaker", 1);
        run.server.setDeviceType(SPEAKER, "VSU");
        // The account gets two cameras besides the speaker, so the add page's expected count of 2
        // excludes the speaker itself.
        DeviceJobs.device(run, EMAIL, "CFGLNKCAM1", "Gate", 1);
        DeviceJobs.device(run, EMAIL, "CFGLNKCAM2", "Yard", 1);
        DeviceJobs.refreshUntilListed(run, SPEAKER);
        assertTrue("cameras not listed", AppRun.waitFor(() ->
                DeviceManager.getDevice("CFGLNKCAM1") != null && DeviceManager.getDevice("CFGLNKCAM2") != null, 15_000));
        // The result is not asserted: this only lets a running list query finish before the
        // category is overwritten, so the query does not replace it.
        AppRun.waitFor(() -> !DeviceJobs.list(run).getP().isQueryList, 15_000);
        // The speaker's category as the SDK's device list keeps it from the speaker's LAN add (its type IPS).
        QvDevice kept = QvVariates.getDirectDevice(SPEAKER);
        kept.setDeviceCategory(QvDevice.DEVICE_CATEGORY_IPS);
        // Both copies are changed, the SDK's direct-device entry and the DeviceManager entry, so
        // the category is IPS whichever lookup the pages use.
        DeviceManager.getDevice(SPEAKER).setDeviceCategory(QvDevice.DEVICE_CATEGORY_IPS);
        assertTrue("speaker not online", AppRun.waitFor(() -> DeviceManager.getDevice(SPEAKER).getDevOnlineState() == SdkStatus.DEV_ONLINE, 15_000));
        assertTrue("not a speaker: model " + DeviceManager.getDevice(SPEAKER).getDeviceModel(),
                AppRun.waitFor(() -> DeviceManager.getDevice(SPEAKER).isIpsDevice(), 15_000));

        Intent open = DeviceJobs.operate(run, SPEAKER, 2);
        assertNotNull("no settings opened", open);
        DeviceConfigVActivity hub = AppRun.open(open);
        // The linked-devices row must be visible on the hub before it is tapped, or the tap would
        // test a hidden view.
        assertEquals(View.VISIBLE, hub.binding.ovLinkedDevice.getVisibility());
        LinkManagementActivity links = SettingsRun.tap(hub, hub.binding.ovLinkedDevice, LinkManagementActivity.class);
        // With nothing linked yet, the page shows its no-message view and hides save, because
        // there is nothing to save.
        assertEquals(View.VISIBLE, links.binding.rlNoMessageView.getRoot().getVisibility());
        assertEquals(View.GONE, links.binding.btSave.getVisibility());

        Thread.sleep(550);
        links.binding.btAdd.performClick();
        Intent addIntent = AppRun.nextStarted(links, LinkDeviceAddActivity.class, 2_000);
        assertNotNull("the add page was not opened", addIntent);
        LinkDeviceAddActivity add = AppRun.open(addIntent);
        RecyclerView rows = add.binding.rvList;
        // The RecyclerView must be laid out first; otherwise it has no child views and the row
        // helper finds nothing.
        DeviceJobs.layOut(rows);
        // Three devices are on the account, but only the two cameras appear; the speaker is left
        // out of its own add list.
        assertEquals("the account's cameras, not the speaker", 2, rows.getAdapter().getItemCount());
        View gate = row(rows, "Gate");
        assertNotNull("no Gate row", gate);
        assertNotNull("no Yard row", row(rows, "Yard"));
        LinkDeviceAddActivity.Adapter adapter = (LinkDeviceAddActivity.Adapter) rows.getAdapter();
        assertTrue(adapter.getResult().isEmpty());
        // Clicking the row's background toggles the selection. The first click adds CFGLNKCAM1 to
        // the result, and the second click below removes it again, leaving an empty list.
        gate.findViewById(R.id.cl_background).performClick();
        assertEquals(Collections.singletonList("CFGLNKCAM1"), adapter.getResult());
        gate.findViewById(R.id.cl_background).performClick();
        assertTrue(adapter.getResult().isEmpty());
    }

    /** The laid-out row that shows the device name. */
    private static View row(RecyclerView list, String name) {
        // The loop scans only the attached child views, not every adapter position, so a row that
        // has not been laid out returns null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_name);
            // contentEquals compares against the CharSequence directly, so styled text still
            // matches the plain name.
            if (text != null && name.contentEquals(text.getText())) return list.getChildAt(i);
        }
        return null;
    }
}
