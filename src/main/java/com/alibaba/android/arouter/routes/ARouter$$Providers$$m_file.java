/*
 * Registers the local file service as a provider that can be found by type: the interface's full
 * name maps to LocalFileManageServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.taltalia.eye.file.service.LocalFileManageServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$m_file implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The stored path /lfm/manage puts this provider in group lfm, which is the same group that
    // the file module's root table registers.
    providers.put("com.taltalia.core.export.service.LocalFileManageService", RouteMeta.build(RouteType.PROVIDER, LocalFileManageServiceImpl.class, "/lfm/manage", "lfm", null, -1, Integer.MIN_VALUE));
  }
}
