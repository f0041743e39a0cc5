/*
 * Binds the activity_device_advance_config layout: a time-sync button, eight MyOptionView rows and
 * the included title bar as a nested binding, all under a LinearLayout root. The inflate overloads
 * create the view tree and delegate to bind. bind finds the ten children in a fixed order and
 * throws a NullPointerException naming the first id with no matching view. Fields are final and
 * set only by the private constructor, so callers read them directly after a successful bind.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.qvfun.device_setting.R;

public final class ActivityDeviceAdvanceConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btTimeSync;

  /**
   * The eight option views share one type, so the id each was looked up with is the only thing
   * that tells them apart; the field names follow those ids.
   */
  @NonNull
  public final MyOptionView ovAddCam;

  @NonNull
  public final MyOptionView ovDetail;

  @NonNull
  public final MyOptionView ovModifyPassword;

  @NonNull
  public final MyOptionView ovSelectShortcut;

  @NonNull
  public final MyOptionView ovSelectThumb;

  @NonNull
  public final MyOptionView ovSelectVoiceModel;

  @NonNull
  public final MyOptionView ovUnlockSettings;

  @NonNull
  public final MyOptionView ovWifiConfig;

  /**
   * Unlike the other fields, this is a binding for the included title bar, not a View.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * The parameter order must match the new-expression in bind. Eight parameters share the
   * MyOptionView type, so a mismatch still compiles but stores rows under the wrong fields.
   */
  private ActivityDeviceAdvanceConfigBinding(@NonNull LinearLayout rootView, @NonNull Button btTimeSync, @NonNull MyOptionView ovAddCam, @NonNull MyOptionView ovDetail, @NonNull MyOptionView ovModifyPassword, @NonNull MyOptionView ovSelectShortcut, @NonNull MyOptionView ovSelectThumb, @NonNull MyOptionView ovSelectVoiceModel, @NonNull MyOptionView ovUnlockSettings, @NonNull MyOptionView ovWifiConfig, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.btTimeSync = btTimeSync;
    this.ovAddCam = ovAddCam;
    this.ovDetail = ovDetail;
    this.ovModifyPassword = ovModifyPassword;
    this.ovSelectShortcut = ovSelectShortcut;
    this.ovSelectThumb = ovSelectThumb;
    this.ovSelectVoiceModel = ovSelectVoiceModel;
    this.ovUnlockSettings = ovUnlockSettings;
    this.ovWifiConfig = ovWifiConfig;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAdvanceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAdvanceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the returned root as the layout's own
    // LinearLayout, which bind casts. Inflating attached would return the parent instead.
    View root = inflater.inflate(R.layout.activity_device_advance_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAdvanceConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: if ov_select_thumb is the first missing id, five earlier lookups have succeeded and
    // id holds R.id.ov_select_thumb at the break, so the message names it. The four later lookups
    // are skipped.
    missingId: {
      id = R.id.bt_time_sync;
      Button btTimeSync = ViewBindings.findChildViewById(rootView, id);
      if (btTimeSync == null) {
        break missingId;
      }

      id = R.id.ov_add_cam;
      MyOptionView ovAddCam = ViewBindings.findChildViewById(rootView, id);
      if (ovAddCam == null) {
        break missingId;
      }

      id = R.id.ov_detail;
      MyOptionView ovDetail = ViewBindings.findChildViewById(rootView, id);
      if (ovDetail == null) {
        break missingId;
      }

      id = R.id.ov_modify_password;
      MyOptionView ovModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (ovModifyPassword == null) {
        break missingId;
      }

      id = R.id.ov_select_shortcut;
      MyOptionView ovSelectShortcut = ViewBindings.findChildViewById(rootView, id);
      if (ovSelectShortcut == null) {
        break missingId;
      }

      id = R.id.ov_select_thumb;
      MyOptionView ovSelectThumb = ViewBindings.findChildViewById(rootView, id);
      if (ovSelectThumb == null) {
        break missingId;
      }

      id = R.id.ov_select_voice_model;
      MyOptionView ovSelectVoiceModel = ViewBindings.findChildViewById(rootView, id);
      if (ovSelectVoiceModel == null) {
        break missingId;
      }

      id = R.id.ov_unlock_settings;
      MyOptionView ovUnlockSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovUnlockSettings == null) {
        break missingId;
      }

      id = R.id.ov_wifi_config;
      MyOptionView ovWifiConfig = ViewBindings.findChildViewById(rootView, id);
      if (ovWifiConfig == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar is the last lookup, so its nested binding is built only after all nine other
      // children are found.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      return new ActivityDeviceAdvanceConfigBinding((LinearLayout) rootView, btTimeSync, ovAddCam, ovDetail, ovModifyPassword, ovSelectShortcut, ovSelectThumb, ovSelectVoiceModel, ovUnlockSettings, ovWifiConfig, binding_publicoTitlebar);
    }
    // Only a break reaches this line, and the name is resolved from the root's resources purely
    // for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
