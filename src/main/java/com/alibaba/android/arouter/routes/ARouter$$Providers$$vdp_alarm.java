/*
 * Registers the alarm service implementation under its interface name, so it can be looked up by
 * service type.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.taltalia.qvfun.alarm.service.AlarmServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$vdp_alarm implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path "/vdp/alarm/Function" equals the key used for the same class in the vdp route
    // group. Unlike that entry's stored path, it is not lower-cased here.
    providers.put("com.taltalia.core.export.service.AlarmService", RouteMeta.build(RouteType.PROVIDER, AlarmServiceImpl.class, "/vdp/alarm/Function", "vdp", null, -1, Integer.MIN_VALUE));
  }
}
