package com.taltalia.device.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvVariates;
import com.taltalia.qvfun.device_setting.manage.view.DeviceRoomActivity;
import com.taltalia.standin.StandInDevice;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the device list to the live view: tapping a camera's card opens the main screen's live view
 * on that camera. The card of a device whose attachment info has a smart switch and no channel
 * opens its rooms instead, which lists the rooms the device keeps.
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

    @Test
    public void aCardOfADeviceWithASmartSwitchAndNoChannelOpensItsRooms() throws Exception {
        AppRun run = DeviceJobs.signedIn("hub@example.com");
        // A hub whose sub-devices are a smart switch and no camera channel; its own picture plays in the live view.
        StandInDevice hub = StandInDevice.add(new StandInDevice("GP0003", 0));
        hub.password = "pwGP0003";
        hub.ip = "127.0.0.1"; // reached through its P2P port on the phone
        hub.streamPort = 40021;
        hub.userName = "adminapp"; // the user the app signs in to cloud devices with
        hub.attach("GP0003_S1", "Switch", "switch", 0);
        StandInDeviceCgi.set(hub, "smartswitch.info", "{\"addStatus\":0,\"room\":["
                + "{\"number\":1,\"name\":\"Kitchen\",\"switchs\":[]},{\"number\":2,\"name\":\"Hall\",\"switchs\":[]}]}");
        run.server.bindDevice("hub@example.com", hub.id, "Hub", 1);
        DeviceJobs.refreshUntilListed(run, hub.id);
        DeviceManageFragment list = DeviceJobs.list(run);
        assertTrue(AppRun.waitFor(() -> !list.getP().isQueryList, 15_000));

        // The first tap opens its live view, whose stream brings its attachment info.
        tapCard(run, "Hub");
        Device device = DeviceManager.getDevice(hub.id);
        assertTrue("no attachment info", AppRun.waitFor(() -> device.getUseDeviceAttachmentInfo() != null
                && !device.getUseDeviceAttachmentInfo().isHaveChannel() && device.isSupportSmartSwitch(), 15_000));
        // From then on its card opens its rooms.
        Thread.sleep(1_600); // the card drops a second tap within 1.5 s
        tapCard(run, "Hub");
        Intent rooms = AppRun.nextStarted(run.main, DeviceRoomActivity.class, 2_000);
        assertNotNull("the card opened no rooms screen", rooms);
        assertEquals(hub.id, rooms.getStringExtra("intent_device_uid"));
        DeviceRoomActivity screen = AppRun.open(rooms);
        assertFalse(screen.isFinishing());
        // Its rooms come from the hub, through the CGI port that P2P maps for it.
        RecyclerView roomList = screen.findViewById(com.taltalia.qvfun.device_setting.R.id.rv_room_list);
        assertTrue("no rooms listed", AppRun.waitFor(() -> roomList.getAdapter().getItemCount() == 2, 10_000));
        // Signed out: the next test's start would sign this account in again, its device list
        // requests crossing that test's own sign-in.
        UserHelper.getInstance().logout(result -> { });
        AppRun.waitFor(() -> QvVariates.getUser() == null, 10_000);
    }

    private static void tapCard(AppRun run, String name) {
        RecyclerView rows = DeviceJobs.list(run).getView().findViewById(R.id.rv_list);
        DeviceJobs.layOut(rows);
        View card = DeviceJobs.withText(rows, name);
        assertNotNull("no card for " + name, card);
        card.performClick();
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
