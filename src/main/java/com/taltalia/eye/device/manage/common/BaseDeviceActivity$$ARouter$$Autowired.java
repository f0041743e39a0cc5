/*
 * Copies the device uid, channel number and connect mode from a BaseDeviceActivity's launching
 * Intent into its underscore fields. When an extra is absent, the field keeps its current value.
 */
package com.taltalia.eye.device.manage.common;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class BaseDeviceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    BaseDeviceActivity substitute = (BaseDeviceActivity)target;
    // The uid is read from the extras Bundle, so it is fetched only when that Bundle exists;
    // otherwise _uid keeps whatever it already held.
    substitute._uid = substitute.getIntent().getExtras() == null ? substitute._uid : substitute.getIntent().getExtras().getString("intent_device_uid", substitute._uid);
    substitute._channelNum = substitute.getIntent().getIntExtra("intent_device_channel_num", substitute._channelNum);
    substitute._deviceConnectMode = substitute.getIntent().getIntExtra("intent_device_connect_mode", substitute._deviceConnectMode);
  }
}
