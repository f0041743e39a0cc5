/*
 * Binds the account_popwindow_time layout, whose root is a LinearLayout, to two ImageViews, a
 * RecyclerView and two TextViews. The inflate overloads inflate the layout and delegate to bind,
 * which resolves each child by id in field order and fails on the first one missing. A returned
 * binding therefore always has all five children and its root set, and the fields never change
 * afterwards.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;

public final class AccountPopwindowTimeBinding implements  ViewBinding  {
    @NonNull
    public final ImageView ivCancel;
    @NonNull
    public final ImageView ivConfirm;
    @NonNull
    public final RecyclerView lvData;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final LinearLayout rootView;
    

    @NonNull
    public static AccountPopwindowTimeBinding inflate( @NonNull LayoutInflater inflater) {
        // A null parent means no container supplies layout params, and the root is left unattached
        // for the caller to place.
        return  inflate(inflater, null, false);
    }
    

    @NonNull
    public static AccountPopwindowTimeBinding inflate( @NonNull LayoutInflater inflater,  @Nullable ViewGroup parent,  boolean attachToParent) {
         // Passing false keeps the inflater from returning the parent, so bind receives the
         // LinearLayout root; a parent given here still shapes the root's layout params.
         View view = inflater.inflate(R.layout.account_popwindow_time, parent, false);
        // Attaching requires a non-null parent; with null, addView throws a NullPointerException.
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
    

    private  AccountPopwindowTimeBinding( @NonNull LinearLayout rootView,  @NonNull ImageView ivCancel,  @NonNull ImageView ivConfirm,  @NonNull RecyclerView lvData,  @NonNull TextView tvCancel,  @NonNull TextView tvTitle) {
        this.rootView =  rootView;
        this.ivCancel =  ivCancel;
        this.ivConfirm =  ivConfirm;
        this.lvData =  lvData;
        this.tvCancel =  tvCancel;
        this.tvTitle =  tvTitle;
    }
    

    @NonNull
    public static AccountPopwindowTimeBinding bind( @NonNull View view) {
        // Updated before every lookup, so the error path after the block reports the exact child
        // that broke out.
        int id;
        missingId: {
            id =  R.id.iv_cancel;
            ImageView ivCancel = ViewBindings.findChildViewById(view, id);
            if (ivCancel ==  null) {
                break missingId;
            }

            id =  R.id.iv_confirm;
            ImageView ivConfirm = ViewBindings.findChildViewById(view, id);
            if (ivConfirm ==  null) {
                break missingId;
            }

            id =  R.id.lv_data;
            // Only checked for null; the binding sets no adapter or layout manager on lvData,
            // leaving that to its user.
            RecyclerView lvData = ViewBindings.findChildViewById(view, id);
            if (lvData ==  null) {
                break missingId;
            }

            id =  R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(view, id);
            if (tvCancel ==  null) {
                break missingId;
            }

            id =  R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle ==  null) {
                break missingId;
            }

            // All five lookups succeeded; the root is cast to LinearLayout, which throws
            // ClassCastException for any other root class.
            return  new AccountPopwindowTimeBinding((LinearLayout) view, ivCancel, ivConfirm, lvData, tvCancel, tvTitle);
        }
        // Reached only by a break; the exception text names the missing child's resource, for
        // example the name of R.id.tv_cancel when that TextView is absent.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
