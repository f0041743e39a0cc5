/*
 * Gives typed access to the six views of the play_favorite_item_favorite layout under a
 * FrameLayout root: three images, an inner RelativeLayout, the name text and a divider. Inflating
 * loads the layout and hands the root to bind, which looks the six up in declaration order and
 * throws on the first one absent. The constructor stores them in final fields.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayFavoriteItemFavoriteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAddChannel;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final ImageView ivQuickPreview;

  @NonNull
  public final RelativeLayout rlDeviceItem;

  @NonNull
  public final TextView tvFavoriteName;

  /**
   * Declared as plain View, so the divider element can be any view type in the layout.
   */
  @NonNull
  public final View vDivider;

  private PlayFavoriteItemFavoriteBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAddChannel, @NonNull ImageView ivDeviceType,
      @NonNull ImageView ivQuickPreview, @NonNull RelativeLayout rlDeviceItem,
      @NonNull TextView tvFavoriteName, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivAddChannel = ivAddChannel;
    this.ivDeviceType = ivDeviceType;
    this.ivQuickPreview = ivQuickPreview;
    this.rlDeviceItem = rlDeviceItem;
    this.tvFavoriteName = tvFavoriteName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayFavoriteItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayFavoriteItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root take that parent's layout params while
    // bind still receives the root itself.
    View root = inflater.inflate(R.layout.play_favorite_item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayFavoriteItemFavoriteBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks here with id set to that view. For example, if tv_favorite_name is
    // absent, the three image lookups and the layout lookup before it succeed, and the name lookup
    // ends the block.
    missingId: {
      id = R.id.iv_add_channel;
      ImageView ivAddChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivAddChannel == null) {
        break missingId;
      }

      id = R.id.iv_device_type;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.iv_quick_preview;
      ImageView ivQuickPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickPreview == null) {
        break missingId;
      }

      id = R.id.rl_device_item;
      RelativeLayout rlDeviceItem = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceItem == null) {
        break missingId;
      }

      id = R.id.tv_favorite_name;
      TextView tvFavoriteName = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteName == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a FrameLayout.
      return new PlayFavoriteItemFavoriteBinding((FrameLayout) rootView, ivAddChannel, ivDeviceType,
          ivQuickPreview, rlDeviceItem, tvFavoriteName, vDivider);
    }
    // getResourceName yields the full resource name for id, which becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
