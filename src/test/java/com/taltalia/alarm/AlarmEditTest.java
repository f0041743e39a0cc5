/*
 * Drives the messages page's edit mode on the host. A signed-in user with a bound camera gets two
 * of today's alarms from the loopback cloud. The user opens the messages page through the main
 * menu, turns on edit mode from the title bar's popup menu, checks the first row and deletes it
 * after answering the question. The test then checks that the list keeps only the older alarm and
 * that the cloud counts one unread alarm left.
 */
package com.taltalia.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.base.TitlebarBaseFragment;
import com.taltalia.eye.publico.manager.DeviceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/**
 * The messages page's edit mode, from its menu: a message picked and deleted (after the question)
 * leaves the list and the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmEditTest {

    private static final String ACCOUNT = "alarm-edit@example.com";

    /**
     * Drops the camera so the next test's sign-in starts without it.
     */
    @After
    public void forgetTheCamera() {
        DeviceManager.deleteDevice(AlarmJobsTest.CAMERA);
    }

    @Test
    public void aPickedMessageDeletedLeavesTheListAndTheCloud() throws Exception {
        AppRun run = AlarmJobsTest.signedInWithACamera(ACCOUNT);
        String today = LocalDate.now().toString();
        // The two alarms are ten minutes apart, so the 05:10 one is listed first and the 05:00 one
        // second.
        run.server.reportAlarm(AlarmJobsTest.CAMERA, 2, 0, today + " 05:00:00", "");
        run.server.reportAlarm(AlarmJobsTest.CAMERA, 3, 0, today + " 05:10:00", "");
        MainActivity main = (MainActivity) run.main;
        Fragment page = AlarmPages.openMessages(main);
        RecyclerView list = AlarmJobsTest.eventPage(page).requireView().findViewById(R.id.rv_list);
        assertTrue(AppRun.waitFor(() -> AlarmJobsTest.rows(list).size() == 2, 15_000));

        // The menu's edit entry; the newest message picked.
        ((TitlebarBaseFragment<?, ?>) page).mTitlebar.getRightCustomView()
                .findViewById(R.id.titlebar_iv_right_second).performClick();
        AlarmPages.idle();
        PopupWindow menu = shadowOf(run.app).getLatestPopupWindow();
        assertNotNull("no menu", menu);
        menu.getContentView().findViewById(R.id.tv_edit).performClick();
        AlarmPages.idle();
        // The host draws no frames, so the list is measured and laid out by hand to get view
        // holders; without this, findViewHolderForAdapterPosition gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Position 0 is the newest alarm, 05:10.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_check).performClick();
        AlarmPages.idle();

        page.requireView().findViewById(R.id.tv_delete).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        assertNotNull("no question before deleting", question);
        question.findViewById(R.id.yes).performClick();

        // The deletion answer comes back asynchronously, so the test waits for the row count to
        // drop from 2 to 1.
        assertTrue("not deleted: " + AlarmJobsTest.rows(list).size(),
                AppRun.waitFor(() -> AlarmJobsTest.rows(list).size() == 1, 15_000));
        assertEquals(today + " 05:00:00", AlarmJobsTest.rows(list).get(0).getTime());
        // Two alarms were reported and one deleted, which leaves one unread.
        assertEquals(1, run.server.unreadAlarms(ACCOUNT));
    }
}
