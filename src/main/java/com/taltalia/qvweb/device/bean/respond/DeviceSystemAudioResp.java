/*
 * Describes, for Simple XML reading, a device capability reply as a chain of nested holders: body,
 * then content, sys, ability and option. The msk0, msk3, msk4, msk6 and msk7 children of option
 * each carry a few flags. A caller reads a value by walking the getters down that chain. Below
 * body, only content is declared required, so every level from sys downward may be null and needs
 * a check. Every nested class sets strict to false, so elements they do not name are skipped
 * instead of failing the parse.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

public class DeviceSystemAudioResp {
    /**
     * Required by default, so a reply without a body element fails to parse rather than leaving
     * this field null.
     */
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    /**
     * Content is required here while error is optional and boxed. A reply carrying error but no
     * content fails to parse, and a missing error element leaves getError returning null rather
     * than 0.
     */
    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * The only element below body declared required, unlike every element nested beneath it.
         */
        @Element
        private Content content;
        /**
         * Boxed Integer, so null means the reply had no error element; unboxing it without a check
         * throws on that case.
         */
        @Element(name = "error", required = false)
        private Integer error;

        public Content getContent() {
            return content;
        }

        public Integer getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(Integer error) {
            this.error = error;
        }
    }

    /**
     * Only wraps the optional sys element; a null getSys means the reply held no sys section.
     */
    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "sys", required = false)
        private Sys sys;

        public Sys getSys() {
            return sys;
        }

        public void setSys(Sys sys) {
            this.sys = sys;
        }

        /**
         * Holds the optional ability element, which is null when absent.
         */
        @Root(name = "sys", strict = false)
        public static class Sys {
            @Element(name = "ability", required = false)
            private Ability ability;

            public Ability getAbility() {
                return ability;
            }

            public void setAbility(Ability ability) {
                this.ability = ability;
            }

            /**
             * Holds the optional option element, whose children carry the individual flags.
             */
            @Root(name = "ability", strict = false)
            public static class Ability {
                @Element(name = "option", required = false)
                private Option option;

                public Option getOption() {
                    return option;
                }

                public void setOption(Option option) {
                    this.option = option;
                }

                /**
                 * Each mask child is optional and independent, so any subset may be null. A caller
                 * checking one flag must first null-check its own mask object, for example getMsk6
                 * before getDisarm.
                 */
                @Root(name = "option", strict = false)
                public static class Option {
                    @Element(name = "msk0", required = false)
                    private Msk0 msk0;
                    @Element(name = "msk3", required = false)
                    private Msk3 msk3;
                    @Element(name = "msk4", required = false)
                    private Msk4 msk4;
                    @Element(name = "msk6", required = false)
                    private Msk6 msk6;
                    @Element(name = "msk7", required = false)
                    private Msk7 msk7;

                    public Msk0 getMsk0() {
                        return msk0;
                    }

                    public Msk3 getMsk3() {
                        return msk3;
                    }

                    public Msk4 getMsk4() {
                        return msk4;
                    }

                    public Msk6 getMsk6() {
                        return msk6;
                    }

                    public Msk7 getMsk7() {
                        return msk7;
                    }

                    public void setMsk0(Msk0 msk0) {
                        this.msk0 = msk0;
                    }

                    public void setMsk3(Msk3 msk3) {
                        this.msk3 = msk3;
                    }

                    public void setMsk4(Msk4 msk4) {
                        this.msk4 = msk4;
                    }

                    public void setMsk6(Msk6 msk6) {
                        this.msk6 = msk6;
                    }

                    public void setMsk7(Msk7 msk7) {
                        this.msk7 = msk7;
                    }

                    /**
                     * sip starts at 0 from the field initializer. When the msk3 element exists but
                     * has no sip child, getSip returns 0 rather than null; only an explicit
                     * setSip(null) yields null.
                     */
                    @Root(name = "msk3", strict = false)
                    public static class Msk3 {
                        @Element(name = "sip", required = false)
                        private Integer sip = 0;

                        public Integer getSip() {
                            return sip;
                        }

                        public void setSip(Integer sip) {
                            this.sip = sip;
                        }
                    }

                    /**
                     * Both values are boxed and have no initializer, so each is null when its
                     * child element is missing. This lets callers tell an absent value from 0.
                     */
                    @Root(name = "msk4", strict = false)
                    public static class Msk4 {
                        @Element(name = "pedssmd", required = false)
                        private Integer pedssmd;
                        @Element(name = "vehcsmd", required = false)
                        private Integer vehcsmd;

                        public Integer getPedssmd() {
                            return pedssmd;
                        }

                        public Integer getVehcsmd() {
                            return vehcsmd;
                        }

                        public void setPedssmd(Integer pedssmd) {
                            this.pedssmd = pedssmd;
                        }

                        public void setVehcsmd(Integer vehcsmd) {
                            this.vehcsmd = vehcsmd;
                        }
                    }

                    @Root(name = "msk6", strict = false)
                    public static class Msk6 {
                        //        <bycysmd>0|1</bycysmd>      //是否支持智能
                        //        <disarm>1</disarm>      //是否支持撤防
                        //        <ppex>0|1</ppex>      //是否支持报警视频上传云平台
                        //        <smdex>0|1</smdex>     //是否支持智能检测及联
                        @Element(name = "bycysmd", required = false)
                        private Integer bycysmd;
                        /**
                         * Primitive int, unlike the other Msk6 values: an absent disarm element
                         * and an explicit 0 both read as 0, so the two cases cannot be told apart.
                         */
                        @Element(name = "disarm", required = false)
                        private int disarm;
                        @Element(name = "ppex", required = false)
                        private Integer ppex;
                        @Element(name = "smdex", required = false)
                        private Integer smdex;

                        public Integer getBycysmd() {
                            return bycysmd;
                        }

                        public int getDisarm() {
                            return disarm;
                        }

                        public Integer getPpex() {
                            return ppex;
                        }

                        public Integer getSmdex() {
                            return smdex;
                        }

                        public void setBycysmd(Integer bycysmd) {
                            this.bycysmd = bycysmd;
                        }

                        public void setDisarm(int disarm) {
                            this.disarm = disarm;
                        }

                        public void setPpex(Integer ppex) {
                            this.ppex = ppex;
                        }

                        public void setSmdex(Integer smdex) {
                            this.smdex = smdex;
                        }
                    }

                    /**
                     * audioset is kept as the raw element text with no parsing, and it is null
                     * when absent.
                     */
                    @Root(name = "msk0", strict = false)
                    public static class Msk0 {
                        @Element(name = "audioset", required = false)
                        private String audioset;

                        public String getAudioset() {
                            return audioset;
                        }

                        public void setAudioset(String audioset) {
                            this.audioset = audioset;
                        }
                    }

                    /**
                     * dot1x and notshowcloud are primitive ints and mqtt is an Integer initialised
                     * to 0, so all three read as 0 when their element is missing. mqtt becomes
                     * null only through setMqtt(null).
                     */
                    @Root(name = "msk7", strict = false)
                    public static class Msk7 {
                        @Element(name = "dot1x", required = false)
                        private int dot1x;
                        @Element(name = "notshowcloud", required = false)
                        private int notshowcloud = 0;
                        @Element(name = "mqtt", required = false)
                        private Integer mqtt = 0;

                        public int getDot1x() {
                            return dot1x;
                        }

                        public Integer getMqtt() {
                            return mqtt;
                        }

                        public int getNotshowcloud() {
                            return notshowcloud;
                        }

                        public void setDot1x(int dot1x) {
                            this.dot1x = dot1x;
                        }

                        public void setMqtt(Integer mqtt) {
                            this.mqtt = mqtt;
                        }

                        public void setNotshowcloud(int notshowcloud) {
                            this.notshowcloud = notshowcloud;
                        }
                    }
                }
            }
        }
    }
}
