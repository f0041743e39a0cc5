/*
 * Registers the five routes of the "account" group in the router's path-keyed table, giving each
 * its target class, route type, group name and the typed extras it expects.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.account.service.AccountServiceImpl;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.view.RegisterActivity;
import com.taltalia.eye.account.ui.view.UserSettingActivity;
import com.taltalia.eye.account.ui.view.mfa.GoogleVerificationActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$account implements IRouteGroup {
  /**
   * Fills the caller's map in place and returns nothing. A put under a path that is already
   * present replaces the earlier entry, so the last group loaded that uses a path wins.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry passes -1 and Integer.MIN_VALUE for the priority and extra-flag slots of
    // RouteMeta.build. The key keeps its capitals while the stored path is lower-cased:
    // "/account/googleVerity" becomes "/account/googleverity".
    atlas.put("/account/googleVerity", RouteMeta.build(RouteType.ACTIVITY, GoogleVerificationActivity.class, "/account/googleverity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/account/login", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/account/register", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/serviceImpl", RouteMeta.build(RouteType.PROVIDER, AccountServiceImpl.class, "/account/serviceimpl", "account", null, -1, Integer.MIN_VALUE));
    // The one route here with extras declares param_logout_btn with type code 0. Each call builds
    // a new anonymous HashMap for it.
    atlas.put("/account/userSetting", RouteMeta.build(RouteType.ACTIVITY, UserSettingActivity.class, "/account/usersetting", "account", new HashMap<String, Integer>() {{put("param_logout_btn", 0); }}, -1, Integer.MIN_VALUE));
  }
}
