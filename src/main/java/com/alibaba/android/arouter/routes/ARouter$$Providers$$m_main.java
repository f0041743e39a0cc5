/*
 * Registers the main module's service as a provider that can be found by type: the interface's
 * full name maps to MainServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.taltalia.eye.main.service.MainServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$m_main implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The stored path /main/Function keeps its capital and puts the provider in group main.
    providers.put("com.taltalia.core.export.service.MainService", RouteMeta.build(RouteType.PROVIDER, MainServiceImpl.class, "/main/Function", "main", null, -1, Integer.MIN_VALUE));
  }
}
