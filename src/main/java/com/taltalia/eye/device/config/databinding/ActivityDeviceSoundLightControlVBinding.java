/*
 * Binds the sound and light control screen. The views are a checkbox, a text label, two plain line
 * views, the shared title bar and a retry panel, all under a ConstraintLayout root. The inflate
 * overloads inflate the layout and hand its root to bind. bind finds each required child in a
 * fixed order, wraps the two included layouts in their own bindings, and builds the instance only
 * when nothing is missing. Otherwise it throws with the id of the first child it could not find.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class ActivityDeviceSoundLightControlVBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSoundLightControl;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvAlarmVoiceSetting;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineTwo;

  private ActivityDeviceSoundLightControlVBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSoundLightControl, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvAlarmVoiceSetting,
      @NonNull View viewLine, @NonNull View viewLineTwo) {
    this.rootView = rootView;
    this.cbSoundLightControl = cbSoundLightControl;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.publicoTitlebar = publicoTitlebar;
    this.tvAlarmVoiceSetting = tvAlarmVoiceSetting;
    this.viewLine = viewLine;
    this.viewLineTwo = viewLineTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSoundLightControlVBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with no parent and no attaching, which leaves the root detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSoundLightControlVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root layout params for parent's type.
    // Attaching is then done by addView, which needs parent to be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_device_sound_light_control_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSoundLightControlVBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.cb_sound_light_control;
      // cb_sound_light_control is checked first, so when it is missing, its id is reported even if
      // later views such as the retry panel are missing too.
      CheckBox cbSoundLightControl = ViewBindings.findChildViewById(rootView, id);
      if (cbSoundLightControl == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The retry panel is bound before publico_titlebar is looked up, so the included layouts are
      // resolved in the order they are checked here.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_alarm_voice_setting;
      TextView tvAlarmVoiceSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmVoiceSetting == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_two;
      View viewLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTwo == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. The cast requires the root to
      // be a ConstraintLayout, or it fails with ClassCastException.
      return new ActivityDeviceSoundLightControlVBinding((ConstraintLayout) rootView,
          cbSoundLightControl, binding_clNetworkUnavailable, binding_publicoTitlebar,
          tvAlarmVoiceSetting, viewLine, viewLineTwo);
    }
    // For example, if only view_line_two is missing, every earlier lookup succeeds and the message
    // ends with its full name, package:id/view_line_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
