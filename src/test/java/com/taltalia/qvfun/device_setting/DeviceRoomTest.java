package com.taltalia.qvfun.device_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvVariates;
import com.taltalia.qvfun.device_setting.manage.view.DeviceRoomActivity;
import com.taltalia.standin.StandInDevice;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rooms screen, as the device setting service opens it, lists the rooms the device keeps. A
 * device whose attachment info has a smart switch and no channel opens it from its card.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRoomTest {

    @Test
    public void listsTheRoomsOfTheDevice() throws Exception {
        LanDevice lan = LanDevice.start("qvfun.room@example.com", "QFR0000001");
        try {
            StandInDeviceCgi.set(lan.device, "smartswitch.info", "{\"addStatus\":0,\"room\":["
                    + "{\"number\":1,\"name\":\"Kitchen\",\"switchs\":[]},{\"number\":2,\"name\":\"Hall\",\"switchs\":[]}]}");
            lan.listed();
            Intent open = DeviceConfigTest.viaService(lan.run.main, lan.device.id, (s, i) -> s.startDeviceRoomActivity(lan.run.main, i));
            assertEquals(DeviceRoomActivity.class.getName(), open.getComponent().getClassName());
            DeviceRoomActivity rooms = AppRun.open(open);
            RecyclerView list = rooms.findViewById(R.id.rv_room_list);
            AppRun.waitFor(() -> list.getAdapter().getItemCount() == 2, 10_000);
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals(View.GONE, rooms.findViewById(R.id.tv_no_room_hint).getVisibility());
        } finally {
            lan.stop();
        }
    }

    @Test
    public void aCardOfADeviceWithASmartSwitchAndNoChannelOpensTheRooms() throws Exception {
        String email = "qvfun.roomcard@example.com";
        AppRun run = DeviceJobs.signedIn(email);
        try {
            // A hub whose sub-devices are a smart switch and no camera channel; its own picture plays in the live view.
            StandInDevice hub = StandInDevice.add(new StandInDevice("QFR0000002", 0));
            hub.password = "pwQFR0000002";
            hub.ip = "127.0.0.1"; // reached through its P2P port on the phone
            hub.streamPort = 40021;
            hub.userName = "adminapp"; // the user the app signs in to cloud devices with
            hub.attach("QFR0000002_S1", "Switch", "switch", 0);
            run.server.bindDevice(email, hub.id, "Hub", 1);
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
            assertFalse(AppRun.<DeviceRoomActivity>open(rooms).isFinishing());
        } finally {
            // Signed out: the next test's start would sign this account in again, its device list
            // requests crossing that test's own sign-in.
            UserHelper.getInstance().logout(result -> { });
            AppRun.waitFor(() -> QvVariates.getUser() == null, 10_000);
            java.util.List<Device> left = new java.util.ArrayList<>(DeviceManager.getDeviceList());
            left.removeIf(d -> "QFR0000002".equals(d.getCid()));
            DeviceManager.setDeviceList(left);
            DeviceJobs.tearDown();
        }
    }

    private static void tapCard(AppRun run, String name) {
        RecyclerView rows = DeviceJobs.list(run).getView().findViewById(com.taltalia.eye.device.manage.R.id.rv_list);
        DeviceJobs.layOut(rows);
        View card = DeviceJobs.withText(rows, name);
        assertNotNull("no card for " + name, card);
        card.performClick();
    }
}
