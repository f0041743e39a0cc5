/*
 * Sends the preset as a required presetid string; a null id makes serializing fail, so pass it to
 * the constructor or set it before writing.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Saves the current PTZ position as the given preset.
 */
@Root(name = "content")
public class SetPTZPresetContent {

    @Element(name = "presetid")
    private String presetId;

    public SetPTZPresetContent() {
    }

    public SetPTZPresetContent(String presetId) {
        this.presetId = presetId;
    }

    public String getPresetId() {
        return presetId;
    }

    public void setPresetId(String presetId) {
        this.presetId = presetId;
    }
}
