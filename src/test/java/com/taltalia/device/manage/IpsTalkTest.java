package com.taltalia.device.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.ktx.ipsTalkManage.IpsTalkActivity;
import com.taltalia.standin.StandInDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The talk screen, as the device list opens it for a device: it rings with the device's name,
 * accepting sets up the call to the device, hanging up closes it; a device not on the list is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class IpsTalkTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void acceptsAndTalksToTheDevice() throws Exception {
        AppRun run = DeviceJobs.signedIn("talker@example.com");
        StandInDevice device = DeviceJobs.device(run, "talker@example.com", "IT0001", "Kitchen", 1);
        device.ip = "127.0.0.1"; // reached through its P2P port on the phone
        device.streamPort = 40001;
        device.userName = "adminapp"; // the user the app signs in to cloud devices with
        DeviceJobs.refreshUntilListed(run, "IT0001");
        shadowOf(run.app).grantPermissions("android.permission.RECORD_AUDIO");

        Activity talk = AppRun.open(new Intent(run.app, IpsTalkActivity.class).putExtra("intent_device_uid", "IT0001"));
        TextView name = talk.findViewById(R.id.tv_device_name);
        assertEquals("Kitchen", name.getText().toString());
        assertEquals(View.VISIBLE, talk.findViewById(R.id.v_accept_after).getVisibility());

        // Accepting connects to the device: the ringing gives way to the call being set up.
        talk.findViewById(R.id.iv_accept).performClick();
        assertTrue(AppRun.waitFor(() -> talk.findViewById(R.id.v_accept_after).getVisibility() == View.GONE, 5_000));
        talk.findViewById(R.id.iv_refuse).performClick();
        assertTrue(AppRun.waitFor(talk::isFinishing, 5_000));

        // A device that is not on the list: refused, back to the main screen.
        Activity unknown = AppRun.open(new Intent(run.app, IpsTalkActivity.class).putExtra("intent_device_uid", "NOPE0001"));
        assertEquals(unknown.getString(R.string.key_sdk_device_no_exist), ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.isFinishing());
    }
}
