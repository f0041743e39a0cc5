/*
 * Adds to the given map the single route of group deviceSetting, a provider path that resolves to
 * DeviceSettingServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.qvfun.device_setting.service.DeviceSettingServiceImpl;

import java.util.Map;

/**
 * The capitalised "Function" key resolves to the service implementation, not an activity.
 */
public class ARouter$$Group$$deviceSetting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Only the key keeps its capitals. The stored path /devicesetting/function and the group
    // devicesetting are lower case, with no typed parameters and priority -1.
    atlas.put("/deviceSetting/Function", RouteMeta.build(RouteType.PROVIDER, DeviceSettingServiceImpl.class, "/devicesetting/function", "devicesetting", null, -1, Integer.MIN_VALUE));
  }
}
