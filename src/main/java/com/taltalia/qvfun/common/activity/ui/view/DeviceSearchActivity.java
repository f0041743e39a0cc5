/*
 * Lists devices found on the local network with pull-to-refresh and drives a presenter through
 * searching, password entry and checking a chosen device. The search mode read from the launch
 * intent goes to both the adapter and the presenter, and it decides what a tap does. The presenter
 * reports back through setRefreshing, showView, showAuthCodeDialog and showLanCheckSuccess.
 * showLanCheckSuccess picks the next screen from the device's attachment info.
 */
package com.taltalia.qvfun.common.activity.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvfun.common.activity.R;
import com.taltalia.qvfun.common.activity.databinding.MaActivityDeviceSearchBinding;
import com.taltalia.qvfun.common.activity.ui.adapter.SearchDevicesAdapter;
import com.taltalia.qvfun.common.activity.ui.contract.DeviceSearchContract;
import com.taltalia.qvfun.common.activity.ui.presenter.DeviceSearchPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path= "/commonActivity/DeviceSearchActivity")
public class DeviceSearchActivity extends TitlebarBaseActivity<MaActivityDeviceSearchBinding, DeviceSearchPresenter>
        implements DeviceSearchContract.View{

    /**
     * The adapter holds this same list object, so showView replaces its contents in place rather
     * than assigning a new list.
     */
    private List<DeviceLanSearchInfo> mList = new ArrayList<>();
    private SearchDevicesAdapter adapter;
    private MyDialog2 myDialogEnterNewPassword;
    private int type ;// search mode, 0 = add mode

    @Override
    public DeviceSearchPresenter createPresenter() {
        return new DeviceSearchPresenter(this);
    }

    @Override
    protected MaActivityDeviceSearchBinding getViewBinding() {
        return MaActivityDeviceSearchBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_add_device_lan_search));
        setRightBackBtn();
        // type has to be read before the adapter is built, because the adapter takes it in its
        // constructor. processLogic later passes the same value to the presenter.
        type = getIntent().getIntExtra("intent_search_mode", 0);
        adapter = new SearchDevicesAdapter(mContext, mList, type);
        binding.rvList.setAdapter(adapter);
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // The mode is set before the first getDevices so the first search already uses it.
        getP().setType(type);
        getP().getDevices();
    }

    @Override
    public void setListener() {
        binding.srl.setOnRefreshListener(() -> getP().getDevices());
        adapter.setItemClickListener(searchDevicesInfo -> {
            Device device = searchDevicesInfo.getDevice();
            if (type == 0) {
                // In mode 0, tapping an entry already marked as added does nothing. Any other mode
                // sends the device to the presenter for checking.
                if (searchDevicesInfo.isAdded()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("intent_device_uid", device.getCid());
                DeviceConfigInfo deviceConfigInfo = searchDevicesInfo.getDeviceConfigInfo();
                if (deviceConfigInfo != null) {
                    intent.putExtra("device_config_info", deviceConfigInfo);
                }
                intent.putExtra("intent_device_cloud_type", searchDevicesInfo.getDevice().getCloudType());
            } else {
                getP().checkDevice(device);
            }

        });

        // Retry restores the list container that showView hides on an empty result, then searches
        // again.
        binding.btRetry.setOnClickListener(v -> {
            binding.clNoDevice.setVisibility(View.GONE);
            binding.srl.setVisibility(View.VISIBLE);
            getP().getDevices();
        });
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        binding.srl.setRefreshing(refreshing);
    }

    @Override
    public void showAuthCodeDialog(Device device) {
        // Returns early while a password dialog is still visible, so repeated prompts do not stack
        // dialogs.
        if (myDialogEnterNewPassword != null && myDialogEnterNewPassword.isShowing()) {
            return;
        }
        myDialogEnterNewPassword = new MyDialog2(mContext);
        myDialogEnterNewPassword.setTitle(getString(R.string.key_enter_password));
        myDialogEnterNewPassword.setShowOrHideEdit(true);
        myDialogEnterNewPassword.setEtInputLimit(AppConst.PASSWORD_MAX_LENGTH, "[<>]");
        myDialogEnterNewPassword.setEditHintText(getString(R.string.key_password_length_hint));
        myDialogEnterNewPassword.setPositiveClickListener(getString(R.string.key_confirm), () -> {
            String pwd = myDialogEnterNewPassword.getEditText();

            // The dialog stays open when the text is null or shorter than PASSWORD_MIN_LENGTH.
            // Only an accepted password is stored on the device before the presenter fetches its
            // info.
            if (pwd != null) {
                if (pwd.length() >= AppConst.PASSWORD_MIN_LENGTH) {
                    device.setAuthCode(pwd);
                    myDialogEnterNewPassword.dismiss();
                    getP().getDevicesInfo(device);

                }
            }

        });
        myDialogEnterNewPassword.show();
    }

    @Override
    public void showLanCheckSuccess(Device device) {

        // Before any navigation, the device gets add type 3 and is stored in AppVariate.lanDevice,
        // and the intent carries connect mode 1.
        device.setAddType(3);
        AppVariate.lanDevice = device;
        Intent intent = new Intent();
        intent.putExtra("intent_device_connect_mode", 1);
        if(device.getUseDeviceAttachmentInfo()!=null){
            boolean haveChannel = device.getUseDeviceAttachmentInfo().isHaveChannel();
            boolean haveLimitSmartSwitch = device.isSupportSmartSwitch();
            // Channel plus smart switch opens the LAN connect screen, and smart switch without a
            // channel opens the room screen. Every other combination, including missing attachment
            // info, opens preview.
            if(haveChannel && haveLimitSmartSwitch ){
                RouterServiceVdp.INSTANCE.mMe(service -> {
                    service.startDeviceLanConnectActivity(mContext, intent);
                });
            }else if(!haveChannel && haveLimitSmartSwitch){
                RouterServiceVdp.INSTANCE.mDeviceSetting(service -> {
                    service.startDeviceRoomActivity(mContext, intent);
                });
            }else if(haveChannel && !haveLimitSmartSwitch){
                startPreview(intent);
            }else{
                startPreview(intent);
            }
        }else {
            startPreview(intent);
        }
    }

    private void startPreview(Intent intent) {
        RouterServiceVdp.INSTANCE.mPreview(service -> {
            service.startPreviewActivity(mContext, intent);
        });
    }

    @Override
    public void showView(List<DeviceLanSearchInfo> list) {
        // An empty result hides the list and shows the no-device panel, and a non-empty result
        // does the reverse.
        binding.srl.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        binding.clNoDevice.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        mList.clear();
        mList.addAll(list);
        adapter.notifyDataSetChanged();
    }

}
