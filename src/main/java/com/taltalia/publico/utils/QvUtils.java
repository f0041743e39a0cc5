package com.taltalia.publico.utils;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;

/**
 * Hands results to the app's listeners.
 */
public class QvUtils {

    /**
     * A null listener means the caller doesn't want the result.
     */
    public static <T> void dealWithCallback(LoadListener<T> loadListener, QvResult<T> result) {
        if (loadListener != null) {
            loadListener.onResult(result);
        }
    }
}
