/*
 * Maps group names to the classes holding each group's routes, so the router can load a group's
 * entries when a path in it is first needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m_device_add implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The root key "addDevice" keeps camel case, whereas the entries of that group store their
    // group as "adddevice".
    routes.put("addDevice", ARouter$$Group$$addDevice.class);
    routes.put("deviceAdd", ARouter$$Group$$deviceAdd.class);
    routes.put("qvcode", ARouter$$Group$$qvcode.class);
  }
}
