/*
 * Points the "deviceManage" group name at the class whose loadInto adds that group's seven routes,
 * so they are loaded by group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m_device_manage_3 implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("deviceManage", ARouter$$Group$$deviceManage.class);
  }
}
