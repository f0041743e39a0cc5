/*
 * Builds the channel name screen directly, with a device placed in DeviceManager's map, so no
 * camera or sign-in is needed. The test checks that the name from the intent fills the field. It
 * then checks that a name of only spaces brings the empty-name toast and leaves the screen open.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.DeviceModifyEditNameActivity;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The channel name screen, opened as the linked-camera list opens it (channel name and number and
 * the device's uid in the intent): a blank name is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyChannelNameRulesTest {

    @Test
    public void blankNameIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        // The device has to be in the device map under its cid, with one channel numbered 1,
        // before the screen is built; the intent's uid and DeviceNo point at it.
        Device device = new Device("Front door", "CFGNAME0001");
        device.setChannelNum(1);
        device.getChannelList().add(new Channel(device, 1));
        DeviceManager.getDeviceMap().put(device.getCid(), device);

        Intent intent = new Intent(app, DeviceModifyEditNameActivity.class)
                .putExtra("default_device_name", "Gate")
                .putExtra("DeviceNo", "1")
                .putExtra("intent_device_uid", "CFGNAME0001");
        DeviceModifyEditNameActivity screen =
                Robolectric.buildActivity(DeviceModifyEditNameActivity.class, intent).setup().get();
        // If the screen finished right after setup, it found no device for the uid or no view
        // model.
        assertFalse("the screen closed: no device or no view model", screen.isFinishing());
        assertEquals("Gate", screen.binding.etName.getText().toString());

        // The name is spaces only, so the check has to treat blank text as empty.
        screen.binding.etName.setText("   ");
        CommonTitleBar bar = screen.findViewById(R.id.publico_titlebar);
        // The title bar's right image button is this screen's save action.
        bar.getRightImageButton().performClick();
        // Idling the main looper lets posted work, such as showing the toast, run before the
        // assertions.
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.K9503_NameCannotEmpty), ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refusal.
        assertFalse(screen.isFinishing());
    }
}
