/*
 * Registers the device setting service implementation under the fully qualified name of its
 * interface.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.taltalia.qvfun.device_setting.service.DeviceSettingServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$vdp_setting implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // A later put under this same interface name into the shared map would replace this entry. The
    // entry records the path "/deviceSetting/Function" in group "deviceSetting".
    providers.put("com.taltalia.core.export.service.DeviceSettingService", RouteMeta.build(RouteType.PROVIDER, DeviceSettingServiceImpl.class, "/deviceSetting/Function", "deviceSetting", null, -1, Integer.MIN_VALUE));
  }
}
