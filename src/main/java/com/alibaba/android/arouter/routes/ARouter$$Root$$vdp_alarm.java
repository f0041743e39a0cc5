package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Group table of the vdp alarm module: its one group "vdp" is loaded from ARouter$$Group$$vdp when its
 * path "/vdp/alarm/Function" is first asked for.
 */
public class ARouter$$Root$$vdp_alarm implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("vdp", ARouter$$Group$$vdp.class);
  }
}
