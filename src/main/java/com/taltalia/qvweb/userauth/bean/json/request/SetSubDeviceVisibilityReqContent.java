/*
 * One request targets a single device (duid) and carries one entry per sub device, each with its
 * own visible flag, so a single request can show some sub devices and hide others at once.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import java.util.List;

/**
 * Shows or hides sub devices (items) of a device in the app.
 */
public class SetSubDeviceVisibilityReqContent {

    private String duid;
    private List<ItemsBean> items;

    public SetSubDeviceVisibilityReqContent() {
    }

    public String getDuid() {
        return duid;
    }

    public void setDuid(String duid) {
        this.duid = duid;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        /**
         * visible is a primitive int, so an entry built without setVisible carries 0.
         */
        private int visible;
        /**
         * Both codes are Strings that stay null until set; nothing here checks them.
         */
        private String parentsubcode;
        private String subcode;

        public ItemsBean() {
        }

        public int getVisible() {
            return visible;
        }

        public void setVisible(int visible) {
            this.visible = visible;
        }

        public String getParentsubcode() {
            return parentsubcode;
        }

        public void setParentsubcode(String parentsubcode) {
            this.parentsubcode = parentsubcode;
        }

        public String getSubcode() {
            return subcode;
        }

        public void setSubcode(String subcode) {
            this.subcode = subcode;
        }

    }

}
