package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Group table of the common activity module: its one group "commonActivity" keeps camel case.
 */
public class ARouter$$Root$$vdp_common_activity implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("commonActivity", ARouter$$Group$$commonActivity.class);
  }
}
