package com.taltalia.eye.publico.event;

/**
 * A new alarm arrived (true) or the alarms were seen (false): drives the new-alarm mark of the menu.
 */
public class AlarmPushEvent {
    private final boolean isShowNewAlarmIcon;

    public AlarmPushEvent(boolean isShowNewAlarmIcon) {
        this.isShowNewAlarmIcon = isShowNewAlarmIcon;
    }

    public boolean isShowNewAlarmIcon() {
        return isShowNewAlarmIcon;
    }
}
