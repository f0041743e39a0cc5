/*
 * Wraps the dc_activity_device_set_email layout in a typed holder with these views: a save button,
 * two ImageViews, three LinearLayout rows, a plain View, the included title bar and seventeen
 * TextViews. Both inflate overloads funnel into bind, which resolves every child by id in a fixed
 * order. If a view is missing, bind stops with a NullPointerException that names the first id it
 * could not find. Only when all twenty-five lookups succeed does it call the private constructor,
 * so a returned binding never has a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class DcActivityDeviceSetEmailBinding implements ViewBinding {
  /**
   * Top view returned by getRoot. bind casts the passed root to LinearLayout, so any other root
   * type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  /**
   * enable and ivEnable are two separate ImageView fields, bound from the different ids
   * R.id.enable and R.id.iv_enable.
   */
  @NonNull
  public final ImageView enable;

  @NonNull
  public final ImageView ivEnable;

  @NonNull
  public final LinearLayout llEnable;

  @NonNull
  public final LinearLayout llSendInterval;

  @NonNull
  public final LinearLayout llSslEnable;

  /**
   * Typed as plain View, so whatever view type carries this id is accepted; callers must cast it
   * before using subclass methods.
   */
  @NonNull
  public final View messageBoxContent;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Most settings appear as two TextViews, one field ending in Key and one without. Each is its
   * own lookup, so both ids must exist in the layout.
   */
  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPasswordKey;

  @NonNull
  public final TextView tvPort;

  @NonNull
  public final TextView tvPortKey;

  @NonNull
  public final TextView tvReceiver;

  @NonNull
  public final TextView tvReceiverKey;

  @NonNull
  public final TextView tvSendInterval;

  @NonNull
  public final TextView tvSendIntervalKey;

  @NonNull
  public final TextView tvSender;

  @NonNull
  public final TextView tvSenderKey;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final TextView tvServerKey;

  /**
   * tvSslKey has no partner field without the Key suffix; llSslEnable is the other view bound for
   * that row.
   */
  @NonNull
  public final TextView tvSslKey;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleKey;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNameKey;

  /**
   * The twenty-six parameters are matched by position in the call at the end of bind. Adding a
   * view means changing the field list, this signature and that call together.
   */
  private DcActivityDeviceSetEmailBinding(@NonNull LinearLayout rootView, @NonNull Button btSave,
      @NonNull ImageView enable, @NonNull ImageView ivEnable, @NonNull LinearLayout llEnable, @NonNull LinearLayout llSendInterval, @NonNull LinearLayout llSslEnable, @NonNull View messageBoxContent, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvPassword, @NonNull TextView tvPasswordKey, @NonNull TextView tvPort, @NonNull TextView tvPortKey, @NonNull TextView tvReceiver, @NonNull TextView tvReceiverKey, @NonNull TextView tvSendInterval, @NonNull TextView tvSendIntervalKey, @NonNull TextView tvSender, @NonNull TextView tvSenderKey, @NonNull TextView tvServer, @NonNull TextView tvServerKey, @NonNull TextView tvSslKey, @NonNull TextView tvTitle, @NonNull TextView tvTitleKey, @NonNull TextView tvUserName, @NonNull TextView tvUserNameKey) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.enable = enable;
    this.ivEnable = ivEnable;
    this.llEnable = llEnable;
    this.llSendInterval = llSendInterval;
    this.llSslEnable = llSslEnable;
    this.messageBoxContent = messageBoxContent;
    this.publicoTitlebar = publicoTitlebar;
    this.tvPassword = tvPassword;
    this.tvPasswordKey = tvPasswordKey;
    this.tvPort = tvPort;
    this.tvPortKey = tvPortKey;
    this.tvReceiver = tvReceiver;
    this.tvReceiverKey = tvReceiverKey;
    this.tvSendInterval = tvSendInterval;
    this.tvSendIntervalKey = tvSendIntervalKey;
    this.tvSender = tvSender;
    this.tvSenderKey = tvSenderKey;
    this.tvServer = tvServer;
    this.tvServerKey = tvServerKey;
    this.tvSslKey = tvSslKey;
    this.tvTitle = tvTitle;
    this.tvTitleKey = tvTitleKey;
    this.tvUserName = tvUserName;
    this.tvUserNameKey = tvUserNameKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceSetEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceSetEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here; a non-null parent only supplies layout params, and attaching
    // happens in the step below.
    View root = inflater.inflate(R.layout.dc_activity_device_set_email, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceSetEmailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, and any null result breaks out of this labeled block. If
    // bt_save, enable and iv_enable are found but ll_enable is absent, id holds R.id.ll_enable
    // when the block is left, and none of the later lookups run.
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.enable;
      ImageView enable = ViewBindings.findChildViewById(rootView, id);
      if (enable == null) {
        break missingId;
      }

      id = R.id.iv_enable;
      ImageView ivEnable = ViewBindings.findChildViewById(rootView, id);
      if (ivEnable == null) {
        break missingId;
      }

      id = R.id.ll_enable;
      LinearLayout llEnable = ViewBindings.findChildViewById(rootView, id);
      if (llEnable == null) {
        break missingId;
      }

      id = R.id.ll_send_interval;
      LinearLayout llSendInterval = ViewBindings.findChildViewById(rootView, id);
      if (llSendInterval == null) {
        break missingId;
      }

      id = R.id.ll_ssl_enable;
      LinearLayout llSslEnable = ViewBindings.findChildViewById(rootView, id);
      if (llSslEnable == null) {
        break missingId;
      }

      id = R.id.message_box_content;
      View messageBoxContent = ViewBindings.findChildViewById(rootView, id);
      if (messageBoxContent == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // The title bar is found as a plain View and wrapped in its own binding below.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The nested title bar binding is built here, before the remaining TextViews are checked; if
      // one of them turns out to be missing, this binding is simply dropped when the exception is
      // thrown.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_password_key;
      TextView tvPasswordKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordKey == null) {
        break missingId;
      }

      id = R.id.tv_port;
      TextView tvPort = ViewBindings.findChildViewById(rootView, id);
      if (tvPort == null) {
        break missingId;
      }

      id = R.id.tv_port_key;
      TextView tvPortKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPortKey == null) {
        break missingId;
      }

      id = R.id.tv_receiver;
      TextView tvReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tv_receiver_key;
      TextView tvReceiverKey = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverKey == null) {
        break missingId;
      }

      id = R.id.tv_send_interval;
      TextView tvSendInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvSendInterval == null) {
        break missingId;
      }

      id = R.id.tv_send_interval_key;
      TextView tvSendIntervalKey = ViewBindings.findChildViewById(rootView, id);
      if (tvSendIntervalKey == null) {
        break missingId;
      }

      id = R.id.tv_sender;
      TextView tvSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      id = R.id.tv_sender_key;
      TextView tvSenderKey = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderKey == null) {
        break missingId;
      }

      id = R.id.tv_server;
      TextView tvServer = ViewBindings.findChildViewById(rootView, id);
      if (tvServer == null) {
        break missingId;
      }

      id = R.id.tv_server_key;
      TextView tvServerKey = ViewBindings.findChildViewById(rootView, id);
      if (tvServerKey == null) {
        break missingId;
      }

      id = R.id.tv_ssl_key;
      TextView tvSslKey = ViewBindings.findChildViewById(rootView, id);
      if (tvSslKey == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_key;
      TextView tvTitleKey = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleKey == null) {
        break missingId;
      }

      // Looked up by the mixed-case id tv_userName, while its partner uses tv_user_name_key. Ids
      // match exactly, so the layout must use these same two spellings.
      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_name_key;
      TextView tvUserNameKey = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameKey == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameters one for one; swapping two views of
      // the same type would still compile.
      return new DcActivityDeviceSetEmailBinding((LinearLayout) rootView, btSave, enable, ivEnable, llEnable, llSendInterval, llSslEnable, messageBoxContent, binding_publicoTitlebar, tvPassword, tvPasswordKey, tvPort, tvPortKey, tvReceiver, tvReceiverKey, tvSendInterval, tvSendIntervalKey, tvSender, tvSenderKey, tvServer, tvServerKey, tvSslKey, tvTitle, tvTitleKey, tvUserName, tvUserNameKey);
    }
    // Only reached through a break. getResourceName turns the failing id into its full resource
    // name, which the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
