package com.taltalia.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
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
 * it shows the alarm page (the "/alarm/alarmManager" route) in the main content. The alarm pages
 * need eye/device/manage/common; while that is out of the build this test is skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmTabTest {

    @Test
    public void theMessagesEntryShowsTheAlarmPage() {
        assumeTrue("the alarm pages are not in this build",
                inBuild("com.taltalia.eye.alarm.ui.view.fragment.AlarmManageFragment"));
        assertNotEquals("tag_null", AppVariate.fragmentTagAlarmList);
        // A signed-in user's menu lists the messages entry.
        AppVariate.setIsLoginSuccess(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView menu = main.findViewById(R.id.lv_menu_list);
        ListAdapter items = menu.getAdapter();
        int messages = -1;
        for (int i = 0; i < items.getCount(); i++) {
            if (AppVariate.fragmentTagAlarmList.equals(((MenuItem) items.getItem(i)).getFragmentTag())) {
                messages = i;
            }
        }
        assertTrue("the menu has no messages entry", messages >= 0);
        assertEquals(main.getString(R.string.key_message), ((MenuItem) items.getItem(messages)).getTitle());
        menu.performItemClick(null, messages, messages);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
        assertNotNull(shown);
        assertEquals("AlarmManageFragment", shown.getClass().getSimpleName());
        assertTrue(shown.isVisible());
    }

    private static boolean inBuild(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
