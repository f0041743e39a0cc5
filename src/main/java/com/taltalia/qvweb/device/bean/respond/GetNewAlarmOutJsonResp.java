/*
 * Turns JSON text from the device's alarm-output reply into plain public-field beans with Gson.
 * The top-level bean holds a version, an error code, one channel alarm output and a list of local
 * alarm outputs. Each nested bean repeats the same four static factories, so any level can be
 * parsed on its own. The keyed factories parse the text with org.json, take the value stored under
 * the key as a string and hand it to Gson. The unkeyed ones pass the text straight to Gson. A new
 * Gson is created on every call, and no state is shared.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetNewAlarmOutJsonResp {

    /**
     * Gson binds fields by their exact names, so the JSON keys must match these, including the
     * underscore in local_alarmout. Absent keys leave 0 for ints and null for objects and lists.
     */
    public ChannelBean channel;
    public int ver;
    public int error;
    public List<LocalAlarmoutBean> local_alarmout;

    /**
     * Expects a JSON array at the top level. The anonymous TypeToken subclass keeps the ArrayList
     * element type that erasure would otherwise drop, so Gson builds real beans instead of generic
     * maps.
     */
    public static List<GetNewAlarmOutJsonResp> arrayGetNewAlarmOutJsonRespFromData(String str) {

        Type listType = new TypeToken<ArrayList<GetNewAlarmOutJsonResp>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static GetNewAlarmOutJsonResp objectFromData(String str) {

        return new Gson().fromJson(str, GetNewAlarmOutJsonResp.class);
    }

    /**
     * Two-step parse: for input {"data":{...}} with key "data", org.json pulls out the inner value
     * and Gson maps it. Malformed outer JSON or a missing key raises JSONException, which is
     * printed and turned into a null return. Exceptions Gson throws on the inner text are not
     * caught here.
     */
    public static GetNewAlarmOutJsonResp objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), GetNewAlarmOutJsonResp.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same extraction as the keyed objectFromData, but a JSONException gives an empty list instead
     * of null, so the two keyed factories report failure differently.
     */
    public static List<GetNewAlarmOutJsonResp> arrayGetNewAlarmOutJsonRespFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<GetNewAlarmOutJsonResp>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * The nested beans repeat the same four factories with the same failure behaviour; only the
     * target type changes.
     */
    public static class ChannelBean {

        public int id;
        public int port;
        public int index;
        public AlarmoutBean alarmout;

        public static List<ChannelBean> arrayChannelBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ChannelBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static ChannelBean objectFromData(String str) {

            return new Gson().fromJson(str, ChannelBean.class);
        }

        public static ChannelBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ChannelBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<ChannelBean> arrayChannelBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ChannelBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<>();
        }

        /**
         * status and name stay raw strings, and delay carries a value with a range, unlike the
         * local variant, which has delay_support.
         */
        public static class AlarmoutBean {

            public String status;
            public DelayBean delay;
            public String name;

            public static List<AlarmoutBean> arrayAlarmoutBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<AlarmoutBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static AlarmoutBean objectFromData(String str) {

                return new Gson().fromJson(str, AlarmoutBean.class);
            }

            public static AlarmoutBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), AlarmoutBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            public static List<AlarmoutBean> arrayAlarmoutBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<AlarmoutBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return new ArrayList<>();
            }

            /**
             * value and range are kept as the JSON strings, and nothing checks value against
             * range.
             */
            public static class DelayBean {

                public String value;
                public String range;

                public static List<DelayBean> arrayDelayBeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<DelayBean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public static DelayBean objectFromData(String str) {

                    return new Gson().fromJson(str, DelayBean.class);
                }

                public static DelayBean objectFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        return new Gson().fromJson(jsonObject.getString(key), DelayBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return null;
                }

                public static List<DelayBean> arrayDelayBeanFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        Type listType = new TypeToken<ArrayList<DelayBean>>() {
                        }.getType();

                        return new Gson().fromJson(jsonObject.getString(key), listType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return new ArrayList<>();
                }
            }
        }
    }

    /**
     * Entries of local_alarmout; unlike the channel alarm output, each one carries its own id and
     * a type string.
     */
    public static class LocalAlarmoutBean {

        public int id;
        public String status;
        public DelayBeanX delay;
        public String type;
        public String name;

        public static List<LocalAlarmoutBean> arrayLocalAlarmoutBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<LocalAlarmoutBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static LocalAlarmoutBean objectFromData(String str) {

            return new Gson().fromJson(str, LocalAlarmoutBean.class);
        }

        public static LocalAlarmoutBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), LocalAlarmoutBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<LocalAlarmoutBean> arrayLocalAlarmoutBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<LocalAlarmoutBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<>();
        }

        /**
         * A separate class from DelayBean, so the local shape, which has delay_support instead of
         * range, maps without sharing fields.
         */
        public static class DelayBeanX {

            public String value;
            public String delay_support;

            public static List<DelayBeanX> arrayDelayBeanXFromData(String str) {

                Type listType = new TypeToken<ArrayList<DelayBeanX>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static DelayBeanX objectFromData(String str) {

                return new Gson().fromJson(str, DelayBeanX.class);
            }

            public static DelayBeanX objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), DelayBeanX.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            public static List<DelayBeanX> arrayDelayBeanXFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<DelayBeanX>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return new ArrayList<>();
            }
        }
    }
}
