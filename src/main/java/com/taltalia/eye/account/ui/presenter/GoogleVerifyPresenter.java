/*
 * Presenter for the Google authenticator flow. Most methods show the loading indicator and call
 * the matching model method; the callback then hides loading and either moves the view to its next
 * state or turns the error code into text through QvSdkErrorUtil. The steps cover binding MFA
 * info, switching the MFA state, requesting and submitting a reset code by email or phone, and
 * logging in with a Google code. requestLogin takes an isLoading flag, so a login can run under an
 * indicator that is already on screen.
 */
package com.taltalia.eye.account.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.account.ui.contract.GoogleVerifyContract;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.userauth.bean.json.request.SetGoogleMfaInfoContent;

public class GoogleVerifyPresenter extends QvBasePresenter<GoogleVerifyContract.Model, GoogleVerifyContract.View>
        implements GoogleVerifyContract.Presenter {

    public GoogleVerifyPresenter(GoogleVerifyContract.Model model, GoogleVerifyContract.View view) {
        super(model, view);
    }

    @Override
    public void setGoogleMfaInfo(Integer projectType, String userName, String mfaPwd, int mfaAccountType) {
        SetGoogleMfaInfoContent mMfaInfoContent;

        // projectType is unboxed for this comparison, so it must be non-null. A value of 0 is sent
        // as a null project type and any other value is sent as given; the last argument is always
        // 0.
        if(projectType == 0) {
            mMfaInfoContent = new SetGoogleMfaInfoContent(null,userName,mfaPwd,mfaAccountType,0);
        }else{
            mMfaInfoContent = new SetGoogleMfaInfoContent(projectType,userName,mfaPwd,mfaAccountType,0);
        }
        getV().showLoading();
        getM().setGoogleMfaInfo(mMfaInfoContent, new SimpleLoadListener() {
            @Override
            public void onResult(int ret) {
                // On success, loading is left on and the view is asked to log in, so the indicator
                // spans both steps; only the failure branch hides it.
                if (ret == 0) {
                    getV().requestLogin(false);
                } else {
                    getV().hideLoading();
                    String sdkResult = QvSdkErrorUtil.getSdkResult(ret);
                    getV().showMessage(sdkResult);

                }
            }
        });
    }

    @Override
    public void changeGoogleMfaState(int value) {
        getV().showLoading();
        getM().changeGoogleMfaState(value, googleMfaChangeStateRespQvResult -> {
            getV().hideLoading();
            if (googleMfaChangeStateRespQvResult.retSuccess()) {
                // Any link of the result chain may be null. If one is, or the TOTP key is empty,
                // the success view is still shown, with an empty key string.
                if(googleMfaChangeStateRespQvResult.getResult()!= null && googleMfaChangeStateRespQvResult.getResult().getContent() != null && !TextUtils.isEmpty(googleMfaChangeStateRespQvResult.getResult().getContent().getMfaTotpKey())){
                    getV().showGoogleMfaStateSuccessView(value,googleMfaChangeStateRespQvResult.getResult().getContent().getMfaTotpKey());
                }else{
                    getV().showGoogleMfaStateSuccessView(value, "");
                }
            }else {
                int ret = googleMfaChangeStateRespQvResult.getCode();
                String sdkResult = QvSdkErrorUtil.getSdkResult(ret);
                getV().showMessage(sdkResult);
            }
        });
    }

    @Override
    public void getGoogleRetryVerifyCode(String userName) {
        getV().showLoading();
        getM().getGoogleRetryVerifyCode(userName, new SimpleLoadListener() {
            @Override
            public void onResult(int ret) {
                getV().hideLoading();
                // A zero result shows the generic send-success text and opens the code-entry view;
                // the phone variant below follows the same steps.
                if (ret == 0) {
                    getV().showMessage(QvSdkErrorUtil.getSendSuccessResult());
                    getV().showGetGoogleRetryVerifyCodeView();
                } else {
                    getV().showMessage(QvSdkErrorUtil.getSdkResult(ret));
                }
            }
        });
    }

    @Override
    public void getGoogleRetryVerifyCodePhone(String userName) {
        getV().showLoading();
        getM().getGoogleRetryVerifyCodePhone(userName, new SimpleLoadListener() {
            @Override
            public void onResult(int ret) {
                getV().hideLoading();
                if (ret == 0) {
                    getV().showMessage(QvSdkErrorUtil.getSendSuccessResult());
                    getV().showGetGoogleRetryVerifyCodeView();
                } else {
                    getV().showMessage(QvSdkErrorUtil.getSdkResult(ret));
                }
            }
        });
    }

    @Override
    public void setGoogleRetryVerifyCode(String accout, String code) {
        getV().showLoading();
        getM().setGoogleRetryVerifyCode(accout, code, result -> {
            getV().hideLoading();
            // Success here needs both a success return and a non-empty TOTP key. A success without
            // a key falls to the else branch and shows the message for its return code.
            if (result.retSuccess() && result.getResult() != null && result.getResult().getContent() != null && !TextUtils.isEmpty(result.getResult().getContent().getMfaTotpKey())) {
                getV().showMessage(QvSdkErrorUtil.getOperationSuccessResult());
                getV().showGoogleRetryVerifySuccessView(result.getResult().getContent().getMfaTotpKey());
            }else {
                int ret = result.getCode();
                getV().showMessage(QvSdkErrorUtil.getSdkResult(ret));
            }

        });
    }

    @Override
    public void requestLogin(String account, String password,Integer googleCode,boolean isLoading) {
        // With isLoading false no indicator is shown here, yet the callback still hides loading,
        // which closes one opened earlier, for example by setGoogleMfaInfo.
        if (isLoading) {
            getV().showLoading();
        }
        getM().requestLogin(account, password,googleCode,getSimpleLoadListener(integer -> {
            getV().hideLoading();
            if (integer == 0) {
                getV().showLoginSuc();
            } else {
                getV().showResult(integer);
            }
        }));
    }

}
