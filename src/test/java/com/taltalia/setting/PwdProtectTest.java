/*
 * Starts with protection off and builds the protection screen directly; ticking its switch must
 * start the set screen. savePwdProtect on the set screen is then called directly. With "123456"
 * against "654321" it shows a mismatch toast, stores nothing and stays open. With matching fields
 * it turns protection on, stores the password and finishes.
 */
package com.taltalia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.app.ExportApp;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.ui.view.PwdProtectActivity;
import com.taltalia.eye.setting.ui.view.PwdProtectSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Password protection as the settings page opens it: turning the switch on opens the set screen,
 * which refuses two different passwords and stores a matching pair.
 */
@RunWith(RobolectricTestRunner.class)
public class PwdProtectTest {

    @Test
    public void setsProtectionOnlyWithMatchingPasswords() throws Exception {
        AppRun.start();
        // Confirms that Robolectric created the app's ExportApp, so the screens run on the real
        // application class.
        assertEquals(ExportApp.class, RuntimeEnvironment.getApplication().getClass());
        // Stored as off first, so the click below turns the switch on rather than off.
        SpUtil.getInstance().setPasswordProtect(false);

        PwdProtectActivity protect = Robolectric.buildActivity(PwdProtectActivity.class).setup().get();
        protect.findViewById(R.id.cb_config_pwd_protect).performClick();
        Intent next = shadowOf(protect).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PwdProtectSettingActivity.class.getName(), next.getComponent().getClassName());

        // Built from the exact intent the switch started, extras included.
        PwdProtectSettingActivity set = Robolectric.buildActivity(PwdProtectSettingActivity.class, next).setup().get();
        android.widget.EditText pwd = set.findViewById(R.id.et_config_pwd);
        android.widget.EditText confirm = set.findViewById(R.id.et_config_pwd_confirm);
        pwd.setText("123456");
        confirm.setText("654321");
        // Called directly instead of through a button click.
        set.savePwdProtect();
        // Lets a toast posted to the main looper show before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(set.getString(R.string.taltalia_key_notmatchpassword), ShadowToast.getTextOfLatestToast());
        assertFalse(SpUtil.getInstance().getPasswordProtect());
        assertFalse(set.isFinishing());

        // Only the confirm field changes; the password field still holds "123456".
        confirm.setText("123456");
        set.savePwdProtect();
        assertTrue(SpUtil.getInstance().getPasswordProtect());
        assertEquals("123456", SpUtil.getInstance().getPasswordProtectNumber());
        assertTrue(set.isFinishing());
    }
}
