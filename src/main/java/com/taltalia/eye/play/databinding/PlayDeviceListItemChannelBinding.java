/*
 * Binds the play_device_list_item_channel layout: a FrameLayout root and its single required
 * TextView, tv_channel_name, which bind finds after inflate builds the tree.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayDeviceListItemChannelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvChannelName;

  private PlayDeviceListItemChannelBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvChannelName) {
    this.rootView = rootView;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the layout attributes on the root element are not converted to layout
   * params.
   */
  @NonNull
  public static PlayDeviceListItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDeviceListItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root params that match the parent's
    // type; a true attachToParent then adds it and requires a non-null parent.
    View root = inflater.inflate(R.layout.play_device_list_item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDeviceListItemChannelBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, so a wrong root type throws
      // ClassCastException, not the missing-view error.
      return new PlayDeviceListItemChannelBinding((FrameLayout) rootView, tvChannelName);
    }
    // The only id that can fail is tv_channel_name, which is expanded here into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
