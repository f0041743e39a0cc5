/*
 * Wraps a list of Picids entries, each holding one string picid, so several pictures go in one
 * content object; the list is null until setPicids is called.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Deletes face pictures by id.
 */
public class DeleteFaceUnlockInfoContentReq {

    private List<Picids> picids;

    public List<Picids> getPicids() {
        return picids;
    }

    public void setPicids(List<Picids> picids) {
        this.picids = picids;
    }

    public static class Picids {

        private String picid;

        public String getPicid() {
            return picid;
        }

        public void setPicid(String picid) {
            this.picid = picid;
        }
    }
}
