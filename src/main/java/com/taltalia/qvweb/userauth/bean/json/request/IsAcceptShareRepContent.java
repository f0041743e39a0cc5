/*
 * One object holds a single audit value that covers every entry in items, so accepting some
 * applications and refusing others needs separate objects.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import java.util.List;

/**
 * Accepts (audit 1) or refuses (audit 2) share requests made to the account: each item names the
 * requested device (duid) and the account that asked (uuid).
 */
public class IsAcceptShareRepContent {

    private int audit;

    private List<ItemsBean> items;

    public IsAcceptShareRepContent() {
    }

    /**
     * Sets only the decision; items stays null until setItems is called.
     */
    public IsAcceptShareRepContent(int audit) {
        this.audit = audit;
    }

    public int getAudit() {
        return audit;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * duid and uuid are Strings, the same types as in GetShareApplyDeviceListResp entries, so
     * those values can be passed straight in.
     */
    public static class ItemsBean {

        private String duid;

        private String uuid;

        public ItemsBean() {
        }

        public ItemsBean(String duid, String uuid) {
            this.duid = duid;
            this.uuid = uuid;
        }

        public String getDuid() {
            return duid;
        }

        public void setDuid(String duid) {
            this.duid = duid;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
