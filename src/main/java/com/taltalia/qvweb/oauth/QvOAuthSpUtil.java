/*
 * Stores each user's OAuth access and refresh tokens, AES-encoded through EncryptUtil, in the
 * "oauth" preferences file under keys made of a fixed prefix plus the user id. Reads go through
 * the base class's getEncryptValue; writes and removals are committed synchronously.
 */
package com.taltalia.qvweb.oauth;

import android.content.SharedPreferences;

import com.taltalia.qvweb.publico.utils.EncryptUtil;
import com.taltalia.qvweb.publico.utils.QvSpUtil;

public class QvOAuthSpUtil extends QvSpUtil {

    private static final String KEY_AUTH_ACCESS_TOKEN = "aat_";
    private static final String KEY_AUTH_REFRESH_TOKEN = "art_";

    private QvOAuthSpUtil() {
    }

    private static class SingletonHolder {
        private static final QvOAuthSpUtil instance = new QvOAuthSpUtil();
    }

    public static QvOAuthSpUtil getInstance() {
        return QvOAuthSpUtil.SingletonHolder.instance;
    }

    @Override
    protected String getSharePreferencesName() {
        return "oauth";
    }

    public String getAuthAccessToken(String id) {
        // String concatenation turns a null id into the key suffix "null".
        return getEncryptValue(KEY_AUTH_ACCESS_TOKEN + id);
    }

    public String getAuthRefreshToken(String id) {
        return getEncryptValue(KEY_AUTH_REFRESH_TOKEN + id);
    }

    public void setAccountInfo(String id, String account, String password, String accessToken, String refreshToken){
        // Only the two tokens are written; the account and password parameters are accepted but
        // not stored.
        SharedPreferences.Editor editor = getEditor();
        editor.putString(KEY_AUTH_ACCESS_TOKEN + id, EncryptUtil.encodeWithAes(accessToken));
        editor.putString(KEY_AUTH_REFRESH_TOKEN + id, EncryptUtil.encodeWithAes(refreshToken));
        editor.commit();
    }

    public void clearAccountInfo(String id) {
        // Both keys are removed in one commit, so access and refresh tokens are cleared together.
        SharedPreferences.Editor editor = getEditor();
        editor.remove(KEY_AUTH_ACCESS_TOKEN + id);
        editor.remove(KEY_AUTH_REFRESH_TOKEN + id);
        editor.commit();
    }
}
