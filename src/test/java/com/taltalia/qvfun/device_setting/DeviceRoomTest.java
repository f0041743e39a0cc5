package com.taltalia.qvfun.device_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.qvfun.device_setting.manage.view.DeviceRoomActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rooms screen, as the device setting service opens it, lists the rooms the device keeps. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRoomTest {

    @Test
    public void listsTheRoomsOfTheDevice() throws Exception {
        LanDevice lan = LanDevice.start("qvfun.room@example.com", "QFR0000001");
        try {
            // The answer is set before listed(), as LanDevice asks; its two rooms, numbered 1 and
            // 2, are the two rows counted below.
            StandInDeviceCgi.set(lan.device, "smartswitch.info", "{\"addStatus\":0,\"room\":["
                    + "{\"number\":1,\"name\":\"Kitchen\",\"switchs\":[]},{\"number\":2,\"name\":\"Hall\",\"switchs\":[]}]}");
            lan.listed();
            // The lambda calls the service's startDeviceRoomActivity, and the intent it starts
            // comes back so the test can check its target screen before opening it.
            Intent open = DeviceConfigTest.viaService(lan.run.main, lan.device.id, (s, i) -> s.startDeviceRoomActivity(lan.run.main, i));
            assertEquals(DeviceRoomActivity.class.getName(), open.getComponent().getClassName());
            DeviceRoomActivity rooms = AppRun.open(open);
            RecyclerView list = rooms.findViewById(R.id.rv_room_list);
            // The rooms arrive asynchronously; the wait's own result is not used, and the assert
            // below fails with the real count if two rows never appear.
            AppRun.waitFor(() -> list.getAdapter().getItemCount() == 2, 10_000);
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals(View.GONE, rooms.findViewById(R.id.tv_no_room_hint).getVisibility());
        } finally {
            lan.stop();
        }
    }

    @Test
    public void deletingTheLastRoomInEditModeLetsTheListRefreshAgain() throws Exception {
        LanDevice lan = LanDevice.start("qvfun.roomdel@example.com", "QFR0000002");
        try {
            StandInDeviceCgi.set(lan.device, "smartswitch.info", "{\"addStatus\":0,\"room\":["
                    + "{\"number\":1,\"name\":\"Kitchen\",\"switchs\":[]}]}");
            lan.listed();
            DeviceRoomActivity rooms = AppRun.open(DeviceConfigTest.viaService(lan.run.main, lan.device.id, (s, i) -> s.startDeviceRoomActivity(lan.run.main, i)));
            RecyclerView list = rooms.findViewById(R.id.rv_room_list);
            assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 1, 10_000));
            View refresh = rooms.findViewById(R.id.srl_main);
            // The title bar's right button switches the screen into edit mode, which turns the
            // refresh layout off.
            rooms.getTitlebar().getRightImageButton().performClick();
            assertFalse(refresh.isEnabled());
            // Measured and laid out at 1080 by 1920 so that the RecyclerView binds row 0 and
            // findViewHolderForAdapterPosition can find its holder.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
            assertTrue("not deleted", AppRun.waitFor(() -> list.getAdapter().getItemCount() == 0, 10_000));
            assertTrue("pull to refresh stays off", refresh.isEnabled());
        } finally {
            lan.stop();
        }
    }
}
