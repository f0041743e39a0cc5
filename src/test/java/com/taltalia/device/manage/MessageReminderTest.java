package com.taltalia.device.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.view.MessageReminderDetailActivity;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.eye.sdk.core.common.SdkStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The message reminder of a device, from its card's menu: shows the cloud's alarm push switch and turns it off there. */
@RunWith(RobolectricTestRunner.class)
public class MessageReminderTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void showsAndTurnsOffTheAlarmPush() throws Exception {
        AppRun run = DeviceJobs.signedIn("reminder@example.com");
        DeviceJobs.device(run, "reminder@example.com", "MR0001", "Porch", 1);
        DeviceJobs.refreshUntilListed(run, "MR0001");
        AppRun.waitFor(() -> DeviceManager.getDevice("MR0001").getDevOnlineState() == SdkStatus.DEV_ONLINE, 10_000);

        Intent open = DeviceJobs.operate(run, "MR0001", 7);
        assertNotNull("no message reminder screen: " + ShadowToast.getTextOfLatestToast(), open);
        assertEquals(MessageReminderDetailActivity.class.getName(), open.getComponent().getClassName());
        MessageReminderDetailActivity reminder = AppRun.open(open);
        MyOptionView notification = reminder.findViewById(R.id.ov_notification);
        // The switch starts off in the view and turns on only once the cloud's state, on, has been
        // loaded, so the wait proves it was read.
        assertTrue("the switch shows the cloud's state", AppRun.waitFor(notification::getSwitchStatus, 10_000));

        notification.performClick();
        // The click sends the new state to the cloud; the wait ends only when the server reports
        // push off for MR0001.
        assertTrue("push: " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(() -> !run.server.alarmPushOn("MR0001"), 10_000));
        assertFalse(notification.getSwitchStatus());
    }
}
