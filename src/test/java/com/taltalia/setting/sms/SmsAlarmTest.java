/*
 * Exercises the SMS alarm screens, opened with the intent_jumponprestart_type extra set as the
 * settings page opens them, against a server that the AppRun controls. loggedIn prepares each test
 * in a fixed order. It starts the app, signs in, waits for the device list query that sign-in
 * started, and only then binds a device and grants a package of 42. saveContact and
 * asSettingsOpens are package-level helpers that the other SMS tests reuse. The tests read server
 * state such as smsPhone and smsAlarmOpen to confirm that each UI action reached the cloud.
 */
package com.taltalia.setting.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.taltalia.eye.AppRun;
import com.taltalia.setting.SignedIn;
import com.taltalia.eye.publico.widget.stickyListHeaders.StickyListHeadersListView;
import com.taltalia.setting.DeviceListed;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.ui.sms.alarm.DeviceSmsMainAlarmActivity;
import com.taltalia.eye.setting.ui.sms.record.MessageReminderRecordActivity;
import com.taltalia.eye.setting.ui.sms.remind.ReminderContactActivity;
import com.taltalia.eye.setting.ui.sms.remind.SmsTurnOnReminderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The SMS alarm screens as the settings page opens them, for a logged-in account with a device and a package. */
@RunWith(RobolectricTestRunner.class)
public class SmsAlarmTest {

    /** Starts the app, registers and logs in, with a device bound and an SMS package in the cloud. */
    static AppRun loggedIn(String email, String deviceId) throws Exception {
        AppRun run = AppRun.start();
        SignedIn.as(run, email);
        // The sign-in's device list refresh (which rebuilds the app's list) ends before a test lists its device.
        com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment list = com.taltalia.device.manage.DeviceJobs.list(run);
        // Polls the device list presenter's isQueryList flag for up to 15 s, so the bind below
        // happens only after the query has ended.
        AppRun.waitFor(() -> !list.getP().isQueryList, 15_000);
        run.server.bindDevice(email, deviceId, "Front door", 1);
        // The package size given here is the 42 that the main screen test later expects as the
        // remaining count.
        run.server.giveSmsPackage(email, 42);
        return run;
    }

    static Intent asSettingsOpens(AppRun run, Class<?> screen) {
        // Each test opens its screen through this intent; the boolean extra is how the settings
        // page opens these screens.
        return new Intent(run.app, screen).putExtra("intent_jumponprestart_type", true);
    }

    @Test
    public void mainShowsThePackageAndAsksForAContactBeforeOpening() throws Exception {
        AppRun run = loggedIn("sms.main@example.com", "SMS0000001");
        DeviceSmsMainAlarmActivity main = AppRun.open(asSettingsOpens(run, DeviceSmsMainAlarmActivity.class));
        android.widget.TextView remain = main.findViewById(R.id.tv_input_remain_name);
        // The remaining count arrives from the server after the screen opens, so the test waits
        // for "42" before asserting it.
        AppRun.waitFor(() -> "42".contentEquals(remain.getText()), 10_000);
        assertEquals("42", remain.getText().toString());

        // Opening the reminder with no contact set: the app asks for one first.
        main.findViewById(R.id.btn_open_now).performClick();
        // No contact was saved for this account, so pressing open is expected to raise a dialog
        // rather than turn the reminder on.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        assertTrue(ask.isShowing());
    }

    @Test
    public void contactRefusesAShortNumberAndStoresAValidOne() throws Exception {
        String email = "sms.contact@example.com";
        AppRun run = loggedIn(email, "SMS0000002");
        ReminderContactActivity contact = AppRun.open(asSettingsOpens(run, ReminderContactActivity.class)
                .putExtra("intent_sms_open_tip", true));
        android.widget.EditText phone = contact.findViewById(R.id.et_phone);
        // The first click on the title bar's right button leaves "+98" in the phone field; the
        // second click submits whatever the field holds.
        View edit = contact.mTitleBar.getRightImageButton();
        edit.performClick();
        assertEquals("+98", phone.getText().toString());
        edit.performClick();
        // "+98" alone is refused with the greater-than-6-digits toast, and nothing is stored on
        // the server.
        assertEquals(contact.getString(R.string.taltalia_key_greater_than_6_digits), ShadowToast.getTextOfLatestToast());
        assertNull(run.server.smsPhone(email));

        phone.setText("+989121234567");
        edit.performClick();
        // The field becoming disabled is taken as the end of a save; the server must also hold a
        // number by then.
        AppRun.waitFor(() -> run.server.smsPhone(email) != null && !phone.isEnabled(), 10_000);
        assertEquals("+989121234567", run.server.smsPhone(email));
        // A successful save sets RESULT_OK on the contact screen.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(contact).getResultCode());
    }

    @Test
    public void turnsTheReminderOnRecordsTheSmsOfAnAlarmAndTurnsItOff() throws Exception {
        String email = "sms.flow@example.com";
        String device = "SMS0000003";
        AppRun run = loggedIn(email, device);
        DeviceListed.put(device, "Front door");
        // A contact is needed before the reminder can be turned on.
        saveContact(run, "+989121234567");

        DeviceSmsMainAlarmActivity main = AppRun.open(asSettingsOpens(run, DeviceSmsMainAlarmActivity.class));
        View open = main.findViewById(R.id.btn_open_now);
        View turnedOn = main.findViewById(R.id.tv_reminders_turned_on);
        // The device's reminder state has come (off): the layout shows both before it does.
        AppRun.waitFor(() -> open.getVisibility() == View.VISIBLE && turnedOn.getVisibility() == View.GONE, 10_000);
        open.performClick();
        AppRun.waitFor(() -> turnedOn.getVisibility() == View.VISIBLE, 10_000);
        // Confirms on the server, not only in the layout, that the SMS alarm is now open.
        assertTrue("open: " + ShadowToast.getTextOfLatestToast(), run.server.smsAlarmOpen(device));

        // An alarm of the device sends an SMS, which the record screen lists.
        run.server.reportAlarm(device, 1, 0);
        // After the reported alarm, the record screen is expected to list exactly one SMS.
        main.findViewById(R.id.tv_reminder_record).performClick();
        MessageReminderRecordActivity record = AppRun.open(AppRun.nextStarted(main, MessageReminderRecordActivity.class, 2_000));
        StickyListHeadersListView records = record.findViewById(R.id.lv_record);
        AppRun.waitFor(() -> records.getAdapter().getCount() == 1, 10_000);
        assertEquals(1, records.getAdapter().getCount());

        // The turn-on screen switches it off again.
        turnedOn.performClick();
        // Clicking the turned-on label opens the turn-on screen, whose switch starts checked.
        SmsTurnOnReminderActivity turnOn = AppRun.open(AppRun.nextStarted(main, SmsTurnOnReminderActivity.class, 2_000));
        CheckBox onOff = turnOn.findViewById(R.id.cb_switch);
        assertTrue(onOff.isChecked());
        // The checkbox is marked pressed before the click, as a finger on it would leave it.
        onOff.setPressed(true);
        onOff.performClick();
        // Waits until the server reports the SMS alarm closed again.
        AppRun.waitFor(() -> !run.server.smsAlarmOpen(device), 10_000);
        assertFalse(run.server.smsAlarmOpen(device));
    }

    /** Sets the reminder contact through its screen. */
    static void saveContact(AppRun run, String number) throws Exception {
        // Unlike the contact test, the intent here carries no intent_sms_open_tip extra.
        ReminderContactActivity contact = AppRun.open(asSettingsOpens(run, ReminderContactActivity.class));
        View edit = contact.mTitleBar.getRightImageButton();
        // The same two-click flow as the contact test: the first click prepares the field, and the
        // second click submits the number set between them.
        edit.performClick();
        ((android.widget.EditText) contact.findViewById(R.id.et_phone)).setText(number);
        edit.performClick();
        // Returns once the phone field is disabled, which is the sign the contact screen treats as
        // a finished save; the server is not checked here.
        AppRun.waitFor(() -> !contact.findViewById(R.id.et_phone).isEnabled(), 10_000);
    }
}
