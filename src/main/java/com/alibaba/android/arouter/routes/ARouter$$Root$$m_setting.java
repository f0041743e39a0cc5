package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Group table of the settings module: its groups "setting" (the settings page and the device
 * transfer page) and "qrcode" (the device password retrieval screen) are loaded from their group
 * classes when one of their paths is first asked for.
 */
public class ARouter$$Root$$m_setting implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("setting", ARouter$$Group$$setting.class);
    routes.put("qrcode", ARouter$$Group$$qrcode.class);
  }
}
