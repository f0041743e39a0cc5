/*
 * Binds the activity_face_book_login layout, a LinearLayout root holding three plain Buttons, a
 * Facebook SDK LoginButton and a TextView. Inflation and binding follow one path: the layout is
 * inflated without attaching, optionally added to the parent, and then bind resolves all five
 * children in field order. The first child it cannot find ends binding with a NullPointerException
 * naming that child, so a returned instance has every field set.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.taltalia.eye.account.R;

public final class ActivityFaceBookLoginBinding implements  ViewBinding  {
    @NonNull
    public final Button btnFinish;
    @NonNull
    public final Button btnGetInfo;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final LoginButton btnLoginFacebook;
    @NonNull
    public final TextView btnLoginText;
    /**
     * Private; callers reach the root only through getRoot, which returns it typed as
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    

    @NonNull
    public static ActivityFaceBookLoginBinding inflate( @NonNull LayoutInflater inflater) {
        // Inflates without a container, so the root has no layout params until the caller adds it
        // somewhere.
        return  inflate(inflater, null, false);
    }
    

    @NonNull
    public static ActivityFaceBookLoginBinding inflate( @NonNull LayoutInflater inflater,  @Nullable ViewGroup parent,  boolean attachToParent) {
         // attachToRoot is false so the call returns the layout root itself rather than the
         // parent, which is what bind expects.
         View view = inflater.inflate(R.layout.activity_face_book_login, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return  bind(view);
    }
    

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return  rootView;
    }
    

    private  ActivityFaceBookLoginBinding( @NonNull LinearLayout rootView,  @NonNull Button btnFinish,  @NonNull Button btnGetInfo,  @NonNull Button btnLogin,  @NonNull LoginButton btnLoginFacebook,  @NonNull TextView btnLoginText) {
        this.rootView =  rootView;
        this.btnFinish =  btnFinish;
        this.btnGetInfo =  btnGetInfo;
        this.btnLogin =  btnLogin;
        this.btnLoginFacebook =  btnLoginFacebook;
        this.btnLoginText =  btnLoginText;
    }
    

    @NonNull
    public static ActivityFaceBookLoginBinding bind( @NonNull View view) {
        // Keeps the id being looked up so the error path can name whichever child was missing.
        int id;
        // Every missing child breaks out of this block; falling through to the return means all
        // five were found.
        missingId: {
            id =  R.id.btn_finish;
            Button btnFinish = ViewBindings.findChildViewById(view, id);
            if (btnFinish ==  null) {
                break missingId;
            }

            id =  R.id.btn_getInfo;
            Button btnGetInfo = ViewBindings.findChildViewById(view, id);
            if (btnGetInfo ==  null) {
                break missingId;
            }

            id =  R.id.btn_login;
            Button btnLogin = ViewBindings.findChildViewById(view, id);
            if (btnLogin ==  null) {
                break missingId;
            }

            id =  R.id.btn_login_facebook;
            // The view under btn_login_facebook must be a LoginButton to fit this field; another
            // class throws ClassCastException on assignment.
            LoginButton btnLoginFacebook = ViewBindings.findChildViewById(view, id);
            if (btnLoginFacebook ==  null) {
                break missingId;
            }

            id =  R.id.btn_login_text;
            TextView btnLoginText = ViewBindings.findChildViewById(view, id);
            if (btnLoginText ==  null) {
                break missingId;
            }

            // Casts the root to LinearLayout, which throws ClassCastException if the layout root
            // is any other class.
            return  new ActivityFaceBookLoginBinding((LinearLayout) view, btnFinish, btnGetInfo, btnLogin, btnLoginFacebook, btnLoginText);
        }
        // Resolves the id of the failed lookup to its resource name, so a missing btn_login_text
        // produces a message naming R.id.btn_login_text.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
