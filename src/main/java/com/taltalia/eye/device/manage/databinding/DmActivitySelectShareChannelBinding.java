/*
 * Gives typed access to the views of the dm_activity_select_share_channel layout: a Button, a
 * MyOptionView row and a RecyclerView, all under a ConstraintLayout root. inflate builds the tree
 * and defers to bind, which finds all three by ID or throws naming the first one missing.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DmActivitySelectShareChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final MyOptionView ovAllChannels;

  @NonNull
  public final RecyclerView rvChannel;

  private DmActivitySelectShareChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btNext, @NonNull MyOptionView ovAllChannels, @NonNull RecyclerView rvChannel) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.ovAllChannels = ovAllChannels;
    this.rvChannel = rvChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivitySelectShareChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, XML layout parameters on the root are not applied and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivitySelectShareChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done below. So
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dm_activity_select_share_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivitySelectShareChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is bt_next, ov_all_channels, rv_channel, and id is set before each lookup. If
    // ov_all_channels is missing, the button already found is dropped and the message names
    // ov_all_channels.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.ov_all_channels;
      MyOptionView ovAllChannels = ViewBindings.findChildViewById(rootView, id);
      if (ovAllChannels == null) {
        break missingId;
      }

      id = R.id.rv_channel;
      RecyclerView rvChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvChannel == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; other root types throw ClassCastException.
      return new DmActivitySelectShareChannelBinding((ConstraintLayout) rootView, btNext,
          ovAllChannels, rvChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
