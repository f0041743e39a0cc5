/*
 * Registers the seven routes of the "deviceManage" group: three activities, three fragments and
 * one provider. The same provider class is also listed in the provider table under its service
 * interface name. There it keeps the camel-case path, while this entry stores the path
 * lower-cased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.device.manage.service.DeviceManageServiceImpl;
import com.taltalia.eye.device.manage.ui.ktx.ipsTalkManage.IpsTalkActivity;
import com.taltalia.eye.device.manage.ui.ktx.ipsTalkManage.LandscapeIpsTalkActivity;
import com.taltalia.eye.device.manage.ui.ktx.modifyFavorite.ModifyFavoriteChannelActivity;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceFavoriteFragment;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceShareManageFragment;

import java.util.Map;

public class ARouter$$Group$$deviceManage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // IpsTalkActivity and LandscapeIpsTalkActivity get separate keys, so each screen is reached by
    // its own path. Neither declares extras.
    atlas.put("/deviceManage/IpsTalkActivity", RouteMeta.build(RouteType.ACTIVITY, IpsTalkActivity.class, "/devicemanage/ipstalkactivity", "devicemanage", null, -1, Integer.MIN_VALUE));
    atlas.put("/deviceManage/LandscapeIpsTalkActivity", RouteMeta.build(RouteType.ACTIVITY, LandscapeIpsTalkActivity.class, "/devicemanage/landscapeipstalkactivity", "devicemanage", null, -1, Integer.MIN_VALUE));
    atlas.put("/deviceManage/ModifyFavoriteChannelActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyFavoriteChannelActivity.class, "/devicemanage/modifyfavoritechannelactivity", "devicemanage", null, -1, Integer.MIN_VALUE));
    // The three fragment routes of this group (deviceFavorite, deviceList, deviceShare) all pass
    // null extras.
    atlas.put("/deviceManage/deviceFavorite", RouteMeta.build(RouteType.FRAGMENT, DeviceFavoriteFragment.class, "/devicemanage/devicefavorite", "devicemanage", null, -1, Integer.MIN_VALUE));
    atlas.put("/deviceManage/deviceList", RouteMeta.build(RouteType.FRAGMENT, DeviceManageFragment.class, "/devicemanage/devicelist", "devicemanage", null, -1, Integer.MIN_VALUE));
    // The key "/deviceManage/deviceManage" is the same string as the path recorded for this class
    // in the interface-keyed provider table. Here, though, the stored path and group are lowered
    // to "/devicemanage/devicemanage" and "devicemanage".
    atlas.put("/deviceManage/deviceManage", RouteMeta.build(RouteType.PROVIDER, DeviceManageServiceImpl.class, "/devicemanage/devicemanage", "devicemanage", null, -1, Integer.MIN_VALUE));
    atlas.put("/deviceManage/deviceShare", RouteMeta.build(RouteType.FRAGMENT, DeviceShareManageFragment.class, "/devicemanage/deviceshare", "devicemanage", null, -1, Integer.MIN_VALUE));
  }
}
