/*
 * Links one SubChannel to a Favorites group by storing the group's id, the channel's cid and id,
 * and the current user ID, and keeps the SubChannel object itself for direct access.
 */
package com.taltalia.eye.publico.entity;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.raizlabs.android.dbflow.structure.b_2;

public class FavoritesChannel extends b_2 {
    private SubChannel channel;

    private int channelNo;

    private Long favoritesId;

    private Long id;

    private String uid;

    private String userId;

    /**
     * Leaves every field unset: the references stay null and channelNo stays 0.
     */
    public FavoritesChannel() {
    }

    /**
     * Reads favorites.getId() only here, so a later change to the group's id is not reflected; a
     * null favorites or channel throws NullPointerException. uid takes the channel's cid and
     * channelNo takes its id.
     */
    public FavoritesChannel(Favorites favorites, SubChannel channel) {
        super();
        this.favoritesId = favorites.getId();
        this.userId = AppVariate.getUserIdAll();
        this.uid = channel.getCid();
        this.channelNo = channel.getId();
        this.channel = channel;
    }


    public SubChannel getChannel() {
        return channel;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public Long getFavoritesId() {
        return favoritesId;
    }

    public Long getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    public void setChannel(SubChannel channel) {
        this.channel = channel;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setFavoritesId(Long favoritesId) {
        this.favoritesId = favoritesId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
