package com.taltalia.eye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.app.ExportApp;
import com.taltalia.eye.main.entity.MenuItem;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the app as a device would: the Application from the manifest, then the launcher activity,
 * and follows it to the screen that it opens next. Also the README's start command: it prints the
 * activity on screen and writes a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startsFromTheManifestAndOpensTheNextScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(ExportApp.class, app.getClass());

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());

        // The permissions a user grants on the first start, so the start goes past the permission
        // screen.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.BLUETOOTH_CONNECT", "android.permission.POST_NOTIFICATIONS");
        Activity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        // The start waits on background work (the SDK, at most its 10 s timer), which runs in real
        // time; the main looper runs until the next screen is started.
        Intent next = null;
        long deadline = System.currentTimeMillis() + 20_000;
        while (next == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            next = shadowOf(start).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(100);
            }
        }
        assertNotNull("StartActivity opened no screen", next);

        @SuppressWarnings("unchecked")
        Class<? extends Activity> nextClass =
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(nextClass, next).setup().get();
        System.out.println("On screen: " + shown.getClass().getName());
        // The main screen opens on the live view page, and its menu lists the live view and the playback.
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class, shown.getClass());
        assertEquals(PreviewFragmentQv.class.getSimpleName(), AppVariate.getCurrentFragmentTag());
        assertTrue(((MainActivity) shown).getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagPreview).isVisible());
        List<String> menu = new ArrayList<>();
        ListAdapter items = ((ListView) shown.findViewById(R.id.lv_menu_list)).getAdapter();
        for (int i = 0; i < items.getCount(); i++) menu.add(((MenuItem) items.getItem(i)).getFragmentTag());
        assertEquals(Arrays.asList(PreviewFragmentQv.class.getSimpleName(), PlaybackFragmentQv.class.getSimpleName()), menu.subList(0, 2));
        // A first start lays the live view's guide over the screen; the user's tap puts it away.
        View guide = shown.findViewById(R.id.iv_guide);
        if (guide.getVisibility() == View.VISIBLE) {
            guide.performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, shown.findViewById(R.id.dl_main_drawer).getVisibility());
        // The live view's PTZ panel shows its preset wheels and focus buttons only when its tabs ask.
        assertFalse("the preset wheels are shown", shown.findViewById(R.id.preset_view).isShown());
        assertFalse("the focus buttons are shown", shown.findViewById(R.id.nearfocus_view).isShown());
        screenshot(shown.getWindow().getDecorView(), new File("target/start-screen.png"));
    }

    /** Lays the view out again and writes a picture of it (also the screen walk's pictures). */
    public static void screenshot(View view, File file) throws Exception {
        // Laid out again, as the next frame would be, for the views shown since the last pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getWidth(), view.getHeight());
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
