/*
 * Base for the device-adding screens. It reads the shared add info and add type from the launching
 * intent and exposes them through the view interface. It also writes them back into each intent
 * built by createIntent, so every step of the flow passes the same state to the next. Subclasses
 * use the type checks, reconfigure and the cancel dialog.
 */
package com.taltalia.eye.device.add.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.taltalia.core.R;
import com.taltalia.core.export.RouterService;
import com.taltalia.core.export.service.DeviceNetConfigService;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;

public abstract class BaseDeviceAddActivity<T extends ViewBinding, P extends IDeviceAddPresenter>
    extends TitlebarBaseActivity<T, P> implements IDeviceAddView {
    protected int addType;
    protected DeviceAddInfo deviceAddInfo;

    @Override
    protected Intent createIntent(Class clazz) {
        Intent newIntent = new Intent(this, clazz);
        newIntent.putExtra("device_add_info", deviceAddInfo);
        newIntent.putExtra("intent_device_add_type", addType);
        // The uid extra is added only when add info is present, so a screen started without info
        // gets no uid.
        if(deviceAddInfo != null) newIntent.putExtra("intent_device_uid", deviceAddInfo.getUid());
        return newIntent;
    }

    @Override
    public int getAddType() {
        return addType;
    }

    @Override
    public DeviceAddInfo getDeviceAddInfo() {
        return deviceAddInfo;
    }

    // 是否通过IP/域名的方式添加
    protected boolean isIpAddType() {
        return addType == 6 || addType == 4;
    }

    // 是否替换设备wifi
    protected boolean isOnlyConfigWifi() {
        return addType == 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are read before super.onCreate, so they are set before the superclass's
        // creation work runs. A missing type extra gives 0, which matches none of the type checks
        // below.
        deviceAddInfo = getIntent().getParcelableExtra("device_add_info");
        addType = getIntent().getIntExtra("intent_device_add_type", 0);
        super.onCreate(savedInstanceState);
    }

    protected void reconfigure() {
        // Hands a newly built intent to the net-config service, then closes this screen straight
        // away.
        RouterService.DeviceNetConfig((DeviceNetConfigService deviceNetConfigService) -> deviceNetConfigService.reconfigure(mContext, createIntent()));
        finish();
    }

    protected void showCancelAddDialog() {
        MyDialog2 mMyDialog = new MyDialog2(mContext);
        mMyDialog.setMessage(getString(R.string.key_device_add_cancel));
        // Confirming dismisses the dialog before backToMain; cancel only dismisses.
        mMyDialog.setPositiveClickListener(getString(R.string.key_confirm), () -> {
            mMyDialog.dismiss();
            backToMain();
        });
        mMyDialog.setNegativeClickListener(getString(R.string.key_cancel), mMyDialog::dismiss);
        mMyDialog.show();
    }

    /**
     * Hook that receives an Intent and returns the Intent to use instead.
     */
    public interface Interceptor {
        Intent onInterceptor(Intent intent);
    }
}
