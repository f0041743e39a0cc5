/*
 * Maps the group name preview to ARouter$$Group$$preview.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The groups of the module vdp_preview.
 */
public class ARouter$$Root$$vdp_preview implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The group's routes are loaded from this class when a preview path is first resolved.
    routes.put("preview", ARouter$$Group$$preview.class);
  }
}
