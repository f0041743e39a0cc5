/*
 * Wraps an alarm list row, a RelativeLayout root holding a selection ImageView and five TextViews
 * for alarm type, channel name, device name, time and type. inflate builds the row, optionally
 * adds it to a parent, and hands it to bind. bind looks up all six children in the order their
 * fields are declared and only then calls the private constructor, so a binding never exists with
 * some fields unset. The first absent child ends binding with a NullPointerException naming that
 * id.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;

public final class AlarmItemAlarmlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgItemAlarmSelect;

  @NonNull
  public final TextView tvAlarmtype;

  @NonNull
  public final TextView tvChannelname;

  @NonNull
  public final TextView tvDevname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public static AlarmItemAlarmlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemAlarmlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached; adding it by hand below has the same effect as
    // attaching, but attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.alarm_item_alarmlist, parent, false);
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

  private AlarmItemAlarmlistBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgItemAlarmSelect, @NonNull TextView tvAlarmtype,
      @NonNull TextView tvChannelname, @NonNull TextView tvDevname, @NonNull TextView tvTime,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.imgItemAlarmSelect = imgItemAlarmSelect;
    this.tvAlarmtype = tvAlarmtype;
    this.tvChannelname = tvChannelname;
    this.tvDevname = tvDevname;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @NonNull
  public static AlarmItemAlarmlistBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id set.
    int id;
    // For example, with tv_channelname and tv_time both absent, the first two lookups succeed, id
    // is left at R.id.tv_channelname when the block exits, and the message ends in that name;
    // tv_time is never checked.
    missingId: {
      id = R.id.img_item_alarm_select;
      ImageView imgItemAlarmSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgItemAlarmSelect == null) {
        break missingId;
      }

      id = R.id.tv_alarmtype;
      TextView tvAlarmtype = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmtype == null) {
        break missingId;
      }

      id = R.id.tv_channelname;
      TextView tvChannelname = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelname == null) {
        break missingId;
      }

      id = R.id.tv_devname;
      TextView tvDevname = ViewBindings.findChildViewById(rootView, id);
      if (tvDevname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast to RelativeLayout relies on the layout's root type; a different root view throws
      // ClassCastException here.
      return new AlarmItemAlarmlistBinding((RelativeLayout) rootView, imgItemAlarmSelect,
          tvAlarmtype, tvChannelname, tvDevname, tvTime, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
