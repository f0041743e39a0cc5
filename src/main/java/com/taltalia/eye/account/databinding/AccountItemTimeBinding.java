/*
 * Binds the account_item_time layout, a RelativeLayout root with one required TextView, ovItem,
 * and throws when that child is absent, so both fields of a returned instance are set.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;

public final class AccountItemTimeBinding implements  ViewBinding  {
    @NonNull
    public final TextView ovItem;
    @NonNull
    private final RelativeLayout rootView;
    

    @NonNull
    public static AccountItemTimeBinding inflate( @NonNull LayoutInflater inflater) {
        return  inflate(inflater, null, false);
    }
    

    @NonNull
    public static AccountItemTimeBinding inflate( @NonNull LayoutInflater inflater,  @Nullable ViewGroup parent,  boolean attachToParent) {
         // attachToRoot stays false so the inflater returns the layout root itself, which bind
         // needs; attaching happens separately below and then requires a non-null parent.
         View view = inflater.inflate(R.layout.account_item_time, parent, false);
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
    

    private  AccountItemTimeBinding( @NonNull RelativeLayout rootView,  @NonNull TextView ovItem) {
        this.rootView =  rootView;
        this.ovItem =  ovItem;
    }
    

    @NonNull
    public static AccountItemTimeBinding bind( @NonNull View view) {
        
         // With only one child to find, the check is written directly instead of through a
         // labelled block; a missing ov_item is reported by its resource name.
         int ovItemId =  R.id.ov_item;
        TextView ovItem = ViewBindings.findChildViewById(view, ovItemId);
        if (ovItem ==  null) {
            String resourceName = view.getResources().getResourceName(ovItemId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        
        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        return  new AccountItemTimeBinding((RelativeLayout) view, ovItem);
    }
}
