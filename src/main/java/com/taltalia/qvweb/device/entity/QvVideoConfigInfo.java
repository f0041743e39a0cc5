/*
 * Holds per-channel video settings as a tree of plain mutable holder classes. The root keeps a
 * list of Channel. Each Channel has four Stream slots, and each Stream points to a VideoFormat, an
 * AudioFormat and an H264plus. VideoFormat gathers one holder per setting, such as Compression,
 * Resolution, Fps, Bitrate and Gop. No class here validates, copies or converts a value; getters
 * return the stored reference, so a change made through one holder is seen by every other holder
 * of the same object. Only ResoSupport and BitrateMode carry Simple XML list annotations.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

import org.simpleframework.xml.ElementList;

/**
 * Root of the tree; its only state is the channel list, and it relies on the implicit no-arg
 * constructor.
 */
public class QvVideoConfigInfo {

    /**
     * Stored exactly as passed, with no default, so getChannel returns null until setChannel is
     * called. Callers must null-check before iterating.
     */
    private List<Channel> channel;

    public List<Channel> getChannel() {
        return channel;
    }

    public void setChannel(List<Channel> channel) {
        this.channel = channel;
    }

    /**
     * One entry of the ResoSupport list. min and max are kept as text, so no numeric order between
     * them is checked. The only constructor takes all three values.
     */
    public static class Reso {
        private String id;
        private String min;
        private String max;

        public Reso(String id, String min, String max) {
            this.id = id;
            this.min = min;
            this.max = max;
        }

        public String getId() {
            return id;
        }

        public String getMax() {
            return max;
        }

        public String getMin() {
            return min;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public void setMin(String min) {
            this.min = min;
        }
    }

    public static class ResoSupport {
        /**
         * With inline=true each Reso is read as a repeated "reso" element placed directly inside
         * the parent, with no wrapping list element. With required=false a parent that has no such
         * element is still accepted.
         */
        @ElementList(name = "reso", required = false, inline = true)
        private List<Reso> reso;

        public ResoSupport(List<Reso> reso) {
            this.reso = reso;
        }

        public List<Reso> getReso() {
            return reso;
        }

        public void setReso(List<Reso> reso) {
            this.reso = reso;
        }
    }

    /**
     * Pairs a bitrate range, kept as raw text, with a ResoSupport. It has no no-arg constructor,
     * so both values come from the constructor or from later setters.
     */
    public static class OnvifSupport {
        private String bitrateRange;
        private ResoSupport resoSupport;

        public OnvifSupport(String bitrateRange, ResoSupport resoSupport) {
            this.bitrateRange = bitrateRange;
            this.resoSupport = resoSupport;
        }

        public String getBitrateRange() {
            return bitrateRange;
        }

        public ResoSupport getResoSupport() {
            return resoSupport;
        }

        public void setBitrateRange(String bitrateRange) {
            this.bitrateRange = bitrateRange;
        }

        public void setResoSupport(ResoSupport resoSupport) {
            this.resoSupport = resoSupport;
        }
    }

    /**
     * enabled is a boxed Boolean and may be null. isEnable returns it unchanged, so a caller that
     * unboxes it into a primitive boolean gets a NullPointerException when it was never set.
     */
    public static class H264plus {
        private Boolean enabled;

        public H264plus(Boolean enable) {
            this.enabled = enable;
        }

        public Boolean isEnable() {
            return enabled;
        }

        public void setEnable(Boolean enable) {
            this.enabled = enable;
        }
    }

    /**
     * The one-argument constructor leaves range null. For example, new Gop(50) gives getValue() 50
     * and getRange() null, while the two-argument form sets both.
     */
    public static class Gop {
        private int value;
        private String range;

        public Gop(int value) {
            this.value = value;
        }

        public Gop(int value, String range) {
            this.value = value;
            this.range = range;
        }

        public String getRange() {
            return range;
        }

        public int getValue() {
            return value;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Entry of the BitrateMode list, keyed by resolutionid rather than id as in Reso. The no-arg
     * constructor leaves all three strings null.
     */
    public static class Data {
        private String resolutionid;
        private String min;
        private String max;

        public Data() {
        }

        public Data(String resolutionid, String min, String max) {
            this.resolutionid = resolutionid;
            this.min = min;
            this.max = max;
        }

        public String getMax() {
            return max;
        }

        public String getMin() {
            return min;
        }

        public String getResolutionid() {
            return resolutionid;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public void setResolutionid(String resolutionid) {
            this.resolutionid = resolutionid;
        }
    }

    public static class BitrateMode {
        /**
         * Same inline, optional list mapping as ResoSupport.reso, but each element is named
         * "data". The no-arg constructor leaves this list null.
         */
        @ElementList(name = "data", required = false, inline = true)
        private List<Data> data;

        public BitrateMode() {
        }

        public BitrateMode(List<Data> data) {
            this.data = data;
        }

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }
    }

    /**
     * Wraps a single BitrateMode. After the no-arg constructor it is null, so a chain such as
     * getBitratemode().getData() needs a null check at each level.
     */
    public static class SefdefBitrate {
        private BitrateMode bitratemode;

        public SefdefBitrate() {
        }

        public SefdefBitrate(BitrateMode bitratemode) {
            this.bitratemode = bitratemode;
        }

        public BitrateMode getBitratemode() {
            return bitratemode;
        }

        public void setBitratemode(BitrateMode bitratemode) {
            this.bitratemode = bitratemode;
        }
    }

    /**
     * Holds a single int. VideoFormat's full constructor never sets it, so it reaches a
     * VideoFormat only through setSupbc.
     */
    public static class Supbc {
        private int value;

        public Supbc(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Current value plus a supported string kept as text. The one-argument constructor leaves
     * supported null, so null there means "not given".
     */
    public static class Bitrate {
        private int value;
        private String supported;

        public Bitrate(int value) {
            this.value = value;
        }

        public Bitrate(int value, String supported) {
            this.value = value;
            this.supported = supported;
        }

        public String getSupported() {
            return supported;
        }

        public int getValue() {
            return value;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Same shape as Bitrate: an int value plus a supported string that stays null under the
     * one-argument constructor.
     */
    public static class Quality {
        private int value;
        private String supported;

        public Quality(int value) {
            this.value = value;
        }

        public Quality(int value, String supported) {
            this.value = value;
            this.supported = supported;
        }

        public String getSupported() {
            return supported;
        }

        public int getValue() {
            return value;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Unlike Bitrate and Quality, the value here is a String. The one-argument constructor leaves
     * supported null.
     */
    public static class BitrateControl {
        private String value;
        private String supported;

        public BitrateControl(String value) {
            this.value = value;
        }

        public BitrateControl(String value, String supported) {
            this.value = value;
            this.supported = supported;
        }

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

    /**
     * Only the three-argument constructor or setMax sets max. new Fps(25) gives value 25, range
     * null and max 0, so a max of 0 cannot be told apart from one that was never set.
     */
    public static class Fps {
        private int value;
        private String range;
        private int max;

        public Fps(int value) {
            this.value = value;
        }

        public Fps(int value, String range, int max) {
            this.value = value;
            this.range = range;
            this.max = max;
        }

        public int getMax() {
            return max;
        }

        public String getRange() {
            return range;
        }

        public int getValue() {
            return value;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Holds a value and a supported string as text. The single-argument constructor leaves
     * supported null.
     */
    public static class Resolution {
        private String value;
        private String supported;

        public Resolution(String value) {
            this.value = value;
        }

        public Resolution(String value, String supported) {
            this.value = value;
            this.supported = supported;
        }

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

    /**
     * Same value/supported string pair as Resolution and Compression, with the same null supported
     * after the single-argument constructor.
     */
    public static class EncodingComplexity {
        private String value;
        private String supported;

        public EncodingComplexity(String value) {
            this.value = value;
        }

        public EncodingComplexity(String value, String supported) {
            this.value = value;
            this.supported = supported;
        }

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

    /**
     * Unlike H264plus, the flag is a primitive boolean, so it defaults to false and can never be
     * null.
     */
    public static class AudioFormat {
        private boolean enabled;

        public AudioFormat(boolean enable) {
            this.enabled = enable;
        }

        public boolean isEnable() {
            return enabled;
        }

        public void setEnable(boolean enable) {
            this.enabled = enable;
        }
    }

    /**
     * Holds a value and a supported string as text. The single-argument constructor leaves
     * supported null.
     */
    public static class Compression {
        private String value;
        private String supported;

        public Compression(String value) {
            this.value = value;
        }

        public Compression(String value, String supported) {
            this.value = value;
            this.supported = supported;
        }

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

    /**
     * Groups one holder per setting with two flags. Every holder field may be null, depending on
     * which constructor or setters were used.
     */
    public static class VideoFormat {
        private OnvifSupport onvifSupport;
        private Supbc supbc;
        private boolean enabled;
        private Compression compression;
        private EncodingComplexity encodingcomplexity;
        private Resolution resolution;
        private Fps fps;
        private BitrateControl bitratecontrol;
        private Quality quality;
        private Bitrate bitrate;
        private SefdefBitrate sefdefbitrate;
        private Gop gop;
        /**
         * Primitive flag, separate from Stream.greyenabled, which is a nullable Boolean. No code
         * here keeps the two in step.
         */
        private boolean greyenabled;


        /**
         * Leaves every holder null and both flags false. All values must then come from the
         * setters.
         */
        public VideoFormat() {
        }

        /**
         * Sets eleven of the thirteen fields. onvifSupport and supbc stay null until
         * setOnvifSupport and setSupbc are called.
         */
        public VideoFormat(boolean enable, Compression compression, EncodingComplexity encodingcomplexity, Resolution resolution, Fps fps,
                           BitrateControl bitratecontrol, Quality quality, Bitrate bitrate, SefdefBitrate sefdefbitrate, Gop gop, boolean greyenable) {
            this.enabled = enable;
            this.compression = compression;
            this.encodingcomplexity = encodingcomplexity;
            this.resolution = resolution;
            this.fps = fps;
            this.bitratecontrol = bitratecontrol;
            this.quality = quality;
            this.bitrate = bitrate;
            this.sefdefbitrate = sefdefbitrate;
            this.gop = gop;
            this.greyenabled = greyenable;
        }

        public Bitrate getBitrate() {
            return bitrate;
        }

        public BitrateControl getBitratecontrol() {
            return bitratecontrol;
        }

        public Compression getCompression() {
            return compression;
        }

        public EncodingComplexity getEncodingcomplexity() {
            return encodingcomplexity;
        }

        public Fps getFps() {
            return fps;
        }

        public Gop getGop() {
            return gop;
        }

        public OnvifSupport getOnvifSupport() {
            return onvifSupport;
        }

        public Quality getQuality() {
            return quality;
        }

        public Resolution getResolution() {
            return resolution;
        }

        public SefdefBitrate getSefdefbitrate() {
            return sefdefbitrate;
        }

        public Supbc getSupbc() {
            return supbc;
        }

        /**
         * The getter is named isEnabled, while the constructor and setter parameters are named
         * enable. Only the accessor names differ; they all reach the same field.
         */
        public boolean isEnabled() {
            return enabled;
        }

        public boolean isGreyenabled() {
            return greyenabled;
        }

        public void setBitrate(Bitrate bitrate) {
            this.bitrate = bitrate;
        }

        public void setBitratecontrol(BitrateControl bitratecontrol) {
            this.bitratecontrol = bitratecontrol;
        }

        public void setCompression(Compression compression) {
            this.compression = compression;
        }

        public void setEnabled(boolean enable) {
            this.enabled = enable;
        }

        public void setEncodingcomplexity(EncodingComplexity encodingcomplexity) {
            this.encodingcomplexity = encodingcomplexity;
        }

        public void setFps(Fps fps) {
            this.fps = fps;
        }

        public void setGop(Gop gop) {
            this.gop = gop;
        }

        public void setGreyenabled(boolean greyenable) {
            this.greyenabled = greyenable;
        }

        public void setOnvifSupport(OnvifSupport onvifSupport) {
            this.onvifSupport = onvifSupport;
        }

        public void setQuality(Quality quality) {
            this.quality = quality;
        }

        public void setResolution(Resolution resolution) {
            this.resolution = resolution;
        }

        public void setSefdefbitrate(SefdefBitrate sefdefbitrate) {
            this.sefdefbitrate = sefdefbitrate;
        }

        public void setSupbc(Supbc supbc) {
            this.supbc = supbc;
        }
    }

    /**
     * Built only through the implicit no-arg constructor. All four Stream slots and id start null,
     * while ability and encode_new start at 0 until their setters run.
     */
    public static class Channel {
        /**
         * Held as a long, wider than the int encode_new. No bits of it are read or interpreted in
         * this class.
         */
        private long ability;
        private Stream alarmstream;
        private int encode_new;
        private String id;
        private Stream mainstream;
        private Stream substream;
        private Stream thirdstream;
        private String videomode;

        public long getAbility() {
            return ability;
        }

        public Stream getAlarmstream() {
            return alarmstream;
        }

        public int getEncode_new() {
            return encode_new;
        }

        public String getId() {
            return id;
        }

        public Stream getMainstream() {
            return mainstream;
        }

        public Stream getSubstream() {
            return substream;
        }

        public Stream getThirdstream() {
            return thirdstream;
        }

        public String getVideomode() {
            return videomode;
        }

        public void setAbility(long ability) {
            this.ability = ability;
        }

        public void setAlarmstream(Stream alarmstream) {
            this.alarmstream = alarmstream;
        }

        public void setEncode_new(int encode_new) {
            this.encode_new = encode_new;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMainstream(Stream mainstream) {
            this.mainstream = mainstream;
        }

        public void setSubstream(Stream substream) {
            this.substream = substream;
        }

        public void setThirdstream(Stream thirdstream) {
            this.thirdstream = thirdstream;
        }

        public void setVideomode(String videomode) {
            this.videomode = videomode;
        }
    }

    /**
     * The three-argument constructor does not set h264plus, so it stays null until setH264plus is
     * called. greyenabled is a Boolean and may be null.
     */
    public static class Stream {
        private H264plus h264plus;
        private VideoFormat videoformat;
        private AudioFormat audioformat;
        private Boolean greyenabled;

        public Stream() {
        }

        /**
         * Takes the video and audio holders by reference, so later changes to them through other
         * holders show up here as well.
         */
        public Stream(VideoFormat videoformat, AudioFormat audioformat, Boolean greyenabled) {
            this.videoformat = videoformat;
            this.audioformat = audioformat;
            this.greyenabled = greyenabled;
        }

        public AudioFormat getAudioformat() {
            return audioformat;
        }

        public Boolean getGreyenabled() {
            return greyenabled;
        }

        public H264plus getH264plus() {
            return h264plus;
        }

        public VideoFormat getVideoformat() {
            return videoformat;
        }

        public void setAudioformat(AudioFormat audioformat) {
            this.audioformat = audioformat;
        }

        public void setGreyenabled(Boolean greyenable) {
            this.greyenabled = greyenable;
        }

        public void setH264plus(H264plus h264plus) {
            this.h264plus = h264plus;
        }

        public void setVideoformat(VideoFormat videoformat) {
            this.videoformat = videoformat;
        }
    }

    /**
     * Wraps one Channel. It has only a constructor and no accessor, so the wrapped channel cannot
     * be read back through this class's own methods.
     */
    public static class Content {
        private Channel channel;

        /**
         * Stores the reference without a null check, so a Content may hold a null channel.
         */
        public Content(Channel channel) {
            this.channel = channel;
        }

    }
}
