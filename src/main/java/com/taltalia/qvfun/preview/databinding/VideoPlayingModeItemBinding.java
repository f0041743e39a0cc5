/*
 * View binding for the video_playing_mode_item layout. inflate builds the view tree and passes its
 * root to bind, which looks up the required ImageView and wraps it together with the LinearLayout
 * root.
 */
package com.taltalia.qvfun.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.qvfun.preview.R;

public final class VideoPlayingModeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public static com.taltalia.qvfun.preview.databinding.VideoPlayingModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static com.taltalia.qvfun.preview.databinding.VideoPlayingModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards means the item root itself
    // is returned; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.video_playing_mode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private VideoPlayingModeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @NonNull
  public static com.taltalia.qvfun.preview.databinding.VideoPlayingModeItemBinding bind(@NonNull View rootView) {

    int id;
    // The labeled block lets a failed lookup break out to one error path, which names the missing
    // id in the exception.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or this cast fails.
      return new com.taltalia.qvfun.preview.databinding.VideoPlayingModeItemBinding((LinearLayout) rootView, iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
