/*
 * Wraps the AWS Mobile Client user-pool calls (sign-up, confirmation, sign-in, password reset and
 * change, attribute read and update, sign-out) and a set of REST calls behind int or QvResult
 * listener callbacks. Every AWS failure is turned into one of the RET_ codes by the same
 * instanceof chain, and anything not listed becomes -1. A successful sign-in stores the AWS access
 * token in assToken and SDKVariates.SESSION_ID. getQvToken then exchanges the account id for a
 * second JWT, whose payload supplies the region group and expiry. Later REST calls for account
 * deletion and panels send assToken, so they only work after a sign-in callback has filled it.
 */
package com.taltalia.openapi.impl;

import android.text.TextUtils;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.SignOutOptions;
import com.amazonaws.mobile.client.results.ForgotPasswordResult;
import com.amazonaws.mobile.client.results.SignInResult;
import com.amazonaws.mobile.client.results.SignUpResult;
import com.amazonaws.mobile.client.results.Tokens;
import com.amazonaws.mobile.client.results.UserCodeDeliveryDetails;
import com.amazonaws.services.cognitoidentityprovider.model.AuthFlowType;
import com.amazonaws.services.cognitoidentityprovider.model.CodeDeliveryFailureException;
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException;
import com.amazonaws.services.cognitoidentityprovider.model.InvalidParameterException;
import com.amazonaws.services.cognitoidentityprovider.model.InvalidPasswordException;
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException;
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;
import com.amazonaws.services.cognitoidentityprovider.model.PasswordResetRequiredException;
import com.amazonaws.services.cognitoidentityprovider.model.ResourceNotFoundException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotConfirmedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException;
import com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException;
import com.taltalia.core.QvAlarmCore;
import com.taltalia.core.QvCore;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvUserHelper;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.Alarm.QvPushHelper;
import com.taltalia.qvweb.publico.entity.QvAccountInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;
import com.taltalia.qvweb.userauth.api.UserJsonApi;
import com.taltalia.qvweb.userauth.bean.json.request.AcceptCrowDeviceContent;
import com.taltalia.qvweb.userauth.bean.json.request.AwsManagerContent;
import com.taltalia.qvweb.userauth.bean.json.request.AwsQvMigrateContent;
import com.taltalia.qvweb.userauth.bean.json.request.CrowDeviceAlarmListResponse;
import com.taltalia.qvweb.userauth.bean.json.request.CrowDeviceListContent;
import com.taltalia.qvweb.userauth.bean.json.request.DeleteCrowDeviceContent;
import com.taltalia.qvweb.userauth.bean.json.request.StartUpConfig;
import com.taltalia.qvweb.userauth.bean.json.response.AwsJwtToQvJwtResponse;
import com.taltalia.qvweb.userauth.bean.json.response.AwsQvMigrateResponse;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * A single shared instance is reached through getInstance, so assToken and userId written by one
 * login are seen by every later REST call. Listeners get 0 on success, 1 to 11 for the mapped AWS
 * exceptions, -1 for any other failure, and for the HTTP helpers the raw status code when it is
 * not 200.
 */
public class QvAwsManager {
    /**
     * Empty until userLoginAws or reLogin reads the access token. deleteAccount, acceptCrowDevice,
     * deleteCrowDevice, getCrowDeviceList and getCrowDeviceAlarmList send it as their second
     * argument, so calling them before a successful sign-in sends an empty string.
     */
    private String assToken = "";
    /**
     * Set in userLoginAws from b0() before accountId is replaced by the custom:qvuid attribute, so
     * it keeps the first value; deleteAccount builds its URL path from it.
     */
    private String userId = "";
    /**
     * The codes 1 to 11 below share the listener's int channel with 0 for success, -1 for unknown
     * errors, and raw HTTP status codes from the REST helpers. Those HTTP codes are 100 or more,
     * so they cannot be confused with these values.
     */
    public static final int RET_SUCCESS = 0;
    public static final int RET_UsernameExistsException = 1;
    public static final int RET_InvalidPasswordException = 2;
    public static final int RET_InvalidParameterException = 3;
    public static final int RET_LimitExceededException = 4;
    public static final int RET_NotAuthorizedException = 5;
    public static final int RET_UserNotConfirmedException = 6;
    public static final int RET_UserNotFoundException = 7;
    public static final int RET_PasswordResetRequiredException = 8;
    public static final int RET_CodeDeliveryFailureException = 9;
    public static final int RET_ResourceNotFoundException = 10;
    public static final int RET_CodeMismatchException = 11;

    /**
     * Holder idiom: the JVM runs class initialization exactly once, so the instance is created on
     * the first getInstance call and every later call returns that same object.
     */
    private static class SingletonHolder {
        private static final QvAwsManager instance = new QvAwsManager();
    }

    public static QvAwsManager getInstance() {
        return QvAwsManager.SingletonHolder.instance;
    }

    /**
     * 新用户通过 AWS 注册
     *
     * @param password 用户设定的密码
     * @param email    用户的电子邮件地址
     */
    public void accountRegisterByAwsEmail(String familyName, String givenName, String email, String password, SimpleLoadListener listener) {
        // The email serves both as the sign-in name (first argument below) and as the "email"
        // attribute. given_name and family_name are the standard user-pool attribute keys for the
        // name parts.
        final Map<String, String> attrs = new HashMap<String, String>();
        attrs.put("email", email);
        attrs.put("given_name", givenName);
        attrs.put("family_name", familyName);

        // The fourth argument is null and the outcome arrives through Callback<SignUpResult>. On
        // success, only the listener is told; no local login state changes.
        AWSMobileClient.T().y0(email, password, attrs, null, new Callback<SignUpResult>() {
            @Override
            public void onResult(SignUpResult signUpResult) {
                // The SignUpResult contents are not inspected, so the caller gets 0 whatever the
                // result object holds.
                listener.onResult(RET_SUCCESS);
            }

            @Override
            public void onError(Exception e) {
                // The first matching instanceof branch decides the code. Example: a
                // CodeMismatchException yields 11, and an exception of any class not listed yields
                // -1.
                int ret;

                // 处理不同的异常类型
                if (e instanceof UsernameExistsException) {
                    ret = RET_UsernameExistsException; // 用户名已经存在
                } else if (e instanceof InvalidPasswordException) {
                    ret = RET_InvalidPasswordException; // 密码不符合安全策略
                } else if (e instanceof InvalidParameterException) {
                    ret = RET_InvalidParameterException; // 无效的输入参数
                } else if (e instanceof LimitExceededException) {
                    ret = RET_LimitExceededException; // 超过了请求限制
                } else if (e instanceof NotAuthorizedException) {
                    ret = RET_NotAuthorizedException; // 用户未授权
                } else if (e instanceof UserNotConfirmedException) {
                    ret = RET_UserNotConfirmedException; // 用户未确认
                } else if (e instanceof UserNotFoundException) {
                    ret = RET_UserNotFoundException; // 用户未找到
                } else if (e instanceof PasswordResetRequiredException) {
                    ret = RET_PasswordResetRequiredException; // 需要重置密码
                } else if (e instanceof CodeDeliveryFailureException) {
                    ret = RET_CodeDeliveryFailureException; // 验证码发送失败
                } else if (e instanceof ResourceNotFoundException) {
                    ret = RET_ResourceNotFoundException; // 资源未找到
                } else if (e instanceof CodeMismatchException) {
                    ret = RET_CodeMismatchException; // 验证码不匹配
                } else {
                    ret = -1; // 其他未知异常
                }

                // 调用监听器的回调方法
                listener.onResult(ret);
            }
        });
    }


    /**
     * 发送 AWS 注册验证码
     *
     * @param account  用户名
     * @param password 未使用
     */
    public void accountRegisterSendByAws(String account, String password, SimpleLoadListener listener) {
        // Only the account reaches the client call; password is accepted for signature
        // compatibility and never read.
        AWSMobileClient.T().p0(account, new Callback<SignUpResult>() {
            @Override
            public void onResult(final SignUpResult signUpResult) {
                // The returned SignUpResult is ignored and success is always reported as 0.
                listener.onResult(QvAwsManager.RET_SUCCESS);
            }

            @Override
            public void onError(Exception e) {
                // Same mapping table as registration. Example: a LimitExceededException after
                // repeated sends yields 4.
                int ret;

                // 处理不同的异常类型
                if (e instanceof UsernameExistsException) {
                    ret = RET_UsernameExistsException; // 用户名已经存在
                } else if (e instanceof InvalidPasswordException) {
                    ret = RET_InvalidPasswordException; // 密码不符合安全策略
                } else if (e instanceof InvalidParameterException) {
                    ret = RET_InvalidParameterException; // 无效的输入参数
                } else if (e instanceof LimitExceededException) {
                    ret = RET_LimitExceededException; // 超过了请求限制
                } else if (e instanceof NotAuthorizedException) {
                    ret = RET_NotAuthorizedException; // 用户未授权
                } else if (e instanceof UserNotConfirmedException) {
                    ret = RET_UserNotConfirmedException; // 用户未确认
                } else if (e instanceof UserNotFoundException) {
                    ret = RET_UserNotFoundException; // 用户未找到
                } else if (e instanceof PasswordResetRequiredException) {
                    ret = RET_PasswordResetRequiredException; // 需要重置密码
                } else if (e instanceof CodeDeliveryFailureException) {
                    ret = RET_CodeDeliveryFailureException; // 验证码发送失败
                } else if (e instanceof ResourceNotFoundException) {
                    ret = RET_ResourceNotFoundException; // 资源未找到
                } else if (e instanceof CodeMismatchException) {
                    ret = RET_CodeMismatchException; // 验证码不匹配
                } else {
                    ret = -1; // 其他未知异常
                }

                // 调用监听器的回调方法
                listener.onResult(ret);
            }

        });
    }

    /**
     * 验证 aws 注册账号验证码并关联用户信息
     *
     * @param username         用户名
     * @param confirmationCode 验证码
     */
    public void confirmRegistration(String username, String confirmationCode, SimpleLoadListener listener) {
        // Username and code are passed in that order; the SignUpResult is only logged on success.
        AWSMobileClient.T().K(username, confirmationCode, new Callback<SignUpResult>() {
            @Override
            public void onResult(final SignUpResult signUpResult) {
                LogUtil.e("注册成功" + signUpResult);
                // 确认用户后可以进行其他操作，比如登录
                listener.onResult(RET_SUCCESS);
            }

            @Override
            public void onError(final Exception e) {
                LogUtil.e("确认注册时出错" + e.getMessage());

                // The error message is logged before mapping, and unknown exception types give -1.
                int ret;

                // 处理不同的异常类型
                if (e instanceof UsernameExistsException) {
                    ret = RET_UsernameExistsException; // 用户名已经存在
                } else if (e instanceof InvalidPasswordException) {
                    ret = RET_InvalidPasswordException; // 密码不符合安全策略
                } else if (e instanceof InvalidParameterException) {
                    ret = RET_InvalidParameterException; // 无效的输入参数
                } else if (e instanceof LimitExceededException) {
                    ret = RET_LimitExceededException; // 超过了请求限制
                } else if (e instanceof NotAuthorizedException) {
                    ret = RET_NotAuthorizedException; // 用户未授权
                } else if (e instanceof UserNotConfirmedException) {
                    ret = RET_UserNotConfirmedException; // 用户未确认
                } else if (e instanceof UserNotFoundException) {
                    ret = RET_UserNotFoundException; // 用户未找到
                } else if (e instanceof PasswordResetRequiredException) {
                    ret = RET_PasswordResetRequiredException; // 需要重置密码
                } else if (e instanceof CodeDeliveryFailureException) {
                    ret = RET_CodeDeliveryFailureException; // 验证码发送失败
                } else if (e instanceof ResourceNotFoundException) {
                    ret = RET_ResourceNotFoundException; // 资源未找到
                } else if (e instanceof CodeMismatchException) {
                    ret = RET_CodeMismatchException; // 验证码不匹配
                } else {
                    ret = -1; // 其他未知异常
                }
                listener.onResult(ret);
            }
        });
    }


    /**
     * 登录 aws 账号并关联用户
     *
     * @param email userName
     * @param pwd   password
     */
    public void userLoginAws(String email, String pwd, int type, LoadListener<QvUser> loadListener) {
        // Signs out any previous session first and clears both login flags, so a failed sign-in
        // below leaves the app marked as logged out. Any exception here is rethrown unchecked to
        // the caller synchronously, before the sign-in call is made.
        try {
            SignOutOptions signOutOptions = SignOutOptions.a().e(true).d();
            AWSMobileClient.T().w0(signOutOptions);
            QvAuthManager.getInstance().isLogin = false;
            QvUserAuthCore.getInstance().islogined = false;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // The user object is built before the call so that both success and failure callbacks can
        // hand it back in the result. The auth code is left empty.
        QvUser qvUser = new QvUser();
        qvUser.setAccount(email);
        qvUser.setPwd(pwd);
        qvUser.setAuthCode("");
        qvUser.setType(type);
        // A single QvResult is filled by whichever callback runs and then passed to loadListener.
        // It is also handed to QvUserHelper.setLoginRet on success before its code is set.
        QvResult result = new QvResult();
        // Selects the USER_PASSWORD_AUTH flow by its string value. The two null arguments sit
        // between the password and the flow type.
        AWSMobileClient.T().u0(email, pwd, null, null, AuthFlowType.fromValue("USER_PASSWORD_AUTH"), new Callback<SignInResult>() {
            @Override
            public void onResult(SignInResult signInResult) {
                String token = "";
                String accountId = "";

                // The string map read here is used for one thing: its "custom:qvuid" entry
                // replaces accountId below. The loop only logs keys. An exception is rethrown
                // unchecked inside the callback, so neither listener result is delivered.
                Map<String, String> res = new HashMap<>();
                try {
                    res = AWSMobileClient.T().Y();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                if (res != null) {
                    for (Map.Entry<String, String> entry : res.entrySet()) {
                        LogUtil.e("Key: " + entry.getKey());
                    }
                } else {
                    LogUtil.e("Parameters map is null.");
                }


                // The same token string goes into assToken, which the REST helpers use, and the
                // local token. It is written to SESSION_ID only if non-empty.
                try {
                    final Tokens tokens = AWSMobileClient.T().W();
                    assToken = tokens.b().a();
                    token = tokens.b().a();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                if (!TextUtils.isEmpty(token)) {
                    // This must happen before getQvToken, because AwsManagerContent reads
                    // SDKVariates.SESSION_ID when the request is built.
                    SDKVariates.SESSION_ID = token;
                }

                // userId keeps the b0() value while accountId is switched to custom:qvuid whenever
                // the map exists. Example: if the map lacks that key, accountId becomes null.
                // TextUtils.isEmpty(null) is true, so ACCOUNT_ID keeps its previous value.
                accountId = AWSMobileClient.T().b0();
                userId = accountId;
                if (res != null) {
                    accountId = res.get("custom:qvuid");
                }

                if (!TextUtils.isEmpty(accountId)) {
                    SDKVariates.ACCOUNT_ID = accountId;
                }
                // The in-memory user, the login helper and QvVariates are updated before the QV
                // token exchange. They stay set even if that exchange later fails.
                QvAuthManager.getInstance().setQvUser(qvUser);

                QvUserHelper.getInstance().setLoginRet(email, result);

                qvUser.setEmail(email);
                qvUser.setId(accountId);


                QvVariates.updateUser(qvUser);

                // The alarm logout flag is cleared before loginAlarm is subscribed further down.
                QvAlarmCore.isLogoutAlarm = false;
                // The account id is sent as the first field of AwsManagerContent, together with
                // client type, OEM id, app id and the current SESSION_ID.
                getQvToken(accountId, tokenResp -> {
                    // All four checks must pass. A transport error gives a -1 QvResult, so
                    // retSuccess() fails. A reply whose inner result is, for example, 1 also goes
                    // to the else branch and is reported as -1.
                    boolean tokenSuccess = tokenResp.retSuccess() && tokenResp.getResult() != null && tokenResp.getResult().getData() != null && tokenResp.getResult().getResult() == 0;
                    if (tokenSuccess) {
                        // SESSION_ID now holds the exchanged QV token instead of the AWS access
                        // token; assToken still keeps the AWS one.
                        SDKVariates.SESSION_ID = tokenResp.getResult().getData().getToken();
                        JSONObject json = parseJWT(tokenResp.getResult().getData().getToken());
                        // The login flags are set to true only here, after a successful exchange.
                        // The sign-out at the start of the method set them to false.
                        QvAuthManager.getInstance().isLogin = true;
                        QvUserAuthCore.getInstance().islogined = true;

                        int groupId;
                        try {
                            // The payload claim "qv-rgn" gives the group id. If it is missing or
                            // not an int, the JSONException is rethrown unchecked, and
                            // loadListener is never called.
                            groupId = json.getInt("qv-rgn");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        // exp is in epoch seconds, so milliseconds are divided by 1000. Example:
                        // exp 1700 and now 1700 counts as expired. This only logs, and the login
                        // continues.
                        long currentTimeSeconds = System.currentTimeMillis() / 1000;
                        long exp;
                        try {
                            exp = json.getLong("exp");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        if (exp <= currentTimeSeconds) {
                            LogUtil.e("====token过期===");
                        }


                        // loginOUtByAws and a successful deleteAccount set this flag back to true.
                        SpUtil.getInstance().setIsQvAccountLogin(false);

                        QvAccountInfo accountInfo = new QvAccountInfo();
                        accountInfo.setAccount(qvUser.getAccount());
                        accountInfo.setGroupId(groupId);

                        // The account info is persisted with the group id before the location
                        // manager switches to that group.
                        SpUtil.getInstance().setAccountInfo(accountInfo);
                        QvLocationManager.getInstance().switchToTargetGroup(groupId);

                        // Set only on this path; reLogin does not assign it.
                        SDKVariates.thirdPartyAccountTag = "sys,vultech";

                        // The alarm-server login outcome is only logged. The disposable is not
                        // kept, and the final listener result does not wait for or depend on it.
                        QvAlarmCore.getInstance().loginAlarm().subscribe(new Observer<Integer>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Integer integer) {
                                LogUtil.i("报警服务器初始化成功 " + integer);
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtil.i("报警服务器初始化失败: " + e.getMessage());

                            }

                            @Override
                            public void onComplete() {
                            }
                        });

                        if (SDKConfig.SUPPORT_PUSH_AWS_V2) {
                            // The push token is refreshed with the user id, which equals accountId
                            // as set above.
                            QvPushHelper.refreshToken(qvUser.getId());
                        }



                        // The returned user carries the QV token from SESSION_ID, not the AWS
                        // access token.
                        qvUser.setToken(SDKVariates.SESSION_ID);
                        result.setCode(0);
                        result.setResult(qvUser);
                        loadListener.onResult(result);
                    } else {
                        // The exchange failed, so the login flags stay false, but the user state
                        // set earlier in this callback remains.
                        result.setCode(-1);
                        result.setResult(qvUser);
                        loadListener.onResult(result);
                    }
                });
            }

            @Override
            public void onError(final Exception e) {
                LogUtil.e("登录失败" + e.getMessage());

                // Sign-in failures are mapped as elsewhere. Example: a wrong password typically
                // arrives as NotAuthorizedException and gives 5, and an unconfirmed account gives
                // 6. The code is returned inside the QvResult together with the partly filled
                // user.
                int ret;
                if (e instanceof UsernameExistsException) {
                    ret = RET_UsernameExistsException; // 用户名已经存在
                } else if (e instanceof InvalidPasswordException) {
                    ret = RET_InvalidPasswordException; // 密码不符合安全策略
                } else if (e instanceof InvalidParameterException) {
                    ret = RET_InvalidParameterException; // 无效的输入参数
                } else if (e instanceof LimitExceededException) {
                    ret = RET_LimitExceededException; // 超过了请求限制
                } else if (e instanceof NotAuthorizedException) {
                    ret = RET_NotAuthorizedException; // 用户未授权
                } else if (e instanceof UserNotConfirmedException) {
                    ret = RET_UserNotConfirmedException; // 用户未确认
                } else if (e instanceof UserNotFoundException) {
                    ret = RET_UserNotFoundException; // 用户未找到
                } else if (e instanceof PasswordResetRequiredException) {
                    ret = RET_PasswordResetRequiredException; // 需要重置密码
                } else if (e instanceof CodeDeliveryFailureException) {
                    ret = RET_CodeDeliveryFailureException; // 验证码发送失败
                } else if (e instanceof ResourceNotFoundException) {
                    ret = RET_ResourceNotFoundException; // 资源未找到
                } else if (e instanceof CodeMismatchException) {
                    ret = RET_CodeMismatchException; // 验证码不匹配
                } else {
                    ret = -1; // 其他未知异常
                }
                result.setCode(ret);
                result.setResult(qvUser);
                loadListener.onResult(result);
            }
        });
    }

    /**
     * 请求重置密码
     * <p>
     * 该方法用于请求重置AWS账户的密码。用户提供用户名后，AWS将发送包含重置密码验证码的
     * 邮件或短信到用户账户绑定的邮箱或手机号码。用户在输入验证码后可以通过 'confirmPasswordReset' 方法
     * 完成密码重置流程。
     *
     * @param username 用户名
     * @param listener 监听器
     */
    public void requestPasswordReset(String username, SimpleLoadListener listener) {
        // Only the username is sent, and the outcome arrives through
        // Callback<ForgotPasswordResult>. Its contents are not read, so success is reported as 0
        // regardless of delivery details.
        AWSMobileClient.T().N(username, new Callback<ForgotPasswordResult>() {
            @Override
            public void onResult(final ForgotPasswordResult forgotPasswordResult) {
                // 重置密码请求成功，通知用户验证码已发送到他们的邮箱或手机
                LogUtil.e("重置密码验证码已发送，请检查您的邮箱或手机");
                // 可以在此处更新UI，提示用户输入验证码
                listener.onResult(RET_SUCCESS);
            }

            @Override
            public void onError(final Exception e) {
                // 发生错误，通知用户请求重置密码失败并显示错误信息
                LogUtil.e("请求重置密码时出现错误: " + e.getMessage());
                // Example: a CodeDeliveryFailureException gives 9, and an unknown user gives 7.
                int ret;
                if (e instanceof UsernameExistsException) {
                    ret = RET_UsernameExistsException; // 用户名已经存在
                } else if (e instanceof InvalidPasswordException) {
                    ret = RET_InvalidPasswordException; // 密码不符合安全策略
                } else if (e instanceof InvalidParameterException) {
                    ret = RET_InvalidParameterException; // 无效的输入参数
                } else if (e instanceof LimitExceededException) {
                    ret = RET_LimitExceededException; // 超过了请求限制
                } else if (e instanceof NotAuthorizedException) {
                    ret = RET_NotAuthorizedException; // 用户未授权
                } else if (e instanceof UserNotConfirmedException) {
                    ret = RET_UserNotConfirmedException; // 用户未确认
                } else if (e instanceof UserNotFoundException) {
                    ret = RET_UserNotFoundException; // 用户未找到
                } else if (e instanceof PasswordResetRequiredException) {
                    ret = RET_PasswordResetRequiredException; // 需要重置密码
                } else if (e instanceof CodeDeliveryFailureException) {
                    ret = RET_CodeDeliveryFailureException; // 验证码发送失败
                } else if (e instanceof ResourceNotFoundException) {
                    ret = RET_ResourceNotFoundException; // 资源未找到
                } else if (e instanceof CodeMismatchException) {
                    ret = RET_CodeMismatchException; // 验证码不匹配
                } else {
                    ret = -1; // 其他未知异常
                }

                // 调用监听器的回调方法
                listener.onResult(ret);
            }
        });
    }


    /**
     * 确认密码重置
     * <p>
     * 该方法用于确认AWS账户的密码重置。用户在输入重置密码验证码后，调用此方法将确认验证码，
     * 并设置新密码。
     *
     * @param username    用户名
     * @param newPassword 新密码
     * @param code        重置密码验证码
     */
    public void confirmPasswordReset(String username, String newPassword, String code, SimpleLoadListener listener) {
        // The code is passed before newPassword here, the reverse of this method's own parameter
        // order, so keep that order if the signature changes.
        AWSMobileClient.T().J(username, code, newPassword, new Callback<ForgotPasswordResult>() {
            @Override
            public void onResult(final ForgotPasswordResult forgotPasswordResult) {
                // 密码重置成功，通知用户
                LogUtil.e("密码重置成功");
                // 可以在此处更新UI，提示用户登录和新密码
                listener.onResult(RET_SUCCESS);
            }

            @Override
            public void onError(final Exception e) {
                // 发生错误，通知用户密码重置失败并显示错误信息
                LogUtil.e("确认重置密码时出现错误: " + e.getMessage());
                // 可以在此处更新UI，显示错误信息
                int ret;
                if (e instanceof UsernameExistsException) {
                    ret = RET_UsernameExistsException; // 用户名已经存在
                } else if (e instanceof InvalidPasswordException) {
                    ret = RET_InvalidPasswordException; // 密码不符合安全策略
                } else if (e instanceof InvalidParameterException) {
                    ret = RET_InvalidParameterException; // 无效的输入参数
                } else if (e instanceof LimitExceededException) {
                    ret = RET_LimitExceededException; // 超过了请求限制
                } else if (e instanceof NotAuthorizedException) {
                    ret = RET_NotAuthorizedException; // 用户未授权
                } else if (e instanceof UserNotConfirmedException) {
                    ret = RET_UserNotConfirmedException; // 用户未确认
                } else if (e instanceof UserNotFoundException) {
                    ret = RET_UserNotFoundException; // 用户未找到
                } else if (e instanceof PasswordResetRequiredException) {
                    ret = RET_PasswordResetRequiredException; // 需要重置密码
                } else if (e instanceof CodeDeliveryFailureException) {
                    ret = RET_CodeDeliveryFailureException; // 验证码发送失败
                } else if (e instanceof ResourceNotFoundException) {
                    ret = RET_ResourceNotFoundException; // 资源未找到
                } else if (e instanceof CodeMismatchException) {
                    ret = RET_CodeMismatchException; // 验证码不匹配
                } else {
                    ret = -1; // 其他未知异常
                }
                listener.onResult(ret);
            }
        });
    }

    /**
     * 注销 aws 账号
     */
    public void loginOUtByAws(SimpleLoadListener listener) {
        // The options object is built with f(false) before the sign-out call, whose result arrives
        // through Callback<Void>.
        SignOutOptions signOutOptions = SignOutOptions.a().f(false).d();
        AWSMobileClient.T().x0(signOutOptions, new Callback<Void>() {

            @Override
            public void onResult(Void result) {
                // The SDK logout result is only logged. This code does not wait for it, and the
                // caller's listener is called after the local cleanup below.
                QvOpenSDK.getInstance().loginOut(new SimpleLoadListener() {
                    @Override
                    public void onResult(int errorCode) {
                        LogUtil.e("exit  alarm" + errorCode);
                    }
                });
                // Local state is reset only after the sign-out callback succeeds: the account
                // flag, both user holders, the global variables, checked device ids, the helper,
                // device state queries and the device SDK. On error, none of this is cleared.
                SpUtil.getInstance().setIsQvAccountLogin(true);
                QvUserAuthCore.getInstance().cleanQvUser();
                QvAuthManager.getInstance().cleanQvUser();
                QvVariates.cleanAll();
                SDKVariates.clearCheckedDevUidList();
                QvUserHelper.getInstance().setLogoutRet();
                QvCore.getInstance().clearDevStateQuery();
                QvDeviceSDK.getInstance().clean();
                listener.onResult(QvAwsManager.RET_SUCCESS);
            }

            @Override
            public void onError(final Exception e) {

                // A sign-out error is mapped with the same table and reported without any local
                // cleanup.
                int ret;
                if (e instanceof UsernameExistsException) {
                    ret = RET_UsernameExistsException; // 用户名已经存在
                } else if (e instanceof InvalidPasswordException) {
                    ret = RET_InvalidPasswordException; // 密码不符合安全策略
                } else if (e instanceof InvalidParameterException) {
                    ret = RET_InvalidParameterException; // 无效的输入参数
                } else if (e instanceof LimitExceededException) {
                    ret = RET_LimitExceededException; // 超过了请求限制
                } else if (e instanceof NotAuthorizedException) {
                    ret = RET_NotAuthorizedException; // 用户未授权
                } else if (e instanceof UserNotConfirmedException) {
                    ret = RET_UserNotConfirmedException; // 用户未确认
                } else if (e instanceof UserNotFoundException) {
                    ret = RET_UserNotFoundException; // 用户未找到
                } else if (e instanceof PasswordResetRequiredException) {
                    ret = RET_PasswordResetRequiredException; // 需要重置密码
                } else if (e instanceof CodeDeliveryFailureException) {
                    ret = RET_CodeDeliveryFailureException; // 验证码发送失败
                } else if (e instanceof ResourceNotFoundException) {
                    ret = RET_ResourceNotFoundException; // 资源未找到
                } else if (e instanceof CodeMismatchException) {
                    ret = RET_CodeMismatchException; // 验证码不匹配
                } else {
                    ret = -1; // 其他未知异常
                }
                listener.onResult(ret);
            }
        });
    }


    /**
     * 修改密码
     * <p>
     * 该方法用于修改AWS账户的密码。用户提供旧密码和新密码后，AWS将验证旧密码是否正确，
     * 如果正确则将密码修改为新密码。
     * <p>
     * 请注意，要调用此方法，用户必须已经登录到AWS账户，否则调用将失败。
     *
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    public void changePassword(String oldPassword, String newPassword, SimpleLoadListener listener) {
        // Old and new passwords are passed in that order; nothing local changes on success.
        AWSMobileClient.T().I(oldPassword, newPassword, new Callback<Void>() {
            @Override
            public void onResult(Void aVoid) {
                listener.onResult(RET_SUCCESS);

            }

            @Override
            public void onError(final Exception e) {
                int ret;
                if (e instanceof UsernameExistsException) {
                    ret = RET_UsernameExistsException; // 用户名已经存在
                } else if (e instanceof InvalidPasswordException) {
                    ret = RET_InvalidPasswordException; // 密码不符合安全策略
                } else if (e instanceof InvalidParameterException) {
                    ret = RET_InvalidParameterException; // 无效的输入参数
                } else if (e instanceof LimitExceededException) {
                    ret = RET_LimitExceededException; // 超过了请求限制
                } else if (e instanceof NotAuthorizedException) {
                    ret = RET_NotAuthorizedException; // 用户未授权
                } else if (e instanceof UserNotConfirmedException) {
                    ret = RET_UserNotConfirmedException; // 用户未确认
                } else if (e instanceof UserNotFoundException) {
                    ret = RET_UserNotFoundException; // 用户未找到
                } else if (e instanceof PasswordResetRequiredException) {
                    ret = RET_PasswordResetRequiredException; // 需要重置密码
                } else if (e instanceof CodeDeliveryFailureException) {
                    ret = RET_CodeDeliveryFailureException; // 验证码发送失败
                } else if (e instanceof ResourceNotFoundException) {
                    ret = RET_ResourceNotFoundException; // 资源未找到
                } else if (e instanceof CodeMismatchException) {
                    ret = RET_CodeMismatchException; // 验证码不匹配
                } else {
                    ret = -1; // 其他未知异常
                }
                // The listener is called before the error is logged.
                listener.onResult(ret);
                LogUtil.e("密码修改过程中出现错误: " + e.getMessage());

            }
        });
    }

    /**
     * 获取账号信息
     * <p>
     * 该方法用于获取与 'userLoginAws' 方法关联的账号信息。
     * <p>
     * 请注意，要调用此方法，用户必须已经通过 'userLoginAws' 方法成功登录到AWS账户，
     * 否则调用将失败。
     */
    public void getAccountInfo(LoadListener<Map<String, String>> listener) {
        // The outcome arrives through Callback<Map<String, String>>, and the attribute map is
        // passed to the caller as the result with code 0.
        AWSMobileClient.T().Z(new Callback<Map<String, String>>() {
            @Override
            public void onResult(final Map<String, String> userAttributes) {
                // The listener runs before the key logging. A null map would reach the listener
                // first and then throw in the loop.
                listener.onResult(new QvResult<>(0, userAttributes));

                // 成功获取用户属性
                for (Map.Entry<String, String> entry : userAttributes.entrySet()) {
                    // The keys are printed to standard output rather than LogUtil; only keys are
                    // printed, never values.
                    System.out.println(entry.getKey());
                }
            }

            @Override
            public void onError(final Exception e) {
                int ret;
                if (e instanceof UsernameExistsException) {
                    ret = RET_UsernameExistsException; // 用户名已经存在
                } else if (e instanceof InvalidPasswordException) {
                    ret = RET_InvalidPasswordException; // 密码不符合安全策略
                } else if (e instanceof InvalidParameterException) {
                    ret = RET_InvalidParameterException; // 无效的输入参数
                } else if (e instanceof LimitExceededException) {
                    ret = RET_LimitExceededException; // 超过了请求限制
                } else if (e instanceof NotAuthorizedException) {
                    ret = RET_NotAuthorizedException; // 用户未授权
                } else if (e instanceof UserNotConfirmedException) {
                    ret = RET_UserNotConfirmedException; // 用户未确认
                } else if (e instanceof UserNotFoundException) {
                    ret = RET_UserNotFoundException; // 用户未找到
                } else if (e instanceof PasswordResetRequiredException) {
                    ret = RET_PasswordResetRequiredException; // 需要重置密码
                } else if (e instanceof CodeDeliveryFailureException) {
                    ret = RET_CodeDeliveryFailureException; // 验证码发送失败
                } else if (e instanceof ResourceNotFoundException) {
                    ret = RET_ResourceNotFoundException; // 资源未找到
                } else if (e instanceof CodeMismatchException) {
                    ret = RET_CodeMismatchException; // 验证码不匹配
                } else {
                    ret = -1; // 其他未知异常
                }
                // On failure the QvResult carries only the mapped code and no attribute map.
                listener.onResult(new QvResult<>(ret));

                // 获取用户属性失败
                LogUtil.e("获取账号信息失败: " + e.getMessage());
            }
        });
    }

    /**
     * 修改账号信息
     * <p>
     * 该方法用于更新与 'userLoginAws' 方法关联的账号信息。
     * <p>
     * 请注意，要调用此方法，用户必须已经通过 'userLoginAws' 方法成功登录到AWS账户，
     * 否则调用将失败。
     *
     * @param userAttributes 用户可以更新的属性，以键值对的形式传递
     */
    public void updateAccountInfo(Map<String, String> userAttributes, SimpleLoadListener listener) {
        // The caller's map is passed through unchanged. The outcome arrives as a list of
        // code-delivery details, which is ignored on success.
        AWSMobileClient.T().z0(userAttributes, new Callback<List<UserCodeDeliveryDetails>>() {
            @Override
            public void onResult(List<UserCodeDeliveryDetails> userCodeDeliveryDetails) {
                LogUtil.e("账号信息修改成功");
                listener.onResult(RET_SUCCESS);
            }

            @Override
            public void onError(final Exception e) {
                LogUtil.e("账号信息修改失败: " + e.getMessage());
                // Example: an attribute value rejected by the pool as an InvalidParameterException
                // gives 3.
                int ret;
                if (e instanceof UsernameExistsException) {
                    ret = RET_UsernameExistsException; // 用户名已经存在
                } else if (e instanceof InvalidPasswordException) {
                    ret = RET_InvalidPasswordException; // 密码不符合安全策略
                } else if (e instanceof InvalidParameterException) {
                    ret = RET_InvalidParameterException; // 无效的输入参数
                } else if (e instanceof LimitExceededException) {
                    ret = RET_LimitExceededException; // 超过了请求限制
                } else if (e instanceof NotAuthorizedException) {
                    ret = RET_NotAuthorizedException; // 用户未授权
                } else if (e instanceof UserNotConfirmedException) {
                    ret = RET_UserNotConfirmedException; // 用户未确认
                } else if (e instanceof UserNotFoundException) {
                    ret = RET_UserNotFoundException; // 用户未找到
                } else if (e instanceof PasswordResetRequiredException) {
                    ret = RET_PasswordResetRequiredException; // 需要重置密码
                } else if (e instanceof CodeDeliveryFailureException) {
                    ret = RET_CodeDeliveryFailureException; // 验证码发送失败
                } else if (e instanceof ResourceNotFoundException) {
                    ret = RET_ResourceNotFoundException; // 资源未找到
                } else if (e instanceof CodeMismatchException) {
                    ret = RET_CodeMismatchException; // 验证码不匹配
                } else {
                    ret = -1; // 其他未知异常
                }
                listener.onResult(ret);
            }
        });
    }

    /**
     * Exchanges the given id, despite the parameter name, for a QV JWT. The request is built
     * lazily inside flatMap, and results are delivered on the Android main thread. Any stream
     * error becomes QvResult(-1); otherwise the raw response is wrapped, and callers check
     * retSuccess() plus the response's own result field.
     */
    public void getQvToken(String token, LoadListener<AwsJwtToQvJwtResponse> loadListener) {
        RetrofitUtil.getUserSsoJsonApi().flatMap(new Function<UserJsonApi, ObservableSource<AwsJwtToQvJwtResponse>>() {
            @Override
            public ObservableSource<AwsJwtToQvJwtResponse> apply(@NonNull UserJsonApi userJsonApi) throws Exception {
                // SDKVariates values are read when flatMap runs, not when getQvToken is called, so
                // SESSION_ID must already hold the AWS access token by then.
                AwsManagerContent content = new AwsManagerContent(token,
                        String.valueOf(SDKVariates.CLIENT_TYPE),
                        SDKVariates.OEM_ID,
                        String.valueOf(SDKVariates.APP_ID),
                        SDKVariates.SESSION_ID);

                return userJsonApi.getAwsJwtToQvJwt(content);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AwsJwtToQvJwtResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AwsJwtToQvJwtResponse awsJwtToQvJwtResponse) {
                loadListener.onResult(new QvResult<>(awsJwtToQvJwtResponse));
            }

            @Override
            public void onError(Throwable e) {
                loadListener.onResult(new QvResult<>(-1));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the startup configuration with no request body. The subscription observes on the
     * main thread, success is wrapped with code 0, and any error becomes -1.
     */
    public void getQvStartUpConfig(LoadListener<StartUpConfig> loadListener) {
        RetrofitUtil.getQvMigrateApi().flatMap(new Function<UserJsonApi, ObservableSource<StartUpConfig>>() {
            @Override
            public ObservableSource<StartUpConfig> apply(@NonNull UserJsonApi userJsonApi) throws Exception {
                return userJsonApi.getStartUpConfig();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StartUpConfig>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(StartUpConfig startUpConfig) {
                loadListener.onResult(new QvResult<>(0, startUpConfig));
            }

            @Override
            public void onError(Throwable e) {
                loadListener.onResult(new QvResult<>(-1));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    // 提交 sub id，返回迁移状态
    public void getQvMigrate(String subId, LoadListener<String> loadListener) {
        // Sends the sub id in AwsQvMigrateContent. Only response.getStatus() is passed on, with
        // code 0, and errors become -1.
        RetrofitUtil.getQvMigrateApi().flatMap(new Function<UserJsonApi, ObservableSource<AwsQvMigrateResponse>>() {
            @Override
            public ObservableSource<AwsQvMigrateResponse> apply(@NonNull UserJsonApi userJsonApi) throws Exception {
                AwsQvMigrateContent content = new AwsQvMigrateContent(subId);
                return userJsonApi.getQvMigrate(content);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AwsQvMigrateResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AwsQvMigrateResponse response) {
                loadListener.onResult(new QvResult<>(0, response.getStatus()));
            }

            @Override
            public void onError(Throwable e) {
                loadListener.onResult(new QvResult<>(-1));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    // 用户主动删除账户
    public void deleteAccount(SimpleLoadListener listener) {
        // The path is built from getUserId(). Example: userId "u1" gives "/v1/users/u1/", and an
        // empty userId gives "/v1/users//". The AWS access token in assToken is sent with the
        // request.
        RetrofitUtil.getUserDeleteJsonApi().flatMap(new Function<UserJsonApi, ObservableSource<Response<ResponseBody>>>() {
            @Override
            public ObservableSource<Response<ResponseBody>> apply(@NonNull UserJsonApi userJsonApi) throws Exception {
                return userJsonApi.deleteAccount("/v1/users/" + QvAwsManager.getInstance().getUserId() + "/", assToken);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ResponseBody>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<ResponseBody> response) {

                // Only status 200 counts as success. Any other status, for example 204 or 401, is
                // passed to the listener as the raw number.
                if (response.code() == 200) {
                    // This sets the same flag as a successful sign-out, but none of the other
                    // local state is cleared here.
                    SpUtil.getInstance().setIsQvAccountLogin(true);
                    listener.onResult(RET_SUCCESS);
                } else {
                    listener.onResult(response.code());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors raised by the stream, as opposed to non-200 statuses, are reported as -1.
                listener.onResult(-1);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the panel id and the boolean status in one body to the assign_request path, with
     * assToken. 200 gives 0, any other status is passed through, and stream errors give -1.
     */
    public void acceptCrowDevice(String panelId, boolean status, SimpleLoadListener listener) {
        RetrofitUtil.getUserDeleteJsonApi().flatMap(new Function<UserJsonApi, ObservableSource<Response<ResponseBody>>>() {
            @Override
            public ObservableSource<Response<ResponseBody>> apply(@NonNull UserJsonApi userJsonApi) throws Exception {
                AcceptCrowDeviceContent content = new AcceptCrowDeviceContent(panelId, status);
                return userJsonApi.acceptCrowDevice("/v1/users/panels/assign_request", assToken, content);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ResponseBody>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<ResponseBody> response) {
                if (response.code() == 200) {
                    listener.onResult(RET_SUCCESS);
                } else {
                    listener.onResult(response.code());
                }
            }

            @Override
            public void onError(Throwable e) {
                listener.onResult(-1);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the panel id to the unassign_request path, with the same status handling as
     * acceptCrowDevice.
     */
    public void deleteCrowDevice(String panelId, SimpleLoadListener listener) {
        RetrofitUtil.getUserDeleteJsonApi().flatMap(new Function<UserJsonApi, ObservableSource<Response<ResponseBody>>>() {
            @Override
            public ObservableSource<Response<ResponseBody>> apply(@NonNull UserJsonApi userJsonApi) throws Exception {
                DeleteCrowDeviceContent content = new DeleteCrowDeviceContent(panelId);
                return userJsonApi.deleteCrowDevice("/v1/users/panels/unassign_request", assToken, content);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ResponseBody>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<ResponseBody> response) {
                if (response.code() == 200) {
                    listener.onResult(RET_SUCCESS);
                } else {
                    listener.onResult(response.code());
                }
            }

            @Override
            public void onError(Throwable e) {
                listener.onResult(-1);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Lists panels with assToken. The parsed body is wrapped with code 0, and a stream error gives
     * -1 with no list.
     */
    public void getCrowDeviceList(LoadListener<CrowDeviceListContent> listener) {
        RetrofitUtil.getUserDeleteJsonApi().flatMap(new Function<UserJsonApi, ObservableSource<CrowDeviceListContent>>() {
            @Override
            public ObservableSource<CrowDeviceListContent> apply(@NonNull UserJsonApi userJsonApi) throws Exception {
                return userJsonApi.getCrowDeviceList("/v1/users/panels/", assToken);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CrowDeviceListContent>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CrowDeviceListContent crowDeviceListContent) {
                listener.onResult(new QvResult<>(0, crowDeviceListContent));
            }

            @Override
            public void onError(Throwable e) {
                listener.onResult(new QvResult<>(-1));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The path and the query are built by plain concatenation with no encoding. Example: page_size
     * "20" and page "1" give "/events/?page_size=20&page=1", passed as the third argument next to
     * the panel path.
     */
    public void getCrowDeviceAlarmList(String panelId, String page_size, String page, LoadListener<CrowDeviceAlarmListResponse> listener) {
        RetrofitUtil.getUserDeleteJsonApi().flatMap(new Function<UserJsonApi, ObservableSource<CrowDeviceAlarmListResponse>>() {
            @Override
            public ObservableSource<CrowDeviceAlarmListResponse> apply(@NonNull UserJsonApi userJsonApi) throws Exception {
                return userJsonApi.getCrowDeviceAlarmList("/v1/vultech/crow/panels/" + panelId, assToken, "/events/?page_size=" + page_size + "&page=" + page);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CrowDeviceAlarmListResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CrowDeviceAlarmListResponse crowDeviceAlarmListResponse) {
                listener.onResult(new QvResult<>(0, crowDeviceAlarmListResponse));
            }

            @Override
            public void onError(Throwable e) {
                listener.onResult(new QvResult<>(-1));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Holds the value copied in userLoginAws unless setUserId replaced it; deleteAccount reads it
     * through getInstance().
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * Returns only the payload of a three-part dot-separated JWT; the header is decoded and
     * logged, and the third part is never read. Fewer than two parts throws
     * ArrayIndexOutOfBoundsException, bad base64url throws IllegalArgumentException, and malformed
     * JSON is rethrown unchecked.
     */
    public JSONObject parseJWT(String token) {
        // split takes a regex, so the dot is escaped. Example: "a.b.c" gives three parts, and an
        // unescaped "." would match every character.
        String[] parts = token.split("\\.");

        String headerBase64 = parts[0];
        // The URL decoder accepts unpadded input, which is how JWT segments are encoded. The bytes
        // are turned into a String with the platform default charset.
        String header = new String(Base64.getUrlDecoder().decode(headerBase64));
        JSONObject headerJson;
        try {
            headerJson = new JSONObject(header);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        LogUtil.i("Header: " + headerJson.toString());

        String payloadBase64 = parts[1];
        String payload = new String(Base64.getUrlDecoder().decode(payloadBase64));
        JSONObject payloadJson;
        try {
            payloadJson = new JSONObject(payload);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return payloadJson;
    }


    /**
     * The stored user is captured before logout, because loginOUtByAws calls QvVariates.cleanAll.
     * The captured object still holds the account and password for the sign-in below. The sign-in
     * starts inside the logout listener whatever code that listener receives, so a failed logout
     * is never reported from here.
     */
    public void reLogin(LoadListener<QvUser> loadListener) {
        QvUser qvUser = QvVariates.getUser();
        QvResult result = new QvResult();
        loginOUtByAws(new SimpleLoadListener() {
            @Override
            public void onResult(int ret) {

        // Uses s0 with account, password and a null third argument, instead of the call and flow
        // type used in userLoginAws. No attribute map is read, so accountId is not replaced by
        // custom:qvuid.
        AWSMobileClient.T().s0(qvUser.getAccount(), qvUser.getPwd(), null, new Callback<SignInResult>() {
            @Override
            public void onResult(SignInResult signInResult) {
                String token = "";
                String accountId = "";

                try {
                    final Tokens tokens = AWSMobileClient.T().W();
                    // assToken is refreshed as in userLoginAws, but userId is not updated on this
                    // path.
                    assToken = tokens.b().a();
                    token = tokens.b().a();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                if (!TextUtils.isEmpty(token)) {
                    SDKVariates.SESSION_ID = token;
                }

                // accountId here is the b0() value and is used for the token exchange, the user id
                // and the push refresh.
                accountId = AWSMobileClient.T().b0();

                if (!TextUtils.isEmpty(accountId)) {
                    SDKVariates.ACCOUNT_ID = accountId;
                }
                QvAuthManager.getInstance().setQvUser(qvUser);

                // The account comes from the stored user, since this method takes no credentials.
                QvUserHelper.getInstance().setLoginRet(qvUser.getAccount(), result);

                qvUser.setId(accountId);


                QvVariates.updateUser(qvUser);

                QvAlarmCore.isLogoutAlarm = false;
                // The same exchange as userLoginAws, written as an anonymous class. The QV token
                // replaces SESSION_ID on success, and a missing qv-rgn or exp claim throws before
                // loadListener is called.
                getQvToken(accountId, new LoadListener<AwsJwtToQvJwtResponse>() {
                    @Override
                    public void onResult(QvResult<AwsJwtToQvJwtResponse> tokenResp) {
                        boolean tokenSuccess = tokenResp.retSuccess() && tokenResp.getResult() != null && tokenResp.getResult().getData() != null && tokenResp.getResult().getResult() == 0;
                        if (tokenSuccess) {
                            SDKVariates.SESSION_ID = tokenResp.getResult().getData().getToken();
                            JSONObject json = parseJWT(tokenResp.getResult().getData().getToken());
                            QvAuthManager.getInstance().isLogin = true;
                            QvUserAuthCore.getInstance().islogined = true;

                            int groupId;
                            try {
                                groupId = json.getInt("qv-rgn");
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                            long currentTimeSeconds = System.currentTimeMillis() / 1000;
                            long exp;
                            try {
                                exp = json.getLong("exp");
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                            // Expiry only logs, as in userLoginAws; the relogin proceeds.
                            if (exp <= currentTimeSeconds) {
                                LogUtil.e("====token过期===");
                            }


                            SpUtil.getInstance().setIsQvAccountLogin(false);

                            QvAccountInfo accountInfo = new QvAccountInfo();
                            accountInfo.setAccount(qvUser.getAccount());
                            accountInfo.setGroupId(groupId);

                            SpUtil.getInstance().setAccountInfo(accountInfo);
                            QvLocationManager.getInstance().switchToTargetGroup(groupId);

                            // Alarm login is started without waiting; its outcome only reaches the
                            // log.
                            QvAlarmCore.getInstance().loginAlarm().subscribe(new Observer<Integer>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Integer integer) {
                                    LogUtil.i("报警服务器初始化成功 " + integer);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtil.i("报警服务器初始化失败: " + e.getMessage());

                                }

                                @Override
                                public void onComplete() {
                                }
                            });

                            if (SDKConfig.SUPPORT_PUSH_AWS_V2) {
                                QvPushHelper.refreshToken(qvUser.getId());
                            }



                            // The returned user carries the exchanged QV token, with code 0.
                            qvUser.setToken(SDKVariates.SESSION_ID);
                            result.setCode(0);
                            result.setResult(qvUser);
                            loadListener.onResult(result);
                        } else {
                            // The exchange failed, so -1 is returned with the stored user. The
                            // login flags stay as logout left them.
                            result.setCode(-1);
                            result.setResult(qvUser);
                            loadListener.onResult(result);
                        }
                    }
                });
            }

            @Override
            public void onError(final Exception e) {
                LogUtil.e("登录失败" + e.getMessage());

                // Sign-in failures here use the same mapping. Example: a password changed
                // elsewhere arrives as NotAuthorizedException and is returned as 5 with the stored
                // user.
                int ret;
                if (e instanceof UsernameExistsException) {
                    ret = RET_UsernameExistsException; // 用户名已经存在
                } else if (e instanceof InvalidPasswordException) {
                    ret = RET_InvalidPasswordException; // 密码不符合安全策略
                } else if (e instanceof InvalidParameterException) {
                    ret = RET_InvalidParameterException; // 无效的输入参数
                } else if (e instanceof LimitExceededException) {
                    ret = RET_LimitExceededException; // 超过了请求限制
                } else if (e instanceof NotAuthorizedException) {
                    ret = RET_NotAuthorizedException; // 用户未授权
                } else if (e instanceof UserNotConfirmedException) {
                    ret = RET_UserNotConfirmedException; // 用户未确认
                } else if (e instanceof UserNotFoundException) {
                    ret = RET_UserNotFoundException; // 用户未找到
                } else if (e instanceof PasswordResetRequiredException) {
                    ret = RET_PasswordResetRequiredException; // 需要重置密码
                } else if (e instanceof CodeDeliveryFailureException) {
                    ret = RET_CodeDeliveryFailureException; // 验证码发送失败
                } else if (e instanceof ResourceNotFoundException) {
                    ret = RET_ResourceNotFoundException; // 资源未找到
                } else if (e instanceof CodeMismatchException) {
                    ret = RET_CodeMismatchException; // 验证码不匹配
                } else {
                    ret = -1; // 其他未知异常
                }
                result.setCode(ret);
                result.setResult(qvUser);
                loadListener.onResult(result);
            }
        });
            }
        });
    }

}
