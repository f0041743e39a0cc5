/*
 * Gives typed access to the views of the dm_activity_modify_share_channel layout: two MyOptionView
 * rows, ovAllChannels and ovAllSharedChannels, and a RecyclerView, all under a ConstraintLayout
 * root. inflate builds the tree and defers to bind. bind checks the three IDs in order and either
 * returns a binding holding all three views or throws.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DmActivityModifyShareChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyOptionView ovAllChannels;

  @NonNull
  public final MyOptionView ovAllSharedChannels;

  @NonNull
  public final RecyclerView rvChannel;

  private DmActivityModifyShareChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyOptionView ovAllChannels, @NonNull MyOptionView ovAllSharedChannels,
      @NonNull RecyclerView rvChannel) {
    this.rootView = rootView;
    this.ovAllChannels = ovAllChannels;
    this.ovAllSharedChannels = ovAllSharedChannels;
    this.rvChannel = rvChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityModifyShareChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityModifyShareChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here, and attaching happens below. So a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dm_activity_modify_share_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityModifyShareChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so on a break it holds the ID that failed. If only
    // rv_channel is missing, both option views are found and then discarded, and the message names
    // rv_channel.
    missingId: {
      id = R.id.ov_all_channels;
      MyOptionView ovAllChannels = ViewBindings.findChildViewById(rootView, id);
      if (ovAllChannels == null) {
        break missingId;
      }

      id = R.id.ov_all_shared_channels;
      MyOptionView ovAllSharedChannels = ViewBindings.findChildViewById(rootView, id);
      if (ovAllSharedChannels == null) {
        break missingId;
      }

      id = R.id.rv_channel;
      RecyclerView rvChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvChannel == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException here.
      return new DmActivityModifyShareChannelBinding((ConstraintLayout) rootView, ovAllChannels,
          ovAllSharedChannels, rvChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
