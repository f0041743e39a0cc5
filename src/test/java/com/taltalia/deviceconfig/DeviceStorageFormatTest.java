/*
 * Reuses DeviceStorageTest.openDisk to reach the detail of the camera's only disk. The test taps
 * format, accepts the dialog through PageInput.yes and waits for the success toast. The stored
 * hdd.base.format request must then name disk 1.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertTrue;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.storage.detail.DeviceStorageDetailActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Hub, storage, a disk's detail: its format button, once confirmed, has the camera format that
 * disk, and the detail closes with the success message.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceStorageFormatTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void formatIsSentForTheDiskOnceConfirmed() throws Exception {
        SettingsRun s = SettingsRun.start("format.user@example.com", "CFGDISK02");
        DeviceStorageDetailActivity detail = DeviceStorageTest.openDisk(s);

        PageInput.tap(detail.binding.btFormat);
        PageInput.yes();
        String done = detail.getString(R.string.key_device_manager_format_sd_card_success);
        assertTrue("not formatted: " + ShadowToast.getTextOfLatestToast() + " " + s.camera.commands,
                AppRun.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // After a successful format the detail page finishes itself.
        assertTrue(detail.isFinishing());
        String sent = StandInDeviceCgi.get(s.camera, "hdd.base.format");
        // Whitespace is removed first, so the match holds however the stored XML is indented.
        assertTrue(sent, sent.replaceAll("\\s", "").contains("<diskid>1</diskid>"));
    }
}
