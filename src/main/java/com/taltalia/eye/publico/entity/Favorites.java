/*
 * Holds a named group of FavoritesChannel entries for a user, together with an id and an index,
 * and derives the list of SubChannel objects from those entries. The constructors that take a name
 * read the user ID from AppVariate at construction time.
 */
package com.taltalia.eye.publico.entity;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.raizlabs.android.dbflow.structure.b_2;

import java.util.ArrayList;
import java.util.List;

public class Favorites extends b_2 {
    private String favoritesName;

    private Long id;

    private List<FavoritesChannel> favoriteChannelList;

    private String userId;

    private Integer index;


    /**
     * Sets index to the default of 1, as the one-name constructor also does; userId stays null
     * here.
     */
    public Favorites() {
        index = 1;
        favoriteChannelList = new ArrayList<>();
    }

    public Favorites(String name) {
        super();
        index = 1;
        favoriteChannelList = new ArrayList<>();
        this.favoritesName = name;
        userId = AppVariate.getUserIdAll();
    }

    /**
     * Takes the index from the caller instead of the default of 1.
     */
    public Favorites(String name, int index) {
        super();
        favoriteChannelList = new ArrayList<>();
        this.favoritesName = name;
        userId = AppVariate.getUserIdAll();
        this.index = index;
    }

    /**
     * Returns a new list of each entry's SubChannel in order, skipping entries with no channel, so
     * it can be shorter than the entry list; changing it does not touch the stored entries.
     */
    public List<SubChannel> getChannelList() {
        List<SubChannel> channelList = new ArrayList<>(getFavoriteChannelList().size());
        for (FavoritesChannel channel : getFavoriteChannelList()) {
            if (channel.getChannel() != null) {
                channelList.add(channel.getChannel());
            }
        }
        return channelList;
    }

    /**
     * Recreates an empty list when the field is null, for example after
     * setFavoriteChannelList(null), so callers never receive null.
     */
    public List<FavoritesChannel> getFavoriteChannelList() {
        if (favoriteChannelList == null) {
            favoriteChannelList = new ArrayList<>();
        }
        return favoriteChannelList;
    }

    public String getFavoritesName() {
        return favoritesName;
    }

    public Long getId() {
        return id;
    }

    public Integer getIndex() {
        return index;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Keeps the caller's list object itself, so later changes to it show through
     * getFavoriteChannelList.
     */
    public void setFavoriteChannelList(List<FavoritesChannel> favoriteChannelList) {
        this.favoriteChannelList = favoriteChannelList;
    }

    public void setFavoritesName(String favoritesName) {
        this.favoritesName = favoritesName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
