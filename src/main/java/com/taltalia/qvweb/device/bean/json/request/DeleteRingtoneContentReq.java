/*
 * Holds a list of RingId entries, each with one string ringid; the accessors use RingtoneId
 * wording, while a field-based mapper such as Gson writes the field names rings and ringid.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Deletes uploaded ringtones by id.
 */
public class DeleteRingtoneContentReq {

    private List<RingId> rings;

    public List<RingId> getRingtoneIds() {
        return rings;
    }

    public void setRingtoneIds(List<RingId> rings) {
        this.rings = rings;
    }

    public static class RingId {

        private String ringid;

        public String getRingtoneId() {
            return ringid;
        }

        public void setRingtoneId(String ringid) {
            this.ringid = ringid;
        }
    }
}
