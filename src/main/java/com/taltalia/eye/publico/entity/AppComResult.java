/*
 * Carries a result code, an optional typed payload and a message, with success judged from the
 * code alone.
 */
package com.taltalia.eye.publico.entity;

public class AppComResult<T> {
    private int localRet;
    private T respData;
    private String retMsg;

    public AppComResult() {

    }

    public AppComResult(int localRet) {
        this.localRet = localRet;
    }

    public AppComResult(int localRet, T respData) {
        this.localRet = localRet;
        this.respData = respData;
    }

    /**
     * Zero counts as success; only a negative localRet, such as -1, makes this false.
     */
    public boolean bRetSuccess() {
        return this.localRet >= 0;
    }

    public int getLocalRet() {
        return this.localRet;
    }

    public T getRespData() {
        return this.respData;
    }

    public String getRetMsg() {
        // A null message is replaced by an empty string and stored, so this getter never returns
        // null.
        if (this.retMsg == null) {
            this.retMsg = "";
        }
        return this.retMsg;
    }

    public void setLocalRet(int localRet) {
        this.localRet = localRet;
    }

    public void setRespData(T respData) {
        this.respData = respData;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
