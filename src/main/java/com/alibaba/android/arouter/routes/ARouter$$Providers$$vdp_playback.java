/*
 * Registers the playback service implementation under its interface name, so it can be resolved by
 * type.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.taltalia.qvfun.playback.service.PlaybackServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$vdp_playback implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is the interface name, not the path. The path "/playback/Function" and group
    // "playback" are only carried inside the RouteMeta.
    providers.put("com.taltalia.core.export.service.PlaybackService", RouteMeta.build(RouteType.PROVIDER, PlaybackServiceImpl.class, "/playback/Function", "playback", null, -1, Integer.MIN_VALUE));
  }
}
