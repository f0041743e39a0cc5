/*
 * Carries a list of fingerprint ids to delete, each id wrapped in its own object.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * 描述：删除指纹信息内容请求
 *
 */
public class DeleteFingerPrintInfoContentReq {

    /**
     * The accessors say FingerPrintids but the field is fingers, so anything mapping by field name
     * sees fingers.
     */
    private List<FingerPrintId> fingers;

    public List<FingerPrintId> getFingerPrintids() {
        return fingers;
    }

    public void setFingerPrintids(List<FingerPrintId> fingerPrintids) {
        this.fingers = fingerPrintids;
    }

    public static class FingerPrintId {
        /**
         * Likewise, the id is stored in fpid behind accessors named FingerPrintid.
         */
        private String fpid;

        public String getFingerPrintid() {
            return fpid;
        }

        public void setFingerPrintid(String fingerPrintid) {
            this.fpid = fingerPrintid;
        }
    }



}
