/*
 * Drives the AI configuration pages under Robolectric. Each test seeds the camera's XML through
 * StandInDeviceCgi, taps from the hub through to a page, and waits for the camera's values to show
 * before it acts. openAi and openIntrusion chain, so one call gives a test a loaded page. A save
 * is confirmed by polling the camera's kept XML, not the screen. The two area tests give the page
 * an exact size and enter edit mode, then call turnToLandscape, which changes the process-wide
 * qualifiers; the @After step removes the cameras and restores portrait.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.aiConfig.DeviceAlarmAreaIntrusionActivity;
import com.taltalia.eye.device.config.ui.ktx.aiConfig.areaIntrusion.DeviceAlarmAreaIntrusionDetailActivity;
import com.taltalia.eye.device.config.ui.ktx.aiConfig.areaLineCrossing.DeviceAlarmAreaLineCrossingDetailActivity;
import com.taltalia.eye.device.config.ui.ktx.aiConfig.areaLineCrossing.DeviceAlarmAreaSettingLinecrossingActivity;
import com.taltalia.eye.device.config.ui.ktx.aiConfig.areaRegionExiting.DeviceAlarmAreaRegionExitDetailActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.areaSetting.DeviceAlarmAreaSettingActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Hub, AI configuration, then the area intrusion and region exiting rules (read from the camera,
 * saved back with the title bar's save), the area setting page that the intrusion rule opens (an
 * area drawn over the live view and saved), and the two area pages in landscape.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAiAreaPagesTest {

    @After
    public void removeCamera() {
        // Clears the cameras that SettingsRun.start registered, so no test sees another's camera.
        SettingsRun.removeCameras();
        // turnToLandscape switches the qualifiers to land; without this reset, the next test would
        // start in landscape.
        RuntimeEnvironment.setQualifiers("port");
    }

    /** The AI configuration page of a camera whose smart plan supports the four perimeter detections. */
    private static DeviceAlarmAreaIntrusionActivity openAi(SettingsRun s) throws Exception {
        // All four detections are supported, and md is listed as supported too; invade, cross and
        // out are enabled, while md and in are off.
        StandInDeviceCgi.set(s.camera, "smart.plan", "<channel><id>1</id><smartplan><Perimeter_Protection>"
                + "<md><enable>0</enable><support>1</support></md><invade><enable>1</enable><support>1</support></invade>"
                + "<cross><enable>1</enable><support>1</support></cross><in><enable>0</enable><support>1</support></in>"
                + "<out><enable>1</enable><support>1</support></out></Perimeter_Protection></smartplan></channel>");
        DeviceConfigVActivity hub = s.openHub();
        // SettingsRun.tap clicks the hub's AI row and returns the page it started, typed as the
        // given class.
        DeviceAlarmAreaIntrusionActivity ai = SettingsRun.tap(hub, hub.binding.ovAiConfig, DeviceAlarmAreaIntrusionActivity.class);
        // Polls for up to 10 s until the page holds the parsed plan and the intrusion label is at
        // full alpha; on failure the message carries the camera's command log.
        assertTrue("no smart plan from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                ai.getSmartplanInfo() != null && ai.binding.tvAreaIntrusion.getAlpha() == 1.0f, 10_000));
        return ai;
    }

    /** An intrusion rule: its four corners a..d in the device's 0..8191 units. */
    private static String intrusionSub(int id, int exist, int sensitivity, int threshold) {
        // With exist 1, a to d go around the square from 1000 to 7000 on both axes; with exist 0,
        // all four corners are 0,0, so the rule has no area.
        String corner = exist == 1 ? "1000,1000" : "0,0";
        return "<sub><subid>" + id + "</subid><exist>" + exist + "</exist><sensitivity>" + sensitivity
                + "</sensitivity><timethreshold>" + threshold + "</timethreshold><area><a>" + corner + "</a><b>"
                + (exist == 1 ? "7000,1000" : "0,0") + "</b><c>" + (exist == 1 ? "7000,7000" : "0,0") + "</c><d>"
                + (exist == 1 ? "1000,7000" : "0,0") + "</d></area></sub>";
    }

    /** The camera's four intrusion rules, the first drawn, with its time threshold. */
    private static DeviceAlarmAreaIntrusionDetailActivity openIntrusion(SettingsRun s, int threshold) throws Exception {
        // Rule 1 is drawn with sensitivity 60 and the given threshold; rules 2 to 4 are undrawn
        // with sensitivity 50. The differing sensitivity lets a test tell which rule the page
        // shows.
        StandInDeviceCgi.set(s.camera, "smart.areaintrusion", "<channel><id>1</id><areaintrusion><enabled>true</enabled>"
                + "<sublist>" + intrusionSub(1, 1, 60, threshold) + intrusionSub(2, 0, 50, 0) + intrusionSub(3, 0, 50, 0)
                + intrusionSub(4, 0, 50, 0) + "</sublist></areaintrusion></channel>");
        DeviceAlarmAreaIntrusionActivity ai = openAi(s);
        DeviceAlarmAreaIntrusionDetailActivity intrusion = SettingsRun.tap(ai, ai.binding.llAreaIntrusionLayout,
                DeviceAlarmAreaIntrusionDetailActivity.class);
        // The sensitivity label reading 60 proves that rule 1 is on screen, not only that the XML
        // arrived.
        assertTrue("no intrusion rule from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                intrusion.getAreaIntrusionInfoContent() != null && "60".equals(intrusion.binding.tvSensitivityNum.getText().toString()), 10_000));
        return intrusion;
    }

    @Test
    public void areaIntrusionShowsTheRuleClampsItsThresholdAndSavesIt() throws Exception {
        SettingsRun s = SettingsRun.start("intrusion.user@example.com", "CFGINTR01");
        // The camera holds 15 s; the screen's range is 0..10 s.
        DeviceAlarmAreaIntrusionDetailActivity intrusion = openIntrusion(s, 15);
        assertEquals("1", intrusion.binding.tvRuleNum.getText().toString());
        // The label reads the clamped 10, not the camera's 15.
        assertEquals("10S", intrusion.binding.tvTimeThresholdNum.getText().toString());

        // setProgress alone updates the label, as the next assertion shows; 7 lies inside the
        // 0..10 range.
        intrusion.binding.seekTimeThreshold.setProgress(7);
        assertEquals("7S", intrusion.binding.tvTimeThresholdNum.getText().toString());
        // The title bar's right image button is the save.
        intrusion.mTitleBar.getRightImageButton().performClick();
        // Polls the camera's kept XML for the new threshold for up to 10 s.
        assertTrue("not saved: " + StandInDeviceCgi.get(s.camera, "smart.areaintrusion"), AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "smart.areaintrusion").contains("<timethreshold>7</timethreshold>"), 10_000));
        assertTrue(s.camera.commands.contains("set.smart.areaintrusion"));
        // A successful save closes the page, so isFinishing turns true.
        assertTrue(AppRun.waitFor(intrusion::isFinishing, 5_000));
    }

    @Test
    public void regionExitingSwitchesToItsSecondRuleAndSavesIt() throws Exception {
        SettingsRun s = SettingsRun.start("exiting.user@example.com", "CFGEXIT01");
        // A full-frame quadrilateral with corners at 0 and 8191 on each axis, shared by both
        // rules.
        String area = "<area><pointnum>4</pointnum><pointlist><point>0,0</point><point>8191,0</point>"
                + "<point>8191,8191</point><point>0,8191</point></pointlist></area>";
        // Two drawn rules with sensitivities 70 and 30, so the rule on screen can be read off the
        // sensitivity label.
        StandInDeviceCgi.set(s.camera, "smart.regionexiting", "<channel><id>1</id><regionexiting><enabled>true</enabled><sublist>"
                + "<sub><subid>1</subid><exist>1</exist><sensitivity>70</sensitivity>" + area + "</sub>"
                + "<sub><subid>2</subid><exist>1</exist><sensitivity>30</sensitivity>" + area + "</sub>"
                + "</sublist></regionexiting></channel>");
        DeviceAlarmAreaIntrusionActivity ai = openAi(s);
        DeviceAlarmAreaRegionExitDetailActivity exiting = SettingsRun.tap(ai, ai.binding.llRegionExitingLayout,
                DeviceAlarmAreaRegionExitDetailActivity.class);
        assertTrue("no region exiting rule from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                "70".equals(exiting.binding.tvSensitivityNum.getText().toString()), 10_000));
        assertEquals("1", exiting.binding.tvRuleNum.getText().toString());

        // The rule picker lists the camera's two rules; the second one is shown and edited.
        Thread.sleep(550);
        // The rule picker opens as a PopupWindow, which Robolectric's application shadow returns
        // as the latest one.
        exiting.binding.llRule.performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rules = picker.getContentView().findViewById(R.id.rv_list);
        assertEquals(2, rules.getAdapter().getItemCount());
        // Row 1 is the second rule; row() measures and lays out the list first, because an unlaid
        // RecyclerView has no bound holders.
        DeviceAlarmDisarmPagesTest.row(rules, 1).performClick();
        assertEquals("2", exiting.binding.tvRuleNum.getText().toString());
        assertEquals("30", exiting.binding.tvSensitivityNum.getText().toString());

        // 45 differs from both kept values, so the saved XML can be matched on the text alone.
        exiting.binding.seekSensitivity.setProgress(45);
        exiting.mTitleBar.getRightImageButton().performClick();
        assertTrue("not saved: " + StandInDeviceCgi.get(s.camera, "smart.regionexiting"), AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "smart.regionexiting").contains("<sensitivity>45</sensitivity>"), 10_000));
        String saved = StandInDeviceCgi.get(s.camera, "smart.regionexiting");
        // Rule 1 still holding 70 shows that the save changed only the selected rule.
        assertTrue(saved, saved.contains("<sensitivity>70</sensitivity>"));
    }

    /**
     * Measures and lays out the decor view at an exact size, so widths read later, such as
     * clLeft's, come from this size.
     */
    private static void measure(android.app.Activity page, int width, int height) {
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    /** The page turned to landscape as the phone does: it keeps running and is told of the new configuration. */
    private static void turnToLandscape(android.app.Activity page) throws Exception {
        // The page must list orientation in configChanges, so that it survives the turn and only
        // onConfigurationChanged runs, as this helper imitates. Otherwise it would be created anew
        // and lose the drawn area.
        ActivityInfo info = page.getPackageManager().getActivityInfo(page.getComponentName(), 0);
        assertTrue("the page is made anew on turning, and loses its drawing",
                (info.configChanges & ActivityInfo.CONFIG_ORIENTATION) != 0);
        // The edit button tapped before this call must already have requested landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        // Switches the resources to landscape, then delivers the new configuration to the running
        // page directly.
        RuntimeEnvironment.setQualifiers("land");
        page.onConfigurationChanged(page.getResources().getConfiguration());
        // Lays the page out at the landscape size, the portrait 1080 by 2400 swapped.
        measure(page, 2400, 1080);
    }

    /** The camera's kept intrusion rule of this number, without white space. */
    private static String sub(SettingsRun s, int id) {
        // Removes white space so tags match however the XML is formatted, then splits on the exact
        // <sub> tag, which leaves <sublist> whole. The piece before the first rule has no <subid>,
        // so it never matches. Matching <subid>N</subid> with its closing tag keeps 1 from
        // matching 10.
        for (String sub : StandInDeviceCgi.get(s.camera, "smart.areaintrusion").replaceAll("\\s", "").split("<sub>")) {
            if (sub.contains("<subid>" + id + "</subid>")) return sub;
        }
        // Returns an empty string when no rule matches, so a contains check fails and a polling
        // wait keeps trying.
        return "";
    }

    @Test
    public void areaSettingDrawsAnAreaOverTheLiveViewSavesItAndTurnsToLandscape() throws Exception {
        SettingsRun s = SettingsRun.start("intrarea.user@example.com", "CFGIAREA01");
        DeviceAlarmAreaIntrusionDetailActivity intrusion = openIntrusion(s, 3);
        DeviceAlarmAreaSettingActivity area = SettingsRun.tap(intrusion, intrusion.binding.llAreaSetting,
                DeviceAlarmAreaSettingActivity.class);
        // A portrait phone size gives the live view its dimensions before anything is read from
        // it.
        measure(area, 1080, 2400);
        // Waits up to 20 s, longer than the other waits, for the drawing view to be visible and
        // the load indicator gone.
        assertTrue("the live view does not play: " + area.binding.tvStatus.getText(), AppRun.waitFor(() ->
                area.binding.fpvMain.getVisibility() == View.VISIBLE && area.binding.pbLoad.getVisibility() == View.GONE, 20_000));
        // The first rule's area, from the camera, is drawn; the second has none.
        assertTrue("the camera's area is not shown", area.binding.fpvMain.isExit());
        assertEquals(4, area.binding.fpvMain.getPoints().size());
        // Rule 2 has no area, so once it is selected the add button is enabled.
        area.binding.rbSub2.performClick();
        assertTrue(area.binding.ivAdd.isEnabled());
        area.binding.ivAdd.performClick();
        // After the save, the wait below polls rule 2 until its exist turns 1.
        area.binding.ivSave.performClick();
        assertTrue("not saved: " + s.camera.commands + " " + StandInDeviceCgi.get(s.camera, "smart.areaintrusion"),
                AppRun.waitFor(() -> sub(s, 2).contains("<exist>1</exist>"), 10_000));
        // The square drawn in the middle of the view, in the camera's 0..8191 units.
        assertTrue(sub(s, 2), sub(s, 2).contains("<a>2048,2048</a>") && sub(s, 2).contains("<c>6144,6144</c>"));
        // Rules 1 and 3 keep their earlier values, so the save touched only rule 2.
        assertTrue(sub(s, 1), sub(s, 1).contains("<exist>1</exist>") && sub(s, 1).contains("<a>1000,1000</a>"));
        assertTrue(sub(s, 3), sub(s, 3).contains("<exist>0</exist>"));

        Thread.sleep(550);
        // The horizontal edit button makes the landscape request that turnToLandscape checks.
        area.binding.ivEditH.performClick();
        turnToLandscape(area);
        // In landscape the right panel shows and the rule list hides, while the left panel grows
        // past the portrait width of 1080.
        assertEquals(View.VISIBLE, area.binding.clRight.getVisibility());
        assertEquals(View.GONE, area.binding.llSublist.getVisibility());
        assertTrue(area.binding.clLeft.getWidth() > 1080);
    }

    @Test
    public void lineCrossingAreaTurnsToLandscape() throws Exception {
        SettingsRun s = SettingsRun.start("linelandscape.user@example.com", "CFGLLAND01");
        // One rule, a line from 100,100 to 4000,4000 with direction a2b, and three direction
        // options.
        StandInDeviceCgi.set(s.camera, "smart.linecrossing", "<channel><id>1</id><linecrossing><enabled>true</enabled>"
                + "<sublist><sub><subid>1</subid><exist>1</exist><sensitivity>50</sensitivity><direction>a2b</direction>"
                + "<head>100,100</head><tail>4000,4000</tail></sub></sublist><option><direction>a-b,a2b,b2a</direction></option>"
                + "</linecrossing></channel>");
        DeviceAlarmAreaIntrusionActivity ai = openAi(s);
        DeviceAlarmAreaLineCrossingDetailActivity line = SettingsRun.tap(ai, ai.binding.llLineCrossingLayout,
                DeviceAlarmAreaLineCrossingDetailActivity.class);
        // Only the parsed info is awaited, since this test checks the layout, not values.
        assertTrue("no line crossing rule from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                line.getAreaLineCrossingInfoContent() != null, 10_000));
        DeviceAlarmAreaSettingLinecrossingActivity area = SettingsRun.tap(line, line.binding.llAreaSetting,
                DeviceAlarmAreaSettingLinecrossingActivity.class);
        measure(area, 1080, 2400);
        area.binding.ivEditH.performClick();
        turnToLandscape(area);
        assertEquals(View.VISIBLE, area.binding.clRight.getVisibility());
        // On this page, landscape also hides the title bar.
        assertEquals(View.GONE, area.binding.publicoTitlebar.getRoot().getVisibility());
        assertTrue(area.binding.clLeft.getWidth() > 1080);
    }
}
