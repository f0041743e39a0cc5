/*
 * Inflates or binds the add-device layout and exposes its views as typed fields. inflate hands the
 * root to bind. bind looks up each id in a fixed order, wraps the included title bar in its own
 * binding class, and constructs the object once all lookups succeed. The first id that is not
 * found is named in a NullPointerException. The root must be a LinearLayout, because bind casts
 * it.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.publico.widget.dialog.ProhibitCopyEditText;

/**
 * Typed references to the views of da_activity_add_device.
 * It is built only when every listed view is found, so no field is null.
 */
public final class DaActivityAddDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot, and filled by casting the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view whose id is its name in snake case; for example,
   * deviceEtAuthCode comes from device_et_auth_code.
   */
  @NonNull
  public final EditText deviceEtAuthCode;

  @NonNull
  public final EditText deviceEtDevName;

  @NonNull
  public final TextView deviceTvAuthCode;

  @NonNull
  public final EditText etHttpPort;

  @NonNull
  public final EditText etHttpsPort;

  @NonNull
  public final EditText etIp;

  @NonNull
  public final EditText etPlayback;

  @NonNull
  public final EditText etPort;

  /**
   * Declared as the project's ProhibitCopyEditText, so the view at et_pwd must be of that class,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProhibitCopyEditText etPwd;

  @NonNull
  public final EditText etReal;

  @NonNull
  public final EditText etSerial;

  @NonNull
  public final EditText etUname;

  @NonNull
  public final FrameLayout flDeviceEtAuthCode;

  @NonNull
  public final FrameLayout flHttpPort;

  @NonNull
  public final FrameLayout flHttpsPort;

  @NonNull
  public final FrameLayout flIp;

  @NonNull
  public final FrameLayout flPort;

  @NonNull
  public final FrameLayout flPwd;

  @NonNull
  public final FrameLayout flSerial;

  @NonNull
  public final FrameLayout flUname;

  /**
   * Holds the include's binding rather than its root view, so the title bar's views are reached
   * through this object.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Typed as plain View, so the element at to_preview may be any view class, and callers need a
   * cast to use more than View methods.
   */
  @NonNull
  public final View toPreview;

  @NonNull
  public final TextView tvHttpPort;

  @NonNull
  public final TextView tvHttpsPort;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvPort;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvSerial;

  @NonNull
  public final TextView tvUname;

  /**
   * Private, so instances come only from bind, and the arguments follow the same order as the
   * fields.
   */
  private DaActivityAddDeviceBinding(@NonNull LinearLayout rootView, @NonNull EditText deviceEtAuthCode, @NonNull EditText deviceEtDevName, @NonNull TextView deviceTvAuthCode, @NonNull EditText etHttpPort, @NonNull EditText etHttpsPort, @NonNull EditText etIp, @NonNull EditText etPlayback, @NonNull EditText etPort, @NonNull ProhibitCopyEditText etPwd, @NonNull EditText etReal, @NonNull EditText etSerial, @NonNull EditText etUname, @NonNull FrameLayout flDeviceEtAuthCode, @NonNull FrameLayout flHttpPort, @NonNull FrameLayout flHttpsPort, @NonNull FrameLayout flIp, @NonNull FrameLayout flPort, @NonNull FrameLayout flPwd, @NonNull FrameLayout flSerial, @NonNull FrameLayout flUname, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull View toPreview, @NonNull TextView tvHttpPort, @NonNull TextView tvHttpsPort, @NonNull TextView tvIp, @NonNull TextView tvPort, @NonNull TextView tvPwd, @NonNull TextView tvSerial, @NonNull TextView tvUname) {
    this.rootView = rootView;
    this.deviceEtAuthCode = deviceEtAuthCode;
    this.deviceEtDevName = deviceEtDevName;
    this.deviceTvAuthCode = deviceTvAuthCode;
    this.etHttpPort = etHttpPort;
    this.etHttpsPort = etHttpsPort;
    this.etIp = etIp;
    this.etPlayback = etPlayback;
    this.etPort = etPort;
    this.etPwd = etPwd;
    this.etReal = etReal;
    this.etSerial = etSerial;
    this.etUname = etUname;
    this.flDeviceEtAuthCode = flDeviceEtAuthCode;
    this.flHttpPort = flHttpPort;
    this.flHttpsPort = flHttpsPort;
    this.flIp = flIp;
    this.flPort = flPort;
    this.flPwd = flPwd;
    this.flSerial = flSerial;
    this.flUname = flUname;
    this.publicoTitlebar = publicoTitlebar;
    this.toPreview = toPreview;
    this.tvHttpPort = tvHttpPort;
    this.tvHttpsPort = tvHttpsPort;
    this.tvIp = tvIp;
    this.tvPort = tvPort;
    this.tvPwd = tvPwd;
    this.tvSerial = tvSerial;
    this.tvUname = tvUname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.da_activity_add_device, parent, false);
    // Attaching needs a non-null parent, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DaActivityAddDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id that was not
    // found, and the code after the block turns that id into the message.
    missingId: {
      // Lookups run in the same order as the fields, so when several views are missing only the
      // first one in that order is reported.
      id = R.id.device_et_auth_code;
      EditText deviceEtAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceEtAuthCode == null) {
        break missingId;
      }

      id = R.id.device_et_dev_name;
      EditText deviceEtDevName = ViewBindings.findChildViewById(rootView, id);
      if (deviceEtDevName == null) {
        break missingId;
      }

      id = R.id.device_tv_auth_code;
      TextView deviceTvAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvAuthCode == null) {
        break missingId;
      }

      id = R.id.et_http_port;
      EditText etHttpPort = ViewBindings.findChildViewById(rootView, id);
      if (etHttpPort == null) {
        break missingId;
      }

      id = R.id.et_https_port;
      EditText etHttpsPort = ViewBindings.findChildViewById(rootView, id);
      if (etHttpsPort == null) {
        break missingId;
      }

      id = R.id.et_ip;
      EditText etIp = ViewBindings.findChildViewById(rootView, id);
      if (etIp == null) {
        break missingId;
      }

      id = R.id.et_playback;
      EditText etPlayback = ViewBindings.findChildViewById(rootView, id);
      if (etPlayback == null) {
        break missingId;
      }

      id = R.id.et_port;
      EditText etPort = ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      // The generic lookup result is cast to ProhibitCopyEditText at this assignment.
      ProhibitCopyEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_real;
      EditText etReal = ViewBindings.findChildViewById(rootView, id);
      if (etReal == null) {
        break missingId;
      }

      id = R.id.et_serial;
      EditText etSerial = ViewBindings.findChildViewById(rootView, id);
      if (etSerial == null) {
        break missingId;
      }

      id = R.id.et_uname;
      EditText etUname = ViewBindings.findChildViewById(rootView, id);
      if (etUname == null) {
        break missingId;
      }

      id = R.id.fl_device_et_auth_code;
      FrameLayout flDeviceEtAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (flDeviceEtAuthCode == null) {
        break missingId;
      }

      id = R.id.fl_http_port;
      FrameLayout flHttpPort = ViewBindings.findChildViewById(rootView, id);
      if (flHttpPort == null) {
        break missingId;
      }

      id = R.id.fl_https_port;
      FrameLayout flHttpsPort = ViewBindings.findChildViewById(rootView, id);
      if (flHttpsPort == null) {
        break missingId;
      }

      id = R.id.fl_ip;
      FrameLayout flIp = ViewBindings.findChildViewById(rootView, id);
      if (flIp == null) {
        break missingId;
      }

      id = R.id.fl_port;
      FrameLayout flPort = ViewBindings.findChildViewById(rootView, id);
      if (flPort == null) {
        break missingId;
      }

      id = R.id.fl_pwd;
      FrameLayout flPwd = ViewBindings.findChildViewById(rootView, id);
      if (flPwd == null) {
        break missingId;
      }

      id = R.id.fl_serial;
      FrameLayout flSerial = ViewBindings.findChildViewById(rootView, id);
      if (flSerial == null) {
        break missingId;
      }

      id = R.id.fl_uname;
      FrameLayout flUname = ViewBindings.findChildViewById(rootView, id);
      if (flUname == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The included layout is found by its include id and then wrapped in its own binding class
      // before the next lookup runs.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.to_preview;
      // Any View subclass is accepted here, matching the plain View field.
      View toPreview = ViewBindings.findChildViewById(rootView, id);
      if (toPreview == null) {
        break missingId;
      }

      id = R.id.tv_http_port;
      TextView tvHttpPort = ViewBindings.findChildViewById(rootView, id);
      if (tvHttpPort == null) {
        break missingId;
      }

      id = R.id.tv_https_port;
      TextView tvHttpsPort = ViewBindings.findChildViewById(rootView, id);
      if (tvHttpsPort == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_port;
      TextView tvPort = ViewBindings.findChildViewById(rootView, id);
      if (tvPort == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_serial;
      TextView tvSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvSerial == null) {
        break missingId;
      }

      id = R.id.tv_uname;
      TextView tvUname = ViewBindings.findChildViewById(rootView, id);
      if (tvUname == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view, and the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new DaActivityAddDeviceBinding((LinearLayout) rootView, deviceEtAuthCode, deviceEtDevName, deviceTvAuthCode, etHttpPort, etHttpsPort, etIp, etPlayback, etPort, etPwd, etReal, etSerial, etUname, flDeviceEtAuthCode, flHttpPort, flHttpsPort, flIp, flPort, flPwd, flSerial, flUname, binding_publicoTitlebar, toPreview, tvHttpPort, tvHttpsPort, tvIp, tvPort, tvPwd, tvSerial, tvUname);
    }
    // Reached only through a break. getResourceName gives the package:type/name form, so a missing
    // et_ip is reported as package:id/et_ip.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any listed id gets this exception instead of a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
