/*
 * Maps the light-mode codes "led", "ir" and "smart" to localized display strings read from the
 * given Context. One method gives the choices offered for a single mode. The other turns a list of
 * mode codes into mode labels. Both return new lists.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting.util;

import android.content.Context;

import com.taltalia.core.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceLightSettingDataUtil {

    /**
     * 获取当前模式对应的类型
     *
     * @param context 上下文
     * @param moe     模式
     * @return 可选类型
     */
    public static List<String> modeGetTypeList(Context context, String moe) {
        // "led" and "ir" each give close, auto and manual, in that order. "smart" gives only auto.
        // Any other code, including null, gives an empty list.
        List<String> typeList = new ArrayList<>();
        if ("led".equals(moe)) {
            typeList.add(context.getString(R.string.key_light_setting_mode_value_close));
            typeList.add(context.getString(R.string.key_device_illumination_auto));
            typeList.add(context.getString(R.string.taltalia_key_manual));
        } else if ("ir".equals(moe)) {
            typeList.add(context.getString(R.string.key_light_setting_mode_value_close));
            typeList.add(context.getString(R.string.key_device_illumination_auto));
            typeList.add(context.getString(R.string.taltalia_key_manual));
        } else if ("smart".equals(moe)) {
            typeList.add(context.getString(R.string.key_device_illumination_auto));
        }
        return typeList;
    }

    public static List<String> toList(Context context, List<String> deviceList) {
        List<String> stringList = new ArrayList<>();
        // Codes other than the three known ones are skipped, so the result can be shorter than the
        // input: ["led", "x", "smart"] gives two labels.
        for (String device : deviceList) {
            if ("led".equals(device)) {
                stringList.add(context.getString(R.string.key_light_setting_led_mode));
            } else if ("ir".equals(device)) {
                stringList.add(context.getString(R.string.key_light_setting_ir_mode));
            } else if ("smart".equals(device)) {
                stringList.add(context.getString(R.string.key_light_setting_smart_mode));
            }
        }
        return stringList;
    }
}
