/*
 * Turns the dc_activity_device_audio_configuration layout into an object of typed, final view
 * references. The one-argument inflate delegates to the three-argument inflate, which builds the
 * view tree and passes its root to bind. bind finds each required child by id and hands them all
 * to the private constructor. Two children are included layouts, so bind stores their own binding
 * objects instead of the raw views. The object keeps no other state, and callers use the public
 * fields and getRoot().
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DcActivityDeviceAudioConfigurationBinding implements ViewBinding {
  /**
   * This is private and typed as ConstraintLayout because bind casts the inflated root to that
   * class. getRoot returns it with this narrower type in place of View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds the binding made from the included view with id cl_network_unavailable, not the
   * view itself, so its children are reached through this object.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyOptionView ovAudioChannel;

  @NonNull
  public final MyOptionView ovAudioCoding;

  @NonNull
  public final MyOptionView ovAudioInput;

  @NonNull
  public final MyOptionView ovMaxoutvolume;

  @NonNull
  public final MyOptionView ovNoiseReduction;

  @NonNull
  public final MyOptionView ovVolumeAlarmAudio;

  @NonNull
  public final MyOptionView ovVolumeMic;

  @NonNull
  public final MyOptionView ovVolumeSpeaker;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private DcActivityDeviceAudioConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull MyOptionView ovAudioChannel,
      @NonNull MyOptionView ovAudioCoding, @NonNull MyOptionView ovAudioInput,
      @NonNull MyOptionView ovMaxoutvolume, @NonNull MyOptionView ovNoiseReduction,
      @NonNull MyOptionView ovVolumeAlarmAudio, @NonNull MyOptionView ovVolumeMic,
      @NonNull MyOptionView ovVolumeSpeaker,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovAudioChannel = ovAudioChannel;
    this.ovAudioCoding = ovAudioCoding;
    this.ovAudioInput = ovAudioInput;
    this.ovMaxoutvolume = ovMaxoutvolume;
    this.ovNoiseReduction = ovNoiseReduction;
    this.ovVolumeAlarmAudio = ovVolumeAlarmAudio;
    this.ovVolumeMic = ovVolumeMic;
    this.ovVolumeSpeaker = ovVolumeSpeaker;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceAudioConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceAudioConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters suited to it, but the
    // attach flag stays false. With true, inflate would return the parent instead of the new root,
    // and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.dc_activity_device_audio_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceAudioConfigurationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its resource name.
    int id;
    // Each failed lookup jumps past the end of this labeled block with id still set to the lookup
    // that failed. Success returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // Only the included view's binding is kept. It is built before the later lookups, so it is
      // simply dropped if one of them fails.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_audio_channel;
      MyOptionView ovAudioChannel = ViewBindings.findChildViewById(rootView, id);
      if (ovAudioChannel == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so the error names the first missing view. If both
      // ov_AudioInput and ov_Maxoutvolume were absent, the break would happen with id equal to
      // R.id.ov_AudioInput.
      id = R.id.ov_AudioCoding;
      MyOptionView ovAudioCoding = ViewBindings.findChildViewById(rootView, id);
      if (ovAudioCoding == null) {
        break missingId;
      }

      id = R.id.ov_AudioInput;
      MyOptionView ovAudioInput = ViewBindings.findChildViewById(rootView, id);
      if (ovAudioInput == null) {
        break missingId;
      }

      id = R.id.ov_Maxoutvolume;
      MyOptionView ovMaxoutvolume = ViewBindings.findChildViewById(rootView, id);
      if (ovMaxoutvolume == null) {
        break missingId;
      }

      id = R.id.ov_NoiseReduction;
      MyOptionView ovNoiseReduction = ViewBindings.findChildViewById(rootView, id);
      if (ovNoiseReduction == null) {
        break missingId;
      }

      id = R.id.ov_VolumeAlarmAudio;
      MyOptionView ovVolumeAlarmAudio = ViewBindings.findChildViewById(rootView, id);
      if (ovVolumeAlarmAudio == null) {
        break missingId;
      }

      id = R.id.ov_VolumeMic;
      MyOptionView ovVolumeMic = ViewBindings.findChildViewById(rootView, id);
      if (ovVolumeMic == null) {
        break missingId;
      }

      id = R.id.ov_VolumeSpeaker;
      MyOptionView ovVolumeSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ovVolumeSpeaker == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The cast requires the layout's root to be a ConstraintLayout. Any other class makes this
      // throw ClassCastException instead of the missing-view error.
      return new DcActivityDeviceAudioConfigurationBinding((ConstraintLayout) rootView,
          binding_clNetworkUnavailable, ovAudioChannel, ovAudioCoding, ovAudioInput, ovMaxoutvolume,
          ovNoiseReduction, ovVolumeAlarmAudio, ovVolumeMic, ovVolumeSpeaker,
          binding_publicoTitlebar);
    }
    // getResourceName turns the int id back into its package:type/name text so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never get a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
