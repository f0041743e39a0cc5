/*
 * Translates an AI validity level between the localized labels shown in the app and the keywords
 * sent to the server. The two methods are inverse mappings of each other.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig;

import android.content.Context;

import com.taltalia.core.R;

public class ConvertValidityDataUtil {
    // 上送时的有效带转换
    public static String sendServerValidity(Context context, String validity) {
        // Matching ignores case, and a value that matches no label is returned unchanged. A null
        // validity throws, because equalsIgnoreCase is called on it.
        String convertValidity = validity;
        if (convertValidity.equalsIgnoreCase(context.getString(R.string.K4175))){
            convertValidity = "Basic";
        } else if (convertValidity.equalsIgnoreCase(context.getString(R.string.K0580_Highest))){
            convertValidity = "Highest";
        } else if (convertValidity.equalsIgnoreCase(context.getString(R.string.K0581_Very_High))){
            // Labels and keywords are offset by one step here: K0581_Very_High maps to "Higher"
            // and K0582_Higher maps to "High". showLocalValidity mirrors this.
            convertValidity = "Higher";
        } else if (convertValidity.equalsIgnoreCase(context.getString(R.string.K0582_Higher))){
            convertValidity = "High";
        }
        return convertValidity;
    }


    // 上层数据转 本地显示的多语言
    public static String  showLocalValidity (Context context, String validity) {
        String convertValidity = validity;
        if (convertValidity.equalsIgnoreCase("Basic")){
            // For example, "basic" matches case-insensitively and becomes the K4175 string.
            convertValidity = context.getString(R.string.K4175);
        } else if (convertValidity.equalsIgnoreCase("Highest")){
            convertValidity = context.getString(R.string.K0580_Highest);
        } else if (convertValidity.equalsIgnoreCase("Higher")){
            convertValidity = context.getString(R.string.K0581_Very_High);
        } else if (convertValidity.equalsIgnoreCase("High")){
            convertValidity = context.getString(R.string.K0582_Higher);
        }
        return convertValidity;
    }
}
