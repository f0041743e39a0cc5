package com.taltalia.eye.play.entity;

/**
 * One icon of the landscape menu's child strip: the menu name, its on/off state, whether it can
 * be tapped, and whether the online variant of the icon is shown. The menu widgets read and write
 * the fields directly.
 */
public class ChildItemBean {
    public String name;
    public int state;
    public boolean enable = true;
    public boolean isShowOnLine = true;

    public ChildItemBean(String name, int state) {
        this.name = name;
        this.state = state;
    }
}
