/*
 * Keeps typed references to the views of the broadcast volume layout. inflate creates the layout
 * and passes its root to bind, which looks up seven required views by id in a fixed order and
 * throws a NullPointerException naming the first one not found. On success the private constructor
 * stores them in final fields, and the included title bar is exposed as its own binding object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DcActivityDeviceBroadcastVolumeBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSensitivity;

  /**
   * MyOptionView with id ov_system; it is requested with that type, so a view of another class
   * under this id would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final MyOptionView ovSystem;

  /**
   * Binding of the included title bar rather than its raw view.
   */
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

  private DcActivityDeviceBroadcastVolumeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSensitivity, @NonNull MyOptionView ovSystem, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull SeekBar seekSensitivity, @NonNull TextView tvCurrentValue, @NonNull TextView tvMax, @NonNull TextView tvMin) {
    this.rootView = rootView;
    this.llSensitivity = llSensitivity;
    this.ovSystem = ovSystem;
    this.publicoTitlebar = publicoTitlebar;
    this.seekSensitivity = seekSensitivity;
    this.tvCurrentValue = tvCurrentValue;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceBroadcastVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceBroadcastVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root itself; it is added to
    // the parent afterwards when asked.
    View root = inflater.inflate(R.layout.dc_activity_device_broadcast_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceBroadcastVolumeBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up; after a break that is the missing view's id.
    int id;
    missingId: {
      id = R.id.ll_sensitivity;
      LinearLayout llSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (llSensitivity == null) {
        break missingId;
      }

      id = R.id.ov_system;
      MyOptionView ovSystem = ViewBindings.findChildViewById(rootView, id);
      if (ovSystem == null) {
        break missingId;
      }

      // A missing title bar is reported only after ll_sensitivity and ov_system are found, because
      // lookups stop at the first miss.
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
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

      // The root must be a LinearLayout or this cast throws.
      return new DcActivityDeviceBroadcastVolumeBinding((LinearLayout) rootView, llSensitivity, ovSystem, binding_publicoTitlebar, seekSensitivity, tvCurrentValue, tvMax, tvMin);
    }
    // Converts the failing id to its resource name for the message, e.g. one ending in id/tv_min
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
