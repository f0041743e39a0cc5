/*
 * Robolectric test of the per-channel alarm filter. It signs in with a camera, binds a two-channel
 * NVR on the test server and in the app's device lists, and reports four alarms. It then goes from
 * the messages page, in device mode, to the NVR's own page and its filter sheet. After one channel
 * is picked, the sheet's result is handed back to the main activity by hand, and the list must
 * shrink to that channel's single alarm. The layout helper runs before rows are looked up by
 * position, because a RecyclerView binds view holders only once it is laid out.
 */
package com.taltalia.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.ui.view.AlarmInfoFilterActivity;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmDeviceMsgInfoFragment;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmFilterSingleDeviceFragment;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmMsgEventInfoFragment;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

/**
 * The filter of one device's alarm page (an NVR's, opened from the messages page in device mode):
 * its sheet offers the device's channels (AlarmFilterSingleDeviceFragment); picking one channel
 * reloads the device's page with that channel's messages only (the cloud filters by channel).
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmChannelFilterTest {

    /**
     * Bound on the server and known to the app as "Yard" with 2 channels.
     */
    private static final String NVR = "ALNVR0001";

    /**
     * Removes both devices this test put into DeviceManager.
     */
    @After
    public void forgetTheDevices() {
        DeviceManager.deleteDevice(AlarmJobsTest.CAMERA);
        DeviceManager.deleteDevice(NVR);
    }

    @Test
    public void pickingOneChannelListsOnlyItsMessages() throws Exception {
        AppRun run = AlarmJobsTest.signedInWithACamera("alarm-chfilter@example.com");
        run.server.bindDevice("alarm-chfilter@example.com", NVR, "Yard", 2);
        knownNvr(NVR, "Yard", 2);
        String today = LocalDate.now().toString();
        // Channels as the cloud numbers them: 0 is the first.
        run.server.reportAlarm(NVR, 2, 0, today + " 04:00:00", "");
        run.server.reportAlarm(NVR, 2, 1, today + " 04:05:00", "");
        run.server.reportAlarm(NVR, 3, 0, today + " 04:10:00", "");
        run.server.reportAlarm(AlarmJobsTest.CAMERA, 2, 0, today + " 04:15:00", "");
        MainActivity main = (MainActivity) run.main;
        Fragment page = AlarmPages.openMessages(main);
        AlarmMsgEventInfoFragment events = AlarmJobsTest.eventPage(page);
        RecyclerView list = events.requireView().findViewById(R.id.rv_list);
        // Four alarms in all: three for the NVR and one for the camera at 04:15.
        assertTrue("messages: " + AlarmJobsTest.rows(list).size(), AppRun.waitFor(() -> AlarmJobsTest.rows(list).size() == 4, 30_000));

        // Device mode (one row a device): the NVR's row opens its own alarm page.
        page.requireView().findViewById(R.id.iv_type_device).performClick();
        assertTrue("no device rows: " + AlarmJobsTest.rows(list).size(),
                AppRun.waitFor(() -> AlarmJobsTest.rows(list).size() == 2, 15_000));
        // The test does not rely on the order of the two device rows. It reads the NVR's position
        // from the first row's device id: 0 when that row is the NVR, otherwise 1.
        int nvr = NVR.equals(AlarmJobsTest.rows(list).get(0).getDevId()) ? 0 : 1;
        layout(list);
        list.findViewHolderForAdapterPosition(nvr).itemView.performClick();
        AlarmPages.idle();
        assertTrue(AppRun.waitFor(() -> AlarmPages.visiblePage(main) instanceof AlarmDeviceMsgInfoFragment, 5_000));
        Fragment device = AlarmPages.visiblePage(main);
        RecyclerView alarms = device.requireView().findViewById(R.id.lv_alarm_list);
        // The NVR's page holds its three alarms: channel 0 at 04:00 and 04:10, and channel 1 at
        // 04:05.
        assertTrue(AppRun.waitFor(() -> AlarmJobsTest.rows(alarms).size() == 3, 15_000));

        device.requireView().findViewById(R.id.iv_alarm_filter).performClick();
        Intent filterIntent = AppRun.nextStarted(main, AlarmInfoFilterActivity.class, 2_000);
        AlarmInfoFilterActivity sheet = AppRun.open(filterIntent);
        AlarmPages.idle();
        // Keeps the last matching fragment; it stays null if the sheet has none.
        AlarmFilterSingleDeviceFragment channels = null;
        for (Fragment f : sheet.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlarmFilterSingleDeviceFragment) channels = (AlarmFilterSingleDeviceFragment) f;
        }
        View channelPage = channels.requireView();
        RecyclerView channelList = channelPage.findViewById(R.id.rv_list);
        layout(channelList);
        // One row per channel, matching the channel count of 2 given to knownNvr.
        assertEquals(2, channelList.getAdapter().getItemCount());
        // Every channel starts picked: the header's box clears the pick, then the second channel is picked.
        channelPage.findViewById(R.id.iv_check).performClick();
        // Laid out again after the header click so position 1 has a current view holder. Checking
        // its box picks the second channel.
        layout(channelList);
        ((CheckBox) channelList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_action)).setChecked(true);
        // Confirming must finish the sheet; its result intent is read below.
        channelPage.findViewById(R.id.bt_ok).performClick();
        assertTrue(sheet.isFinishing());

        // Robolectric does not deliver the sheet's result by itself. The result intent is passed
        // to the main activity for the original request, with the filter result code.
        shadowOf(main).receiveResult(filterIntent, AppConst.RESULT_CODE_ALARM_FILTER_INFO, shadowOf(sheet).getResultIntent());
        assertTrue("not filtered: " + AlarmJobsTest.rows(alarms).size(),
                AppRun.waitFor(() -> AlarmJobsTest.rows(alarms).size() == 1, 15_000));
        List<AlarmInfo> shown = AlarmJobsTest.rows(alarms);
        // The row left is the channel-1 alarm at 04:05. The test expects the second channel in the
        // app's list, numbered 2 by knownNvr, to match cloud channel 1.
        assertEquals(NVR, shown.get(0).getDevId());
        assertEquals(today + " 04:05:00", shown.get(0).getTime());
    }

    /**
     * The app's device list holds an NVR as after its refresh: its channels and the cloud's
     * attachment info that lists them (the device list refresh is another part's job).
     */
    private static void knownNvr(String id, String name, int channelNum) {
        Device nvr = new Device(name, id);
        nvr.setChannelNum(channelNum);
        nvr.setDeviceCategory(QvDevice.DEVICE_CATEGORY_NVR);
        nvr.setDeviceModel(Device.DEVICE_MODEL_VSU);
        nvr.setDevOnlineState(SdkStatus.DEV_ONLINE);
        // App-side channels are numbered from 1: a channelNum of 2 adds channels 1 and 2, while
        // the alarms above use 0 and 1.
        for (int i = 1; i <= channelNum; i++) nvr.getChannelList().add(new Channel(nvr, i));
        // The attachment info is generated from the device's QvDevice form and marked with
        // setFormService(true) before it is wrapped for the Device.
        QvDeviceAttachmentInfo info = QvDeviceHelper.getInstance().generateDeviceAttachmentInfo(nvr.parseQvDevice());
        info.setFormService(true);
        nvr.setDeviceServiceAttachmentInfo(new DeviceAttachmentInfo(info, nvr));
        // The NVR is added to DeviceManager, then updated there, and also added to DeviceList.
        DeviceManager.addDevice(nvr);
        DeviceManager.updateDevice(nvr);
        DeviceList.deviceAdd(nvr);
    }

    /**
     * An exact 1080 by 4000 pixel measure and layout, so every row that fits gets a view holder.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }
}
