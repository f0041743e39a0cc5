/*
 * Screen for a device's third-party push settings, backed by DevicePushPresenter. Each onResume
 * checks the network and asks for the push info. refreshPushData stores the answer in pushInfo,
 * and all three row handlers read it. The switch sends a toggled copy through updatePushMessage.
 * The event-type and schedule rows pass pushInfo as JSON to their editor screens. Until a query
 * succeeds pushInfo is null, so a tap on any row is ignored.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceThirdAppPushBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DevicePushContract;
import com.taltalia.eye.device.config.iot.ui.model.DevicePushModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DevicePushPresenter;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.DeviceAlarmGuardPlanVActivity;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.qvlib.util.QvGsonUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;

import java.util.ArrayList;

/**
 * Third-party push settings of one device: the push switch, the event types pushed (edited in
 * DeviceEventTypeActivity) and the push schedule (edited in the guard plan screen in third-push
 * mode). The push info is read again each time the screen comes back to the front.
 */
public class DeviceThirdAppPushActivity extends BaseDeviceActivity<DciActivityDeviceThirdAppPushBinding,
        DevicePushContract.Presenter> implements DevicePushContract.View {
    /**
     * Device id from the intent; it may be null, and the presenter then uses the bound device's
     * cid.
     */
    private String uId;
    /**
     * Last push info shown; the row handlers do nothing while it is null.
     */
    private QvAlarmQueryThirdPushInfo pushInfo;

    @Override
    public DevicePushContract.Presenter createPresenter() {
        return new DevicePushPresenter(new DevicePushModel(), this);
    }

    @Override
    protected DciActivityDeviceThirdAppPushBinding getViewBinding() {
        return DciActivityDeviceThirdAppPushBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.taltalia_key_push_enable));
        uId = getIntent().getStringExtra("intent_device_uid");
        binding.ovPushEventType.setName(R.string.key_device_event_type);
        binding.ovPushSchedule.setName(R.string.key_alarm_time_schedule);
    }

    @Override
    protected void onResume() {
        super.onResume();
        query();
    }

    private void query() {
        // When offline no query is made, and the settings panel is swapped for the retry panel.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            hideView();
            showMessage(R.string.key_network_unavailable);
            return;
        }
        getP().queryPushMessage(uId);
    }

    @Override
    public void setListener() {
        super.setListener();
        // The retry panel consumes every touch, so taps don't reach the views beneath it.
        binding.clNetworkUnavailable.getRoot().setOnTouchListener((v, event) -> true);
        // Retry runs the same network check before querying again.
        binding.clNetworkUnavailable.btRetry1.setOnClickListener(view -> query());

        binding.ovPushSwitch.setOnClickListener(view -> {
            if (pushInfo == null) return;
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
                return;
            }
            // A copy is sent, so a failed change leaves the shown state as it was.
            QvAlarmQueryThirdPushInfo info = copy(pushInfo);
            // A pushenable of 1 becomes 0; any other value becomes 1.
            info.setPushenable(info.getPushenable() == 1 ? 0 : 1);
            // Position -1 is passed through to notifyAdapter; the view is redrawn from info only
            // if the device accepts it.
            getP().updatePushMessage(uId, info, -1);
        });

        binding.ovPushEventType.setOnClickListener(view -> {
            if (pushInfo == null) return;
            // The whole info is serialized before the intent is built, and the editor receives it
            // along with the two lists.
            String infoStr = QvGsonUtil.getInstance().toJson(pushInfo);
            startActivity(DeviceEventTypeActivity.class, intent -> {
                intent.putExtra("intent_device_uid", uId);
                // A null list from the info is sent as an empty one.
                intent.putIntegerArrayListExtra("intent_device_support_event_type", orEmpty(pushInfo.getSupporteventtype()));
                intent.putIntegerArrayListExtra("intent_device_event_type", orEmpty(pushInfo.getEventtype()));
                intent.putExtra("intent_device_event_push_info", infoStr);
            });
        });

        binding.ovPushSchedule.setOnClickListener(view -> {
            if (pushInfo == null) return;
            String infoStr = QvGsonUtil.getInstance().toJson(pushInfo);
            startActivity(DeviceAlarmGuardPlanVActivity.class, intent -> {
                intent.putExtra("intent_device_uid", uId);
                // The same extra keys are the ones the date setting screen reads to switch to the
                // push info JSON as its plan source.
                intent.putExtra("param_third_push_module", true);
                intent.putExtra("intent_device_event_push_info", infoStr);
            });
        });
    }

    /**
     * Intent extras get an empty list instead of null.
     */
    private static ArrayList<Integer> orEmpty(ArrayList<Integer> list) {
        return list != null ? list : new ArrayList<>();
    }

    /**
     * Deep copy by a JSON round trip through the shared Gson, so edits to the result leave
     * pushInfo untouched.
     */
    private static QvAlarmQueryThirdPushInfo copy(QvAlarmQueryThirdPushInfo info) {
        Gson gson = QvGsonUtil.getInstance();
        return gson.fromJson(gson.toJson(info), QvAlarmQueryThirdPushInfo.class);
    }

    @Override
    public void refreshPushData(QvAlarmQueryThirdPushInfo thirdPushInfo) {
        // A null result leaves the previous info and views unchanged.
        if (thirdPushInfo == null) return;
        pushInfo = thirdPushInfo;
        // Only the value 1 counts as enabled.
        boolean enabled = thirdPushInfo.getPushenable() == 1;
        binding.ovPushSwitch.setSwitchStatus(enabled);
        // Event types and schedule only matter while pushing is on.
        int visibility = enabled ? View.VISIBLE : View.GONE;
        binding.ovPushEventType.setVisibility(visibility);
        binding.ovPushSchedule.setVisibility(visibility);
    }

    @Override
    public void notifyAdapter(int position) {
        // Only the push switch (-1) changes here; refreshPushData redraws it from the sent info.
    }

    @Override
    public void showView() {
        binding.svWindow.setVisibility(View.VISIBLE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void hideView() {
        // The presenter also calls this when a query fails, so the retry panel shows for server
        // errors too.
        binding.svWindow.setVisibility(View.GONE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
    }
}
