/*
 * Models one channel's audio codec settings as a tree of Simple XML beans: content, then a channel
 * with an id, then an audioformat block. That block holds encode, input, volume and noisereduce
 * plus three more volume blocks. Compared with SetAudioCodecInfoContent, the nested blocks here
 * also carry supported, range and currvalue fields next to value. Every class implements
 * Serializable and every field is a String or another Serializable class here, so the whole tree
 * can go through Java serialization. Each element is optional, so unset parts drop out of the XML.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class SetAudioCodecContent implements Serializable{



    /**
     * Optional element: a channel passed as null to the constructor gives an empty content
     * element.
     */
    @Element(name = "channel",required = false)
    private Channel channel;

    /**
     * No no-argument constructor is declared, so every instance is created with a Channel or null.
     */
    public SetAudioCodecContent(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }
    /**
     * Same shape as the channel in SetAudioCodecInfoContent, but Serializable and pointing at this
     * file's wider Audioformat.
     */
    @Root(name = "channel", strict = false)
    public static class Channel implements Serializable {

        /**
         * The id is a String here, unlike the int ids of the alarm requests, so it is written
         * exactly as given.
         */
        @Element(name = "id",required = false)
        private String id;

        /**
         * Public as well as exposed through accessors. It is written only when non-null, so a
         * channel built with Channel(String) carries just the id until setAudioformat is called.
         */
        @Element(name = "audioformat",required = false)
        public Audioformat audioformat;

        public Channel(String id) {
            this.id = id;
        }

        /**
         * Leaves id and audioformat null, so the channel serializes as an empty element until both
         * are set.
         */
        public Channel() {

        }

        public Audioformat getAudioformat() {
            return audioformat;
        }

        public String getId() {
            return id;
        }

        public void setAudioformat(Audioformat audioformat) {
            this.audioformat = audioformat;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    @Root(name = "audioformat", strict = false)
    public static class Audioformat implements Serializable {
        @Element(name = "encode", required = false)
        private Encode encode;
        @Element(name = "input", required = false)
        private Input input;
        @Element(name = "volume", required = false)
        private Volume volume;
        /**
         * A plain text element rather than a nested block like its siblings.
         */
        @Element(name = "noisereduce", required = false)
        private String noisereduce;
        @Element(name = "maxoutvolume", required = false)
        private Maxoutvolume maxoutvolume;
        @Element(name = "alarmaudiovolume", required = false)
        private AlarmAudioVolume alarmaudiovolume;
        @Element(name = "newoutvolume", required = false)
        private Newoutvolume newoutvolume;

        public Audioformat() {
        }

        /**
         * Leaves maxoutvolume and alarmaudiovolume null, so they are omitted unless set
         * afterwards. For example, new Audioformat(e, i, v, "x", n) writes only encode, input,
         * volume, noisereduce and newoutvolume, and any of those passed as null is dropped too.
         */
        public Audioformat( Encode encode, Input input,
                           Volume volume, String noisereduce, Newoutvolume newoutvolume) {
            this.encode = encode;
            this.input = input;
            this.volume = volume;
            this.noisereduce = noisereduce;
            this.newoutvolume = newoutvolume;
        }

        public Encode getEncode() {
            return encode;
        }

        public Input getInput() {
            return input;
        }

        public Maxoutvolume getMaxoutvolume() {
            return maxoutvolume;
        }

        public Newoutvolume getNewoutvolume() {
            return newoutvolume;
        }

        public String getNoisereduce() {
            return noisereduce;
        }

        public Volume getVolume() {
            return volume;
        }

        public AlarmAudioVolume getAlarmaudiovolume() {
            return alarmaudiovolume;
        }

        public void setAlarmaudiovolume(AlarmAudioVolume alarmaudiovolume) {
            this.alarmaudiovolume = alarmaudiovolume;
        }

        public void setEncode(Encode encode) {
            this.encode = encode;
        }

        public void setInput(Input input) {
            this.input = input;
        }

        public void setMaxoutvolume(Maxoutvolume maxoutvolume) {
            this.maxoutvolume = maxoutvolume;
        }

        public void setNewoutvolume(Newoutvolume newoutvolume) {
            this.newoutvolume = newoutvolume;
        }

        public void setNoisereduce(String noisereduce) {
            this.noisereduce = noisereduce;
        }

        public void setVolume(Volume volume) {
            this.volume = volume;
        }
    }




    @Root(name = "encode", strict = false)
    public static class Encode implements Serializable{
        /**
         * Encode keeps value, currvalue and supported as three separate elements, each written
         * only when non-null.
         */
        @Element(name = "value", required = false)
        private String value;

        @Element(name = "currvalue", required = false)
        private String currvalue;

        @Element(name = "supported", required = false)
        private String supported;

        public String getCurrvalue() {
            return currvalue;
        }

        public String getSupported() {
            return supported;
        }

        public String getValue() {
            return value;
        }

        public void setCurrvalue(String currvalue) {
            this.currvalue = currvalue;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    @Root(name = "input", strict = false )
    public static class Input implements Serializable{
        @Element(name = "value", required = false)
        private String value;

        @Element(name = "supported", required = false)
        private String supported;

        public String getSupported() {
            return supported;
        }

        public String getValue() {
            return value;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    @Root(name = "volume", strict = false)
    public static class Volume implements Serializable{
        @Element(name = "value", required = false)
        private String value;

        /**
         * The range is kept as raw text, as in the other volume blocks of this file; nothing here
         * parses it or checks that value lies within it.
         */
        @Element(name = "range", required = false)
        private String range;

        public String getRange() {
            return range;
        }

        public String getValue() {
            return value;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Newoutvolume, Maxoutvolume and AlarmAudioVolume have the same value-and-range shape as
     * Volume and differ only in the element name they are bound to.
     */
    @Root(name = "newoutvolume",strict = false)
    public static class Newoutvolume  implements Serializable{
        @Element(name = "value", required = false)
        private String value;

        @Element(name = "range", required = false)
        private String range;

        public String getRange() {
            return range;
        }

        public String getValue() {
            return value;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    @Root(name = "maxoutvolume",strict = false)
    public static class Maxoutvolume implements Serializable{
        @Element(name = "value", required = false)
        private String value;

        @Element(name = "range", required = false)
        private String range;

        public String getRange() {
            return range;
        }

        public String getValue() {
            return value;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


    @Root(name = "alarmaudiovolume", strict = false)
    public static class AlarmAudioVolume implements Serializable{
        @Element(name = "value", required = false)
        private String value;

        @Element(name = "range", required = false)
        private String range;

        public String getRange() {
            return range;
        }

        public String getValue() {
            return value;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


}
