/*
 * Adds the one provider route of group playback to the given map, so that the key maps to
 * PlaybackServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.qvfun.playback.service.PlaybackServiceImpl;

import java.util.Map;

/**
 * The routes of the group "playback": the playback module's service.
 */
public class ARouter$$Group$$playback implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key's capital F is kept, while the stored path /playback/function is lower case.
    atlas.put("/playback/Function", RouteMeta.build(RouteType.PROVIDER, PlaybackServiceImpl.class, "/playback/function", "playback", null, -1, Integer.MIN_VALUE));
  }
}
