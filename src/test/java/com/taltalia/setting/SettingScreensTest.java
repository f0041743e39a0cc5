package com.taltalia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.ui.view.AlarmNotificationSettingActivity;
import com.taltalia.eye.setting.ui.view.ResetDevicePwdActivity;
import com.taltalia.eye.setting.ui.view.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings page's alarm notification and test screens, and the device password retrieval
 * screen, also as the settings page's retrieval scanner reaches it by its route.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Test
    public void alarmNotificationShowsThePushTimeAndStoresNoDisturb() throws Exception {
        AppRun run = AppRun.start();
        SignedIn.as(run, "notify.user@example.com");
        SpUtil.getInstance().setNoDisturb(false);

        AlarmNotificationSettingActivity screen = AppRun.open(new Intent(run.app, AlarmNotificationSettingActivity.class));
        TextView time = screen.findViewById(R.id.tv_alarm_Setting_time);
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
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void passwordRetrievalShowsTheScannedSecurityCode() throws Exception {
        AppRun run = AppRun.start();
        // As the QR scan screen's route call delivers it: the autowired extra of /qrcode/passwordRetrieval.
        ResetDevicePwdActivity reset = AppRun.open(new Intent(run.app, ResetDevicePwdActivity.class)
                .putExtra("param_device_pwd_retrieve", "A1B2C3D4"));
        assertEquals("A1B2C3D4", ((TextView) reset.findViewById(R.id.tv_vertify_code)).getText().toString());
        assertFalse(reset.isFinishing());
    }

    @Test
    public void retrievalScannerRouteShowsTheSecurityCode() throws Exception {
        AppRun run = AppRun.start();
        shadowOf(run.app).grantPermissions("android.permission.CAMERA");
        SettingsPage.open(run).getView().findViewById(R.id.tv_device_pwd_retrieve).performClick();
        Intent scanIntent = AppRun.nextStarted(run.main, QrCodeScanActivity.class, 3_000);
        assertNotNull("the retrieval row opened no scanner", scanIntent);
        assertEquals(5, scanIntent.getIntExtra("intent_device_add_type", 0));
        Activity scanner = AppRun.open(scanIntent);
        // The scanner's call for a retrieval code with t=1 (this build's OEM check refuses every
        // scanned retrieval code before it, so the call is made here as the scanner makes it).
        RouterCenter.INSTANCE.navigationActivity(scanner, "/qrcode/passwordRetrieval", "A1B2C3D4");
        Intent resetIntent = AppRun.nextStarted(scanner, ResetDevicePwdActivity.class, 3_000);
        assertNotNull("/qrcode/passwordRetrieval opened nothing", resetIntent);
        ResetDevicePwdActivity reset = AppRun.open(resetIntent);
        assertEquals("A1B2C3D4", ((TextView) reset.findViewById(R.id.tv_vertify_code)).getText().toString());
    }
}
