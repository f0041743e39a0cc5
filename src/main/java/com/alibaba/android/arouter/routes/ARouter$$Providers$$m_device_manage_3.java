/*
 * Maps the fully qualified name of a service interface to the provider class that implements it,
 * so the router can find the service by type rather than by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.taltalia.eye.device.manage.service.DeviceManageServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$m_device_manage_3 implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path and group keep camel case here ("/deviceManage/deviceManage" and "deviceManage").
    // The deviceManage route group stores the same provider lower-cased.
    providers.put("com.taltalia.core.export.service.DeviceManageService", RouteMeta.build(RouteType.PROVIDER, DeviceManageServiceImpl.class, "/deviceManage/deviceManage", "deviceManage", null, -1, Integer.MIN_VALUE));
  }
}
