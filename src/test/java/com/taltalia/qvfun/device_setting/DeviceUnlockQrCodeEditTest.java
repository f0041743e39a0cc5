package com.taltalia.qvfun.device_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.qvfun.device_setting.manage.view.DeviceAddUnlockQrCodeActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceUnlockConfigActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceUnlockQrCodeActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceUnlockQrCodeDetailActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * An unlock QR code of the device, from the unlock settings' QR code list: its detail screen shows
 * the code and its uses left; its edit screen renames it on the device. The new code screen refuses
 * a code without a name or with no use, before asking the device.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUnlockQrCodeEditTest {

    @Test
    public void theDetailShowsTheCodeAndItsEditRenamesItOnTheDevice() throws Exception {
        LanDevice lan = LanDevice.start("qvfun.qredit@example.com", "QFE0000001");
        try {
            DeviceUnlockQrCodeActivity codes = openCodes(lan);
            RecyclerView list = codes.findViewById(R.id.rv_exist_qr_code);
            layout(list);
            // Row 0 is the Guest code; a tap on its background starts the detail screen, which
            // nextStarted hands back as an intent within two seconds.
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_background).performClick();
            DeviceUnlockQrCodeDetailActivity detail = AppRun.open(AppRun.nextStarted(codes, DeviceUnlockQrCodeDetailActivity.class, 2_000));
            // The times value 3 from qrcode.info shows as "3 " followed by the key_times string.
            assertEquals("3 " + detail.getString(R.string.key_times), ((TextView) detail.findViewById(R.id.tv_times)).getText().toString());
            assertTrue(((android.widget.ImageView) detail.findViewById(R.id.iv_qr_code)).getDrawable() != null);

            detail.findViewById(R.id.iv_edit).performClick();
            DeviceAddUnlockQrCodeActivity edit = AppRun.open(AppRun.nextStarted(detail, DeviceAddUnlockQrCodeActivity.class, 2_000));
            EditText name = edit.findViewById(R.id.et_qr_code_name);
            assertEquals("Guest", name.getText().toString());
            name.setText("Visitor");
            edit.findViewById(R.id.bt_ok).performClick();
            // The wait for the edit screen to finish stands for the device's answer; the stored
            // qrcode.name request is then checked for both the new name and the code's id.
            assertTrue("not renamed", AppRun.waitFor(edit::isFinishing, 20_000));
            String kept = StandInDeviceCgi.get(lan.device, "qrcode.name");
            assertTrue(kept, kept.contains("\"name\":\"Visitor\"") && kept.contains("\"qrcode\":\"QRE-1\""));
        } finally {
            lan.stop();
        }
    }

    @Test
    public void aNewCodeWithoutNameOrUsesIsRefused() throws Exception {
        LanDevice lan = LanDevice.start("qvfun.qrnew@example.com", "QFE0000002");
        try {
            DeviceUnlockQrCodeActivity codes = openCodes(lan);
            codes.findViewById(R.id.tv_add).performClick();
            DeviceAddUnlockQrCodeActivity add = AppRun.open(AppRun.nextStarted(codes, DeviceAddUnlockQrCodeActivity.class, 2_000));
            // With the name field still empty, the name check fails first, so its hint is the
            // latest toast.
            add.findViewById(R.id.bt_ok).performClick();
            assertEquals(add.getString(R.string.key_no_name_hint), ShadowToast.getTextOfLatestToast());

            ((EditText) add.findViewById(R.id.et_qr_code_name)).setText("Courier");
            ((EditText) add.findViewById(R.id.et_qr_code_limited)).setText("0");
            // A name is now given but zero uses, so the count check fails: a use count of 0 is
            // refused as an input error.
            add.findViewById(R.id.bt_ok).performClick();
            assertEquals(add.getString(R.string.key_add_qr_code_input_error), ShadowToast.getTextOfLatestToast());
            assertFalse(add.isFinishing());
            assertFalse(lan.device.commands.contains("set.qrcode.create"));
        } finally {
            lan.stop();
        }
    }

    /**
     * The device keeps one code, "Guest" (QRE-1, three uses); its list opened from the unlock
     * settings, once it shows that code (the list is a static that may hold an earlier test's codes).
     */
    private static DeviceUnlockQrCodeActivity openCodes(LanDevice lan) throws Exception {
        StandInDeviceCgi.set(lan.device, "qrcode.info", "{\"url\":\"https://example.com/qr\",\"qrcodes\":[{\"name\":\"Guest\","
                + "\"qrcodeinfo\":\"QRE-1\",\"starttime\":\"2026-01-01 00:00:00\",\"endtime\":\"2026-12-31 23:59:59\",\"times\":3,"
                + "\"channels\":[{\"name\":\"CH1\",\"number\":1,\"locks\":[{\"name\":\"Gate\",\"number\":1,\"usenum\":3}]}]}]}");
        // stayListed rather than listed: the device must still be on both lists when the settings
        // screens ask it.
        stayListed(lan);
        DeviceUnlockConfigActivity config = AppRun.open(lan.intent(DeviceUnlockConfigActivity.class));
        config.findViewById(R.id.ov_qr_unlock).performClick();
        DeviceUnlockQrCodeActivity codes = AppRun.open(AppRun.nextStarted(config, DeviceUnlockQrCodeActivity.class, 2_000));
        RecyclerView list = codes.findViewById(R.id.rv_exist_qr_code);
        // Two rows are the one code plus the list's trailing blank row.
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 2
                && com.taltalia.eye.publico.entity.UnlockQrCodeList.getQvDeviceUnlockQrCode("QRE-1") != null, 30_000));
        return codes;
    }

    /**
     * Measured and laid out at a fixed 1080 by 1920 so RecyclerView rows get bound and their view
     * holders can be found.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The device listed until it has stayed on the app's and the SDK's lists (LanDevice.stayListed). */
    static com.taltalia.eye.publico.entity.Device stayListed(LanDevice lan) throws Exception {
        return lan.stayListed();
    }
}
