/*
 * Reads the smart-light status reply from XML with Simple XML: the envelope's body carries an
 * error code and content, and the content gives a room number, a light count and one lightinfo
 * entry per light with its number, state and name.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetSmartLightInfoResp {
    /**
     * Required by default, so an envelope without a body fails the read.
     */
    @Element
    private Body body;

    public GetSmartLightInfoResp(Body body) {
        this.body = body;
    }

    public GetSmartLightInfoResp() {
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "room", required = false)
        private int room;
        /**
         * Read from its own lightnum element and not computed from list.size(), so the two values
         * can differ.
         */
        @Element(name = "lightnum", required = false)
        private int lightNum;

        /**
         * Inline list: each lightinfo child of content becomes one LightInfo.
         */
        @ElementList(name = "lightinfo", inline = true,required = false)
        private List<LightInfo> list;

        /**
         * Starts empty, so content with no lightinfo children yields an empty list instead of
         * null.
         */
        public Content() {
            this.list = new ArrayList<>();
        }

        /**
         * The list passed in replaces the empty one, so a null argument leaves list null.
         */
        public Content(int room, int lightNum, List<LightInfo> list) {
            this.list = new ArrayList<>();
            this.room = room;
            this.lightNum = lightNum;
            this.list = list;
        }

        public int getLightNum() {
            return lightNum;
        }

        public List<LightInfo> getList() {
            return list;
        }

        public int getRoom() {
            return room;
        }

        public void setLightNum(int lightNum) {
            this.lightNum = lightNum;
        }

        public void setList(List<LightInfo> list) {
            this.list = list;
        }

        public void setRoom(int room) {
            this.room = room;
        }
    }


    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Neither element has a required flag, so both are required: a body missing error or
         * content fails the whole read, unlike the other replies, where error is optional.
         */
        @Element
        private int error;
        @Element
        private Content content;

        public Body() {}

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

    @Root(name = "lightinfo", strict = false)
    public static class LightInfo {
        /**
         * The device's lightno element maps to num.
         */
        @Element(name = "lightno",required = false)
        private int num;

        @Element(name = "state",required = false)
        private long state;

        @Element(name = "name",required = false)
        private String name;

        public LightInfo() {}

        /**
         * state is held as a long, but this constructor takes an int and widens it. Values set
         * here are limited to int range, while parsing and setState accept the full long range.
         */
        public LightInfo(int num, int state, String name) {
            this.num = num;
            this.state = state;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public long getState() {
            return state;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setState(long state) {
            this.state = state;
        }
    }
}
