package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.taltalia.eye.device.config.iot.service.DeviceConfigIotServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$m_device_config_iot implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Keyed by the service interface's full name, so the device list finds the service by type.
    providers.put("com.taltalia.core.export.service.DeviceConfigIotService", RouteMeta.build(RouteType.PROVIDER, DeviceConfigIotServiceImpl.class, "/deviceConfigIot/deviceConfigIotService", "deviceConfigIot", null, -1, Integer.MIN_VALUE));
  }
}
