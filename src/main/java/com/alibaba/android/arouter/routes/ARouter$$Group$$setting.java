/*
 * Registers the two fragment routes of the "setting" group, neither of which declares extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.setting.ui.view.ConfigFragment;
import com.taltalia.eye.setting.ui.view.deviceTransfer.fragment.DeviceTransferManageFragment;

import java.util.Map;

public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "/setting/config" is all lower case and so matches its stored path.
    // "/setting/deviceTransfer", by contrast, is stored as "/setting/devicetransfer".
    atlas.put("/setting/config", RouteMeta.build(RouteType.FRAGMENT, ConfigFragment.class, "/setting/config", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/deviceTransfer", RouteMeta.build(RouteType.FRAGMENT, DeviceTransferManageFragment.class, "/setting/devicetransfer", "setting", null, -1, Integer.MIN_VALUE));
  }
}
