package com.taltalia.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.taltalia.core.export.RouterService;
import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.ui.view.DeviceAddTypeSelectActivity;
import com.taltalia.eye.device.add.ui.view.DeviceInfoInputActivity;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.eye.publico.util.SpUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a door station (IDS) by its address, from the type selection of the scanner's manual
 * add (with door stations turned on): the form shows only name, address and auth code; a missing
 * name, a malformed address and a missing auth code are refused in that order; a well-formed one
 * is asked of the device at that address, and where none answers the failure is shown and nothing
 * is bound.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoInputTest {

    @After
    public void tearDown() throws Exception {
        SpUtil.getInstance().setSupportVdp(false);
        DeviceJobs.tearDown();
    }

    @Test
    public void checksTheFormThenAsksTheDeviceAtTheAddress() throws Exception {
        AppRun run = DeviceJobs.signedIn("ipadder@example.com");
        shadowOf(run.app).grantPermissions("android.permission.CAMERA");
        // Door stations are a user option (the custom functions' VDP switch).
        SpUtil.getInstance().setSupportVdp(true);

        RouterService.DeviceAdd(service -> service.addDevice(run.main, 1));
        Activity scanner = AppRun.open(AppRun.nextStarted(run.main, QrCodeScanActivity.class, 2_000));
        scanner.findViewById(R.id.tv_manual).performClick();
        Activity types = AppRun.open(AppRun.nextStarted(scanner, DeviceAddTypeSelectActivity.class, 2_000));
        ListView list = types.findViewById(R.id.lv_main);
        ListAdapter adapter = list.getAdapter();
        int ids = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (DeviceJobs.withText(adapter.getView(i, null, list), types.getString(R.string.key_device_type_ids)) != null) ids = i;
        }
        assertTrue("no door station type offered", ids >= 0);
        list.performItemClick(adapter.getView(ids, null, list), ids, ids);
        Intent formIntent = AppRun.nextStarted(types, DeviceInfoInputActivity.class, 2_000);
        assertNotNull("no address form", formIntent);
        Activity form = AppRun.open(formIntent);
        assertEquals(View.GONE, form.findViewById(R.id.fl_serial).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.fl_pwd).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.fl_ip).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.fl_device_et_auth_code).getVisibility());

        EditText name = form.findViewById(R.id.device_et_dev_name);
        EditText ip = form.findViewById(R.id.et_ip);
        EditText auth = form.findViewById(R.id.device_et_auth_code);
        save(form);
        assertEquals(form.getString(R.string.key_device_nicknameempty), ShadowToast.getTextOfLatestToast());
        name.setText("Front door");
        ip.setText("10.0..7");
        save(form);
        assertEquals(form.getString(R.string.key_ip_format_error), ShadowToast.getTextOfLatestToast());
        ip.setText("127.0.0.1");
        save(form);
        assertEquals(form.getString(R.string.device_input_auth_code), ShadowToast.getTextOfLatestToast());

        // Well-formed: the device at the address is asked; none answers there, so the add fails.
        ShadowToast.reset();
        auth.setText("AB12CD");
        save(form);
        assertTrue("no answer shown", AppRun.waitFor(() -> ShadowToast.getLatestToast() != null, 15_000));
        assertFalse(form.isFinishing());
        assertTrue(run.server.deviceIds("ipadder@example.com").isEmpty());
    }

    private static void save(Activity form) throws Exception {
        ShadowToast.reset();
        ((CommonTitleBar) form.findViewById(R.id.publico_titlebar)).getRightImageButton().performClick();
        AppRun.waitFor(() -> false, 100);
    }
}
