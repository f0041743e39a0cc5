/*
 * Wraps a device channel info row, a LinearLayout root holding a channel ImageView, a device type
 * ImageView, a channel name TextView and a plain View used as a line. inflate makes the view and
 * forwards it to bind. bind finds the four children in turn and only then builds the instance
 * through the private constructor, so callers never see a null field. Any missing child aborts
 * with a NullPointerException carrying its resource name.
 */
package com.taltalia.eye.alarm.databinding;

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

import com.taltalia.eye.alarm.R;

public final class AlarmItemDeviceChannelInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChannel;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final View viewLine;

  @NonNull
  public static AlarmItemDeviceChannelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, leaving the root unattached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemDeviceChannelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_item_device_channel_info, parent, false);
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

  private AlarmItemDeviceChannelInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChannel, @NonNull ImageView ivDeviceType,
      @NonNull TextView tvChannelName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivChannel = ivChannel;
    this.ivDeviceType = ivDeviceType;
    this.tvChannelName = tvChannelName;
    this.viewLine = viewLine;
  }

  @NonNull
  public static AlarmItemDeviceChannelInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id set.
    int id;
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

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      // viewLine is typed as plain View, so any view type carrying the view_line id is accepted.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new AlarmItemDeviceChannelInfoBinding((LinearLayout) rootView, ivChannel, ivDeviceType,
          tvChannelName, viewLine);
    }
    // Reached only through break, so id holds whichever lookup failed first, e.g.
    // R.id.tv_channel_name when both images exist but the name text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
