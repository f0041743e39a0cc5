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

import com.taltalia.core.QvAlarmCore;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.R;
import com.taltalia.eye.main.entity.MenuItem;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;

/** Test support: reaching the alarm page the way a user does, through the main screen's menu. */
final class AlarmPages {

    private AlarmPages() {
    }

    /**
     * What a new process starts without: the page the main screen showed last (a static the main
     * screen reopens) and the alarm service's sign-in. Statics outlive a test on the host.
     */
    static void freshProcess() {
        Constants.isLaseCurrentFragmentTag = "";
        QvAlarmCore.getInstance().clear();
    }

    /**
     * Taps away the first-run guides (they hide the drawer while they show), opens the menu drawer,
     * picks the messages entry and lets the drawer close: the main screen switches pages only once
     * the drawer reports it closed. The host draws no frames, so the close animation is finished at
     * once. Returns the page then shown in the main content.
     */
    static Fragment openMessages(MainActivity main) {
        tapGuide(main);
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
        // The alarm page's own first-run guide comes up over it: tapped away as well.
        tapGuide(main);
        return visiblePage(main);
    }

    /** Taps away the main screen's first-run guide of the page shown, if it shows. */
    static void tapGuide(MainActivity main) {
        idle();
        View guide = main.findViewById(R.id.iv_guide);
        if (guide.getVisibility() == View.VISIBLE) {
            guide.performClick();
            idle();
        }
    }

    /** The page of the main content that is visible (others are added but hidden). */
    static Fragment visiblePage(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_main_content && f.isVisible()) return f;
        }
        return null;
    }

    /**
     * Lists the device as the push filter reads the device list (its uid set), again each time a
     * device list refresh of the starting main screen rebuilds the set without it, until it has
     * stayed for a second.
     */
    static void listedForPush(Device device) throws Exception {
        long[] since = {0};
        AppRun.waitFor(() -> {
            if (!DeviceManager.isContainsDevice(device.getCid())) {
                DeviceManager.deleteDevice(device.getCid());
                DeviceManager.addDevice(device);
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] >= 1_000;
        }, 10_000);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
