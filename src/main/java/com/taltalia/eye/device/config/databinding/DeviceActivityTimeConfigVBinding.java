/*
 * Binds the time configuration layout, which holds a save Button, a ScrollView, a LinearLayout,
 * ten MyOptionView rows and an included view wrapped in DeviceRetryViewBinding. inflate turns the
 * layout resource into a view tree and passes the root to bind. bind looks up fourteen ids in a
 * fixed order, binds the include as soon as it is found, and builds the instance around the root
 * cast to ConstraintLayout. If any id is absent, bind throws a NullPointerException naming the
 * first one it could not find, and no binding is returned.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DeviceActivityTimeConfigVBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSave;

  /**
   * Not a View: the layout included at cl_network_unavailable is exposed through
   * DeviceRetryViewBinding, and its children are reached through that object.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  /**
   * Although prefixed et, this and the next two fields are typed MyOptionView like the ov fields,
   * not EditText.
   */
  @NonNull
  public final MyOptionView etHostIp;

  @NonNull
  public final MyOptionView etPort;

  @NonNull
  public final MyOptionView etUpdateTime;

  @NonNull
  public final LinearLayout llDstSetting;

  @NonNull
  public final MyOptionView ovDeviceTime;

  @NonNull
  public final MyOptionView ovDstEndTime;

  @NonNull
  public final MyOptionView ovDstMode;

  @NonNull
  public final MyOptionView ovDstStartTime;

  @NonNull
  public final MyOptionView ovDstSwitch;

  @NonNull
  public final MyOptionView ovNtpSwitch;

  @NonNull
  public final MyOptionView ovTimeZone;

  @NonNull
  public final ScrollView svAll;

  /**
   * Fourteen views plus the root. Argument order must match the call at the end of bind, since ten
   * parameters share the MyOptionView type and a swap would compile without error.
   */
  private DeviceActivityTimeConfigVBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btSave, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull MyOptionView etHostIp, @NonNull MyOptionView etPort,
      @NonNull MyOptionView etUpdateTime, @NonNull LinearLayout llDstSetting,
      @NonNull MyOptionView ovDeviceTime, @NonNull MyOptionView ovDstEndTime,
      @NonNull MyOptionView ovDstMode, @NonNull MyOptionView ovDstStartTime,
      @NonNull MyOptionView ovDstSwitch, @NonNull MyOptionView ovNtpSwitch,
      @NonNull MyOptionView ovTimeZone, @NonNull ScrollView svAll) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.etHostIp = etHostIp;
    this.etPort = etPort;
    this.etUpdateTime = etUpdateTime;
    this.llDstSetting = llDstSetting;
    this.ovDeviceTime = ovDeviceTime;
    this.ovDstEndTime = ovDstEndTime;
    this.ovDstMode = ovDstMode;
    this.ovDstStartTime = ovDstStartTime;
    this.ovDstSwitch = ovDstSwitch;
    this.ovNtpSwitch = ovNtpSwitch;
    this.ovTimeZone = ovTimeZone;
    this.svAll = svAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityTimeConfigVBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityTimeConfigVBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false in the inflater call and applied by hand, so bind always
    // receives the layout root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.device_activity_time_config_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityTimeConfigVBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the failed view. For
    // example, if ll_dst_setting is missing, bt_save, the include and the three et lookups
    // succeed, and the message names ll_dst_setting.
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The include is bound here, before et_host_ip is checked, so it is bound even when a later
      // lookup aborts the whole bind.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.et_host_ip;
      MyOptionView etHostIp = ViewBindings.findChildViewById(rootView, id);
      if (etHostIp == null) {
        break missingId;
      }

      id = R.id.et_port;
      MyOptionView etPort = ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.et_update_time;
      MyOptionView etUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (etUpdateTime == null) {
        break missingId;
      }

      id = R.id.ll_dst_setting;
      LinearLayout llDstSetting = ViewBindings.findChildViewById(rootView, id);
      if (llDstSetting == null) {
        break missingId;
      }

      id = R.id.ov_device_time;
      MyOptionView ovDeviceTime = ViewBindings.findChildViewById(rootView, id);
      if (ovDeviceTime == null) {
        break missingId;
      }

      id = R.id.ov_dst_end_time;
      MyOptionView ovDstEndTime = ViewBindings.findChildViewById(rootView, id);
      if (ovDstEndTime == null) {
        break missingId;
      }

      id = R.id.ov_dst_mode;
      MyOptionView ovDstMode = ViewBindings.findChildViewById(rootView, id);
      if (ovDstMode == null) {
        break missingId;
      }

      id = R.id.ov_dst_start_time;
      MyOptionView ovDstStartTime = ViewBindings.findChildViewById(rootView, id);
      if (ovDstStartTime == null) {
        break missingId;
      }

      // The DST views and the LinearLayout are all required like the rest; any of them missing
      // makes bind throw rather than return a partial binding.
      id = R.id.ov_dst_switch;
      MyOptionView ovDstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ovDstSwitch == null) {
        break missingId;
      }

      id = R.id.ov_ntp_switch;
      MyOptionView ovNtpSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ovNtpSwitch == null) {
        break missingId;
      }

      id = R.id.ov_time_zone;
      MyOptionView ovTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (ovTimeZone == null) {
        break missingId;
      }

      // sv_all is the last lookup; only when it too is found does control reach the constructor
      // call.
      id = R.id.sv_all;
      ScrollView svAll = ViewBindings.findChildViewById(rootView, id);
      if (svAll == null) {
        break missingId;
      }

      // Argument order mirrors the constructor parameters exactly. The root cast throws
      // ClassCastException if bind was given a view that is not a ConstraintLayout.
      return new DeviceActivityTimeConfigVBinding((ConstraintLayout) rootView, btSave,
          binding_clNetworkUnavailable, etHostIp, etPort, etUpdateTime, llDstSetting, ovDeviceTime,
          ovDstEndTime, ovDstMode, ovDstStartTime, ovDstSwitch, ovNtpSwitch, ovTimeZone, svAll);
    }
    // Reached only through a break. The id is converted to its package-qualified resource name,
    // and the NullPointerException message carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
