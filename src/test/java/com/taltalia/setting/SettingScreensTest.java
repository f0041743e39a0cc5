/*
 * Four tests on screens that the settings page reaches, each with its own AppRun. The alarm test
 * waits for the push time and checks that the no-disturb box stores the setting and hides the time
 * row. The language button of the test screen must show a popup with five entries. The two
 * retrieval tests open the scanner through retrievalScanner and feed it codes from retrievalCode.
 * One code with this app's OEM id opens the reset screen with the locally made security code.
 * Another OEM's code is refused with a dialog, and a mail code has the server store the security
 * code for that address.
 */
package com.taltalia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.hmsscankit.RemoteView;
import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.ui.view.AlarmNotificationSettingActivity;
import com.taltalia.eye.setting.ui.view.ResetDevicePwdActivity;
import com.taltalia.eye.setting.ui.view.TestActivity;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.utils.Base64;
import com.taltalia.qvplayer.jni.util.QvJniUntil;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings page's alarm notification and test screens, and the device password retrieval:
 * codes scanned by the scanner that the settings page's retrieval row opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Test
    public void alarmNotificationShowsThePushTimeAndStoresNoDisturb() throws Exception {
        AppRun run = AppRun.start();
        SignedIn.as(run, "notify.user@example.com");
        // Stored as off so that the time row starts visible and the box's change below goes from
        // off to on.
        SpUtil.getInstance().setNoDisturb(false);

        AlarmNotificationSettingActivity screen = AppRun.open(new Intent(run.app, AlarmNotificationSettingActivity.class));
        TextView time = screen.findViewById(R.id.tv_alarm_Setting_time);
        // The time fills in once the server answers, so the test waits up to 10 s for the full-day
        // range.
        AppRun.waitFor(() -> "00:00-23:59".contentEquals(time.getText()), 10_000);
        assertEquals("00:00-23:59", time.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.alarm_message_time).getVisibility());

        ((CheckBox) screen.findViewById(R.id.cb_config_alarm_no_disturb)).setChecked(true);
        assertTrue(SpUtil.getInstance().getNoDisturb());
        assertEquals(View.GONE, screen.findViewById(R.id.alarm_message_time).getVisibility());
    }

    @Test
    public void testScreenListsTheLanguagesToSwitchTo() throws Exception {
        AppRun run = AppRun.start();
        TestActivity test = AppRun.open(new Intent(run.app, TestActivity.class));
        test.findViewById(R.id.bt_change_language).performClick();
        PopupWindow pop = shadowOf(run.app).getLatestPopupWindow();
        assertNotNull(pop);
        assertTrue(pop.isShowing());
        RecyclerView list = pop.getContentView().findViewById(R.id.rv_list);
        // Five items in the popup's list, one per language on offer.
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void retrievalCodeScannedFromTheSettingsRowShowsTheSecurityCode() throws Exception {
        AppRun run = AppRun.start();
        SignedIn.as(run, "retrieve.owner@example.com");
        // The sign-in's device list refresh ends before the device is bound; a refresh lists it.
        DeviceManageFragment list = DeviceJobs.list(run);
        // Waiting until the query flag drops keeps the bind below from racing the sign-in's own
        // list query.
        AppRun.waitFor(() -> !list.getP().isQueryList, 15_000);
        run.server.bindDevice("retrieve.owner@example.com", "RTV5501", "Porch", 1);
        assertNotNull(DeviceJobs.refreshUntilListed(run, "RTV5501"));
        Activity scanner = retrievalScanner(run);

        // A code with this app's OEM id ("0", padded "C0000").
        assertTrue(AppRun.waitFor(() -> RemoteView.deliverCode(
                retrievalCode("{\"c\":2,\"t\":1,\"u\":\"RTV5501\",\"v\":\"1\",\"o\":\"0\"}")), 3_000));
        Intent resetIntent = AppRun.nextStarted(scanner, ResetDevicePwdActivity.class, 3_000);
        assertNotNull("the retrieval code opened nothing", resetIntent);
        ResetDevicePwdActivity reset = AppRun.open(resetIntent);
        // The expected value comes from the same SDK call on the code's fields: c 2, the padded
        // OEM id, the serial in u, and v 1 as a number.
        assertEquals(QvDeviceSDK.getInstance().makeSecurityCode(2, "C0000", "RTV5501", 1),
                ((TextView) reset.findViewById(R.id.tv_vertify_code)).getText().toString());
        // Once the reset screen has started, the scanner is finishing.
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void retrievalCodeOfAnotherOemIsRefusedAndOneToMailGoesToTheCloud() throws Exception {
        AppRun run = AppRun.start();
        Activity scanner = retrievalScanner(run);

        // Another OEM's code ("7", padded "C0007").
        assertTrue(AppRun.waitFor(() -> RemoteView.deliverCode(retrievalCode(
                "{\"c\":2,\"t\":2,\"u\":\"RTV5502\",\"v\":\"1\",\"o\":\"7\",\"e\":\"retrieve.mail@example.com\"}")), 3_000));
        // The condition is always false, so this only waits 100 ms for the dialog to show.
        AppRun.waitFor(() -> false, 100);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertNotNull(refused);
        assertNotNull(DeviceJobs.withText(refused.getWindow().getDecorView(), run.app.getString(R.string.key_download_nopermission)));
        // No code stored for the mail address shows that the refused code led to no mailing.
        assertNull(run.server.verificationCode("retrieve.mail@example.com"));
        refused.dismiss();

        // t other than 1 with an e-mail: the cloud mails the security code to it.
        assertTrue(AppRun.waitFor(() -> RemoteView.deliverCode(retrievalCode(
                "{\"c\":3,\"t\":2,\"u\":\"RTV5502\",\"v\":\"11\",\"o\":\"0\",\"e\":\"retrieve.mail@example.com\"}")), 3_000));
        AppRun.waitFor(() -> run.server.verificationCode("retrieve.mail@example.com") != null, 10_000);
        // Same derivation as in the other test: c 3, the padded own id, u "RTV5502" and v 11; with
        // t 2 and an e-mail, the code goes to the cloud instead of opening the reset screen.
        assertEquals(QvDeviceSDK.getInstance().makeSecurityCode(3, "C0000", "RTV5502", 11),
                run.server.verificationCode("retrieve.mail@example.com"));
        // On the mail path the scanner stays open, unlike on the reset path.
        assertFalse(scanner.isFinishing());
    }

    /** The scanner in retrieval mode, as the settings page's "device password retrieve" row opens it. */
    private static Activity retrievalScanner(AppRun run) throws Exception {
        // The camera permission is granted in advance so that the scanner is not held up by a
        // permission request.
        shadowOf(run.app).grantPermissions("android.permission.CAMERA");
        SettingsPage.open(run).getView().findViewById(R.id.tv_device_pwd_retrieve).performClick();
        Intent scanIntent = AppRun.nextStarted(run.main, QrCodeScanActivity.class, 3_000);
        assertNotNull("the retrieval row opened no scanner", scanIntent);
        // The row starts the scanner with 5 in "intent_device_add_type"; the 0 is only the default
        // for a missing extra.
        assertEquals(5, scanIntent.getIntExtra("intent_device_add_type", 0));
        return AppRun.open(scanIntent);
    }

    /**
     * A retrieval code as a device shows it: one leading character, then the Base64 of its JSON
     * encrypted as the scanner's pwdRetrieve decrypts it.
     */
    private static String retrievalCode(String json) {
        // Works inside out: the JSON's UTF-8 bytes are Base64-encoded, that text is encrypted with
        // the key and flag true, and "R" is put in front last.
        return "R" + QvJniUntil.sslAes256Encrypt(Base64.encode(json.getBytes(StandardCharsets.UTF_8)),
                "QR_DECRYPT_KEY_PLACEHOLDER", true);
    }
}
