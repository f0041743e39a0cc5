/*
 * Reaches a disk's detail page through openDisk, which DeviceStorageFormatTest also calls, and
 * checks the status, read-write attribute and usage bar shown there. openDisk asserts at each
 * step, so a list that never fills or a row that does not open fails inside it instead of in the
 * caller.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.DcItemStorageBinding;
import com.taltalia.eye.device.config.ui.ktx.storage.detail.DeviceStorageDetailActivity;
import com.taltalia.eye.device.config.ui.ktx.storage.list.DeviceStorageListActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Hub, storage: the list shows the camera's disk, and the disk's detail shows its state, mode and used share.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceStorageTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    /** The hub's storage row, then the camera's one disk in the list (its name shown), opening its detail. */
    static DeviceStorageDetailActivity openDisk(SettingsRun s) throws Exception {
        DeviceConfigVActivity hub = s.openHub();
        DeviceStorageListActivity list = SettingsRun.tap(hub, hub.binding.ovStorageManage, DeviceStorageListActivity.class);

        RecyclerView disks = list.binding.rvList;
        // Exactly one disk is expected. The adapter is polled because the list fills only after
        // the camera replies.
        assertTrue("no disks from the camera",
                AppRun.waitFor(() -> disks.getAdapter() != null && disks.getAdapter().getItemCount() == 1, 10_000));
        // Lays the list out at a fixed size so the first row gets a view.
        disks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        disks.layout(0, 0, 1080, 2400);
        // findViewHolderForAdapterPosition returns null for a row without a view, hence the layout
        // above and the null check.
        RecyclerView.ViewHolder row = disks.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        // Binds the existing row view so its ovItem can be read and clicked.
        DcItemStorageBinding item = DcItemStorageBinding.bind(row.itemView);
        // The name is the disk number in brackets, three spaces, then SD1.
        assertEquals("[1]   SD1", item.ovItem.getName());
        // The click goes to cl_background inside ovItem, which opens the detail.
        item.ovItem.findViewById(R.id.cl_background).performClick();

        Intent detailIntent = AppRun.nextStarted(list, DeviceStorageDetailActivity.class, 2_000);
        assertNotNull("the disk detail was not opened", detailIntent);
        return AppRun.open(detailIntent);
    }

    @Test
    public void storageListOpensTheDiskOfTheCamera() throws Exception {
        SettingsRun s = SettingsRun.start("storage.user@example.com", "CFGDISK01");
        DeviceStorageDetailActivity detail = openDisk(s);
        String normal = detail.getString(R.string.key_normal);
        // The status is awaited for up to ten seconds because the detail loads after it opens. The
        // attribute and the bar are read only after that.
        assertTrue("the disk state is not shown",
                AppRun.waitFor(() -> normal.equals(detail.binding.ovStatus.getNameEnd()), 10_000));
        assertEquals(detail.getString(R.string.key_disk_readwrite), detail.binding.ovAttributes.getNameEnd());
        // The usage bar shows the used share: 750 of the disk's 1000 (250 free).
        assertFalse(detail.binding.pbUsage.isIndeterminate());
        assertEquals(1000, detail.binding.pbUsage.getMax());
        assertEquals(750, detail.binding.pbUsage.getProgress());
    }
}
