/*
 * Registers the three fragment routes of the "alarm" group, each keyed by its camel-case path
 * under "/alarm/".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmDeviceMsgInfoFragment;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmManageFragment;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmMsgListFragment;

import java.util.Map;

public class ARouter$$Group$$alarm implements IRouteGroup {
  /**
   * All three entries pass null for extras and the same priority and flag values. They differ only
   * in key, target fragment class and lower-cased stored path, e.g. "/alarm/alarmManager" is
   * stored as "/alarm/alarmmanager".
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/alarm/alarmList", RouteMeta.build(RouteType.FRAGMENT, AlarmMsgListFragment.class, "/alarm/alarmlist", "alarm", null, -1, Integer.MIN_VALUE));
    atlas.put("/alarm/alarmManager", RouteMeta.build(RouteType.FRAGMENT, AlarmManageFragment.class, "/alarm/alarmmanager", "alarm", null, -1, Integer.MIN_VALUE));
    atlas.put("/alarm/deviceAlarmMessage", RouteMeta.build(RouteType.FRAGMENT, AlarmDeviceMsgInfoFragment.class, "/alarm/devicealarmmessage", "alarm", null, -1, Integer.MIN_VALUE));
  }
}
