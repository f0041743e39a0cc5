/*
 * Binds the my_option layout: a CardView root holding a checkbox, a background, three images,
 * three text views and a bottom line, all required. Callers get the binding from inflate, which
 * ends in bind, or by calling bind on an existing view. bind checks the nine children in a fixed
 * order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class MyOptionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameEnd;

  @NonNull
  public final TextView tvSubName;

  @NonNull
  public final View vBottomLine;

  private MyOptionBinding(@NonNull CardView rootView, @NonNull CheckBox cbCheck,
      @NonNull ConstraintLayout clBackground, @NonNull ImageView ivArrow, @NonNull ImageView ivIcon,
      @NonNull ImageView ivSwitch, @NonNull TextView tvName, @NonNull TextView tvNameEnd,
      @NonNull TextView tvSubName, @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.clBackground = clBackground;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.ivSwitch = ivSwitch;
    this.tvName = tvName;
    this.tvNameEnd = tvNameEnd;
    this.tvSubName = tvSubName;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Asking the inflater to attach would make it return the parent rather than the option root.
    // Attaching is therefore done here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.my_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // The order of the checks decides which id is reported: if cb_check and v_bottom_line are both
    // absent, only cb_check is named.
    missingId: {
      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.cl_background;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_end;
      TextView tvNameEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvNameEnd == null) {
        break missingId;
      }

      id = R.id.tv_sub_name;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // The root cast comes after all nine lookups, so a root that is not a CardView throws
      // ClassCastException only when every child was found.
      return new MyOptionBinding((CardView) rootView, cbCheck, clBackground, ivArrow, ivIcon,
          ivSwitch, tvName, tvNameEnd, tvSubName, vBottomLine);
    }
    // For an absent tv_name_end, id still holds R.id.tv_name_end, giving "Missing required view
    // with ID: <package>:id/tv_name_end".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
