/*
 * Gives typed access to the dc_device_item_alarm_out layout: two ImageViews, two nested
 * LinearLayouts and two TextViews under a LinearLayout root. The inflate overloads inflate the
 * layout and pass its root to bind, which finds each child by id. bind throws a
 * NullPointerException naming the first id it cannot find, and otherwise returns an immutable
 * binding.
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

public final class DcDeviceItemAlarmOutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it receives to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAlarmState;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llAlarmControl;

  @NonNull
  public final LinearLayout llDelayLayout;

  @NonNull
  public final TextView tvAlarmDelay;

  @NonNull
  public final TextView tvAlarmName;

  /**
   * Private; only bind constructs instances, after all six lookups have succeeded.
   */
  private DcDeviceItemAlarmOutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAlarmState, @NonNull ImageView ivState, @NonNull LinearLayout llAlarmControl, @NonNull LinearLayout llDelayLayout, @NonNull TextView tvAlarmDelay, @NonNull TextView tvAlarmName) {
    this.rootView = rootView;
    this.ivAlarmState = ivAlarmState;
    this.ivState = ivState;
    this.llAlarmControl = llAlarmControl;
    this.llDelayLayout = llDelayLayout;
    this.tvAlarmDelay = tvAlarmDelay;
    this.tvAlarmName = tvAlarmName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcDeviceItemAlarmOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcDeviceItemAlarmOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a non-null parent only supplies layout params, and
    // attaching is a separate step below that needs a non-null parent.
    View root = inflater.inflate(R.layout.dc_device_item_alarm_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcDeviceItemAlarmOutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, then breaks out of the block on null. If iv_alarm_state and
    // iv_state are found but ll_alarm_control is missing, id ends as R.id.ll_alarm_control and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.iv_alarm_state;
      ImageView ivAlarmState = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmState == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.ll_alarm_control;
      LinearLayout llAlarmControl = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmControl == null) {
        break missingId;
      }

      id = R.id.ll_delay_layout;
      LinearLayout llDelayLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDelayLayout == null) {
        break missingId;
      }

      // The id is spelled tv_alarm_Delay with a capital D; lookups use the exact resource id, so
      // the layout must define that same spelling.
      id = R.id.tv_alarm_Delay;
      TextView tvAlarmDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmDelay == null) {
        break missingId;
      }

      id = R.id.tv_alarm_name;
      TextView tvAlarmName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmName == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters, since several share a type.
      return new DcDeviceItemAlarmOutBinding((LinearLayout) rootView, ivAlarmState, ivState, llAlarmControl, llDelayLayout, tvAlarmDelay, tvAlarmName);
    }
    // Only reached after a break; the missing id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
