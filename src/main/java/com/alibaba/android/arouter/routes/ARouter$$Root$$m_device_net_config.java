/*
 * Maps the group name deviceNetConfig to the class that holds the routes of that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The network set-up module's only group.
 */
public class ARouter$$Root$$m_device_net_config implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Only the class is recorded here. Its routes are loaded when a path of this group is first
    // resolved.
    routes.put("deviceNetConfig", ARouter$$Group$$deviceNetConfig.class);
  }
}
