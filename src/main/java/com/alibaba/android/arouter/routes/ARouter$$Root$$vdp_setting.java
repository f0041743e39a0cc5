package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Group table of the device setting module: its one group "deviceSetting" keeps camel case.
 */
public class ARouter$$Root$$vdp_setting implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("deviceSetting", ARouter$$Group$$deviceSetting.class);
  }
}
