package com.taltalia.eye.device.net.config.ui.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.taltalia.core.export.service.DeviceAddService;

import router.ServiceLocator;

public class DeviceAddVoiceWifiSetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService)ServiceLocator.getInstance().getService(SerializationService.class);
    DeviceAddVoiceWifiSetActivity substitute = (DeviceAddVoiceWifiSetActivity)target;
    substitute.deviceAddService = (DeviceAddService)ServiceLocator.getInstance().getService(DeviceAddService.class);
  }
}
