package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Group table of the settings module: its one group "setting" (the settings page and the device
 * transfer page) is loaded from ARouter$$Group$$setting when one of its paths is first asked for.
 */
public class ARouter$$Root$$m_setting implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("setting", ARouter$$Group$$setting.class);
  }
}
