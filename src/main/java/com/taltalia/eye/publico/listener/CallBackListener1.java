package com.taltalia.eye.publico.listener;

import androidx.annotation.NonNull;

/**
 * The path of a result file (a snapshot), with the object it belongs to (e.g. the view it was taken
 * from).
 */
public interface CallBackListener1<T> {
    void onResult(@NonNull String resultPath, T t);
}
