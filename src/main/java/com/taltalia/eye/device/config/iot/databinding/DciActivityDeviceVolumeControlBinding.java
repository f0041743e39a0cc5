/*
 * Binds the dci_activity_device_volume_control layout, with a LinearLayout root holding a SeekBar,
 * three TextViews, a ConstraintLayout and two included layouts. The inflate overloads feed the
 * inflated root into bind. bind resolves the seven required IDs in a fixed order and wraps the two
 * includes in their own bindings. It builds the object only when all are present, and otherwise
 * throws naming the first ID that was missing.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.databinding.DeviceRetryViewBinding;
import com.taltalia.eye.device.config.iot.R;

public final class DciActivityDeviceVolumeControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  /**
   * Only the container itself is bound; it is typed as ConstraintLayout, so the view in the XML
   * must be that class or the assignment in bind fails.
   */
  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Exposed without a listener or range; callers set its max, progress and change listener.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvVoiceSize;

  /**
   * tvVoiceMin and tvVoiceMax1 are plain TextViews and are not linked to the SeekBar's range by
   * this class.
   */
  @NonNull
  public final TextView tvVoiceMin;

  @NonNull
  public final TextView tvVoiceMax1;

  private DciActivityDeviceVolumeControlBinding(@NonNull LinearLayout rootView, @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull ConstraintLayout clView, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull SeekBar seekBar, @NonNull TextView tvVoiceSize, @NonNull TextView tvVoiceMin, @NonNull TextView tvVoiceMax1) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.clView = clView;
    this.publicoTitlebar = publicoTitlebar;
    this.seekBar = seekBar;
    this.tvVoiceSize = tvVoiceSize;
    this.tvVoiceMin = tvVoiceMin;
    this.tvVoiceMax1 = tvVoiceMax1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceVolumeControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceVolumeControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the root returned is the LinearLayout itself.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dci_activity_device_volume_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceVolumeControlBinding bind(@NonNull View rootView) {
    // id keeps the ID being looked up, so the failure path after the block can name it.
    int id;
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The included retry view is wrapped right after it is found. An error inside that nested
      // bind comes from its own binding, not from this method's message.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.cl_view;
      ConstraintLayout clView = ViewBindings.findChildViewById(rootView, id);
      if (clView == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar include gets the same treatment; its binding checks its own required
      // children.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_voice_size;
      TextView tvVoiceSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceSize == null) {
        break missingId;
      }

      id = R.id.tv_voice_min;
      TextView tvVoiceMin = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceMin == null) {
        break missingId;
      }

      id = R.id.tv_voice_max1;
      TextView tvVoiceMax1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceMax1 == null) {
        break missingId;
      }

      // The lookup order above differs from the order of the fields, but the constructor maps each
      // argument to its field by position.
      return new DciActivityDeviceVolumeControlBinding((LinearLayout) rootView, binding_clNetworkUnavailable, clView, binding_publicoTitlebar, seekBar, tvVoiceSize, tvVoiceMin, tvVoiceMax1);
    }
    // Only reached through a break. For example, if tv_voice_max1 is the one absent, every earlier
    // lookup succeeded and the message names tv_voice_max1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
