package com.taltalia.qvweb.login;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvweb.publico.entity.QvUser;

/**
 * Sign-in through a third-party page: the page's address, then the account that the page hands
 * back at the address it redirects to.
 */
public interface IQvThirdPartyLogin {

    QvObservable getLoginUrl(String containURI, LoadListener<String> listener);

    QvObservable getAccount(String url, LoadListener<QvUser> listener);
}
