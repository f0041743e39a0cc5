/*
 * Saves a small image in the app's files folder, routes to it through "/lfm/manageDetails", and
 * checks that the started intent names PhotoPagerActivity with the file's path in "download_path".
 * Robolectric then builds the activity from that same intent, and its pager must hold exactly one
 * page, shown at index 0.
 */
package com.taltalia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.taltalia.eye.AppRun;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.eye.file.R;
import com.taltalia.eye.file.ui.view.PhotoPagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A saved snapshot opened the way the alarm screens open it: the "/lfm/manageDetails" route with
 * the file's path brings up the photo pager showing that one file.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPagerTest {

    @Test
    public void opensASavedSnapshotByItsRoute() throws Exception {
        AppRun.start();
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getFilesDir(), "TD0001_20261215021500123.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }

        RouterCenter.INSTANCE.navigationFileActivity(app, "/lfm/manageDetails", photo.getPath());
        // The application was passed as the router's context, so the started activity is recorded
        // on the application's shadow.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PhotoPagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(photo.getPath(), next.getStringExtra("download_path"));

        // setup() takes the activity through create, start and resume, so the pager has its
        // adapter before it is read.
        PhotoPagerActivity pager = Robolectric.buildActivity(PhotoPagerActivity.class, next).setup().get();
        ViewPager view = pager.findViewById(R.id.pager_file_photo);
        // One page means only the routed file is shown; the current item 0 is that page.
        assertEquals(1, view.getAdapter().getCount());
        assertEquals(0, view.getCurrentItem());
    }
}
