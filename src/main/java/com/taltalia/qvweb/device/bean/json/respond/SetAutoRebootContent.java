package com.taltalia.qvweb.device.bean.json.respond;

/**
 * The automatic reboot schedule: the day text and the hour, as the device keeps them.
 */
public class SetAutoRebootContent {
    private String rebootday;
    private int reboothour;

    public String getRebootday() {
        return rebootday;
    }

    public int getReboothour() {
        return reboothour;
    }

    public void setRebootday(String rebootday) {
        this.rebootday = rebootday;
    }

    public void setReboothour(int reboothour) {
        this.reboothour = reboothour;
    }
}
