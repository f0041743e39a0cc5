package com.taltalia.setting.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.ui.sms.alarm.DeviceSmsMainAlarmActivity;
import com.taltalia.eye.setting.ui.sms.buy.WebComboActivity;
import com.taltalia.setting.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The SMS package shop, for an account without a package: the SMS screen's introduction opens the
 * cloud's shop page; leaving it unpaid gives no package, so the screen still offers the purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsShopTest {

    @Test
    public void theIntroductionOpensTheShopPageAndNoPackageComesUnpaid() throws Exception {
        AppRun run = AppRun.start();
        SignedIn.as(run, "sms.shop@example.com");
        DeviceSmsMainAlarmActivity main = AppRun.open(SmsAlarmTest.asSettingsOpens(run, DeviceSmsMainAlarmActivity.class));
        View intro = main.findViewById(R.id.cv_view_layout);
        // The package query found none: the introduction in place of the reminder settings.
        assertTrue(AppRun.waitFor(() -> main.findViewById(R.id.xrefreshview).getVisibility() == View.GONE, 10_000));
        assertEquals(View.VISIBLE, intro.getVisibility());

        intro.findViewById(R.id.bt_open).performClick();
        Intent shopIntent = AppRun.nextStarted(main, WebComboActivity.class, 10_000);
        assertNotNull("no shop page: " + ShadowToast.getTextOfLatestToast(), shopIntent);
        String url = shopIntent.getStringExtra("intent_target_url");
        assertTrue(url, url.startsWith(run.server.url() + "sms/shop"));
        WebComboActivity shop = AppRun.open(shopIntent);
        WebView page = shop.findViewById(R.id.public_webview);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertEquals(main.getString(R.string.key_alarm_sms_notification), ((com.wuhenzhizao.titlebar.widget.CommonTitleBar) shop.findViewById(R.id.publico_titlebar)).getCenterTextView().getText().toString());

        // Back without paying: the cloud gives no package, so the SMS screen opened again still
        // shows the introduction and not the package's reminder settings.
        shop.onBackPressed();
        assertTrue(shop.isFinishing());
        DeviceSmsMainAlarmActivity again = AppRun.open(SmsAlarmTest.asSettingsOpens(run, DeviceSmsMainAlarmActivity.class));
        View introAgain = again.findViewById(R.id.cv_view_layout);
        assertTrue(AppRun.waitFor(() -> again.findViewById(R.id.xrefreshview).getVisibility() == View.GONE, 10_000));
        assertEquals(View.VISIBLE, introAgain.getVisibility());
    }
}
