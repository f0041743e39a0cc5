/*
 * Turns the dc_activity_device_audio_volume layout into final typed references: a SeekBar, four
 * TextViews, a CardView, a LinearLayout and two included-layout bindings. inflate builds the tree
 * and passes its root to bind, which looks up each child in a fixed order and builds the object
 * through the private constructor. A single missing child ends binding with an exception, so an
 * instance always has every field set.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class DcActivityDeviceAudioVolumeBinding implements ViewBinding {
  /**
   * This is typed as ConstraintLayout because bind casts the root to that class. getRoot exposes
   * it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the binding of the included cl_network_unavailable view rather than the view, so its
   * inner views are reached through it.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final CardView cvSensitivity;

  @NonNull
  public final LinearLayout llSensitivity;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final SeekBar seekSensitivity;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvSensitivity;

  /**
   * The constructor only stores its arguments. It is private so that bind's checks cannot be
   * skipped.
   */
  private DcActivityDeviceAudioVolumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull CardView cvSensitivity,
      @NonNull LinearLayout llSensitivity, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull SeekBar seekSensitivity, @NonNull TextView tvCurrentValue, @NonNull TextView tvMax,
      @NonNull TextView tvMin, @NonNull TextView tvSensitivity) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.cvSensitivity = cvSensitivity;
    this.llSensitivity = llSensitivity;
    this.publicoTitlebar = publicoTitlebar;
    this.seekSensitivity = seekSensitivity;
    this.tvCurrentValue = tvCurrentValue;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvSensitivity = tvSensitivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceAudioVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without container layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceAudioVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the new root, which bind needs. Attaching,
    // when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.dc_activity_device_audio_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceAudioVolumeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its resource name.
    int id;
    // A break leaves id holding the failed lookup's resource id. The normal path returns inside
    // the block, so the code after it is reached only by a break.
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.cv_sensitivity;
      CardView cvSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (cvSensitivity == null) {
        break missingId;
      }

      id = R.id.ll_sensitivity;
      LinearLayout llSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (llSensitivity == null) {
        break missingId;
      }

      // The title bar lookup falls between ll_sensitivity and seek_sensitivity. If both the title
      // bar and seek_sensitivity were missing, the message would name publico_titlebar.
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The included title bar is kept only as its own binding object, never as the raw View.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.seek_sensitivity;
      SeekBar seekSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (seekSensitivity == null) {
        break missingId;
      }

      id = R.id.tv_current_value;
      TextView tvCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity;
      TextView tvSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivity == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new DcActivityDeviceAudioVolumeBinding((ConstraintLayout) rootView,
          binding_clNetworkUnavailable, cvSensitivity, llSensitivity, binding_publicoTitlebar,
          seekSensitivity, tvCurrentValue, tvMax, tvMin, tvSensitivity);
    }
    // The int id is converted to its resource name so the exception text shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
