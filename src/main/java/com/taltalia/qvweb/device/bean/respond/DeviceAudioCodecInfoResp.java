/*
 * Describes a device reply about one channel's audio codec settings as read by Simple XML. The
 * path runs from the envelope to the body (error code and content), then to content, a single
 * channel and its audioformat. Audioformat gathers several inline lists: encoder options, inputs,
 * value/range pairs for the volume kinds, and plain noise-reduction strings. Body and error are
 * both optional, so a missing error reads as 0 and cannot be told apart from an explicit 0. Each
 * inline list matches its elements by the root name of its entry class, so the look-alike
 * value/range classes are not interchangeable.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceAudioCodecInfoResp {


    /**
     * Optional: a reply without a body still parses and getBody returns null, so callers must
     * check before reading error or content.
     */
    @Element(name = "body", required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        @Element(name = "error", required = false)
        private int error;
        @Element(name = "content", required = false)
        private Content content;

        public Content getContent() {
            return content;
        }



        public int getError() {
            return error; }

        }

        @Root(name = "content", strict = false)
        public static class Content {
            /**
             * A single channel element, not a list, so content carries one channel's settings.
             */
            @Element(required = false)
            private Channel channel;

            public Channel getChannel() {
                return channel;
            }

            public void setChannel(Channel channel) {
                this.channel = channel;
            }

        }


        @Root(name = "channel", strict = false)
        public static class Channel {
            /**
             * Required: a channel element without an id makes the whole read fail.
             */
            @Element
            private String id;


            /**
             * Optional: this is null when the channel has no audioformat, so every list below is
             * unreachable in that case.
             */
            @Element(required = false)
            private Audioformat audioformat;

            public Audioformat getAudioformat() {
                return audioformat;
            }

           public String getId() {
               return id; }



            public void setAudioformat(Audioformat audioformat) {
                this.audioformat = audioformat;
            }

          public void  setId(String id) {
             this.id = id; }


        }

        @Root(name = "audioformat", strict = false)
        public static class Audioformat {
            /**
             * Required inline list, because required is not set to false. At least one encode
             * element must appear inside audioformat, or the read fails.
             */
            @ElementList(inline = true, name = "encode")
            private List<Encode> encode;


            /**
             * Inline with required false: input entries sit directly in audioformat, and the field
             * stays null when none appear.
             */
            @ElementList(inline = true,name = "input",required = false)
            private List<Input> input;


            @ElementList(inline = true,name = "volume",required = false)
            private List<Volume> volume;

            /**
             * Plain text entries named noisereduce, each read as one String. This list is also
             * required, so an audioformat without any noisereduce element fails to parse.
             */
            @ElementList(entry = "noisereduce", inline = true)
            private List<String> noisereduce;


           /**
            * Maxoutvolume, Newoutvolume and AlarmAudioVolume share the value/range shape of
            * Volume. They are separate types so that each list binds only its own element name.
            */
           @ElementList(inline = true,name = "maxoutvolume",required = false)
           private List<Maxoutvolume> maxoutvolume;

           @ElementList(inline = true,name = "newoutvolume",required = false)
           private List<Newoutvolume> newoutvolume;

           @ElementList(inline = true,name = "alarmaudiovolume",required = false)
           private List<AlarmAudioVolume> alarmaudiovolume;

           public  List<AlarmAudioVolume> getAlarmaudiovolume() {
               return alarmaudiovolume;
           }
           public List<Encode> getEncode() {
               return encode;
           }


          public List<Input> getInput() {
              return input; }

          public List<Maxoutvolume> getMaxoutvolume() {
              return maxoutvolume;
          }

          public  List<Newoutvolume> getNewoutvolume() {
              return newoutvolume;
          }

          public List<String>  getNoisereduce() {
             return noisereduce;
          }


          public  List<Volume>  getVolume() {
             return volume;
          }




          public void setAlarmaudiovolume(List<AlarmAudioVolume> alarmaudiovolume) {
              this.alarmaudiovolume = alarmaudiovolume;
          }


          public void setEncode(List<Encode> encode) {
              this.encode = encode;
          }



          public void setInput(List<Input> input) {
             this.input = input;
          }


          public void setMaxoutvolume(List<Maxoutvolume> maxoutvolume) {
               this.maxoutvolume = maxoutvolume;
          }


          public void setNewoutvolume( List<Newoutvolume> newoutvolume) {
              this.newoutvolume = newoutvolume;

          }

          public void setNoisereduce(List<String> noisereduce) {
              this.noisereduce = noisereduce;
          }

          public void setVolume(List<Volume> volume) {
              this.volume = volume;


          }
        }


       /**
        * One encoder option holding value, a supported marker and currvalue, all kept as text. Any
        * of them may be null, and callers must convert them themselves.
        */
       @Root(name = "encode", strict = false)
         public static class Encode {


              @Element(required = false)
              private String value;
              @Element(required = false)
              private String supported;
              @Element(required = false)
              private String currvalue;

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



        /**
         * An audio input option; both fields are optional text and may be null.
         */
        @Root(name = "input",strict = false)
        public static class Input
        {
            @Element(required = false)
            private  String value;      //值

            @Element(required = false)
            private  String supported;    //是否支持设置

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
         * A value with its allowed range, both kept as raw strings. No parsing or range check
         * happens here, so callers must convert and compare them.
         */
        @Root(name = "volume",strict = false)
        public static class Volume {
            @Element(required = false)
            private  String value;      //值

            @Element(required = false)
            private  String range;    //范围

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
         * Same value/range pair as Volume, bound to maxoutvolume elements.
         */
        @Root(name = "maxoutvolume",strict = false)

        public static class Maxoutvolume
        {
            @Element(required = false)
            private  String value;      //值

            @Element(required = false)
            private  String range;    //范围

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
          * Same value/range pair as Volume, bound to newoutvolume elements.
          */
         @Root(name = "newoutvolume",strict = false)

        public static class Newoutvolume
        {
            @Element(required = false)
            private  String value;      //值

            @Element(required = false)
            private  String range;    //范围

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
         * Same value/range pair as Volume, bound to alarmaudiovolume elements; each field is null
         * when its element is absent.
         */
        @Root(name = "alarmaudiovolume",strict = false)

        public static class AlarmAudioVolume
        {
            @Element(required = false)
            private  String value;      //值

            @Element(required = false)
            private  String range;    //范围

            public  String getRange() {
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
