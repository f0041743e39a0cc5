/*
 * Binds one alarm-type row layout: an ImageView for the enable state and a TextView for the event
 * name, under a LinearLayout root. inflate loads R.layout.alarm_item_alarm_type and delegates to
 * bind, which also accepts a view inflated elsewhere. Both children are looked up in field order,
 * and the first one absent throws a NullPointerException carrying its resource name.
 */
package com.taltalia.qvfun.device_setting.databinding;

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

import com.taltalia.qvfun.device_setting.R;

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
    // The parent supplies layout parameters only; attaching is done below, and attachToParent true
    // needs a non-null parent.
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
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so on a break it names the first missing view. For
    // example, if neither view exists, id is alarm_iv_enable_state.
    missingId: {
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
    // Converts the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
