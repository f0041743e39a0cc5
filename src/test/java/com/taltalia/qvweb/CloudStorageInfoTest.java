/*
 * Checks the account's cloud storage package and the per-device bind state against the shadow
 * server. Two devices are bound to one signed-in account, but only CS0001 gets cloud storage. The
 * package fetched through CSHelper is stored on the app's user and must list just that device.
 * bound asks the cloud storage SDK about each device and returns its result, expected true for
 * CS0001 and false for CS0002.
 */
package com.taltalia.qvweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.taltalia.cloud.openapi.QvCloudStorageSDK;
import com.taltalia.cloud.storage.bean.respson.QvCAccountPackageInfo;
import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.sdk.CSHelper;
import com.taltalia.publico.entity.QvResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The account's cloud storage package (kept on the app's user) and a device's bind state, as the playback screen asks for it. */
@RunWith(RobolectricTestRunner.class)
public class CloudStorageInfoTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void thePackageListsTheDevicesWithCloudStorageAndTheirBindState() throws Exception {
        String email = "storage@example.com";
        AppRun run = DeviceJobs.signedIn(email);
        run.server.bindDevice(email, "CS0001", "Yard", 1);
        run.server.bindDevice(email, "CS0002", "Gate", 1);
        run.server.setCloudStorage("CS0001", true);

        // The callback writes into the one-slot array; the wait ends on the first answer or after
        // 20 seconds.
        QvResult<?>[] got = new QvResult<?>[1];
        CSHelper.INSTANCE.getAccountPackageInfo(result -> got[0] = result);
        AppRun.waitFor(() -> got[0] != null, 20_000);
        assertNotNull("no answer", got[0]);
        assertTrue("code " + got[0].getCode(), got[0].retSuccess());
        List<QvCAccountPackageInfo.UserPkgDevsBean> devs = AppVariate.getUser().getAccountPackageInfo().getUserPkgDevs();
        // Only the device with cloud storage counts, so the list has one entry.
        assertEquals(1, devs.size());
        assertEquals("CS0001", devs.get(0).getDevCloudId());

        assertTrue(bound("CS0001"));
        assertFalse(bound("CS0002"));
    }

    private static boolean bound(String uid) throws Exception {
        QvResult<Boolean>[] got = new QvResult[1];
        QvCloudStorageSDK.getInstance().getDeviceBindStatus(uid, result -> got[0] = result);
        AppRun.waitFor(() -> got[0] != null, 20_000);
        assertNotNull("no answer for " + uid, got[0]);
        assertTrue("code " + got[0].getCode(), got[0].retSuccess());
        // The result is read only after its code has been checked as a success.
        return got[0].getResult();
    }
}
