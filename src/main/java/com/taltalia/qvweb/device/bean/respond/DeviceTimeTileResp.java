/*
 * Maps a device reply that lists data entries for Simple XML. Each entry gives a stream type,
 * video width and height, title width and height, and an x and y position. The path runs envelope,
 * body with a required error code, optional content, optional datalist, then zero or more data
 * entries. Each Data holds seven primitive ints, so a missing element reads as 0. The constructors
 * let a caller assemble the same tree in code.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceTimeTileResp {
    /**
     * Required by default; a reply without body fails to parse.
     */
    @Element
    private Body body;

    public DeviceTimeTileResp(Body body) {
        this.body = body;
    }

    public DeviceTimeTileResp() {

    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Required primitive, so a body lacking error fails to parse.
         */
        @Element
        private int error;
        @Element(required = false)
        private Content content;

        public Body() {
        }

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * The field name datasList differs from the element name datalist; the annotation name is
         * what ties the field to the XML.
         */
        @Element(name = "datalist", required = false)
        private DataList datasList;

        public Content() {

        }

        public Content(DataList datasList) {
            this.datasList = datasList;
        }

        public DataList getDatasList() {
            return datasList;
        }

        public void setDatasList(DataList datasList) {
            this.datasList = datasList;
        }
    }

    @Root(name = "datalist", strict = false)
    public static class DataList {
        /**
         * inline means the data elements sit directly inside datalist with no extra wrapper. Each
         * one maps to Data through the data name.
         */
        @ElementList(inline = true, name = "data", required = false)
        private List<Data> datas;

        /**
         * Starting with an empty list means a DataList made in code returns an empty list, not
         * null, from getDatas until setDatas replaces it.
         */
        public DataList() {
            datas = new ArrayList<>();
        }

        /**
         * The stored list is the caller's own instance, so later changes through either reference
         * are shared. A null argument leaves getDatas returning null.
         */
        public DataList(List<Data> datas) {
            this.datas = new ArrayList<>();
            this.datas = datas;
        }

        public List<Data> getDatas() {
            return datas;
        }

        public void setDatas(List<Data> datas) {
            this.datas = datas;
        }
    }

    /**
     * All fields are primitive ints, so any missing child element reads as 0; the x and y elements
     * map to locationX and locationY.
     */
    @Root(name = "data", strict = false)
    public static class Data {
        @Element(name = "streamtype", required = false)
        private int streamType;
        @Element(name = "videowidth", required = false)
        private int videoWidth;
        @Element(name = "videoheight", required = false)
        private int videoHeight;
        @Element(name = "titlewidth", required = false)
        private int titleWidth;
        @Element(name = "titleheight", required = false)
        private int titleHeight;
        @Element(name = "x", required = false)
        private int locationX;
        @Element(name = "y", required = false)
        private int locationY;

        public Data() {

        }

        public Data(int streamType, int videoWidth, int videoHeight, int titleWidth, int titleHeight,
                    int locationX, int locationY) {
            this.streamType = streamType;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.titleWidth = titleWidth;
            this.titleHeight = titleHeight;
            this.locationX = locationX;
            this.locationY = locationY;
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

        /**
         * Prints every field under its Java name rather than its XML element name, for example
         * locationX for the x element.
         */
        @Override
        public String toString() {
            return "Data{" +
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
}
