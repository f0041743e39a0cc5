/*
 * Drives the import job end to end: it registers and signs in an account in the loopback cloud,
 * tells that cloud of two HS device ids, puts a StandInHsCloud holding one HS account in as the
 * SDK's compat manager, and then walks the sign-in, list and result screens. The compat manager
 * and the cloud's known devices are process-wide state that other tests also use, so tearDown
 * restores both. The result screen's answer is passed back to the list through the shadow, and the
 * list's own result is then checked.
 */
package com.taltalia.eye.compaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.compat.QvCompatDefaultManager;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.account.AccountJobsTest;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.compaths.ui.view.DevImportLoginActivity;
import com.taltalia.eye.compaths.ui.view.ImportDeviceResultActivity;
import com.taltalia.eye.compaths.ui.view.SelectImportDeviceActivity;
import com.taltalia.eye.publico.widget.MyClearEditView;
import com.taltalia.eye.publico.widget.MyPasswordEditView;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.standin.StandInHsCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The import job's end: the HS account's devices listed after its sign-in are bound to the
 * signed-in account in the loopback cloud, and the result screen counts them.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportDeviceResultTest {

    /**
     * Kept as a field so tearDown can reach the run's server even when the test fails partway; it
     * stays null if AppRun.start throws.
     */
    private AppRun run;

    @After
    public void tearDown() {
        // Puts back the default compat manager, which answers -1, the answer DeviceImportTest
        // expects when no HS account service is set up.
        QvOpenSDK.getInstance().setCompatManager(new QvCompatDefaultManager());
        // The run's one cloud would refuse every later test's bind of a device it wasn't told of.
        if (run != null) run.server.forgetKnownDevices();
    }

    @Test
    public void theImportedDevicesAreBoundAndCounted() throws Exception {
        run = AppRun.start();
        LoginActivity login = AccountJobsTest.openLogin(run);
        AccountJobsTest.register(run, login, "hs.importer@example.com", "abc12345");
        AppRun.waitFor(login::isFinishing, 15_000);
        // The cloud must know both ids before the list screen binds them; the "hs" and 1 are
        // passed as given.
        run.server.knowDevice("um7001", "hs", 1);
        run.server.knowDevice("um7002", "hs", 1);
        // The account is given as user, then password, then device id and name pairs: um7001 is
        // Hall and um7002 is Yard.
        QvOpenSDK.getInstance().setCompatManager(new StandInHsCloud()
                .account("hs.owner", "hs.pass", "um7001", "Hall", "um7002", "Yard"));

        RouterCenter.INSTANCE.navigationActivity(run.main, "/deviceCompatHs/importActivity");
        DevImportLoginActivity signIn = AppRun.open(AppRun.nextStarted(run.main, DevImportLoginActivity.class, 2_000));
        ((MyClearEditView) signIn.findViewById(R.id.device_et_username)).setEditText("hs.owner");
        ((MyPasswordEditView) signIn.findViewById(R.id.device_et_password)).setEditText("hs.pass");
        signIn.findViewById(R.id.device_bt_import).performClick();
        // Null after 5 s means the sign-in did not open the list, and the latest toast in the
        // message shows why.
        Intent listIntent = AppRun.nextStarted(signIn, SelectImportDeviceActivity.class, 5_000);
        assertNotNull("no device list: " + ShadowToast.getTextOfLatestToast(), listIntent);
        SelectImportDeviceActivity list = AppRun.open(listIntent);
        assertEquals("hs.owner", ((TextView) list.findViewById(R.id.device_tv_account_name)).getText().toString());

        list.findViewById(R.id.device_bt_import).performClick();
        Intent resultIntent = AppRun.nextStarted(list, ImportDeviceResultActivity.class, 10_000);
        assertNotNull("no result: " + ShadowToast.getTextOfLatestToast(), resultIntent);
        // This checks the cloud directly: both ids must now belong to the registering account,
        // whatever else it already owns.
        assertTrue(run.server.deviceIds("hs.importer@example.com").containsAll(java.util.Arrays.asList("um7001", "um7002")));
        ImportDeviceResultActivity result = AppRun.open(resultIntent);
        // The result text is filled with two values as strings; with both devices bound, the
        // expected values are "2" and then "0".
        assertEquals(String.format(result.getString(R.string.key_import_result), "2", "0"),
                ((TextView) result.findViewById(R.id.device_tv_import_result)).getText().toString());

        // Done: the result screen and the list close, back to the app.
        result.findViewById(R.id.device_bt_finish).performClick();
        assertTrue(result.isFinishing());
        // Robolectric does not route a finished activity's result to the activity that started it,
        // so the result screen's code is fed to the list by hand, and the list then finishes with
        // RESULT_OK.
        shadowOf(list).receiveResult(resultIntent, shadowOf(result).getResultCode(), null);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }
}
