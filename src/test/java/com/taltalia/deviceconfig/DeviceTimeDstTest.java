/*
 * Drives the time page, reached through the hub and device control, against a camera whose
 * date-type summer time starts in month 10 and ends in month 3 of the same year. A first save must
 * raise the start-after-end toast and send no set command. A new end in month 11 is then handed
 * straight to the view model, and a second save must report success and leave the camera's stored
 * settings with that end and the unchanged start month.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.DeviceActivityTimeConfigVBinding;
import com.taltalia.eye.device.config.ui.ktx.control.DeviceControlVActivity;
import com.taltalia.eye.device.config.ui.ktx.time.DeviceTimeConfigVActivity;
import com.taltalia.eye.device.config.ui.ktx.time.DeviceTimeConfigVViewModel;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * Hub, device control, time: summer time by date whose start is not before its end is refused on
 * save and nothing is sent; a new end picked after the start is written to the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTimeDstTest {

    /**
     * Runs after each test so that the camera registered by SettingsRun.start does not carry over
     * into the next test.
     */
    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void summerTimeEndingBeforeItStartsIsRefused() throws Exception {
        SettingsRun s = SettingsRun.start("dst.user@example.com", "CFGTIME02");
        StandInDeviceCgi.set(s.camera, "system.general", "<system><general><dstset><enabled>true</enabled>"
                + "<type><value>date</value></type>"
                + "<start><year>2027</year><month>10</month><day>5</day><hour>2</hour><minute>0</minute></start>"
                + "<end><year>2027</year><month>3</month><day>5</day><hour>2</hour><minute>0</minute></end></dstset></general></system>");
        DeviceConfigVActivity hub = s.openHub();
        DeviceControlVActivity control = SettingsRun.tap(hub, hub.binding.ovControl, DeviceControlVActivity.class);
        DeviceTimeConfigVActivity time = SettingsRun.tap(control, control.binding.ovTimeConfig, DeviceTimeConfigVActivity.class);
        DeviceActivityTimeConfigVBinding view = time.binding;
        // The switch being on and a start row that shows 10 prove the camera's settings reached
        // the page; saving any sooner would test an empty page instead of the refused range.
        assertTrue("no summer time from the camera", AppRun.waitFor(() -> view.ovDstSwitch.getSwitchStatus()
                && view.ovDstStartTime.getSubName() != null && view.ovDstStartTime.getSubName().contains("10"), 10_000));

        PageInput.tap(view.btSave);
        assertTrue(PageInput.toast(time.getString(R.string.key_alarm_start_time_more_end_time)));
        // Only the command log is checked: a refused save must not reach the camera at all.
        assertFalse(s.camera.commands.contains("set.system.general"));

        // The end row's picker hands its date to the view model.
        PageInput.tap(view.ovDstEndTime);
        // The picker dialog is not driven. The date, month 11 day 20 and so after the month-10
        // start, goes to setDstTimeByDateType with false, which the final check of the stored end
        // shows selects the end.
        Calendar end = Calendar.getInstance();
        end.set(2027, Calendar.NOVEMBER, 20, 3, 0, 0);
        ((DeviceTimeConfigVViewModel) time.getBaseViewModel()).setDstTimeByDateType(false, end.getTime());
        PageInput.tap(view.btSave);
        String saved = time.getString(R.string.key_modify_success);
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()), 10_000));
        String kept = StandInDeviceCgi.get(s.camera, "system.general");
        // The end and start parts are cut out separately because both hold month and day tags, so
        // a contains check on the whole string could match the other part's values.
        String endPart = kept.substring(kept.indexOf("<end>"), kept.indexOf("</end>"));
        assertTrue(kept, endPart.contains("<month>11</month>") && endPart.contains("<day>20</day>"));
        assertTrue(kept, kept.substring(kept.indexOf("<start>"), kept.indexOf("</start>")).contains("<month>10</month>"));
    }
}
