package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;
import android.widget.TextView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.aiConfig.DeviceAlarmAreaIntrusionActivity;
import com.taltalia.eye.device.config.ui.ktx.aiConfig.smd.DeviceAlarmSmartMotionDetectionDetailActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Hub, AI configuration, smart motion detection: its detail shows the camera's motion detection
 * (get.alarm.motiondetection: switch and sensitivity), and the title bar's save writes the switch
 * turned off and a new sensitivity to the camera (set.alarm.motiondetection), then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AiConfigSmdDetailTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void smartMotionDetectionShowsTheCameraSettingAndSavesItsChanges() throws Exception {
        SettingsRun s = SettingsRun.start("smdsave.user@example.com", "CFGSMDSAV1");
        // The smart plan for channel 1 has md enabled and supported and invade disabled but
        // supported; the AI page must have it before its motion detection entry is tapped.
        StandInDeviceCgi.set(s.camera, "smart.plan", "<channel><id>1</id><smartplan><Perimeter_Protection>"
                + "<md><enable>1</enable><support>1</support></md><invade><enable>0</enable><support>1</support></invade>"
                + "</Perimeter_Protection></smartplan></channel>");
        // These are the detail page's starting values: switch on, sensitivity 3, pedsenable 0.
        StandInDeviceCgi.set(s.camera, "alarm.motiondetection", "<channel><id>1</id><motiondetection><enabled>true</enabled>"
                + "<sensitivity>3</sensitivity><pedsenable>0</pedsenable></motiondetection></channel>");
        DeviceConfigVActivity hub = s.openHub();
        DeviceAlarmAreaIntrusionActivity ai = SettingsRun.tap(hub, hub.binding.ovAiConfig, DeviceAlarmAreaIntrusionActivity.class);
        // The AI page is ready once it holds a smart plan and shows a channel number; a failure
        // lists the commands the camera received.
        assertTrue("no smart plan from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                ai.getSmartplanInfo() != null && ai.binding.tvChannelNum.getText().length() > 0, 10_000));
        DeviceAlarmSmartMotionDetectionDetailActivity smd =
                SettingsRun.tap(ai, ai.binding.llSmdLayout, DeviceAlarmSmartMotionDetectionDetailActivity.class);
        TextView sensitivity = smd.findViewById(R.id.tv_sensitivity_num);
        // The detail reads the camera asynchronously, so the label is polled until it shows 3.
        assertTrue("motion detection not shown: " + s.camera.commands, AppRun.waitFor(() ->
                "3".equals(sensitivity.getText().toString()), 10_000));
        assertEquals(R.drawable.alarmmangement_btn_on, shadowOf(smd.binding.ivEnableState.getDrawable()).getCreatedFromResId());

        PageInput.tap(smd.binding.llEnable);
        // One tap on the enable row turns the switch image from on to off before saving.
        assertEquals(R.drawable.alarmmangement_btn_off, shadowOf(smd.binding.ivEnableState.getDrawable()).getCreatedFromResId());
        SeekBar seek = smd.binding.seekSensitivity;
        seek.setProgress(5);
        // The listener is called directly with fromUser true, as a user's drag would call it; the
        // label then reads 5.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 5, true);
        assertEquals("5", sensitivity.getText().toString());
        // Saving writes to the camera; the stored XML must then hold enabled false and sensitivity
        // 5, and the page must close.
        smd.mTitleBar.getRightImageButton().performClick();

        assertTrue("not saved: " + StandInDeviceCgi.get(s.camera, "alarm.motiondetection"), AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "alarm.motiondetection").contains("<enabled>false</enabled>"), 10_000));
        assertTrue(StandInDeviceCgi.get(s.camera, "alarm.motiondetection"),
                StandInDeviceCgi.get(s.camera, "alarm.motiondetection").contains("<sensitivity>5</sensitivity>"));
        assertTrue("the page stays open", AppRun.waitFor(smd::isFinishing, 5_000));
    }

    @Test
    public void sensitivityIsSavedAsSensitivityOnACameraThatDetectsPedestrians() throws Exception {
        SettingsRun s = SettingsRun.start("smdpeds.user@example.com", "CFGSMDPED1");
        String ability = StandInDeviceCgi.xmlKey("sys.ability");
        // Appends a pedestrian option to the camera's existing ability XML, before the hub opens.
        s.camera.settings.put(ability, s.camera.settings.get(ability)
                + "<sys><ability><option><msk4><pedssmd>1</pedssmd></msk4></option></ability></sys>");
        StandInDeviceCgi.set(s.camera, "smart.plan", "<channel><id>1</id><smartplan><Perimeter_Protection>"
                + "<md><enable>1</enable><support>1</support></md><invade><enable>0</enable><support>1</support></invade>"
                + "</Perimeter_Protection></smartplan></channel>");
        StandInDeviceCgi.set(s.camera, "alarm.motiondetection", "<channel><id>1</id><motiondetection><enabled>true</enabled>"
                + "<sensitivity>3</sensitivity><pedsenable>0</pedsenable></motiondetection></channel>");
        DeviceConfigVActivity hub = s.openHub();
        DeviceAlarmAreaIntrusionActivity ai = SettingsRun.tap(hub, hub.binding.ovAiConfig, DeviceAlarmAreaIntrusionActivity.class);
        assertTrue("no smart plan from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                ai.getSmartplanInfo() != null && ai.binding.tvChannelNum.getText().length() > 0, 10_000));
        DeviceAlarmSmartMotionDetectionDetailActivity smd =
                SettingsRun.tap(ai, ai.binding.llSmdLayout, DeviceAlarmSmartMotionDetectionDetailActivity.class);
        TextView sensitivity = smd.findViewById(R.id.tv_sensitivity_num);
        assertTrue("motion detection not shown: " + s.camera.commands, AppRun.waitFor(() ->
                "3".equals(sensitivity.getText().toString()), 10_000));

        SeekBar seek = smd.binding.seekSensitivity;
        seek.setProgress(5);
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 5, true);
        // Only the sensitivity changes here, from 3 to 5; the switch stays on.
        smd.mTitleBar.getRightImageButton().performClick();

        assertTrue("sensitivity not saved: " + StandInDeviceCgi.get(s.camera, "alarm.motiondetection"), AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "alarm.motiondetection").contains("<sensitivity>5</sensitivity>"), 10_000));
    }
}
