/*
 * Gson data class for a cloud-share push payload, with a nested aps/alert structure. Each level
 * offers four static parsers: a single object or a list, from either the whole string or the value
 * under one key of a JSON object. The class is Parcelable, but the parcel carries only the eleven
 * top-level String fields, so aps is not part of the parcelled form.
 */
package com.taltalia.qvpushf.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云端分享的消息用此JavaBean解析
 */
public class MessageInfoBean implements Parcelable {
    /**
     * Nested payload part, filled only by Gson parsing and not restored from a Parcel.
     */
    public ApsBean aps;
    public String SrcAccountId;
    @SerializedName("google.c.a.e")
    public String googleCAE;
    public String DestName;
    @SerializedName("google.c.fid")
    public String googleCFid;
    public String RequestTime;
    public String NotReadCount;
    @SerializedName("gcm.message_id")
    public String gcmMessageId;
    @SerializedName("google.c.sender.id")
    public String googleCSenderId;
    public String SrcName;
    public String RequestType;
    public String DevInfo;

    /**
     * Gson returns null for an empty string and throws an unchecked JsonSyntaxException for
     * malformed JSON, which nothing here catches.
     */
    public static List<MessageInfoBean> arrayMessageInfoBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic type ArrayList<MessageInfoBean> at
        // runtime, which erasure would otherwise lose.
        Type listType = new TypeToken<ArrayList<MessageInfoBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static MessageInfoBean objectFromData(String str) {

        return new Gson().fromJson(str, MessageInfoBean.class);
    }

    /**
     * JSONObject.getString coerces a nested object to its JSON text, so {"msg":{"SrcName":"a"}}
     * with key "msg" yields a bean with SrcName "a"; a missing key or bad outer JSON returns null.
     */
    public static MessageInfoBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), MessageInfoBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * A JSONException gives an empty list rather than null, but Gson can still return null when
     * the value under key is an empty string.
     */
    public static List<MessageInfoBean> arrayMessageInfoBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<MessageInfoBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<MessageInfoBean>();

    }

    /**
     * Mirrors the "aps" object; badge and mutablecontent stay 0 when absent, because they are
     * primitive ints.
     */
    public static class ApsBean {
        public AlertBean alert;
        public String sound;
        public int badge;
        /**
         * Maps the hyphenated key "mutable-content", which cannot be a Java field name.
         */
        @SerializedName("mutable-content")
        public int mutablecontent;

        /**
         * Same four parser shapes as the outer class, with the same null and empty-list outcomes
         * on failure.
         */
        public static List<ApsBean> arrayApsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ApsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static ApsBean objectFromData(String str) {

            return new Gson().fromJson(str, ApsBean.class);
        }

        public static ApsBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ApsBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;

        }

        public static List<ApsBean> arrayApsBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ApsBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<ApsBean>();

        }

        /**
         * Innermost level holding the alert title and body.
         */
        public static class AlertBean {

            public String title;
            public String body;

            public static List<AlertBean> arrayAlertBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<AlertBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static AlertBean objectFromData(String str) {

                return new Gson().fromJson(str, AlertBean.class);
            }

            /**
             * Returns null on a missing key or unparsable outer JSON, as the other keyed
             * single-object parsers do.
             */
            public static AlertBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), AlertBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;

            }

            /**
             * Returns an empty list on JSONException, matching the other keyed list parsers.
             */
            public static List<AlertBean> arrayAlertBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<AlertBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList<AlertBean>();

            }
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value into the wrong field.
     */
    protected MessageInfoBean(Parcel in) {
        SrcAccountId = in.readString();
        googleCAE = in.readString();
        DestName = in.readString();
        googleCFid = in.readString();
        RequestTime = in.readString();
        NotReadCount = in.readString();
        gcmMessageId = in.readString();
        googleCSenderId = in.readString();
        SrcName = in.readString();
        RequestType = in.readString();
        DevInfo = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Write order is the wire format the Parcel constructor depends on, and aps is left out of
        // it.
        dest.writeString(SrcAccountId);
        dest.writeString(googleCAE);
        dest.writeString(DestName);
        dest.writeString(googleCFid);
        dest.writeString(RequestTime);
        dest.writeString(NotReadCount);
        dest.writeString(gcmMessageId);
        dest.writeString(googleCSenderId);
        dest.writeString(SrcName);
        dest.writeString(RequestType);
        dest.writeString(DevInfo);
    }

    /**
     * Android looks up this static CREATOR field by reflection to rebuild instances from a Parcel.
     */
    public static final Creator<MessageInfoBean> CREATOR = new Creator<MessageInfoBean>() {
        @Override
        public MessageInfoBean createFromParcel(Parcel in) {
            return new MessageInfoBean(in);
        }

        @Override
        public MessageInfoBean[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new MessageInfoBean[size];
        }
    };
}
