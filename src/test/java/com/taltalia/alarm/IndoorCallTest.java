/*
 * Signs a user in through DeviceJobs and gives the account a device named "Hall door". The test
 * waits until the app lists it as online and supporting indoor talk. It then taps the indoor
 * button on the device list's first card. The call screen this starts must name the device and
 * hide its accept button, since the call is already placed. Tear-down clears the static indoor
 * call flag and what DeviceJobs set up.
 */
package com.taltalia.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.qvfun.alarm.R;
import com.taltalia.qvfun.alarm.view.PushCallActivity;
import com.taltalia.standin.StandInDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The call screen's other entry: the indoor-call button of a device that can talk to the indoor
 * unit (ability 46) on the device list opens the call screen (through the AlarmService route)
 * already calling the device, with no accept button.
 */
@RunWith(RobolectricTestRunner.class)
public class IndoorCallTest {

    @After
    public void tearDown() throws Exception {
        // The call screen leaves the static call state set, and a call in progress drops the next
        // doorbell call, so it is cleared for later tests.
        AppVariate.isIndoorCalling = null;
        DeviceJobs.tearDown();
    }

    @Test
    public void theIndoorCallButtonOpensTheCallScreenCallingTheDevice() throws Exception {
        String email = "indoor-call@example.com";
        AppRun run = DeviceJobs.signedIn(email);
        StandInDevice door = DeviceJobs.device(run, email, "IDC0001", "Hall door", 1);
        // The ability report needs the device to be on the app's list first.
        DeviceJobs.refreshUntilListed(run, door.id);
        run.server.reportAbility(door.id, 46);
        // Both conditions must hold before the button is expected on the card, polled for up to 15
        // s.
        assertTrue("not shown online and able to call the indoor unit", AppRun.waitFor(() -> {
            Device d = DeviceManager.getDevice(door.id);
            return d != null && d.isShowOnline() && d.getDeviceAbility().isSupportIndoorTalk();
        }, 15_000));
        // The call uses audio, so the recording permission is granted before the tap.
        shadowOf(run.app).grantPermissions("android.permission.RECORD_AUDIO");

        DeviceManageFragment list = DeviceJobs.list(run);
        RecyclerView cards = list.requireView().findViewById(com.taltalia.eye.device.manage.R.id.rv_list);
        // Laid out so that view holders exist; without them findViewHolderForAdapterPosition
        // returns null.
        DeviceJobs.layOut(cards);
        // Position 0 is the only device on this account's list.
        View button = cards.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.taltalia.eye.device.manage.R.id.iv_inner);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();

        // Waits up to 10 s for the main activity to start the call screen.
        Intent call = AppRun.nextStarted(run.main, PushCallActivity.class, 10_000);
        assertNotNull("the indoor-call button opened no call screen", call);
        PushCallActivity screen = AppRun.open(call);
        assertEquals("Hall door", ((TextView) screen.findViewById(R.id.tv_device_name)).getText().toString());
        // No accept button, since the screen opens already calling the device.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_accept).getVisibility());
    }
}
