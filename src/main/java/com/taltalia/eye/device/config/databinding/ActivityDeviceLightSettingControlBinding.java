/*
 * Binds the light setting control screen, which has an included title bar, an included retry panel
 * and a single option row. The inflate overloads build the tree and hand the root to bind. bind
 * finds each child by id and wraps the two included layouts in their own binding classes, so
 * callers reach their inner views through nested objects. The first absent child causes a
 * NullPointerException that names its resource.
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

public final class ActivityDeviceLightSettingControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyOptionView ovSettingLight;

  /**
   * Binding for an included title bar layout whose class comes from the shared core module, so
   * this screen reuses that module's title bar views.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Only bind calls this, and only after all three lookups have succeeded.
   */
  private ActivityDeviceLightSettingControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull MyOptionView ovSettingLight, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovSettingLight = ovSettingLight;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLightSettingControlBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLightSettingControlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching; attaching happens just below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_light_setting_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLightSettingControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_network_unavailable;
      // Found as a plain View and then wrapped, because an included layout is exposed as its own
      // binding rather than as a single widget.
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // Runs before the option row lookup, so the nested binding is built even when
      // ov_setting_light turns out to be absent.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_setting_light;
      MyOptionView ovSettingLight = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingLight == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Same pattern as the retry panel: the title bar root is located by its include id, then
      // bound so its inner views become fields of the nested object.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      return new ActivityDeviceLightSettingControlBinding((ConstraintLayout) rootView,
          binding_clNetworkUnavailable, ovSettingLight, binding_publicoTitlebar);
    }
    // For example, if publico_titlebar is absent, id still holds R.id.publico_titlebar and the
    // exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
