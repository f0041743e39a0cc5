/*
 * Binds the item_reminder_timer layout, exposing a CheckBox and three TextViews found below its
 * ConstraintLayout root. bind looks them up in order and throws a NullPointerException naming the
 * first id that is missing, so it returns a binding only when all four are present.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class ItemReminderTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbTime;

  @NonNull
  public final TextView tvAlarmType;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; only bind builds instances, after every lookup has succeeded.
   */
  private ItemReminderTimerBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbTime,
      @NonNull TextView tvAlarmType, @NonNull TextView tvDay, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cbTime = cbTime;
    this.tvAlarmType = tvAlarmType;
    this.tvDay = tvDay;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReminderTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReminderTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_reminder_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReminderTimerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found; for
    // example, if tv_day is absent, the message names tv_day.
    int id;
    missingId: {
      id = R.id.cb_time;
      CheckBox cbTime = ViewBindings.findChildViewById(rootView, id);
      if (cbTime == null) {
        break missingId;
      }

      id = R.id.tv_alarm_type;
      TextView tvAlarmType = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmType == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws a
      // ClassCastException here.
      return new ItemReminderTimerBinding((ConstraintLayout) rootView, cbTime, tvAlarmType, tvDay,
          tvTime);
    }
    // Only a failed lookup leads here; getResourceName supplies the readable id name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
