/*
 * Carries a notification's title, body, picture Uri and string key-value data, and flattens them
 * into a Parcel. Both the Parcel constructor and readFromParcel read the layout writeToParcel
 * writes: two strings, the Uri, an entry count, then that many key and value strings.
 * readFromParcel refills an existing object instead of building a new one.
 */
package com.taltalia.eye.push.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class NotificationMessage implements Parcelable {
    private String Title;
    private String Body;
    private Uri PictureUrl;
    /**
     * Must be non-null when writeToParcel runs, because that method calls data.size().
     */
    private Map<String, String> data;

    public NotificationMessage(String title, String body, Uri pictureUrl, Map<String, String> data) {
        Title = title;
        Body = body;
        PictureUrl = pictureUrl;
        this.data = data;
    }

    public NotificationMessage(){}

    /**
     * Builds a HashMap sized to the stored count; a count of 0 gives an empty map, not null.
     */
    protected NotificationMessage(Parcel in) {
        Title = in.readString();
        Body = in.readString();
        PictureUrl = in.readParcelable(Uri.class.getClassLoader());
        int size = in.readInt();
        data = new HashMap<>(size);
        // Each entry takes two strings, key then value; if a key repeats, the later value replaces
        // the earlier one.
        for (int i=0; i<size; i++){
            String key = in.readString();
            String value = in.readString();
            data.put(key,value);
        }
    }

    public static final Creator<NotificationMessage> CREATOR = new Creator<NotificationMessage>() {
        @Override
        public NotificationMessage createFromParcel(Parcel in) {
            return new NotificationMessage(in);
        }

        @Override
        public NotificationMessage[] newArray(int size) {
            return new NotificationMessage[size];
        }
    };

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }

    public Uri getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(Uri pictureUrl) {
        PictureUrl = pictureUrl;
    }

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(Body);
        dest.writeParcelable(PictureUrl, flags);
        // The count is written first so the reader knows how many pairs follow; the pairs come out
        // in the map's own iteration order.
        dest.writeInt(data.size());
        for (Map.Entry<String,String> entry : data.entrySet()){
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    /**
     * Same steps as the Parcel constructor, but it overwrites all four fields of this instance,
     * including a new data map.
     */
    public void readFromParcel(Parcel in){
        Title = in.readString();
        Body = in.readString();
        PictureUrl = in.readParcelable(Uri.class.getClassLoader());
        int size = in.readInt();
        this.data = new HashMap<>(size);
        for (int i=0; i<size; i++){
            String key = in.readString();
            String value = in.readString();
            data.put(key,value);
        }
    }
}
