package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Group table of the alarm module: its groups "alarm" and "search" (the alarm message filter) are
 * loaded from their group classes when one of their paths is first asked for.
 */
public class ARouter$$Root$$m_alarm implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("alarm", ARouter$$Group$$alarm.class);
    routes.put("search", ARouter$$Group$$search.class);
  }
}
