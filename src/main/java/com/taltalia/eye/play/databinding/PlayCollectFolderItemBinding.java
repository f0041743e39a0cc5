/*
 * Binds the play_collect_folder_item layout, a FrameLayout root with five required children that
 * are looked up by id. inflate builds the tree and delegates to bind. bind stops at the first
 * absent id, so a returned binding always has every field set.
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

public final class PlayCollectFolderItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFavoriteIcon;

  @NonNull
  public final ImageView ivQuickPreview;

  @NonNull
  public final RelativeLayout rlFavoriteItem;

  @NonNull
  public final TextView tvFavoriteName;

  /**
   * Typed as a plain View, so bind accepts any view class under v_divider.
   */
  @NonNull
  public final View vDivider;

  private PlayCollectFolderItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFavoriteIcon, @NonNull ImageView ivQuickPreview,
      @NonNull RelativeLayout rlFavoriteItem, @NonNull TextView tvFavoriteName,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivFavoriteIcon = ivFavoriteIcon;
    this.ivQuickPreview = ivQuickPreview;
    this.rlFavoriteItem = rlFavoriteItem;
    this.tvFavoriteName = tvFavoriteName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout attributes on the root element are not turned into layout params;
   * the three-argument form with a container keeps them.
   */
  @NonNull
  public static PlayCollectFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayCollectFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; the view is added to it explicitly below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.play_collect_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayCollectFolderItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in field order and id is overwritten each time, so after a break it names the
      // first missing view, e.g. iv_quick_preview when iv_favorite_icon exists but it does not.
      id = R.id.iv_favorite_icon;
      ImageView ivFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteIcon == null) {
        break missingId;
      }

      id = R.id.iv_quick_preview;
      ImageView ivQuickPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickPreview == null) {
        break missingId;
      }

      id = R.id.rl_favorite_item;
      RelativeLayout rlFavoriteItem = ViewBindings.findChildViewById(rootView, id);
      if (rlFavoriteItem == null) {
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

      // The FrameLayout cast comes after all lookups, so a different root type throws
      // ClassCastException instead of the missing-view error.
      return new PlayCollectFolderItemBinding((FrameLayout) rootView, ivFavoriteIcon, ivQuickPreview,
          rlFavoriteItem, tvFavoriteName, vDivider);
    }
    // getResourceName expands the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
