package com.taltalia.eye.publico.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Small list helpers: filtering, and a list of strings kept as one comma-separated string.
 */
public class ListUtils {

    private static final String SEPARATOR = ",";

    public interface Filter<T> {
        boolean accept(T input);
    }

    /** A new list of the items that the filter accepts, in order; empty for a null list. */
    public static <T> List<T> filter(List<T> list, Filter<T> filter) {
        List<T> result = new ArrayList<>();
        if (list == null) return result;
        for (T item : list) {
            if (filter.accept(item)) result.add(item);
        }
        return result;
    }

    /** The entries of a comma-separated string, as a list that may be changed; empty for none. */
    public static List<String> getStringToListData(String data) {
        if (TextUtils.isEmpty(data)) return new ArrayList<>();
        return new ArrayList<>(Arrays.asList(data.split(SEPARATOR)));
    }

    /** The entries joined with commas; "" for an empty or null list. */
    public static String getListToStringData(List<String> list) {
        if (list == null || list.isEmpty()) return "";
        return TextUtils.join(SEPARATOR, list);
    }
}
