/*
 * Registers the "main" group's two activities and its provider service in the path-keyed route
 * table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.main.service.MainServiceImpl;
import com.taltalia.eye.main.ui.view.AppNoticeActivity;
import com.taltalia.eye.main.ui.view.MainActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/AppNoticeActivity", RouteMeta.build(RouteType.ACTIVITY, AppNoticeActivity.class, "/main/appnoticeactivity", "main", null, -1, Integer.MIN_VALUE));
    // The map key is case-sensitive. This provider is keyed "/main/Function" but stores the path
    // "/main/function", so the two strings differ.
    atlas.put("/main/Function", RouteMeta.build(RouteType.PROVIDER, MainServiceImpl.class, "/main/function", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/mainactivity", "main", null, -1, Integer.MIN_VALUE));
  }
}
