package com.taltalia.qvweb.device.entity;

/**
 * The alarm input of a channel. alarmin is null when the channel has none. channelNo is the
 * channel the settings screen asked for (-1 for all inputs).
 */
public class QvAlarmInputInfo {
    private int id;
    private int channelNo;
    private Alarmin alarmin;

    public int getId() {
        return id;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public Alarmin getAlarmin() {
        return alarmin;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setAlarmin(Alarmin alarmin) {
        this.alarmin = alarmin;
    }

    /**
     * The alarm input: switch, contact type and name.
     */
    public static class Alarmin {
        private Boolean enabled;
        private String type;
        private String name;

        public Alarmin() {
        }

        public Alarmin(Boolean enabled, String type, String name) {
            this.enabled = enabled;
            this.type = type;
            this.name = name;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
