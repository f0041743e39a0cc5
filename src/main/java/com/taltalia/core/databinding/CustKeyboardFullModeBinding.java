/*
 * Binds the cust_keyboard_full_mode layout into typed references. It uses the same field names,
 * the same 28 required ids and the same lookup order as the plain keyboard binding in this
 * package. A caller either inflates through one of the two inflate overloads, which always end in
 * bind, or passes an existing tree to bind. bind resolves every child before constructing
 * anything, so an instance exists only when the whole set is present; otherwise the first missing
 * id is thrown. Fields are final and set once in the private constructor, and getRoot returns the
 * root that was bound.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

/**
 * Implements ViewBinding, so code written against that interface can accept this class and reach
 * the tree through getRoot.
 */
public final class CustKeyboardFullModeBinding implements ViewBinding {
    /**
     * Set from the root handed to bind, which must itself be a LinearLayout; getRoot is its only
     * accessor.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every field after it, this is filled by the lookup of the id whose snake_case form
     * matches the name, here R.id.cl_key, and is non-null once an instance exists.
     */
    @NonNull
    public final ConstraintLayout clKey;

    @NonNull
    public final ConstraintLayout clUnlock;

    @NonNull
    public final ImageView ivClearPwd;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivShowPwd;

    @NonNull
    public final ImageView ivTemp;

    @NonNull
    public final ImageView ivUnlock1;

    @NonNull
    public final ImageView ivUnlock2;

    @NonNull
    public final ImageView ivUnlock3;

    @NonNull
    public final LinearLayout llUnlock1;

    @NonNull
    public final LinearLayout llUnlock2;

    @NonNull
    public final LinearLayout llUnlock3;

    @NonNull
    public final LinearLayout llUnlockInput5;

    @NonNull
    public final TextView tvKey0;

    @NonNull
    public final TextView tvKey1;

    @NonNull
    public final TextView tvKey2;

    @NonNull
    public final TextView tvKey3;

    @NonNull
    public final TextView tvKey4;

    @NonNull
    public final TextView tvKey5;

    @NonNull
    public final TextView tvKey6;

    @NonNull
    public final TextView tvKey7;

    @NonNull
    public final TextView tvKey8;

    @NonNull
    public final TextView tvKey9;

    /**
     * The binding keeps no link between same-numbered fields such as tvLockName1, ivUnlock1 and
     * llUnlock1; each comes from its own separate lookup.
     */
    @NonNull
    public final TextView tvLockName1;

    @NonNull
    public final TextView tvLockName2;

    @NonNull
    public final TextView tvLockName3;

    @NonNull
    public final TextView tvShowPwd;

    /**
     * Typed as View, the widest choice, so a class mismatch cannot occur for v_cut_line; only its
     * absence fails.
     */
    @NonNull
    public final View vCutLine;

    /**
     * Takes the root plus 28 children in the order bind passes them. Same-typed neighbours such as
     * tvKey0 and tvKey1 would be swapped silently if the order changed here but not in bind.
     */
    private CustKeyboardFullModeBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clKey,
                            @NonNull ConstraintLayout clUnlock, @NonNull ImageView ivClearPwd, @NonNull ImageView ivIcon,
                            @NonNull ImageView ivShowPwd, @NonNull ImageView ivTemp, @NonNull ImageView ivUnlock1,
                            @NonNull ImageView ivUnlock2, @NonNull ImageView ivUnlock3, @NonNull LinearLayout llUnlock1,
                            @NonNull LinearLayout llUnlock2, @NonNull LinearLayout llUnlock3,
                            @NonNull LinearLayout llUnlockInput5, @NonNull TextView tvKey0, @NonNull TextView tvKey1,
                            @NonNull TextView tvKey2, @NonNull TextView tvKey3, @NonNull TextView tvKey4,
                            @NonNull TextView tvKey5, @NonNull TextView tvKey6, @NonNull TextView tvKey7,
                            @NonNull TextView tvKey8, @NonNull TextView tvKey9, @NonNull TextView tvLockName1,
                            @NonNull TextView tvLockName2, @NonNull TextView tvLockName3, @NonNull TextView tvShowPwd,
                            @NonNull View vCutLine) {
        this.rootView = rootView;
        this.clKey = clKey;
        this.clUnlock = clUnlock;
        this.ivClearPwd = ivClearPwd;
        this.ivIcon = ivIcon;
        this.ivShowPwd = ivShowPwd;
        this.ivTemp = ivTemp;
        this.ivUnlock1 = ivUnlock1;
        this.ivUnlock2 = ivUnlock2;
        this.ivUnlock3 = ivUnlock3;
        this.llUnlock1 = llUnlock1;
        this.llUnlock2 = llUnlock2;
        this.llUnlock3 = llUnlock3;
        this.llUnlockInput5 = llUnlockInput5;
        this.tvKey0 = tvKey0;
        this.tvKey1 = tvKey1;
        this.tvKey2 = tvKey2;
        this.tvKey3 = tvKey3;
        this.tvKey4 = tvKey4;
        this.tvKey5 = tvKey5;
        this.tvKey6 = tvKey6;
        this.tvKey7 = tvKey7;
        this.tvKey8 = tvKey8;
        this.tvKey9 = tvKey9;
        this.tvLockName1 = tvLockName1;
        this.tvLockName2 = tvLockName2;
        this.tvLockName3 = tvLockName3;
        this.tvShowPwd = tvShowPwd;
        this.vCutLine = vCutLine;
    }

    /**
     * Returns the stored root with its concrete LinearLayout type, so callers can use LinearLayout
     * methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for the three-argument form with a null parent and no attaching; the caller must
     * place the resulting standalone tree into a container itself.
     */
    @NonNull
    public static CustKeyboardFullModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: attachToParent true requires a non-null parent, since parent.addView is then
     * called without a check.
     */
    @NonNull
    public static CustKeyboardFullModeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent fixed at false, the inflater returns the layout root itself rather
        // than the parent, which is the view bind needs; a non-null parent still supplies layout
        // params.
        View root = inflater.inflate(R.layout.cust_keyboard_full_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding is built only after the optional addView, so on a failed lookup the view
        // stays added to parent while the exception propagates.
        return bind(root);
    }

    /**
     * Works on any tree, including one inflated elsewhere, as long as the root is a LinearLayout
     * and every required id is present under it with a compatible class.
     */
    @NonNull
    public static CustKeyboardFullModeBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its resource name.
        int id;
        // Leaving this block through break is the only way to reach the throw below; the normal
        // path exits through the return at its end.
        missingId: {
            id = R.id.cl_key;
            // A null from findChildViewById, meaning the id is absent, is the only case these
            // checks catch. A present view of another class fails at this typed assignment
            // instead.
            ConstraintLayout clKey = ViewBindings.findChildViewById(rootView, id);
            if (clKey == null) {
                break missingId;
            }

            id = R.id.cl_unlock;
            ConstraintLayout clUnlock = ViewBindings.findChildViewById(rootView, id);
            if (clUnlock == null) {
                break missingId;
            }

            id = R.id.iv_clear_pwd;
            ImageView ivClearPwd = ViewBindings.findChildViewById(rootView, id);
            if (ivClearPwd == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_show_pwd;
            ImageView ivShowPwd = ViewBindings.findChildViewById(rootView, id);
            if (ivShowPwd == null) {
                break missingId;
            }

            id = R.id.iv_temp;
            ImageView ivTemp = ViewBindings.findChildViewById(rootView, id);
            if (ivTemp == null) {
                break missingId;
            }

            id = R.id.iv_unlock1;
            ImageView ivUnlock1 = ViewBindings.findChildViewById(rootView, id);
            if (ivUnlock1 == null) {
                break missingId;
            }

            id = R.id.iv_unlock2;
            ImageView ivUnlock2 = ViewBindings.findChildViewById(rootView, id);
            if (ivUnlock2 == null) {
                break missingId;
            }

            id = R.id.iv_unlock3;
            ImageView ivUnlock3 = ViewBindings.findChildViewById(rootView, id);
            if (ivUnlock3 == null) {
                break missingId;
            }

            // Lookups run in field order, which fixes the reported id when several are missing.
            // For example, with ll_unlock1 and tv_key5 both absent, ll_unlock1 is found missing
            // first and named in the exception.
            id = R.id.ll_unlock1;
            LinearLayout llUnlock1 = ViewBindings.findChildViewById(rootView, id);
            if (llUnlock1 == null) {
                break missingId;
            }

            id = R.id.ll_unlock2;
            LinearLayout llUnlock2 = ViewBindings.findChildViewById(rootView, id);
            if (llUnlock2 == null) {
                break missingId;
            }

            id = R.id.ll_unlock3;
            LinearLayout llUnlock3 = ViewBindings.findChildViewById(rootView, id);
            if (llUnlock3 == null) {
                break missingId;
            }

            id = R.id.ll_unlock_input5;
            LinearLayout llUnlockInput5 = ViewBindings.findChildViewById(rootView, id);
            if (llUnlockInput5 == null) {
                break missingId;
            }

            id = R.id.tv_key0;
            TextView tvKey0 = ViewBindings.findChildViewById(rootView, id);
            if (tvKey0 == null) {
                break missingId;
            }

            id = R.id.tv_key1;
            TextView tvKey1 = ViewBindings.findChildViewById(rootView, id);
            if (tvKey1 == null) {
                break missingId;
            }

            id = R.id.tv_key2;
            TextView tvKey2 = ViewBindings.findChildViewById(rootView, id);
            if (tvKey2 == null) {
                break missingId;
            }

            id = R.id.tv_key3;
            TextView tvKey3 = ViewBindings.findChildViewById(rootView, id);
            if (tvKey3 == null) {
                break missingId;
            }

            id = R.id.tv_key4;
            TextView tvKey4 = ViewBindings.findChildViewById(rootView, id);
            if (tvKey4 == null) {
                break missingId;
            }

            id = R.id.tv_key5;
            TextView tvKey5 = ViewBindings.findChildViewById(rootView, id);
            if (tvKey5 == null) {
                break missingId;
            }

            id = R.id.tv_key6;
            TextView tvKey6 = ViewBindings.findChildViewById(rootView, id);
            if (tvKey6 == null) {
                break missingId;
            }

            id = R.id.tv_key7;
            TextView tvKey7 = ViewBindings.findChildViewById(rootView, id);
            if (tvKey7 == null) {
                break missingId;
            }

            id = R.id.tv_key8;
            TextView tvKey8 = ViewBindings.findChildViewById(rootView, id);
            if (tvKey8 == null) {
                break missingId;
            }

            id = R.id.tv_key9;
            TextView tvKey9 = ViewBindings.findChildViewById(rootView, id);
            if (tvKey9 == null) {
                break missingId;
            }

            id = R.id.tv_lock_name1;
            TextView tvLockName1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLockName1 == null) {
                break missingId;
            }

            id = R.id.tv_lock_name2;
            TextView tvLockName2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLockName2 == null) {
                break missingId;
            }

            id = R.id.tv_lock_name3;
            TextView tvLockName3 = ViewBindings.findChildViewById(rootView, id);
            if (tvLockName3 == null) {
                break missingId;
            }

            id = R.id.tv_show_pwd;
            TextView tvShowPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvShowPwd == null) {
                break missingId;
            }

            id = R.id.v_cut_line;
            View vCutLine = ViewBindings.findChildViewById(rootView, id);
            if (vCutLine == null) {
                break missingId;
            }

            // Reached only with all 28 locals non-null; the root cast here is where a root that is
            // not a LinearLayout raises ClassCastException.
            return new CustKeyboardFullModeBinding((LinearLayout) rootView, clKey, clUnlock, ivClearPwd, ivIcon,
                    ivShowPwd, ivTemp, ivUnlock1, ivUnlock2, ivUnlock3, llUnlock1, llUnlock2, llUnlock3,
                    llUnlockInput5, tvKey0, tvKey1, tvKey2, tvKey3, tvKey4, tvKey5, tvKey6, tvKey7, tvKey8,
                    tvKey9, tvLockName1, tvLockName2, tvLockName3, tvShowPwd, vCutLine);
        }
        // id still holds the value assigned just before the failed lookup, and getResourceName
        // expands it to a readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the failure as a NullPointerException instead of returning null, keeping the
        // NonNull contract on bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
