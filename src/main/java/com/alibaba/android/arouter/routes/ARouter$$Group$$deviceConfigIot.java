package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.device.config.iot.service.DeviceConfigIotServiceImpl;

import java.util.Map;

/**
 * Routes of the IoT device settings: the service that opens an IoT device's settings from the
 * device list.
 */
public class ARouter$$Group$$deviceConfigIot implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps mixed case while the stored path is lower-cased.
    atlas.put("/deviceConfigIot/deviceConfigIotService", RouteMeta.build(RouteType.PROVIDER, DeviceConfigIotServiceImpl.class, "/deviceconfigiot/deviceconfigiotservice", "deviceConfigIot", null, -1, Integer.MIN_VALUE));
  }
}
