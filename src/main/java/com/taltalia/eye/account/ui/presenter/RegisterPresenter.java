/*
 * Presenter for the first registration step. It decides whether the user name is a phone number or
 * an email, may log out first, and requests a verification code; on success it passes a UserCard
 * holding the name and password to the view. The isMobilePhone field is shared by all paths and is
 * read when the callback runs, not when it is built.
 */
package com.taltalia.eye.account.ui.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.account.ui.contract.RegisterContract;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.util.LogUtil;

public class RegisterPresenter extends BasePresenter<RegisterContract.Model, RegisterContract.View> implements RegisterContract.Presenter {

    /**
     * Set by requestRegister and requestRegisterPhone and passed to the view with the UserCard; it
     * keeps its last value between calls.
     */
    private boolean isMobilePhone;

    private String regex1 = ".*[a-zA-z].*";

    public RegisterPresenter(RegisterContract.Model m, RegisterContract.View v) {
        super(m, v);
    }


    @Override
    public void requestRegister(String password, String extra, String userName) {
        if(userName.startsWith("+")){
            isMobilePhone  = true;
        }else if(userName.contains("@")){
            isMobilePhone  = false;
        }
        getV().showLoading();
        UserCard userCard = new UserCard(userName, password);
        userCard.setEmail(userName);
        // With merged visitor mode on, the current user is logged out first and the code goes by
        // phone or email according to the flag. Otherwise registerAccount always sends an email
        // code.
        if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
            UserHelper.getInstance().logout(null, ret -> {
                if (ret == 0) {
                    getM().sendRegisterMobilePhoneOrEmailVerfyCode(isMobilePhone,userName,getSimpleLoadCallBack(userCard));
                } else {
                    getV().hideLoading();
                    getV().showMessage(QvSdkErrorUtil.getSdkResult(ret));
                }
            });
        } else {
            registerAccount(userName, userCard);
        }
    }


    @Override
    public void logout(String password, String extra, String userName) {
        getV().showLoading();
        getM().logout(ret -> {
            if (ret == 0) {
                // After a successful model logout, the full requestRegister path runs, including
                // its own logout when merged visitor mode is on.
                requestRegister(password, extra, userName);
            } else {
                getV().hideLoading();
                getV().showMessage(QvSdkErrorUtil.getSdkResult(ret));
            }

        });
    }


    @Override
    public void requestRegisterPhone(String password, String extra, String userName) {
        UserCard userCard = new UserCard(userName, password);
        userCard.setEmail(userName);
        isMobilePhone  = true;
        getM().sendRegisterMobilePhoneOrEmailVerfyCode(isMobilePhone,userName,getSimpleLoadCallBack(userCard));
    }

    private SimpleLoadListener getSimpleLoadCallBack(UserCard userCard) {
        return result -> {
            LogUtil.d("sendRegisterEmailVerifyCode ret = " + result);
            // The result may arrive after the view has detached, so the callback stops before
            // touching the view.
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (result == 0) {
                getV().showSendVerifyCodeSucceedView(userCard,isMobilePhone);
            } else {
                String sdkResult = QvSdkErrorUtil.getSdkResult(result);
                getV().showMessage(sdkResult);
            }
        };
    }

    private void registerAccount(String userName, UserCard userCard) {
        getM().sendRegisterEmailVerifyCode(userName, new SimpleLoadListener() {
            @Override
            public void onResult(int result) {
                if (!isViewAttached()) return;
                getV().hideLoading();
                if (result == 0) {
                    getV().showSendVerifyCodeSucceedView(userCard,isMobilePhone);
                } else {
                    String sdkResult = QvSdkErrorUtil.getSdkResult(result);
                    getV().showMessage(sdkResult);
                }
            }
        });
    }


}
