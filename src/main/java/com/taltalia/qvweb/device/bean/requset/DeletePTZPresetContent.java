/*
 * Builds the content body that lists preset ids, each id nested as content, presetlist, preset,
 * presetid. A Presetlist owns the list of Preset entries, and DeletePTZPresetContent holds one
 * optional Presetlist.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class DeletePTZPresetContent {

    /**
     * Optional, so a null preset list leaves an empty content element when written, and a reply
     * without presetlist still reads.
     */
    @Element(name = "presetlist", required = false)
    private Presetlist presetList;

    public DeletePTZPresetContent(Presetlist presetList) {
        this.presetList = presetList;
    }

    public DeletePTZPresetContent() {
    }

    public Presetlist getPresetList() {
        return presetList;
    }

    public void setPresetList(Presetlist presetList) {
        this.presetList = presetList;
    }

    @Root(name = "presetlist", strict = false)
    public static class Presetlist {
        /**
         * Inline means each Preset is written as a preset element directly inside presetlist, with
         * no extra wrapper; an empty list writes an empty presetlist.
         */
        @ElementList(inline = true, name = "preset", required = false)
        private List<Preset> presetsList;

        /**
         * The caller's list is kept as is, so later changes to it show up in the serialized
         * output.
         */
        public Presetlist(List<Preset> presetsList) {
            this.presetsList = new ArrayList<>();
            this.presetsList = presetsList;
        }

        /**
         * Starts with an empty mutable list so presets can be added through getPresetsList.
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
         * The id is kept as a string under the presetid tag and is omitted when null.
         */
        @Element(name = "presetid", required = false)
        private String presetId;

        public Preset() {
        }

        public Preset(String presetId) {
            this.presetId = presetId;
        }

        public String getPresetId() {
            return presetId;
        }

        public void setPresetId(String presetId) {
            this.presetId = presetId;
        }
    }

}
