/*
 * Binds the activity_three_login layout, a LinearLayout root with a WebView and an included title
 * bar. The title bar is not exposed as a raw View: bind finds the included root by id and wraps it
 * in PublicoIncludeTitleBinding from the com.taltalia.core package, so callers reach its children
 * through that nested binding. As in the other bindings, a missing child ends bind with a
 * NullPointerException naming it.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.account.R;

public final class ActivityThreeLoginBinding implements  ViewBinding  {
    @NonNull
    public final PublicoIncludeTitleBinding publicoTitlebar;
    @NonNull
    public final WebView webview;
    @NonNull
    private final LinearLayout rootView;
    

    @NonNull
    public static ActivityThreeLoginBinding inflate( @NonNull LayoutInflater inflater) {
        // A null parent gives the root no container layout params, and the caller must attach
        // getRoot() itself.
        return  inflate(inflater, null, false);
    }
    

    @NonNull
    public static ActivityThreeLoginBinding inflate( @NonNull LayoutInflater inflater,  @Nullable ViewGroup parent,  boolean attachToParent) {
         // Inflates with attachToRoot false so the returned view is the layout root that bind
         // casts, not the parent.
         View view = inflater.inflate(R.layout.activity_three_login, parent, false);
        // Attaching needs a non-null parent; addView on null throws a NullPointerException.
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
    

    private  ActivityThreeLoginBinding( @NonNull LinearLayout rootView,  @NonNull PublicoIncludeTitleBinding publicoTitlebar,  @NonNull WebView webview) {
        this.rootView =  rootView;
        this.publicoTitlebar =  publicoTitlebar;
        this.webview =  webview;
    }
    

    @NonNull
    public static ActivityThreeLoginBinding bind( @NonNull View view) {
        int id;
        missingId: {
            id =  R.id.publico_titlebar;
            // Looked up as a plain View because it is passed on to the nested binding rather than
            // stored directly.
            View publicoTitlebarView = ViewBindings.findChildViewById(view, id);
            if (publicoTitlebarView ==  null) {
                break missingId;
            }
            // Runs only after the null check above, so the nested bind never receives null.
            PublicoIncludeTitleBinding publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebarView);

            // id is reassigned only after the nested bind, so a later failure here reports
            // webview.
            id =  R.id.webview;
            WebView webview = ViewBindings.findChildViewById(view, id);
            if (webview ==  null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return  new ActivityThreeLoginBinding((LinearLayout) view, publicoTitlebar, webview);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
