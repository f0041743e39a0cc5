/*
 * Describes an SDK failure as a protocol tag plus a return code, with optional QV command,
 * extended code and extended message. The static factories fix the tag: 1 for HS and 0 for QV. The
 * string getters return "" in place of null, so callers can concatenate or show them without null
 * checks.
 */
package com.taltalia.eye.sdk.base.entity.resp;

/**
 * SDK返回封装而成的通用错误Resp对象
 */
public class SdkErrorResp {
    /**
     * Set to 1 by createHsSdkErrorResp and to 0 by both QV factories and by the no-argument
     * constructor. SdkDeviceCoreDispatcher reads it to pick a processor.
     */
    private int sdkProtocol;
    private int retCode;

    private String qv_cmd;
    private String qv_extCode;
    private String qv_extMsg;

    public SdkErrorResp() {
    }

    public SdkErrorResp(int sdkProtocol, int retCode) {
        this.sdkProtocol = sdkProtocol;
        this.retCode = retCode;
    }

    public SdkErrorResp(int sdkProtocol, int retCode, String qv_cmd, String qv_extCode, String qv_extMsg) {
        this.sdkProtocol = sdkProtocol;
        this.retCode = retCode;
        this.qv_cmd = qv_cmd;
        this.qv_extCode = qv_extCode;
        this.qv_extMsg = qv_extMsg;
    }

    public static SdkErrorResp createHsSdkErrorResp(int retCode) {
        return new SdkErrorResp(1, retCode);
    }

    public static SdkErrorResp createQvSdkErrorResp(int retCode) {
        return new SdkErrorResp(0, retCode);
    }

    /**
     * The only factory that fills the QV detail strings. The other factories leave them null, and
     * the getters then return "".
     */
    public static SdkErrorResp createQvSdkErrorResp(int retCode, String cmd, String extCode, String extMsg) {
        return new SdkErrorResp(0, retCode, cmd, extCode, extMsg);
    }

    public String getQv_cmd() {
        return qv_cmd == null ? "" : qv_cmd;
    }

    public String getQv_extCode() {
        return qv_extCode == null ? "" : qv_extCode;
    }

    public String getQv_extMsg() {
        return qv_extMsg == null ? "" : qv_extMsg;
    }

    public int getRetCode() {
        return retCode;
    }

    public int getSdkProtocol() {
        return sdkProtocol;
    }

    public void setQv_cmd(String qv_cmd) {
        this.qv_cmd = qv_cmd;
    }

    public void setQv_extCode(String qv_extCode) {
        this.qv_extCode = qv_extCode;
    }

    public void setQv_extMsg(String qv_extMsg) {
        this.qv_extMsg = qv_extMsg;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setSdkProtocol(int sdkProtocol) {
        this.sdkProtocol = sdkProtocol;
    }
}
