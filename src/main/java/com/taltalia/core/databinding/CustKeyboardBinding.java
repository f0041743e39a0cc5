/*
 * Wraps the views of the cust_keyboard layout so callers get typed references instead of repeated
 * lookups. Callers get an instance through one of the inflate overloads, which build the view tree
 * and hand it to bind, or call bind directly on a tree that already exists. bind searches that
 * tree for 28 required children by resource id. Only when every one is present does it pass them,
 * with the root, to the private constructor. The instance exposes the root through getRoot and
 * each child through a public final field, none of which is reassigned afterwards.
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

public final class CustKeyboardBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot; bind fills it by casting the
   * view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the child that bind found under the matching snake_case id, for
   * example clKey from R.id.cl_key. None is null in a constructed instance, because bind throws
   * before construction if any lookup fails.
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

  /**
   * tvKey0 through tvKey9 are ten separate fields, one per id tv_key0 to tv_key9; there is no
   * array or list form, so code that treats them as a group must name each one.
   */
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

  @NonNull
  public final TextView tvLockName1;

  @NonNull
  public final TextView tvLockName2;

  @NonNull
  public final TextView tvLockName3;

  @NonNull
  public final TextView tvShowPwd;

  /**
   * Declared as plain View, so whatever view class carries the v_cut_line id is accepted without a
   * type mismatch.
   */
  @NonNull
  public final View vCutLine;

  /**
   * Private, so bind is the only way to create an instance. The argument order must match the call
   * at the end of bind, since many parameters share a type and a swapped pair would still compile.
   */
  private CustKeyboardBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clKey,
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree: with no parent, the root gets no layout params from a container and
   * is added to no view group.
   */
  @NonNull
  public static CustKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly; true with a null parent ends in a NullPointerException.
   */
  @NonNull
  public static CustKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while false keeps
    // the inflater from attaching; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.cust_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing required child still throws even though the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout only at construction, so a root of another class fails with
   * ClassCastException even when all children are found.
   */
  @NonNull
  public static CustKeyboardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight past the return to the throw, with
    // id still holding the value whose lookup failed.
    missingId: {
      id = R.id.cl_key;
      // The result is assigned to a typed local, so a child with the right id but a different
      // class fails here with ClassCastException, not with the missing-view message.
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

      // Lookup order decides which id is reported when several children are missing: if both
      // iv_icon and tv_key0 are absent, iv_icon is checked first, so its name goes into the
      // message.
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

      return new CustKeyboardBinding((LinearLayout) rootView, clKey, clUnlock, ivClearPwd, ivIcon,
          ivShowPwd, ivTemp, ivUnlock1, ivUnlock2, ivUnlock3, llUnlock1, llUnlock2, llUnlock3,
          llUnlockInput5, tvKey0, tvKey1, tvKey2, tvKey3, tvKey4, tvKey5, tvKey6, tvKey7, tvKey8,
          tvKey9, tvLockName1, tvLockName2, tvLockName3, tvShowPwd, vCutLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException rather than a null result, so a binding is either fully
    // populated or not returned at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
