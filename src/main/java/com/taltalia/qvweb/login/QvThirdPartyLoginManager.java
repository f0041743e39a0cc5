/*
 * Builds a third-party login address from the resolved SSO server and fetches an account's
 * credentials from a given URL, each reporting through a LoadListener. One lazily created instance
 * serves both calls; getLoginUrl returns its own observable whose stop flag silences the callback,
 * while getAccount returns the one made by the HTTP helper.
 */
package com.taltalia.qvweb.login;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.login.bean.GetAccountResp;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.OkHttpRequestUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;

public class QvThirdPartyLoginManager implements IQvThirdPartyLogin {

    private QvThirdPartyLoginManager() {

    }

    public static IQvThirdPartyLogin getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public QvObservable getLoginUrl(String containURI, LoadListener<String> listener) {
        QvObservable observable = new QvObservable();
        // The SSO base address arrives asynchronously; if the returned observable was stopped
        // before it arrives, the listener is never called.
        QvLocationManager.getInstance().getCurrentService(SDKConst.SERVER_TYPE_SSO, result -> {
            if (observable.isStop()) {
                return;
            }
            if (result.retSuccess()) {
                // containURI is appended straight after the base address, then the OEM id, client
                // id and IP region id are added as query parameters without encoding.
                String url = result.getResult()
                        + containURI
                        + "?oem=" + SDKVariates.OEM_ID
                        + "&client_id=" + SDKVariates.ALARM_CLIENT_ID
                        + "&rgn=" + QvLocationManager.getInstance().getCurrentIpRegionId();
                listener.onResult(new QvResult<>(url));
            } else {
                listener.onResult(result);
            }
        });
        return observable;
    }

    @Override
    public QvObservable getAccount(String url, LoadListener<QvUser> listener) {
        return OkHttpRequestUtil.get(url,
                null,
                null,
                GetAccountResp.class,
                result -> {
                    // A failed request reports only its code, with no user.
                    if (!result.retSuccess()) {
                        listener.onResult(new QvResult<>(result.getCode()));
                        return;
                    }
                    int code = result.getResult().getResult();
                    // In a received body, result code 0 means success and carries the account and
                    // password; any other code is passed on as the error.
                    if (code == 0) {
                        QvUser user = new QvUser();
                        user.setAccount(result.getResult().getAccount());
                        user.setPwd(result.getResult().getPassword());
                        listener.onResult(new QvResult<>(user));
                    } else {
                        listener.onResult(new QvResult<>(code));
                    }
                });
    }

    private static class SingletonHolder {
        private static final QvThirdPartyLoginManager instance = new QvThirdPartyLoginManager();
    }

}
