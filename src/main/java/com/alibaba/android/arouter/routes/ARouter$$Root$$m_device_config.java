package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * This maps the device settings group name to the class holding its routes.
 */
public class ARouter$$Root$$m_device_config implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("deviceConfig", ARouter$$Group$$deviceConfig.class);
  }
}
