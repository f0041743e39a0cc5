/*
 * Stores 2 as the PTZ step, shows the step list, lays it out so its rows exist, and taps the fifth
 * row. The stored step then reads 5, so a row at position p stands for step p plus one, and a
 * toast confirms the save.
 */
package com.taltalia.setting;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.ui.view.PtzStepActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The PTZ step page lists the steps 1 to 8; tapping one stores it as the step the PTZ buttons use.
 */
@RunWith(RobolectricTestRunner.class)
public class PtzStepTest {

    @Test
    public void storesTheTappedStep() throws Exception {
        AppRun.start();
        // Starting from 2 makes the later check on 5 prove that the tap, not an earlier value, set
        // it.
        SpUtil.getInstance().setCloudStep(2);
        PtzStepActivity ptz = Robolectric.buildActivity(PtzStepActivity.class).setup().get();
        RecyclerView list = ptz.findViewById(R.id.config_rv_ptz_step);
        // A RecyclerView binds view holders only during layout; without this,
        // findViewHolderForAdapterPosition below would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Runs what the list posted to the main looper during layout before the item count is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(8, list.getAdapter().getItemCount());

        // Position 4 is the fifth row, which with steps 1 to 8 stands for step 5.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(5, SpUtil.getInstance().getCloudStep());
        assertEquals(ptz.getString(R.string.ptz_save), ShadowToast.getTextOfLatestToast());
    }
}
