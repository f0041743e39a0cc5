/*
 * Maps the encoder settings reply onto a tree of Simple XML types: body, content, a list of
 * channels, and for each channel up to four streams. Each stream nests its video and audio
 * settings below it. Each stream slot has its own type, but all of them are Stream, so code that
 * reads settings can treat every slot alike. Most settings pair a current value with a supported
 * list or range, kept as unparsed text. Every element is optional, so absent parts read as null
 * for objects and boxed types, and as 0 or false for primitives.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * The encoder settings reply ("get.encode"): per channel, the settings of each stream.
 */
@Root(name = "envelope", strict = false)
public class GetVideoConfigResp {
    @Element(required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * A primitive int: an absent error element leaves 0.
         */
        @Element(required = false)
        private int error;
        @Element(required = false)
        private Content content;

        public int getError() {
            return error;
        }

        public Content getContent() {
            return content;
        }

        public void setError(int error) {
            this.error = error;
        }

        public void setContent(Content content) {
            this.content = content;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * An inline list: each channel element directly under content becomes one Channel, in
         * document order. The field stays null when no channel appears.
         */
        @ElementList(entry = "channel", inline = true, required = false)
        private List<Channel> channel;

        public List<Channel> getChannel() {
            return channel;
        }

        public void setChannel(List<Channel> channel) {
            this.channel = channel;
        }
    }

    /**
     * One channel and its streams; a stream the channel lacks is null.
     */
    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * id stays the string as sent; none of these types looks it up or parses it.
         */
        @Element(required = false)
        private String id;
        @Element(required = false)
        private MainStream mainstream;
        @Element(required = false)
        private SubStream substream;
        @Element(required = false)
        private AlarmStream alarmstream;
        /**
         * The third stream is typed as plain Stream. It is still read from the thirdstream
         * element, because of the field name.
         */
        @Element(required = false)
        private Stream thirdstream;

        public String getId() {
            return id;
        }

        public MainStream getMainstream() {
            return mainstream;
        }

        public SubStream getSubstream() {
            return substream;
        }

        public AlarmStream getAlarmstream() {
            return alarmstream;
        }

        public Stream getThirdstream() {
            return thirdstream;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMainstream(MainStream mainstream) {
            this.mainstream = mainstream;
        }

        public void setSubstream(SubStream substream) {
            this.substream = substream;
        }

        public void setAlarmstream(AlarmStream alarmstream) {
            this.alarmstream = alarmstream;
        }

        public void setThirdstream(Stream thirdstream) {
            this.thirdstream = thirdstream;
        }
    }

    /**
     * The settings of one stream. The subclasses only tell which stream of the channel it is; a
     * plain Stream is the third stream.
     */
    @Root(name = "stream", strict = false)
    public static class Stream {
        @Element(required = false)
        private VideoFormat videoformat;
        @Element(required = false)
        private AudioFormat audioformat;
        @Element(required = false)
        private H264plus h264plus;
        /**
         * A boxed Boolean, separate from VideoFormat.greyenabled. This one comes from a
         * greyenabled element directly under the stream, the other from inside videoformat, and
         * each is read on its own.
         */
        @Element(required = false)
        private Boolean greyenabled;

        public VideoFormat getVideoformat() {
            return videoformat;
        }

        public AudioFormat getAudioformat() {
            return audioformat;
        }

        public H264plus getH264plus() {
            return h264plus;
        }

        public Boolean getGreyenabled() {
            return greyenabled;
        }

        public void setVideoformat(VideoFormat videoformat) {
            this.videoformat = videoformat;
        }

        public void setAudioformat(AudioFormat audioformat) {
            this.audioformat = audioformat;
        }

        public void setH264plus(H264plus h264plus) {
            this.h264plus = h264plus;
        }

        public void setGreyenabled(Boolean greyenabled) {
            this.greyenabled = greyenabled;
        }
    }

    /**
     * An empty subclass that adds no fields. It only marks which slot of the channel the settings
     * came from, so an instanceof check tells main from sub or alarm.
     */
    @Root(name = "mainstream", strict = false)
    public static class MainStream extends Stream {
    }

    @Root(name = "substream", strict = false)
    public static class SubStream extends Stream {
    }

    @Root(name = "alarmstream", strict = false)
    public static class AlarmStream extends Stream {
    }

    /**
     * Holds the stream whose settings are being read, whatever its kind.
     */
    public static class BaseConfigRespStream {
        /**
         * This field has no XML annotation, so Simple never fills it. Whoever stores a stream here
         * must cast it back to the stream type they stored when reading it.
         */
        private Object stream;

        public Object getStream() {
            return stream;
        }

        public void setStream(Object stream) {
            this.stream = stream;
        }
    }

    /**
     * The video settings of a stream. Each part is null when the device does not report it.
     */
    @Root(name = "videoformat", strict = false)
    public static class VideoFormat {
        /**
         * enabled and greyenabled are primitives, so a missing element reads as false.
         */
        @Element(required = false)
        private boolean enabled;
        /**
         * Compression, EncodingComplexity, Resolution and BitrateControl are separate types with
         * the same value/supported shape. Each maps its own element through its field name here.
         */
        @Element(required = false)
        private Compression compression;
        @Element(required = false)
        private EncodingComplexity encodingcomplexity;
        @Element(required = false)
        private Resolution resolution;
        @Element(required = false)
        private Fps fps;
        @Element(required = false)
        private BitrateControl bitratecontrol;
        @Element(required = false)
        private Bitrate bitrate;
        @Element(required = false)
        private Supbc supbc;
        @Element(required = false)
        private SefdefBitrate sefdefbitrate;
        /**
         * The explicit name maps this camel-case field to the lowercase onvifsupport element.
         */
        @Element(name = "onvifsupport", required = false)
        private OnvifSupport onvifSupport;
        @Element(required = false)
        private Gop gop;
        @Element(required = false)
        private Quality quality;
        @Element(required = false)
        private boolean greyenabled;

        public boolean isEnabled() {
            return enabled;
        }

        public Compression getCompression() {
            return compression;
        }

        public EncodingComplexity getEncodingcomplexity() {
            return encodingcomplexity;
        }

        public Resolution getResolution() {
            return resolution;
        }

        public Fps getFps() {
            return fps;
        }

        public BitrateControl getBitratecontrol() {
            return bitratecontrol;
        }

        public Bitrate getBitrate() {
            return bitrate;
        }

        public Supbc getSupbc() {
            return supbc;
        }

        public SefdefBitrate getSefdefbitrate() {
            return sefdefbitrate;
        }

        public OnvifSupport getOnvifSupport() {
            return onvifSupport;
        }

        public Gop getGop() {
            return gop;
        }

        public Quality getQuality() {
            return quality;
        }

        public boolean isGreyenabled() {
            return greyenabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setCompression(Compression compression) {
            this.compression = compression;
        }

        public void setEncodingcomplexity(EncodingComplexity encodingcomplexity) {
            this.encodingcomplexity = encodingcomplexity;
        }

        public void setResolution(Resolution resolution) {
            this.resolution = resolution;
        }

        public void setFps(Fps fps) {
            this.fps = fps;
        }

        public void setBitratecontrol(BitrateControl bitratecontrol) {
            this.bitratecontrol = bitratecontrol;
        }

        public void setBitrate(Bitrate bitrate) {
            this.bitrate = bitrate;
        }

        public void setSupbc(Supbc supbc) {
            this.supbc = supbc;
        }

        public void setSefdefbitrate(SefdefBitrate sefdefbitrate) {
            this.sefdefbitrate = sefdefbitrate;
        }

        public void setOnvifSupport(OnvifSupport onvifSupport) {
            this.onvifSupport = onvifSupport;
        }

        public void setGop(Gop gop) {
            this.gop = gop;
        }

        public void setQuality(Quality quality) {
            this.quality = quality;
        }

        public void setGreyenabled(boolean greyenabled) {
            this.greyenabled = greyenabled;
        }
    }

    /**
     * A setting as its current value and the comma-separated values the device supports.
     */
    @Root(name = "compression", strict = false)
    public static class Compression {
        /**
         * value is the current setting and supported the list of choices, both as text. Nothing
         * here checks that value appears in supported.
         */
        @Element(required = false)
        private String value;
        @Element(required = false)
        private String supported;

        public String getValue() {
            return value;
        }

        public String getSupported() {
            return supported;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }
    }

    @Root(name = "encodingcomplexity", strict = false)
    public static class EncodingComplexity {
        @Element(required = false)
        private String value;
        @Element(required = false)
        private String supported;

        public String getValue() {
            return value;
        }

        public String getSupported() {
            return supported;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }
    }

    @Root(name = "resolution", strict = false)
    public static class Resolution {
        @Element(required = false)
        private String value;
        @Element(required = false)
        private String supported;

        public String getValue() {
            return value;
        }

        public String getSupported() {
            return supported;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }
    }

    @Root(name = "bitratecontrol", strict = false)
    public static class BitrateControl {
        @Element(required = false)
        private String value;
        @Element(required = false)
        private String supported;

        public String getValue() {
            return value;
        }

        public String getSupported() {
            return supported;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }
    }

    @Root(name = "bitrate", strict = false)
    public static class Bitrate {
        /**
         * Unlike the string-valued settings, value is an int. It reads 0 when absent, and text
         * that is not an integer makes the read fail.
         */
        @Element(required = false)
        private int value;
        @Element(required = false)
        private String supported;

        public int getValue() {
            return value;
        }

        public String getSupported() {
            return supported;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }
    }

    @Root(name = "quality", strict = false)
    public static class Quality {
        /**
         * The same int-valued pattern as Bitrate: 0 when absent, and supported is kept as text.
         */
        @Element(required = false)
        private int value;
        @Element(required = false)
        private String supported;

        public int getValue() {
            return value;
        }

        public String getSupported() {
            return supported;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }
    }

    @Root(name = "fps", strict = false)
    public static class Fps {
        /**
         * value and max are ints, while range stays text. Nothing here keeps value inside range or
         * below max.
         */
        @Element(required = false)
        private int value;
        @Element(required = false)
        private String range;
        @Element(required = false)
        private int max;

        public int getValue() {
            return value;
        }

        public String getRange() {
            return range;
        }

        public int getMax() {
            return max;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public void setMax(int max) {
            this.max = max;
        }
    }

    @Root(name = "gop", strict = false)
    public static class Gop {
        /**
         * value is the current GOP length as an int, 0 when absent, and range is the allowed span
         * kept as unparsed text.
         */
        @Element(required = false)
        private int value;
        @Element(required = false)
        private String range;

        public int getValue() {
            return value;
        }

        public String getRange() {
            return range;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public void setRange(String range) {
            this.range = range;
        }
    }

    @Root(name = "supbc", strict = false)
    public static class Supbc {
        /**
         * The single int value reads 0 when the element is missing.
         */
        @Element(required = false)
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * The user-defined bitrate limits per resolution.
     */
    @Root(name = "sefdefbitrate", strict = false)
    public static class SefdefBitrate {
        /**
         * Only wraps bitratemode, whose data entries each give a resolution id together with its
         * min and max.
         */
        @Element(required = false)
        private BitrateMode bitratemode;

        public BitrateMode getBitratemode() {
            return bitratemode;
        }

        public void setBitratemode(BitrateMode bitratemode) {
            this.bitratemode = bitratemode;
        }
    }

    @Root(name = "bitratemode", strict = false)
    public static class BitrateMode {
        /**
         * An inline list of data entries directly under bitratemode, in document order; it stays
         * null when none is present.
         */
        @ElementList(entry = "data", inline = true, required = false)
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }
    }

    @Root(name = "data", strict = false)
    public static class Data {
        /**
         * min and max stay strings, so a caller checking a bitrate against them must parse them
         * first. As text, "800" sorts after "4096".
         */
        @Element(required = false)
        private String resolutionid;
        @Element(required = false)
        private String min;
        @Element(required = false)
        private String max;

        public String getResolutionid() {
            return resolutionid;
        }

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }

        public void setResolutionid(String resolutionid) {
            this.resolutionid = resolutionid;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public void setMax(String max) {
            this.max = max;
        }
    }

    /**
     * The ONVIF bitrate range and the bitrate limits per resolution.
     */
    @Root(name = "onvifsupport", strict = false)
    public static class OnvifSupport {
        /**
         * Explicit names map these camel-case fields to the lowercase bitraterange and resosupport
         * elements.
         */
        @Element(name = "bitraterange", required = false)
        private String bitrateRange;
        @Element(name = "resosupport", required = false)
        private ResoSupport resoSupport;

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

    @Root(name = "resosupport", strict = false)
    public static class ResoSupport {
        /**
         * An inline list: each reso element directly under resosupport becomes one Reso, and the
         * list stays null when none appears.
         */
        @ElementList(entry = "reso", inline = true, required = false)
        private List<Reso> reso;

        public List<Reso> getReso() {
            return reso;
        }

        public void setReso(List<Reso> reso) {
            this.reso = reso;
        }
    }

    @Root(name = "reso", strict = false)
    public static class Reso {
        /**
         * Same shape as Data, but the key is read from an id element rather than resolutionid,
         * because the field names differ between the two lists.
         */
        @Element(required = false)
        private String id;
        @Element(required = false)
        private String min;
        @Element(required = false)
        private String max;

        public String getId() {
            return id;
        }

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public void setMax(String max) {
            this.max = max;
        }
    }

    @Root(name = "audioformat", strict = false)
    public static class AudioFormat {
        /**
         * A boxed Boolean, so a missing enabled element stays null. Callers that unbox it must
         * handle that case.
         */
        @Element(required = false)
        private Boolean enabled;

        public Boolean getEnabled() {
            return enabled;
        }

        /**
         * Returns the same boxed value as getEnabled, so it can be null despite the is-prefix.
         */
        public Boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }
    }

    @Root(name = "h264plus", strict = false)
    public static class H264plus {
        /**
         * The same nullable Boolean as in AudioFormat: null when the h264plus block has no enabled
         * element.
         */
        @Element(required = false)
        private Boolean enabled;

        public Boolean getEnabled() {
            return enabled;
        }

        public Boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }
    }
}
