package com.taltalia.publico.common;

import com.taltalia.publico.entity.QvResult;

/**
 * Receives the outcome of an asynchronous SDK call: a result code and, on success, the value.
 */
public interface LoadListener<T> {
    void onResult(QvResult<T> result);
}
