/*
 * Registers the single activity route of the "qrcode" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.setting.ui.view.ResetDevicePwdActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$qrcode implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares one extra, param_device_pwd_retrieve, with type code 8. That is the same code
    // intent_device_uid uses in the device configuration routes.
    atlas.put("/qrcode/passwordRetrieval", RouteMeta.build(RouteType.ACTIVITY, ResetDevicePwdActivity.class, "/qrcode/passwordretrieval", "qrcode", new HashMap<String, Integer>() {{put("param_device_pwd_retrieve", 8); }}, -1, Integer.MIN_VALUE));
  }
}
