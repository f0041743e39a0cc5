/*
 * Fills in a DeviceAddStatusQueryActivity's dependencies. inject looks up the serialization
 * service and the two device services through the ARouter singleton. It then writes the two device
 * services into the activity's package-visible fields.
 */
package com.taltalia.eye.device.add.ui.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.taltalia.core.export.service.DeviceAddService;
import com.taltalia.core.export.service.DeviceNetConfigService;

import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceAddStatusQueryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    DeviceAddStatusQueryActivity substitute = (DeviceAddStatusQueryActivity)target;
    // The result of navigation is stored as it is. The activity checks both fields for null before
    // it uses them.
    substitute.deviceAddService = (DeviceAddService) ARouter.getInstance().navigation(DeviceAddService.class);
    substitute.deviceNetConfigService = (DeviceNetConfigService) ARouter.getInstance().navigation(DeviceNetConfigService.class);
  }
}
