package com.taltalia.eye.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.account.AccountJobsTest;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.main.entity.MenuItem;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.version.AppVersionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen's side menu: its entries for a guest and for a signed-in user, and an entry's page. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void theMenuListsThePagesOfTheLoginStateAndOpensOne() throws Exception {
        AppRun run = AppRun.start();
        MainActivity main = (MainActivity) run.main;
        dismissGuide(main);
        ListView menu = main.findViewById(R.id.lv_menu_list);
        if (AppVariate.isLoginSuccess()) {
            // Signed in by an earlier test of this run: sign out first.
            UserHelper.getInstance().logout(result -> { });
            AppRun.waitFor(() -> !AppVariate.isLoginSuccess(), 10_000);
            AppRun.waitFor(() -> false, 200);
        }
        // Logged out: no share, transfer or message pages.
        assertEquals(present(AppVariate.fragmentTagPreview, AppVariate.fragmentTagPlayback, AppVariate.fragmentTagDeviceList,
                AppVariate.fragmentTagDeviceFavorite, AppVariate.fragmentTagAlbum, AppVariate.fragmentTagConfig), tags(menu));
        assertEquals(main.getString(R.string.key_ret_no_login), ((TextView) main.findViewById(R.id.tv_login_status)).getText().toString());

        LoginActivity login = AccountJobsTest.openLogin(run);
        AccountJobsTest.register(run, login, "menu.user@example.com", "abc12345");
        AppRun.waitFor(login::isFinishing, 15_000);
        AppRun.waitFor(() -> tags(menu).size() > 0 && "menu.user@example.com".equals(
                ((TextView) main.findViewById(R.id.tv_login_status)).getText().toString()), 5_000);
        assertEquals("menu.user@example.com", ((TextView) main.findViewById(R.id.tv_login_status)).getText().toString());
        assertEquals(present(AppVariate.fragmentTagPreview, AppVariate.fragmentTagPlayback, AppVariate.fragmentTagDeviceList,
                AppVariate.fragmentTagDeviceFavorite, AppVariate.fragmentTagShareList, AppVariate.fragmentTagDeviceTransfer,
                AppVariate.fragmentTagAlarmList, AppVariate.fragmentTagAlbum, AppVariate.fragmentTagConfig), tags(menu));

        // The favourites entry shows its page once the drawer is closed (the host draws no frames, so
        // the drawer is opened and closed without its animation).
        DrawerLayout drawer = main.findViewById(R.id.dl_main_drawer);
        drawer.openDrawer(GravityCompat.START, false);
        AppRun.waitFor(() -> false, 100);
        int favorites = tags(menu).indexOf(AppVariate.fragmentTagDeviceFavorite);
        menu.performItemClick(null, favorites, favorites);
        drawer.closeDrawer(GravityCompat.START, false);
        assertTrue(AppRun.waitFor(() -> AppVariate.fragmentTagDeviceFavorite.equals(AppVariate.getCurrentFragmentTag()), 5_000));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagDeviceFavorite).isVisible());

        // And the devices entry brings the device list back (the page the next start shows).
        drawer.openDrawer(GravityCompat.START, false);
        AppRun.waitFor(() -> false, 100);
        int devices = tags(menu).indexOf(AppVariate.fragmentTagDeviceList);
        menu.performItemClick(null, devices, devices);
        drawer.closeDrawer(GravityCompat.START, false);
        assertTrue(AppRun.waitFor(() -> AppVariate.fragmentTagDeviceList.equals(AppVariate.getCurrentFragmentTag()), 5_000));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagDeviceList).isVisible());
        assertTrue(!main.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagDeviceFavorite).isVisible());
    }

    /** The back key brings another page back to the live view; there, a second press within two seconds leaves the app. */
    @Test
    public void backReturnsToTheLiveViewAndTwiceThereLeaves() throws Exception {
        AppRun run = AppRun.start();
        MainActivity main = (MainActivity) run.main;
        main.switchFragment(AppVariate.fragmentTagDeviceList);
        assertTrue(AppRun.waitFor(() -> AppVariate.fragmentTagDeviceList.equals(AppVariate.getCurrentFragmentTag()), 5_000));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(AppRun.waitFor(() -> AppVariate.fragmentTagPreview.equals(AppVariate.getCurrentFragmentTag()), 5_000));

        ShadowToast.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.key_Press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    /** On a fold-screen phone the main screen opens and follows the fold's posture (opened flat: not half open). */
    @Test(timeout = 180_000)
    public void aFoldScreenPhoneOpensTheMainScreenAndFollowsTheFold() throws Exception {
        ShadowBuild.setModel("Pixel Fold");
        Constants.isFoldingHalfOpen = true;
        AppRun run = AppRun.start();
        assertTrue(run.main instanceof MainActivity);
        assertTrue(AppRun.waitFor(() -> !Constants.isFoldingHalfOpen, 5_000));
    }

    /** A newer version published by the operator: a later start's main screen offers it, its update opens the download page, and "never prompt" keeps it quiet after. */
    @Test
    public void aNewerVersionIsOfferedUntilNeverPromptIsChosen() throws Exception {
        AppRun run = AppRun.start();
        run.server.publishAppVersion("99999", 3, "https://update.example/eye", "Faster live view");
        try {
            // A start fetches the offer (at most one fetch in 0.6 s); the main screen shows the one fetched before.
            Thread.sleep(700);
            AppRun.start();
            assertTrue(AppRun.waitFor(MainScreenTest::offered, 10_000));
            AppRun again = AppRun.start();
            Dialog offer = updateOffer();
            assertEquals("Faster live view", ((TextView) offer.findViewById(R.id.tv_version)).getText().toString());
            offer.findViewById(R.id.tv_ok).performClick();
            Intent page = AppRun.nextStarted(again.main, 2_000);
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals("https://update.example/eye", page.getDataString());

            AppRun.start();
            Dialog second = updateOffer();
            second.findViewById(R.id.tv_never_prompt).performClick();
            assertFalse(second.isShowing());
            AppRun.start();
            assertFalse(AppRun.waitFor(second::isShowing, 2_000));
        } finally {
            // The version manager keeps the offer it read: it reads the server's answer again.
            run.server.publishAppVersion(null, 0, null, null);
            Thread.sleep(700);
            AppVersionManager.getInstance().getVersion();
            AppRun.waitFor(() -> !offered(), 10_000);
        }
    }

    private static boolean offered() {
        boolean[] offered = {false};
        AppVersionManager.getInstance().checkNewVersion((priority, version, description, url) -> offered[0] = true);
        return offered[0];
    }

    private static Dialog updateOffer() throws Exception {
        Dialog[] offer = new Dialog[1];
        AppRun.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.tv_never_prompt) != null) offer[0] = d;
            }
            return offer[0] != null;
        }, 5_000);
        assertTrue("no update offer", offer[0] != null);
        return offer[0];
    }

    private static void dismissGuide(MainActivity main) {
        View guide = main.findViewById(R.id.iv_guide);
        if (guide.getVisibility() == View.VISIBLE) guide.performClick();
    }

    private static List<String> present(String... tags) {
        List<String> out = new ArrayList<>(Arrays.asList(tags));
        out.removeIf("tag_null"::equals);
        return out;
    }

    private static List<String> tags(ListView menu) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) out.add(((MenuItem) menu.getAdapter().getItem(i)).getFragmentTag());
        return out;
    }
}
