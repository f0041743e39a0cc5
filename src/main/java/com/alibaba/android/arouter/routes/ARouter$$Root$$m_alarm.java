package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Group table of the alarm module: its one group "alarm" is loaded from ARouter$$Group$$alarm when one of
 * its paths is first asked for.
 */
public class ARouter$$Root$$m_alarm implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("alarm", ARouter$$Group$$alarm.class);
  }
}
