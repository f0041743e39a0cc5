package com.taltalia.eye.compaths;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.account.AccountJobsTest;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.compaths.ui.view.DevImportLoginActivity;
import com.taltalia.eye.compaths.ui.view.SelectImportDeviceActivity;
import com.taltalia.eye.publico.widget.MyClearEditView;
import com.taltalia.eye.publico.widget.MyPasswordEditView;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Importing the devices of an account of the other (HS) cloud, from the route the settings page and
 * the device list open: the sign-in needs both fields, and the HS account service answers through
 * the SDK's compat manager.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceImportTest {

    @Test
    public void theImportSignInNeedsBothFieldsAndShowsTheServicesAnswer() throws Exception {
        AppRun run = AppRun.start();
        LoginActivity login = AccountJobsTest.openLogin(run);
        AccountJobsTest.register(run, login, "importer@example.com", "abc12345");
        AppRun.waitFor(login::isFinishing, 15_000);

        RouterCenter.INSTANCE.navigationActivity(run.main, "/deviceCompatHs/importActivity");
        DevImportLoginActivity screen = AppRun.open(AppRun.nextStarted(run.main, DevImportLoginActivity.class, 2_000));

        ShadowToast.reset();
        screen.findViewById(R.id.device_bt_import).performClick();
        assertTrue(AppRun.waitFor(() -> toasted(screen.getString(R.string.key_input_empty)), 2_000));

        ((MyClearEditView) screen.findViewById(R.id.device_et_username)).setEditText("hs.user");
        ((MyPasswordEditView) screen.findViewById(R.id.device_et_password)).setEditText("hs.pass");
        ShadowToast.reset();
        screen.findViewById(R.id.device_bt_import).performClick();
        // No HS account service is set up in this build (the SDK's default compat manager answers -1):
        // the screen says so and stays, and no device list opens.
        assertTrue(AppRun.waitFor(() -> toasted(QvSdkErrorUtil.getSdkResult(-1)), 5_000));
        assertFalse(screen.isFinishing());
        assertNull(AppRun.nextStarted(screen, SelectImportDeviceActivity.class, 200));
    }

    private static boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }
}
