/*
 * Checks the NVR channel pages reached from the hub. Each test starts a recorder session (category
 * 11) with one ability and puts channel XML into the camera's settings through
 * StandInDeviceCgi.set. It then opens the hub row and inspects the channel RecyclerView. Rows are
 * read only after layOut has measured and placed the list. A row's ll_main is clicked, and the
 * test checks the Intent the page starts, including its DevChNo and device extras. Two tests cover
 * a recorder with nothing to list: alarm audio shows a no-data tip, and light settings closes
 * itself with a toast.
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
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.manual.DeviceManualAlarmVoiceControlActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.nvr.DeviceManualAlarmVoiceNvrActivity;
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlActivity;
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlNvrActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Hub of an NVR (category 11), its channel pages: alarm audio lists the channels whose alarm audio
 * the recorder lets the app control (get.soundandlight.state's CtrlPreview_alarmaudio) with their
 * siren abilities (g.ch.ability), light settings the channels with a fill light; each channel
 * opens the channel's own page.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceNvrChannelPagesTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 2400 pixels, so the RecyclerView creates
     * the row views that getChildAt returns. Without this, the row lookups below find nothing.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
    }

    @Test
    public void nvrAlarmAudioListsTheControlledChannels() throws Exception {
        SettingsRun s = SettingsRun.start("nvraudio.user@example.com", "CFGNVRAA01", SettingsRun.ability(128), 11);
        // Three channels are sent. Channels 1 and 3 allow alarm audio control
        // (CtrlPreview_alarmaudio 1) and channel 2 does not. Channel 3's CtrlState of 1 therefore
        // shows that the list filters on CtrlPreview_alarmaudio, not on CtrlState.
        StandInDeviceCgi.set(s.camera, "soundandlight.state",
                "<channel><id>1</id><SoundAndLightOneKeyCtrl><CtrlState>0</CtrlState><CtrlPreview_alarmaudio>1</CtrlPreview_alarmaudio></SoundAndLightOneKeyCtrl></channel>"
                        + "<channel><id>2</id><SoundAndLightOneKeyCtrl><CtrlState>0</CtrlState><CtrlPreview_alarmaudio>0</CtrlPreview_alarmaudio></SoundAndLightOneKeyCtrl></channel>"
                        + "<channel><id>3</id><SoundAndLightOneKeyCtrl><CtrlState>1</CtrlState><CtrlPreview_alarmaudio>1</CtrlPreview_alarmaudio></SoundAndLightOneKeyCtrl></channel>");
        // Only channel 1 gets siren abilities, yet channel 3 is still expected in the list, so a
        // channel without an ability entry is not dropped.
        StandInDeviceCgi.set(s.camera, "ch.ability", "<channel><id>1</id><ability><sirenlist>1</sirenlist>"
                + "<uploadsiren>1</uploadsiren></ability></channel>");
        DeviceConfigVActivity hub = s.openHub();
        // The row may become visible only after the hub has loaded, so its visibility is polled
        // for up to five seconds.
        assertTrue(AppRun.waitFor(() -> hub.binding.ovAlarmAudio.getVisibility() == View.VISIBLE, 5_000));
        DeviceManualAlarmVoiceNvrActivity nvr = SettingsRun.tap(hub, hub.binding.ovAlarmAudio, DeviceManualAlarmVoiceNvrActivity.class);

        RecyclerView channels = nvr.binding.deviceElvChannelList;
        // Two rows are expected, channels 1 and 3 out of the three sent, and the command log is
        // shown if they never appear.
        assertTrue("no channels from the recorder: " + s.camera.commands, AppRun.waitFor(() ->
                channels.getAdapter() != null && channels.getAdapter().getItemCount() == 2, 10_000));
        layOut(channels);
        // A row name joins the device name and the channel number with a colon. Index 1 holds
        // channel 3 because channel 2 was left out.
        assertEquals("Front door:1", ((TextView) channels.getChildAt(0).findViewById(R.id.tv_item_device)).getText().toString());
        assertEquals("Front door:3", ((TextView) channels.getChildAt(1).findViewById(R.id.tv_item_device)).getText().toString());

        // The click goes to the row's ll_main view, which starts the channel page.
        channels.getChildAt(1).findViewById(R.id.ll_main).performClick();
        Intent channel = AppRun.nextStarted(nvr, DeviceManualAlarmVoiceControlActivity.class, 2_000);
        assertNotNull("the channel page was not opened", channel);
        // DevChNo carries the channel number, 3, not the row position, 1. The default of 0 would
        // show that the extra was missing.
        assertEquals(3, channel.getIntExtra("DevChNo", 0));
        assertEquals(s.camera.id, channel.getStringExtra("intent_device_uid"));
    }

    @Test
    public void nvrLightSettingsListsTheChannelsWithAFillLight() throws Exception {
        SettingsRun s = SettingsRun.start("nvrlight2.user@example.com", "CFGNVRLS01", SettingsRun.ability(107), 11);
        // One channel with filllightmode 1, so exactly one row is expected.
        StandInDeviceCgi.set(s.camera, "ch.ability", "<channel><id>1</id><ability><filllightmode>1</filllightmode></ability></channel>");
        DeviceConfigVActivity hub = s.openHub();
        assertTrue(AppRun.waitFor(() -> hub.binding.ovLightSettings.getVisibility() == View.VISIBLE, 5_000));
        DeviceLightSettingControlNvrActivity nvr = SettingsRun.tap(hub, hub.binding.ovLightSettings,
                DeviceLightSettingControlNvrActivity.class);

        RecyclerView channels = nvr.binding.deviceElvChannelList;
        assertTrue("no channels from the recorder: " + s.camera.commands, AppRun.waitFor(() ->
                channels.getAdapter() != null && channels.getAdapter().getItemCount() == 1, 10_000));
        // The list must have been built after the g.ch.ability command was sent.
        assertTrue(s.camera.commands.contains("g.ch.ability"));
        layOut(channels);
        assertEquals("Front door:1", ((TextView) channels.getChildAt(0).findViewById(R.id.tv_item_device)).getText().toString());

        channels.getChildAt(0).findViewById(R.id.ll_main).performClick();
        Intent channel = AppRun.nextStarted(nvr, DeviceLightSettingControlActivity.class, 2_000);
        assertNotNull("the channel page was not opened", channel);
        assertEquals(1, channel.getIntExtra("DevChNo", 0));
        // The type extra tells the channel page that it was opened from an NVR.
        assertEquals("NVR", channel.getStringExtra("type"));
    }

    @Test
    public void nvrAlarmAudioTellsWhenNoChannelIsControlled() throws Exception {
        SettingsRun s = SettingsRun.start("nvraudio2.user@example.com", "CFGNVRAA02", SettingsRun.ability(128), 11);
        // The only channel has CtrlPreview_alarmaudio 0, so no channel qualifies.
        StandInDeviceCgi.set(s.camera, "soundandlight.state",
                "<channel><id>1</id><SoundAndLightOneKeyCtrl><CtrlState>0</CtrlState><CtrlPreview_alarmaudio>0</CtrlPreview_alarmaudio></SoundAndLightOneKeyCtrl></channel>");
        DeviceConfigVActivity hub = s.openHub();
        DeviceManualAlarmVoiceNvrActivity nvr = SettingsRun.tap(hub, hub.binding.ovAlarmAudio, DeviceManualAlarmVoiceNvrActivity.class);
        // With nothing to list, the clNoData tip becomes visible with key_no_available_device as
        // its text, and the adapter stays empty.
        assertTrue("no tip: " + s.camera.commands, AppRun.waitFor(() -> nvr.binding.clNoData.getRoot().getVisibility() == View.VISIBLE, 10_000));
        assertEquals(nvr.getString(R.string.key_no_available_device), nvr.binding.clNoData.tvTip.getText().toString());
        assertTrue(nvr.binding.deviceElvChannelList.getAdapter().getItemCount() == 0);
    }

    @Test
    public void nvrLightSettingsClosesWhenNoChannelHasAFillLight() throws Exception {
        SettingsRun s = SettingsRun.start("nvrlight3.user@example.com", "CFGNVRLS02", SettingsRun.ability(107), 11);
        // filllightmode 0 on the only channel leaves nothing to list. This page then finishes
        // itself with the key_have_no_channel toast instead of showing an empty list.
        StandInDeviceCgi.set(s.camera, "ch.ability", "<channel><id>1</id><ability><filllightmode>0</filllightmode></ability></channel>");
        DeviceConfigVActivity hub = s.openHub();
        DeviceLightSettingControlNvrActivity nvr = SettingsRun.tap(hub, hub.binding.ovLightSettings,
                DeviceLightSettingControlNvrActivity.class);
        assertTrue("not closed: " + s.camera.commands, AppRun.waitFor(nvr::isFinishing, 10_000));
        assertEquals(nvr.getString(R.string.key_have_no_channel), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
