/*
 * Mutable holder for a uid plus three flags (bind, channel-count reduction and password change),
 * each read through a getter and changed through a setter.
 */
package com.taltalia.eye.publico.event;

public class MessageDeviceChangeEvent {
    private String uid;
    /**
     * Starts true and no constructor sets it, so only setBind can make it false.
     */
    private boolean bind = true;
    /**
     * Stays false unless the three-argument constructor or setChannelNumReduce sets it;
     * haveChangePassword is likewise false unless set by the two- or three-argument constructor or
     * its setter.
     */
    private boolean isChannelNumReduce = false;
    private boolean haveChangePassword;

    public MessageDeviceChangeEvent(String uid){
        this.uid = uid;
    }

    public MessageDeviceChangeEvent(String uid, boolean haveChangePassword){
        this.uid = uid;
        this.haveChangePassword=haveChangePassword;
    }

    public MessageDeviceChangeEvent(String uid, boolean haveChangePassword, boolean isChannelNumReduce){
        this.uid = uid;
        this.haveChangePassword = haveChangePassword;
        this.isChannelNumReduce = isChannelNumReduce;
    }

    public String getUid() {
        return uid;
    }

    public boolean isBind() {
        return bind;
    }

    public boolean isChannelNumReduce() {
        return isChannelNumReduce;
    }

    public boolean isHaveChangePassword() {
        return haveChangePassword;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public void setChannelNumReduce(boolean channelNumReduce) {
        isChannelNumReduce = channelNumReduce;
    }

    public void setHaveChangePassword(boolean haveChangePassword) {
        this.haveChangePassword = haveChangePassword;
    }


}
