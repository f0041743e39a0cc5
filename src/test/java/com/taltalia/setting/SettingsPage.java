package com.taltalia.setting;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.main.R;
import com.taltalia.eye.main.entity.MenuItem;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.setting.ui.view.ConfigFragment;

/** The settings page reached as a user reaches it: the side menu's settings entry (test support). */
public final class SettingsPage {

    private SettingsPage() {
    }

    public static ConfigFragment open(AppRun run) throws Exception {
        return (ConfigFragment) openEntry(run, AppVariate.fragmentTagConfig);
    }

    /** Taps the side menu's entry of the page with the given tag and returns the page once shown. */
    public static androidx.fragment.app.Fragment openEntry(AppRun run, String tag) throws Exception {
        MainActivity main = (MainActivity) run.main;
        View guide = main.findViewById(R.id.iv_guide);
        if (guide.getVisibility() == View.VISIBLE) guide.performClick();
        ListView menu = main.findViewById(R.id.lv_menu_list);
        int[] at = {-1};
        AppRun.waitFor(() -> (at[0] = indexOf(menu, tag)) >= 0, 5_000);
        assertTrue("no menu entry " + tag, at[0] >= 0);
        // The host draws no frames: the drawer opens and closes without its animation.
        DrawerLayout drawer = main.findViewById(R.id.dl_main_drawer);
        drawer.openDrawer(GravityCompat.START, false);
        AppRun.waitFor(() -> false, 100);
        menu.performItemClick(null, at[0], at[0]);
        drawer.closeDrawer(GravityCompat.START, false);
        assertTrue(AppRun.waitFor(() -> tag.equals(AppVariate.getCurrentFragmentTag())
                && main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && main.getSupportFragmentManager().findFragmentByTag(tag).isVisible(), 5_000));
        androidx.fragment.app.Fragment page = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(page);
        return page;
    }

    private static int indexOf(ListView menu, String tag) {
        if (menu.getAdapter() == null) return -1;
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (tag.equals(((MenuItem) menu.getAdapter().getItem(i)).getFragmentTag())) return i;
        }
        return -1;
    }
}
