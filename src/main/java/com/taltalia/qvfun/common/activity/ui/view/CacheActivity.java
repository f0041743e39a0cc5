/*
 * Acts as a pass-through launch screen that reads the extras it was started with and finishes
 * itself in every case. When the SDK reports its init state and a non-empty clientNoticeId is
 * present, the id goes to the main service to open the notice screen. Otherwise the push-related
 * extras are copied onto an intent for StartActivity, which is then started.
 */
package com.taltalia.qvfun.common.activity.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.taltalia.core.export.RouterService;
import com.taltalia.core.export.service.MainService;
import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.eye.sdk.SdkManager;

public class CacheActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        Intent intent = new Intent(this, StartActivity.class);
        if (bundle != null) {
            final String noticeId = bundle.getString("clientNoticeId");
            // Both conditions must hold for the direct route. With an id but no SDK init, the else
            // branch carries the id to StartActivity, and only when AppVariate.isFirstStart is
            // set.
            if (SdkManager.getInstance().isInitState() && !TextUtils.isEmpty(noticeId)) {

                RouterService.Main(new RouterService.Callback<MainService>() {
                    @Override
                    public void onCall(@NonNull MainService service) {
                        service.startAppNoticeActivity(CacheActivity.this, intent -> {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("intent_app_notice_detail_id", noticeId);
                            return null;
                        });

                    }
                });
                // Returning right after the router request means none of the extras below are
                // copied and StartActivity is not launched on this path.
                finish();
                return;
            } else {
                if (AppVariate.isFirstStart && !TextUtils.isEmpty(noticeId)) {
                    intent.putExtra("clientNoticeId", noticeId);
                }
            }
        }

        AlarmMessageInfo alarmMessageInfo = getIntent().getParcelableExtra("alarm_message_info");

        // Each extra falls back to its own default when absent, for example true for
        // intent_in_lock and -1 for push_request_type, so StartActivity always receives every key.
        intent.putExtra("intent_in_lock", getIntent().getBooleanExtra("intent_in_lock", true));
        intent.putExtra("intent_in_background", getIntent().getBooleanExtra("intent_in_background", false));
        intent.putExtra("is_click_accept", getIntent().getBooleanExtra("is_click_accept", false));
        intent.putExtra("channel_name", getIntent().getBooleanExtra("channel_name", false));
        intent.putExtra("push_request_type", getIntent().getIntExtra("push_request_type", -1));
        intent.putExtra("push_alarm_time", getIntent().getStringExtra("push_alarm_time"));

        // Channel number and uid are copied only when a payload exists, but the payload itself is
        // put even when null.
        if (alarmMessageInfo != null) {
            intent.putExtra("intent_device_channel_num", alarmMessageInfo.devChNo);
            intent.putExtra("intent_device_uid", alarmMessageInfo.devUid);
        }

        intent.putExtra("alarm_message_info", alarmMessageInfo);
        startActivity(intent);
        finish();
    }
}
