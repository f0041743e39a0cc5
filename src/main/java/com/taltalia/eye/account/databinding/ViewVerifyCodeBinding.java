/*
 * Binds view_verify_code, a RelativeLayout root holding a MyEditText and six TextViews, tv0
 * through tv5. bind resolves editTextView first and then the text views in numeric order, stopping
 * at the first id it cannot find, and only a complete set reaches the private constructor. The six
 * text views are separate fields rather than an array, so code that handles them by position must
 * pick the field for each index itself.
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
import com.taltalia.eye.account.tool.MyEditText;

public final class ViewVerifyCodeBinding implements  ViewBinding  {
    /**
     * The MyEditText is stored as found; the binding attaches no listeners or input settings to
     * it.
     */
    @NonNull
    public final MyEditText editTextView;
    @NonNull
    public final TextView tv0;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    @NonNull
    public final TextView tv4;
    @NonNull
    public final TextView tv5;
    @NonNull
    private final RelativeLayout rootView;
    

    @NonNull
    public static ViewVerifyCodeBinding inflate( @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add getRoot() to a container, which then
        // supplies layout params.
        return  inflate(inflater, null, false);
    }
    

    @NonNull
    public static ViewVerifyCodeBinding inflate( @NonNull LayoutInflater inflater,  @Nullable ViewGroup parent,  boolean attachToParent) {
         // attachToRoot is false so the returned view is the RelativeLayout root that bind casts,
         // not the parent.
         View view = inflater.inflate(R.layout.view_verify_code, parent, false);
        if (attachToParent) {
            // Attaching requires a non-null parent; with null, addView throws a
            // NullPointerException.
            parent.addView(view);
        }
        return  bind(view);
    }
    

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return  rootView;
    }
    

    private  ViewVerifyCodeBinding( @NonNull RelativeLayout rootView,  @NonNull MyEditText editTextView,  @NonNull TextView tv0,  @NonNull TextView tv1,  @NonNull TextView tv2,  @NonNull TextView tv3,  @NonNull TextView tv4,  @NonNull TextView tv5) {
        this.rootView =  rootView;
        this.editTextView =  editTextView;
        this.tv0 =  tv0;
        this.tv1 =  tv1;
        this.tv2 =  tv2;
        this.tv3 =  tv3;
        this.tv4 =  tv4;
        this.tv5 =  tv5;
    }
    

    @NonNull
    public static ViewVerifyCodeBinding bind( @NonNull View view) {
        // Holds the id of the current lookup so the exception after the block names the first
        // missing child.
        int id;
        missingId: {
            id =  R.id.edit_text_view;
            MyEditText editTextView = ViewBindings.findChildViewById(view, id);
            if (editTextView ==  null) {
                break missingId;
            }

            // Lookups run from tv_0 to tv_5 in order; if both tv_2 and tv_4 are missing, the
            // exception names tv_2 because the block is left at the first failure.
            id =  R.id.tv_0;
            TextView tv0 = ViewBindings.findChildViewById(view, id);
            if (tv0 ==  null) {
                break missingId;
            }

            id =  R.id.tv_1;
            TextView tv1 = ViewBindings.findChildViewById(view, id);
            if (tv1 ==  null) {
                break missingId;
            }

            id =  R.id.tv_2;
            TextView tv2 = ViewBindings.findChildViewById(view, id);
            if (tv2 ==  null) {
                break missingId;
            }

            id =  R.id.tv_3;
            TextView tv3 = ViewBindings.findChildViewById(view, id);
            if (tv3 ==  null) {
                break missingId;
            }

            id =  R.id.tv_4;
            TextView tv4 = ViewBindings.findChildViewById(view, id);
            if (tv4 ==  null) {
                break missingId;
            }

            id =  R.id.tv_5;
            TextView tv5 = ViewBindings.findChildViewById(view, id);
            if (tv5 ==  null) {
                break missingId;
            }

            // Reached only when all seven children were found; the root must be a RelativeLayout
            // or the cast throws ClassCastException.
            return  new ViewVerifyCodeBinding((RelativeLayout) view, editTextView, tv0, tv1, tv2, tv3, tv4, tv5);
        }
        // Maps the failed id to its resource name so the message reads as the id's name, for
        // example R.id.edit_text_view when the edit text is absent.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
