package com.taltalia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.file.R;
import com.taltalia.eye.file.entity.MediaGridItem;
import com.taltalia.eye.publico.common.AppVariate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The local file manager, reached by the side menu's album entry: it lists the saved snapshot and
 * the saved recording (each in its own folder), and deletes the one picked in edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {

    @Test
    public void listsSnapshotsAndRecordingsAndDeletesThePickedOne() throws Exception {
        AppRun run = AppRun.start();
        File photo = save(AppVariate.getAlbumPath(), "FM0001_20261215021500123.jpg");
        File video = save(AppVariate.getVideoPath(), "FM0001_20261214101500123.mp4");
        try {
            listAndDelete(run, photo, video);
        } finally {
            // The folders outlive the test in a shared JVM: what is saved here must not reach other tests.
            photo.delete();
            video.delete();
        }
    }

    private static void listAndDelete(AppRun run, File photo, File video) throws Exception {
        View page = SettingsPage.openEntry(run, AppVariate.fragmentTagAlbum).getView();
        GridView grid = page.findViewById(R.id.sgv_file_file_grid);
        assertTrue("files not listed", AppRun.waitFor(() -> paths(grid).contains(photo.getPath()) && paths(grid).contains(video.getPath()), 10_000));

        // A long press picks the photo in edit mode; delete asks first.
        int photoAt = paths(grid).indexOf(photo.getPath());
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, photoAt, photoAt);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_file_bottom_menu).getVisibility());
        page.findViewById(R.id.iv_file_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue("not deleted", AppRun.waitFor(() -> !photo.exists() && !paths(grid).contains(photo.getPath()), 10_000));
        assertTrue(video.exists());
        assertTrue(paths(grid).contains(video.getPath()));
        assertFalse(page.findViewById(R.id.ll_file_bottom_menu).getVisibility() == View.VISIBLE);
    }

    /** The files the grid shows. */
    private static List<String> paths(GridView grid) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            paths.add(((MediaGridItem) grid.getAdapter().getItem(i)).getPath());
        }
        return paths;
    }

    private static File save(String dir, String name) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        return file;
    }
}
