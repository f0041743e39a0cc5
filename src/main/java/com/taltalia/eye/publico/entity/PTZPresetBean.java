/*
 * Holds one PTZ preset for a camera channel: its id, display name, snapshot path and owner cid,
 * plus a UI selection flag. Selection is never set by the constructors, so it starts false.
 */
package com.taltalia.eye.publico.entity;

public class PTZPresetBean {
    private String presetName;
    private String presetId;
    private String photoPath;
    private String cid;
    private boolean isSelect;   //是否选中 true 为选中

    /**
     * Takes cid first, though cid is the last field declared, so callers passing positional
     * strings must keep this order.
     */
    public PTZPresetBean(String cid, String presetName, String presetId, String photoPath) {
        this.presetName = presetName;
        this.presetId = presetId;
        this.cid = cid;
        this.photoPath = photoPath;
    }

    public PTZPresetBean() {
    }

    public String getCid() {
        return cid;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getPresetId() {
        return presetId;
    }

    public String getPresetName() {
        return presetName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPresetId(String presetId) {
        this.presetId = presetId;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
