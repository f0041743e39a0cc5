package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;

import java.util.Map;

/**
 * The QR code scanner that adds devices, opened for a result from the device list, preview and
 * settings.
 */
public class ARouter$$Group$$qvcode implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/qvcode/scan", RouteMeta.build(RouteType.ACTIVITY, QrCodeScanActivity.class, "/qvcode/scan", "qvcode", null, -1, Integer.MIN_VALUE));
  }
}
