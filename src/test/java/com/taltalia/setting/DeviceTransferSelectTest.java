package com.taltalia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.ui.view.deviceTransfer.SelectDeviceToTransferActivity;
import com.taltalia.eye.setting.ui.view.deviceTransfer.SelectUserToTransferActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Device transfer, first step as the transfer page opens it: the own devices are listed, a transfer
 * with no device chosen is refused, and the chosen devices go on to the user step.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTransferSelectTest {

    @Test
    public void refusesNoDeviceAndPassesTheChosenOnes() throws Exception {
        AppRun.start();
        if (com.taltalia.openapi.QvVariates.getUser() != null) {
            // Signed in by an earlier test of the run: signed out first (that account's device list
            // refreshes would replace the devices listed here).
            com.taltalia.eye.publico.helper.UserHelper.getInstance().logout(result -> { });
            AppRun.waitFor(() -> com.taltalia.openapi.QvVariates.getUser() == null, 10_000);
            AppRun.waitFor(() -> false, 500);
        }
        DeviceManager.setDeviceList(new ArrayList<>(Arrays.asList(new Device("Front door", "TD0001"),
                new Device("Garden", "TD0002"))));
        Intent open = new Intent().putExtra("transfer_list_info", new ArrayList<>());
        SelectDeviceToTransferActivity select =
                Robolectric.buildActivity(SelectDeviceToTransferActivity.class, open).setup().get();
        assertEquals(2, select.binding.rvList.getAdapter().getItemCount());

        select.findViewById(R.id.bt_start_transfer).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(select.getString(R.string.key_no_available_device), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());

        select.findViewById(R.id.iv_check_all).performClick();
        select.findViewById(R.id.bt_start_transfer).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SelectUserToTransferActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList("TD0001", "TD0002"), next.getStringArrayListExtra("transfer_device"));
    }
}
