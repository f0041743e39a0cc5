/*
 * Reads the device's PTZ preset reply from XML with Simple XML, going from the envelope through
 * body and content to a presetlist of repeated preset entries, each an id and a name kept as text.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetPTZPresetResp {
    /**
     * Required by default, so an envelope without a body fails the read.
     */
    @Element
    private Body body;

    public GetPTZPresetResp() {
    }

    public GetPTZPresetResp(Body body) {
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
         * Primitive int, so a missing error element reads as 0.
         */
        @Element(name = "error", required = false)
        private int error;
        @Element(name = "content", required = false)
        private Content content;

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Body() {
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
         * Null when the reply has no presetlist element, so getPresetList() needs a null check
         * before getPresetsList() is called.
         */
        @Element(name = "presetlist", required = false)
        private Presetlist presetList;

        public Content(Presetlist presetList) {
            this.presetList = presetList;
        }

        public Content() {
        }

        public Presetlist getPresetList() {
            return presetList;
        }

        public void setPresetList(Presetlist presetList) {
            this.presetList = presetList;
        }
    }


    @Root(name = "presetlist", strict = false)
    public static class Presetlist {
        /**
         * Inline list: each preset child of presetlist becomes one Preset.
         */
        @ElementList(name = "preset", inline = true, required = false)
        private List<Preset> presetsList;

        /**
         * Stores the caller's list itself, so later changes to that list show here, and a null
         * argument leaves presetsList null.
         */
        public Presetlist(List<Preset> presetsList) {
            this.presetsList = new ArrayList<>();
            this.presetsList = presetsList;
        }

        /**
         * Starts empty, so a presetlist with no preset children, which Simple leaves unassigned,
         * yields an empty list instead of null.
         */
        public Presetlist() {
            this.presetsList = new ArrayList<>();

        }

        public List<Preset> getPresetsList() {
            return presetsList;
        }

        public void setPresetsList(List<Preset> presetsList) {
            this.presetsList = presetsList;
        }
    }


    @Root(name = "preset", strict = false)
    public static class Preset {
        /**
         * The id is kept as element text; a caller needing a number must parse it.
         */
        @Element(name = "presetid", required = false)
        private String presetId;
        @Element(name = "presetname", required = false)
        private String presetName;

        public Preset() {
        }

        public Preset(String presetId, String presetName) {
            this.presetId = presetId;
            this.presetName = presetName;
        }

        public String getPresetId() {
            return presetId;
        }

        public String getPresetName() {
            return presetName;
        }

        public void setPresetId(String presetId) {
            this.presetId = presetId;
        }

        public void setPresetName(String presetName) {
            this.presetName = presetName;
        }
    }


}
