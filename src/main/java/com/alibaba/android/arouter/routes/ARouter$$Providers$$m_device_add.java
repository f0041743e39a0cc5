package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.taltalia.eye.device.add.service.DeviceAddServiceImpl;

import java.util.Map;

/**
 * The add-device service keyed by its interface's full name, so it can be found by type.
 */
public class ARouter$$Providers$$m_device_add implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.taltalia.core.export.service.DeviceAddService", RouteMeta.build(RouteType.PROVIDER, DeviceAddServiceImpl.class, "/deviceAdd/deviceAdd", "deviceAdd", null, -1, Integer.MIN_VALUE));
  }
}
