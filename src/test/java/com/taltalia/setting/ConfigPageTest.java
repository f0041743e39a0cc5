/*
 * Two tests, each starting the app and signing in its own account before opening the settings
 * fragment through the SignedIn and SettingsPage helpers. The first waits for the account line,
 * flips the hardware decoding switch, logs out and checks that the account rows hide. The second
 * taps the transfer row and checks the current fragment tag.
 */
package com.taltalia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.ui.view.ConfigFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings page from the side menu, signed in: it shows the account, stores the hardware
 * decoding switch, its transfer row shows the transfer page, and its log-out signs out and hides
 * the account rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigPageTest {

    @Test
    public void showsTheAccountStoresASwitchAndLogsOut() throws Exception {
        AppRun run = AppRun.start();
        SignedIn.as(run, "config.user@example.com");
        ConfigFragment config = SettingsPage.open(run);
        View page = config.getView();
        // Polled because the account text may be filled in after the fragment is shown;
        // contentEquals compares the CharSequence without converting it.
        AppRun.waitFor(() -> "config.user@example.com".contentEquals(((TextView) page.findViewById(R.id.config_tv_account)).getText()), 5_000);
        assertEquals("config.user@example.com", ((TextView) page.findViewById(R.id.config_tv_account)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_config_account).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.bt_config_logout).getVisibility());

        // Read before the click so the test holds for whichever value an earlier test left; the
        // click must flip it.
        boolean hard = SpUtil.getInstance().isOpenHardDecoding();
        page.findViewById(R.id.tv_config_hard_decoding).performClick();
        assertEquals(!hard, SpUtil.getInstance().isOpenHardDecoding());

        page.findViewById(R.id.bt_config_logout).performClick();
        // The boolean from waitFor feeds the assertion, and the latest toast goes into the message
        // to show why the logout failed.
        assertTrue("logout: " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(() -> !AppVariate.isLoginSuccess()
                && page.findViewById(R.id.ll_config_account).getVisibility() == View.GONE, 10_000));
        assertEquals(View.GONE, page.findViewById(R.id.tv_config_alarm_setting).getVisibility());
        assertFalse(AppVariate.isLoginSuccess());
    }

    @Test
    public void theTransferRowShowsTheTransferPage() throws Exception {
        AppRun run = AppRun.start();
        SignedIn.as(run, "config.mover@example.com");
        ConfigFragment config = SettingsPage.open(run);
        config.getView().findViewById(R.id.tv_device_transfer).performClick();
        // The transfer page counts as shown when the app's current fragment tag equals the
        // transfer tag.
        assertTrue(AppRun.waitFor(() -> AppVariate.fragmentTagDeviceTransfer.equals(AppVariate.getCurrentFragmentTag()), 5_000));
    }
}
