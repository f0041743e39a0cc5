package com.taltalia.device.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.ktx.selectchannel.SelectShareChannelActivity;
import com.taltalia.eye.device.manage.ui.view.DeviceShareManageActivity;
import com.taltalia.eye.device.manage.ui.view.FriendsDeviceShareSearchActivity;
import com.taltalia.eye.publico.widget.MyCheckEditView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Sharing a recorder from its card's menu: the share list, the channels to share, the friend
 * searched by account (the own account and an unknown one are refused) and the share saved in the
 * cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void sharesChosenChannelsWithAFriendFoundByAccount() throws Exception {
        AppRun run = DeviceJobs.signedIn("sharer@example.com");
        run.server.createAccount("friend@example.com", "abc12345");
        DeviceJobs.device(run, "sharer@example.com", "SH0001", "Shop", 4);
        DeviceJobs.refreshUntilListed(run, "SH0001");

        // Menu entry 1 of the card; the helper returns the started screen's intent or null, and
        // the toast text in the message tells why when none was started.
        Intent manageIntent = DeviceJobs.operate(run, "SH0001", 1);
        assertNotNull("no share screen: " + ShadowToast.getTextOfLatestToast(), manageIntent);
        assertEquals(DeviceShareManageActivity.class.getName(), manageIntent.getComponent().getClassName());
        Activity manage = AppRun.open(manageIntent);
        manage.findViewById(R.id.share_bt_add).performClick();

        Intent selectIntent = AppRun.nextStarted(manage, SelectShareChannelActivity.class, 2_000);
        assertNotNull("no channel selection", selectIntent);
        Activity select = AppRun.open(selectIntent);
        // Next stays disabled until at least one channel is chosen; the all-channels option
        // enables it.
        assertTrue(AppRun.waitFor(() -> !select.findViewById(R.id.bt_next).isEnabled(), 2_000));
        select.findViewById(R.id.ov_all_channels).performClick();
        assertTrue(AppRun.waitFor(() -> select.findViewById(R.id.bt_next).isEnabled(), 2_000));
        Thread.sleep(850);
        select.findViewById(R.id.bt_next).performClick();

        Intent searchIntent = AppRun.nextStarted(select, FriendsDeviceShareSearchActivity.class, 2_000);
        assertNotNull("no friend search", searchIntent);
        Activity search = AppRun.open(searchIntent);
        MyCheckEditView account = search.findViewById(R.id.cev_account);
        View find = account.findViewById(R.id.iv_icon_end);
        account.setEditText("sharer@example.com");
        find.performClick();
        // Checked at once, without waiting: searching for the signed-in account itself is refused
        // with this hint toast.
        assertEquals(search.getString(R.string.key_share_device_failed_hint1), ShadowToast.getTextOfLatestToast());
        Thread.sleep(850);
        account.setEditText("nobody@example.com");
        // Toasts are cleared so that the wait below can only pass on a toast raised by this
        // lookup, which is answered asynchronously.
        ShadowToast.reset();
        find.performClick();
        assertTrue("an unknown account is not offered", AppRun.waitFor(() -> ShadowToast.getLatestToast() != null, 10_000));
        Thread.sleep(850);
        account.setEditText("friend@example.com");
        find.performClick();
        TextView found = search.findViewById(R.id.tv_account);
        // A found friend shows as the account text together with the visible user info panel; both
        // must hold.
        assertTrue(AppRun.waitFor(() -> "friend@example.com".contentEquals(found.getText())
                && search.findViewById(R.id.cl_user_info).getVisibility() == View.VISIBLE, 10_000));

        search.findViewById(R.id.share_iv_share).performClick();
        // The cloud must record the friend on SH0001's share list within 10 s.
        assertTrue("share: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> run.server.sharedWith("SH0001").contains("friend@example.com"), 10_000));
        // After a successful share the search screen finishes and reports RESULT_OK to the screen
        // that started it.
        assertTrue(AppRun.waitFor(search::isFinishing, 5_000));
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
    }
}
