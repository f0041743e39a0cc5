/*
 * Plain data holder for a device's smart lights: a room count, a light count and the list of
 * lights. Each light carries a name, a long state and a number.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

/**
 * The smart lights of a device: the room count, the light count and the lights.
 */
public class QvDeviceSmartLightInfo {
    /**
     * room and lightNum are stored as given and are not derived from lightInfoList. Nothing keeps
     * lightNum equal to the size of the list.
     */
    private int room;
    private int lightNum;
    /**
     * Null after the no-argument constructor until a list is set, so check for null before
     * iterating.
     */
    private List<LightInfo> lightInfoList;

    public QvDeviceSmartLightInfo() {
    }

    /**
     * Keeps the list by reference; later changes to the caller's list show through
     * getLightInfoList.
     */
    public QvDeviceSmartLightInfo(int room, int lightNum, List<LightInfo> lightInfoList) {
        this.room = room;
        this.lightNum = lightNum;
        this.lightInfoList = lightInfoList;
    }

    public int getRoom() {
        return room;
    }

    public int getLightNum() {
        return lightNum;
    }

    public List<LightInfo> getLightInfoList() {
        return lightInfoList;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public void setLightNum(int lightNum) {
        this.lightNum = lightNum;
    }

    public void setLightInfoList(List<LightInfo> lightInfoList) {
        this.lightInfoList = lightInfoList;
    }

    /**
     * A light: name, state and number.
     */
    public static class LightInfo {
        private String name;
        /**
         * A long, unlike the int num beside it; it is stored and returned unchanged.
         */
        private long state;
        private int num;

        public LightInfo() {
        }

        public LightInfo(String name, long state, int num) {
            this.name = name;
            this.state = state;
            this.num = num;
        }

        public String getName() {
            return name;
        }

        public long getState() {
            return state;
        }

        public int getNum() {
            return num;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setState(long state) {
            this.state = state;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
