/*
 * Builds the content body for setting one channel's audio codec, a slimmer twin of
 * SetAudioCodecContent in which most nested blocks carry a single value element. A Channel is
 * created with its id and given an Audioformat, filled from its constructor or setters, through
 * setAudioformat. The channel is then wrapped in this content. Unset parts stay null and are left
 * out, so only the settings filled in appear in the XML. Apart from Maxoutvolume, these classes do
 * not implement Serializable, unlike those in the sibling file.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class SetAudioCodecInfoContent {

    public SetAudioCodecInfoContent(Channel channel) {
        this.channel = channel;
    }

    public SetAudioCodecInfoContent() {
    }

    /**
     * Optional, so a content from the no-argument constructor serializes empty until setChannel is
     * called.
     */
    @Element(name = "channel",required = false)
    private Channel channel;


    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(name = "id",required = false)
        private String id;

        @Element(name = "audioformat",required = false)
        public Audioformat audioformat;

        public Channel(String id) {
            this.id = id;
        }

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
    public static class Audioformat {
        @Element(name = "encode", required = false)
        private Encode encode;
        @Element(name = "input", required = false)
        private Input input;
        @Element(name = "volume", required = false)
        private Volume volume;
        @Element(name = "noisereduce", required = false)
        private String noisereduce;
        /**
         * Typed as SetAudioCodecContent.Maxoutvolume, so this element takes the sibling file's
         * value-and-range block and can write both.
         */
        @Element(name = "maxoutvolume", required = false)
        private SetAudioCodecContent.Maxoutvolume maxoutvolume;
        @Element(name = "alarmaudiovolume", required = false)
        private AlarmAudioVolume alarmaudiovolume;
        @Element(name = "newoutvolume", required = false)
        private Newoutvolume newoutvolume;

        public Audioformat() {
        }


        /**
         * As in the sibling class, this constructor leaves maxoutvolume and alarmaudiovolume null
         * until their setters are used.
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

        public SetAudioCodecContent.Maxoutvolume getMaxoutvolume() {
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

        public void setMaxoutvolume(SetAudioCodecContent.Maxoutvolume maxoutvolume) {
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
    public static class Encode {
        /**
         * The only field is bound to the currvalue tag even though its accessors are named
         * getValue and setValue. For example, setValue("a") serializes as an encode element
         * containing currvalue a, never a value element.
         */
        @Element(name = "currvalue", required = false)
        private String currvalue;

        public String getValue() {
            return currvalue;
        }

        public void setValue(String currvalue) {
            this.currvalue = currvalue;
        }
    }

    /**
     * Input, Volume, Newoutvolume and AlarmAudioVolume each hold one optional value element,
     * without the supported and range fields of their counterparts in SetAudioCodecContent.
     */
    @Root(name = "input", strict = false)
    public static class Input {
        @Element(name = "value", required = false)
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    @Root(name = "volume", strict = false)
    public static class Volume {
        @Element(name = "value", required = false)
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    @Root(name = "newoutvolume",strict = false)
    public static class Newoutvolume {
        @Element(name = "value", required = false)
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    @Root(name = "alarmaudiovolume", strict = false)
    public static class AlarmAudioVolume {
        @Element(name = "value", required = false)
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Matches SetAudioCodecContent.Maxoutvolume field for field, with both value and range.
     */
    @Root(name = "maxoutvolume",strict = false)
    public static class Maxoutvolume  implements Serializable{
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
