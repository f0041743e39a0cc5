/*
 * Gives typed access to the single ImageView in the play_preview_circle_wheel_view layout, whose
 * root is a RelativeLayout rather than a LinearLayout. inflate builds the tree and passes it to
 * bind. bind resolves iv_wheel and throws with the view's resource name when it is absent.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPreviewCircleWheelViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWheel;

  @NonNull
  public static PlayPreviewCircleWheelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewCircleWheelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the returned view is always the layout root.
    View root = inflater.inflate(R.layout.play_preview_circle_wheel_view, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a
    // container.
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
    int id;
    // With a single lookup, the break always means iv_wheel is the view that is missing.
    missingId: {
      id = R.id.iv_wheel;
      ImageView ivWheel = ViewBindings.findChildViewById(rootView, id);
      if (ivWheel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed, unlike the LinearLayout roots
      // of the popup bindings.
      return new PlayPreviewCircleWheelViewBinding((RelativeLayout) rootView, ivWheel);
    }
    // Resolves the int id into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
