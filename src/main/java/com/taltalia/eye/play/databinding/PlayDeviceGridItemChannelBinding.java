/*
 * Binds the play_device_grid_item_channel layout, whose ConstraintLayout root has one required
 * child, tv_channel_no; inflate builds the tree and bind checks for that child before
 * constructing.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayDeviceGridItemChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChannelNo;

  private PlayDeviceGridItemChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvChannelNo) {
    this.rootView = rootView;
    this.tvChannelNo = tvChannelNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayDeviceGridItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDeviceGridItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true the root is added
    // explicitly, which throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.play_device_grid_item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDeviceGridItemChannelBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tv_channel_no;
      TextView tvChannelNo = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelNo == null) {
        break missingId;
      }

      // Reached only when tv_channel_no was found; the root cast can still throw
      // ClassCastException if bind receives a view that is not a ConstraintLayout.
      return new PlayDeviceGridItemChannelBinding((ConstraintLayout) rootView, tvChannelNo);
    }
    // Only one id is checked, so this is always the full resource name of tv_channel_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
