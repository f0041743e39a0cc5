/*
 * Registers the two routes of group commonActivity into the map passed to loadInto: one activity
 * and one provider, each keyed by its full mixed-case path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.qvfun.common.activity.service.CommonActivityServiceImpl;
import com.taltalia.qvfun.common.activity.ui.view.DeviceSearchActivity;

import java.util.Map;

/**
 * Keys keep their mixed case, such as "DeviceSearchActivity", while the stored paths are lower case.
 */
public class ARouter$$Group$$commonActivity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Starts DeviceSearchActivity. A null parameter map means no typed parameters are declared,
    // and the priority is -1.
    atlas.put("/commonActivity/DeviceSearchActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceSearchActivity.class, "/commonactivity/devicesearchactivity", "commonactivity", null, -1, Integer.MIN_VALUE));
    // A provider entry, so navigating to this path returns a service instance instead of starting
    // a screen.
    atlas.put("/commonActivity/Function", RouteMeta.build(RouteType.PROVIDER, CommonActivityServiceImpl.class, "/commonactivity/function", "commonactivity", null, -1, Integer.MIN_VALUE));
  }
}
