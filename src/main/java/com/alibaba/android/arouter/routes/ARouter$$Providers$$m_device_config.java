package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.taltalia.eye.device.config.service.DeviceConfigServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$m_device_config implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Keyed by the service interface's full name, so the device list finds the service by type.
    providers.put("com.taltalia.core.export.service.DeviceConfigService", RouteMeta.build(RouteType.PROVIDER, DeviceConfigServiceImpl.class, "/deviceConfig/deviceConfigService", "deviceConfig", null, -1, Integer.MIN_VALUE));
  }
}
