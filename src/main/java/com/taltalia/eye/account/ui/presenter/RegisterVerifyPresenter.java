/*
 * Presenter for the verification step of registration. It checks the code and the network,
 * registers by phone or by email depending on the view's register type, and can resend a code.
 * Results pass through getSimpleLoadListener, which wraps a QvLoadListenerImpl that overrides only
 * onSuccess.
 */
package com.taltalia.eye.account.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.account.R;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.account.ui.contract.RegisterVerifyContract;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.listener.QvLoadListener;
import com.taltalia.eye.sdk.qv.listener.impl.QvLoadListenerImpl;
import com.taltalia.openapi.QvVariates;
import com.taltalia.qvlib.base.QvBaseApp;

public class RegisterVerifyPresenter extends QvBasePresenter<RegisterVerifyContract.Model, RegisterVerifyContract.View>
        implements RegisterVerifyContract.Presenter {

    public RegisterVerifyPresenter(RegisterVerifyContract.Model model, RegisterVerifyContract.View view) {
        super(model, view);
    }

    @Override
    public void requestRegister(UserCard userCard, String verifyCode) {
        // An empty code is rejected before the network check, and both checks return before
        // loading is shown.
        if (TextUtils.isEmpty(verifyCode)) {
            getV().showMessage(R.string.taltalia_key_verify_code_empty);
            return;
        } else if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            getV().showMessage(R.string.key_network_unavailable);
            return;
        }
        getV().showLoading();
        // The guest flag comes from the current user, or is 0 when no user is set, and is passed
        // to either registration call.
        int isGuest = QvVariates.getUser() != null ? QvVariates.getUser().getIsGuest() : 0;
        // A true register type means phone registration and false means email; sendVerifyCode
        // below passes the same flag to the model.
        if (getV().getRegisterType()) {
            getM().userRegisterByPhoneNum(userCard, verifyCode, isGuest, getSimpleLoadListener(getQvListenerImpl(userCard)));
        } else {
            getM().userRegisterByEmail(userCard, verifyCode,isGuest,getSimpleLoadListener(getQvListenerImpl(userCard)));
        }

    }

    private QvLoadListener<Object> getQvListenerImpl(UserCard userCard) {
        return new QvLoadListenerImpl<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The view receives the account and password from the same card that was used to
                // register.
                getV().showRegisterSucceed(userCard.getAccount(), userCard.getPassword());
            }
        };
    }


    @Override
    public void sendVerifyCode(String userName) {
        getV().showLoading();
        getM().sendVerifyCode(getV().getRegisterType(),userName, getSimpleLoadListener(new QvLoadListenerImpl<Object>() {
            @Override
            public void onSuccess(Object data) {
                getV().showSendVerifyCodeSucceedView();
            }
        }));

    }

}
