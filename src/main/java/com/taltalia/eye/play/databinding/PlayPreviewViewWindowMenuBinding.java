/*
 * Binds a layout whose root is a WindowMenuLayout to one ImageView child and to the root itself.
 * inflate inflates the layout resource and passes the root to bind. bind requires the
 * preview_iv_ptz child and otherwise throws a NullPointerException naming it. previewLlWindowMenu
 * and getRoot return the same object.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.WindowMenuLayout;

public final class PlayPreviewViewWindowMenuBinding implements ViewBinding {
  @NonNull
  private final WindowMenuLayout rootView;

  @NonNull
  public final ImageView previewIvPtz;

  @NonNull
  public final WindowMenuLayout previewLlWindowMenu;

  private PlayPreviewViewWindowMenuBinding(@NonNull WindowMenuLayout rootView,
      @NonNull ImageView previewIvPtz, @NonNull WindowMenuLayout previewLlWindowMenu) {
    this.rootView = rootView;
    this.previewIvPtz = previewIvPtz;
    this.previewLlWindowMenu = previewLlWindowMenu;
  }

  @Override
  @NonNull
  public WindowMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewViewWindowMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewViewWindowMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. When attachToParent is true, addView attaches the
    // root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.play_preview_view_window_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewViewWindowMenuBinding bind(@NonNull View rootView) {
    int id;
    // Only one child lookup is done, so the error path can only ever name preview_iv_ptz.
    missingId: {
      id = R.id.preview_iv_ptz;
      ImageView previewIvPtz = ViewBindings.findChildViewById(rootView, id);
      if (previewIvPtz == null) {
        break missingId;
      }

      // The root is this menu view itself, so a root that is not a WindowMenuLayout fails with a
      // ClassCastException.
      WindowMenuLayout previewLlWindowMenu = (WindowMenuLayout) rootView;

      return new PlayPreviewViewWindowMenuBinding((WindowMenuLayout) rootView, previewIvPtz,
          previewLlWindowMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
