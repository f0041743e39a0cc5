/*
 * Adds the single activity route of the "addDevice" group to the router's path-keyed table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity;

import java.util.Map;

public class ARouter$$Group$$addDevice implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key is exactly "/addDevice/", trailing slash included. The stored path and group are
    // lower-cased to "/adddevice/" and "adddevice".
    atlas.put("/addDevice/", RouteMeta.build(RouteType.ACTIVITY, AddDeviceActivity.class, "/adddevice/", "adddevice", null, -1, Integer.MIN_VALUE));
  }
}
