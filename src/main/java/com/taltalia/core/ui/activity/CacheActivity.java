/*
 * Serves as a launcher-themed trampoline for notification taps: it reads the incoming extras, then
 * either opens an app notice through MainService or forwards push data to StartActivity, and
 * finishes in every branch. No content view is set; the activity exists only to run handlePush.
 */
package com.taltalia.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.taltalia.core.R;
import com.taltalia.core.export.RouterService;
import com.taltalia.core.export.service.MainService;
import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.eye.sdk.SdkManager;

public class CacheActivity extends AppCompatActivity {
    private MyDialog2 dialogPwd;

    private void handlePush() {
        Bundle extras = this.getIntent().getExtras();
        Intent intent = new Intent(CacheActivity.this, StartActivity.class);
        // Finishes without starting anything.
        if (AppVariate.isIpsTalk) {
           finish();
           return;
        }
        if (extras != null){
            String clientNoticeId = extras.getString("clientNoticeId");
            // Opens the notice directly only when the SDK is initialized and an id is present; if
            // no MainService is registered, nothing opens but the activity still finishes.
            if (SdkManager.getInstance().isInitState() && !TextUtils.isEmpty(clientNoticeId) ) {
                RouterService.Main(new RouterService.Callback<MainService>() {
                    @Override
                    public void onCall(@NonNull MainService service) {
                        // This lambda's intent is the one the service supplies, not the
                        // StartActivity intent above, which goes unused on this path.
                        service.startAppNoticeActivity(CacheActivity.this, intent -> {
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("intent_app_notice_detail_id", clientNoticeId);
                                    return null;
                                }
                        );
                    }
                });
                finish();
                return;
            }
            // On a first start the notice id is forwarded to StartActivity instead of being opened
            // here.
            if(AppVariate.isFirstStart && !TextUtils.isEmpty(clientNoticeId)){
                intent.putExtra("clientNoticeId",clientNoticeId );
            }
        }

        Bundle bundle = new Bundle();
        AlarmMessageInfo alarmMessageInfo = getIntent().getParcelableExtra("alarm_message_info");
        bundle.putString("push_channel_id", getIntent().getStringExtra("push_channel_id"));
        // The request type travels as a top-level extra, defaulting to -1, while the other push
        // fields go inside push_bundle; a missing channel number becomes 1.
        intent.putExtra("push_request_type", getIntent().getIntExtra("push_request_type", -1));
        bundle.putString("push_c_id", getIntent().getStringExtra("push_c_id"));
        bundle.putString("push_alarm_time", getIntent().getStringExtra("push_alarm_time"));
        bundle.putInt("push_channel_no", getIntent().getIntExtra("push_channel_no", 1));
        intent.putExtra("push_bundle", bundle);
        intent.putExtra("alarm_message_info", alarmMessageInfo);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the launcher theme is in place when the window is
        // created.
        setTheme(R.style.AppTheme_Launcher);
        super.onCreate(savedInstanceState);
        handlePush();
    }
}
