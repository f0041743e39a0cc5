/*
 * Starts the app with AppRun for each test and reaches every core screen the way a user would:
 * About's hidden taps, the debug page's entries, the register screen's policy link and the
 * playback page's download entry. Each screen is opened from the intent that the previous screen
 * started, so it gets the same extras the app gave it. The tests then check views, SpUtil
 * settings, started intents, dialogs and toasts. The tests share no fields, but SpUtil is a
 * singleton whose settings the tests read and change, so several of them record a setting first
 * and compare against that.
 */
package com.taltalia.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;

import com.taltalia.core.R;
import com.google.android.material.tabs.TabLayout;
import com.taltalia.core.ktx.download.ui.list.FileDownloadListActivity;
import com.taltalia.core.ui.activity.AppReportActivity;
import com.taltalia.core.ui.activity.DebugActivity;
import com.taltalia.core.ui.activity.WebCommonActivity;
import com.taltalia.core.ui.ktx.custom.audio.CustomAudioActivity;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.account.AccountJobsTest;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.view.RegisterActivity;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.eye.setting.ui.view.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;

/** The debug, report, web page and custom audio screens of core/ui, opened from where the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class CoreScreensTest {

    /** About's hidden entry (six taps on the logo, one on the version, one on the name) opens the debug page with the app's settings. */
    @Test
    public void theDebugPageShowsTheServerAndSwitchesTheFrameLog() throws Exception {
        AppRun run = AppRun.start();
        Activity about = AppRun.open(new Intent(run.main, AboutActivity.class));
        for (int i = 0; i < 6; i++) about.findViewById(com.taltalia.eye.setting.R.id.iv_config_logo).performClick();
        about.findViewById(com.taltalia.eye.setting.R.id.tv_config_app_version).performClick();
        about.findViewById(com.taltalia.eye.setting.R.id.account_tv_app_name).performClick();
        // The hidden entry starts DebugActivity from About; the test takes that intent, rather
        // than building its own, with a 2_000 limit.
        Intent debugIntent = AppRun.nextStarted(about, DebugActivity.class, 2_000);
        assertNotNull(debugIntent);
        DebugActivity debug = AppRun.open(debugIntent);
        // The expected text follows the page's rule: a null server address shows as an empty
        // string, and any other value shows as it is.
        assertEquals(SpUtil.getInstance().getAppServiceIp() == null ? "" : SpUtil.getInstance().getAppServiceIp(),
                ((MyOptionView) debug.findViewById(R.id.mov_service)).getNameEnd());
        // Push mode 1 shows "FCM" and 0 shows "GT"; any other number shows "unknown". For example,
        // a stored mode of 1 must read "FCM".
        assertEquals(SpUtil.getInstance().getAppPushMode() == 1 ? "FCM" : SpUtil.getInstance().getAppPushMode() == 0 ? "GT" : "unknown",
                ((MyOptionView) debug.findViewById(R.id.mov_push_mode)).getNameEnd());

        // The setting is read before the click, so the check holds whichever way it starts: one
        // click flips both the stored value and the option's switch.
        boolean before = SpUtil.getInstance().getAppSwitchPreviewFrameLog();
        debug.findViewById(R.id.mov_open_preview_log).performClick();
        assertEquals(!before, SpUtil.getInstance().getAppSwitchPreviewFrameLog());
        assertEquals(!before, ((MyOptionView) debug.findViewById(R.id.mov_open_preview_log)).getSwitchStatus());
    }

    /** The service id can be switched only while nobody is signed in. */
    @Test
    public void theDebugPageRefusesTheIdSwitchWhileSignedIn() throws Exception {
        AppRun run = AppRun.start();
        // Registering a new account through the login screen is how the test gets signed in; the
        // login screen finishing is taken as the end of that.
        LoginActivity login = AccountJobsTest.openLogin(run);
        AccountJobsTest.register(run, login, "debugger@example.com", "abc12345");
        AppRun.waitFor(login::isFinishing, 15_000);
        DebugActivity debug = AppRun.open(new Intent(run.main, DebugActivity.class));
        MyOptionView id = debug.findViewById(R.id.mov_id);
        // While signed in, the id option is set not clickable, but performClick still runs its
        // listener, which is what the next steps check.
        assertFalse(id.isClickable());
        // Both shadows are reset so that the latest dialog and toast can only come from this
        // click.
        ShadowDialog.reset();
        ShadowToast.reset();
        id.performClick();
        // No switch dialog opens; the refusal is only the hint toast.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(debug.getString(R.string.key_switch_service_hint), ShadowToast.getTextOfLatestToast());
    }

    /** The debug page's custom audio entry: saving turns on, and the saved audio goes out as one zip. */
    @Test
    public void theCustomAudioPageSavesAudioAndSharesItAsAZip() throws Exception {
        AppRun run = AppRun.start();
        DebugActivity debug = AppRun.open(new Intent(run.main, DebugActivity.class));
        debug.findViewById(R.id.ov_custom_video).performClick();
        Activity audio = AppRun.open(AppRun.nextStarted(debug, CustomAudioActivity.class, 2_000));

        // Starting from false makes the click's effect visible as a change to true, whatever
        // earlier tests left stored.
        SpUtil.getInstance().setSaveAudioFile(false);
        audio.findViewById(R.id.ov_audio_download).findViewById(R.id.cl_background).performClick();
        assertTrue(SpUtil.getInstance().isSaveAudioFile());

        // A three-byte file in files/audio gives the zip something to pack; without it the zip's
        // size check below has nothing to count.
        File dir = new File(run.app.getFilesDir(), "audio");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "talk.pcm"))) {
            out.write(new byte[]{1, 2, 3});
        }
        audio.findViewById(R.id.ov_audio_import).findViewById(R.id.cl_background).performClick();
        // The import entry starts a chooser, and the real share intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = AppRun.nextStarted(audio, 2_000);
        assertNotNull(chooser);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/zip", share.getType());
        assertTrue(new File(run.app.getFilesDir(), "music_files.zip").length() > 0);
    }

    /** The custom audio page's target dialog refuses an empty value: no crash, and the stored target stays. */
    @Test
    public void theCustomAudioPageKeepsTheTargetWhenItIsEmptied() throws Exception {
        AppRun run = AppRun.start();
        DebugActivity debug = AppRun.open(new Intent(run.main, DebugActivity.class));
        debug.findViewById(R.id.ov_custom_video).performClick();
        Activity audio = AppRun.open(AppRun.nextStarted(debug, CustomAudioActivity.class, 2_000));

        // The stored target is kept so that the test can show an emptied, confirmed dialog leaves
        // it unchanged.
        int before = SpUtil.getInstance().getAudioTarget();
        audio.findViewById(R.id.ov_audio_target).findViewById(R.id.cl_background).performClick();
        MyDialog2 dialog = (MyDialog2) ShadowDialog.getLatestDialog();
        dialog.getEditTextView().setText("");
        dialog.findViewById(R.id.yes).performClick();
        // The screen still running stands for "no crash".
        assertFalse(audio.isFinishing());
        assertEquals(before, SpUtil.getInstance().getAudioTarget());
    }

    /** The register screen's policy link opens the web page; its page's "send log" call opens the report, which mails the title and text. */
    @Test
    public void thePolicyPageOpensTheReportWhichMailsIt() throws Exception {
        AppRun run = AppRun.start();
        LoginActivity login = AccountJobsTest.openLogin(run);
        login.findViewById(com.taltalia.eye.account.R.id.bt_register).performClick();
        Activity register = AppRun.open(AppRun.nextStarted(login, RegisterActivity.class, 2_000));
        register.findViewById(com.taltalia.eye.account.R.id.account_tv_policy).performClick();
        WebCommonActivity web = AppRun.open(AppRun.nextStarted(register, WebCommonActivity.class, 2_000));
        WebView view = web.findViewById(R.id.public_webview);
        ShadowWebView shadow = shadowOf(view);
        // The policy link loads the privacy policy constant, the last URL the web view was given.
        assertEquals(AppConfig.ST_PRIVACY_POLICY_URL, shadow.getLastLoadedUrl());

        WebResourceRequest call = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("js://webview?function=sendLog"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, call));
        AppReportActivity report = AppRun.open(AppRun.nextStarted(web, AppReportActivity.class, 2_000));

        // A report needs its title.
        report.findViewById(R.id.bt_submit).performClick();
        // Without a title, submit starts nothing.
        assertEquals(null, shadowOf(report).getNextStartedActivity());

        ((EditText) report.findViewById(R.id.et_title)).setText("Screen stays black");
        ((EditText) report.findViewById(R.id.et_main)).setText("After the update.");
        ((android.widget.CheckBox) report.findViewById(R.id.cb_send_log)).setChecked(false);
        // With a title, a body and log sending unchecked, submit starts a chooser around an
        // ACTION_SENDTO mail.
        report.findViewById(R.id.bt_submit).performClick();
        Intent chooser = AppRun.nextStarted(report, 2_000);
        assertNotNull(chooser);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Screen stays black", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is checked with startsWith because only its beginning is fixed by the typed
        // body.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("After the update."));
    }

    /** The playback page's download entry (download mode, then the list) opens the download list: its two tabs, each empty while nothing is queued. */
    @Test
    public void theDownloadListShowsItsTwoTabsEmpty() throws Exception {
        AppRun run = AppRun.start();
        MainActivity main = (MainActivity) run.main;
        // The main screen swaps to the playback fragment, and the test waits up to 5_000 until
        // that fragment is resumed before touching its views.
        main.switchFragment(AppVariate.fragmentTagPlayback);
        AppRun.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagPlayback) instanceof PlaybackFragmentQv
                && main.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagPlayback).isResumed(), 5_000);
        PlaybackFragmentQv playback = (PlaybackFragmentQv) main.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagPlayback);
        // The first tap only turns on download mode, so no screen starts yet.
        playback.nvDownload.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        AppRun.waitFor(() -> false, 600); // the entry drops a second tap within half a second
        // The second tap, past the half second, opens the download list.
        playback.nvDownload.performClick();
        FileDownloadListActivity list = AppRun.open(AppRun.nextStarted(main, FileDownloadListActivity.class, 2_000));
        // The list gets 300 ms before its tabs and pages are read.
        AppRun.waitFor(() -> false, 300);
        TabLayout tabs = list.findViewById(R.id.tl_main);
        // The two tabs are the downloading list first and the downloaded list second, named from
        // the app's strings.
        assertEquals(2, tabs.getTabCount());
        assertEquals(list.getString(R.string.key_downloading), tabs.getTabAt(0).getText().toString());
        assertEquals(list.getString(R.string.key_downloaded), tabs.getTabAt(1).getText().toString());
        // Only pages that have a view are checked; each must show its ll_nothing placeholder,
        // since nothing is queued.
        for (androidx.fragment.app.Fragment page : list.getSupportFragmentManager().getFragments()) {
            if (page.getView() == null) continue;
            assertEquals(android.view.View.VISIBLE, page.getView().findViewById(R.id.ll_nothing).getVisibility());
        }
    }
}
