package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.taltalia.eye.device.net.config.service.DeviceNetConfigServiceImpl;

import java.util.Map;

/**
 * The network set-up service keyed by its interface's full name, so it can be found by type.
 */
public class ARouter$$Providers$$m_device_net_config implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.taltalia.core.export.service.DeviceNetConfigService", RouteMeta.build(RouteType.PROVIDER, DeviceNetConfigServiceImpl.class, "/deviceNetConfig/service", "deviceNetConfig", null, -1, Integer.MIN_VALUE));
  }
}
