/*
 * Maps a device's alarm-ability XML reply onto Java objects through the Simple XML framework. The
 * envelope root holds a body, the body holds an error code and a content element, and the content
 * holds an ability element with one integer per alarm or analytics feature. A caller reaches a
 * feature value with getBody().getContent().getAbility(), and must check content and ability for
 * null on the way, because both are optional. Every class is declared non-strict, so elements the
 * device sends that have no matching field are skipped instead of failing the read. The classes
 * carry no logic; they only hold what the parser or a caller puts in them.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * <Description>    存储报警能力集信息<br>
 */
@Root(name = "envelope", strict = false)
public class GetDeviceAlarmAbilityByCgiResp {

    /**
     * This element keeps the default required setting, so a reply with no body element makes the
     * Simple read fail rather than produce an envelope with a null body. No name is given, so the
     * tag name is taken from the field name, body.
     */
    @Element
    private Body body;

    /**
     * Builds a reply by hand, for example to write XML or set up a test. Its parameter carries no
     * annotation, so the parser does not create objects through it.
     */
    public GetDeviceAlarmAbilityByCgiResp(Body body) {
        this.body = body;
    }

    /**
     * Simple creates the envelope through this no-argument constructor and then fills the
     * annotated field by reflection, so removing it breaks parsing.
     */
    public GetDeviceAlarmAbilityByCgiResp() {
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Holds the status and the payload. As a nested element its tag name comes from the enclosing
     * field's annotation, so this root name only matters if the class is read or written on its
     * own.
     */
    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Optional. When the error element is missing, the field keeps the int default of 0, so a
         * caller cannot tell an absent code from an explicit 0. Text that is not an integer makes
         * the whole read fail.
         */
        @Element(name = "error", required = false)
        private int error;
        /**
         * Optional and an object type, so it stays null when absent, and callers must check it
         * before calling getAbility. Nothing here ties a non-zero error to a missing content; the
         * two are read independently.
         */
        @Element(name = "content", required = false)
        private Content content;

        /**
         * Manual constructor. As with the envelope's, the parser does not use it, because its
         * parameters carry no annotations.
         */
        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        /**
         * Simple instantiates Body through this constructor during deserialization, then sets the
         * fields directly.
         */
        public Body() {
        }

        public Content getContent() {
            return content;
        }

        /**
         * Returns 0 both when the device sent 0 and when the error element was absent.
         */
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

    /**
     * A wrapper whose only child is the ability element. It mirrors the nesting of the device
     * reply, so removing it would break the path to the ability values.
     */
    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Null when the content element has no ability child, including when content itself is
         * empty.
         */
        @Element(name = "ability", required = false)
        private Ability ability;

        public Content(Ability ability) {
            this.ability = ability;
        }

        /**
         * Simple creates Content through this constructor before filling the ability field.
         */
        public Content() {
        }

        public Ability getAbility() {
            return ability;
        }

        public void setAbility(Ability ability) {
            this.ability = ability;
        }

    }

    /**
     * A flat set of feature values, each read from one child element of ability. Every field is an
     * optional primitive int, so any element the device leaves out reads as 0, and a 0 therefore
     * covers both not supported and not reported. Tag names are fixed by the name attributes and
     * must match exactly, case included. Field and accessor names play no part in parsing, so
     * renaming a field does not change what is read, as long as its annotation stays.
     */
    @Root(name = "ability", strict = false)
    public static class Ability {

        /**
         * The only tag matched in upper case. An element sent as smart would be skipped under the
         * non-strict setting and leave this field at 0.
         */
        @Element(name = "SMART", required = false)
        private int SMART;
        @Element(name = "motiondetection", required = false)
        private int motionDetection;
        @Element(name = "videoshelter", required = false)
        private int videoShelter;
        @Element(name = "videolost", required = false)
        private int videoLost;
        /**
         * The tag uses an underscore while the field is camel case; the name attribute bridges the
         * two, so the tag text appears only in this annotation.
         */
        @Element(name = "cross_line", required = false)
        private int crossLine;
        @Element(name = "appeventnetabort", required = false)
        private int appeventnetabort;
        @Element(name = "no_space", required = false)
        private int no_space;
        @Element(name = "defocus", required = false)
        private int defocus;
        @Element(name = "no_recordable", required = false)
        private int noRecordable;
        @Element(name = "ip_conflict", required = false)
        private int ip_conflict;
        @Element(name = "hard_disk_error", required = false)
        private int hardDiskError;
        /**
         * The tag is spelled suddenscene_change, with a single underscore. Any change to that
         * spelling would make the element unmatched, and the non-strict root would then leave the
         * value at 0 without an error.
         */
        @Element(name = "suddenscene_change", required = false)
        private int suddenSceneChange;
        @Element(name = "audio_exception", required = false)
        private int audioException;
        @Element(name = "area_in", required = false)
        private int areaIn;
        @Element(name = "area_out", required = false)
        private int areaOut;
        @Element(name = "area_move", required = false)
        private int areaMove;
        @Element(name = "area_left", required = false)
        private int areaLeft;
        @Element(name = "area_lose", required = false)
        private int areaLose;
        @Element(name = "area_intrusion", required = false)
        private int areaIntrusion;
        @Element(name = "area_wander", required = false)
        private int areaWander;
        @Element(name = "area_park", required = false)
        private int areaPark;
        @Element(name = "area_crowd", required = false)
        private int areaCrowd;
        /**
         * Read separately from area_crowd. The two tags fill different fields, and neither value
         * is derived from the other.
         */
        @Element(name = "area_crowd_ex", required = false)
        private int area_crowd_ex;
        /**
         * Each pp-prefixed tag comes in per-target variants, vehc and peds here and bike further
         * down. Each variant is its own independent field.
         */
        @Element(name = "ppareaout_vehc", required = false)
        private int ppAreaOutVehc;
        @Element(name = "ppareaout_peds", required = false)
        private int ppAreaOutPeds;
        @Element(name = "ppareain_vehc", required = false)
        private int ppAreaInVehc;
        @Element(name = "ppareain_peds", required = false)
        private int ppAreaInPeds;
        @Element(name = "ppareaintrusion_vehc", required = false)
        private int ppAreaIntrusionVehc;
        @Element(name = "ppareaintrusion_peds", required = false)
        private int ppAreaIntrusionPeds;
        @Element(name = "ppcrossline_vehc", required = false)
        private int ppCrossLineVehc;
        @Element(name = "ppcrossline_peds", required = false)
        private int ppCrossLinePeds;
        /**
         * The smd tags follow the same per-target split as the pp ones, with one field each for
         * vehc, peds and bike.
         */
        @Element(name = "smd_vehc", required = false)
        private int smdVehc;
        @Element(name = "smd_peds", required = false)
        private int smdPeds;
        @Element(name = "smd_bike", required = false)
        private int smdBike;
        @Element(name = "audio_down", required = false)
        private int audio_down;
        @Element(name = "audio_up", required = false)
        private int audio_up;
        @Element(name = "face_detect", required = false)
        private int faceDetect;
        @Element(name = "peds_detection", required = false)
        private int pedsDetection;
        @Element(name = "vehc_detection", required = false)
        private int vehcDetection;
        @Element(name = "lpr_detection", required = false)
        private int lpr_detection;
        @Element(name = "modbus", required = false)
        private int modbus;
        /**
         * The bike variants of the pp tags sit apart from their vehc and peds counterparts above.
         * Field order has no effect on parsing, because Simple matches elements by tag name.
         */
        @Element(name = "ppareain_bike", required = false)
        private int ppareain_bike;
        @Element(name = "ppareaout_bike", required = false)
        private int ppareaout_bike;
        @Element(name = "ppcrossline_bike", required = false)
        private int ppcrossline_bike;
        @Element(name = "ppareaintrusion_bike", required = false)
        private int ppareaintrusion_bike;
        /**
         * The tag and field share one name here. As with the rest, a missing element reads as 0.
         */
        @Element(name = "line_cross_count", required = false)
        private int line_cross_count;
        @Element(name = "peoplecounting", required = false)
        private int peoplecounting;

        /**
         * Each accessor returns the stored int as is. The class does no range checks, so a
         * negative or unexpected value from the device reaches the caller unchanged.
         */
        public int getAppeventnetabort() {
            return appeventnetabort;
        }

        public int getAreaCrowd() {
            return areaCrowd;
        }

        public int getAreaIn() {
            return areaIn;
        }

        public int getAreaIntrusion() {
            return areaIntrusion;
        }

        public int getAreaLeft() {
            return areaLeft;
        }

        public int getAreaLose() {
            return areaLose;
        }

        public int getAreaMove() {
            return areaMove;
        }

        public int getAreaOut() {
            return areaOut;
        }

        public int getAreaPark() {
            return areaPark;
        }

        public int getAreaWander() {
            return areaWander;
        }

        public int getArea_crowd_ex() {
            return area_crowd_ex;
        }

        public int getAudioException() {
            return audioException;
        }

        public int getAudio_down() {
            return audio_down;
        }

        public int getAudio_up() {
            return audio_up;
        }

        public int getCrossLine() {
            return crossLine;
        }

        public int getDefocus() {
            return defocus;
        }

        public int getFaceDetect() {
            return faceDetect;
        }

        public int getHardDiskError() {
            return hardDiskError;
        }

        public int getIp_conflict() {
            return ip_conflict;
        }

        public int getLine_cross_count() {
            return line_cross_count;
        }

        public int getLpr_detection() {
            return lpr_detection;
        }

        public int getModbus() {
            return modbus;
        }

        public int getMotionDetection() {
            return motionDetection;
        }

        public int getNoRecordable() {
            return noRecordable;
        }

        public int getNo_space() {
            return no_space;
        }

        public int getPedsDetection() {
            return pedsDetection;
        }

        public int getPeoplecounting() {
            return peoplecounting;
        }

        public int getPpAreaInPeds() {
            return ppAreaInPeds;
        }

        public int getPpAreaInVehc() {
            return ppAreaInVehc;
        }

        public int getPpAreaIntrusionPeds() {
            return ppAreaIntrusionPeds;
        }

        public int getPpAreaIntrusionVehc() {
            return ppAreaIntrusionVehc;
        }

        public int getPpAreaOutPeds() {
            return ppAreaOutPeds;
        }

        public int getPpAreaOutVehc() {
            return ppAreaOutVehc;
        }

        public int getPpCrossLinePeds() {
            return ppCrossLinePeds;
        }

        public int getPpCrossLineVehc() {
            return ppCrossLineVehc;
        }

        public int getPpareain_bike() {
            return ppareain_bike;
        }

        public int getPpareaintrusion_bike() {
            return ppareaintrusion_bike;
        }

        public int getPpareaout_bike() {
            return ppareaout_bike;
        }

        public int getPpcrossline_bike() {
            return ppcrossline_bike;
        }

        /**
         * The accessors keep the field's upper-case name, so they read getSMART and setSMART
         * rather than following the camel case of the others.
         */
        public int getSMART() {
            return SMART;
        }

        public int getSmdBike() {
            return smdBike;
        }

        public int getSmdPeds() {
            return smdPeds;
        }

        public int getSmdVehc() {
            return smdVehc;
        }

        public int getSuddenSceneChange() {
            return suddenSceneChange;
        }

        public int getVehcDetection() {
            return vehcDetection;
        }

        public int getVideoLost() {
            return videoLost;
        }

        public int getVideoShelter() {
            return videoShelter;
        }

        /**
         * Setters only change the object in memory. They send nothing to the device, and they
         * accept any int without checking it.
         */
        public void setAppeventnetabort(int appeventnetabort) {
            this.appeventnetabort = appeventnetabort;
        }

        public void setAreaCrowd(int areaCrowd) {
            this.areaCrowd = areaCrowd;
        }

        public void setAreaIn(int areaIn) {
            this.areaIn = areaIn;
        }

        public void setAreaIntrusion(int areaIntrusion) {
            this.areaIntrusion = areaIntrusion;
        }

        public void setAreaLeft(int areaLeft) {
            this.areaLeft = areaLeft;
        }

        public void setAreaLose(int areaLose) {
            this.areaLose = areaLose;
        }

        public void setAreaMove(int areaMove) {
            this.areaMove = areaMove;
        }

        public void setAreaOut(int areaOut) {
            this.areaOut = areaOut;
        }

        public void setAreaPark(int areaPark) {
            this.areaPark = areaPark;
        }

        public void setAreaWander(int areaWander) {
            this.areaWander = areaWander;
        }

        public void setArea_crowd_ex(int area_crowd_ex) {
            this.area_crowd_ex = area_crowd_ex;
        }

        public void setAudioException(int audioException) {
            this.audioException = audioException;
        }

        public void setAudio_down(int audio_down) {
            this.audio_down = audio_down;
        }

        public void setAudio_up(int audio_up) {
            this.audio_up = audio_up;
        }

        public void setCrossLine(int crossLine) {
            this.crossLine = crossLine;
        }

        public void setDefocus(int defocus) {
            this.defocus = defocus;
        }

        public void setFaceDetect(int faceDetect) {
            this.faceDetect = faceDetect;
        }

        public void setHardDiskError(int hardDiskError) {
            this.hardDiskError = hardDiskError;
        }

        public void setIp_conflict(int ip_conflict) {
            this.ip_conflict = ip_conflict;
        }

        public void setLine_cross_count(int line_cross_count) {
            this.line_cross_count = line_cross_count;
        }

        public void setLpr_detection(int lpr_detection) {
            this.lpr_detection = lpr_detection;
        }

        public void setModbus(int modbus) {
            this.modbus = modbus;
        }

        public void setMotionDetection(int motionDetection) {
            this.motionDetection = motionDetection;
        }

        public void setNoRecordable(int noRecordable) {
            this.noRecordable = noRecordable;
        }

        public void setNo_space(int no_space) {
            this.no_space = no_space;
        }

        public void setPedsDetection(int pedsDetection) {
            this.pedsDetection = pedsDetection;
        }

        public void setPeoplecounting(int peoplecounting) {
            this.peoplecounting = peoplecounting;
        }

        public void setPpAreaInPeds(int ppAreaInPeds) {
            this.ppAreaInPeds = ppAreaInPeds;
        }

        public void setPpAreaInVehc(int ppAreaInVehc) {
            this.ppAreaInVehc = ppAreaInVehc;
        }

        public void setPpAreaIntrusionPeds(int ppAreaIntrusionPeds) {
            this.ppAreaIntrusionPeds = ppAreaIntrusionPeds;
        }

        public void setPpAreaIntrusionVehc(int ppAreaIntrusionVehc) {
            this.ppAreaIntrusionVehc = ppAreaIntrusionVehc;
        }

        public void setPpAreaOutPeds(int ppAreaOutPeds) {
            this.ppAreaOutPeds = ppAreaOutPeds;
        }

        public void setPpAreaOutVehc(int ppAreaOutVehc) {
            this.ppAreaOutVehc = ppAreaOutVehc;
        }

        public void setPpCrossLinePeds(int ppCrossLinePeds) {
            this.ppCrossLinePeds = ppCrossLinePeds;
        }

        public void setPpCrossLineVehc(int ppCrossLineVehc) {
            this.ppCrossLineVehc = ppCrossLineVehc;
        }

        public void setPpareain_bike(int ppareain_bike) {
            this.ppareain_bike = ppareain_bike;
        }

        public void setPpareaintrusion_bike(int ppareaintrusion_bike) {
            this.ppareaintrusion_bike = ppareaintrusion_bike;
        }

        public void setPpareaout_bike(int ppareaout_bike) {
            this.ppareaout_bike = ppareaout_bike;
        }

        public void setPpcrossline_bike(int ppcrossline_bike) {
            this.ppcrossline_bike = ppcrossline_bike;
        }

        /**
         * Sets the value backing the upper-case SMART tag. The annotation, not this method,
         * decides the tag name used when the object is read or written.
         */
        public void setSMART(int SMART) {
            this.SMART = SMART;
        }

        public void setSmdBike(int smdBike) {
            this.smdBike = smdBike;
        }

        public void setSmdPeds(int smdPeds) {
            this.smdPeds = smdPeds;
        }

        public void setSmdVehc(int smdVehc) {
            this.smdVehc = smdVehc;
        }

        public void setSuddenSceneChange(int suddenSceneChange) {
            this.suddenSceneChange = suddenSceneChange;
        }

        public void setVehcDetection(int vehcDetection) {
            this.vehcDetection = vehcDetection;
        }

        public void setVideoLost(int videoLost) {
            this.videoLost = videoLost;
        }

        /**
         * The last setter. Like the others, it overwrites the field whatever value the parser
         * stored there.
         */
        public void setVideoShelter(int videoShelter) {
            this.videoShelter = videoShelter;
        }
    }
}
