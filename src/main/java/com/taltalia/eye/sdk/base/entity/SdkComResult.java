package com.taltalia.eye.sdk.base.entity;

import androidx.annotation.NonNull;

import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.eye.sdk.core.util.SdkLocalRetUtil;

/**
 * SDK返回的通用数据结构封装，主要封装处理错误信息
 */
public class SdkComResult<T> {
    private int localRet;
    private T respData;
    private SdkErrorResp errorResp;

    public SdkComResult() {
    }

    public SdkComResult(int localRet) {
        this.localRet = localRet;
    }

    public SdkComResult(int localRet, T respData) {
        this.localRet = localRet;
        this.respData = respData;
    }

    /**
     * True when either a set error object has code 0 or localRet is non-negative. With no error
     * object set, only localRet decides, however often this is called.
     */
    public boolean bRetSuccess() {
        return (errorResp != null && errorResp.getRetCode() == 0) || localRet >= 0;
    }

    @NonNull
    public AppComResult<T> convertToAppComResult() {
        // The message is built from localRet and errorResp; with none set, the default error
        // object is stored and used.
        AppComResult<T> result = new AppComResult<>(localRet, respData);
        result.setRetMsg(SdkLocalRetUtil.getRetMsgFromSdkComResult(localRet, getErrorResp()));
        return result;
    }

    public SdkErrorResp getErrorResp() {
        if (errorResp == null) {
            errorResp = new SdkErrorResp();
        }
        return errorResp;
    }

    public int getLocalRet() {
        return localRet;
    }

    public T getRespData() {
        return respData;
    }

    public void setHsErrorResp(int code) {
        this.errorResp = SdkErrorResp.createHsSdkErrorResp(code);
    }

    public void setLocalRet(int localRet) {
        this.localRet = localRet;
    }

    public void setQvErrorResp(int code) {
        this.errorResp = SdkErrorResp.createQvSdkErrorResp(code);
    }

    public void setRespData(T respData) {
        this.respData = respData;
    }

    public void setErrorResp(SdkErrorResp errorResp) {
        this.errorResp = errorResp;
    }

    public void setErrorResp(int sdkProtocol, int retCode) {
        this.errorResp = new SdkErrorResp(sdkProtocol, retCode);
    }
}
