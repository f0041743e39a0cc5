/*
 * Collects the views of the fisheye menu, a RelativeLayout root holding three mount-mode images, a
 * close image, a LinearLayout and a RecyclerView, into final fields. inflate creates the layout
 * and passes its root to bind, which checks each required child in a fixed order. If all are
 * present it returns a filled instance; otherwise it throws naming the first missing ID.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPreviewViewFishEyeMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPreviewFisheyeMountMode1;

  @NonNull
  public final ImageView ivPreviewFisheyeMountMode2;

  @NonNull
  public final ImageView ivPreviewFisheyeMountMode3;

  @NonNull
  public final ImageView menuClose;

  @NonNull
  public final LinearLayout mpcView;

  @NonNull
  public final RelativeLayout previewRedblueWindowMenu;

  @NonNull
  public final RecyclerView rvFishView;

  private PlayPreviewViewFishEyeMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPreviewFisheyeMountMode1, @NonNull ImageView ivPreviewFisheyeMountMode2,
      @NonNull ImageView ivPreviewFisheyeMountMode3, @NonNull ImageView menuClose,
      @NonNull LinearLayout mpcView, @NonNull RelativeLayout previewRedblueWindowMenu,
      @NonNull RecyclerView rvFishView) {
    this.rootView = rootView;
    this.ivPreviewFisheyeMountMode1 = ivPreviewFisheyeMountMode1;
    this.ivPreviewFisheyeMountMode2 = ivPreviewFisheyeMountMode2;
    this.ivPreviewFisheyeMountMode3 = ivPreviewFisheyeMountMode3;
    this.menuClose = menuClose;
    this.mpcView = mpcView;
    this.previewRedblueWindowMenu = previewRedblueWindowMenu;
    this.rvFishView = rvFishView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewViewFishEyeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewViewFishEyeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only takes layout params from parent and never attaches; addView below does
    // that and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.play_preview_view_fish_eye_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewViewFishEyeMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so after a break id identifies the first
    // absent view out of the six searched.
    missingId: {
      id = R.id.iv_preview_fisheye_mount_mode1;
      ImageView ivPreviewFisheyeMountMode1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewFisheyeMountMode1 == null) {
        break missingId;
      }

      id = R.id.iv_preview_fisheye_mount_mode2;
      ImageView ivPreviewFisheyeMountMode2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewFisheyeMountMode2 == null) {
        break missingId;
      }

      id = R.id.iv_preview_fisheye_mount_mode3;
      ImageView ivPreviewFisheyeMountMode3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewFisheyeMountMode3 == null) {
        break missingId;
      }

      id = R.id.menu_close;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      id = R.id.mpc_view;
      LinearLayout mpcView = ViewBindings.findChildViewById(rootView, id);
      if (mpcView == null) {
        break missingId;
      }

      // This cast comes after five lookups, so a missing child is reported before a root that is
      // not a RelativeLayout fails with ClassCastException. The root is cast because
      // findChildViewById searches only its descendants.
      RelativeLayout previewRedblueWindowMenu = (RelativeLayout) rootView;

      id = R.id.rv_fish_view;
      RecyclerView rvFishView = ViewBindings.findChildViewById(rootView, id);
      if (rvFishView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so each field is non-null.
      return new PlayPreviewViewFishEyeMenuBinding((RelativeLayout) rootView,
          ivPreviewFisheyeMountMode1, ivPreviewFisheyeMountMode2, ivPreviewFisheyeMountMode3,
          menuClose, mpcView, previewRedblueWindowMenu, rvFishView);
    }
    // For example, if every view but the RecyclerView is present, id is rv_fish_view and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
