/*
 * Registers the account service as a provider that can be found by type. The key is the full name
 * of the service interface, and the value describes AccountServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.taltalia.eye.account.service.AccountServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$m_account implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The stored path /account/serviceImpl also puts this provider in group account.
    providers.put("com.taltalia.core.export.service.AccountService", RouteMeta.build(RouteType.PROVIDER, AccountServiceImpl.class, "/account/serviceImpl", "account", null, -1, Integer.MIN_VALUE));
  }
}
