/*
 * Models a device's Telegram push settings together with its per-channel settings, and turns JSON
 * into them through Gson. Each class's companion parses either a single object or a list, from the
 * whole string or from the text under one top-level key read with org.json. The keyed parsers
 * catch JSONException, print its stack trace and return null or an empty list; the unkeyed ones
 * let parse errors reach the caller.
 */
package com.taltalia.qvtelegram.entity.reponse

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject

class QvTelegramNewDeviceInfoResp {
    var id: String? = null
    var userId: String? = null
    var chatId: String? = null
    var deviceId: String? = null
    /**
     * Primitive fields start at 0 and the class keeps a no-argument constructor, so a key missing
     * from the JSON leaves 0 here.
     */
    var multiChannel: Int = 0
    var pushEnable: Int = 0
    var createTime: Long = 0
    var updateTime: Long = 0
    /**
     * Stays null when the JSON has no such key.
     */
    var deviceChannelResponseList: List<DeviceChannelResponseListBean>? = null

    class DeviceChannelResponseListBean {
        var id: String? = null
        var userId: String? = null
        var chatId: String? = null
        var deviceId: String? = null
        var channelNo: Int = 0
        var pushEnable: Int = 0
        var createTime: Long = 0
        var updateTime: Long = 0

        companion object {
            fun arrayDeviceChannelResponseListBeanFromData(json: String): List<DeviceChannelResponseListBean> {
                // The anonymous TypeToken subclass keeps the element type at runtime, so Gson
                // builds DeviceChannelResponseListBean items rather than generic maps.
                val listType = object : TypeToken<ArrayList<DeviceChannelResponseListBean?>?>() {}.type
                return Gson().fromJson(json, listType)
            }

            fun objectFromData(json: String): DeviceChannelResponseListBean {
                return Gson().fromJson(
                    json,
                    DeviceChannelResponseListBean::class.java
                )
            }

            fun objectFromData(json: String, key: String): DeviceChannelResponseListBean? {
                try {
                    // getString throws JSONException if json is not an object or the key is
                    // absent; a nested object or array comes back as its JSON text for Gson to
                    // parse.
                    val jsonObject = JSONObject(json)
                    return Gson().fromJson(
                        jsonObject.getString(key),
                        DeviceChannelResponseListBean::class.java
                    )
                } catch (e: JSONException) {
                    // Only JSONException is caught here; malformed text under the key still throws
                    // from Gson.
                    e.printStackTrace()
                    return null
                }
            }

            fun arrayDeviceChannelResponseListBeanFromData(
                json: String,
                key: String
            ): List<DeviceChannelResponseListBean> {
                try {
                    val jsonObject = JSONObject(json)
                    val listType =
                        object : TypeToken<ArrayList<DeviceChannelResponseListBean?>?>() {}.type
                    return Gson().fromJson(
                        jsonObject.getString(key),
                        listType
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A missing key and an empty array both end up as an empty list.
                    return ArrayList()
                }
            }
        }
    }

    companion object {
        fun arrayQvTelegramNewDeviceInfoRespFromData(json: String): List<QvTelegramNewDeviceInfoResp> {
            val listType = object : TypeToken<ArrayList<QvTelegramNewDeviceInfoResp?>?>() {}.type
            return Gson().fromJson(json, listType)
        }

        fun objectFromData(json: String): QvTelegramNewDeviceInfoResp {
            return Gson().fromJson(
                json,
                QvTelegramNewDeviceInfoResp::class.java
            )
        }

        /**
         * For example, key "data" with {"data":{"multiChannel":1}} gives an object with
         * multiChannel 1 and pushEnable 0.
         */
        fun objectFromData(json: String, key: String): QvTelegramNewDeviceInfoResp? {
            try {
                val jsonObject = JSONObject(json)
                return Gson().fromJson(
                    jsonObject.getString(key),
                    QvTelegramNewDeviceInfoResp::class.java
                )
            } catch (e: JSONException) {
                e.printStackTrace()
                return null
            }
        }

        fun arrayQvTelegramNewDeviceInfoRespFromData(
            json: String,
            key: String
        ): List<QvTelegramNewDeviceInfoResp> {
            try {
                val jsonObject = JSONObject(json)
                val listType =
                    object : TypeToken<ArrayList<QvTelegramNewDeviceInfoResp?>?>() {}.type
                return Gson().fromJson(
                    jsonObject.getString(key),
                    listType
                )
            } catch (e: JSONException) {
                e.printStackTrace()
                return ArrayList()
            }
        }
    }
}
