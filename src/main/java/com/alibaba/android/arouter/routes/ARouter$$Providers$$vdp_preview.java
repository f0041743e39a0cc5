/*
 * Registers the preview service implementation, keyed by its service interface's fully qualified
 * name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.taltalia.qvfun.preview.service.PreviewServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$vdp_preview implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // As in the other provider tables, this is a PROVIDER route with null extras, priority -1 and
    // Integer.MIN_VALUE in the flag slot.
    providers.put("com.taltalia.core.export.service.PreviewService", RouteMeta.build(RouteType.PROVIDER, PreviewServiceImpl.class, "/preview/Function", "preview", null, -1, Integer.MIN_VALUE));
  }
}
