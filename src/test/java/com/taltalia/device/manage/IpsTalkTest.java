package com.taltalia.device.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.ktx.ipsTalkManage.IpsTalkActivity;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.standin.StandInDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The talk screen, as an IP speaker card's menu opens it: it shows the device's name and sets up
 * the call to the device at once (the device talks), hanging up closes it; a device not on the
 * list is refused.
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
        run.server.setDeviceType("IT0001", "VSU");
        DeviceJobs.refreshUntilListed(run, "IT0001");
        shadowOf(run.app).grantPermissions("android.permission.RECORD_AUDIO");
        // An IP speaker (category IPS, as the SDK keeps it from a speaker's LAN add; see IpsLinkTest).
        AppRun.waitFor(() -> !DeviceJobs.list(run).getP().isQueryList, 15_000);
        QvVariates.getDirectDevice("IT0001").setDeviceCategory(QvDevice.DEVICE_CATEGORY_IPS);
        DeviceManager.getDevice("IT0001").setDeviceCategory(QvDevice.DEVICE_CATEGORY_IPS);
        assertTrue(DeviceManager.getDevice("IT0001").isIpsDevice());

        // The speaker card's menu: two-way talk.
        Intent open = DeviceJobs.operate(run, "IT0001", 8);
        assertNotNull("no talk screen: " + ShadowToast.getTextOfLatestToast(), open);
        assertEquals(IpsTalkActivity.class.getName(), open.getComponent().getClassName());
        Activity talk = AppRun.open(open);
        TextView name = talk.findViewById(R.id.tv_device_name);
        assertEquals("Kitchen", name.getText().toString());
        // A speaker's talk needs no accepting: the call to the device is set up at once.
        assertEquals(View.GONE, talk.findViewById(R.id.v_accept_after).getVisibility());
        assertTrue("no talk controls", AppRun.waitFor(() -> talk.findViewById(R.id.ll_talk).getVisibility() == View.VISIBLE, 10_000));
        assertTrue("the device is not talking", device.talking);
        talk.findViewById(R.id.iv_refuse).performClick();
        assertTrue(AppRun.waitFor(talk::isFinishing, 5_000));

        // A device that is not on the list: refused, back to the main screen.
        Activity unknown = AppRun.open(new Intent(run.app, IpsTalkActivity.class).putExtra("intent_device_uid", "NOPE0001"));
        assertEquals(unknown.getString(R.string.key_sdk_device_no_exist), ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.isFinishing());
    }
}
