package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

/**
 * The sign-in service's answer to resetting the account's Google MFA with the code it mailed
 * (reset-mfa).
 */
public class GoogleMfaCodeResp extends UserAuthComResp {
    /**
     * Null when the answer has no "content" object.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * The account's TOTP secret, the one the authenticator app is set up with.
         */
        @SerializedName("mfa-totp-key")
        private String mfaTotpKey;

        public String getMfaTotpKey() {
            return mfaTotpKey;
        }

        public void setMfaTotpKey(String mfaTotpKey) {
            this.mfaTotpKey = mfaTotpKey;
        }
    }
}
