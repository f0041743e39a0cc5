package com.taltalia.eye.device.add.ui.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.taltalia.core.export.service.DeviceAddService;
import com.taltalia.core.export.service.DeviceNetConfigService;

import router.ServiceLocator;

public class DeviceAddStatusQueryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ServiceLocator.getInstance().getService(SerializationService.class);
    DeviceAddStatusQueryActivity substitute = (DeviceAddStatusQueryActivity)target;
    substitute.deviceAddService = (DeviceAddService) ServiceLocator.getInstance().getService(DeviceAddService.class);
    substitute.deviceNetConfigService = (DeviceNetConfigService) ServiceLocator.getInstance().getService(DeviceNetConfigService.class);
  }
}
