/*
 * Maps the envelope reply listing channels with their AlarmLinkageSiren, WarningLightLinkState and
 * SoundAndLightOneKeyCtrl blocks onto Simple XML bound objects: body, then content, then an inline
 * list of channel entries, then each channel's id and optional control blocks. Some elements here
 * are required, and several tags take their names from Java field names because their annotations
 * give none, so those fields cannot be renamed freely. Constructors with arguments let code build
 * a partial tree, such as a channel carrying only a one-key control state, which Simple can then
 * write out.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceSoundLightConfigResp {
    /**
     * No required = false and no name, so the tag is body, taken from the field name. A reply
     * without it fails to read instead of leaving null.
     */
    @Element
    private Body body;

    /**
     * Declaring the Body constructor removes the implicit no-argument one, so this explicit
     * constructor is kept. Simple needs it to create the object before filling the fields.
     */
    public DeviceSoundLightConfigResp() {
    }

    public DeviceSoundLightConfigResp(Body body) {
        this.body = body;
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
         * Required, so a body without an error tag makes the whole read fail, while content below
         * may be missing and stays null.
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
         * Inline list: each channel tag directly under content becomes one entry, with no wrapper
         * element. With no channel tags the list stays null rather than empty.
         */
        @ElementList(entry = "channel", inline = true, required = false)
        private List<ChannelInfo> channel;

        public Content() {
        }

        public Content(List<ChannelInfo> channel) {
            this.channel = channel;
        }

        public List<ChannelInfo> getChannel() {
            return channel;
        }

        public void setChannel(List<ChannelInfo> channel) {
            this.channel = channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class ChannelInfo {
        /**
         * Required, and its tag name comes from the field, so every channel tag needs an id child
         * or the read fails.
         */
        @Element
        private String id;
        //AlarmLinkageSiren 警号
        @Element(name = "AlarmLinkageSiren", required = false)
        private AlarmLinkageSiren alarmLinkageSiren;
        //WarningLightLinkState 警灯
        @Element(name = "WarningLightLinkState", required = false)
        private WarningLightLinkState warningLightLinkState;
        //SoundAndLightOneKeyCtrl 声光报警
        @Element(required = false)
        private SoundAndLightOneKeyCtrlInfo SoundAndLightOneKeyCtrl;

        public ChannelInfo() {

        }

        /**
         * Builds a channel holding only an id and the one-key control. The siren and warning light
         * fields stay null, and Simple leaves out null optional elements when writing.
         */
        public ChannelInfo(String id, SoundAndLightOneKeyCtrlInfo info) {
            this.id = id;
            SoundAndLightOneKeyCtrl = info;
        }

        public AlarmLinkageSiren getAlarmLinkageSiren() {
            return alarmLinkageSiren;
        }

        public String getId() {
            return id;
        }

        public SoundAndLightOneKeyCtrlInfo getSoundAndLightOneKeyCtrl() {
            return SoundAndLightOneKeyCtrl;
        }

        public WarningLightLinkState getWarningLightLinkState() {
            return warningLightLinkState;
        }

        public void setAlarmLinkageSiren(AlarmLinkageSiren alarmLinkageSiren) {
            this.alarmLinkageSiren = alarmLinkageSiren;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSoundAndLightOneKeyCtrl(SoundAndLightOneKeyCtrlInfo info) {
            this.SoundAndLightOneKeyCtrl = info;
        }

        public void setWarningLightLinkState(WarningLightLinkState warningLightLinkState) {
            this.warningLightLinkState = warningLightLinkState;
        }
    }

    /**
     * CtrlState has no explicit name, so its tag comes from the field name, and renaming the field
     * would change the tag that is read and written.
     */
    @Root(name = "SoundAndLightOneKeyCtrl", strict = false)
    public static class SoundAndLightOneKeyCtrlInfo {
        @Element(required = false)
        private int CtrlState;
        /**
         * The tag differs from the field name, and only the annotation string must match the XML.
         */
        @Element(name = "CtrlPreview_alarmaudio", required = false)
        private int CtrlPreview;

        public SoundAndLightOneKeyCtrlInfo() {

        }

        /**
         * Leaves CtrlPreview at 0. Primitive ints are always written, so new
         * SoundAndLightOneKeyCtrlInfo(1) serializes with CtrlState 1 and CtrlPreview_alarmaudio 0.
         */
        public SoundAndLightOneKeyCtrlInfo(int ctrlState) {
            this.CtrlState = ctrlState;
        }

        public int getCtrlPreview() {
            return CtrlPreview;
        }

        public int getCtrlState() {
            return CtrlState;
        }

        public void setCtrlPreview(int ctrlPreview) {
            CtrlPreview = ctrlPreview;
        }

        public void setCtrlState(int ctrlState) {
            CtrlState = ctrlState;
        }
    }

    @Root(name = "AlarmLinkageSiren", strict = false)
    public static class AlarmLinkageSiren {
        @Element(name = "CtrlState", required = false)
        private int CtrlState;

        public AlarmLinkageSiren() {

        }

        public AlarmLinkageSiren(int ctrlState) {
            this.CtrlState = ctrlState;
        }

        public int getCtrlState() {
            return CtrlState;
        }

        public void setCtrlState(int ctrlState) {
            CtrlState = ctrlState;
        }
    }

    @Root(name = "WarningLightLinkState", strict = false)
    public static class WarningLightLinkState {
        @Element(name = "CtrlState", required = false)
        private int CtrlState;
        @Element(name = "LightMode", required = false)
        private LightMode lightMode;

        public WarningLightLinkState() {

        }

        /**
         * Leaves lightMode null, so a tree built this way writes only CtrlState for the warning
         * light.
         */
        public WarningLightLinkState(int ctrlState) {
            this.CtrlState = ctrlState;
        }

        public int getCtrlState() {
            return CtrlState;
        }

        public LightMode getLightMode() {
            return lightMode;
        }

        public void setCtrlState(int ctrlState) {
            CtrlState = ctrlState;
        }

        public void setLightMode(LightMode lightMode) {
            this.lightMode = lightMode;
        }
    }

    /**
     * Both values are kept as raw strings, with tags taken from the field names SelectMode and
     * SupportMode. Nothing here parses or checks their content.
     */
    @Root(name = "LightMode", strict = false)
    public static class LightMode {
        @Element(required = false)
        private String SelectMode;
        @Element(required = false)
        private String SupportMode;

        public String getSelectMode() {
            return SelectMode;
        }

        public String getSupportMode() {
            return SupportMode;
        }

        public void setSelectMode(String selectMode) {
            SelectMode = selectMode;
        }

        public void setSupportMode(String supportMode) {
            SupportMode = supportMode;
        }
    }
}
