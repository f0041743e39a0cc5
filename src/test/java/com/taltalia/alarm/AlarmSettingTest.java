/*
 * Reaches the alarm settings through the alarm page's "more" popup and checks them against the
 * cloud that AlarmJobsTest's signed-in run provides. openSettings marks the camera online, opens
 * the messages page, taps the second right title bar icon, and picks the popup's alarm setting
 * entry. cameraGroup then waits for the camera's group in the expandable device list, because rows
 * load asynchronously and other devices may be listed. Changes are confirmed by polling the
 * server's alarmPushOn and alarmSettingOn, since the cloud calls complete asynchronously.
 */
package com.taltalia.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.ui.view.AlarmSettingDetailActivity;
import com.taltalia.eye.alarm.ui.view.SelectAlarmSettingChannelActivity;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.common.SdkStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The alarm settings reached from the alarm page's "more" menu: the device list of the alarm
 * settings (SelectAlarmSettingChannelActivity) shows each device's push switch as the cloud keeps
 * it and turns it off through the cloud; a channel row opens the channel's alarm settings
 * (AlarmSettingDetailActivity), which show the cloud's push state and save a change to the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingTest {

    /**
     * Devices outlive a test, so the camera is removed after each one.
     */
    @After
    public void forgetTheCamera() {
        DeviceManager.deleteDevice(AlarmJobsTest.CAMERA);
    }

    @Test
    public void theDeviceSwitchTurnsTheCloudsPushOff() throws Exception {
        AppRun run = AlarmJobsTest.signedInWithACamera("alarm-setting@example.com");
        SelectAlarmSettingChannelActivity settings = openSettings(run);
        ExpandableListView list = settings.findViewById(R.id.device_elv_channel_list);
        int camera = cameraGroup(list);
        // The cloud starts with push on, so the later wait can only pass through the click.
        assertTrue(run.server.alarmPushOn(AlarmJobsTest.CAMERA));

        // The adapter builds the row itself, with a throwaway parent, so the switch carries the
        // adapter's click handling without a laid-out list.
        View group = list.getExpandableListAdapter().getGroupView(camera, false, null, new FrameLayout(settings));
        group.findViewById(R.id.cb_item_close_device).performClick();
        // Polls the server for up to 10 s until the camera's push is off.
        assertTrue("the cloud still pushes", AppRun.waitFor(() -> !run.server.alarmPushOn(AlarmJobsTest.CAMERA), 10_000));
        // The local device's alarm switch follows the cloud's state too.
        assertFalse(DeviceManager.getDevice(AlarmJobsTest.CAMERA).isAlarmOpenSwitch());
    }

    @Test
    public void aChannelRowOpensItsAlarmSettings() throws Exception {
        AppRun run = AlarmJobsTest.signedInWithACamera("alarm-setting-ch@example.com");
        SelectAlarmSettingChannelActivity settings = openSettings(run);
        ExpandableListView list = settings.findViewById(R.id.device_elv_channel_list);
        int camera = cameraGroup(list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertTrue(adapter.getChildrenCount(camera) >= 1);

        // Index of the camera's last channel row; with one channel it is 0.
        int last = adapter.getChildrenCount(camera) - 1;
        // Expanded so that the child has a flat position in the list.
        list.expandGroup(camera);
        View child = adapter.getChildView(camera, last, true, null, new FrameLayout(settings));
        // A flat position derived from the packed group and child position routes the tap through
        // the list's child click handling.
        list.performItemClick(child, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(camera, last)), 0);
        // nextStarted waits up to 2000 ms for the settings screen to start the detail screen, and
        // open launches that intent.
        AlarmSettingDetailActivity detail = AppRun.open(AppRun.nextStarted(settings, AlarmSettingDetailActivity.class, 2_000));
        android.widget.CheckBox push = detail.findViewById(R.id.cb_push);
        // The box is checked only once the cloud's push state has loaded.
        assertTrue("the cloud's push state is not shown", AppRun.waitFor(push::isChecked, 10_000));

        // Push off, saved: the cloud keeps the camera's alarm switch off.
        push.setChecked(false);
        // The title bar's right button saves the settings.
        detail.getTitlebar().getRightImageButton().performClick();
        // On failure the latest toast is shown in the message, as it may tell why the save failed.
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> !run.server.alarmSettingOn(AlarmJobsTest.CAMERA), 10_000));
    }

    /** The row of the camera, once the list shows it (devices an earlier test left may show too). */
    private static int cameraGroup(ExpandableListView list) throws Exception {
        // A one-element array, so the lambda can write the found index.
        int[] found = {-1};
        AppRun.waitFor(() -> {
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            // Scans every group on each poll; should the camera appear twice, the last index found
            // is kept.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                Device d = ((com.taltalia.eye.publico.entity.Group) adapter.getGroup(i)).getDevice();
                if (d != null && AlarmJobsTest.CAMERA.equals(d.getCid())) found[0] = i;
            }
            return found[0] >= 0;
        }, 15_000);
        // The group count in the message shows what was listed when the camera was missing.
        assertTrue("the camera is not listed: " + list.getExpandableListAdapter().getGroupCount(), found[0] >= 0);
        return found[0];
    }

    /** The alarm page's "more" menu, its alarm settings entry. */
    private static SelectAlarmSettingChannelActivity openSettings(AppRun run) throws Exception {
        MainActivity main = (MainActivity) run.main;
        Device camera = DeviceManager.getDevice(AlarmJobsTest.CAMERA);
        camera.setDevOnlineState(SdkStatus.DEV_ONLINE);
        Fragment page = AlarmPages.openMessages(main);
        ((com.taltalia.eye.publico.base.TitlebarBaseFragment<?, ?>) page).mTitlebar.getRightCustomView()
                .findViewById(R.id.titlebar_iv_right_second).performClick();
        AlarmPages.idle();
        // The popup is found through the application's shadow as the latest one shown.
        PopupWindow menu = shadowOf(run.app).getLatestPopupWindow();
        assertNotNull("no menu", menu);
        menu.getContentView().findViewById(R.id.iv_alarm_setting).performClick();
        return AppRun.open(AppRun.nextStarted(main, SelectAlarmSettingChannelActivity.class, 2_000));
    }
}
