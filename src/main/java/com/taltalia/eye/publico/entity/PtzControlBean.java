/*
 * Groups a PTZ mode with two preset lists that start empty and can be changed.
 */
package com.taltalia.eye.publico.entity;

import java.util.ArrayList;
import java.util.List;

public class PtzControlBean {
    public Mode model;
    public List<PTZPresetBean> selectBean = new ArrayList<>();
    public List<PTZPresetBean> reserList = new ArrayList<>();
}
