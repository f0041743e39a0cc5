/*
 * Wraps the inflated account_dialog_protocol_check layout, whose root is a RelativeLayout, and
 * exposes its CheckBox, two Buttons, three TextViews and one LinearLayout as public final fields.
 * Both inflate overloads end in bind, which looks up each required child by id and builds the
 * instance through the private constructor, so every field of a returned object is non-null.
 * Nothing is reassigned after construction, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;

public final class AccountDialogProtocolCheckBinding implements  ViewBinding  {
    @NonNull
    public final CheckBox cbConfirm;
    @NonNull
    public final TextView dialogTvTitle;
    @NonNull
    public final LinearLayout llConfirmCheck;
    @NonNull
    public final TextView message;
    @NonNull
    public final Button no;
    @NonNull
    public final TextView tvConfirmInfo;
    @NonNull
    public final Button yes;
    /**
     * Held privately and handed out only through getRoot; it is the same object bind received,
     * cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    

    @NonNull
    public static AccountDialogProtocolCheckBinding inflate( @NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // caller must add getRoot() to a parent itself.
        return  inflate(inflater, null, false);
    }
    

    @NonNull
    public static AccountDialogProtocolCheckBinding inflate( @NonNull LayoutInflater inflater,  @Nullable ViewGroup parent,  boolean attachToParent) {
         // Inflates with attachToRoot false even when attaching, so the inflater returns the
         // layout root rather than the parent, while a non-null parent still supplies layout
         // params; bind depends on receiving that root.
         View view = inflater.inflate(R.layout.account_dialog_protocol_check, parent, false);
        // When attachToParent is true the parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return  bind(view);
    }
    

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return  rootView;
    }
    

    /**
     * Private, so instances come only from bind after every child lookup has succeeded.
     */
    private  AccountDialogProtocolCheckBinding( @NonNull RelativeLayout rootView,  @NonNull CheckBox cbConfirm,  @NonNull TextView dialogTvTitle,  @NonNull LinearLayout llConfirmCheck,  @NonNull TextView message,  @NonNull Button no,  @NonNull TextView tvConfirmInfo,  @NonNull Button yes) {
        this.rootView =  rootView;
        this.cbConfirm =  cbConfirm;
        this.dialogTvTitle =  dialogTvTitle;
        this.llConfirmCheck =  llConfirmCheck;
        this.message =  message;
        this.no =  no;
        this.tvConfirmInfo =  tvConfirmInfo;
        this.yes =  yes;
    }
    

    @NonNull
    public static AccountDialogProtocolCheckBinding bind( @NonNull View view) {
        // Holds the id of the lookup in progress, so after a break it still names the first child
        // that was not found.
        int id;
        // Each failed lookup breaks out of this labelled block to the shared error path below;
        // reaching the return means all seven children were found.
        missingId: {
            id =  R.id.cb_confirm;
            // findChildViewById searches beneath view and returns null when no view carries this
            // id, which sends control to the error path.
            CheckBox cbConfirm = ViewBindings.findChildViewById(view, id);
            if (cbConfirm ==  null) {
                break missingId;
            }

            id =  R.id.dialog_tv_title;
            TextView dialogTvTitle = ViewBindings.findChildViewById(view, id);
            if (dialogTvTitle ==  null) {
                break missingId;
            }

            id =  R.id.ll_confirm_check;
            LinearLayout llConfirmCheck = ViewBindings.findChildViewById(view, id);
            if (llConfirmCheck ==  null) {
                break missingId;
            }

            id =  R.id.message;
            TextView message = ViewBindings.findChildViewById(view, id);
            if (message ==  null) {
                break missingId;
            }

            id =  R.id.no;
            Button no = ViewBindings.findChildViewById(view, id);
            if (no ==  null) {
                break missingId;
            }

            id =  R.id.tv_confirm_info;
            TextView tvConfirmInfo = ViewBindings.findChildViewById(view, id);
            if (tvConfirmInfo ==  null) {
                break missingId;
            }

            id =  R.id.yes;
            Button yes = ViewBindings.findChildViewById(view, id);
            if (yes ==  null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; any other root class throws
            // ClassCastException here.
            return  new AccountDialogProtocolCheckBinding((RelativeLayout) view, cbConfirm, dialogTvTitle, llConfirmCheck, message, no, tvConfirmInfo, yes);
        }
        // Converts the failing id into its resource name, so a missing no button is reported by
        // the name of R.id.no rather than by its number.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
