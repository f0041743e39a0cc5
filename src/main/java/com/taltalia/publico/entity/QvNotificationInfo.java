/*
 * Carries a notification's title, body, picture Uri and a map of string key/value pairs between
 * Android components as a Parcelable. The parcel constructor and readFromParcel both read the
 * layout that writeToParcel writes: two strings, the Uri, then a pair count followed by the key
 * and value strings.
 */
package com.taltalia.publico.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class QvNotificationInfo implements Parcelable {

    public static final String NAME = "qv_notification";
    private String title;
    private String body;
    private Uri pictureUrl;
    private Map<String, String> data;

    /**
     * Leaves data null, so setData must be called before writeToParcel, which reads data.size().
     */
    public QvNotificationInfo() {

    }

    protected QvNotificationInfo(Parcel in) {
        title = in.readString();
        body = in.readString();
        // Uri is itself Parcelable, and its class loader is passed so the stored object can be
        // recreated.
        pictureUrl = in.readParcelable(Uri.class.getClassLoader());
        int size = in.readInt();
        data = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            data.put(key, value);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getBody() {
        return body;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Uri getPictureUrl() {
        return pictureUrl;
    }

    public String getTitle() {
        return title;
    }

    public void readFromParcel(Parcel source) {
        title = source.readString();
        body = source.readString();
        pictureUrl = source.readParcelable(Uri.class.getClassLoader());
        int size = source.readInt();
        // Replaces the map with a fresh one rather than adding to the current map, so entries
        // present before the read are dropped.
        data = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = source.readString();
            String value = source.readString();
            data.put(key, value);
        }
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }


    public void setPictureUrl(Uri pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "QvNotificationInfo{" +
                "title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", pictureUrl=" + pictureUrl +
                ", data=" + data +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(body);
        dest.writeParcelable(pictureUrl, flags);
        // Writing the count first tells both readers how many key/value pairs follow.
        dest.writeInt(data.size());
        for (Map.Entry<String, String> entry : data.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public static final Creator<QvNotificationInfo> CREATOR = new Creator<QvNotificationInfo>() {
        @Override
        public QvNotificationInfo createFromParcel(Parcel in) {
            return new QvNotificationInfo(in);
        }

        @Override
        public QvNotificationInfo[] newArray(int size) {
            return new QvNotificationInfo[size];
        }
    };
}
