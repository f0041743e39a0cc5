/*
 * Wraps the custom_unlock_dialog layout: it inflates the layout or takes an already built view
 * tree, finds nineteen child views by id, and exposes them as final fields next to the
 * LinearLayout root. Both inflate overloads end in bind, the only place where lookups happen, so a
 * tree that lacks any required view fails when the binding is built rather than later when the
 * view is used. The fields point into the tree that was passed to bind, and inflating again
 * produces a separate binding with its own references.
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

public final class CustomUnlockDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is private, so callers reach it through the
   * ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clNumber;

  @NonNull
  public final ConstraintLayout clUnlock;

  @NonNull
  public final ImageView ivClearPwd;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final TextView ivUnlock;

  @NonNull
  public final ImageView title;

  /**
   * tvKey0 through tvKey9 are ten separate fields that bind looks up in ascending order; they are
   * not held in an array, so code that handles them in a loop must list them itself.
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
  public final TextView tvShowPwd;

  @NonNull
  public final View vCutLine;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null
   * before this runs.
   */
  private CustomUnlockDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clNumber, @NonNull ConstraintLayout clUnlock,
      @NonNull ImageView ivClearPwd, @NonNull ImageView ivIcon, @NonNull ImageView ivShowPwd,
      @NonNull TextView ivUnlock, @NonNull ImageView title, @NonNull TextView tvKey0,
      @NonNull TextView tvKey1, @NonNull TextView tvKey2, @NonNull TextView tvKey3,
      @NonNull TextView tvKey4, @NonNull TextView tvKey5, @NonNull TextView tvKey6,
      @NonNull TextView tvKey7, @NonNull TextView tvKey8, @NonNull TextView tvKey9,
      @NonNull TextView tvShowPwd, @NonNull View vCutLine) {
    this.rootView = rootView;
    this.clNumber = clNumber;
    this.clUnlock = clUnlock;
    this.ivClearPwd = ivClearPwd;
    this.ivIcon = ivIcon;
    this.ivShowPwd = ivShowPwd;
    this.ivUnlock = ivUnlock;
    this.title = title;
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
    this.tvShowPwd = tvShowPwd;
    this.vCutLine = vCutLine;
  }

  /**
   * Returns the same view that bind cast to LinearLayout, so its type matches the layout's
   * outermost element.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater gets no parent here, so the root element's layout_ attributes are not turned into
   * LayoutParams.
   */
  @NonNull
  public static CustomUnlockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls addView
   * on it; a non-null parent that is not attached still lets the inflater build LayoutParams for
   * the root.
   */
  @NonNull
  public static CustomUnlockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root rather than parent;
    // attaching it in the next step keeps root pointing at the view that bind expects.
    View root = inflater.inflate(R.layout.custom_unlock_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's outer LinearLayout, or the cast at the end throws
   * ClassCastException even after every lookup has succeeded.
   */
  @NonNull
  public static CustomUnlockDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup sets id first and breaks out on null, so when the block is left early, id names
    // the missing view; reaching the return means all nineteen were found.
    missingId: {
      // Worked case: if tv_key3 is absent, cl_number through tv_key2 resolve, id is set to
      // tv_key3, the null check breaks out, and the message ends with that id's name in the
      // package:id/tv_key3 form.
      id = R.id.cl_number;
      ConstraintLayout clNumber = ViewBindings.findChildViewById(rootView, id);
      if (clNumber == null) {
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

      id = R.id.iv_unlock;
      TextView ivUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlock == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // Arguments follow the constructor's parameter order; neighbouring parameters share a type,
      // such as the ten TextView keys, so swapping two would still compile but would bind the
      // wrong view to a field.
      return new CustomUnlockDialogBinding((LinearLayout) rootView, clNumber, clUnlock, ivClearPwd,
          ivIcon, ivShowPwd, ivUnlock, title, tvKey0, tvKey1, tvKey2, tvKey3, tvKey4, tvKey5, tvKey6,
          tvKey7, tvKey8, tvKey9, tvShowPwd, vCutLine);
    }
    // Reached only after a break, so id here is always the lookup that returned null;
    // getResourceName supplies the qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
