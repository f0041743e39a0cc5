/*
 * Binds two devices on the server, waits for the first to be listed, and opens its info screen
 * through DeviceJobs.operate. It then drives the delete with the title bar's right button and the
 * confirm dialog's yes. Keeping a second device proves that the unbind removes only the chosen
 * one.
 */
package com.taltalia.device.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.view.DeviceInfoActivity;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The device info screen's delete: confirmed, the device is unbound from the account in the cloud and the screen closes with the deleted result. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDeleteTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void theInfoScreensDeleteUnbindsTheDevice() throws Exception {
        String email = "deleter@example.com";
        AppRun run = DeviceJobs.signedIn(email);
        DeviceJobs.device(run, email, "DD0001", "Shed", 1);
        // This second device must survive the delete.
        DeviceJobs.device(run, email, "DD0002", "Barn", 1);
        DeviceJobs.refreshUntilListed(run, "DD0001");

        Intent open = DeviceJobs.operate(run, "DD0001", 3);
        assertNotNull("no device info screen", open);
        DeviceInfoActivity info = AppRun.open(open);
        info.getTitlebar().getRightImageButton().performClick();
        // The latest dialog must be a MyDialog2, or the cast fails the test before the yes click.
        MyDialog2 dialog = (MyDialog2) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();
        // Finishing is the sign that the delete went through; the latest toast text goes into the
        // failure message.
        assertTrue("delete: " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(info::isFinishing, 15_000));
        // Result code 101 is pinned here, so any change to the code the screen returns after a
        // delete must be matched here.
        assertEquals(101, shadowOf(info).getResultCode());
        assertFalse(run.server.deviceIds(email).contains("DD0001"));
        assertTrue(run.server.deviceIds(email).contains("DD0002"));
    }
}
