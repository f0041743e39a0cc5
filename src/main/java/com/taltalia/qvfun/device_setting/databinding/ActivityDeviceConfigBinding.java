/*
 * Binds the device configuration layout, exposing its buttons, text rows, separators and title bar
 * as typed final fields. Both inflate overloads end in bind, which searches for each required id
 * in turn. bind throws on the first id it cannot find; when all are present, it builds the object
 * through the private constructor. The included title bar is stored as its own binding, not as a
 * view. Nothing here holds state beyond these view references, which all belong to the tree under
 * getRoot().
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.qvfun.device_setting.R;

public final class ActivityDeviceConfigBinding implements ViewBinding {
  /**
   * Private and read through getRoot(); it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final ImageView ivBatter;

  @NonNull
  public final ImageView ivNameArrow;

  @NonNull
  public final LinearLayout llBatter;

  @NonNull
  public final LinearLayout llDeviceName;

  /**
   * Holds the title bar's binding, created in bind from the view with id publico_titlebar. Widgets
   * inside the title bar are reached through it.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvAdvanceSettings;

  @NonNull
  public final TextView tvAlarmSettings;

  @NonNull
  public final TextView tvBatter;

  @NonNull
  public final TextView tvControl;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvPushSettings;

  @NonNull
  public final TextView tvRecordSchedule;

  @NonNull
  public final TextView tvShare;

  /**
   * This field and the other plain View fields accept any element type under their ids. Unlike the
   * typed fields, they can fail only because the view is absent, never because of a class
   * mismatch.
   */
  @NonNull
  public final View vAdvanceSettings;

  @NonNull
  public final View vAlarmSettings;

  @NonNull
  public final View vBatter;

  @NonNull
  public final View vDetail;

  @NonNull
  public final View vRecordSchedule;

  @NonNull
  public final View vShare;

  /**
   * Takes the root plus twenty-one views, positionally in field order, and bind passes them in
   * that same order. Adding or removing a view therefore means changing the fields, this signature
   * and the call in bind together.
   */
  private ActivityDeviceConfigBinding(@NonNull LinearLayout rootView, @NonNull Button btDelete, @NonNull ImageView ivBatter, @NonNull ImageView ivNameArrow, @NonNull LinearLayout llBatter, @NonNull LinearLayout llDeviceName, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvAdvanceSettings, @NonNull TextView tvAlarmSettings, @NonNull TextView tvBatter, @NonNull TextView tvControl, @NonNull TextView tvDetail, @NonNull TextView tvDeviceName, @NonNull TextView tvPushSettings, @NonNull TextView tvRecordSchedule, @NonNull TextView tvShare, @NonNull View vAdvanceSettings, @NonNull View vAlarmSettings, @NonNull View vBatter, @NonNull View vDetail, @NonNull View vRecordSchedule, @NonNull View vShare) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.ivBatter = ivBatter;
    this.ivNameArrow = ivNameArrow;
    this.llBatter = llBatter;
    this.llDeviceName = llDeviceName;
    this.publicoTitlebar = publicoTitlebar;
    this.tvAdvanceSettings = tvAdvanceSettings;
    this.tvAlarmSettings = tvAlarmSettings;
    this.tvBatter = tvBatter;
    this.tvControl = tvControl;
    this.tvDetail = tvDetail;
    this.tvDeviceName = tvDeviceName;
    this.tvPushSettings = tvPushSettings;
    this.tvRecordSchedule = tvRecordSchedule;
    this.tvShare = tvShare;
    this.vAdvanceSettings = vAdvanceSettings;
    this.vAlarmSettings = vAlarmSettings;
    this.vBatter = vBatter;
    this.vDetail = vDetail;
    this.vRecordSchedule = vRecordSchedule;
    this.vShare = vShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the very view handed to bind. For a binding made by inflate, that is the inflated
    // layout root, even when that root was added to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-based layout params and stays detached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here because a true value would make LayoutInflater return the
    // parent, not the layout root that bind must receive. Attaching happens separately on the next
    // lines.
    View root = inflater.inflate(R.layout.activity_device_config, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, with id
    // still set to the id that was just searched.
    missingId: {
      id = R.id.bt_delete;
      Button btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      // Example: if iv_batter is absent, bt_delete has already been found, and id now holds
      // R.id.iv_batter. The break therefore leaves that id for the message, and the later ids are
      // never searched.
      id = R.id.iv_batter;
      ImageView ivBatter = ViewBindings.findChildViewById(rootView, id);
      if (ivBatter == null) {
        break missingId;
      }

      id = R.id.iv_name_arrow;
      ImageView ivNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNameArrow == null) {
        break missingId;
      }

      id = R.id.ll_batter;
      LinearLayout llBatter = ViewBindings.findChildViewById(rootView, id);
      if (llBatter == null) {
        break missingId;
      }

      id = R.id.ll_device_name;
      LinearLayout llDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceName == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Wraps the found title bar view in its own binding type, and the constructor stores that
      // binding. The view itself is not kept as a field here.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_advance_settings;
      TextView tvAdvanceSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceSettings == null) {
        break missingId;
      }

      id = R.id.tv_alarm_settings;
      TextView tvAlarmSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmSettings == null) {
        break missingId;
      }

      id = R.id.tv_batter;
      TextView tvBatter = ViewBindings.findChildViewById(rootView, id);
      if (tvBatter == null) {
        break missingId;
      }

      id = R.id.tv_control;
      TextView tvControl = ViewBindings.findChildViewById(rootView, id);
      if (tvControl == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_push_settings;
      TextView tvPushSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvPushSettings == null) {
        break missingId;
      }

      id = R.id.tv_record_schedule;
      TextView tvRecordSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordSchedule == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.v_advance_settings;
      View vAdvanceSettings = ViewBindings.findChildViewById(rootView, id);
      if (vAdvanceSettings == null) {
        break missingId;
      }

      id = R.id.v_alarm_settings;
      View vAlarmSettings = ViewBindings.findChildViewById(rootView, id);
      if (vAlarmSettings == null) {
        break missingId;
      }

      id = R.id.v_batter;
      View vBatter = ViewBindings.findChildViewById(rootView, id);
      if (vBatter == null) {
        break missingId;
      }

      id = R.id.v_detail;
      View vDetail = ViewBindings.findChildViewById(rootView, id);
      if (vDetail == null) {
        break missingId;
      }

      id = R.id.v_record_schedule;
      View vRecordSchedule = ViewBindings.findChildViewById(rootView, id);
      if (vRecordSchedule == null) {
        break missingId;
      }

      id = R.id.v_share;
      View vShare = ViewBindings.findChildViewById(rootView, id);
      if (vShare == null) {
        break missingId;
      }

      // Runs only after all twenty-one lookups succeed. The cast throws a ClassCastException if
      // the root passed to bind is not a LinearLayout.
      return new ActivityDeviceConfigBinding((LinearLayout) rootView, btDelete, ivBatter, ivNameArrow, llBatter, llDeviceName, binding_publicoTitlebar, tvAdvanceSettings, tvAlarmSettings, tvBatter, tvControl, tvDetail, tvDeviceName, tvPushSettings, tvRecordSchedule, tvShare, vAdvanceSettings, vAlarmSettings, vBatter, vDetail, vRecordSchedule, vShare);
    }
    // Resolves the id left by the failed step to its resource name, such as one ending in
    // id/tv_share, so the NullPointerException message names the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
