/*
 * Binds the alarm-time layout: inflate builds the tree from R.layout.dc_activity_device_alarm_time
 * and hands its root to bind. bind looks up the bt_ok button, the start and end time options and
 * the title bar by id, then builds the object. llRoot is the root itself cast to ConstraintLayout,
 * and the title bar is stored as a nested binding. bind throws rather than returning when any id
 * is missing.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DcActivityDeviceAlarmTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btOk;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final MyOptionView ovSettingEndTime;

  @NonNull
  public final MyOptionView ovSettingStartTime;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private DcActivityDeviceAlarmTimeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btOk,
      @NonNull ConstraintLayout llRoot, @NonNull MyOptionView ovSettingEndTime,
      @NonNull MyOptionView ovSettingStartTime, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.llRoot = llRoot;
    this.ovSettingEndTime = ovSettingEndTime;
    this.ovSettingStartTime = ovSettingStartTime;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceAlarmTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceAlarmTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_activity_device_alarm_time, parent, false);
    // Needs a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceAlarmTimeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing view; only when all
    // four lookups succeed is the return reached.
    missingId: {
      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view error, if the inflated root is not a
      // ConstraintLayout.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.ov_setting_end_time;
      MyOptionView ovSettingEndTime = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingEndTime == null) {
        break missingId;
      }

      id = R.id.ov_setting_start_time;
      MyOptionView ovSettingStartTime = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingStartTime == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      return new DcActivityDeviceAlarmTimeBinding((ConstraintLayout) rootView, btOk, llRoot,
          ovSettingEndTime, ovSettingStartTime, binding_publicoTitlebar);
    }
    // Example: with ov_setting_start_time absent, bt_ok and ov_setting_end_time pass, id is
    // R.id.ov_setting_start_time at the break, and the message gets a name of the form
    // package:id/ov_setting_start_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
