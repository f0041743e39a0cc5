/*
 * Cuts a UID before its first U+FFE5 character, returning null for null and the input unchanged
 * when that character is absent.
 */
package com.taltalia.publico.common;

public class SDKUtil {

    /**
     * UID包含￥截取字符串
     *
     * @param tempUid uid
     * @return 截取后的UID
     */
    public static String checkUidNeedSplit(String tempUid) {
        if (tempUid == null) {
            return null;
        }
        if (tempUid.contains("\uffe5")) {
            tempUid = tempUid.substring(0, tempUid.indexOf("\uffe5"));
        }
        return tempUid;
    }

}
