package com.taltalia.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.ui.view.SelectAlarmTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The alarm type picker of the message filter, opened with the intent the filter screen sends
 * (the types picked so far in "intent_list"): it lists the alarm types by name with the picked ones
 * checked, and saving returns the new pick. A filter that picks every type returns no type, which
 * the filter reads as all types.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectAlarmTypeTest {

    @Test
    public void addingATypeToThePickReturnsBothTypes() {
        SelectAlarmTypeActivity screen = open(new ArrayList<>(Arrays.asList(2)));
        RecyclerView list = laidOut(screen);

        // The first rows are motion detection (2), then video blind (3).
        assertEquals(screen.getString(R.string.key_motion_detection),
                ((TextView) row(list, 0).findViewById(R.id.tv_type)).getText().toString());
        row(list, 1).findViewById(R.id.cl_background).performClick();
        screen.getTitlebar().getRightImageButton().performClick();

        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Arrays.asList(2, 3), shadow.getResultIntent().getIntegerArrayListExtra("intent_list"));
    }

    @Test
    public void aFilterWithNoTypePicksEveryTypeAndReturnsNone() {
        SelectAlarmTypeActivity screen = open(null);
        laidOut(screen);

        screen.getTitlebar().getRightImageButton().performClick();

        assertEquals(new ArrayList<Integer>(),
                shadowOf(screen).getResultIntent().getIntegerArrayListExtra("intent_list"));
    }

    private static SelectAlarmTypeActivity open(ArrayList<Integer> picked) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SelectAlarmTypeActivity.class);
        if (picked != null) {
            intent.putIntegerArrayListExtra("intent_list", picked);
        }
        return Robolectric.buildActivity(SelectAlarmTypeActivity.class, intent).setup().get();
    }

    private static RecyclerView laidOut(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
