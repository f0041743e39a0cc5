package com.taltalia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.ui.view.LocationDeviceActivity;
import com.taltalia.eye.setting.ui.view.StartUpSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The start-up setting: choosing "disabled" stores start-up type 3, and choosing a device to play
 * with no device in the list opens the device picker page, which shows there is nothing to pick,
 * instead of the list dialog. Changing the choice keeps the saved start-up device.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpSettingTest {

    @Test
    public void storesTheChoiceAndOpensThePickerWithoutDevices() throws Exception {
        AppRun.start();
        DeviceManager.setDeviceList(new ArrayList<>());
        StartUpSettingActivity startUp = Robolectric.buildActivity(StartUpSettingActivity.class).setup().get();

        startUp.findViewById(R.id.tv_disabled).performClick();
        assertTrue(SpUtil.getInstance().getStartUpMode(), SpUtil.getInstance().getStartUpMode().startsWith("3&"));
        assertEquals("3", SpUtil.getInstance().getStartupSettingType());

        startUp.findViewById(R.id.tv_play_device).performClick();
        Intent next = shadowOf(startUp).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LocationDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(startUp.getString(R.string.startup_play_device), next.getStringExtra("intent_title"));
        // The picker page shows that nothing can be picked.
        android.app.Activity picker = AppRun.open(next);
        assertEquals(startUp.getString(R.string.key_no_data),
                ((android.widget.TextView) picker.findViewById(R.id.no_device).findViewById(R.id.tv_tip)).getText().toString());
    }

    @Test
    public void disablingKeepsTheSavedStartUpDevice() throws Exception {
        AppRun.start();
        Device camera = new Device();
        camera.setCid("CID1");
        camera.setDeviceName("Cam1");
        DeviceManager.setDeviceList(new ArrayList<>(Collections.singletonList(camera)));
        SpUtil.getInstance().setStartUpMode("2&&Cam1:CID1");
        StartUpSettingActivity startUp = Robolectric.buildActivity(StartUpSettingActivity.class).setup().get();

        startUp.findViewById(R.id.tv_disabled).performClick();
        assertEquals("3&&Cam1:CID1", SpUtil.getInstance().getStartUpMode());
    }
}
