package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.advance.DeviceAdvanceConfigActivity;
import com.taltalia.eye.device.config.ui.ktx.advance.deviceFactoryReset.DeviceFactoryResetActivity;
import com.taltalia.eye.device.config.ui.ktx.advance.deviceFactoryReset.DeviceFactoryResetItem;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Hub, advanced settings, restore (by part): with only "network" chosen, the camera puts its
 * network settings back to the defaults and keeps the others (the channel name).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFactoryResetPartsTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void restoreOfTheNetworkPartKeepsTheOtherSettings() throws Exception {
        SettingsRun s = SettingsRun.start("parts.user@example.com", "CFGPARTS01");
        String ntpKey = StandInDeviceCgi.xmlKey("network.ntp");
        // The default is saved before any edit, so the NTP XML can later be compared with it
        // exactly.
        String defaults = s.camera.settings.get(ntpKey);
        s.camera.settings.put(ntpKey, defaults.replace("<enable>false</enable>", "<enable>true</enable>"));
        String nameKey = StandInDeviceCgi.xmlKey("encode.channelname");
        // The channel name is a setting outside the network part. If it still reads "Yard" after
        // the restore, only the chosen part was reset.
        s.camera.settings.put(nameKey, s.camera.settings.get(nameKey).replace("Gate", "Yard"));
        DeviceConfigVActivity hub = s.openHub();
        DeviceAdvanceConfigActivity advance = SettingsRun.tap(hub, hub.binding.ovAdvanceSettings, DeviceAdvanceConfigActivity.class);
        // The tap goes to the cl_background child of the factory reset row, the view the row
        // listens on.
        DeviceFactoryResetActivity reset = SettingsRun.tap(advance,
                advance.binding.ovFactoryReset.findViewById(R.id.cl_background), DeviceFactoryResetActivity.class);

        RecyclerView parts = reset.binding.rvList;
        // Waits until the adapter is attached and lists all 12 parts.
        assertTrue("no parts listed", AppRun.waitFor(() -> parts.getAdapter() != null
                && parts.getAdapter().getItemCount() == 12, 10_000));
        // Laid out on a phone-sized screen, so that every row has its view.
        parts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        parts.layout(0, 0, 1080, 2400);
        // The row's label comes from the app's own DeviceFactoryResetItem naming, so the match
        // follows whatever the list shows.
        String network = DeviceFactoryResetItem.getName(reset, DeviceFactoryResetItem.NETWORK);
        View row = null;
        // Scans every laid-out child and matches on its tv_type text. If none matches, row stays
        // null and the assertion reports how many children were searched.
        for (int i = 0; i < parts.getChildCount(); i++) {
            View child = parts.getChildAt(i);
            if (network.equals(((TextView) child.findViewById(R.id.tv_type)).getText().toString())) row = child;
        }
        assertNotNull("no network row among " + parts.getChildCount(), row);
        row.findViewById(R.id.cl_background).performClick();
        // "[network]" means the chosen set holds exactly one entry, the network part.
        assertEquals("[network]", ((DeviceFactoryResetActivity.Adapter) parts.getAdapter()).getResult().toString());

        reset.binding.btSave.performClick();
        // The save button opens the confirmation. The latest dialog is taken to be that
        // confirmation, and its yes button comes from the core resources.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("no confirmation", confirm);
        confirm.findViewById(com.taltalia.core.R.id.yes).performClick();
        String done = reset.getString(R.string.key_config_success);
        assertTrue("not restored: " + ShadowToast.getTextOfLatestToast() + " " + s.camera.commands,
                AppRun.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The command log shows the restore was sent. The next two checks show its effect on each
        // part.
        assertTrue(s.camera.commands.contains("set.system.config.default"));
        assertEquals(defaults, s.camera.settings.get(ntpKey));
        assertTrue(s.camera.settings.get(nameKey).contains("Yard"));
    }
}
