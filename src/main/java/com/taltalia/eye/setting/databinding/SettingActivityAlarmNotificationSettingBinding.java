/*
 * Wraps the alarm notification settings layout, whose root is a LinearLayout, in an object holding
 * thirteen of its views: layout containers, three checkboxes, two option views, two labels and two
 * plain views. inflate builds the tree from R.layout.setting_activity_alarm_notification_setting
 * and passes its root to bind. bind looks up each id in field order and constructs the binding
 * only when all are present. Any missing id ends binding with a NullPointerException naming that
 * id, so later code can use every field without null checks.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.eye.setting.R;

public final class SettingActivityAlarmNotificationSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts its argument to LinearLayout, so
   * any other root type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout alarmMessage;

  @NonNull
  public final RelativeLayout alarmMessageTime;

  @NonNull
  public final CheckBox cbConfigAlarmNoDisturb;

  @NonNull
  public final CheckBox cbConfigAlarmSound;

  @NonNull
  public final CheckBox cbConfigAlarmVibration;

  @NonNull
  public final LinearLayout llConfigAlarmRemind;

  @NonNull
  public final LinearLayout llContent;

  /**
   * MyOptionView is a view type from the publico widget package. The lookup in bind assigns to
   * this type, so the view under ov_device_call must be one, or binding fails with a
   * ClassCastException.
   */
  @NonNull
  public final MyOptionView ovDeviceCall;

  @NonNull
  public final MyOptionView ovNotification;

  @NonNull
  public final TextView tvAlarmSetting;

  @NonNull
  public final TextView tvAlarmSettingTime;

  /**
   * Typed as plain View, so whatever view kind the layout places under v_device_call passes the
   * lookup; only its presence is checked.
   */
  @NonNull
  public final View vDeviceCall;

  @NonNull
  public final View vNoDisturb;

  private SettingActivityAlarmNotificationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout alarmMessage, @NonNull RelativeLayout alarmMessageTime,
      @NonNull CheckBox cbConfigAlarmNoDisturb, @NonNull CheckBox cbConfigAlarmSound,
      @NonNull CheckBox cbConfigAlarmVibration, @NonNull LinearLayout llConfigAlarmRemind,
      @NonNull LinearLayout llContent, @NonNull MyOptionView ovDeviceCall,
      @NonNull MyOptionView ovNotification, @NonNull TextView tvAlarmSetting,
      @NonNull TextView tvAlarmSettingTime, @NonNull View vDeviceCall, @NonNull View vNoDisturb) {
    this.rootView = rootView;
    this.alarmMessage = alarmMessage;
    this.alarmMessageTime = alarmMessageTime;
    this.cbConfigAlarmNoDisturb = cbConfigAlarmNoDisturb;
    this.cbConfigAlarmSound = cbConfigAlarmSound;
    this.cbConfigAlarmVibration = cbConfigAlarmVibration;
    this.llConfigAlarmRemind = llConfigAlarmRemind;
    this.llContent = llContent;
    this.ovDeviceCall = ovDeviceCall;
    this.ovNotification = ovNotification;
    this.tvAlarmSetting = tvAlarmSetting;
    this.tvAlarmSettingTime = tvAlarmSettingTime;
    this.vDeviceCall = vDeviceCall;
    this.vNoDisturb = vNoDisturb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityAlarmNotificationSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes have no container to build layout
    // params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityAlarmNotificationSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's root rather than parent,
    // then adds it by hand when asked; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_activity_alarm_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityAlarmNotificationSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A break from any lookup jumps past the return to the throw, with id left on the view that
    // was missing; only the first missing id in field order is reported.
    missingId: {
      id = R.id.alarm_message;
      ConstraintLayout alarmMessage = ViewBindings.findChildViewById(rootView, id);
      if (alarmMessage == null) {
        break missingId;
      }

      id = R.id.alarm_message_time;
      RelativeLayout alarmMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmMessageTime == null) {
        break missingId;
      }

      id = R.id.cb_config_alarm_no_disturb;
      CheckBox cbConfigAlarmNoDisturb = ViewBindings.findChildViewById(rootView, id);
      if (cbConfigAlarmNoDisturb == null) {
        break missingId;
      }

      id = R.id.cb_config_alarm_sound;
      CheckBox cbConfigAlarmSound = ViewBindings.findChildViewById(rootView, id);
      if (cbConfigAlarmSound == null) {
        break missingId;
      }

      id = R.id.cb_config_alarm_vibration;
      CheckBox cbConfigAlarmVibration = ViewBindings.findChildViewById(rootView, id);
      if (cbConfigAlarmVibration == null) {
        break missingId;
      }

      id = R.id.ll_config_alarm_remind;
      LinearLayout llConfigAlarmRemind = ViewBindings.findChildViewById(rootView, id);
      if (llConfigAlarmRemind == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ov_device_call;
      MyOptionView ovDeviceCall = ViewBindings.findChildViewById(rootView, id);
      if (ovDeviceCall == null) {
        break missingId;
      }

      id = R.id.ov_notification;
      MyOptionView ovNotification = ViewBindings.findChildViewById(rootView, id);
      if (ovNotification == null) {
        break missingId;
      }

      id = R.id.tv_alarm_Setting;
      TextView tvAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmSetting == null) {
        break missingId;
      }

      id = R.id.tv_alarm_Setting_time;
      TextView tvAlarmSettingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmSettingTime == null) {
        break missingId;
      }

      id = R.id.v_device_call;
      View vDeviceCall = ViewBindings.findChildViewById(rootView, id);
      if (vDeviceCall == null) {
        break missingId;
      }

      id = R.id.v_no_disturb;
      View vNoDisturb = ViewBindings.findChildViewById(rootView, id);
      if (vNoDisturb == null) {
        break missingId;
      }

      return new SettingActivityAlarmNotificationSettingBinding((LinearLayout) rootView,
          alarmMessage, alarmMessageTime, cbConfigAlarmNoDisturb, cbConfigAlarmSound,
          cbConfigAlarmVibration, llConfigAlarmRemind, llContent, ovDeviceCall, ovNotification,
          tvAlarmSetting, tvAlarmSettingTime, vDeviceCall, vNoDisturb);
    }
    // For a layout lacking the sound checkbox, id is R.id.cb_config_alarm_sound and the message
    // ends in :id/cb_config_alarm_sound, the package:type/entry name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
