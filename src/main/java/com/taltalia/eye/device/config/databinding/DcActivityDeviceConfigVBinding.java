/*
 * Holds typed references to the views of the device config layout: twenty MyOptionView rows plus
 * the included title bar. inflate creates the layout and hands its root to bind, which looks each
 * view up by id in a fixed order. bind throws a NullPointerException naming the first missing
 * view, and otherwise stores them through the private constructor in final fields. getRoot returns
 * the LinearLayout the layout starts with.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DcActivityDeviceConfigVBinding implements ViewBinding {
  /**
   * Layout root, given out only by getRoot; bind casts whatever root it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each option row is a MyOptionView looked up with that type; a view of another class under one
   * of these ids would make bind throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final MyOptionView ovAdvanceSettings;

  @NonNull
  public final MyOptionView ovAiConfig;

  @NonNull
  public final MyOptionView ovAlarmAudio;

  @NonNull
  public final MyOptionView ovAlarmDisarm;

  @NonNull
  public final MyOptionView ovAlarmSettings;

  @NonNull
  public final MyOptionView ovAudioEncode;

  @NonNull
  public final MyOptionView ovControl;

  @NonNull
  public final MyOptionView ovDetail;

  @NonNull
  public final MyOptionView ovIpsAudioLibrary;

  @NonNull
  public final MyOptionView ovIpsBroadcast;

  @NonNull
  public final MyOptionView ovLightSettings;

  /**
   * Named after the id ov_linked_cemera, with its spelling as it stands.
   */
  @NonNull
  public final MyOptionView ovLinkedCemera;

  @NonNull
  public final MyOptionView ovLinkedDevice;

  @NonNull
  public final MyOptionView ovNetworkService;

  @NonNull
  public final MyOptionView ovNetworkSettings;

  @NonNull
  public final MyOptionView ovSoundLightSettings;

  @NonNull
  public final MyOptionView ovStorageManage;

  @NonNull
  public final MyOptionView ovUserManager;

  @NonNull
  public final MyOptionView ovVideoEncode;

  @NonNull
  public final MyOptionView ovVideoProgram;

  /**
   * Binding for the included title bar, so its inner views are reached through this object rather
   * than through a lookup on the root.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Private so holders only come from bind; with twenty parameters of the same type, the argument
   * order in bind is all that ties each field to its id, and a swap would compile silently.
   */
  private DcActivityDeviceConfigVBinding(@NonNull LinearLayout rootView, @NonNull MyOptionView ovAdvanceSettings, @NonNull MyOptionView ovAiConfig, @NonNull MyOptionView ovAlarmAudio, @NonNull MyOptionView ovAlarmDisarm, @NonNull MyOptionView ovAlarmSettings, @NonNull MyOptionView ovAudioEncode, @NonNull MyOptionView ovControl, @NonNull MyOptionView ovDetail, @NonNull MyOptionView ovIpsAudioLibrary, @NonNull MyOptionView ovIpsBroadcast, @NonNull MyOptionView ovLightSettings, @NonNull MyOptionView ovLinkedCemera, @NonNull MyOptionView ovLinkedDevice, @NonNull MyOptionView ovNetworkService, @NonNull MyOptionView ovNetworkSettings, @NonNull MyOptionView ovSoundLightSettings, @NonNull MyOptionView ovStorageManage, @NonNull MyOptionView ovUserManager, @NonNull MyOptionView ovVideoEncode, @NonNull MyOptionView ovVideoProgram, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.ovAdvanceSettings = ovAdvanceSettings;
    this.ovAiConfig = ovAiConfig;
    this.ovAlarmAudio = ovAlarmAudio;
    this.ovAlarmDisarm = ovAlarmDisarm;
    this.ovAlarmSettings = ovAlarmSettings;
    this.ovAudioEncode = ovAudioEncode;
    this.ovControl = ovControl;
    this.ovDetail = ovDetail;
    this.ovIpsAudioLibrary = ovIpsAudioLibrary;
    this.ovIpsBroadcast = ovIpsBroadcast;
    this.ovLightSettings = ovLightSettings;
    this.ovLinkedCemera = ovLinkedCemera;
    this.ovLinkedDevice = ovLinkedDevice;
    this.ovNetworkService = ovNetworkService;
    this.ovNetworkSettings = ovNetworkSettings;
    this.ovSoundLightSettings = ovSoundLightSettings;
    this.ovStorageManage = ovStorageManage;
    this.ovUserManager = ovUserManager;
    this.ovVideoEncode = ovVideoEncode;
    this.ovVideoProgram = ovVideoProgram;
    this.publicoTitlebar = publicoTitlebar;
  }

  /**
   * The root bind was given, typed as LinearLayout; use it as the screen content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching.
   */
  @NonNull
  public static DcActivityDeviceConfigVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since it is used for addView.
   */
  @NonNull
  public static DcActivityDeviceConfigVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root, which bind needs;
    // the parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.dc_activity_device_config_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere from this layout; all 21 views must exist below it.
   */
  @NonNull
  public static DcActivityDeviceConfigVBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a lookup fails it still holds that view's id for the
    // error message.
    int id;
    // Success returns from inside this labelled block; a break skips to the failure code after it.
    missingId: {
      id = R.id.ov_advance_settings;
      // Looks below the root, not at the root itself, and gives null when no descendant has this
      // id.
      MyOptionView ovAdvanceSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovAdvanceSettings == null) {
        break missingId;
      }

      id = R.id.ov_ai_config;
      MyOptionView ovAiConfig = ViewBindings.findChildViewById(rootView, id);
      if (ovAiConfig == null) {
        break missingId;
      }

      id = R.id.ov_alarm_audio;
      MyOptionView ovAlarmAudio = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmAudio == null) {
        break missingId;
      }

      id = R.id.ov_alarm_disarm;
      MyOptionView ovAlarmDisarm = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmDisarm == null) {
        break missingId;
      }

      id = R.id.ov_alarm_settings;
      MyOptionView ovAlarmSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmSettings == null) {
        break missingId;
      }

      id = R.id.ov_audio_encode;
      MyOptionView ovAudioEncode = ViewBindings.findChildViewById(rootView, id);
      if (ovAudioEncode == null) {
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

      id = R.id.ov_ips_audio_library;
      MyOptionView ovIpsAudioLibrary = ViewBindings.findChildViewById(rootView, id);
      if (ovIpsAudioLibrary == null) {
        break missingId;
      }

      id = R.id.ov_ips_broadcast;
      MyOptionView ovIpsBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (ovIpsBroadcast == null) {
        break missingId;
      }

      id = R.id.ov_light_settings;
      MyOptionView ovLightSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovLightSettings == null) {
        break missingId;
      }

      id = R.id.ov_linked_cemera;
      MyOptionView ovLinkedCemera = ViewBindings.findChildViewById(rootView, id);
      if (ovLinkedCemera == null) {
        break missingId;
      }

      id = R.id.ov_linked_device;
      MyOptionView ovLinkedDevice = ViewBindings.findChildViewById(rootView, id);
      if (ovLinkedDevice == null) {
        break missingId;
      }

      id = R.id.ov_network_service;
      MyOptionView ovNetworkService = ViewBindings.findChildViewById(rootView, id);
      if (ovNetworkService == null) {
        break missingId;
      }

      id = R.id.ov_network_settings;
      MyOptionView ovNetworkSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovNetworkSettings == null) {
        break missingId;
      }

      id = R.id.ov_sound_light_settings;
      MyOptionView ovSoundLightSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovSoundLightSettings == null) {
        break missingId;
      }

      id = R.id.ov_storage_manage;
      MyOptionView ovStorageManage = ViewBindings.findChildViewById(rootView, id);
      if (ovStorageManage == null) {
        break missingId;
      }

      id = R.id.ov_user_manager;
      MyOptionView ovUserManager = ViewBindings.findChildViewById(rootView, id);
      if (ovUserManager == null) {
        break missingId;
      }

      id = R.id.ov_video_encode;
      MyOptionView ovVideoEncode = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncode == null) {
        break missingId;
      }

      id = R.id.ov_video_program;
      MyOptionView ovVideoProgram = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoProgram == null) {
        break missingId;
      }

      // The title bar is looked up last, so it is reported missing only when all twenty option
      // rows were found.
      id = R.id.publico_titlebar;
      // Looked up as a plain View and then wrapped, since the field holds the include's binding.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // Only reached when every lookup succeeded; the cast needs the root to be a LinearLayout.
      return new DcActivityDeviceConfigVBinding((LinearLayout) rootView, ovAdvanceSettings, ovAiConfig, ovAlarmAudio, ovAlarmDisarm, ovAlarmSettings, ovAudioEncode, ovControl, ovDetail, ovIpsAudioLibrary, ovIpsBroadcast, ovLightSettings, ovLinkedCemera, ovLinkedDevice, ovNetworkService, ovNetworkSettings, ovSoundLightSettings, ovStorageManage, ovUserManager, ovVideoEncode, ovVideoProgram, binding_publicoTitlebar);
    }
    // Turns the numeric id into its package:type/entry resource name, e.g. ending in
    // id/ov_ai_config if that row were the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as NullPointerException with the fixed prefix and that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
