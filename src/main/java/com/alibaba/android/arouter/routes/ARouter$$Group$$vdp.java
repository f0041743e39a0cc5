/*
 * Registers one provider route in the "vdp" group, with a path three segments deep.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.qvfun.alarm.service.AlarmServiceImpl;

import java.util.Map;

public class ARouter$$Group$$vdp implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path has a middle "alarm" segment, but the group stored is still only the first segment,
    // "vdp".
    atlas.put("/vdp/alarm/Function", RouteMeta.build(RouteType.PROVIDER, AlarmServiceImpl.class, "/vdp/alarm/function", "vdp", null, -1, Integer.MIN_VALUE));
  }
}
