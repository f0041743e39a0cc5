/*
 * Opens the language page in a started app and lays out its list so its rows exist. It then taps
 * the second row and confirms the dialog, and checks the stored language and that the page starts
 * the launcher screen once the main looper has run.
 */
package com.taltalia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.ui.view.ChangeLanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Changing the language: the page lists "follow the system", English and Farsi; picking English
 * and confirming stores it and restarts the app from its launcher screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageTest {

    @Test
    public void storesThePickedLanguageAndRestarts() throws Exception {
        AppRun.start();
        // Resets the stored language before the page is built, so a choice left by an earlier test
        // in the same process does not change what the page shows.
        SpUtil.getInstance().setLocalLanguage("");
        ChangeLanguageActivity page = Robolectric.buildActivity(ChangeLanguageActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_list);
        // Without a measure and layout pass the list binds no rows, and
        // findViewHolderForAdapterPosition gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.yes).performClick();
        assertEquals("English", SpUtil.getInstance().isLocalLanguage());

        // Runs the main looper's tasks due within the next 400 ms; the restart is looked for only
        // afterwards, so one posted with a short delay is caught.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        Intent restart = shadowOf(page).getNextStartedActivity();
        assertNotNull(restart);
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
    }
}
