/*
 * Shows the reset instructions for the device being added, chosen by the type the presenter passes
 * to showHint, and gates the next step on location. createPresenter wires a
 * DeviceAddResetPresenter to this view, and processLogic starts it with init(); the presenter then
 * calls back into the View methods. Tapping Next checks that location service is on, then asks for
 * location permission, and only then calls the presenter's next(). The settings pages and the hint
 * page report back through onActivityResult, which repeats those checks or replays the Next tap. A
 * LAN search result replaces deviceAddInfo before the IP-device add flow starts.
 */
package com.taltalia.eye.device.net.config.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.taltalia.core.export.RouterService;
import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.databinding.DncActivityDeviceAddResetBinding;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddResetContract;
import com.taltalia.eye.device.net.config.ui.model.DeviceAddResetModel;
import com.taltalia.eye.device.net.config.ui.presenter.DeviceAddResetPresenter;
import com.taltalia.eye.device.net.config.ui.view.dialog.StandaloneModeDialog;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvlib.util.QvToastUtil;
import com.taltalia.qvlib.util.QvWifiUtil;

public class DeviceAddResetActivity extends BaseDeviceAddActivity<DncActivityDeviceAddResetBinding, DeviceAddResetContract.Presenter>
        implements DeviceAddResetContract.View {
    private static final int REQUEST_CODE_CONFIG = 0;
    /**
     * DeviceAddResetHintActivity returns RESULT_OK from its confirm button, which is treated as a
     * tap on Next.
     */
    private static final int REQUEST_CODE_HINT = 1;
    /**
     * Returning from the system location settings does not prove location was enabled, so the
     * result handler checks the service again.
     */
    private static final int REQUEST_CODE_LOCATION_OPEN_SETTING = 2;

    @Override
    public DeviceAddResetContract.Presenter createPresenter() {
        // The presenter gets its own model and reports back through this activity as the View.
        return new DeviceAddResetPresenter(new DeviceAddResetModel(), this);
    }

    @Override
    protected DncActivityDeviceAddResetBinding getViewBinding() {
        return DncActivityDeviceAddResetBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // addType is set by the base class; only the value 3 gets a titled bar, and every other
        // value uses the transparent bar.
        if (addType == 3) {
            setTitlebar(getString(R.string.key_device_config_one));
        } else {
            setTransparentTitleBar();
        }
    }

    @Override
    public void jumpToInputRouterInfoPage() {
        startActivity(DeviceAddRouterInfoActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_CODE_CONFIG:
                // Any result other than a cancel ends this page. On a cancel, the "type_add" extra
                // becomes the config default, falling back to 0 when absent.
                if (resultCode != RESULT_CANCELED) {
                    finish();
                    return;
                }
                if (data == null) {
                    LogUtil.e("data is null!");
                    return;
                }
                deviceAddInfo.getDeviceConfigInfo().setConfigDefault(data.getIntExtra("type_add", 0));
                break;
            case REQUEST_CODE_HINT:
                // performClick runs the Next listener, so the location service and permission
                // checks apply again.
                if(resultCode == RESULT_OK && binding.btNext != null){
                    binding.btNext.performClick();
                }
                break;
            case REQUEST_CODE_LOCATION_OPEN_SETTING:
                // If location is still off, nothing happens and the user stays on this page.
                if(QvWifiUtil.CheckLocationService()){
                    QvPermissionUtils.location(mContext, () -> getP().next());
                }
                break;
            // 来自google定位授权弹窗的结果
            case 10:
                LogUtil.i("location failed:" + resultCode);
                // Only RESULT_OK moves on. RESULT_CANCELED and any other code are just logged.
                switch (resultCode){
                    case RESULT_OK:
                        LogUtil.i("location request success");
                        QvPermissionUtils.location(mContext, () -> getP().next());
                        break;
                    case RESULT_CANCELED:
                        LogUtil.i("location request cancel");
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // The presenter is started only after the base class has finished its own processLogic.
        getP().init();
    }

    @Override
    public void setListener() {
        setRightBackBtn();
        binding.btNext.setOnClickListener(v -> {
            // With location off, the click opens a prompt and returns, so next() is not reached.
            // The flow resumes in onActivityResult under request code 10 or
            // REQUEST_CODE_LOCATION_OPEN_SETTING.
            if(!QvWifiUtil.CheckLocationService()){
                LogUtil.i("location failed");
                //如果包含GOOGLE相关服务
                if(QvWifiUtil.isGooglePlayServiceAvailable(this)){
                    //打开google的定位授权弹窗
                    QvWifiUtil.DisplayLocationSettingsRequest(this);
                }else {
                    //提示打开定位服务
                    MyDialog2.Builder.ShowCommonDialog(DeviceAddResetActivity.this, R.string.key_device_add_open_location, () -> startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_LOCATION_OPEN_SETTING));
                }
                return;
            }
            // next() is handed to the permission helper as a callback instead of being called
            // directly.
            QvPermissionUtils.location(mContext, () -> getP().next());
        });
        binding.tvNotReset.setOnClickListener(v -> startActivityForResult(DeviceAddResetHintActivity.class, REQUEST_CODE_HINT));
    }

    @Override
    public void showChooseConfigWay() {
        QvToastUtil.showS("Currently,Ap configuration is not supported");
    }

    // 按设备类型显示重置提示
    @Override
    public void showHint(int iotType) {
        // Type -100 shows only the scrollable hint and hides the "not reset" link. It returns
        // before the image and text views are made visible.
        if (iotType == -100) {
            binding.svHint.setVisibility(View.VISIBLE);
            binding.tvNotReset.setVisibility(View.INVISIBLE);
            return;
        }

        binding.tvHintTxt.setVisibility(View.VISIBLE);
        binding.ivHintImg.setVisibility(View.VISIBLE);
        // Type 2 plays its animation once, while 12 and 13 loop theirs. The default case has no
        // break, so it falls into the shared 0 and 1 handling below.
        switch (iotType) {
            case 2:
                binding.ivHintImg.setAnimation(R.raw.lottie_ids_reset);
                binding.ivHintImg.setRepeatCount(0);
                binding.ivHintImg.playAnimation();
                binding.tvNotReset.setVisibility(View.INVISIBLE);
                String hintText = getString(R.string.key_device_add_hint_vdp);
                // Both words must appear in the translated string. An index of -1 would make
                // setSpan fail.
                int onlineIndex = hintText.indexOf("online");
                int offlineIndex = hintText.indexOf("offline");
                ImageSpan onlineImageSpan = new ImageSpan(this, R.drawable.device_add_hint_online);
                ImageSpan offlineImageSpan = new ImageSpan(this, R.drawable.device_add_hint_offline);
                SpannableString spannableString = new SpannableString(hintText);
                // Span lengths 6 and 7 match "online" and "offline", so each word is replaced by
                // its icon. For example, "online" found at index 10 is covered over 10..16.
                spannableString.setSpan(onlineImageSpan, onlineIndex, onlineIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(offlineImageSpan, offlineIndex, offlineIndex + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvHintTxt.setText(spannableString);
                break;
            case 12:
                binding.ivHintImg.setAnimation(R.raw.lottie_box_reset);
                binding.ivHintImg.setRepeatCount(LottieDrawable.INFINITE);
                binding.ivHintImg.playAnimation();
                binding.tvHintTxt.setText(R.string.key_add_device_box_boot_prompt);
                binding.tvNotReset.setVisibility(View.INVISIBLE);
                break;
            // Type 13 leaves the hint text and the "not reset" link as the layout defines them.
            case 13:
                binding.ivHintImg.setAnimation(R.raw.lottie_ods_reset);
                binding.ivHintImg.setRepeatCount(LottieDrawable.INFINITE);
                binding.ivHintImg.playAnimation();
                break;
            default:
                binding.tvHintTxt.setText(R.string.key_device_reset_hint_monitor);
                binding.tvNotReset.setVisibility(View.INVISIBLE);
                // 继续执行下面的通用处理
            case 0:
            case 1:
                // With addType 3, a static camera image and the config text replace any animation,
                // and the hint text is cleared. Otherwise the link is set INVISIBLE and then
                // VISIBLE, so it ends up visible next to the looping animation.
                if (addType == 3) {
                    binding.tvHint.setVisibility(View.VISIBLE);
                    binding.tvHint.setText(R.string.key_device_config_one_text);
                    binding.ivHintImg.setImageResource(R.drawable.icon_add_cam1);
                    binding.btNext.setText(R.string.K8720_Next);
                    binding.tvHintTxt.setText("");
                    binding.tvNotReset.setVisibility(View.INVISIBLE);
                } else {
                    binding.tvHintTxt.setText(R.string.key_device_reset_hint_monitor);
                    binding.tvNotReset.setVisibility(View.INVISIBLE);
                    binding.ivHintImg.setAnimation(R.raw.lottie_iot_reset);
                    binding.ivHintImg.setRepeatCount(LottieDrawable.INFINITE);
                    binding.ivHintImg.playAnimation();
                    binding.tvNotReset.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void showSearchStandaloneDeviceSucceedView(DeviceLanSearchInfo lanInfo) {
        RouterService.DeviceAdd(service -> {
            // deviceAddInfo is replaced inside the callback before createIntent runs, so the
            // intent is built from the found LAN device.
            deviceAddInfo = new DeviceAddInfo(5,lanInfo, true);
            Intent intent = createIntent();
            service.addIpDevice(mContext, intent);
        });
    }

    @Override
    public void showStandaloneModeDialog() {
        // The dialog's own Next button starts the presenter's hotspot device search.
        new StandaloneModeDialog(getContext()).setCustomNextOnClickListener(v -> getP().searchHotspotDevice()).show();
    }


}
