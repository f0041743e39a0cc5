package com.taltalia.setting.telegram;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.ui.telegram.telegramAlarmSetting.TelegramAlarmSettingChannelActivity;
import com.taltalia.standin.StandInDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Telegram alarm channels of a bound chat list the account's devices that support Telegram alarms. */
@RunWith(RobolectricTestRunner.class)
public class TelegramChannelsTest {

    @After
    public void tearDown() throws InterruptedException {
        java.util.List<com.taltalia.eye.publico.entity.Device> left = new java.util.ArrayList<>(DeviceManager.getDeviceList());
        left.removeIf(d -> "TG00000001".equals(d.getCid()));
        DeviceManager.setDeviceList(left);
        DeviceJobs.tearDown();
    }

    @Test
    public void listsTheDevicesThatPushToTelegram() throws Exception {
        String email = "telegram.channels@example.com";
        AppRun run = DeviceJobs.signedIn(email);
        StandInDevice camera = DeviceJobs.device(run, email, "TG00000001", "Porch", 1);
        DeviceJobs.refreshUntilListed(run, camera.id);
        // The device reports that it can push alarms to Telegram (ability 130); the cloud tells the app.
        run.server.reportAbility(camera.id, 130);
        AppRun.waitFor(() -> DeviceManager.getDevice(camera.id).getDeviceAbility().isSupportTelegramAlarm(), 10_000);

        TelegramAlarmSettingChannelActivity channels = AppRun.open(new Intent(run.app, TelegramAlarmSettingChannelActivity.class)
                .putExtra("intent_jumponprestart_type", true).putExtra("chatId", "7001"));
        ExpandableListView list = channels.findViewById(R.id.device_elv_channel_list);
        java.util.function.BooleanSupplier listed = () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1;
        if (!AppRun.waitFor(listed, 10_000)) {
            // The list pulled down again, as the user does (a query an earlier screen left running may have taken the first).
            channels.<com.taltalia.eye.publico.widget.XRefreshView.XRefreshView>findViewById(R.id.xrefreshview).startRefresh(true);
            AppRun.waitFor(listed, 10_000);
        }
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
    }
}
