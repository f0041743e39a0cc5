/*
 * Walks the AI configuration pages of a camera whose smart plan is seeded here. openAi opens the
 * hub's AI page, and openLineCrossing adds the line rule and its page. openActions and
 * openSoundLight go deeper into line crossing's linked actions, and each builds on the one before.
 * Every helper seeds the camera before opening its page and waits for that page's loaded content,
 * so tests can start from any depth. Switch states are read through icon. Changes are seen in the
 * stored XML, either after the title bar's save or straight after a switch tap on the actions
 * pages.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.aiConfig.DeviceAlarmAreaIntrusionActivity;
import com.taltalia.eye.device.config.ui.ktx.aiConfig.actions.DeviceAlarmActionsDetailActivity;
import com.taltalia.eye.device.config.ui.ktx.aiConfig.actions.DeviceAlarmActionsSoundLightDetailActivity;
import com.taltalia.eye.device.config.ui.ktx.aiConfig.actions.DeviceAlarmSirenSettingsControlActivity;
import com.taltalia.eye.device.config.ui.ktx.aiConfig.areaLineCrossing.DeviceAlarmAreaLineCrossingDetailActivity;
import com.taltalia.eye.device.config.ui.ktx.aiConfig.areaLineCrossing.DeviceAlarmAreaSettingLinecrossingActivity;
import com.taltalia.eye.device.config.ui.ktx.aiConfig.areaRegionEntrance.DeviceAlarmAreaRegionEntranceDetailActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Hub, AI configuration, then the pages its rows open: the line crossing and region entrance
 * rules (read from the camera, saved back with the title bar's save), the linked actions of line
 * crossing (get/set.smart.linecrossing.eventhandler), its sound and light actions and the choice
 * of the siren sound.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAiActionPagesTest {

    /**
     * Runs after each test, a failed one included, so the cameras a test added do not reach the
     * next.
     */
    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    /**
     * Robolectric's drawable shadow keeps the resource id a drawable was created from. Comparing
     * that id with R.drawable values tells the on icon from the off one.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The AI configuration page of a camera whose smart plan supports line crossing and region entrance. */
    private static DeviceAlarmAreaIntrusionActivity openAi(SettingsRun s) throws Exception {
        // Line crossing (cross) and region entrance (in) are enabled and supported, md and invade
        // are supported but off, and out is unsupported.
        StandInDeviceCgi.set(s.camera, "smart.plan", "<channel><id>1</id><smartplan><Perimeter_Protection>"
                + "<md><enable>0</enable><support>1</support></md><invade><enable>0</enable><support>1</support></invade>"
                + "<cross><enable>1</enable><support>1</support></cross><in><enable>1</enable><support>1</support></in>"
                + "<out><enable>0</enable><support>0</support></out></Perimeter_Protection></smartplan></channel>");
        DeviceConfigVActivity hub = s.openHub();
        DeviceAlarmAreaIntrusionActivity ai = SettingsRun.tap(hub, hub.binding.ovAiConfig, DeviceAlarmAreaIntrusionActivity.class);
        // Both the smart plan and the area intrusion row's alpha of 1.0 are waited for before any
        // row is tapped.
        assertTrue("no smart plan from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                ai.getSmartplanInfo() != null && ai.binding.tvAreaIntrusion.getAlpha() == 1.0f, 10_000));
        return ai;
    }

    /**
     * One rule: subid 1, sensitivity 50, direction a2b, with its line running from head 100,100 to
     * tail 4000,4000.
     */
    private static final String SUB = "<sub><subid>1</subid><exist>1</exist><sensitivity>50</sensitivity>"
            + "<direction>a2b</direction><head>100,100</head><tail>4000,4000</tail></sub>";

    /** The line crossing page, its rule read from the camera. */
    private static DeviceAlarmAreaLineCrossingDetailActivity openLineCrossing(SettingsRun s) throws Exception {
        // The rule starts disabled, and the option lists the directions a-b, a2b and b2a.
        StandInDeviceCgi.set(s.camera, "smart.linecrossing", "<channel><id>1</id><linecrossing><enabled>false</enabled>"
                + "<sublist>" + SUB + "</sublist><option><direction>a-b,a2b,b2a</direction></option></linecrossing></channel>");
        DeviceAlarmAreaIntrusionActivity ai = openAi(s);
        DeviceAlarmAreaLineCrossingDetailActivity line = SettingsRun.tap(ai, ai.binding.llLineCrossingLayout,
                DeviceAlarmAreaLineCrossingDetailActivity.class);
        // A rule number of 1 shows that the rule is loaded.
        assertTrue("no line crossing rule from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                line.getAreaLineCrossingInfoContent() != null && "1".equals(line.binding.tvRuleNum.getText().toString()), 10_000));
        return line;
    }

    @Test
    public void lineCrossingShowsTheRuleAndSavesItsSwitch() throws Exception {
        SettingsRun s = SettingsRun.start("line.user@example.com", "CFGLINE01");
        DeviceAlarmAreaLineCrossingDetailActivity line = openLineCrossing(s);
        assertEquals("50", line.binding.tvSensitivityNum.getText().toString());
        // The a2b direction is shown as A -> B.
        assertEquals("A -> B", line.binding.tvDirectionValue.getText().toString());
        // The rule is disabled in the reply, so the off icon shows.
        assertEquals(R.drawable.alarmmangement_btn_off, icon(line.binding.ivEnableState));

        Thread.sleep(550);
        // The icon changes at once, and the title bar's right button then saves the rule.
        line.binding.llEnable.performClick();
        assertEquals(R.drawable.alarmmangement_btn_on, icon(line.binding.ivEnableState));
        line.mTitleBar.getRightImageButton().performClick();
        assertTrue("not saved: " + StandInDeviceCgi.get(s.camera, "smart.linecrossing"), AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "smart.linecrossing").contains("<enabled>true</enabled>"), 10_000));
        // Checked after the stored rule changed.
        assertTrue(s.camera.commands.contains("set.smart.linecrossing"));
    }

    @Test
    public void regionEntranceShowsTheRuleAndSavesItsSwitch() throws Exception {
        SettingsRun s = SettingsRun.start("entrance.user@example.com", "CFGENTR01");
        // Four points at the corners of the 0 to 8191 range; the rule is enabled with sensitivity
        // 70.
        StandInDeviceCgi.set(s.camera, "smart.regionentrance", "<channel><id>1</id><regionentrance><enabled>true</enabled>"
                + "<sublist><sub><subid>1</subid><exist>1</exist><sensitivity>70</sensitivity><area><pointnum>4</pointnum>"
                + "<pointlist><point>0,0</point><point>8191,0</point><point>8191,8191</point><point>0,8191</point></pointlist>"
                + "</area></sub></sublist></regionentrance></channel>");
        DeviceAlarmAreaIntrusionActivity ai = openAi(s);
        DeviceAlarmAreaRegionEntranceDetailActivity entrance = SettingsRun.tap(ai, ai.binding.llRegionEntranceLayout,
                DeviceAlarmAreaRegionEntranceDetailActivity.class);
        assertTrue("no region entrance rule from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                "70".equals(entrance.binding.tvSensitivityNum.getText().toString()), 10_000));
        assertEquals("1", entrance.binding.tvRuleNum.getText().toString());
        assertEquals(R.drawable.alarmmangement_btn_on, icon(entrance.binding.ivEnableState));

        Thread.sleep(550);
        entrance.binding.llEnable.performClick();
        // Turns the enabled rule off; after the save the stored XML must hold enabled false.
        assertEquals(R.drawable.alarmmangement_btn_off, icon(entrance.binding.ivEnableState));
        entrance.mTitleBar.getRightImageButton().performClick();
        assertTrue("not saved: " + StandInDeviceCgi.get(s.camera, "smart.regionentrance"), AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "smart.regionentrance").contains("<enabled>false</enabled>"), 10_000));
    }

    /**
     * Linked actions: recording on with a 30 s delay, email off and warning light on. The siren is
     * off, with sound 0 chosen of three: Siren.wav, Dog.wav and Bell.pcm.
     */
    private static final String HANDLER = "<channel><id>1</id><linecrossing><eventhandler><record>true</record>"
            + "<recorddelay>30</recorddelay><email>false</email><alarmout>false</alarmout><warninglight>true</warninglight>"
            + "<whistle>false</whistle><whistleselect>0</whistleselect><whistlenum>3</whistlenum><whistle1>Siren.wav</whistle1>"
            + "<whistle2>Dog.wav</whistle2><whistle3>Bell.pcm</whistle3></eventhandler></linecrossing></channel>";

    /** Line crossing's actions page (the linked actions of type 2), read from the camera. */
    private static DeviceAlarmActionsDetailActivity openActions(SettingsRun s) throws Exception {
        StandInDeviceCgi.set(s.camera, "smart.linecrossing.eventhandler", HANDLER);
        DeviceAlarmAreaLineCrossingDetailActivity line = openLineCrossing(s);
        DeviceAlarmActionsDetailActivity actions = SettingsRun.tap(line, line.binding.llActionsSetting,
                DeviceAlarmActionsDetailActivity.class);
        // A non-null current handler shows the actions have loaded.
        assertTrue("no actions from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                actions.getAlarmEventhandlerContentCurrent() != null, 10_000));
        return actions;
    }

    @Test
    public void actionsShowTheLinkedActionsAndSwitchTheEmail() throws Exception {
        SettingsRun s = SettingsRun.start("actions.user@example.com", "CFGACT01");
        DeviceAlarmActionsDetailActivity actions = openActions(s);
        // recorddelay 30 shows as 30s.
        assertEquals("30s", actions.binding.tvRecordDelay.getText().toString());
        assertEquals(R.drawable.alarmmangement_btn_on, icon(actions.binding.ivRecordEnableState));
        assertEquals(R.drawable.alarmmangement_btn_off, icon(actions.binding.ivSendEmailEnableState));
        // The sound and light card is visible for this camera, and its row is the one
        // openSoundLight taps.
        assertEquals(View.VISIBLE, actions.binding.cvSoundLight.getVisibility());

        Thread.sleep(550);
        // No save button is pressed; the email switch tap alone leads to the handler being
        // written.
        actions.binding.llSendEmail.performClick();
        String key = "smart.linecrossing.eventhandler";
        assertTrue("not written: " + StandInDeviceCgi.get(s.camera, key), AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, key).contains("<email>true</email>"), 10_000));
        // The icon turns on after the write, so it is waited for as well.
        assertTrue(AppRun.waitFor(() -> icon(actions.binding.ivSendEmailEnableState) == R.drawable.alarmmangement_btn_on, 5_000));
    }

    private static DeviceAlarmActionsSoundLightDetailActivity openSoundLight(SettingsRun s) throws Exception {
        DeviceAlarmActionsDetailActivity actions = openActions(s);
        DeviceAlarmActionsSoundLightDetailActivity soundLight = SettingsRun.tap(actions, actions.binding.llSoundLightControl,
                DeviceAlarmActionsSoundLightDetailActivity.class);
        assertTrue("no sound and light actions: " + s.camera.commands, AppRun.waitFor(() ->
                soundLight.getAlarmEventhandlerContentCurrent() != null, 10_000));
        return soundLight;
    }

    @Test
    public void soundAndLightActionsShowAndSwitchTheSiren() throws Exception {
        SettingsRun s = SettingsRun.start("actsl.user@example.com", "CFGACTSL01");
        DeviceAlarmActionsSoundLightDetailActivity soundLight = openSoundLight(s);
        // Warning light on and siren off, as in HANDLER.
        assertEquals(R.drawable.alarmmangement_btn_on, icon(soundLight.binding.ivWaringLightEnableState));
        assertEquals(R.drawable.alarmmangement_btn_off, icon(soundLight.binding.ivSirenLightEnableState));
        assertEquals(View.VISIBLE, soundLight.binding.cvSirenLight.getVisibility());

        Thread.sleep(550);
        // The siren is off in HANDLER, and this tap leads to whistle true being written.
        soundLight.binding.llSirenLight.performClick();
        String key = "smart.linecrossing.eventhandler";
        assertTrue("not written: " + StandInDeviceCgi.get(s.camera, key), AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, key).contains("<whistle>true</whistle>"), 10_000));
    }

    @Test
    public void sirenPageListsTheSoundsAndChoosesOne() throws Exception {
        SettingsRun s = SettingsRun.start("siren.user@example.com", "CFGSIREN01");
        DeviceAlarmActionsSoundLightDetailActivity soundLight = openSoundLight(s);
        // The siren page opens from the same llSoundLightControl id, this time on the sound and
        // light page.
        DeviceAlarmSirenSettingsControlActivity siren = SettingsRun.tap(soundLight, soundLight.binding.llSoundLightControl,
                DeviceAlarmSirenSettingsControlActivity.class);
        RecyclerView sounds = siren.binding.rvList;
        // Three rows, matching whistlenum 3.
        assertTrue("no sounds: " + s.camera.commands, AppRun.waitFor(() ->
                sounds.getAdapter() != null && sounds.getAdapter().getItemCount() == 3, 10_000));
        // RecyclerView creates its row views only during layout, so the list is measured and laid
        // out at 1080 by 2400 before its children are read.
        sounds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        sounds.layout(0, 0, 1080, 2400);
        View dog = null;
        // The row is found by its text among the laid-out children.
        for (int i = 0; i < sounds.getChildCount(); i++) {
            if (DeviceAlarmVoicePagesTest.texts(sounds.getChildAt(i)).contains("Dog")) dog = sounds.getChildAt(i);
        }
        assertNotNull("no row for the second sound", dog);
        Thread.sleep(550);
        dog.performClick();
        String key = "smart.linecrossing.eventhandler";
        // Choices count from zero: Siren.wav is 0, so choosing Dog.wav stores whistleselect 1.
        assertTrue("not chosen: " + ShadowToast.getTextOfLatestToast() + " " + StandInDeviceCgi.get(s.camera, key),
                AppRun.waitFor(() -> StandInDeviceCgi.get(s.camera, key).contains("<whistleselect>1</whistleselect>"), 10_000));
    }

    @Test
    public void lineCrossingAreaShowsTheLineOnTheLiveViewAndSavesItsDirection() throws Exception {
        SettingsRun s = SettingsRun.start("linearea.user@example.com", "CFGLAREA01");
        DeviceAlarmAreaLineCrossingDetailActivity line = openLineCrossing(s);
        DeviceAlarmAreaSettingLinecrossingActivity area = SettingsRun.tap(line, line.binding.llAreaSetting,
                DeviceAlarmAreaSettingLinecrossingActivity.class);
        // The whole window is laid out at 1080 by 2400, giving the live view and its line a size.
        View root = area.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
        // The line is drawn over the camera's live view once it plays.
        assertTrue("the live view does not play: " + area.binding.tvStatus.getText(), AppRun.waitFor(() ->
                area.binding.fpvMain.getVisibility() == View.VISIBLE && area.binding.pbLoad.getVisibility() == View.GONE, 20_000));
        // The live view must first play, which is why its wait is 20 000 ms. After that, isExit,
        // type 1 and the A to B icon together match the rule's a2b direction.
        assertTrue("the camera's line is not shown", area.binding.fpvMain.isExit());
        assertEquals(1, area.binding.fpvMain.getType());
        assertEquals(R.drawable.select_area_setting_a_to_b, icon(area.binding.ivMode));

        // One tap of the mode icon moves the type from 1 to 2, and saving then stores b2a, so type
        // 2 stands for b2a.
        area.binding.ivMode.performClick();
        assertEquals(2, area.binding.fpvMain.getType());
        area.binding.ivSave.performClick();
        assertTrue("not saved: " + StandInDeviceCgi.get(s.camera, "smart.linecrossing"), AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "smart.linecrossing").contains("<direction>b2a</direction>"), 10_000));
    }
}
