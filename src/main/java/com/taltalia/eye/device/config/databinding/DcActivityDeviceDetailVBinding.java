/*
 * Binds the dc_activity_device_detail_v layout's nine MyOptionView rows and its included title bar
 * to typed fields, so callers avoid repeated id lookups. Both inflate overloads end in bind, and
 * bind can also take a root that is already inflated. bind looks up each required child by id and
 * calls the private constructor only after every lookup succeeds. The result is immutable, and
 * getRoot returns the layout's top LinearLayout.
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

public final class DcActivityDeviceDetailVBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the supplied root to LinearLayout, so the layout's root
   * element must be one, or a ClassCastException is thrown.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyOptionView ovAlarmPort;

  @NonNull
  public final MyOptionView ovAnalogChannel;

  @NonNull
  public final MyOptionView ovAudioPort;

  @NonNull
  public final MyOptionView ovDeviceModel;

  @NonNull
  public final MyOptionView ovDigitalChannel;

  @NonNull
  public final MyOptionView ovMac;

  @NonNull
  public final MyOptionView ovReleaseDate;

  @NonNull
  public final MyOptionView ovVersion;

  @NonNull
  public final MyOptionView ovVideoChannel;

  /**
   * Holds the included title bar's own binding object rather than a raw View, so the title bar's
   * children are reached through that nested binding.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private DcActivityDeviceDetailVBinding(@NonNull LinearLayout rootView, @NonNull MyOptionView ovAlarmPort, @NonNull MyOptionView ovAnalogChannel, @NonNull MyOptionView ovAudioPort, @NonNull MyOptionView ovDeviceModel, @NonNull MyOptionView ovDigitalChannel, @NonNull MyOptionView ovMac, @NonNull MyOptionView ovReleaseDate, @NonNull MyOptionView ovVersion, @NonNull MyOptionView ovVideoChannel, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.ovAlarmPort = ovAlarmPort;
    this.ovAnalogChannel = ovAnalogChannel;
    this.ovAudioPort = ovAudioPort;
    this.ovDeviceModel = ovDeviceModel;
    this.ovDigitalChannel = ovDigitalChannel;
    this.ovMac = ovMac;
    this.ovReleaseDate = ovReleaseDate;
    this.ovVersion = ovVersion;
    this.ovVideoChannel = ovVideoChannel;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceDetailVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceDetailVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent, when given, only supplies layout params,
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.dc_activity_device_detail_v, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceDetailVBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, and a failed lookup breaks out of this labeled
    // block. For example, if ov_alarm_port and ov_analog_channel are found but ov_audio_port is
    // not, id still holds R.id.ov_audio_port after the break, and no later lookup runs.
    missingId: {
      id = R.id.ov_alarm_port;
      MyOptionView ovAlarmPort = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmPort == null) {
        break missingId;
      }

      id = R.id.ov_analog_channel;
      MyOptionView ovAnalogChannel = ViewBindings.findChildViewById(rootView, id);
      if (ovAnalogChannel == null) {
        break missingId;
      }

      id = R.id.ov_audio_port;
      MyOptionView ovAudioPort = ViewBindings.findChildViewById(rootView, id);
      if (ovAudioPort == null) {
        break missingId;
      }

      id = R.id.ov_device_model;
      MyOptionView ovDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (ovDeviceModel == null) {
        break missingId;
      }

      id = R.id.ov_digital_channel;
      MyOptionView ovDigitalChannel = ViewBindings.findChildViewById(rootView, id);
      if (ovDigitalChannel == null) {
        break missingId;
      }

      id = R.id.ov_mac;
      MyOptionView ovMac = ViewBindings.findChildViewById(rootView, id);
      if (ovMac == null) {
        break missingId;
      }

      id = R.id.ov_release_date;
      MyOptionView ovReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (ovReleaseDate == null) {
        break missingId;
      }

      id = R.id.ov_version;
      MyOptionView ovVersion = ViewBindings.findChildViewById(rootView, id);
      if (ovVersion == null) {
        break missingId;
      }

      id = R.id.ov_video_channel;
      MyOptionView ovVideoChannel = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoChannel == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // Found as a plain View first, then passed to the title bar binding's bind to build the
      // nested binding.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      return new DcActivityDeviceDetailVBinding((LinearLayout) rootView, ovAlarmPort, ovAnalogChannel, ovAudioPort, ovDeviceModel, ovDigitalChannel, ovMac, ovReleaseDate, ovVersion, ovVideoChannel, binding_publicoTitlebar);
    }
    // Reached only after a break; the resource name of the first missing id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
