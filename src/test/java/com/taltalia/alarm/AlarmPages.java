package com.taltalia.alarm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.taltalia.eye.R;
import com.taltalia.eye.main.entity.MenuItem;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;

/** Test support: reaching the alarm page the way a user does, through the main screen's menu. */
final class AlarmPages {

    private AlarmPages() {
    }

    /**
     * Taps away the first-run guide (it hides the drawer while it shows), opens the menu drawer,
     * picks the messages entry and lets the drawer close: the main screen switches pages only once
     * the drawer reports it closed. The host draws no frames, so the close animation is finished at
     * once. Returns the page then shown in the main content.
     */
    static Fragment openMessages(MainActivity main) {
        idle();
        View guide = main.findViewById(R.id.iv_guide);
        if (guide.getVisibility() == View.VISIBLE) {
            guide.performClick();
            idle();
        }
        DrawerLayout drawer = main.findViewById(R.id.dl_main_drawer);
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        ListView menu = main.findViewById(R.id.lv_menu_list);
        ListAdapter items = menu.getAdapter();
        int messages = -1;
        for (int i = 0; i < items.getCount(); i++) {
            if (AppVariate.fragmentTagAlarmList.equals(((MenuItem) items.getItem(i)).getFragmentTag())) {
                messages = i;
            }
        }
        assertTrue("the menu has no messages entry", messages >= 0);
        menu.performItemClick(null, messages, messages);
        drawer.closeDrawer(GravityCompat.START, false);
        idle();
        return visiblePage(main);
    }

    /** The page of the main content that is visible (others are added but hidden). */
    static Fragment visiblePage(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_main_content && f.isVisible()) return f;
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
