/*
 * Models one selectable group in a two-level list: a title, its Child items, and selection state,
 * built from a Device, a Favorites or a plain title. The selected-child count changes through
 * addSelectedChildCount, reduceSelectedChildCount or setSelectedChildCount. Only the first two
 * recompute isChecked and selectState by comparing the count with the child list size.
 * addChildItem never touches the count.
 */
package com.taltalia.eye.publico.entity;

import java.util.ArrayList;

public class Group {
    private String title;
    private ArrayList<Child> childList;
    // 是否选中
    private boolean isChecked;
    /**
     * Holds one of the SELECT_STATE constants below and stays at -1 until a count change first
     * recomputes it.
     */
    private int selectState;    // 1表示部分选中，2表示完全选中，0表示全未选中，-1表示初始
    private int selectedChildCount;    // 设备下选中通道的个数
    public static final int SELECT_STATE_PART = 1;
    public static final int SELECT_STATE_ALL = 2;
    public static final int SELECT_STATE_NONE = 0;
    public static final int SELECT_STATE_INIT = -1;
    private Device device;
    private Favorites favorites;

    public Device getDevice() {
        // Lazily creates a Device so this getter never returns null; the Device constructor relies
        // on that to take a title even when given null.
        if (null == device) {
            device = new Device();
        }
        return device;
    }

    public Group(Device device) {
        childList = new ArrayList<>();
        this.selectState = SELECT_STATE_INIT;
        this.device = device;
        this.title = getDevice().getDeviceName();
    }

    public Group(Favorites favorites) {
        childList = new ArrayList<>();
        this.selectState = SELECT_STATE_INIT;
        // favorites is dereferenced here, so passing null throws NullPointerException.
        this.title = favorites.getFavoritesName();
        this.favorites = favorites;
    }

    public Group(String title) {
        this.childList = new ArrayList<>();
        // Same value as SELECT_STATE_INIT.
        this.selectState = -1;
        this.title = title;
    }

    public Group() {
        this.childList = new ArrayList<>();
        this.selectState = SELECT_STATE_INIT;
    }

    public int getSelectedChildCount() {
        return selectedChildCount;
    }

    public void addSelectedChildCount() {
        selectedChildCount++;
        // Recomputes state after every change; with 3 children, going from 2 to 3 selected gives
        // SELECT_STATE_ALL and checked.
        checkIsShouldCheck();
    }

    public void reduceSelectedChildCount() {
        selectedChildCount--;
        checkIsShouldCheck();
    }

    public void setSelectState(int selectState) {
        this.selectState = selectState;
    }

    public int getSelectState() {
        return selectState;
    }

    public void setFavorites(Favorites favorites) {
        this.favorites = favorites;
    }

    public Favorites getFavorites() {
        return favorites;
    }

    public boolean getChecked() {
        return isChecked;
    }

    public String getTitle() {
        return title;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setSelectedChildCount(int selectedChildCount) {
        this.selectedChildCount = selectedChildCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void toggle() {
        // Flips only isChecked, leaving selectState and the count as they were.
        isChecked = !isChecked;
    }

    public int getChildCount() {
        return childList.size();
    }

    public Child getChildItem(int position) {
        // Only the upper bound is checked; a negative position still throws
        // IndexOutOfBoundsException from ArrayList.get.
        if (position >= getChildCount()) {
            return null;
        }
        return childList.get(position);
    }

    public void addChildItem(Child sel) {
        childList.add(sel);
    }

    public ArrayList<Child> getChildList() {
        if (childList == null) {
            childList = new ArrayList<>();
        }
        return childList;
    }

    /* 判断是否选中所有节点 */
    private void checkIsShouldCheck() {
        // An empty group with count 0 lands here and counts as fully checked; with 4 children and
        // count 2 the next branch gives SELECT_STATE_PART, and a count below zero or above the
        // size falls to SELECT_STATE_NONE.
        if (selectedChildCount == childList.size()) {
            isChecked = true;
            selectState = SELECT_STATE_ALL;
        } else if (selectedChildCount > 0 && selectedChildCount < childList.size()) {
            isChecked = false;
            selectState = SELECT_STATE_PART;
        } else {
            isChecked = false;
            selectState = SELECT_STATE_NONE;
        }
    }
}
