/*
 * Registers a speaker and two cameras for one account on the test server, links both cameras to
 * the speaker there, and waits until the app's device list holds all three. It then marks the
 * speaker's category as IPS in both the SDK's and the app's device records, refreshes, and checks
 * that the links are read back on both sides. Through the speaker's settings hub it opens the
 * linked-device page, unchecks Yard and saves. It then expects only Gate's uid to remain linked,
 * both on the server and in the app.
 */
package com.taltalia.device.share;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/**
 * Devices linked to an IP speaker: the device list reads the links kept in the cloud
 * (get-link-device-list), the speaker's linked-device page lists them checked, and saving with
 * one unchecked writes the remaining link back (link-device).
 */
@RunWith(RobolectricTestRunner.class)
public class IpsLinkTest {

    private static final String EMAIL = "ips.link@example.com";
    private static final String SPEAKER = "SHIPSSPK01";

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void linksAreReadFromAndSavedToTheCloud() throws Exception {
        AppRun run = DeviceJobs.signedIn(EMAIL);
        DeviceJobs.device(run, EMAIL, SPEAKER, "Hall speaker", 1);
        // The speaker gets type "VSU" on the server; its IPS category is set in the app later,
        // after the list's query.
        run.server.setDeviceType(SPEAKER, "VSU");
        DeviceJobs.device(run, EMAIL, "SHIPSCAM01", "Gate", 1);
        DeviceJobs.device(run, EMAIL, "SHIPSCAM02", "Yard", 1);
        run.server.linkDevices(SPEAKER, "SHIPSCAM01", "SHIPSCAM02");
        DeviceJobs.refreshUntilListed(run, SPEAKER);
        // The cameras arrive separately from the speaker, so both are polled for up to 15 s.
        assertTrue("cameras not listed", AppRun.waitFor(() ->
                DeviceManager.getDevice("SHIPSCAM01") != null && DeviceManager.getDevice("SHIPSCAM02") != null, 15_000));
        // The list's own query over (it would replace the devices), the speaker's category as the
        // SDK keeps it from the speaker's LAN add (its type IPS).
        AppRun.waitFor(() -> !DeviceJobs.list(run).getP().isQueryList, 15_000);
        QvVariates.getDirectDevice(SPEAKER).setDeviceCategory(QvDevice.DEVICE_CATEGORY_IPS);
        DeviceManager.getDevice(SPEAKER).setDeviceCategory(QvDevice.DEVICE_CATEGORY_IPS);

        // The list's next refresh asks the cloud for the speaker's links.
        DeviceJobs.list(run).refresh();
        assertTrue("links not read from the cloud", AppRun.waitFor(() -> DeviceManager.getDevice(SPEAKER) != null
                && DeviceManager.getDevice(SPEAKER).getLinkList().containsAll(Arrays.asList("SHIPSCAM01", "SHIPSCAM02")), 15_000));
        // The link is also kept on the camera's side, pointing back at the speaker.
        assertTrue(DeviceManager.getDevice("SHIPSCAM01").getLinkList().contains(SPEAKER));
        assertTrue("not a speaker", AppRun.waitFor(() -> DeviceManager.getDevice(SPEAKER).isIpsDevice(), 15_000));
        // Both the IPS flag and the online state may settle after the refresh, so each is polled
        // on its own.
        assertTrue("speaker not online", AppRun.waitFor(() -> DeviceManager.getDevice(SPEAKER).getDevOnlineState() == SdkStatus.DEV_ONLINE, 15_000));

        // A null intent means the operate action opened no settings screen.
        Intent open = DeviceJobs.operate(run, SPEAKER, 2);
        assertNotNull("no settings opened", open);
        DeviceConfigVActivity hub = AppRun.open(open);
        Thread.sleep(550);
        hub.binding.ovLinkedDevice.performClick();
        Intent linksIntent = AppRun.nextStarted(hub, LinkManagementActivity.class, 2_000);
        assertNotNull("no linked-device page", linksIntent);
        LinkManagementActivity links = AppRun.open(linksIntent);
        assertEquals(View.VISIBLE, links.binding.btSave.getVisibility());
        RecyclerView rows = links.binding.rvList;
        DeviceJobs.layOut(rows);
        // There is one row for each of the two linked cameras.
        assertEquals(2, rows.getAdapter().getItemCount());
        View yard = row(rows, "Yard");
        assertNotNull("no Yard row", yard);
        // Tapping the row's background toggles Yard off, leaving Gate as the only checked camera.
        yard.findViewById(R.id.cl_background).performClick();

        links.binding.btSave.performClick();
        // The page finishing marks a completed save; a failure shows the latest toast.
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(links::isFinishing, 10_000));
        // After the save, the server's list and the app's link list both hold only SHIPSCAM01,
        // which is Gate.
        assertEquals(Collections.singletonList("SHIPSCAM01"), run.server.linkedDevices(SPEAKER));
        assertEquals(Collections.singletonList("SHIPSCAM01"), DeviceManager.getDevice(SPEAKER).getLinkList());
    }

    /** The laid-out row that shows the device name. */
    private static View row(RecyclerView list, String name) {
        // Searches only the rows already laid out as children, and returns the first whose tv_name
        // equals the name, or null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_name);
            if (text != null && name.contentEquals(text.getText())) return list.getChildAt(i);
        }
        return null;
    }
}
