/*
 * Checks renaming a camera channel through the hub's linked-cameras page. The channel list must
 * fill with the single channel "Gate" that the camera reports. Tapping that row opens the name
 * screen. Typing "Porch" there and pressing the title bar's right button must close the screen and
 * leave the camera's stored channel-name XML holding the new name.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.DeviceItemModifyChannelViewBinding;
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.DeviceModifyChannelNameControlActivity;
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.DeviceModifyEditNameActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Hub, linked cameras: the list shows the camera's channel names (get.encode.channelname); a
 * channel renamed on the name screen is written to the camera (set.encode.channelname).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceModifyChannelNameTest {

    /**
     * Each test starts its own camera session, so cameras are removed afterwards and the next test
     * starts clean.
     */
    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void channelIsRenamedOnTheCamera() throws Exception {
        SettingsRun s = SettingsRun.start("channel.user@example.com", "CFGCHAN01");
        DeviceConfigVActivity hub = s.openHub();
        DeviceModifyChannelNameControlActivity channels = SettingsRun.tap(hub, hub.binding.ovLinkedCemera,
                DeviceModifyChannelNameControlActivity.class);

        RecyclerView list = channels.binding.rvList;
        // The adapter is set only after the camera has answered, so the wait checks that the
        // adapter exists and has exactly one row.
        assertTrue("no channels from the camera",
                AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10_000));
        // A RecyclerView creates view holders only once it has been measured and laid out. At
        // 1080×2400 the single row fits, and the position lookup on the next lines then returns a
        // holder instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        // The row's view binding is bound onto the holder's item view, so the test can read the
        // name and click the row through typed fields.
        DeviceItemModifyChannelViewBinding item = DeviceItemModifyChannelViewBinding.bind(row.itemView);
        assertEquals("Gate", item.tvName.getText().toString());
        item.clView.performClick();

        Intent nameIntent = AppRun.nextStarted(channels, DeviceModifyEditNameActivity.class, 2_000);
        assertNotNull("the name screen was not opened", nameIntent);
        DeviceModifyEditNameActivity name = AppRun.open(nameIntent);
        name.binding.etName.setText("Porch");
        CommonTitleBar bar = name.findViewById(R.id.publico_titlebar);
        // The title bar's right image button acts as the save action; the screen finishes only
        // after the write succeeds.
        bar.getRightImageButton().performClick();
        // On failure, the message shows the latest toast and the commands the camera received, so
        // a refused or missing write can be told apart.
        assertTrue("not renamed: " + ShadowToast.getTextOfLatestToast() + " " + s.camera.commands,
                AppRun.waitFor(name::isFinishing, 10_000));
        // The camera keeps each setting under the key that xmlKey builds from the command name.
        // The rename counts as written only if the stored XML contains the new name element.
        String stored = s.camera.settings.get(StandInDeviceCgi.xmlKey("encode.channelname"));
        assertTrue(stored, stored.contains("<name>Porch</name>"));
    }
}
