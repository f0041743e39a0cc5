/*
 * Binds play_preview_circle_wheel_view, a RelativeLayout root with one required ImageView,
 * ivWheel. inflate builds the layout and passes its root to bind, which looks up the image and
 * throws, naming its id, if it is absent.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class PlayPreviewCircleWheelViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWheel;

  @NonNull
  public static PlayPreviewCircleWheelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewCircleWheelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by addView only when attachToParent is true; the parent is otherwise
    // used just for layout params.
    View root = inflater.inflate(R.layout.play_preview_circle_wheel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private PlayPreviewCircleWheelViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWheel) {
    this.rootView = rootView;
    this.ivWheel = ivWheel;
  }

  @NonNull
  public static PlayPreviewCircleWheelViewBinding bind(@NonNull View rootView) {
    // With one child there is nothing to order, so a single null check reports iv_wheel directly.
    int id = R.id.iv_wheel;
    ImageView ivWheel = ViewBindings.findChildViewById(rootView, id);
    if (ivWheel == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the root is not a RelativeLayout.
    return new PlayPreviewCircleWheelViewBinding((RelativeLayout) rootView, ivWheel);
  }
}
