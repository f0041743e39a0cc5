package com.taltalia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.export.RouterService;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.file.R;
import com.taltalia.eye.file.ui.view.PhotoPagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A local video: the file service ("/lfm/manage") and a tap on the video's page in the file
 * viewer both hand it to a player app through the app's file provider.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoTest {

    @Test
    public void handsTheVideoToAPlayer() throws Exception {
        AppRun run = AppRun.start();
        // The expected URI places the file under files/mov, so the video is saved in that folder
        // of getFilesDir.
        File dir = new File(run.app.getFilesDir(), "mov");
        dir.mkdirs();
        File video = new File(dir, "TD0001_20261215021500123.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // A player app is installed.
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new android.content.pm.ActivityInfo();
        player.activityInfo.packageName = "org.example.player";
        player.activityInfo.name = "org.example.player.Play";
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(
                Uri.parse("content://com.ramona.eyepro.file_provider/files/mov/" + video.getName()), "video/*");
        // Registering the player for this exact intent lets the package manager resolve it, as if
        // a player app were installed.
        shadowOf(run.app.getPackageManager()).addResolveInfoForIntent(view, player);

        // playVideo gets the application as its context, so the started activity is read from the
        // application's shadow on the next line.
        RouterService.LocalFileManage(service -> service.playVideo(run.app, video.getPath(), ""));
        Intent played = shadowOf(run.app).getNextStartedActivity();
        assertNotNull(played);
        assertEquals(Intent.ACTION_VIEW, played.getAction());
        assertEquals(view.getData(), played.getData());
        assertEquals("video/*", played.getType());

        RouterCenter.INSTANCE.navigationFileActivity(run.app, "/lfm/manageDetails", video.getPath());
        Intent pagerIntent = AppRun.nextStarted(run.main, PhotoPagerActivity.class, 2_000);
        assertNotNull(pagerIntent);
        PhotoPagerActivity pager = AppRun.open(pagerIntent);
        ViewPager pages = pager.findViewById(R.id.pager_file_photo);
        // Measured and laid out at 1080 by 1920 so the pager creates its first page as a child
        // before that page is tapped.
        pages.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1920);
        pages.getChildAt(0).performClick();
        // No class is given because the intent expected here is an ACTION_VIEW to the player, not
        // an activity of the app.
        Intent fromPager = AppRun.nextStarted(pager, null, 2_000);
        assertNotNull(fromPager);
        assertEquals(Intent.ACTION_VIEW, fromPager.getAction());
        assertEquals(view.getData(), fromPager.getData());
    }
}
