/*
 * Wraps an alarm type row, a LinearLayout root holding an enable-state ImageView and an event name
 * TextView. Callers get an instance either from inflate, which inflates the layout and hands it to
 * bind, or from bind on an existing view. bind resolves both children before the private
 * constructor stores them, so every public field is non-null once an instance exists.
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

public final class AlarmItemAlarmTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alarmIvEnableState;

  @NonNull
  public final TextView alarmTvEventName;

  @NonNull
  public static AlarmItemAlarmTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemAlarmTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; passing the parent here lets its layout
    // params be generated, while attaching is done separately below.
    View root = inflater.inflate(R.layout.alarm_item_alarm_type, parent, false);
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

  private AlarmItemAlarmTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alarmIvEnableState, @NonNull TextView alarmTvEventName) {
    this.rootView = rootView;
    this.alarmIvEnableState = alarmIvEnableState;
    this.alarmTvEventName = alarmTvEventName;
  }

  @NonNull
  public static AlarmItemAlarmTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id set.
    int id;
    missingId: {
      // The image view is looked up first, so when both children are missing the exception names
      // alarm_iv_enable_state.
      id = R.id.alarm_iv_enable_state;
      ImageView alarmIvEnableState = ViewBindings.findChildViewById(rootView, id);
      if (alarmIvEnableState == null) {
        break missingId;
      }

      id = R.id.alarm_tv_event_name;
      TextView alarmTvEventName = ViewBindings.findChildViewById(rootView, id);
      if (alarmTvEventName == null) {
        break missingId;
      }

      return new AlarmItemAlarmTypeBinding((LinearLayout) rootView, alarmIvEnableState,
          alarmTvEventName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
