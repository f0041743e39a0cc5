/*
 * Builds the intent a tapped alarm notification would carry, lets Robolectric run the cache screen
 * through its start-up, then reads the first activity it launched from its shadow. The single test
 * checks that each extra reaches the start screen, the parcelled alarm included, and that the
 * cache screen is finishing afterwards.
 */
package com.taltalia.qvfun.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.taltalia.eye.AppRun;
import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.qvfun.common.activity.ui.view.CacheActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A tapped alarm notification opens the cache screen (PushHelper's target while screens are
 * cached); it hands the alarm on to StartActivity with the device and channel, and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheActivityTest {

    @Test
    public void handsTheAlarmToTheStartScreen() throws Exception {
        Application app = AppRun.start().app;
        AlarmMessageInfo alarm = new AlarmMessageInfo();
        alarm.setDevUid("QV0012345678");
        alarm.setDevChNo(2);
        // The lock flag false and request type 3 differ from the fallbacks the assertions pass to
        // the getters (true and -1), so a dropped extra fails the test instead of matching a
        // default.
        Intent push = new Intent(app, CacheActivity.class)
                .putExtra("alarm_message_info", alarm)
                .putExtra("intent_in_lock", false)
                .putExtra("push_request_type", 3);

        // setup() drives create, start and resume, so the hand-off has to happen within those
        // callbacks for the shadow to have recorded it by the next line.
        CacheActivity cache = Robolectric.buildActivity(CacheActivity.class, push).setup().get();

        Intent next = shadowOf(cache).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("QV0012345678", next.getStringExtra("intent_device_uid"));
        assertEquals(2, next.getIntExtra("intent_device_channel_num", 0));
        assertFalse(next.getBooleanExtra("intent_in_lock", true));
        assertEquals(3, next.getIntExtra("push_request_type", -1));
        AlarmMessageInfo handed = next.getParcelableExtra("alarm_message_info");
        assertEquals("QV0012345678", handed.devUid);
        assertTrue(cache.isFinishing());
    }
}
