/*
 * Binds the disarm channel item layout: a LinearLayout root with two image views, a nested
 * LinearLayout, a text view and a plain View, all required. Its first image is looked up under
 * iv_channel, where the channel state binding uses iv_state. Inflation funnels into bind, which
 * resolves the five children by id in sequence and constructs the binding only after all are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class ItemDisarmChannelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChannel;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final LinearLayout llDataView;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final View viewLine;

  @NonNull
  public static ItemDisarmChannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view stays detached, and the inflater ignores the layout root's own layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisarmChannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not the parent, since bind
    // must receive that root.
    View root = inflater.inflate(R.layout.item_disarm_channel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemDisarmChannelViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChannel, @NonNull ImageView ivDeviceType,
      @NonNull LinearLayout llDataView, @NonNull TextView tvChannelName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivChannel = ivChannel;
    this.ivDeviceType = ivDeviceType;
    this.llDataView = llDataView;
    this.tvChannelName = tvChannelName;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ItemDisarmChannelViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    // Order is iv_channel, iv_device_type, ll_data_view, tv_channel_name, view_line. With
    // iv_channel and view_line both absent, only iv_channel is named.
    missingId: {
      id = R.id.iv_channel;
      ImageView ivChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivChannel == null) {
        break missingId;
      }

      id = R.id.iv_device_type;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.ll_data_view;
      LinearLayout llDataView = ViewBindings.findChildViewById(rootView, id);
      if (llDataView == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a root of another type throws ClassCastException only
      // after all children are found.
      return new ItemDisarmChannelViewBinding((LinearLayout) rootView, ivChannel, ivDeviceType,
          llDataView, tvChannelName, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
