package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.compaths.ui.view.DevImportLoginActivity;

import java.util.Map;

/**
 * Routes of the HS device import (compaths): the log-in screen of the account whose devices are
 * imported.
 */
public class ARouter$$Group$$deviceCompatHs implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps mixed case while the stored path is lower-cased.
    atlas.put("/deviceCompatHs/importActivity", RouteMeta.build(RouteType.ACTIVITY, DevImportLoginActivity.class, "/devicecompaths/importactivity", "deviceCompatHs", null, -1, Integer.MIN_VALUE));
  }
}
