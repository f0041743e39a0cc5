/*
 * Three nested interfaces divide the Google MFA flow. The Model takes each request together with a
 * listener for its result. The Presenter offers the same operations without listeners. The View
 * receives the results. The Presenter's setGoogleMfaInfo takes project type, user name, MFA
 * password and account type as separate values, while the Model receives them bundled as one
 * SetGoogleMfaInfoContent.
 */
package com.taltalia.eye.account.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.userauth.bean.json.request.SetGoogleMfaInfoContent;
import com.taltalia.qvweb.userauth.bean.json.response.GoogleMfaChangeStateResp;
import com.taltalia.qvweb.userauth.bean.json.response.GoogleMfaCodeResp;

/**
 * Shared by all the Google MFA screens. Each screen answers only the view calls of its own step,
 * so the view methods do nothing by default.
 */
public interface GoogleVerifyContract {
    interface Model extends IModel {
        void setGoogleMfaInfo(SetGoogleMfaInfoContent mMfaInfoContent, SimpleLoadListener listener);

        /**
         * The result comes back as a GoogleMfaChangeStateResp through a typed LoadListener, unlike
         * the SimpleLoadListener calls.
         */
        void changeGoogleMfaState(int value, LoadListener<GoogleMfaChangeStateResp> listener);

        void getGoogleRetryVerifyCode(String userName, SimpleLoadListener listener);

        void getGoogleRetryVerifyCodePhone(String userName, SimpleLoadListener listener);

        void setGoogleRetryVerifyCode(String accout, String code, LoadListener<GoogleMfaCodeResp> listener);

        void requestLogin(String account, String password, Integer googleCode, SimpleLoadListener listener);
    }

    interface View extends IView {
        /**
         * Empty default bodies let a screen override only the results of its own step. A result it
         * does not override is silently dropped.
         */
        default void requestLogin(boolean isLoading) {
        }

        default void showLoginSuc() {
        }

        default void showGoogleMfaStateSuccessView(int status, String key) {
        }

        default void showGetGoogleRetryVerifyCodeView() {
        }

        default void showGoogleRetryVerifySuccessView(String key) {
        }
    }

    interface Presenter extends IPresenter {
        void setGoogleMfaInfo(Integer projectType, String userName, String mfaPwd, int mfaAccountType);

        void changeGoogleMfaState(int value);

        void getGoogleRetryVerifyCode(String userName);

        void getGoogleRetryVerifyCodePhone(String userName);

        void setGoogleRetryVerifyCode(String accout, String code);

        /**
         * isLoading exists only on the Presenter side. The Model's requestLogin takes just the
         * credentials, the code and a listener.
         */
        void requestLogin(String account, String password, Integer googleCode, boolean isLoading);
    }
}
