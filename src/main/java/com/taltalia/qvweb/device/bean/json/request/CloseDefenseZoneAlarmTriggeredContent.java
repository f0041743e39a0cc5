/*
 * Carries one string id, which is given to the constructor or to setId; the no-argument
 * constructor leaves it null.
 */
package com.taltalia.qvweb.device.bean.json.request;

/**
 * Closes the triggered alarm of one defence zone.
 */
public class CloseDefenseZoneAlarmTriggeredContent {

    private String id;

    public CloseDefenseZoneAlarmTriggeredContent() {
    }

    public CloseDefenseZoneAlarmTriggeredContent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
