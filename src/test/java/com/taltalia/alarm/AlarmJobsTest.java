package com.taltalia.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.account.AccountJobsTest;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmInfoRequest;
import com.taltalia.eye.alarm.ui.view.AlarmInfoFilterActivity;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmFilterTypeFragment;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmManageFragment;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmMsgEventInfoFragment;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.push.fcm.FcmPushMessageService;
import com.taltalia.publico.entity.QvDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The alarm message jobs from the app's start against the loopback cloud (AlarmService): a
 * signed-in user with a bound camera whose alarms the cloud holds opens the messages page through
 * the main menu and pages, refreshes and filters the list; an alarm push arriving through the
 * app's push service is notified, and tapping the notification opens the app at the alarm page.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {

    static final String CAMERA = "ALCAM0001";

    @After
    public void forgetTheCamera() {
        // The device list is a static that outlives the test.
        DeviceManager.deleteDevice(CAMERA);
    }

    @Test
    public void theMessageListShowsTodaysAlarmsPageByPageAndRefreshes() throws Exception {
        AppRun run = signedInWithACamera("alarm-pages@example.com");
        String today = LocalDate.now().toString();
        for (int i = 0; i < 35; i++) {
            run.server.reportAlarm(CAMERA, 2, 0, String.format("%s 08:%02d:00", today, i), "");
        }
        // Yesterday's alarm is not on today's page.
        run.server.reportAlarm(CAMERA, 2, 0, LocalDate.now().minusDays(1) + " 08:00:00", "");

        AlarmMsgEventInfoFragment events = eventPage(AlarmPages.openMessages((MainActivity) run.main));
        RecyclerView list = events.requireView().findViewById(R.id.rv_list);
        // The first page holds 30 messages, newest first.
        assertTrue("no first page: " + rows(list).size(), AppRun.waitFor(() -> rows(list).size() == 30, 15_000));
        assertEquals(today + " 08:34:00", rows(list).get(0).getTime());

        // Pulling up at the end of the list loads the next page.
        list.scrollToPosition(29);
        assertTrue(AppRun.waitFor(() -> !list.canScrollVertically(1), 2_000));
        pull(events.requireView().findViewById(R.id.srl_main), -1200);
        assertTrue("no next page: " + rows(list).size(), AppRun.waitFor(() -> rows(list).size() == 35, 15_000));
        assertEquals(today + " 08:00:00", rows(list).get(34).getTime());

        // A new alarm shows at the top after pulling down to refresh.
        run.server.reportAlarm(CAMERA, 3, 0, today + " 09:00:00", "");
        list.scrollToPosition(0);
        assertTrue(AppRun.waitFor(() -> !list.canScrollVertically(-1), 2_000));
        pull(events.requireView().findViewById(R.id.srl_main), 1200);
        assertTrue("not refreshed", AppRun.waitFor(() -> !rows(list).isEmpty()
                && (today + " 09:00:00").equals(rows(list).get(0).getTime()), 15_000));
        assertEquals(30, rows(list).size());
        assertEquals(3, rows(list).get(0).getEvent());
        assertEquals("Garden", rows(list).get(0).getChName());
    }

    @Test
    public void theTypeFilterKeepsOnlyThePickedAlarmType() throws Exception {
        AppRun run = signedInWithACamera("alarm-types@example.com");
        String today = LocalDate.now().toString();
        run.server.reportAlarm(CAMERA, 2, 0, today + " 07:00:00", "");
        run.server.reportAlarm(CAMERA, 3, 0, today + " 07:10:00", "");
        run.server.reportAlarm(CAMERA, 2, 0, today + " 07:20:00", "");
        MainActivity main = (MainActivity) run.main;
        Fragment page = AlarmPages.openMessages(main);
        RecyclerView list = eventPage(page).requireView().findViewById(R.id.rv_list);
        assertTrue(AppRun.waitFor(() -> rows(list).size() == 3, 15_000));

        // The filter sheet's alarm type page: none, then video blind (3) picked.
        page.requireView().findViewById(R.id.iv_alarm_filter).performClick();
        Intent filterIntent = AppRun.nextStarted(main, AlarmInfoFilterActivity.class, 2_000);
        AlarmInfoFilterActivity sheet = AppRun.open(filterIntent);
        View typePage = typePage(sheet);
        typePage.findViewById(R.id.iv_check).performClick();
        RecyclerView typeList = typePage.findViewById(R.id.rv_list);
        typeList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        typeList.layout(0, 0, 1080, 4000);
        int blind = -1;
        List<?> events = ((BaseQuickAdapter<?, ?>) typeList.getAdapter()).getData();
        for (int i = 0; i < events.size(); i++) {
            if (((com.taltalia.eye.alarm.entity.AlarmEvent) events.get(i)).getEventType() == 3) blind = i;
        }
        assertTrue("no video blind type", blind >= 0);
        ((CheckBox) typeList.findViewHolderForAdapterPosition(blind).itemView.findViewById(R.id.cb_action)).setChecked(true);
        typePage.findViewById(R.id.bt_ok).performClick();
        assertTrue(sheet.isFinishing());

        // The page reloads with the picked type only.
        shadowOf(main).receiveResult(filterIntent, AppConst.RESULT_CODE_ALARM_FILTER_INFO, shadowOf(sheet).getResultIntent());
        assertTrue("not filtered: " + rows(list).size(), AppRun.waitFor(() -> rows(list).size() == 1, 15_000));
        assertEquals(3, rows(list).get(0).getEvent());
        assertEquals(today + " 07:10:00", rows(list).get(0).getTime());
    }

    @Test
    public void aTypeFilterWithNoTypePickedListsEveryType() throws Exception {
        AppRun run = signedInWithACamera("alarm-no-type@example.com");
        String today = LocalDate.now().toString();
        run.server.reportAlarm(CAMERA, 2, 0, today + " 06:00:00", "");
        run.server.reportAlarm(CAMERA, 3, 0, today + " 06:10:00", "");
        MainActivity main = (MainActivity) run.main;
        Fragment page = AlarmPages.openMessages(main);
        RecyclerView list = eventPage(page).requireView().findViewById(R.id.rv_list);
        assertTrue(AppRun.waitFor(() -> rows(list).size() == 2, 15_000));

        // Every type cleared and confirmed: the request names no type, which the cloud reads as all.
        page.requireView().findViewById(R.id.iv_alarm_filter).performClick();
        Intent filterIntent = AppRun.nextStarted(main, AlarmInfoFilterActivity.class, 2_000);
        AlarmInfoFilterActivity sheet = AppRun.open(filterIntent);
        View typePage = typePage(sheet);
        typePage.findViewById(R.id.iv_check).performClick();
        typePage.findViewById(R.id.bt_ok).performClick();
        Intent back = shadowOf(sheet).getResultIntent();
        assertTrue(((AlarmInfoRequest) back.getSerializableExtra("alarm_request")).eventTypes.isEmpty());

        // The reload also lists an alarm that came meanwhile.
        run.server.reportAlarm(CAMERA, 2, 0, today + " 06:20:00", "");
        shadowOf(main).receiveResult(filterIntent, AppConst.RESULT_CODE_ALARM_FILTER_INFO, back);
        assertTrue("not every type listed: " + rows(list).size(), AppRun.waitFor(() -> rows(list).size() == 3, 15_000));
        assertEquals(3, rows(list).get(1).getEvent());
    }

    @Test
    public void aMessageOfAnUnknownTypeIsListedAsAnUnknownAlarmWithItsCode() throws Exception {
        AppRun run = signedInWithACamera("alarm-unknown@example.com");
        run.server.reportAlarm(CAMERA, 9999, 0, LocalDate.now() + " 04:00:00", "");

        RecyclerView list = eventPage(AlarmPages.openMessages((MainActivity) run.main)).requireView().findViewById(R.id.rv_list);
        assertTrue(AppRun.waitFor(() -> rows(list).size() == 1, 15_000));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        TextView type = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_alarm_type);
        assertEquals(run.app.getString(com.taltalia.eye.R.string.key_unknown_alarm) + " 9999", type.getText().toString());
    }

    @Test
    public void anAlarmPushOpensTheAppAtTheAlarmMessages() throws Exception {
        AppRun run = signedInWithACamera("alarm-push@example.com");
        SpUtil.getInstance().setNotificationSound(false);
        String time = LocalDate.now() + " 10:15:00";
        run.server.reportAlarm(CAMERA, 2, 0, time, "");

        // The push arrives through the app's push service and posts a notification.
        Map<String, String> data = new HashMap<>();
        data.put("AlarmId", "alarm-9");
        data.put("DevUmid", CAMERA);
        data.put("DevChNo", "0");
        data.put("CameraName", "Garden");
        data.put("NotReadCount", "1");
        data.put("AlarmEvent", "2");
        data.put("AlarmTime", time);
        data.put("AlarmState", "0");
        FcmPushMessageService service = Robolectric.buildService(FcmPushMessageService.class).create().get();
        service.onMessageReceived(new RemoteMessage("m-9", data, null));
        NotificationManager manager = run.app.getSystemService(NotificationManager.class);
        assertTrue("no notification", AppRun.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty(), 5_000));
        Notification shown = shadowOf(manager).getAllNotifications().get(0);

        // Tapping it goes through the app's start screens to the main screen, which shows the alarm page.
        Activity cache = AppRun.open(shadowOf(shown.contentIntent).getSavedIntent());
        Activity start = AppRun.open(AppRun.nextStarted(cache, 2_000));
        Intent mainIntent = AppRun.nextStarted(start, MainActivity.class, 20_000);
        assertEquals("channel_alarm", mainIntent.getBundleExtra("push_bundle").getString("push_channel_id"));
        // The main screen is already up: the system hands it the intent (onNewIntent).
        MainActivity main = (MainActivity) run.main;
        java.lang.reflect.Method onNewIntent = MainActivity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(main, mainIntent);
        AlarmPages.tapGuide(main);
        assertTrue(AppRun.waitFor(() -> AlarmPages.visiblePage(main) != null
                && AlarmPages.visiblePage(main).getClass() == AlarmManageFragment.class, 5_000));
        RecyclerView list = eventPage(AlarmPages.visiblePage(main)).requireView().findViewById(R.id.rv_list);
        assertTrue("the message is not listed", AppRun.waitFor(() -> rows(list).size() == 1, 15_000));
        assertEquals(time, rows(list).get(0).getTime());
    }

    // ---------------------------------------------------------------- support

    /** The app started, an account registered and signed in, a one-channel camera bound to it and known to the app. */
    static AppRun signedInWithACamera(String email) throws Exception {
        AlarmPages.freshProcess();
        AppRun run = AppRun.start();
        LoginActivity login = AccountJobsTest.openLogin(run);
        AccountJobsTest.register(run, login, email, "abc12345");
        assertTrue(AppRun.waitFor(login::isFinishing, 15_000));
        run.server.bindDevice(email, CAMERA, "Garden", 1);
        // The sign-in's device sync rebuilds the app's list from the cloud's answer, which may come
        // after this: the camera is listed again until it has stayed for two seconds. The sync ends
        // by putting a sorted copy in place of the list, so a camera added between its rebuild and
        // that copy stays in the map (getDevice finds it) but not in the list (the alarm settings
        // list reads the list): then it is taken off and listed again.
        long[] since = {0};
        AppRun.waitFor(() -> {
            Device known = DeviceManager.getDevice(CAMERA);
            if (known == null || !DeviceManager.getDeviceList().contains(known)) {
                DeviceManager.deleteDevice(CAMERA);
                knownCamera(CAMERA, "Garden");
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] >= 2_000;
        }, 20_000);
        return run;
    }

    /**
     * The app's device list holds the camera as after its refresh (the cloud's device list answer
     * is another part's job): one channel, a camera's category and model.
     */
    static void knownCamera(String id, String name) {
        Device camera = new Device(name, id);
        camera.setChannelNum(1);
        camera.setDeviceCategory(QvDevice.DEVICE_CATEGORY_CUBE);
        camera.setDeviceModel(Device.DEVICE_MODEL_VSU);
        camera.getChannelList().add(new Channel(camera, 1));
        DeviceManager.addDevice(camera);
        DeviceManager.updateDevice(camera);
        DeviceList.deviceAdd(camera);
    }

    /** The filter sheet's alarm type page, its tab picked. */
    private static View typePage(AlarmInfoFilterActivity sheet) {
        TabLayout tabs = sheet.findViewById(R.id.tl_main);
        tabs.getTabAt(1).select();
        AlarmPages.idle();
        for (Fragment f : sheet.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlarmFilterTypeFragment) return f.requireView();
        }
        throw new AssertionError("the filter sheet shows no type page");
    }

    static AlarmMsgEventInfoFragment eventPage(Fragment alarmPage) throws Exception {
        // The pager adds its page on its first layout.
        AppRun.waitFor(() -> !alarmPage.getChildFragmentManager().getFragments().isEmpty(), 5_000);
        for (Fragment f : alarmPage.getChildFragmentManager().getFragments()) {
            if (f instanceof AlarmMsgEventInfoFragment) return (AlarmMsgEventInfoFragment) f;
        }
        throw new AssertionError("the alarm page shows no event list");
    }

    @SuppressWarnings("unchecked")
    static List<AlarmInfo> rows(RecyclerView list) {
        return ((BaseQuickAdapter<AlarmInfo, ?>) list.getAdapter()).getData();
    }

    /** A finger drag over the view: down, a move by dy pixels, up (positive pulls down). */
    static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy / 4, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
        AlarmPages.idle();
    }
}
