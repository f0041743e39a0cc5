/*
 * Registers one activity under the "search" group, keyed "/search/" with the trailing slash.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.alarm.ui.view.SelectAlarmMsgFilterActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares intent_sms_alarm_model with type code 0, the code param_logout_btn also uses. Key,
    // stored path and group are already lower case here, so all three agree.
    atlas.put("/search/", RouteMeta.build(RouteType.ACTIVITY, SelectAlarmMsgFilterActivity.class, "/search/", "search", new HashMap<String, Integer>() {{put("intent_sms_alarm_model", 0); }}, -1, Integer.MIN_VALUE));
  }
}
