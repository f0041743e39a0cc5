// Stand-in for the Facebook SDK (com.facebook.FacebookCallback, obfuscated): the result of a login.
package com.facebook;

public interface j_2 {
    void onSuccess(Object result);

    void onCancel();

    void onError(l_2 exception);
}
