/*
 * Builds Dot1x reply objects from JSON text with Gson, either from the whole string or from one
 * member that org.json first pulls out by key. The list variants rely on a TypeToken so Gson knows
 * the element type. When the key lookup fails, the keyed object variant prints the JSONException
 * and returns null, while the keyed list variant returns an empty ArrayList. Only JSONException is
 * caught, so malformed member JSON still surfaces as Gson's unchecked exception.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceNetworkDot1xContentResp implements Serializable {
    public DeviceNetworkDot1xContent content;
    public int error;
    public int ver;


    /**
     * The anonymous TypeToken subclass keeps the generic ArrayList element type at runtime;
     * without it Gson would fill the list with maps instead of reply objects.
     */
    public static List<DeviceNetworkDot1xContentResp> arrayDeviceNetworkDot1xContentFromData(String str) {
        Type listType = new TypeToken<ArrayList<DeviceNetworkDot1xContentResp>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    public static DeviceNetworkDot1xContentResp objectFromData(String str) {

        return new Gson().fromJson(str, DeviceNetworkDot1xContentResp.class);
    }

    public static DeviceNetworkDot1xContentResp objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // getString hands Gson the member's string form, so the member must itself contain the
            // reply JSON; a missing key throws JSONException, which is caught below.
            return new Gson().fromJson(jsonObject.getString(key), DeviceNetworkDot1xContentResp.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<DeviceNetworkDot1xContentResp> arrayDeviceNetworkDot1xContentFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<DeviceNetworkDot1xContentResp>>() {
            }.getType();

            // Example: for str {"list":"[{\"error\":0}]"} and key list, the member string is
            // parsed into a one-element list whose error is 0.
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
