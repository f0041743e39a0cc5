package com.taltalia.eye.publico.entity;

/**
 * EventBus event: the (auto) login finished, successfully or not.
 */
public class MessageLoginState {

    private final boolean isLogin;

    public MessageLoginState(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
