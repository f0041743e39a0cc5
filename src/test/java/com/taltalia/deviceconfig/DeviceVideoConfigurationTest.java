/*
 * Each test seeds the camera's encode settings as XML, opens the video configuration page from the
 * hub, and waits until a value from that XML is on screen. It then changes one thing and saves
 * through save(), which waits for the saved toast. The stored encode XML is searched for the
 * changed value and for values that must survive the save. The stream type list is a popup whose
 * rows streamTypes and pick read through row(), which lays out the popup's RecyclerView by hand;
 * the GOP test drives the number dialog directly.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.DcDeviceItemVideoBinding;
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceVideoConfigurationActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Hub, video configuration: the main stream's audio switched on and saved is written to the
 * camera's encode settings with the stream's other values kept; the third stream chosen from the
 * stream type list is shown, written, and stays the third stream after the save; a GOP below ten
 * is refused and one above a hundred cut to a hundred.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceVideoConfigurationTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    /** The camera holds these encode settings: the hub's video configuration opened. */
    private static DeviceVideoConfigurationActivity openEncode(SettingsRun s, String encode) throws Exception {
        // The XML is set before the hub opens, so the page's first read of encode gets it.
        StandInDeviceCgi.set(s.camera, "encode", encode);
        DeviceConfigVActivity hub = s.openHub();
        return SettingsRun.tap(hub, hub.binding.ovVideoEncode, DeviceVideoConfigurationActivity.class);
    }

    /** The save button, and the page's saved message. */
    private static void save(SettingsRun s, DeviceVideoConfigurationActivity encode) throws Exception {
        PageInput.tap(encode.binding.btnSave);
        String saved = encode.getString(R.string.taltalia_key_savesuccessfully);
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast() + " " + s.camera.commands,
                AppRun.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()), 10_000));
    }

    @Test
    public void mainStreamAudioIsSwitchedOnAndSaved() throws Exception {
        SettingsRun s = SettingsRun.start("encsave.user@example.com", "CFGENC02");
        DeviceVideoConfigurationActivity encode = openEncode(s, "<channel><id>1</id><mainstream><videoformat><enabled>true</enabled>"
                + "<compression><value>h264</value><supported>h264,h265</supported></compression>"
                + "<resolution><value>3:1920x1080</value><supported>3:1920x1080,1:640x360</supported></resolution>"
                + "<fps><value>20</value><range>1-25</range><max>25</max></fps>"
                + "<bitratecontrol><value>cbr</value><supported>cbr,vbr</supported></bitratecontrol>"
                + "<bitrate><value>2048</value><supported>512,1024,2048</supported></bitrate>"
                + "<gop><value>50</value><range>1-100</range></gop></videoformat>"
                + "<audioformat><enabled>false</enabled></audioformat></mainstream></channel>");
        // The page shows the resolution without the part before the colon, so 3:1920x1080 appears
        // as 1920x1080; seeing that text means the reply reached the page.
        assertTrue("no encode settings from the camera: " + s.camera.commands,
                AppRun.waitFor(() -> "1920x1080".equals(encode.binding.ovVideoEncodeResolution.getNameEnd()), 10_000));
        assertFalse(encode.binding.ovVideoAudioformat.getSwitchStatus());

        PageInput.tap(encode.binding.ovVideoAudioformat);
        assertTrue(encode.binding.ovVideoAudioformat.getSwitchStatus());
        save(s, encode);
        String kept = StandInDeviceCgi.get(s.camera, "encode");
        // Besides the switched audio, fps, resolution and gop must still hold their seeded values,
        // so a save that rebuilt the stream from defaults would fail here.
        assertTrue(kept, kept.contains("<audioformat><enabled>true</enabled></audioformat>")
                && kept.contains("<fps><value>20</value>") && kept.contains("<resolution><value>3:1920x1080</value>")
                && kept.contains("<gop><value>50</value>"));
    }

    @Test
    public void thirdStreamSavedStaysTheThirdStream() throws Exception {
        SettingsRun s = SettingsRun.start("encthird.user@example.com", "CFGENC03");
        // One videoformat tail with the fps left as %d, filled with 20 for the main stream and 10
        // for the third, so the two streams differ in fps as well as in resolution.
        String format = "<compression><value>h264</value><supported>h264</supported></compression>"
                + "<fps><value>%d</value><range>1-25</range><max>25</max></fps>"
                + "<gop><value>50</value><range>1-100</range></gop></videoformat>";
        DeviceVideoConfigurationActivity encode = openEncode(s, "<channel><id>1</id><mainstream><videoformat><enabled>true</enabled>"
                + "<resolution><value>3:1920x1080</value><supported>3:1920x1080</supported></resolution>"
                + String.format(format, 20) + "</mainstream><thirdstream><videoformat><enabled>true</enabled>"
                + "<resolution><value>1:640x360</value><supported>1:640x360</supported></resolution>"
                + String.format(format, 10) + "</thirdstream></channel>");
        assertTrue("no encode settings from the camera: " + s.camera.commands,
                AppRun.waitFor(() -> "1920x1080".equals(encode.binding.ovVideoEncodeResolution.getNameEnd()), 10_000));

        String third = encode.getString(R.string.key_video_encode_thirdstream);
        // Only main and third are offered because the XML holds no other stream.
        assertEquals(java.util.Arrays.asList(encode.getString(R.string.key_main_code_stream), third), streamTypes(encode));
        pick(third);
        // Picking the third stream switches the page to that stream's values, so the resolution
        // turns from 1920x1080 to 640x360.
        assertEquals("640x360", encode.binding.ovVideoEncodeResolution.getNameEnd());
        save(s, encode);
        String kept = StandInDeviceCgi.get(s.camera, "encode");
        // The search starts at the thirdstream tag, so the main stream's resolution, which comes
        // earlier, cannot satisfy it.
        assertTrue(kept, kept.substring(kept.indexOf("<thirdstream>")).contains("<resolution><value>1:640x360</value>"));
        // The saved third stream is kept as the third stream, not taken for an event stream.
        assertEquals(java.util.Arrays.asList(encode.getString(R.string.key_main_code_stream), third), streamTypes(encode));
    }

    @Test
    public void gopOutsideItsRangeIsRefusedOrCut() throws Exception {
        SettingsRun s = SettingsRun.start("encgop.user@example.com", "CFGENC04");
        DeviceVideoConfigurationActivity encode = openEncode(s, "<channel><id>1</id><mainstream><videoformat><enabled>true</enabled>"
                + "<compression><value>h264</value><supported>h264</supported></compression>"
                + "<resolution><value>3:1920x1080</value><supported>3:1920x1080</supported></resolution>"
                + "<fps><value>20</value><range>1-25</range><max>25</max></fps>"
                + "<gop><value>50</value><range>10-100</range></gop></videoformat></mainstream></channel>");
        assertTrue("no encode settings from the camera: " + s.camera.commands,
                AppRun.waitFor(() -> "50".equals(encode.binding.ovVideoGop.getNameEnd()), 10_000));
        // The page's own range message filled with 10 and 100, the bounds of the gop range in the
        // XML.
        String range = String.format(encode.getString(R.string.key_alarm_input_number_between), 10, 100);

        // Below ten is refused; above a hundred is cut to a hundred as it is typed.
        PageInput.tap(encode.binding.ovVideoGop);
        MyDialog2 gop = (MyDialog2) ShadowDialog.getLatestDialog();
        // The text is set on the dialog's edit field directly; 5 is below the minimum of 10, so
        // yes must raise the range toast and leave 50 shown.
        gop.getEditTextView().setText("5");
        PageInput.yes();
        assertTrue(PageInput.toast(range));
        assertEquals("50", encode.binding.ovVideoGop.getNameEnd());
        // The same dialog is reused; setting 250 is replaced by 100 in the field itself, before
        // yes is pressed.
        gop.getEditTextView().setText("250");
        assertEquals("100", gop.getEditText());
        PageInput.yes();
        assertEquals("100", encode.binding.ovVideoGop.getNameEnd());

        save(s, encode);
        // The cut value 100, not the 250 that was typed, is what reaches the camera.
        assertTrue(StandInDeviceCgi.get(s.camera, "encode").contains("<gop><value>100</value>"));
    }

    /** Opens the stream type list and gives the names it offers. */
    private static java.util.List<String> streamTypes(DeviceVideoConfigurationActivity encode) throws Exception {
        PageInput.tap(encode.binding.ovVideoStreamType);
        // rv_main is looked up in the latest popup's content view, so streamTypes and pick see
        // only the list opened last.
        RecyclerView rows = list().findViewById(R.id.rv_main);
        java.util.List<String> names = new java.util.ArrayList<>();
        // Each row is bound afresh by position, and the adapter's item count decides how many
        // names are read.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) names.add(row(rows, i).ovItem.getName());
        return names;
    }

    /** Taps the row of the open list that carries this name. */
    private static void pick(String name) throws Exception {
        RecyclerView rows = list().findViewById(R.id.rv_main);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Every row whose name matches is clicked, since the loop does not stop at the first
            // match.
            if (name.equals(row(rows, i).ovItem.getName())) row(rows, i).ovItem.performClick();
        }
        // Idling runs what the click queued on the main looper before the caller checks the page.
        ShadowLooper.idleMainLooper();
    }

    private static View list() {
        // Robolectric's shadow application keeps track of the latest popup window, and the stream
        // type list is shown as one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static DcDeviceItemVideoBinding row(RecyclerView rows, int i) {
        // The list is laid out at 1080 by 2400 on every call so that
        // findViewHolderForAdapterPosition finds a holder; a position with no holder would give
        // null and fail in bind.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2400);
        return DcDeviceItemVideoBinding.bind(rows.findViewHolderForAdapterPosition(i).itemView);
    }
}
