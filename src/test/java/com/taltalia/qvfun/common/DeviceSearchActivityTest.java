package com.taltalia.qvfun.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.taltalia.eye.AppRun;
import com.taltalia.qvfun.common.activity.ui.view.DeviceSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The LAN search screen searches the local network through the SDK; with no device answering it
 * shows its "no device" panel with the retry button, and the list is hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSearchActivityTest {

    @Test
    public void showsTheNoDevicePanelWhenNothingAnswers() throws Exception {
        Application app = AppRun.start().app;
        Intent intent = new Intent(app, DeviceSearchActivity.class).putExtra("intent_search_mode", 0);
        DeviceSearchActivity search = Robolectric.buildActivity(DeviceSearchActivity.class, intent).setup().get();

        // The SDK's search polls the network for about 4 s on a background thread; the list
        // refreshes until the answer is shown.
        assertTrue(search.binding.srl.isRefreshing());
        long deadline = System.currentTimeMillis() + 10_000;
        while (search.binding.srl.isRefreshing() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertEquals(View.VISIBLE, search.binding.clNoDevice.getVisibility());
        assertEquals(View.GONE, search.binding.srl.getVisibility());
        assertEquals(View.VISIBLE, search.binding.btRetry.getVisibility());
    }
}
