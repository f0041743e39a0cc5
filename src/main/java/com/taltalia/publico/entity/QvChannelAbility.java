package com.taltalia.publico.entity;

import android.text.TextUtils;

import com.taltalia.publico.utils.Base64;
import com.taltalia.publico.utils.LogUtil;

import java.io.Serializable;

/**
 * The abilities of one channel, one bit per ability id (id 0 is bit 0 of the first byte), as the
 * device reports them in Base64 or as raw bytes.
 */
public class QvChannelAbility implements Serializable {

    private byte[] data = new byte[0];

    public QvChannelAbility(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return;
        }
        try {
            data = Base64.decode(base64);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    public QvChannelAbility(byte[] data) {
        if (data != null) {
            this.data = data;
        }
    }

    /**
     * Ids beyond the reported bytes read as not supported.
     */
    public boolean getSupportStatus(int abilityId) {
        if (abilityId < 0 || abilityId / 8 >= data.length) {
            return false;
        }
        return ((data[abilityId / 8] >> (abilityId % 8)) & 1) == 1;
    }

    /**
     * The abilities in Base64, the form the device sent.
     */
    public String getStringData() {
        return Base64.encode(data);
    }
}
