package com.taltalia.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.taltalia.eye.R;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.common.AppVariate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The filter of the alarm page: its filter button opens the filter sheet with the request of the
 * page, which offers the device and alarm type pages; closing it hands the request back without a
 * reload. The alarm page is reached through the main screen's messages entry.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmFilterTest {

    @Test
    public void theFilterButtonOpensTheDeviceAndTypeFilter() throws Exception {
        AlarmPages.freshProcess();
        AppVariate.setIsLoginSuccess(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The device list is the first page: the alarm page is opened through the menu.
        Fragment page = AlarmPages.openMessages(main);
        assertEquals("AlarmManageFragment", page.getClass().getSimpleName());

        page.requireView().findViewById(R.id.iv_alarm_filter).performClick();
        Intent filter = shadowOf(main).getNextStartedActivity();
        assertNotNull("the filter button opened nothing", filter);
        assertEquals("AlarmInfoFilterActivity", filter.getComponent().getShortClassName()
                .substring(filter.getComponent().getShortClassName().lastIndexOf('.') + 1));
        assertNotNull(filter.getSerializableExtra("alarm_request"));

        @SuppressWarnings("unchecked")
        Class<? extends Activity> sheetClass =
                (Class<? extends Activity>) Class.forName(filter.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(sheetClass, filter).setup();
        Activity sheet = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = sheet.findViewById(R.id.tl_main);
        assertEquals(2, tabs.getTabCount());
        assertEquals(sheet.getString(R.string.key_device), tabs.getTabAt(0).getText().toString());
        assertEquals(sheet.getString(R.string.taltalia_key_alarm_type), tabs.getTabAt(1).getText().toString());

        sheet.findViewById(R.id.iv_close).performClick();
        ShadowActivity shadow = shadowOf(sheet);
        assertEquals(AppConst.RESULT_CODE_ALARM_FILTER_INFO, shadow.getResultCode());
        assertFalse(shadow.getResultIntent().getBooleanExtra("alarm_refresh", true));
        assertNotNull(shadow.getResultIntent().getSerializableExtra("alarm_request"));
    }
}
