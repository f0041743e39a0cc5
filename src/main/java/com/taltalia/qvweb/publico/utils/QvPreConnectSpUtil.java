/*
 * Persists an ordered list of strings as one encrypted, underscore-joined value in the
 * "preconnect" preferences file, through a single shared instance.
 */
package com.taltalia.qvweb.publico.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QvPreConnectSpUtil extends QvSpUtil {

    private static final String KEY_DATA = "data";

    private QvPreConnectSpUtil() {
    }

    public static QvPreConnectSpUtil getInstance() {
        return QvPreConnectSpUtil.SingletonHolder.instance;
    }

    public List<String> getData() {
        List<String> data = new ArrayList<>();
        String value = getEncryptValue(KEY_DATA);
        // A missing or empty value gives an empty list rather than [""]. The result is a new
        // ArrayList that the caller may change.
        if (!TextUtils.isEmpty(value)) {
            data.addAll(Arrays.asList(value.split("_")));
        }
        return data;
    }


    @Override
    protected String getSharePreferencesName() {
        return "preconnect";
    }

    public void saveData(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (String str : list) {
            // Entries are joined with "_", so ["a","b"] is stored as "a_b". An entry that contains
            // "_" reads back as two entries, and an empty list stores "".
            if (builder.length() > 0) builder.append("_");
            builder.append(str);
        }
        setEncryptValue(KEY_DATA, builder.toString());
    }

    private static class SingletonHolder {
        private static final QvPreConnectSpUtil instance = new QvPreConnectSpUtil();
    }
}
