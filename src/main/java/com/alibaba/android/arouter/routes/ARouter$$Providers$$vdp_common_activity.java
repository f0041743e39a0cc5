/*
 * Registers the common activity service implementation, keyed by the fully qualified name of its
 * service interface.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.taltalia.qvfun.common.activity.service.CommonActivityServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$vdp_common_activity implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The stored path "/commonActivity/Function" begins with its camel-case group
    // "commonActivity", not with the "vdp_common_activity" suffix of this table's class name.
    providers.put("com.taltalia.core.export.service.CommonActivityService", RouteMeta.build(RouteType.PROVIDER, CommonActivityServiceImpl.class, "/commonActivity/Function", "commonActivity", null, -1, Integer.MIN_VALUE));
  }
}
