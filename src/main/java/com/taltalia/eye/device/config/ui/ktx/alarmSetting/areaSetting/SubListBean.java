package com.taltalia.eye.device.config.ui.ktx.alarmSetting.areaSetting;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested type must stay Serializable too, or serializing pointLists fails at runtime.
 */
public class SubListBean implements Serializable{
    public List<PointList> pointLists;

    public static class PointList implements Serializable{
        public String startX;
        public String startY;

        public String endX;
        public String endY;

        // The four corners of an area, each an "x,y" string in device units.
        public String a;
        public String b;
        public String c;
        public String d;

        public int exist;
    }
}
