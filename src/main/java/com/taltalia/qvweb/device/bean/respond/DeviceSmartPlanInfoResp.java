/*
 * Reads the XML envelope that reports one channel's smartplan settings and maps it onto a tree of
 * Simple XML bound objects: envelope, then body (an error integer plus content), then content (one
 * channel and a csrf-toen string), then channel (an id plus smartplan), then the three groups
 * People_Counting, Object_Detection and Perimeter_Protection. Each group ends in small leaf types
 * that each hold an enable and a support integer. Every element is declared with required = false
 * and every type with strict = false, so missing tags leave null objects or zero ints and unknown
 * tags are skipped. Callers reach a value by walking getters down from getBody(), checking each
 * level for null along the way. Every type implements Serializable, so a parsed tree can also pass
 * through Java serialization.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Outer type of the tree. strict = false lets Simple skip any child tag that has no matching
 * field, so extra content in the envelope does not make the read fail.
 */
@Root(name = "envelope", strict = false)
public class DeviceSmartPlanInfoResp implements Serializable {
    /**
     * Stays null when the reply has no body tag. There is no setter, so this field can only be
     * filled by Simple, which sets annotated fields directly during reading.
     */
    @Element(name = "body", required = false)
    private Body body;

    /**
     * Only the envelope and Body lack setters. Content and every type below it have setters, so
     * only the inner parts of a parsed tree can be replaced by hand.
     */
    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body implements Serializable {
        /**
         * A reply that carries an error but no content leaves this null, so check getError() and
         * null here before walking down to channel data.
         */
        @Element(name = "content", required = false)
        private Content content;
        /**
         * This is a primitive with required = false, so a missing error tag reads as 0. That
         * cannot be told apart from an explicit 0 after parsing.
         */
        @Element(name = "error", required = false)
        private int error;

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content implements Serializable {
        /**
         * Holds a single Channel, not a list, so this content is read as carrying one channel
         * entry.
         */
        @Element(name = "channel", required = false)
        private Channel channel;
        /**
         * Filled from the tag spelled exactly csrf-toen, and only this annotation string decides
         * the match. It is null when the tag is absent.
         */
        @Element(name = "csrf-toen", required = false)
        private String csrfToen;

        public Channel getChannel() {
            return channel;
        }

        public String getCsrfToen() {
            return csrfToen;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }

        public void setCsrfToen(String csrfToen) {
            this.csrfToen = csrfToen;
        }
    }

    /**
     * One channel entry, made of its id string and the smartplan block. Either one is null when
     * its tag is missing.
     */
    @Root(name = "channel", strict = false)
    public static class Channel implements Serializable {
        @Element(name = "id", required = false)
        private String id;
        @Element(name = "smartplan", required = false)
        private Smartplan smartplan;

        public String getId() {
            return id;
        }

        public Smartplan getSmartplan() {
            return smartplan;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSmartplan(Smartplan smartplan) {
            this.smartplan = smartplan;
        }
    }

    /**
     * Groups the three feature families. Any family the reply leaves out stays null, so callers
     * must null-check each getter before going deeper.
     */
    @Root(name = "smartplan", strict = false)
    public static class Smartplan implements Serializable {
        @Element(name = "People_Counting", required = false)
        private PeopleCounting peopleCounting;
        @Element(name = "Object_Detection", required = false)
        private ObjectDetection objectDetection;
        @Element(name = "Perimeter_Protection", required = false)
        private PerimeterProtection perimeterProtection;

        public ObjectDetection getObjectDetection() {
            return objectDetection;
        }

        public PeopleCounting getPeopleCounting() {
            return peopleCounting;
        }

        public PerimeterProtection getPerimeterProtection() {
            return perimeterProtection;
        }

        public void setObjectDetection(ObjectDetection objectDetection) {
            this.objectDetection = objectDetection;
        }

        public void setPeopleCounting(PeopleCounting peopleCounting) {
            this.peopleCounting = peopleCounting;
        }

        public void setPerimeterProtection(PerimeterProtection perimeterProtection) {
            this.perimeterProtection = perimeterProtection;
        }
    }

    /**
     * The perimeter features sit under one tag, and several Java names differ from their XML tags:
     * invade fills areaIntrusion, cross fills lineCrossing, in fills regionEntrance and out fills
     * regionExiting. Renaming these fields is harmless as long as the annotation names stay.
     */
    @Root(name = "Perimeter_Protection", strict = false)
    public static class PerimeterProtection implements Serializable {
        /**
         * Example: a smartplan holding
         * <Perimeter_Protection><cross><enable>1</enable><support>1</support></cross></Perimeter_Protection>
         * makes getLineCrossing().getEnable() return 1. getAreaIntrusion() returns null because no
         * invade tag was present.
         */
        @Element(name = "invade", required = false)
        private AreaIntrusion areaIntrusion;
        @Element(name = "cross", required = false)
        private LineCrossing lineCrossing;
        @Element(name = "md", required = false)
        private MD md;
        /**
         * This field starts a second nesting level, so a leaf such as left is reached through
         * getPerimeterProtection().getOrdinarySmart().getLeft().
         */
        @Element(name = "Ordinary_Smart", required = false)
        private OrdinarySmart ordinarySmart;

        @Element(name = "in", required = false)
        private RegionEntrance regionEntrance;
        @Element(name = "out", required = false)
        private RegionExiting regionExiting;

        public AreaIntrusion getAreaIntrusion() {
            return areaIntrusion;
        }

        public LineCrossing getLineCrossing() {
            return lineCrossing;
        }

        public MD getMd() {
            return md;
        }

        public OrdinarySmart getOrdinarySmart() {
            return ordinarySmart;
        }

        public RegionEntrance getRegionEntrance() {
            return regionEntrance;
        }

        public RegionExiting getRegionExiting() {
            return regionExiting;
        }

        public void setAreaIntrusion(AreaIntrusion areaIntrusion) {
            this.areaIntrusion = areaIntrusion;
        }

        public void setLineCrossing(LineCrossing lineCrossing) {
            this.lineCrossing = lineCrossing;
        }

        public void setMd(MD md) {
            this.md = md;
        }

        public void setOrdinarySmart(OrdinarySmart ordinarySmart) {
            this.ordinarySmart = ordinarySmart;
        }

        public void setRegionEntrance(RegionEntrance regionEntrance) {
            this.regionEntrance = regionEntrance;
        }

        public void setRegionExiting(RegionExiting regionExiting) {
            this.regionExiting = regionExiting;
        }

        /**
         * Shows the leaf shape used throughout the file: two ints read from the enable and support
         * tags, each defaulting to 0 when its tag is missing.
         */
        @Root(name = "md", strict = false)
        public static class MD implements Serializable {
            @Element(name = "enable", required = false)
            private int enable;
            @Element(name = "support", required = false)
            private int support;

            public int getEnable() {
                return enable;
            }

            public int getSupport() {
                return support;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public void setSupport(int support) {
                this.support = support;
            }
        }

        /**
         * Ten optional leaf features under Ordinary_Smart. All of them share the enable/support
         * shape, but each tag maps to its own class, so the types cannot be swapped when setting
         * them.
         */
        @Root(name = "Ordinary_Smart", strict = false)
        public static class OrdinarySmart implements Serializable {
            @Element(name = "left", required = false)
            private Left left;
            @Element(name = "lose", required = false)
            private Lose lose;
            @Element(name = "move", required = false)
            private Move move;
            @Element(name = "wander", required = false)
            private Wander wander;
            @Element(name = "park", required = false)
            private Park park;
            /**
             * The oldcrowd tag is bound here. It is separate from the crowd tag read under
             * People_Counting, and the two never fill the same object.
             */
            @Element(name = "oldcrowd", required = false)
            private Oldcrowd oldcrowd;
            @Element(name = "scenechg", required = false)
            private Scenechg scenechg;
            @Element(name = "heatmap", required = false)
            private Heatmap heatmap;
            @Element(name = "defocus", required = false)
            private Defocus defocus;
            @Element(name = "audioex", required = false)
            private Audioex audioex;

            /**
             * Any getter in this group returns null for a feature whose tag is absent from
             * Ordinary_Smart, even when its sibling features are present.
             */
            public Audioex getAudioex() {
                return audioex;
            }

            public Defocus getDefocus() {
                return defocus;
            }

            public Heatmap getHeatmap() {
                return heatmap;
            }

            public Left getLeft() {
                return left;
            }

            public Lose getLose() {
                return lose;
            }

            public Move getMove() {
                return move;
            }

            public Oldcrowd getOldcrowd() {
                return oldcrowd;
            }

            public Park getPark() {
                return park;
            }

            public Scenechg getScenechg() {
                return scenechg;
            }

            public Wander getWander() {
                return wander;
            }

            public void setAudioex(Audioex audioex) {
                this.audioex = audioex;
            }

            public void setDefocus(Defocus defocus) {
                this.defocus = defocus;
            }

            public void setHeatmap(Heatmap heatmap) {
                this.heatmap = heatmap;
            }

            public void setLeft(Left left) {
                this.left = left;
            }

            public void setLose(Lose lose) {
                this.lose = lose;
            }

            public void setMove(Move move) {
                this.move = move;
            }

            public void setOldcrowd(Oldcrowd oldcrowd) {
                this.oldcrowd = oldcrowd;
            }

            public void setPark(Park park) {
                this.park = park;
            }

            public void setScenechg(Scenechg scenechg) {
                this.scenechg = scenechg;
            }

            public void setWander(Wander wander) {
                this.wander = wander;
            }

            /**
             * An empty <left/> tag yields an object with both values at 0. That differs from
             * getLeft() returning null, which means the tag was absent.
             */
            @Root(name = "left", strict = false)
            public static class Left implements Serializable {
                @Element(name = "enable", required = false)
                private int enable;
                @Element(name = "support", required = false)
                private int support;

                public int getEnable() {
                    return enable;
                }

                public int getSupport() {
                    return support;
                }

                public void setEnable(int enable) {
                    this.enable = enable;
                }

                public void setSupport(int support) {
                    this.support = support;
                }
            }

            /**
             * Values are stored exactly as read, with no range check, so any integer the reply
             * sends, such as 2 or -1, is kept as is.
             */
            @Root(name = "lose", strict = false)
            public static class Lose implements Serializable {
                @Element(name = "enable", required = false)
                private int enable;
                @Element(name = "support", required = false)
                private int support;

                public int getEnable() {
                    return enable;
                }

                public int getSupport() {
                    return support;
                }

                public void setEnable(int enable) {
                    this.enable = enable;
                }

                public void setSupport(int support) {
                    this.support = support;
                }
            }

            @Root(name = "move", strict = false)
            public static class Move implements Serializable {
                @Element(name = "enable", required = false)
                private int enable;
                @Element(name = "support", required = false)
                private int support;

                public int getEnable() {
                    return enable;
                }

                public int getSupport() {
                    return support;
                }

                public void setEnable(int enable) {
                    this.enable = enable;
                }

                public void setSupport(int support) {
                    this.support = support;
                }
            }

            /**
             * If only enable is sent, support stays at 0. Callers therefore cannot tell a missing
             * support tag from one that carries 0.
             */
            @Root(name = "wander", strict = false)
            public static class Wander implements Serializable {
                @Element(name = "enable", required = false)
                private int enable;
                @Element(name = "support", required = false)
                private int support;

                public int getEnable() {
                    return enable;
                }

                public int getSupport() {
                    return support;
                }

                public void setEnable(int enable) {
                    this.enable = enable;
                }

                public void setSupport(int support) {
                    this.support = support;
                }
            }

            /**
             * Like every type here it implements Serializable. Any new nested type added to the
             * tree needs it too, or Java serialization of a tree holding that type fails.
             */
            @Root(name = "park", strict = false)
            public static class Park implements Serializable {
                @Element(name = "enable", required = false)
                private int enable;
                @Element(name = "support", required = false)
                private int support;

                public int getEnable() {
                    return enable;
                }

                public int getSupport() {
                    return support;
                }

                public void setEnable(int enable) {
                    this.enable = enable;
                }

                public void setSupport(int support) {
                    this.support = support;
                }
            }

            /**
             * Simple matches children by tag name, so the order of enable and support inside this
             * tag does not change the result.
             */
            @Root(name = "oldcrowd", strict = false)
            public static class Oldcrowd implements Serializable {
                @Element(name = "enable", required = false)
                private int enable;
                @Element(name = "support", required = false)
                private int support;

                public int getEnable() {
                    return enable;
                }

                public int getSupport() {
                    return support;
                }

                public void setEnable(int enable) {
                    this.enable = enable;
                }

                public void setSupport(int support) {
                    this.support = support;
                }
            }

            /**
             * Read only from scenechg inside Ordinary_Smart. A scenechg tag placed anywhere else
             * in the envelope is ignored because of strict = false.
             */
            @Root(name = "scenechg", strict = false)
            public static class Scenechg implements Serializable {
                @Element(name = "enable", required = false)
                private int enable;
                @Element(name = "support", required = false)
                private int support;

                public int getEnable() {
                    return enable;
                }

                public int getSupport() {
                    return support;
                }

                public void setEnable(int enable) {
                    this.enable = enable;
                }

                public void setSupport(int support) {
                    this.support = support;
                }
            }

            /**
             * Read from heatmap inside Ordinary_Smart. Its setters can replace the values after
             * parsing without touching sibling features.
             */
            @Root(name = "heatmap", strict = false)
            public static class Heatmap implements Serializable {
                @Element(name = "enable", required = false)
                private int enable;
                @Element(name = "support", required = false)
                private int support;

                public int getEnable() {
                    return enable;
                }

                public int getSupport() {
                    return support;
                }

                public void setEnable(int enable) {
                    this.enable = enable;
                }

                public void setSupport(int support) {
                    this.support = support;
                }
            }

            /**
             * Read from defocus. It has the same two-int pair, with 0 for any missing value.
             */
            @Root(name = "defocus", strict = false)
            public static class Defocus implements Serializable {
                @Element(name = "enable", required = false)
                private int enable;
                @Element(name = "support", required = false)
                private int support;

                public int getEnable() {
                    return enable;
                }

                public int getSupport() {
                    return support;
                }

                public void setEnable(int enable) {
                    this.enable = enable;
                }

                public void setSupport(int support) {
                    this.support = support;
                }
            }

            /**
             * Read from audioex, the last feature in Ordinary_Smart. A reply listing only this
             * feature leaves the other nine getters null.
             */
            @Root(name = "audioex", strict = false)
            public static class Audioex implements Serializable {
                @Element(name = "enable", required = false)
                private int enable;
                @Element(name = "support", required = false)
                private int support;

                public int getEnable() {
                    return enable;
                }

                public int getSupport() {
                    return support;
                }

                public void setEnable(int enable) {
                    this.enable = enable;
                }

                public void setSupport(int support) {
                    this.support = support;
                }
            }
        }

        /**
         * The class name and its tag differ (cross). The parent field's annotation, not this class
         * name, decides which tag fills it.
         */
        @Root(name = "cross", strict = false)
        public static class LineCrossing implements Serializable {
            @Element(name = "enable", required = false)
            private int enable;
            @Element(name = "support", required = false)
            private int support;

            public int getEnable() {
                return enable;
            }

            public int getSupport() {
                return support;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public void setSupport(int support) {
                this.support = support;
            }
        }

        /**
         * Read from invade. Replies that differ only in the order of their child tags still
         * produce the same object, because Simple matches children by name.
         */
        @Root(name = "invade", strict = false)
        public static class AreaIntrusion implements Serializable {
            @Element(name = "enable", required = false)
            private int enable;
            @Element(name = "support", required = false)
            private int support;

            public int getEnable() {
                return enable;
            }

            public int getSupport() {
                return support;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public void setSupport(int support) {
                this.support = support;
            }
        }

        /**
         * in and out are read into separate types, so code can tell the two settings apart even
         * though both carry the same pair of integers.
         */
        @Root(name = "in", strict = false)
        public static class RegionEntrance implements Serializable {
            @Element(name = "enable", required = false)
            private int enable;
            @Element(name = "support", required = false)
            private int support;

            public int getEnable() {
                return enable;
            }

            public int getSupport() {
                return support;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public void setSupport(int support) {
                this.support = support;
            }
        }

        /**
         * Filled from the out tag. It stays null when the reply sends only in.
         */
        @Root(name = "out", strict = false)
        public static class RegionExiting implements Serializable {
            @Element(name = "enable", required = false)
            private int enable;
            @Element(name = "support", required = false)
            private int support;

            public int getEnable() {
                return enable;
            }

            public int getSupport() {
                return support;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public void setSupport(int support) {
                this.support = support;
            }
        }
    }

    /**
     * The crowd tag is held in a field and getter named human, of type Crowd. This getHuman()
     * returns a Crowd, while ObjectDetection.getHuman() returns the unrelated Human type.
     */
    @Root(name = "People_Counting", strict = false)
    public static class PeopleCounting implements Serializable {
        @Element(name = "crowd", required = false)
        private Crowd human;
        @Element(name = "crosscnt", required = false)
        private Crosscnt crosscnt;

        public Crosscnt getCrosscnt() {
            return crosscnt;
        }

        public Crowd getHuman() {
            return human;
        }

        public void setCrosscnt(Crosscnt crosscnt) {
            this.crosscnt = crosscnt;
        }

        public void setHuman(Crowd human) {
            this.human = human;
        }

        /**
         * Leaf for crowd under People_Counting, with both ints at 0 when their tags are missing.
         */
        @Root(name = "crowd", strict = false)
        public static class Crowd implements Serializable {
            @Element(name = "enable", required = false)
            private int enable;
            @Element(name = "support", required = false)
            private int support;

            public int getEnable() {
                return enable;
            }

            public int getSupport() {
                return support;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public void setSupport(int support) {
                this.support = support;
            }
        }

        /**
         * Read from crosscnt under People_Counting. It is distinct from the cross tag under
         * Perimeter_Protection, so the two never share an object.
         */
        @Root(name = "crosscnt", strict = false)
        public static class Crosscnt implements Serializable {
            @Element(name = "enable", required = false)
            private int enable;
            @Element(name = "support", required = false)
            private int support;

            public int getEnable() {
                return enable;
            }

            public int getSupport() {
                return support;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public void setSupport(int support) {
                this.support = support;
            }
        }
    }

    /**
     * Simple matches children by name, so the field order face, vehc, human has no effect on
     * reading. The getters list them in a different order.
     */
    @Root(name = "Object_Detection", strict = false)
    public static class ObjectDetection implements Serializable {
        @Element(name = "face", required = false)
        private Face face;
        @Element(name = "vehc", required = false)
        private Vehc vehc;
        @Element(name = "human", required = false)
        private Human human;

        public Face getFace() {
            return face;
        }

        public Human getHuman() {
            return human;
        }

        public Vehc getVehc() {
            return vehc;
        }

        public void setFace(Face face) {
            this.face = face;
        }

        public void setHuman(Human human) {
            this.human = human;
        }

        public void setVehc(Vehc vehc) {
            this.vehc = vehc;
        }

        /**
         * Leaf for face with the usual enable/support pair.
         */
        @Root(name = "face", strict = false)
        public static class Face implements Serializable {
            @Element(name = "enable", required = false)
            private int enable;
            @Element(name = "support", required = false)
            private int support;

            public int getEnable() {
                return enable;
            }

            public int getSupport() {
                return support;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public void setSupport(int support) {
                this.support = support;
            }
        }

        /**
         * Read from the vehc tag. It is null when Object_Detection omits it.
         */
        @Root(name = "vehc", strict = false)
        public static class Vehc implements Serializable {
            @Element(name = "enable", required = false)
            private int enable;
            @Element(name = "support", required = false)
            private int support;

            public int getEnable() {
                return enable;
            }

            public int getSupport() {
                return support;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public void setSupport(int support) {
                this.support = support;
            }
        }

        /**
         * Read from the human tag under Object_Detection. It has no link to the crowd-backed human
         * field of PeopleCounting.
         */
        @Root(name = "human", strict = false)
        public static class Human implements Serializable {
            @Element(name = "enable", required = false)
            private int enable;
            @Element(name = "support", required = false)
            private int support;

            public int getEnable() {
                return enable;
            }

            public int getSupport() {
                return support;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public void setSupport(int support) {
                this.support = support;
            }
        }
    }
}
