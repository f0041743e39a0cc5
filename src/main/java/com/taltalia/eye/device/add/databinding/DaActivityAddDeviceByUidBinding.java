/*
 * Inflates or binds the add-by-UID layout and exposes its six views as typed fields. bind looks up
 * each id in field order, wraps the included title bar in its own binding class, and builds the
 * object only once all are found. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.publico.widget.MyButtonEditText;

/**
 * Typed references to the views of da_activity_add_device_by_uid.
 * It is built only when every listed view is found, so no field is null.
 */
public final class DaActivityAddDeviceByUidBinding implements ViewBinding {
  /**
   * Filled by casting the view passed to bind, so that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final Button deviceBtNext;

  /**
   * Declared as the project's MyButtonEditText, so the view at device_et_uid must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyButtonEditText deviceEtUid;

  @NonNull
  public final TextView deviceTvAddDevTip;

  /**
   * Holds the include's binding, not its root view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvDeviceIpAdd;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private DaActivityAddDeviceByUidBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clBackground, @NonNull Button deviceBtNext, @NonNull MyButtonEditText deviceEtUid, @NonNull TextView deviceTvAddDevTip, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvDeviceIpAdd) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.deviceBtNext = deviceBtNext;
    this.deviceEtUid = deviceEtUid;
    this.deviceTvAddDevTip = deviceTvAddDevTip;
    this.publicoTitlebar = publicoTitlebar;
    this.tvDeviceIpAdd = tvDeviceIpAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityAddDeviceByUidBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityAddDeviceByUidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.da_activity_add_device_by_uid, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, and the root is added before bind checks its
      // views.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivityAddDeviceByUidBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves id at the missing id and breaks out of this block to the throw below.
    missingId: {
      id = R.id.cl_background;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.device_bt_next;
      Button deviceBtNext = ViewBindings.findChildViewById(rootView, id);
      if (deviceBtNext == null) {
        break missingId;
      }

      id = R.id.device_et_uid;
      MyButtonEditText deviceEtUid = ViewBindings.findChildViewById(rootView, id);
      if (deviceEtUid == null) {
        break missingId;
      }

      id = R.id.device_tv_add_dev_tip;
      TextView deviceTvAddDevTip = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvAddDevTip == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar include is wrapped in its own binding before tv_device_ip_add is looked up.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_device_ip_add;
      TextView tvDeviceIpAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIpAdd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DaActivityAddDeviceByUidBinding((LinearLayout) rootView, clBackground, deviceBtNext, deviceEtUid, deviceTvAddDevTip, binding_publicoTitlebar, tvDeviceIpAdd);
    }
    // getResourceName gives the package:type/name form, so a missing device_et_uid is reported as
    // package:id/device_et_uid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
