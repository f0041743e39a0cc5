package com.taltalia.publico.entity;

/**
 * The outcome of an SDK call: code 0 means success and result then holds the value; any other
 * code is an error code and result is usually null.
 */
public class QvResult<T> {

    private int code;

    private T result;

    public QvResult() {
    }

    public QvResult(int code) {
        this.code = code;
    }

    public QvResult(T result) {
        this.result = result;
    }

    public QvResult(int code, T result) {
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public boolean retSuccess() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "QvResult{code=" + code + ", result=" + result + '}';
    }
}
