/*
 * Puts one provider route into the given map, so that the path /deviceNetConfig/service resolves
 * to DeviceNetConfigServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.device.net.config.service.DeviceNetConfigServiceImpl;

import java.util.Map;

/**
 * The network set-up service, reached by RouterService.DeviceNetConfig.
 */
public class ARouter$$Group$$deviceNetConfig implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The stored path and group are lower case. The providers entry for the same class keeps
    // deviceNetConfig's case, so the two differ only in case.
    atlas.put("/deviceNetConfig/service", RouteMeta.build(RouteType.PROVIDER, DeviceNetConfigServiceImpl.class, "/devicenetconfig/service", "devicenetconfig", null, -1, Integer.MIN_VALUE));
  }
}
