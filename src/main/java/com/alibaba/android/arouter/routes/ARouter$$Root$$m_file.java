package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Group table of the local file module: its one group "lfm" (file list, photo pager, file
 * service) is loaded from ARouter$$Group$$lfm when one of its paths is first asked for.
 */
public class ARouter$$Root$$m_file implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("lfm", ARouter$$Group$$lfm.class);
  }
}
