/*
 * Binds the dc_device_activity_alarm_disarm_config_camera_v layout: a LinearLayout root with a
 * button, two inner LinearLayouts, three images, a list, two text views, a plain divider-like
 * View, and two included layouts held as nested bindings. Both inflate overloads inflate without
 * letting the inflater attach, optionally add the root to the parent by hand, and hand it to bind.
 * bind checks twelve ids in a fixed order and builds the instance through the private constructor
 * only when all are found. Otherwise it throws a NullPointerException naming the first missing id.
 * Any existing instance therefore has every field non-null, and getRoot returns the root that was
 * bound.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.NoDeviceViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class DcDeviceActivityAlarmDisarmConfigCameraVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOk;

  @NonNull
  public final LinearLayout deviceParent;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LinearLayout llData;

  /**
   * Holds the binding of the no_data include, not its View, so that include's children are reached
   * through this object.
   */
  @NonNull
  public final NoDeviceViewBinding noData;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvTip;

  /**
   * Declared as a plain View, so any view class with the view_line id is accepted here without a
   * cast failure.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private and called only from bind after every lookup succeeded. A new view needs a field, a
   * parameter here, a lookup in bind and a matching argument in bind's final call.
   */
  private DcDeviceActivityAlarmDisarmConfigCameraVBinding(@NonNull LinearLayout rootView,
      @NonNull Button btOk, @NonNull LinearLayout deviceParent, @NonNull ImageView ivCheck,
      @NonNull ImageView ivDeviceType, @NonNull ImageView ivRightArrow,
      @NonNull LinearLayout llData, @NonNull NoDeviceViewBinding noData,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvList,
      @NonNull TextView tvDeviceName, @NonNull TextView tvTip, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.deviceParent = deviceParent;
    this.ivCheck = ivCheck;
    this.ivDeviceType = ivDeviceType;
    this.ivRightArrow = ivRightArrow;
    this.llData = llData;
    this.noData = noData;
    this.publicoTitlebar = publicoTitlebar;
    this.rvList = rvList;
    this.tvDeviceName = tvDeviceName;
    this.tvTip = tvTip;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcDeviceActivityAlarmDisarmConfigCameraVBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and false leave the root detached with no parent layout params; the caller is
    // responsible for placing getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcDeviceActivityAlarmDisarmConfigCameraVBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The inflater never attaches, because
    // the next step does that explicitly.
    View root = inflater.inflate(R.layout.dc_device_activity_alarm_disarm_config_camera_v, parent,
        false);
    // attachToParent true with a null parent makes this addView call throw NullPointerException,
    // so callers must pair true with a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcDeviceActivityAlarmDisarmConfigCameraVBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Checks stop at the first failure. If both bt_ok and view_line are missing, only bt_ok is
    // reported, and the later ids are never looked up.
    missingId: {
      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.device_parent;
      // The result is cast to LinearLayout on assignment, so a view with this id of another class
      // throws ClassCastException instead of the missing-view error.
      LinearLayout deviceParent = ViewBindings.findChildViewById(rootView, id);
      if (deviceParent == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_device_type;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.no_data;
      View noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, so anything it throws comes
      // before the title bar, list and text view lookups below.
      NoDeviceViewBinding binding_noData = NoDeviceViewBinding.bind(noData);

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Same pattern as no_data: the include's root is found as a View and wrapped, and
      // publicoTitlebar exposes the wrapper.
      PublicoIncludeTitleBinding binding_publicoTitlebar =
          PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The LinearLayout cast of rootView happens only here, so a root of another class fails
      // after all twelve lookups have passed.
      return new DcDeviceActivityAlarmDisarmConfigCameraVBinding((LinearLayout) rootView, btOk,
          deviceParent, ivCheck, ivDeviceType, ivRightArrow, llData, binding_noData,
          binding_publicoTitlebar, rvList, tvDeviceName, tvTip, viewLine);
    }
    // id still holds the value set just before the failed lookup. A missing tv_tip, for example,
    // leaves id equal to R.id.tv_tip, and getResourceName gives its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
