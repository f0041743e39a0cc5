/*
 * Holds the light module reply as nested lists: rooms, each with a number, a name and its lights,
 * and each light with a number, name, status and brightness. Fields are matched to JSON keys by
 * name, so a renamed field stops receiving its value.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

/**
 * Content of the light module reply: the rooms and the lights in each.
 */
public class GetDeviceLightInfoContent {
    /**
     * Null, not empty, when the reply has no room key, so callers must check before iterating.
     */
    private List<RoomBean> room;

    public List<RoomBean> getRoom() {
        return room;
    }

    public void setRoom(List<RoomBean> room) {
        this.room = room;
    }

    public static class RoomBean {
        private int number;
        private String name;
        private List<LightsBean> lights;

        public int getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }

        public List<LightsBean> getLights() {
            return lights;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLights(List<LightsBean> lights) {
            this.lights = lights;
        }

        public static class LightsBean {
            private int number;
            private String name;
            /**
             * status is a long while the other numbers are int, so a value beyond the int range
             * still fits here.
             */
            private long status;
            /**
             * Stays 0 when the key is absent, which cannot be told apart from a reported
             * brightness of 0.
             */
            private int brightness;

            public int getNumber() {
                return number;
            }

            public String getName() {
                return name;
            }

            public long getStatus() {
                return status;
            }

            public int getBrightness() {
                return brightness;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStatus(long status) {
                this.status = status;
            }

            public void setBrightness(int brightness) {
                this.brightness = brightness;
            }
        }
    }
}
