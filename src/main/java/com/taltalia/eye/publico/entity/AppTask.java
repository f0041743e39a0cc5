package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.structure.b_2;

/**
 * A task the app records for later, stored in tb_app_task (see AppTask_Table). Type 0 is an
 * accepted alarm: uid and channel of the device, the cloud type in arg1 and the alarm id in arg4.
 */
public class AppTask extends b_2 {

    private Integer id;
    private int type;
    private String uid;
    private int channel;
    private int arg1;
    private int arg2;
    private int arg3;
    private String arg4;
    private String arg5;
    private String arg6;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getArg1() {
        return arg1;
    }

    public void setArg1(int arg1) {
        this.arg1 = arg1;
    }

    public int getArg2() {
        return arg2;
    }

    public void setArg2(int arg2) {
        this.arg2 = arg2;
    }

    public int getArg3() {
        return arg3;
    }

    public void setArg3(int arg3) {
        this.arg3 = arg3;
    }

    public String getArg4() {
        return arg4;
    }

    public void setArg4(String arg4) {
        this.arg4 = arg4;
    }

    public String getArg5() {
        return arg5;
    }

    public void setArg5(String arg5) {
        this.arg5 = arg5;
    }

    public String getArg6() {
        return arg6;
    }

    public void setArg6(String arg6) {
        this.arg6 = arg6;
    }
}
