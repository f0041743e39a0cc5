package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login screen's visitor entry: the SDK switches to the no-login auth mode and the app goes on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class VisitorLoginTest {

    @Test
    public void theVisitorEntryReachesTheMainScreenInNoLoginMode() throws Exception {
        AppRun run = AppRun.start();
        LoginActivity login = AccountJobsTest.openLogin(run);
        long start = System.currentTimeMillis();
        login.findViewById(R.id.bt_visitor).performClick();
        Intent main = AppRun.nextStarted(login, MainActivity.class, 20_000);
        assertNotNull("visitor login: " + ShadowToast.getTextOfLatestToast(), main);
        assertTrue(login.isFinishing());
        assertTrue(AppVariate.isLoginSuccess());
        assertTrue(AppVariate.isNoLoginMode());
        // The switch answers when the restarted channel is up, not at its 15 s time-out.
        assertTrue("took " + (System.currentTimeMillis() - start) + " ms", System.currentTimeMillis() - start < 10_000);
        // The main screen's menu names the visitor.
        MainActivity shown = AppRun.open(main);
        AppRun.waitFor(() -> false, 300);
        assertEquals(shown.getString(R.string.key_visitor),
                ((TextView) shown.findViewById(R.id.tv_login_status)).getText().toString());
        // A visitor has no share or transfer pages.
        android.widget.ListAdapter menu = ((android.widget.ListView) shown.findViewById(R.id.lv_menu_list)).getAdapter();
        for (int i = 0; i < menu.getCount(); i++) {
            String tag = ((com.taltalia.eye.main.entity.MenuItem) menu.getItem(i)).getFragmentTag();
            assertTrue(tag, !tag.equals(AppVariate.fragmentTagShareList) && !tag.equals(AppVariate.fragmentTagDeviceTransfer));
        }
        assertTrue(menu.getCount() > 0);
    }
}
