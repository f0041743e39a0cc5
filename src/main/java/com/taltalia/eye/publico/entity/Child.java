/*
 * Wraps one SubChannel as a selectable node that can sit under several Group parents. Selection
 * changes go through doSelect, which lets the listener refuse a selection and then adjusts each
 * parent's selected-child count. setChecked(checked) changes only the flag, while toggle and
 * setChecked(checked, true) notify the listener and parents.
 */
package com.taltalia.eye.publico.entity;

import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.listener.OnChannelSelectListener;
import com.taltalia.qvlib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class Child {
    /**
     * A parent is added once only; addParent relies on Group.equals to detect repeats.
     */
    private List<Group> parentList = new ArrayList<>();//通道可对应多个父节点

    private boolean isChecked = false;

    private SubChannel subChannel;

    /**
     * 用户id
     */
    private String userId;

    private OnChannelSelectListener channelSelectListener;

    public Child() {
    }

    public Child(SubChannel subChannel) {
        this();
        this.subChannel = subChannel;
    }

    public void addParent(Group parent) {
        if (!parentList.contains(parent)) {
            parentList.add(parent);
        }
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * 仅设置选中状态，不通知监听器和父节点
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * @param checked    选中状态
     * @param isCallBack 状态改变时是否通知监听器和父节点
     */
    public void setChecked(boolean checked, boolean isCallBack) {
        // Setting the current state again does nothing, so parents are never counted twice for the
        // same change.
        if (isChecked != checked) {
            isChecked = checked;
            if (isCallBack) {
                doSelect(isChecked);
            }
        }
    }

    /**
     * Returns the final state, which is false if the listener refused the selection.
     */
    public boolean toggle() {
        isChecked = !isChecked;
        return doSelect(isChecked);
    }

    /**
     * With no listener, every selection is allowed. Selecting asks the listener, and a refusal
     * resets isChecked to false and leaves parent counts unchanged. Deselecting informs the
     * listener and forces allow to false, which only confirms the unchecked state. Each non-null
     * parent count goes down on every deselect.
     */
    private boolean doSelect(boolean select) {
        boolean allow = true;
        if (channelSelectListener != null) {
            if (select) {
                allow = channelSelectListener.onChannelSelected(subChannel);
            } else {
                channelSelectListener.onChannelUnselected(subChannel);
                allow = false;
            }
            if (!allow) {
                isChecked = false;//表示未选中，回退选中
            }
        }

        for (Group parent : parentList) {
            if (parent != null) {
                if (select) {//增加选中的数目
                    if (allow) {
                        parent.addSelectedChildCount();
                    }
                } else {//减少选中的数目
                    parent.reduceSelectedChildCount();
                }
            } else {
                LogUtil.e("parent == null");
            }
        }

        return isChecked;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public SubChannel getSubChannel() {
        return subChannel;
    }

    public void setSubChannel(SubChannel subChannel) {
        this.subChannel = subChannel;
    }

    public List<Group> getParentList() {
        // setParentList can store null, so the list is recreated here on demand.
        if (parentList == null) {
            parentList = new ArrayList<>();
        }
        return parentList;
    }

    /**
     * Uses only the first parent's device. It logs and returns null when there are no parents or
     * that device is missing.
     */
    public Device getParentDevice() {
        if (getParentList() == null) {
            LogUtil.e("parent list is null!");
            return null;
        } else if (getParentList().size() == 0) {
            LogUtil.e("parent list size is 0!");
            return null;
        } else if (getParentList().get(0).getDevice() == null) {
            LogUtil.e("parent device is null!");
            return null;
        }

        return getParentList().get(0).getDevice();

    }

    public OnChannelSelectListener getChannelSelectListener() {
        return channelSelectListener;
    }

    public void setChannelSelectListener(OnChannelSelectListener channelSelectListener) {
        this.channelSelectListener = channelSelectListener;
    }

    public void setParentList(List<Group> parentList) {
        // The given list is stored as is, so addParent later changes the caller's list.
        this.parentList = parentList;
    }
}
