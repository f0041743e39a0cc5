/*
 * Opens the in-app web screen on the privacy policy address from AppConfig.
 */
package com.taltalia.eye.publico.helper;

import android.app.Activity;
import android.content.Intent;

import com.taltalia.core.R;
import com.taltalia.core.ui.activity.WebCommonActivity;
import com.taltalia.eye.publico.common.AppConfig;

public class WebHelper {
    /** 隐私政策 */
    public static void showPrivacyPolicy(Activity activity) {
        Intent intent = new Intent(activity, WebCommonActivity.class);
        intent.putExtra("intent_target_url", AppConfig.ST_PRIVACY_POLICY_URL);
        // The title goes in as an int resource id, not as resolved text.
        intent.putExtra("intent_title", R.string.taltalia_key_Privacy_Policy);
        activity.startActivity(intent);
    }
}
