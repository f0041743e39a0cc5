package com.taltalia.openapi.base;

import com.taltalia.qvweb.publico.entity.QvUser;

/**
 * Runs a call once the user check passed, with the signed-in user.
 */
public interface CheckUserCallBack {
    void onCheck(QvUser user);
}
