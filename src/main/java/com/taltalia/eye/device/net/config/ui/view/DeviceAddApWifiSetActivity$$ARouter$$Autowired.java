package com.taltalia.eye.device.net.config.ui.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.taltalia.core.export.service.DeviceAddService;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills deviceAddService from ARouter. If no service is registered, the field stays null
 * and showConfigSuccess skips configDevice.
 */
public class DeviceAddApWifiSetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    DeviceAddApWifiSetActivity substitute = (DeviceAddApWifiSetActivity) target;
    substitute.deviceAddService = (DeviceAddService) ARouter.getInstance().navigation(DeviceAddService.class);
  }
}
