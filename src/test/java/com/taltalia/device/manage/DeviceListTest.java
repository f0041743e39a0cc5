package com.taltalia.device.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.standin.StandInDevice;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen's device list: a refresh lists the account's devices from the cloud, each card
 * with its name, the recorder with its grid of channels, and each device's online state as the
 * device answers.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void refreshListsTheDevicesWithTheirStateAndChannels() throws Exception {
        AppRun run = DeviceJobs.signedIn("lister@example.com");
        DeviceJobs.device(run, "lister@example.com", "DL0001", "Front door", 4);
        DeviceJobs.device(run, "lister@example.com", "DL0002", "Garage", 1).online = false;

        DeviceManageFragment list = DeviceJobs.list(run);
        // Being listed does not mean the states are known: each device's online state arrives
        // later, as it answers, hence the separate wait of up to 15 s.
        assertNotNull(DeviceJobs.refreshUntilListed(run, "DL0002"));
        assertTrue(AppRun.waitFor(() -> DeviceManager.getDevice("DL0001").getDevOnlineState() == SdkStatus.DEV_ONLINE
                && DeviceManager.getDevice("DL0002").getDevOnlineState() == SdkStatus.DEV_OFFLINE, 15_000));
        assertEquals(4, DeviceManager.getDevice("DL0001").getChannelList().size());

        RecyclerView rows = list.getView().findViewById(R.id.rv_list);
        // One card per registered device: two.
        assertEquals(2, rows.getAdapter().getItemCount());
        // A RecyclerView creates its child views only when laid out, so the text search below
        // would find nothing without this.
        DeviceJobs.layOut(rows);
        View frontDoor = DeviceJobs.withText(rows, "Front door");
        assertNotNull("no card for Front door", frontDoor);
        assertNotNull("no card for Garage", DeviceJobs.withText(rows, "Garage"));
        // Climbs from the name's text view to the list's direct child, so the channel grid is
        // looked up inside the Front door card only.
        View card = frontDoor;
        while (card.getParent() != rows) card = (View) card.getParent();
        RecyclerView channels = card.findViewById(R.id.rv_xvr_list);
        assertNotNull("the recorder's card has no channel grid", channels);
        assertEquals(4, channels.getAdapter().getItemCount());
        DeviceJobs.layOut(channels);
        // Laying the grid out must produce at least one channel view, not just a count in the
        // adapter.
        assertTrue(channels.getChildCount() > 0);
        // The empty-list background is hidden once devices are listed.
        assertEquals(View.GONE, list.getView().findViewById(R.id.iv_background).getVisibility());
    }

    @Test
    public void theListRedrawnFromAnotherThreadSetsItsViewsOnTheUiThread() throws Exception {
        AppRun run = DeviceJobs.signedIn("lister@example.com");
        DeviceJobs.device(run, "lister@example.com", "DL0001", "Front door", 1);
        DeviceJobs.refreshUntilListed(run, "DL0001");
        DeviceManageFragment list = DeviceJobs.list(run);
        // Waits for the list query to finish, so that a redraw from a refresh still running cannot
        // change the background during the check.
        assertTrue(AppRun.waitFor(() -> !list.getP().isQueryList, 15_000));
        View background = list.getView().findViewById(R.id.iv_background);
        // Made visible and the looper idled first, so any later change can only come from the
        // other thread's call.
        background.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();

        Thread other = new Thread(() -> list.showUpdateDeviceListView(DeviceManager.getDeviceList()));
        other.start();
        // Joining makes sure the call has returned before the check, so a still-visible background
        // shows the change was posted rather than dropped.
        other.join();
        // Android refuses view changes off the UI thread (the host doesn't): nothing changed yet.
        assertEquals(View.VISIBLE, background.getVisibility());
        // Running the main looper's queue applies the posted update, which hides the background
        // for a non-empty list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, background.getVisibility());
    }

    @Test
    public void theListShownFromTheOnlineStatusThreadSetsItsViewsOnTheUiThread() throws Exception {
        AppRun run = DeviceJobs.signedIn("lister@example.com");
        DeviceJobs.device(run, "lister@example.com", "DL0001", "Front door", 1);
        DeviceJobs.refreshUntilListed(run, "DL0001");
        DeviceManageFragment list = DeviceJobs.list(run);
        assertTrue(AppRun.waitFor(() -> !list.getP().isQueryList, 15_000));
        View background = list.getView().findViewById(R.id.iv_background);
        background.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();

        // The online-status listener calls it from the status worker's thread.
        Thread other = new Thread(() -> list.showQueryDeviceListSucceedView(DeviceManager.getDeviceList()));
        other.start();
        other.join();
        // As in the test above: unchanged until the main looper runs.
        assertEquals(View.VISIBLE, background.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, background.getVisibility());
    }

    @Test
    public void anIpAddedDeviceSeenOnTheLanHasItsStateReported() throws Exception {
        AppRun.start();
        StandInDevice camera = StandInDevice.add(new StandInDevice("DL0100", 1));
        camera.ip = "127.0.0.1";
        camera.onLan = true;
        QvOpenSDK.getInstance().setLocalDevice("Shed", "DL0100", camera.ip, camera.userName, false,
                camera.password, camera.streamPort, 443, 1, "");
        QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);
        // As the live view asks for the list's states: a device added by a LAN address goes to the IP query list.
        DeviceHelper.getInstance().getDeviceListOnlineStatus(
                Collections.singletonList(new Device(QvVariates.getDirectDevice("DL0100"))));
        // Waits up to 10 s until the status helper holds a status for DL0100 that reports it
        // online on the LAN; the status is null until one has been recorded.
        assertTrue(AppRun.waitFor(() -> {
            QvDeviceOnlineStatus status = QvOnlineDeviceHelper.getInstance().getOnlineStatus("DL0100");
            return status != null && status.isLanOnline();
        }, 10_000));
    }

    @Test
    public void aChannelWithoutNameOfADeviceNotListedIsNamedEmpty() throws Exception {
        AppRun.start();
        // DL0999 is never registered, and the channel is built from an empty attachment entry;
        // both the channel's own name and its sub-device's name come out as the empty string
        // rather than null.
        SubChannel channel = new SubChannel("DL0999", 0, new QvDeviceAttachmentInfo.Channel());
        assertEquals("", channel.getName());
        assertEquals("", channel.toQvSubDevice().getName());
    }
}
