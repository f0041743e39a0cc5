/*
 * Fills the route table with the eight entries of the "deviceConfig" group: seven activity screens
 * and one provider service. Three of the activities declare the same three typed extras, for
 * connect mode, channel number and device uid. Every entry stores the lower-case group
 * "deviceconfig", while the map keys keep their camel case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.device.config.service.DeviceConfigServiceImpl;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.regionSetting.DeviceAlarmRegionSettingActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.manual.DeviceManualAlarmVoiceControlActivity;
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.DeviceModifyChannelNameControlActivity;
import com.taltalia.eye.device.config.ui.view.DeviceSetStaticIpActivity;
import com.taltalia.eye.device.config.ui.view.DeviceUpgradeActivity;
import com.taltalia.eye.device.config.ui.view.DeviceVerificationCodeModifyActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$deviceConfig implements IRouteGroup {
  /**
   * Puts entries into the caller's map in place. A key already present is overwritten, so these
   * routes replace any earlier ones with the same paths.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every capital in the key is lowered in the stored path: "/deviceConfig/AlarmRegionSetting"
    // becomes "/deviceconfig/alarmregionsetting".
    atlas.put("/deviceConfig/AlarmRegionSetting", RouteMeta.build(RouteType.ACTIVITY, DeviceAlarmRegionSettingActivity.class, "/deviceconfig/alarmregionsetting", "deviceconfig", null, -1, Integer.MIN_VALUE));
    atlas.put("/deviceConfig/AlarmVoiceSetting", RouteMeta.build(RouteType.ACTIVITY, DeviceAlarmVoiceControlActivity.class, "/deviceconfig/alarmvoicesetting", "deviceconfig", null, -1, Integer.MIN_VALUE));
    atlas.put("/deviceConfig/ManualAlarmVoiceSetting", RouteMeta.build(RouteType.ACTIVITY, DeviceManualAlarmVoiceControlActivity.class, "/deviceconfig/manualalarmvoicesetting", "deviceconfig", null, -1, Integer.MIN_VALUE));
    atlas.put("/deviceConfig/ModifyChannelName", RouteMeta.build(RouteType.ACTIVITY, DeviceModifyChannelNameControlActivity.class, "/deviceconfig/modifychannelname", "deviceconfig", null, -1, Integer.MIN_VALUE));
    // This entry, passwordModifyActivity and staticIpActivity each build their own identical
    // extras map. intent_device_connect_mode and intent_device_channel_num share type code 3, and
    // intent_device_uid uses 8. Changing the parameters of one of these routes means editing that
    // entry alone, since the maps are not shared.
    atlas.put("/deviceConfig/cloudUpgradeIpActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceUpgradeActivity.class, "/deviceconfig/cloudupgradeipactivity", "deviceconfig", new HashMap<String, Integer>() {{put("intent_device_connect_mode", 3); put("intent_device_channel_num", 3); put("intent_device_uid", 8); }}, -1, Integer.MIN_VALUE));
    // This is the group's only PROVIDER route, so it names a service implementation rather than a
    // screen and declares no extras.
    atlas.put("/deviceConfig/deviceConfigService", RouteMeta.build(RouteType.PROVIDER, DeviceConfigServiceImpl.class, "/deviceconfig/deviceconfigservice", "deviceconfig", null, -1, Integer.MIN_VALUE));
    atlas.put("/deviceConfig/passwordModifyActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceVerificationCodeModifyActivity.class, "/deviceconfig/passwordmodifyactivity", "deviceconfig", new HashMap<String, Integer>() {{put("intent_device_connect_mode", 3); put("intent_device_channel_num", 3); put("intent_device_uid", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/deviceConfig/staticIpActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceSetStaticIpActivity.class, "/deviceconfig/staticipactivity", "deviceconfig", new HashMap<String, Integer>() {{put("intent_device_connect_mode", 3); put("intent_device_channel_num", 3); put("intent_device_uid", 8); }}, -1, Integer.MIN_VALUE));
  }
}
