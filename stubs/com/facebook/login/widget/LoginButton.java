// Stand-in for the Facebook SDK (com.facebook.login.widget.LoginButton, obfuscated members): a button that starts
// the Facebook login; z(callbackManager, callback) is registerCallback.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.h_2;
import com.facebook.j_2;
import com.facebook.login.g_2;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends Button {
    private final List<String> permissions = new ArrayList<>();

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A click only calls g_2.r, which reports an error in this stub; the SDK's button starts
        // the Facebook login.
        setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                g_2.f().r((Activity) getContext(), permissions);
            }
        });
    }

    public void setReadPermissions(List<String> permissions) {
        this.permissions.clear();
        this.permissions.addAll(permissions);
    }

    public void z(h_2 callbackManager, j_2 callback) {
        g_2.f().w(callbackManager, callback);
    }
}
