/*
 * Binds view_account_vertifycode, a ConstraintLayout root with three TextViews, a plain View named
 * view1 and a VerifyCodeView from the account tool package. Inflation and binding follow one path:
 * the layout is inflated without attaching, optionally added to the parent, and then bind resolves
 * all five children in field order and throws on the first missing one. A returned binding
 * therefore holds every child and its root, and its fields never change afterwards.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;
import com.taltalia.eye.account.tool.VerifyCodeView;

public final class ViewAccountVertifycodeBinding implements  ViewBinding  {
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvSure;
    @NonNull
    public final TextView tvTitle;
    /**
     * Typed as plain View, so whatever view class the layout puts under view1 is accepted and the
     * lookup fails only if the id is absent.
     */
    @NonNull
    public final View view1;
    @NonNull
    public final VerifyCodeView viewVerifyCode;
    @NonNull
    private final ConstraintLayout rootView;
    

    @NonNull
    public static ViewAccountVertifycodeBinding inflate( @NonNull LayoutInflater inflater) {
        // A null parent leaves the root unattached and without container layout params.
        return  inflate(inflater, null, false);
    }
    

    @NonNull
    public static ViewAccountVertifycodeBinding inflate( @NonNull LayoutInflater inflater,  @Nullable ViewGroup parent,  boolean attachToParent) {
         // attachToRoot stays false so the inflater returns the ConstraintLayout root for bind;
         // any attaching is done below.
         View view = inflater.inflate(R.layout.view_account_vertifycode, parent, false);
        // attachToParent true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return  bind(view);
    }
    

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return  rootView;
    }
    

    private  ViewAccountVertifycodeBinding( @NonNull ConstraintLayout rootView,  @NonNull TextView tvCancel,  @NonNull TextView tvSure,  @NonNull TextView tvTitle,  @NonNull View view1,  @NonNull VerifyCodeView viewVerifyCode) {
        this.rootView =  rootView;
        this.tvCancel =  tvCancel;
        this.tvSure =  tvSure;
        this.tvTitle =  tvTitle;
        this.view1 =  view1;
        this.viewVerifyCode =  viewVerifyCode;
    }
    

    @NonNull
    public static ViewAccountVertifycodeBinding bind( @NonNull View view) {
        // Tracks the id being resolved so that, after a break, the error path names the missing
        // child.
        int id;
        missingId: {
            id =  R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(view, id);
            if (tvCancel ==  null) {
                break missingId;
            }

            id =  R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(view, id);
            if (tvSure ==  null) {
                break missingId;
            }

            id =  R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle ==  null) {
                break missingId;
            }

            id =  R.id.view1;
            // view1 is checked like the others even though it is a plain View; its absence stops
            // binding the same way.
            View view1 = ViewBindings.findChildViewById(view, id);
            if (view1 ==  null) {
                break missingId;
            }

            id =  R.id.view_verify_code;
            // The VerifyCodeView must be the class under view_verify_code; any other class throws
            // ClassCastException on assignment.
            VerifyCodeView viewVerifyCode = ViewBindings.findChildViewById(view, id);
            if (viewVerifyCode ==  null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout, which throws ClassCastException for any other
            // root class.
            return  new ViewAccountVertifycodeBinding((ConstraintLayout) view, tvCancel, tvSure, tvTitle, view1, viewVerifyCode);
        }
        // Reached only on a break; for example a missing tv_sure gives a message with the resource
        // name of R.id.tv_sure.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
