package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadCastActivity;
import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadPriorityActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import r2.a_2;

/**
 * Hub of an IP speaker, broadcast settings, priority: the page lists the speaker's broadcast
 * sources by priority (get.broadcast.priority); dragging the first onto the second and saving
 * swaps their priorities on the speaker.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceBroadcastPriorityTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void priorityPageReadsAndReordersTheSpeakerSources() throws Exception {
        SettingsRun s = SettingsRun.start("speaker.user@example.com", "CFGSPEAK01", "", 16);
        String key = StandInDeviceCgi.jsonKey("broadcast.priority");
        // Seeded out of priority order; the page shows Manual first, so it orders the rows by
        // priority before listing them.
        s.camera.settings.put(key, "{\"broadcast_priority\":[{\"key\":\"schedule\",\"name\":\"Schedule\",\"priority\":2},"
                + "{\"key\":\"manual\",\"name\":\"Manual\",\"priority\":1},{\"key\":\"alarmin\",\"name\":\"Alarm in\",\"priority\":3}]}");
        DeviceConfigVActivity hub = s.openHub();
        assertTrue(hub.binding.ovIpsBroadcast.getVisibility() == View.VISIBLE);
        DeviceBroadCastActivity broadcast = SettingsRun.tap(hub, hub.binding.ovIpsBroadcast, DeviceBroadCastActivity.class);
        DeviceBroadPriorityActivity priority = SettingsRun.tap(broadcast, broadcast.binding.ovPriority, DeviceBroadPriorityActivity.class);

        SwipeRecyclerView sources = priority.binding.rvList;
        assertTrue("no sources from the speaker: " + s.camera.commands, AppRun.waitFor(() ->
                sources.getAdapter() != null && sources.getAdapter().getItemCount() == 3, 10_000));
        // Laying the list out at 1080 by 2400 creates the row views that name and
        // getChildViewHolder read.
        sources.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        sources.layout(0, 0, 1080, 2400);
        assertEquals("Manual", name(sources, 0));
        assertEquals("Schedule", name(sources, 1));

        // What the list's drag does when the first row is dropped on the second.
        Field move = SwipeRecyclerView.class.getDeclaredField("onItemMoveListener");
        // The listener field is private, so it must be made accessible before it is read; it is
        // then called with the holders of the first two laid-out rows, Manual and Schedule.
        move.setAccessible(true);
        ((a_2) move.get(sources)).onItemMove(sources.getChildViewHolder(sources.getChildAt(0)),
                sources.getChildViewHolder(sources.getChildAt(1)));
        Thread.sleep(550);
        priority.mTitleBar.getRightImageButton().performClick();
        // The page finishing is taken as the save having completed; the failure text shows what
        // the speaker stored.
        assertTrue("not saved: " + s.camera.settings.get(key), AppRun.waitFor(priority::isFinishing, 10_000));
        JsonArray kept = JsonParser.parseString(s.camera.settings.get(key)).getAsJsonObject().getAsJsonArray("broadcast_priority");
        // After the swap Schedule comes first with priority 1; the next two entries must carry 2
        // and 3, whatever their keys.
        assertEquals("schedule", kept.get(0).getAsJsonObject().get("key").getAsString());
        assertEquals(1, kept.get(0).getAsJsonObject().get("priority").getAsInt());
        assertEquals(2, kept.get(1).getAsJsonObject().get("priority").getAsInt());
        assertEquals(3, kept.get(2).getAsJsonObject().get("priority").getAsInt());
    }

    /**
     * Reads the tv_item text of the laid-out child at the given position; it needs the layout done
     * above, or there is no child to read.
     */
    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_item)).getText().toString();
    }
}
