package com.taltalia.deviceconfig;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.DeviceAlarmDisarmingModeSettingActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Hub, disarming (shown when the camera's abilities name disarming): the screen shows the camera's
 * disarming mode (g.alm.disarm: by schedule), and choosing "disarm once" and saving writes the mode back.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAlarmDisarmTest {

    /**
     * Runs after each test, passed or failed, so the next test does not find this test's camera.
     */
    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void disarmingReadsAndWritesTheCameraMode() throws Exception {
        SettingsRun s = SettingsRun.start("disarm.user@example.com", "CFGDISARM01");
        String ability = StandInDeviceCgi.xmlKey("sys.ability");
        // Appends a second sys element carrying the disarm flag to the stored ability XML rather
        // than replacing it, so the abilities the camera already reports stay in place.
        s.camera.settings.put(ability, s.camera.settings.get(ability)
                + "<sys><ability><option><msk6><disarm>1</disarm></msk6></option></ability></sys>");
        // Builds the Schedule object: seven days, each with slots t1 to t6 over the whole day,
        // where only t1 is enabled, e.g.
        // "Mon":{"t1":{"s":"00:00","e":"23:59","en":"1"},"t2":{...,"en":"0"},...}.
        StringBuilder week = new StringBuilder();
        for (String day : new String[]{"Mon", "Tues", "Wed", "Thurs", "Fri", "Sat", "Sun"}) {
            // The separator is skipped while the builder is still empty, so the first day gets no
            // leading comma; the t == 1 test does the same for slots.
            week.append(week.length() == 0 ? "" : ",").append('"').append(day).append("\":{");
            for (int t = 1; t <= 6; t++) {
                week.append(t == 1 ? "" : ",").append("\"t").append(t).append("\":{\"s\":\"00:00\",\"e\":\"23:59\",\"en\":\"")
                        .append(t == 1 ? 1 : 0).append("\"}");
            }
            week.append('}');
        }
        String key = StandInDeviceCgi.jsonKey("alm.disarm");
        // Seeds mode 2, which the page below shows as disarm by schedule; the final read uses this
        // same key.
        s.camera.settings.put(key, "{\"mode\":2,\"handlermask\":3,\"handlersupport\":7,\"channel\":\"1\",\"version\":1,"
                + "\"Period\":{\"s\":\"2026-01-01 08:00:00\",\"e\":\"2026-01-01 16:00:00\"},\"Schedule\":{" + week + "}}");
        DeviceConfigVActivity hub = s.openHub();
        // The row is waited for because its visibility depends on the disarm ability seeded above.
        assertTrue("no disarming row: " + s.camera.commands,
                AppRun.waitFor(() -> hub.binding.ovAlarmDisarm.getVisibility() == View.VISIBLE, 10_000));
        DeviceAlarmDisarmingModeSettingActivity disarm =
                SettingsRun.tap(hub, hub.binding.ovAlarmDisarm, DeviceAlarmDisarmingModeSettingActivity.class);

        // Mode 2 from the camera: disarmed by schedule.
        String bySchedule = disarm.getString(R.string.K8850_DisarmBySchedule);
        // Polls the mode label because the setting arrives from the camera asynchronously; an
        // assert made right after opening could see the page before the reply.
        assertTrue("no disarming settings from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                bySchedule.equals(disarm.binding.ovDisarmModeCustomDisarmingInfo.getNameEnd()), 10_000));
        assertTrue(disarm.binding.llCustomLayout.getVisibility() == View.VISIBLE);

        Thread.sleep(550);
        // Tapping the mode row changes it from schedule to once; the custom layout stays visible
        // and the label switches to the disarm-once string.
        disarm.binding.ovDisarmModeCustomDisarming.performClick();
        assertTrue(disarm.binding.llCustomLayout.getVisibility() == View.VISIBLE);
        assertTrue(disarm.getString(R.string.K8849_DisarmOnce).equals(disarm.binding.ovDisarmModeCustomDisarmingInfo.getNameEnd()));
        Thread.sleep(550);
        disarm.binding.btOk.performClick();
        String saved = disarm.getString(R.string.taltalia_key_savesuccessfully);
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast() + " " + s.camera.commands,
                AppRun.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // Seeded as mode 2, the stored JSON must now hold mode 1, and the command log must contain
        // an s.alm.disarm request.
        JsonObject kept = JsonParser.parseString(s.camera.settings.get(key)).getAsJsonObject();
        assertTrue(kept.toString(), kept.get("mode").getAsInt() == 1);
        assertTrue(s.camera.commands.contains("s.alm.disarm"));
    }
}
