/*
 * Maps the group name playback to ARouter$$Group$$playback.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The groups of the module vdp_playback.
 */
public class ARouter$$Root$$vdp_playback implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The group's routes are loaded from this class when a playback path is first resolved.
    routes.put("playback", ARouter$$Group$$playback.class);
  }
}
