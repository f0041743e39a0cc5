/*
 * Gives typed, non-null access to 27 views of dm_activity_device_info plus its LinearLayout root.
 * A caller either inflates the layout through one of the two inflate methods or passes an existing
 * root to bind. Both paths end in bind, which looks up each id in field order and passes the
 * results to the private constructor. The title bar comes as a nested PublicoIncludeTitleBinding
 * rather than a View, so its own children are reached through that object.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.manage.R;

/**
 * Typed references to the views of dm_activity_device_info.
 * It is built only when every listed view is found, so no field is null.
 */
public final class DmActivityDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only Button here; the other fields are layouts, TextViews and the nested title binding.
   */
  @NonNull
  public final Button deviceBtJumpToPreview;

  /**
   * First of eight LinearLayouts with the device prefix, declared in the same order bind looks
   * them up; nothing here links a layout to the TextView with the same suffix, such as deviceLlUid
   * and deviceTvUid.
   */
  @NonNull
  public final LinearLayout deviceLlAuthCode;

  @NonNull
  public final LinearLayout deviceLlChannelNum;

  @NonNull
  public final LinearLayout deviceLlDevName;

  @NonNull
  public final LinearLayout deviceLlPassword;

  @NonNull
  public final LinearLayout deviceLlPlaybackStream;

  @NonNull
  public final LinearLayout deviceLlUid;

  /**
   * Has no TextView with a matching suffix, while deviceLlUsername and deviceLlPassword each have
   * one.
   */
  @NonNull
  public final LinearLayout deviceLlUserAndPwd;

  @NonNull
  public final LinearLayout deviceLlUsername;

  /**
   * First of eight TextViews with the device prefix; their suffixes don't all match the layouts,
   * e.g. deviceTvChannelName against deviceLlChannelNum.
   */
  @NonNull
  public final TextView deviceTvAuthCode;

  @NonNull
  public final TextView deviceTvChannelName;

  @NonNull
  public final TextView deviceTvDevName;

  @NonNull
  public final TextView deviceTvPassword;

  @NonNull
  public final TextView deviceTvPlaybackStream;

  /**
   * The one device TextView with no deviceLl layout of the same suffix in this binding.
   */
  @NonNull
  public final TextView deviceTvPreviewStream;

  @NonNull
  public final TextView deviceTvUid;

  @NonNull
  public final TextView deviceTvUsername;

  /**
   * First of five LinearLayouts without the device prefix; llIpDevice has no TextView partner, and
   * the other four match tvDeviceHttpPort, tvDeviceHttpsPort, tvDeviceIp and tvDevicePort by
   * suffix.
   */
  @NonNull
  public final LinearLayout llDeviceHttpPort;

  @NonNull
  public final LinearLayout llDeviceHttpsPort;

  @NonNull
  public final LinearLayout llDeviceIp;

  @NonNull
  public final LinearLayout llDevicePort;

  @NonNull
  public final LinearLayout llIpDevice;

  /**
   * Built in bind from the included title view, so its fields come from inside that view and not
   * from rootView directly.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvDeviceHttpPort;

  @NonNull
  public final TextView tvDeviceHttpsPort;

  @NonNull
  public final TextView tvDeviceIp;

  @NonNull
  public final TextView tvDevicePort;

  /**
   * Takes the root and the 27 references in field order; it is private, so only bind creates
   * instances.
   */
  private DmActivityDeviceInfoBinding(@NonNull LinearLayout rootView, @NonNull Button deviceBtJumpToPreview, @NonNull LinearLayout deviceLlAuthCode, @NonNull LinearLayout deviceLlChannelNum, @NonNull LinearLayout deviceLlDevName, @NonNull LinearLayout deviceLlPassword, @NonNull LinearLayout deviceLlPlaybackStream, @NonNull LinearLayout deviceLlUid, @NonNull LinearLayout deviceLlUserAndPwd, @NonNull LinearLayout deviceLlUsername, @NonNull TextView deviceTvAuthCode, @NonNull TextView deviceTvChannelName, @NonNull TextView deviceTvDevName, @NonNull TextView deviceTvPassword, @NonNull TextView deviceTvPlaybackStream, @NonNull TextView deviceTvPreviewStream, @NonNull TextView deviceTvUid, @NonNull TextView deviceTvUsername, @NonNull LinearLayout llDeviceHttpPort, @NonNull LinearLayout llDeviceHttpsPort, @NonNull LinearLayout llDeviceIp, @NonNull LinearLayout llDevicePort, @NonNull LinearLayout llIpDevice, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvDeviceHttpPort, @NonNull TextView tvDeviceHttpsPort, @NonNull TextView tvDeviceIp, @NonNull TextView tvDevicePort) {
    this.rootView = rootView;
    this.deviceBtJumpToPreview = deviceBtJumpToPreview;
    this.deviceLlAuthCode = deviceLlAuthCode;
    this.deviceLlChannelNum = deviceLlChannelNum;
    this.deviceLlDevName = deviceLlDevName;
    this.deviceLlPassword = deviceLlPassword;
    this.deviceLlPlaybackStream = deviceLlPlaybackStream;
    this.deviceLlUid = deviceLlUid;
    this.deviceLlUserAndPwd = deviceLlUserAndPwd;
    this.deviceLlUsername = deviceLlUsername;
    this.deviceTvAuthCode = deviceTvAuthCode;
    this.deviceTvChannelName = deviceTvChannelName;
    this.deviceTvDevName = deviceTvDevName;
    this.deviceTvPassword = deviceTvPassword;
    this.deviceTvPlaybackStream = deviceTvPlaybackStream;
    this.deviceTvPreviewStream = deviceTvPreviewStream;
    this.deviceTvUid = deviceTvUid;
    this.deviceTvUsername = deviceTvUsername;
    this.llDeviceHttpPort = llDeviceHttpPort;
    this.llDeviceHttpsPort = llDeviceHttpsPort;
    this.llDeviceIp = llDeviceIp;
    this.llDevicePort = llDevicePort;
    this.llIpDevice = llIpDevice;
    this.publicoTitlebar = publicoTitlebar;
    this.tvDeviceHttpPort = tvDeviceHttpPort;
    this.tvDeviceHttpsPort = tvDeviceHttpsPort;
    this.tvDeviceIp = tvDeviceIp;
    this.tvDevicePort = tvDevicePort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root that bind received, already cast to LinearLayout there.
    return rootView;
  }

  @NonNull
  public static DmActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.dm_activity_device_info, parent, false);
    // A true attachToParent needs a non-null parent; the binding is built from root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityDeviceInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when any lookup returns null the break leaves id
    // naming that view for the message after the block; lookups run in field order, so the message
    // names the first absent id in that order.
    missingId: {
      id = R.id.device_bt_jump_to_preview;
      // findChildViewById searches rootView's children at any depth, so a view nested inside one
      // of the rows is still found.
      Button deviceBtJumpToPreview = ViewBindings.findChildViewById(rootView, id);
      if (deviceBtJumpToPreview == null) {
        break missingId;
      }

      id = R.id.device_ll_auth_code;
      LinearLayout deviceLlAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlAuthCode == null) {
        break missingId;
      }

      id = R.id.device_ll_channel_num;
      LinearLayout deviceLlChannelNum = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlChannelNum == null) {
        break missingId;
      }

      id = R.id.device_ll_dev_name;
      LinearLayout deviceLlDevName = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlDevName == null) {
        break missingId;
      }

      id = R.id.device_ll_password;
      LinearLayout deviceLlPassword = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlPassword == null) {
        break missingId;
      }

      id = R.id.device_ll_playback_stream;
      LinearLayout deviceLlPlaybackStream = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlPlaybackStream == null) {
        break missingId;
      }

      id = R.id.device_ll_uid;
      LinearLayout deviceLlUid = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlUid == null) {
        break missingId;
      }

      id = R.id.device_ll_user_and_pwd;
      LinearLayout deviceLlUserAndPwd = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlUserAndPwd == null) {
        break missingId;
      }

      id = R.id.device_ll_username;
      LinearLayout deviceLlUsername = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlUsername == null) {
        break missingId;
      }

      id = R.id.device_tv_auth_code;
      TextView deviceTvAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvAuthCode == null) {
        break missingId;
      }

      id = R.id.device_tv_channel_name;
      TextView deviceTvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvChannelName == null) {
        break missingId;
      }

      id = R.id.device_tv_dev_name;
      TextView deviceTvDevName = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvDevName == null) {
        break missingId;
      }

      id = R.id.device_tv_password;
      TextView deviceTvPassword = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvPassword == null) {
        break missingId;
      }

      id = R.id.device_tv_playback_stream;
      TextView deviceTvPlaybackStream = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvPlaybackStream == null) {
        break missingId;
      }

      id = R.id.device_tv_preview_stream;
      TextView deviceTvPreviewStream = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvPreviewStream == null) {
        break missingId;
      }

      id = R.id.device_tv_uid;
      TextView deviceTvUid = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvUid == null) {
        break missingId;
      }

      id = R.id.device_tv_username;
      TextView deviceTvUsername = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvUsername == null) {
        break missingId;
      }

      id = R.id.ll_device_http_port;
      LinearLayout llDeviceHttpPort = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceHttpPort == null) {
        break missingId;
      }

      id = R.id.ll_device_https_port;
      LinearLayout llDeviceHttpsPort = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceHttpsPort == null) {
        break missingId;
      }

      id = R.id.ll_device_ip;
      LinearLayout llDeviceIp = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceIp == null) {
        break missingId;
      }

      id = R.id.ll_device_port;
      LinearLayout llDevicePort = ViewBindings.findChildViewById(rootView, id);
      if (llDevicePort == null) {
        break missingId;
      }

      id = R.id.ll_ip_device;
      LinearLayout llIpDevice = ViewBindings.findChildViewById(rootView, id);
      if (llIpDevice == null) {
        break missingId;
      }

      // The title bar is first found as a plain View; the null check comes before the nested bind,
      // so a missing title reports publico_titlebar here.
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // An exception from the nested bind leaves this method before the four TextView lookups
      // below run.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The last four lookups; only after the last one succeeds is any binding created.
      id = R.id.tv_device_http_port;
      TextView tvDeviceHttpPort = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceHttpPort == null) {
        break missingId;
      }

      id = R.id.tv_device_https_port;
      TextView tvDeviceHttpsPort = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceHttpsPort == null) {
        break missingId;
      }

      id = R.id.tv_device_ip;
      TextView tvDeviceIp = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIp == null) {
        break missingId;
      }

      id = R.id.tv_device_port;
      TextView tvDevicePort = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicePort == null) {
        break missingId;
      }

      // Passes binding_publicoTitlebar in place of the raw title View and casts rootView, which
      // throws ClassCastException when the layout's root is not a LinearLayout.
      return new DmActivityDeviceInfoBinding((LinearLayout) rootView, deviceBtJumpToPreview, deviceLlAuthCode, deviceLlChannelNum, deviceLlDevName, deviceLlPassword, deviceLlPlaybackStream, deviceLlUid, deviceLlUserAndPwd, deviceLlUsername, deviceTvAuthCode, deviceTvChannelName, deviceTvDevName, deviceTvPassword, deviceTvPlaybackStream, deviceTvPreviewStream, deviceTvUid, deviceTvUsername, llDeviceHttpPort, llDeviceHttpsPort, llDeviceIp, llDevicePort, llIpDevice, binding_publicoTitlebar, tvDeviceHttpPort, tvDeviceHttpsPort, tvDeviceIp, tvDevicePort);
    }
    // Reached only through a break; the name comes in package:id/name form, e.g. ending in
    // id/tv_device_port when that view was the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure comes out as a NullPointerException carrying the missing name, so a caller that
    // catches it can tell which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
