/*
 * Inflates or binds the delay-selection list item, a row with a name label and an arrow, and keeps
 * typed references to its views. Both inflate overloads end in bind, which resolves each child id
 * below the root and throws for the first one missing. llMain is the root itself, while llRoot,
 * despite its name, is a separate child found by id.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayItemSelectDelayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llMain;

  /**
   * A child LinearLayout found by R.id.ll_root below the top view, not the root returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvItemName;

  private PlayItemSelectDelayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llRoot, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llMain = llMain;
    this.llRoot = llRoot;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayItemSelectDelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayItemSelectDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed to the inflater, attaching happens only through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.play_item_select_delay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayItemSelectDelayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // Cast instead of looked up, because findChildViewById skips the view it is given. This step
      // cannot report a missing id, only fail the cast.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      return new PlayItemSelectDelayBinding((LinearLayout) rootView, ivArrow, llMain, llRoot,
          tvItemName);
    }
    // For example, with iv_arrow and ll_root found but tv_item_name absent, id holds
    // R.id.tv_item_name, and the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
