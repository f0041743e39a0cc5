/*
 * Prepares a signed-in account whose cloud holds a four-channel device, an SMS package and an
 * opened SMS alarm. It then walks from the SMS main screen to the channel setup screen. The
 * channel list must fill with four rows from the server before they are laid out and read.
 * Clicking the second row's checkbox must turn channel 2 off on the server while channel 1 stays
 * on. Each wait allows up to 10 s because the screens get their data asynchronously.
 */
package com.taltalia.setting.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.ui.sms.alarm.DeviceSmsMainAlarmActivity;
import com.taltalia.eye.setting.ui.sms.multiChannel.MultiChannelSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * SMS reminders of a four-channel camera whose SMS alarm is on: the SMS screen's channel setup
 * lists the device's channels from the cloud, and unticking one turns its reminders off there.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiChannelTest {

    @Test
    public void listsTheChannelsAndTurnsOneOff() throws Exception {
        String email = "sms.channels@example.com";
        String uid = "SMS0000004";
        AppRun run = DeviceJobs.signedIn(email);
        DeviceJobs.device(run, email, uid, "Yard", 4);
        run.server.giveSmsPackage(email, 42);
        run.server.openSmsAlarm(uid);
        // Fails early if the refreshed device list never includes the uid, rather than later on an
        // empty screen.
        assertNotNull(DeviceJobs.refreshUntilListed(run, uid));

        DeviceSmsMainAlarmActivity main = AppRun.open(SmsAlarmTest.asSettingsOpens(run, DeviceSmsMainAlarmActivity.class));
        View setup = main.findViewById(R.id.tv_channel_setup);
        // The channel setup entry is not assumed visible at once; the wait covers its appearance,
        // and the latest toast goes into the failure message to show what the screen reported.
        assertTrue("no channel setup: " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(() -> setup.getVisibility() == View.VISIBLE, 10_000));
        setup.performClick();
        Intent open = AppRun.nextStarted(main, MultiChannelSettingActivity.class, 2_000);
        assertNotNull(open);
        MultiChannelSettingActivity channels = AppRun.open(open);
        RecyclerView list = channels.findViewById(R.id.rv_view);
        assertTrue("no channels: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> list.getAdapter().getItemCount() == 4, 10_000));
        // Lays out the RecyclerView so that findViewHolderForAdapterPosition returns a row rather
        // than null.
        DeviceJobs.layOut(list);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        // Adapter position 1 is the second row, and its label joins the device name and the
        // one-based channel number: "Yard : 2".
        assertEquals("Yard : 2", ((TextView) second.findViewById(R.id.tv_channel)).getText().toString());
        CheckBox on = second.findViewById(R.id.cb_time);
        assertTrue(on.isChecked());

        on.performClick();
        // Comparing with Boolean.FALSE means an unknown (null) state does not pass; only a channel
        // the server has actually turned off does.
        assertTrue(AppRun.waitFor(() -> Boolean.FALSE.equals(run.server.smsChannelOn(uid, 2)), 10_000));
        // Only the clicked channel changed: channel 1 is still on.
        assertEquals(Boolean.TRUE, run.server.smsChannelOn(uid, 1));
    }
}
