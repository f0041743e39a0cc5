/*
 * Holds typed references to the views of a single grid item layout, whose root is a
 * SquareRelativeLayout holding a MyImageView and two ImageViews. The inflate overloads inflate the
 * layout and delegate to bind, which finds the three children by id in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.taltalia.eye.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.file.R;
import com.taltalia.eye.publico.widget.MyImageView;
import com.taltalia.eye.publico.widget.SquareRelativeLayout;

public final class FileGridItemBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final MyImageView gridItem;

  @NonNull
  public final ImageView ivItemSelect;

  @NonNull
  public final ImageView ivVideoBg;

  private FileGridItemBinding(@NonNull SquareRelativeLayout rootView, @NonNull MyImageView gridItem,
      @NonNull ImageView ivItemSelect, @NonNull ImageView ivVideoBg) {
    this.rootView = rootView;
    this.gridItem = gridItem;
    this.ivItemSelect = ivItemSelect;
    this.ivVideoBg = ivVideoBg;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the item root gets no layout params from a container.
   */
  @NonNull
  public static FileGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the item root itself; parent, if non-null, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.file_grid_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileGridItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.grid_item;
      MyImageView gridItem = ViewBindings.findChildViewById(rootView, id);
      if (gridItem == null) {
        break missingId;
      }

      id = R.id.iv_item_select;
      ImageView ivItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSelect == null) {
        break missingId;
      }

      id = R.id.iv_video_bg;
      ImageView ivVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBg == null) {
        break missingId;
      }

      // The root cast needs a SquareRelativeLayout root and runs only after all three lookups
      // succeed.
      return new FileGridItemBinding((SquareRelativeLayout) rootView, gridItem, ivItemSelect,
          ivVideoBg);
    }
    // Uses the id left from the failed lookup, for example iv_item_select when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
