/*
 * Adds the one provider route of group preview to the given map, so that the key maps to
 * PreviewServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.qvfun.preview.service.PreviewServiceImpl;

import java.util.Map;

/**
 * The routes of the group "preview": the preview module's service.
 */
public class ARouter$$Group$$preview implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key's capital F is kept, while the stored path /preview/function is lower case.
    atlas.put("/preview/Function", RouteMeta.build(RouteType.PROVIDER, PreviewServiceImpl.class, "/preview/function", "preview", null, -1, Integer.MIN_VALUE));
  }
}
