/*
 * Binds the device import login layout to typed fields: the root ConstraintLayout, an import
 * button, a username field, a password field and a tip text. inflate builds the layout and hands
 * it to bind, which finds each required child by id. If any child is missing, bind throws and
 * names the first missing id.
 */
package com.taltalia.eye.compaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.compaths.R;
import com.taltalia.eye.publico.widget.MyClearEditView;
import com.taltalia.eye.publico.widget.MyPasswordEditView;

/**
 * @noinspection ALL
 */
public final class DchActivityDevImprtLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deviceBtImport;

  @NonNull
  public final MyPasswordEditView deviceEtPassword;

  @NonNull
  public final MyClearEditView deviceEtUsername;

  @NonNull
  public final TextView deviceTvAddDevTip;

  /**
   * Private, so an instance exists only after bind has found every child.
   */
  private DchActivityDevImprtLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button deviceBtImport, @NonNull MyPasswordEditView deviceEtPassword,
      @NonNull MyClearEditView deviceEtUsername, @NonNull TextView deviceTvAddDevTip) {
    this.rootView = rootView;
    this.deviceBtImport = deviceBtImport;
    this.deviceEtPassword = deviceEtPassword;
    this.deviceEtUsername = deviceEtUsername;
    this.deviceTvAddDevTip = deviceTvAddDevTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DchActivityDevImprtLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DchActivityDevImprtLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dch_activity_dev_imprt_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DchActivityDevImprtLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the child that was
    // not found.
    int id;
    missingId: {
      id = R.id.device_bt_import;
      Button deviceBtImport = ViewBindings.findChildViewById(rootView, id);
      if (deviceBtImport == null) {
        break missingId;
      }

      id = R.id.device_et_password;
      MyPasswordEditView deviceEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (deviceEtPassword == null) {
        break missingId;
      }

      id = R.id.device_et_username;
      MyClearEditView deviceEtUsername = ViewBindings.findChildViewById(rootView, id);
      if (deviceEtUsername == null) {
        break missingId;
      }

      id = R.id.device_tv_add_dev_tip;
      TextView deviceTvAddDevTip = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvAddDevTip == null) {
        break missingId;
      }

      // All four lookups succeeded. The cast requires the root of the bound view to be a
      // ConstraintLayout.
      return new DchActivityDevImprtLoginBinding((ConstraintLayout) rootView, deviceBtImport,
          deviceEtPassword, deviceEtUsername, deviceTvAddDevTip);
    }
    // Reached only through a break. The id is resolved to its resource name so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
