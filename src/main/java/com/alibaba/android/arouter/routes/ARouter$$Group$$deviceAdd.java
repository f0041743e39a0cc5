/*
 * Puts a single provider route into the given map, so that the path key resolves to
 * DeviceAddServiceImpl under the lower-cased group deviceadd.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.device.add.service.DeviceAddServiceImpl;

import java.util.Map;

/**
 * The add-device service, reached by RouterService.DeviceAdd and RouterServiceVdp.mDeviceAdd.
 */
public class ARouter$$Group$$deviceAdd implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The providers table, keyed by interface name, stores the same class with the path
    // /deviceAdd/deviceAdd and keeps its case.
    atlas.put("/deviceAdd/deviceAdd", RouteMeta.build(RouteType.PROVIDER, DeviceAddServiceImpl.class, "/deviceadd/deviceadd", "deviceadd", null, -1, Integer.MIN_VALUE));
  }
}
