/*
 * Binds a one-channel device, grants an SMS package and saves a reminder contact. On the SMS main
 * screen it turns reminders on, opens the time list, adds a time through the detail screen with
 * its preset values, and reopens the list to find one entry. The list intent is kept and opened a
 * second time, so the count after the add comes from a new instance of the screen. tearDown
 * removes the device from the app-wide DeviceManager list before DeviceJobs.tearDown, because that
 * static list outlives the test.
 */
package com.taltalia.setting.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.ui.sms.alarm.DeviceSmsMainAlarmActivity;
import com.taltalia.eye.setting.ui.sms.timeSetting.ReminderTimeSettingActivity;
import com.taltalia.eye.setting.ui.sms.timeSetting.ReminderTimeSettingDetailActivity;
import com.taltalia.device.manage.DeviceJobs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The SMS reminder time setting, from the SMS alarm screen: a time added there is listed. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTimeTest {

    @After
    public void tearDown() throws InterruptedException {
        // The device leaves the app's list too, so later tests' SMS screens don't preselect it.
        java.util.List<com.taltalia.eye.publico.entity.Device> left = new java.util.ArrayList<>(DeviceManager.getDeviceList());
        // Matches on the cid this test binds; other devices stay in the list.
        left.removeIf(d -> "SMS0000004".equals(d.getCid()));
        // The filtered copy replaces the list as a whole rather than the returned list being
        // edited in place.
        DeviceManager.setDeviceList(left);
        DeviceJobs.tearDown();
    }

    @Test
    public void addsAReminderTimeThatTheListShows() throws Exception {
        String device = "SMS0000004";
        String email = "sms.time@example.com";
        AppRun run = DeviceJobs.signedIn(email);
        DeviceJobs.device(run, email, device, "Front door", 1);
        run.server.giveSmsPackage(email, 42);
        DeviceJobs.refreshUntilListed(run, device);
        // The contact is saved beforehand, so that turning reminders on goes through instead of
        // stopping at the dialog that asks for a contact.
        SmsAlarmTest.saveContact(run, "+989121234567");

        DeviceSmsMainAlarmActivity main = AppRun.open(SmsAlarmTest.asSettingsOpens(run, DeviceSmsMainAlarmActivity.class));
        View open = main.findViewById(R.id.btn_open_now);
        View turnedOn = main.findViewById(R.id.tv_reminders_turned_on);
        // The device's reminder state has come (off): the layout shows both before it does.
        AppRun.waitFor(() -> open.getVisibility() == View.VISIBLE && turnedOn.getVisibility() == View.GONE, 10_000);
        // Turns reminders on, then waits for the turned-on label, which is the entry point to the
        // time setting.
        open.performClick();
        AppRun.waitFor(() -> turnedOn.getVisibility() == View.VISIBLE, 10_000);
        main.findViewById(R.id.tv_time_setting).performClick();
        android.content.Intent listIntent = AppRun.nextStarted(main, ReminderTimeSettingActivity.class, 2_000);
        ReminderTimeSettingActivity list = AppRun.open(listIntent);
        RecyclerView times = list.findViewById(R.id.rv_view);
        AppRun.waitFor(() -> times.getAdapter() != null, 10_000);
        // A freshly bound device has no reminder times, so the list starts empty.
        assertEquals(0, times.getAdapter().getItemCount());

        // The list's next button opens the detail screen; the detail screen's next button then
        // submits a time with its preset values.
        list.findViewById(R.id.bt_next).performClick();
        ReminderTimeSettingDetailActivity detail = AppRun.open(AppRun.nextStarted(list, ReminderTimeSettingDetailActivity.class, 2_000));
        detail.findViewById(R.id.bt_next).performClick();
        AppRun.waitFor(detail::isFinishing, 10_000);
        // A finishing detail screen is taken as a successful add; otherwise the latest toast
        // explains what went wrong.
        assertTrue("add: " + ShadowToast.getTextOfLatestToast(), detail.isFinishing());

        // The list, opened again, shows the new time.
        RecyclerView again = ((ReminderTimeSettingActivity) AppRun.open(listIntent)).findViewById(R.id.rv_view);
        // Waits until the adapter exists and holds exactly one time, which is the one just added.
        AppRun.waitFor(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 1, 10_000);
        assertEquals(1, again.getAdapter().getItemCount());
    }
}
