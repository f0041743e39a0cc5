/*
 * Binds the second-level drop-down menu: an arrow image, a label, a recycler list and the menu
 * root. inflate creates the tree and delegates to bind. bind finds the required children by id and
 * throws, naming the first one missing. The root doubles as the previewMenuView field.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlaySecondDropDownMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDropDown;

  @NonNull
  public final RelativeLayout previewMenuView;

  @NonNull
  public final RecyclerView rvSecondView;

  @NonNull
  public final TextView tvAdjustIcon;

  private PlaySecondDropDownMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDropDown, @NonNull RelativeLayout previewMenuView,
      @NonNull RecyclerView rvSecondView, @NonNull TextView tvAdjustIcon) {
    this.rootView = rootView;
    this.imgDropDown = imgDropDown;
    this.previewMenuView = previewMenuView;
    this.rvSecondView = rvSecondView;
    this.tvAdjustIcon = tvAdjustIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaySecondDropDownMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaySecondDropDownMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the menu root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.play_second_drop_down_menu, parent, false);
    if (attachToParent) {
      // This call requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaySecondDropDownMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_drop_down;
      ImageView imgDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDropDown == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so previewMenuView and getRoot() return the
      // same RelativeLayout. A root of another type throws ClassCastException here, before the
      // list and label lookups run.
      RelativeLayout previewMenuView = (RelativeLayout) rootView;

      id = R.id.rv_second_view;
      RecyclerView rvSecondView = ViewBindings.findChildViewById(rootView, id);
      if (rvSecondView == null) {
        break missingId;
      }

      id = R.id.tv_adjust_icon;
      TextView tvAdjustIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustIcon == null) {
        break missingId;
      }

      return new PlaySecondDropDownMenuBinding((RelativeLayout) rootView, imgDropDown,
          previewMenuView, rvSecondView, tvAdjustIcon);
    }
    // id holds the last lookup attempted. For example, a missing list yields a name of the form
    // package:id/rv_second_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
