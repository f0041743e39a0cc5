/*
 * Obtains OAuth access tokens for the logged-in user by reusing a cached token, refreshing it, or
 * requesting new ones with account and password, and caches tokens per user id through
 * QvOAuthSpUtil. init registers a login listener that stores the current user, which
 * getAccessToken() reads. getNewTokenLocked starts a fetch only while none is marked in progress
 * and hands every caller the same size-one ReplaySubject. A fetch resolves the OAuth server
 * address, picks its action from the cached tokens' JWT expiry, and may retry once after clearing
 * the cache. The Retrofit API object is rebuilt whenever the server address changes.
 */
package com.taltalia.qvweb.oauth;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.taltalia.openapi.QvUserHelper;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.oauth.api.OAuthApi;
import com.taltalia.qvweb.oauth.bean.QvTokenTimeInfo;
import com.taltalia.qvweb.oauth.bean.response.GetTokenResp;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.HttpException;

public class QvOAuthManager {

    private final Gson gson = new Gson();
    private QvUser user;
    /**
     * Set when getNewTokenLocked starts a fetch and cleared when that fetch emits a token or the
     * retry predicate gives up; while set, callers get the existing subject instead of a new
     * fetch.
     */
    private final AtomicBoolean mRefreshing = new AtomicBoolean(false);
    /**
     * Makes the test of mRefreshing and the replacement of mReplaySubject one step for concurrent
     * callers.
     */
    private final Object getTokenLock = new Object();

    private static final String ORDER_GET_TOKEN = "order_get_token";
    private static final String ORDER_REFRESH_TOKEN = "order_refresh_token";

    /**
     * Holds the latest fetch's outcome; with size 1 it replays the token and its terminal event to
     * callers who subscribe after the fetch ended.
     */
    private ReplaySubject<String> mReplaySubject;

    private boolean isInit;

    /**
     * OAuth server address from the last resolve; a change discards oAuthApi so getApi builds a
     * client for the new address.
     */
    private String currentUrl;
    private OAuthApi oAuthApi;

    private QvOAuthManager() {
    }

    public Observable<String> getAccessToken() {
        // Without a logged-in user there are no credentials, so this fails with -10016 before any
        // server call. Deferred: a request's retry after clearCurrentToken() subscribes again and
        // gets a new token, not the refused one replayed.
        return Observable.defer(() -> {
            if (user == null || TextUtils.isEmpty(user.getId())) {
                LogUtil.e("user info is null");
                return Observable.error(new Throwable(String.valueOf(SDKStatus.FAIL_STATUS_ERROR)));
            }
            return getNewTokenLocked(user.getId(), user.getAccount(), user.getPwd());
        });
    }

    /**
     * Runs the fetch on the io scheduler and allows at most one resubscription. On the first
     * failure with a cached access token, both cached tokens are cleared and the fetch runs again,
     * so the second attempt takes the password grant. Without a cached token the error is final,
     * and unless it is an HTTP 403, service type 4 is looked up again first. Each path that ends
     * the fetch clears mRefreshing.
     */
    public Observable<String> getAccessToken(String id, String account, String pwd) {
        return startGetAccessToken(id, account, pwd)
            .subscribeOn(Schedulers.io()).retry(new Predicate<Throwable>() {

                // The counter belongs to this call's predicate, so every call to this method gets
                // its own single retry.
                int retryCount = 0;

                @Override
                public boolean test(Throwable throwable) {
                    retryCount++;
                    if (retryCount > 1) {
                        mRefreshing.set(false);
                        return false;
                    }
                    String token = QvOAuthSpUtil.getInstance().getAuthAccessToken(id);
                    if (TextUtils.isEmpty(token)) {
                        if (throwable instanceof HttpException
                                && ((HttpException) throwable).code() == 403) {
                            mRefreshing.set(false);
                            return false;
                        } else {
                            QvLocationManager.getInstance().researchCurrentService(4);
                            mRefreshing.set(false);
                            return false;
                        }
                    }
                    clearToken(id);
                    LogUtil.i("clear cache, retry");
                    return true;
                }
            }).map(s -> {
                mRefreshing.set(false);
                return s;
            });
    }

    private Function<GetTokenResp, String> dealWithTokenResp(String id, String account, String pwd) {
        // Stores both tokens for the id and emits the access token; the decoded expiry times are
        // used only for the log line.
        return res -> {
            String access_token = res.getAccess_token();
            String refresh_token = res.getRefresh_token();
            long currentTime = System.currentTimeMillis();
            long access_timeout = getTimeout(access_token);
            long refresh_timeout = getTimeout(refresh_token);

            LogUtil.i("current: " + currentTime + " ,access: " + access_timeout
                    + " ,time: " + (access_timeout - currentTime)
                    + " ,refresh: " + refresh_timeout
                    + " ,time: " + (refresh_timeout - currentTime));

            QvOAuthSpUtil.getInstance().setAccountInfo(id, account, pwd, access_token, refresh_token);
            return access_token;
        };
    }

    /**
     * Fails with FAIL_STATUS_ERROR until a server address has been resolved; otherwise builds the
     * Retrofit API once on the io scheduler and reuses it. If building throws, the exception is
     * logged and the stream fails with -1.
     */
    private Observable<OAuthApi> getApi() {
        if (TextUtils.isEmpty(currentUrl)) {
            return Observable.error(new Throwable(String.valueOf(SDKStatus.FAIL_STATUS_ERROR)));
        }
        return Observable.create((ObservableOnSubscribe<OAuthApi>) emitter -> {
            if (oAuthApi == null) {
                try {
                    oAuthApi = RetrofitUtil.getJsonRetrofit(currentUrl).create(OAuthApi.class);
                } catch (Exception e) {
                    LogUtil.printStackTrace(e);
                }
            }
            // Reads the field once so the null check and the emitted value refer to the same
            // instance.
            OAuthApi api = oAuthApi;
            if (api != null) {
                emitter.onNext(api);
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, -1);
            }
        }).subscribeOn(Schedulers.io());
    }

    // 单例
    private static class SingletonHolder {
        private static final QvOAuthManager instance = new QvOAuthManager();
    }

    public static QvOAuthManager getInstance() {
        return SingletonHolder.instance;
    }

    // jwt解码
    private long getTimeout(String token) {
        long timeout = 0;
        try {
            if (token != null) {
                String[] split = token.split("\\.");
                // 中间值得base64解码
                byte[] decode = Base64.decode(split[1], Base64.URL_SAFE);
                String s = new String(decode);
                // json解析载荷
                QvTokenTimeInfo qvTokenTimeInfo = gson.fromJson(s, QvTokenTimeInfo.class);
                // exp is in seconds, so an exp of 2000 becomes 2000000 ms, comparable with
                // System.currentTimeMillis().
                timeout = qvTokenTimeInfo.getExp() * 1000L;
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }

        return timeout;
    }

    // 请求token
    private Observable<GetTokenResp> getToken(String account, String pwd) {
        // Password grant: the user's credentials plus the SDK's client, OEM, app and region
        // identity; LinkedHashMap keeps the fields in the order written.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("grant_type", "password");
        map.put("client_id", SDKVariates.ALARM_CLIENT_ID);
        map.put("client_type", String.valueOf(SDKVariates.CLIENT_TYPE));
        map.put("oemid", SDKVariates.OEM_ID);
        map.put("appid", String.valueOf(SDKVariates.APP_ID));
        map.put("usr", account);
        map.put("pwd", pwd);
        map.put("region_id", String.valueOf(QvLocationManager.getInstance().getCurrentRegionId()));
        map.put("client_flag", SDKConfig.isNoLoginMode() ? "2" : "1");

        return getApi().flatMap(api -> api.getToken(map));
    }

    // 刷新token
    private Observable<GetTokenResp> refreshToken(String refreshToken) {
        Map<String, String> map = new LinkedHashMap<>();
        // The refresh grant sends only the stored refresh token, no account or password.
        map.put("grant_type", "refresh_token");
        map.put("refresh_token", refreshToken);

        return getApi().flatMap(api -> api.refreshToken(map));
    }

    // 异步获取token方法
    private Observable<String> startGetAccessToken(String id, String account, String pwd) {
        return QvLocationManager.getInstance().getCurrentService(SDKConst.SERVER_TYPE_OAUTH)
            .flatMap(url -> Observable.create((ObservableOnSubscribe<String>) emitter -> {
                // A different server address makes the cached API client stale, so it is dropped
                // and getApi rebuilds it for the new address.
                if (!Objects.equals(currentUrl, url)) {
                    currentUrl = url;
                    oAuthApi = null;
                }

                // An empty address, id or account fails before the cache is read; an empty
                // password is not checked here.
                if (TextUtils.isEmpty(currentUrl)
                        || TextUtils.isEmpty(id)
                        || TextUtils.isEmpty(account)) {
                    EmitterUtils.onError(emitter, SDKStatus.FAIL_STATUS_ERROR);
                    return;
                }

                String accessToken = QvOAuthSpUtil.getInstance().getAuthAccessToken(id);
                if (!TextUtils.isEmpty(accessToken)) {
                    // The cached access token is used only with more than 300000 ms (five minutes)
                    // left. Otherwise the refresh token is used if it has over five minutes left,
                    // else a full password request follows. Example: access token expiring in 4
                    // minutes, refresh token in 10 days gives ORDER_REFRESH_TOKEN.
                    if (getTimeout(accessToken) - System.currentTimeMillis() > 300000L) {
                        LogUtil.i("use cache token");
                        emitter.onNext(accessToken);
                        emitter.onComplete();
                    } else if (getTimeout(QvOAuthSpUtil
                        .getInstance()
                        .getAuthRefreshToken(id)) - System.currentTimeMillis() > 300000L) {
                        emitter.onNext(ORDER_REFRESH_TOKEN);
                        emitter.onComplete();
                    } else {
                        emitter.onNext(ORDER_GET_TOKEN);
                        emitter.onComplete();
                    }
                } else {
                    emitter.onNext(ORDER_GET_TOKEN);
                    emitter.onComplete();
                }
            })
                    .flatMap(order -> {
                        // The two order strings are markers for a network call; any other value is
                        // the cached access token and passes through unchanged.
                        switch (order) {
                            case ORDER_GET_TOKEN:
                                return getToken(account, pwd).map(dealWithTokenResp(id, account, pwd));
                            case ORDER_REFRESH_TOKEN:
                                return refreshToken(QvOAuthSpUtil
                                        .getInstance()
                                        .getAuthRefreshToken(id))
                                        .map(dealWithTokenResp(id, account, pwd));

                            default:
                                return Observable.just(order);
                        }
                    }));
    }

    public void clearCurrentToken() {
        // Does nothing when no user is logged in.
        if (user != null) {
            clearToken(user.getId());
        }
    }

    public void clearToken(String id) {
        LogUtil.i("clearToken: " + id);
        // Removing both tokens makes the next fetch for this id take the password grant.
        QvOAuthSpUtil.getInstance().clearAccountInfo(id);
    }

    // 锁获取accessToken的方法
    public Observable<String> getNewTokenLocked(String id, String account, String pwd) {
        synchronized (getTokenLock) {
            if (mRefreshing.compareAndSet(false, true)) {
                LogUtil.i("get token");
                mReplaySubject = ReplaySubject.createWithSize(1);
                // The fetch starts here, before anyone subscribes to the returned subject; the
                // replay buffer keeps its result for them.
                getAccessToken(id, account, pwd).subscribe(mReplaySubject);
            } else {
                LogUtil.i("already get token wait");
            }
        }
        return mReplaySubject;
    }

    public void init() {
        // Only the first call registers the listener and adds service type 4, the type looked up
        // again after a failed fetch.
        if (isInit) {
            return;
        }
        isInit = true;

        QvLocationManager
            .getInstance()
            .addQueryServiceType(4, true);
        QvUserHelper.getInstance().addUserLoginInterface(new QvUserHelper.QvUserLoginListener() {
            @Override
            public void onLogin(QvUser user) {
                QvOAuthManager.this.user = user;
            }

            @Override
            public void onLogout() {
                unInit();
            }
        });
    }

    public void unInit() {
        user = null;
        LogUtil.i("unInit");
    }

}
