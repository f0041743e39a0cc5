package com.taltalia.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.taltalia.eye.R;
import com.taltalia.eye.main.entity.MenuItem;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen's menu lists the messages entry once the alarm module has started, and picking
 * it shows the alarm page (the "/alarm/alarmManager" route) in the main content: the alarm
 * page replaces the live view, which the main screen shows first. The switch waits for the menu
 * drawer to report it closed (see AlarmPages).
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmTabTest {

    @Test
    public void theMessagesEntryShowsTheAlarmPage() {
        assertNotEquals("tag_null", AppVariate.fragmentTagAlarmList);
        // A signed-in user's menu lists the messages entry.
        AlarmPages.freshProcess();
        AppVariate.setIsLoginSuccess(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView menu = main.findViewById(R.id.lv_menu_list);
        ListAdapter items = menu.getAdapter();
        boolean listed = false;
        for (int i = 0; i < items.getCount(); i++) {
            MenuItem item = (MenuItem) items.getItem(i);
            if (AppVariate.fragmentTagAlarmList.equals(item.getFragmentTag())) {
                listed = true;
                assertEquals(main.getString(R.string.key_message), item.getTitle());
            }
        }
        assertTrue("the menu has no messages entry", listed);
        assertEquals("PreviewFragmentQv", AlarmPages.visiblePage(main).getClass().getSimpleName());

        Fragment shown = AlarmPages.openMessages(main);
        assertNotNull(shown);
        assertEquals("AlarmManageFragment", shown.getClass().getSimpleName());
        assertTrue(shown.isVisible());
        assertEquals(AppVariate.fragmentTagAlarmList, AppVariate.getCurrentFragmentTag());
    }
}
