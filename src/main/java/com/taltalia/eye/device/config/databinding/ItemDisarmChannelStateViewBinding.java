/*
 * Binds the disarm channel state item layout: a LinearLayout root with two image views, a nested
 * LinearLayout, a text view and a plain View, all required. Both inflate overloads produce a
 * detached view and delegate to bind. bind fetches each child by id in sequence and only
 * constructs the binding once all five are present. A missing child aborts with a
 * NullPointerException whose message carries that child's resource name.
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

public final class ItemDisarmChannelStateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llDataView;

  @NonNull
  public final TextView tvChannelName;

  /**
   * Typed as plain View, so the view with id view_line may be any View subclass.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public static ItemDisarmChannelStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisarmChannelStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. With attachToParent true, the view is added after
    // inflation, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_disarm_channel_state_view, parent, false);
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

  private ItemDisarmChannelStateViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeviceType, @NonNull ImageView ivState, @NonNull LinearLayout llDataView,
      @NonNull TextView tvChannelName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivDeviceType = ivDeviceType;
    this.ivState = ivState;
    this.llDataView = llDataView;
    this.tvChannelName = tvChannelName;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ItemDisarmChannelStateViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    // Search order is iv_device_type, iv_state, ll_data_view, tv_channel_name, view_line, and the
    // first absent one is the only one reported.
    missingId: {
      id = R.id.iv_device_type;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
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

      return new ItemDisarmChannelStateViewBinding((LinearLayout) rootView, ivDeviceType, ivState,
          llDataView, tvChannelName, viewLine);
    }
    // For example, with only tv_channel_name absent, id holds R.id.tv_channel_name and the message
    // ends in ":id/tv_channel_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
