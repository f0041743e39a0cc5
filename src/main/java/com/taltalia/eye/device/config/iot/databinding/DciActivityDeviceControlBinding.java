/*
 * Holds typed references to every view of the dci_activity_device_control layout: a reboot button,
 * thirteen MyOptionView rows, a ScrollView, and two included sub-layouts wrapped in their own
 * binding types. An instance comes from inflate, which inflates the layout and passes the root to
 * bind, or from calling bind on a root that is already inflated. bind finds each required child in
 * a fixed order and throws on the first one that is absent. Only when all are present does it call
 * the private constructor, so each instance holds a complete set of non-null views tied to one
 * root.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.databinding.DeviceRetryViewBinding;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DciActivityDeviceControlBinding implements ViewBinding {
  /**
   * The outer view of the layout, returned by getRoot; it is the same object that was passed to
   * bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btReboot;

  /**
   * Holds the wrapper binding for the included cl_network_unavailable layout rather than the bare
   * View, so that layout's own children are reached through this object.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyOptionView ovAudioRecord;

  @NonNull
  public final MyOptionView ovAutoRebootOption;

  @NonNull
  public final MyOptionView ovDeviceCall;

  @NonNull
  public final MyOptionView ovHdrControl;

  @NonNull
  public final MyOptionView ovInfraredLight;

  @NonNull
  public final MyOptionView ovLedControl;

  @NonNull
  public final MyOptionView ovPrivacymode;

  @NonNull
  public final MyOptionView ovSdCard;

  @NonNull
  public final MyOptionView ovSmartSwitch;

  @NonNull
  public final MyOptionView ovSummerTimeSetting;

  @NonNull
  public final MyOptionView ovVideo;

  @NonNull
  public final MyOptionView ovVideoFlip;

  @NonNull
  public final MyOptionView ovVolumeSetting;

  /**
   * Wrapper binding for the included title bar layout, built from the view found under
   * publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView svWindow;

  /**
   * Private, so bind is the only way to build an instance, and bind reaches this call only after
   * every lookup returned a view; that is what makes every field safe to mark NonNull.
   */
  private DciActivityDeviceControlBinding(@NonNull LinearLayout rootView, @NonNull Button btReboot, @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull MyOptionView ovAudioRecord, @NonNull MyOptionView ovAutoRebootOption, @NonNull MyOptionView ovDeviceCall, @NonNull MyOptionView ovHdrControl, @NonNull MyOptionView ovInfraredLight, @NonNull MyOptionView ovLedControl, @NonNull MyOptionView ovPrivacymode, @NonNull MyOptionView ovSdCard, @NonNull MyOptionView ovSmartSwitch, @NonNull MyOptionView ovSummerTimeSetting, @NonNull MyOptionView ovVideo, @NonNull MyOptionView ovVideoFlip, @NonNull MyOptionView ovVolumeSetting, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView svWindow) {
    this.rootView = rootView;
    this.btReboot = btReboot;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovAudioRecord = ovAudioRecord;
    this.ovAutoRebootOption = ovAutoRebootOption;
    this.ovDeviceCall = ovDeviceCall;
    this.ovHdrControl = ovHdrControl;
    this.ovInfraredLight = ovInfraredLight;
    this.ovLedControl = ovLedControl;
    this.ovPrivacymode = ovPrivacymode;
    this.ovSdCard = ovSdCard;
    this.ovSmartSwitch = ovSmartSwitch;
    this.ovSummerTimeSetting = ovSummerTimeSetting;
    this.ovVideo = ovVideo;
    this.ovVideoFlip = ovVideoFlip;
    this.ovVolumeSetting = ovVolumeSetting;
    this.publicoTitlebar = publicoTitlebar;
    this.svWindow = svWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent LayoutInflater does not turn the
   * root's layout_ attributes into LayoutParams, so the root gets its params only when some
   * container adds it later.
   */
  @NonNull
  public static DciActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so the parent
    // still supplies the LayoutParams type for the root while the single add happens explicitly
    // below.
    View root = inflater.inflate(R.layout.dci_activity_device_control, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout without a required id fails with the same
    // exception as a direct bind call.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in declaration order and returns the filled
   * binding, or throws a NullPointerException naming the first id that was not found.
   */
  @NonNull
  public static DciActivityDeviceControlBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and identifies which
    // lookup failed.
    int id;
    // The labeled block gives every missing view one exit: a break skips the remaining lookups and
    // the return and lands on the throw after the block.
    missingId: {
      // Each step stores the id before looking it up, so after a break id is exactly the one that
      // came back null. For example, if bt_reboot is found but cl_network_unavailable is not, the
      // break leaves id equal to R.id.cl_network_unavailable and the message names that resource.
      id = R.id.bt_reboot;
      Button btReboot = ViewBindings.findChildViewById(rootView, id);
      if (btReboot == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      // Fetched as a plain View because its concrete type belongs to the included layout, which
      // DeviceRetryViewBinding wraps next.
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found, before the remaining lookups run.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_audio_record;
      MyOptionView ovAudioRecord = ViewBindings.findChildViewById(rootView, id);
      if (ovAudioRecord == null) {
        break missingId;
      }

      id = R.id.ov_autoRebootOption;
      MyOptionView ovAutoRebootOption = ViewBindings.findChildViewById(rootView, id);
      if (ovAutoRebootOption == null) {
        break missingId;
      }

      id = R.id.ov_device_call;
      MyOptionView ovDeviceCall = ViewBindings.findChildViewById(rootView, id);
      if (ovDeviceCall == null) {
        break missingId;
      }

      id = R.id.ov_hdr_control;
      MyOptionView ovHdrControl = ViewBindings.findChildViewById(rootView, id);
      if (ovHdrControl == null) {
        break missingId;
      }

      id = R.id.ov_infrared_light;
      MyOptionView ovInfraredLight = ViewBindings.findChildViewById(rootView, id);
      if (ovInfraredLight == null) {
        break missingId;
      }

      id = R.id.ov_led_control;
      MyOptionView ovLedControl = ViewBindings.findChildViewById(rootView, id);
      if (ovLedControl == null) {
        break missingId;
      }

      id = R.id.ov_privacymode;
      MyOptionView ovPrivacymode = ViewBindings.findChildViewById(rootView, id);
      if (ovPrivacymode == null) {
        break missingId;
      }

      id = R.id.ov_sd_card;
      MyOptionView ovSdCard = ViewBindings.findChildViewById(rootView, id);
      if (ovSdCard == null) {
        break missingId;
      }

      id = R.id.ov_smart_switch;
      MyOptionView ovSmartSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ovSmartSwitch == null) {
        break missingId;
      }

      id = R.id.ov_summer_time_setting;
      MyOptionView ovSummerTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (ovSummerTimeSetting == null) {
        break missingId;
      }

      id = R.id.ov_video;
      MyOptionView ovVideo = ViewBindings.findChildViewById(rootView, id);
      if (ovVideo == null) {
        break missingId;
      }

      id = R.id.ov_video_flip;
      MyOptionView ovVideoFlip = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoFlip == null) {
        break missingId;
      }

      id = R.id.ov_volume_setting;
      MyOptionView ovVolumeSetting = ViewBindings.findChildViewById(rootView, id);
      if (ovVolumeSetting == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // Same pattern as the retry view: found as a View, then wrapped by
      // PublicoIncludeTitleBinding.bind on the next step.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.sv_window;
      ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of any other type throws
      // ClassCastException here, after every lookup has passed.
      return new DciActivityDeviceControlBinding((LinearLayout) rootView, btReboot, binding_clNetworkUnavailable, ovAudioRecord, ovAutoRebootOption, ovDeviceCall, ovHdrControl, ovInfraredLight, ovLedControl, ovPrivacymode, ovSdCard, ovSmartSwitch, ovSummerTimeSetting, ovVideo, ovVideoFlip, ovVolumeSetting, binding_publicoTitlebar, svWindow);
    }
    // getResourceName turns the numeric id into its readable resource name for the message; the
    // local String may share the label's name because Java keeps labels and variables in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing-view path ends here, so bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
