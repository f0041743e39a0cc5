/*
 * Describes where an on-screen title box sits on a video stream and converts it to and from a
 * 13-byte record. Byte 0 is the stream type, then come six two-byte fields in this order: video
 * width, video height, title width, title height, X location and Y location. The byte-array
 * constructor parses that layout through DataUtil.bytes2int, and intoBytes writes the same offsets
 * back through DataUtil.int2bytes. A change to the offsets in one of them has to be made in the
 * other as well.
 */
package com.taltalia.qvweb.device.entity;

import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.utils.DataUtil;

import java.util.Arrays;

public class QvDeviceTimeTitleInfo {
    private int streamType;
    private int videoWidth;
    private int videoHeight;
    private int titleWidth;
    private int titleHeight;
    private int locationX;
    private int locationY;

    public QvDeviceTimeTitleInfo(){}
    /**
     * Stores the seven values exactly as given, with no range checks.
     */
    public QvDeviceTimeTitleInfo(int streamType, int videoWidth, int videoHeight,int titleWidth,int titleHeight,int locationX,int locationY) {
        this.streamType = streamType;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.titleWidth = titleWidth;
        this.titleHeight = titleHeight;
        this.locationX = locationX;
        this.locationY = locationY;
    }

    /**
     * Reads only indices 0 to 12 and ignores anything after them; each two-byte slice is copied
     * out and handed to bytes2int with its length of 2.
     */
    public QvDeviceTimeTitleInfo(byte[] bytes) {
        // Java bytes are signed, so a stream type byte of 0x80 or above becomes a negative int
        // here.
        streamType = bytes[0];
        byte[] videoWidthData = Arrays.copyOfRange(bytes,1,3);
        videoWidth = DataUtil.getInstanse().bytes2int(videoWidthData,videoWidthData.length);
        byte[] videoHeightData = Arrays.copyOfRange(bytes,3,5);
        videoHeight = DataUtil.getInstanse().bytes2int(videoHeightData,videoHeightData.length);
        byte[] titleWidthData = Arrays.copyOfRange(bytes,5,7);
        titleWidth = DataUtil.getInstanse().bytes2int(titleWidthData,titleWidthData.length);
        byte[] titleHeightData = Arrays.copyOfRange(bytes,7,9);
        titleHeight = DataUtil.getInstanse().bytes2int(titleHeightData,titleHeightData.length);
        byte[] locationXData = Arrays.copyOfRange(bytes,9,11);
        locationX = DataUtil.getInstanse().bytes2int(locationXData,locationXData.length);
        byte[] locationYData = Arrays.copyOfRange(bytes,11,13);
        locationY = DataUtil.getInstanse().bytes2int(locationYData,locationYData.length);
        // Runs after every field is set, so the log line shows the parsed values.
        LogUtil.i("Local video fish osd:" + toString());
    }

    public int getLocationX() {
        return locationX;
    }

    public int getLocationY() {
        return locationY;
    }

    public int getStreamType() {
        return streamType;
    }

    public int getTitleHeight() {
        return titleHeight;
    }

    public int getTitleWidth() {
        return titleWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * Builds the record with the same offsets the byte-array constructor reads.
     */
    public byte[] intoBytes(){
        byte[] temp = new byte[13];
        // The cast keeps only the low 8 bits of streamType.
        temp[0] = (byte) streamType;
        // Takes two bytes starting at index 2 of the int2bytes result and places them at offsets 1
        // and 2; the remaining fields follow at offsets 3, 5, 7, 9 and 11.
        System.arraycopy(DataUtil.getInstanse().int2bytes(videoWidth),2,temp,1,2);
        System.arraycopy(DataUtil.getInstanse().int2bytes(videoHeight),2,temp,3,2);
        System.arraycopy(DataUtil.getInstanse().int2bytes(titleWidth),2,temp,5,2);
        System.arraycopy(DataUtil.getInstanse().int2bytes(titleHeight),2,temp,7,2);
        System.arraycopy(DataUtil.getInstanse().int2bytes(locationX),2,temp,9,2);
        System.arraycopy(DataUtil.getInstanse().int2bytes(locationY),2,temp,11,2);
        LogUtil.i("FOSD=" + Arrays.toString(temp));
        return temp;
    }

    public void setLocationX(int locationX) {
        this.locationX = locationX;
    }

    public void setLocationY(int locationY) {
        this.locationY = locationY;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public void setTitleWidth(int titleWidth) {
        this.titleWidth = titleWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    @Override
    public String toString() {
        return "QvDeviceTimeTitleInfo{" +
                "streamType=" + streamType +
                ", videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                ", titleWidth=" + titleWidth +
                ", titleHeight=" + titleHeight +
                ", locationX=" + locationX +
                ", locationY=" + locationY +
                '}';
    }
}
