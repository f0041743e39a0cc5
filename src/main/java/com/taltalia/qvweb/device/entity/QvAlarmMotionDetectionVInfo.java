/*
 * Carries one channel's motion detection settings between the device replies and the settings
 * screen, as a plain holder with no logic of its own. Primitive fields always hold a value (0 or
 * false when never set). The Integer and Boolean fields stay null unless filled, so a null there
 * marks a setting the device did not report, and callers must check before unboxing. The
 * object-size fields reuse the nested Objvalid, Objmin and Objmax types of
 * SetAlarmMotionDetectionVContent, so values read here already have the types that request class
 * uses.
 */
package com.taltalia.qvweb.device.entity;

import com.taltalia.qvweb.device.bean.requset.SetAlarmMotionDetectionVContent;

import java.util.List;

/**
 * The motion detection settings of one channel: switch, sensitivity, the detection grid
 * (rows, columns and one data string per row) and the optional smart filters (pedestrians,
 * vehicles, bicycles, objects). The boxed values are null when the device does not report them.
 * currentRuleIndex is the rule the settings screen shows, zero based; it is not sent.
 */
public class QvAlarmMotionDetectionVInfo {
    private int channelNo;
    private boolean enabled;
    private int sensitivity;
    private Integer pedsEnable;
    private int regionRowNum;
    private int regionColNum;
    /**
     * Holds one entry per grid row, regionRowNum in all; the setter and the constructor keep the
     * caller's list itself, so later changes to that list show up here.
     */
    private List<String> regionDataList;
    /**
     * A plain int, so an unreported value reads as 0 and cannot be told apart from a reported 0,
     * unlike the boxed fields that follow.
     */
    private int supportmutex;
    private Integer supportppexpand;
    private Boolean pedsallow;
    /**
     * vehcenable and bycyenable pair with vehcallow and bycyallow as pedsEnable pairs with
     * pedsallow: an Integer switch and a Boolean flag, each null until set.
     */
    private Integer vehcenable;
    private Boolean vehcallow;
    private Integer bycyenable;
    private Boolean bycyallow;
    private Integer redblueschedule;
    private Integer whistleschedule;
    private Integer objsens;
    /**
     * Boxed so that no selection (null) differs from the first rule (0).
     */
    private Integer currentRuleIndex;
    private SetAlarmMotionDetectionVContent.Channel.Motiondetection.Objvalid objvalid;
    private SetAlarmMotionDetectionVContent.Channel.Motiondetection.Objmin objmin;
    private SetAlarmMotionDetectionVContent.Channel.Motiondetection.Objmax objmax;

    /**
     * Leaves every boxed field and regionDataList null, channelNo, sensitivity and the grid size
     * 0, and enabled false.
     */
    public QvAlarmMotionDetectionVInfo() {
    }

    public int getChannelNo() {
        return channelNo;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public Integer getPedsEnable() {
        return pedsEnable;
    }

    public int getRegionRowNum() {
        return regionRowNum;
    }

    public int getRegionColNum() {
        return regionColNum;
    }

    public List<String> getRegionDataList() {
        return regionDataList;
    }

    public int getSupportmutex() {
        return supportmutex;
    }

    public Integer getSupportppexpand() {
        return supportppexpand;
    }

    public Boolean getPedsallow() {
        return pedsallow;
    }

    public Integer getVehcenable() {
        return vehcenable;
    }

    public Boolean getVehcallow() {
        return vehcallow;
    }

    public Integer getBycyenable() {
        return bycyenable;
    }

    public Boolean getBycyallow() {
        return bycyallow;
    }

    public Integer getRedblueschedule() {
        return redblueschedule;
    }

    public Integer getWhistleschedule() {
        return whistleschedule;
    }

    public Integer getObjsens() {
        return objsens;
    }

    public Integer getCurrentRuleIndex() {
        return currentRuleIndex;
    }

    public SetAlarmMotionDetectionVContent.Channel.Motiondetection.Objvalid getObjvalid() {
        return objvalid;
    }

    public SetAlarmMotionDetectionVContent.Channel.Motiondetection.Objmin getObjmin() {
        return objmin;
    }

    public SetAlarmMotionDetectionVContent.Channel.Motiondetection.Objmax getObjmax() {
        return objmax;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setPedsEnable(Integer pedsEnable) {
        this.pedsEnable = pedsEnable;
    }

    public void setRegionRowNum(int regionRowNum) {
        this.regionRowNum = regionRowNum;
    }

    public void setRegionColNum(int regionColNum) {
        this.regionColNum = regionColNum;
    }

    public void setRegionDataList(List<String> regionDataList) {
        this.regionDataList = regionDataList;
    }

    public void setSupportmutex(int supportmutex) {
        this.supportmutex = supportmutex;
    }

    public void setSupportppexpand(Integer supportppexpand) {
        this.supportppexpand = supportppexpand;
    }

    public void setPedsallow(Boolean pedsallow) {
        this.pedsallow = pedsallow;
    }

    public void setVehcenable(Integer vehcenable) {
        this.vehcenable = vehcenable;
    }

    public void setVehcallow(Boolean vehcallow) {
        this.vehcallow = vehcallow;
    }

    public void setBycyenable(Integer bycyenable) {
        this.bycyenable = bycyenable;
    }

    public void setBycyallow(Boolean bycyallow) {
        this.bycyallow = bycyallow;
    }

    public void setRedblueschedule(Integer redblueschedule) {
        this.redblueschedule = redblueschedule;
    }

    public void setWhistleschedule(Integer whistleschedule) {
        this.whistleschedule = whistleschedule;
    }

    public void setObjsens(Integer objsens) {
        this.objsens = objsens;
    }

    public void setCurrentRuleIndex(Integer currentRuleIndex) {
        this.currentRuleIndex = currentRuleIndex;
    }

    public void setObjvalid(SetAlarmMotionDetectionVContent.Channel.Motiondetection.Objvalid objvalid) {
        this.objvalid = objvalid;
    }

    public void setObjmin(SetAlarmMotionDetectionVContent.Channel.Motiondetection.Objmin objmin) {
        this.objmin = objmin;
    }

    public void setObjmax(SetAlarmMotionDetectionVContent.Channel.Motiondetection.Objmax objmax) {
        this.objmax = objmax;
    }

    /**
     * Fills only the base settings; supportmutex stays 0, and the smart filter, schedule, rule and
     * object-size fields stay null, to be set afterwards if the device reports them.
     */
    public QvAlarmMotionDetectionVInfo(int channelNo, boolean enabled, int sensitivity, int pedsEnable, int regionRowNum, int regionColNum, List<String> regionDataList) {
        this.channelNo = channelNo;
        this.enabled = enabled;
        this.sensitivity = sensitivity;
        // The int argument is autoboxed, so pedsEnable is never null after this constructor.
        this.pedsEnable = pedsEnable;
        this.regionRowNum = regionRowNum;
        this.regionColNum = regionColNum;
        this.regionDataList = regionDataList;
    }
}
