/*
 * Builds the camera's ability bytes by hand and Base64-encodes them into SettingsRun.start for a
 * recorder session. It writes the per-channel sound and light state straight into the camera's
 * settings map under the xmlKey of soundandlight.state. The test then taps the hub's sound and
 * light row, lays out the channel list at a fixed size, and clicks the second row to check the
 * Intent that opens that channel's own page.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.nvrSoundLight.DeviceSoundAndLightControlNvrActivity;
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundAndLightControlActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;

/**
 * Hub of an NVR that reports sound and light control, its NVR page: the channels whose sound and
 * light the recorder controls (get.soundandlight.state for all channels) are listed, the others
 * left out, and a channel opens its own sound and light page.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceNvrSoundLightTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void nvrPageListsTheChannelsWithSoundAndLight() throws Exception {
        // Ability 105 (sound and light control): byte 13, bit 1, after the command and length bytes.
        byte[] abilities = new byte[21];
        // The length byte counts the bytes after the first two: 21 - 2 = 19.
        abilities[1] = 19;
        // For ability 105: 105 / 8 = 13 and 105 % 8 = 1, so index 2 + 13 = 15 gets 1 << 1, which
        // is the value 2.
        abilities[2 + 105 / 8] = 1 << (105 % 8);
        SettingsRun s = SettingsRun.start("nvrlight.user@example.com", "CFGNVRSL01",
                Base64.getEncoder().encodeToString(abilities), 11);
        // Channel 1 has CtrlState 0, channel 2 has -1 and channel 3 has 1. Two rows are expected,
        // so the -1 channel is the one left out and a state of 0 still counts as controlled.
        s.camera.settings.put(StandInDeviceCgi.xmlKey("soundandlight.state"),
                "<channel><id>1</id><SoundAndLightOneKeyCtrl><CtrlState>0</CtrlState></SoundAndLightOneKeyCtrl></channel>"
                        + "<channel><id>2</id><SoundAndLightOneKeyCtrl><CtrlState>-1</CtrlState></SoundAndLightOneKeyCtrl></channel>"
                        + "<channel><id>3</id><SoundAndLightOneKeyCtrl><CtrlState>1</CtrlState></SoundAndLightOneKeyCtrl></channel>");
        DeviceConfigVActivity hub = s.openHub();
        // Checked without waiting: the row must already be visible when openHub returns.
        assertTrue(hub.binding.ovSoundLightSettings.getVisibility() == View.VISIBLE);
        DeviceSoundAndLightControlNvrActivity nvr =
                SettingsRun.tap(hub, hub.binding.ovSoundLightSettings, DeviceSoundAndLightControlNvrActivity.class);

        RecyclerView channels = nvr.binding.deviceElvChannelList;
        assertTrue("no channels from the recorder: " + s.camera.commands, AppRun.waitFor(() ->
                channels.getAdapter() != null && channels.getAdapter().getItemCount() == 2, 10_000));
        // Forces a measure and layout so the two rows exist as child views.
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        channels.layout(0, 0, 1080, 2400);
        assertEquals(2, channels.getChildCount());
        // Index 1 is channel 3, since channel 2 was skipped.
        assertEquals("Front door:3", ((TextView) channels.getChildAt(1).findViewById(R.id.tv_item_device)).getText().toString());

        channels.getChildAt(1).findViewById(R.id.ll_main).performClick();
        Intent channel = AppRun.nextStarted(nvr, DeviceSoundAndLightControlActivity.class, 2_000);
        assertNotNull("the channel page was not opened", channel);
        assertEquals(3, channel.getIntExtra("DevChNo", 0));
        // The type extra marks the opened channel page as belonging to an NVR.
        assertEquals("NVR", channel.getStringExtra("type"));
    }
}
