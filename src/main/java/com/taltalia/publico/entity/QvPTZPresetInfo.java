package com.taltalia.publico.entity;

import java.io.Serializable;

/**
 * One preset position of a device's pan-tilt head: its id and the name it was saved under.
 */
public class QvPTZPresetInfo implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
