/*
 * Fills the activity's @Autowired deviceNetConfigService field by asking the ARouter singleton for
 * a DeviceNetConfigService implementation. inject must receive a DeviceAdvanceConfigActivity, or
 * the cast throws ClassCastException.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.taltalia.core.export.service.DeviceNetConfigService;

import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceAdvanceConfigActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService)ARouter.getInstance().navigation(SerializationService.class);
    DeviceAdvanceConfigActivity substitute = (DeviceAdvanceConfigActivity)target;
    // showWifiConfig null-checks this field before using it, so a missing provider only skips
    // Wi-Fi configuration.
    substitute.deviceNetConfigService = (DeviceNetConfigService)ARouter.getInstance().navigation(DeviceNetConfigService.class);
  }
}
