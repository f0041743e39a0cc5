/*
 * Binds the views of the disarming-settings layout: inflate builds the tree from
 * R.layout.dc_activity_device_alarm_setting_disarming and passes its root to bind, which finds
 * every required child by id and hands them to the private constructor. Two children, found under
 * cl_network_unavailable and publico_titlebar, are stored as nested bindings rather than plain
 * views. llRoot is the root itself rather than a looked-up child. bind either returns an object
 * with every field set or throws, so a caller never sees a partly filled binding.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DcActivityDeviceAlarmSettingDisarmingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final CardView cvDeviceState;

  @NonNull
  public final LinearLayout deviceParent;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final MyOptionView ovOneKeySet;

  @NonNull
  public final MyOptionView ovSettingDisarmMode;

  @NonNull
  public final MyOptionView ovSettingDisarmModeNew;

  @NonNull
  public final MyOptionView ovSettingDisarmSettingTime;

  @NonNull
  public final MyOptionView ovSettingEndTime;

  @NonNull
  public final MyOptionView ovSettingLinkageAction;

  @NonNull
  public final MyOptionView ovSettingStartTime;

  @NonNull
  public final MyOptionView ovSettingWithCamera;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final View viewLine;

  private DcActivityDeviceAlarmSettingDisarmingBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull CardView cvDeviceState,
      @NonNull LinearLayout deviceParent, @NonNull ImageView ivDeviceType,
      @NonNull ImageView ivRightArrow, @NonNull ConstraintLayout llRoot,
      @NonNull MyOptionView ovOneKeySet, @NonNull MyOptionView ovSettingDisarmMode,
      @NonNull MyOptionView ovSettingDisarmModeNew,
      @NonNull MyOptionView ovSettingDisarmSettingTime, @NonNull MyOptionView ovSettingEndTime,
      @NonNull MyOptionView ovSettingLinkageAction, @NonNull MyOptionView ovSettingStartTime,
      @NonNull MyOptionView ovSettingWithCamera, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RecyclerView rvList, @NonNull TextView tvDeviceName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.cvDeviceState = cvDeviceState;
    this.deviceParent = deviceParent;
    this.ivDeviceType = ivDeviceType;
    this.ivRightArrow = ivRightArrow;
    this.llRoot = llRoot;
    this.ovOneKeySet = ovOneKeySet;
    this.ovSettingDisarmMode = ovSettingDisarmMode;
    this.ovSettingDisarmModeNew = ovSettingDisarmModeNew;
    this.ovSettingDisarmSettingTime = ovSettingDisarmSettingTime;
    this.ovSettingEndTime = ovSettingEndTime;
    this.ovSettingLinkageAction = ovSettingLinkageAction;
    this.ovSettingStartTime = ovSettingStartTime;
    this.ovSettingWithCamera = ovSettingWithCamera;
    this.publicoTitlebar = publicoTitlebar;
    this.rvList = rvList;
    this.tvDeviceName = tvDeviceName;
    this.viewLine = viewLine;
  }

  /**
   * Satisfies ViewBinding by handing back the root, which is the same instance as llRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceAlarmSettingDisarmingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached;
    // the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceAlarmSettingDisarmingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build matching layout
    // params without attaching; attaching happens below, so the bound root is the inflated view,
    // not the parent.
    View root = inflater.inflate(R.layout.dc_activity_device_alarm_setting_disarming, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceAlarmSettingDisarmingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Each step assigns id before its lookup, so a break leaves the block with id naming the view
    // that was not found; the return at the block's end is reached only when every lookup
    // succeeded.
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // Built as soon as its child is found, so it exists before the later lookups run and is
      // dropped if one of them fails.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.cv_device_state;
      // findChildViewById is generic, so this typed assignment also casts; a view with this id but
      // another class throws ClassCastException rather than the missing-view error.
      CardView cvDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (cvDeviceState == null) {
        break missingId;
      }

      id = R.id.device_parent;
      LinearLayout deviceParent = ViewBindings.findChildViewById(rootView, id);
      if (deviceParent == null) {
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

      // No lookup here, so llRoot can never be the id reported missing.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.ov_one_key_set;
      MyOptionView ovOneKeySet = ViewBindings.findChildViewById(rootView, id);
      if (ovOneKeySet == null) {
        break missingId;
      }

      id = R.id.ov_setting_disarm_mode;
      MyOptionView ovSettingDisarmMode = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingDisarmMode == null) {
        break missingId;
      }

      id = R.id.ov_setting_disarm_mode_new;
      MyOptionView ovSettingDisarmModeNew = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingDisarmModeNew == null) {
        break missingId;
      }

      id = R.id.ov_setting_disarm_setting_time;
      MyOptionView ovSettingDisarmSettingTime = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingDisarmSettingTime == null) {
        break missingId;
      }

      id = R.id.ov_setting_end_time;
      MyOptionView ovSettingEndTime = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingEndTime == null) {
        break missingId;
      }

      id = R.id.ov_setting_linkage_action;
      MyOptionView ovSettingLinkageAction = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingLinkageAction == null) {
        break missingId;
      }

      id = R.id.ov_setting_start_time;
      MyOptionView ovSettingStartTime = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingStartTime == null) {
        break missingId;
      }

      id = R.id.ov_setting_with_camera;
      MyOptionView ovSettingWithCamera = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingWithCamera == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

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

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new DcActivityDeviceAlarmSettingDisarmingBinding((ConstraintLayout) rootView,
          binding_clNetworkUnavailable, cvDeviceState, deviceParent, ivDeviceType, ivRightArrow,
          llRoot, ovOneKeySet, ovSettingDisarmMode, ovSettingDisarmModeNew, ovSettingDisarmSettingTime,
          ovSettingEndTime, ovSettingLinkageAction, ovSettingStartTime, ovSettingWithCamera,
          binding_publicoTitlebar, rvList, tvDeviceName, viewLine);
    }
    // Example: if every view except view_line is present, all earlier checks pass, id is
    // R.id.view_line at the break, and getResourceName turns it into a name of the form
    // package:id/view_line for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException even though nothing was dereferenced, so
    // callers must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
