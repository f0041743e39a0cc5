/*
 * Carries one file between the models, the grid and the pager. It implements Parcelable by writing
 * path, time, exactTime, type and headerId in that fixed order, and the Parcel constructor reads
 * them back in the same order.
 */
package com.taltalia.eye.file.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One local picture or video in the file manager grid. time is the day ("yyyy-MM-dd") the grid
 * groups by, exactTime the full "yyyy-MM-dd HH:mm:ss" stamp it sorts by. type 0 is an image, 1 a
 * video, -1 not known.
 */
public class MediaGridItem implements Parcelable {
    private String path;
    private String time;
    private String exactTime;
    private int type = -1;
    /**
     * Index of the item's day within a sorted list, starting at 0. It stays 0 until the list
     * builder assigns it, so all unassigned items fall under one header.
     */
    private int headerId;

    public MediaGridItem(String path, String time, String exactTime) {
        this.path = path;
        this.time = time;
        this.exactTime = exactTime;
    }

    /**
     * Reads each field in the exact order writeToParcel writes it. Changing one order without the
     * other shifts every later field, and because path, time and exactTime are all strings, the
     * mix-up would not throw.
     */
    protected MediaGridItem(Parcel in) {
        path = in.readString();
        time = in.readString();
        exactTime = in.readString();
        type = in.readInt();
        headerId = in.readInt();
    }

    /**
     * Parcelable needs this static field to rebuild items and arrays of items from a Parcel.
     */
    public static final Creator<MediaGridItem> CREATOR = new Creator<MediaGridItem>() {
        @Override
        public MediaGridItem createFromParcel(Parcel in) {
            return new MediaGridItem(in);
        }

        @Override
        public MediaGridItem[] newArray(int size) {
            return new MediaGridItem[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getExactTime() {
        return exactTime;
    }

    public void setExactTime(String exactTime) {
        this.exactTime = exactTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and ints are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(time);
        dest.writeString(exactTime);
        dest.writeInt(type);
        dest.writeInt(headerId);
    }
}
