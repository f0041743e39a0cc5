package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Group table of the HS device import module: its one group "deviceCompatHs" keeps camel case.
 */
public class ARouter$$Root$$m_compaths implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("deviceCompatHs", ARouter$$Group$$deviceCompatHs.class);
  }
}
