/*
 * Makes the views of layout dci_activity_device_config available as typed fields: ten MyOptionView
 * rows and the included title bar. Inflate builds the view tree and calls bind. Bind finds each
 * row by id under the root in a fixed order, wraps the title bar in its own binding, and passes
 * everything to the private constructor. The first missing id ends binding with a
 * NullPointerException naming it, so once bind returns the rows can be used without null checks.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DciActivityDeviceConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyOptionView ovAdvanceSetting;

  @NonNull
  public final MyOptionView ovAlarmSetting;

  @NonNull
  public final MyOptionView ovControl;

  @NonNull
  public final MyOptionView ovDetail;

  @NonNull
  public final MyOptionView ovLinkedCemera;

  @NonNull
  public final MyOptionView ovManualAlarmAudio;

  @NonNull
  public final MyOptionView ovNightVision;

  @NonNull
  public final MyOptionView ovSoundLight;

  @NonNull
  public final MyOptionView ovThirdPushSetting;

  @NonNull
  public final MyOptionView ovVideoProgram;

  /**
   * Holds the binding of the included title bar, which bind builds from the included view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Ten consecutive parameters of the same type mean the compiler accepts any reordering. The call
   * at the end of bind must list the rows in exactly this order, or the fields will point at the
   * wrong rows.
   */
  private DciActivityDeviceConfigBinding(@NonNull LinearLayout rootView, @NonNull MyOptionView ovAdvanceSetting, @NonNull MyOptionView ovAlarmSetting, @NonNull MyOptionView ovControl, @NonNull MyOptionView ovDetail, @NonNull MyOptionView ovLinkedCemera, @NonNull MyOptionView ovManualAlarmAudio, @NonNull MyOptionView ovNightVision, @NonNull MyOptionView ovSoundLight, @NonNull MyOptionView ovThirdPushSetting, @NonNull MyOptionView ovVideoProgram, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.ovAdvanceSetting = ovAdvanceSetting;
    this.ovAlarmSetting = ovAlarmSetting;
    this.ovControl = ovControl;
    this.ovDetail = ovDetail;
    this.ovLinkedCemera = ovLinkedCemera;
    this.ovManualAlarmAudio = ovManualAlarmAudio;
    this.ovNightVision = ovNightVision;
    this.ovSoundLight = ovSoundLight;
    this.ovThirdPushSetting = ovThirdPushSetting;
    this.ovVideoProgram = ovVideoProgram;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lets the inflater derive LayoutParams. Attaching is done by hand below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dci_activity_device_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceConfigBinding bind(@NonNull View rootView) {
    // Set before every lookup so the error path knows which id failed.
    int id;
    missingId: {
      id = R.id.ov_advance_setting;
      // findChildViewById returns null for an id that is not found below rootView, and that null
      // is what triggers the break.
      MyOptionView ovAdvanceSetting = ViewBindings.findChildViewById(rootView, id);
      if (ovAdvanceSetting == null) {
        break missingId;
      }

      id = R.id.ov_alarm_setting;
      MyOptionView ovAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmSetting == null) {
        break missingId;
      }

      id = R.id.ov_control;
      MyOptionView ovControl = ViewBindings.findChildViewById(rootView, id);
      if (ovControl == null) {
        break missingId;
      }

      id = R.id.ov_detail;
      MyOptionView ovDetail = ViewBindings.findChildViewById(rootView, id);
      if (ovDetail == null) {
        break missingId;
      }

      id = R.id.ov_linked_cemera;
      MyOptionView ovLinkedCemera = ViewBindings.findChildViewById(rootView, id);
      if (ovLinkedCemera == null) {
        break missingId;
      }

      id = R.id.ov_manual_alarm_audio;
      MyOptionView ovManualAlarmAudio = ViewBindings.findChildViewById(rootView, id);
      if (ovManualAlarmAudio == null) {
        break missingId;
      }

      id = R.id.ov_night_vision;
      MyOptionView ovNightVision = ViewBindings.findChildViewById(rootView, id);
      if (ovNightVision == null) {
        break missingId;
      }

      id = R.id.ov_sound_light;
      MyOptionView ovSoundLight = ViewBindings.findChildViewById(rootView, id);
      if (ovSoundLight == null) {
        break missingId;
      }

      id = R.id.ov_third_push_setting;
      MyOptionView ovThirdPushSetting = ViewBindings.findChildViewById(rootView, id);
      if (ovThirdPushSetting == null) {
        break missingId;
      }

      id = R.id.ov_video_program;
      MyOptionView ovVideoProgram = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoProgram == null) {
        break missingId;
      }

      // The title bar is looked up last here, so its id is reported only when all ten rows exist.
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // Reached only if every lookup succeeded; the cast requires a LinearLayout root.
      return new DciActivityDeviceConfigBinding((LinearLayout) rootView, ovAdvanceSetting, ovAlarmSetting, ovControl, ovDetail, ovLinkedCemera, ovManualAlarmAudio, ovNightVision, ovSoundLight, ovThirdPushSetting, ovVideoProgram, binding_publicoTitlebar);
    }
    // Builds a readable name from the numeric id. For example, if ov_control is absent, id equals
    // R.id.ov_control and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
