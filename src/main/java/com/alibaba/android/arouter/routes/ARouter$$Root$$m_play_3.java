package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The groups of the module m_play_3 (its providers are in ARouter$$Providers$$m_play_3).
 */
public class ARouter$$Root$$m_play_3 implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("play", ARouter$$Group$$play.class);
  }
}
