/*
 * Gives typed access to the router-info screen's views: the SSID and password inputs, the
 * save-password checkbox, the next button, two layout containers and the included title bar.
 * Callers either use inflate, which inflates the layout and then calls bind, or pass a root they
 * already inflated straight to bind. bind looks up each id in a fixed order and stops at the first
 * one it cannot find, so the private constructor runs only when it has every view.
 */
package com.taltalia.eye.device.net.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.taltalia.eye.publico.widget.MyPasswordEditView;
import com.taltalia.eye.publico.widget.MyTitleBackground;

/**
 * Typed references to the views of dnc_activity_device_add_router_info.
 * It is built only when every listed view is found, so no field is null.
 */
public final class DncActivityDeviceAddRouterInfoBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is typed LinearLayout because bind casts the root
   * to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final CheckBox cbSavePassword;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final MyPasswordEditView etPassword;

  @NonNull
  public final MyCheckEditView etSsid;

  /**
   * The included title bar is held as its own binding, so its inner views are reached through this
   * object rather than by id.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final MyTitleBackground tbMain;

  private DncActivityDeviceAddRouterInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btNext, @NonNull CheckBox cbSavePassword, @NonNull ConstraintLayout clBackground, @NonNull MyPasswordEditView etPassword, @NonNull MyCheckEditView etSsid, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull MyTitleBackground tbMain) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.cbSavePassword = cbSavePassword;
    this.clBackground = clBackground;
    this.etPassword = etPassword;
    this.etSsid = etSsid;
    this.publicoTitlebar = publicoTitlebar;
    this.tbMain = tbMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DncActivityDeviceAddRouterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DncActivityDeviceAddRouterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.dnc_activity_device_add_router_info, parent, false);
    // The root is added to parent only when attachToParent is true; otherwise the caller decides
    // where it goes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DncActivityDeviceAddRouterInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before it searches, so a break out of this labeled block
    // leaves id naming the missing view. For example, a layout without cb_save_password breaks on
    // the second lookup with id = R.id.cb_save_password.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.cb_save_password;
      CheckBox cbSavePassword = ViewBindings.findChildViewById(rootView, id);
      if (cbSavePassword == null) {
        break missingId;
      }

      id = R.id.cl_background;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.et_password;
      MyPasswordEditView etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_ssid;
      MyCheckEditView etSsid = ViewBindings.findChildViewById(rootView, id);
      if (etSsid == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The include is first found by its id as a plain View, so a missing include takes the same
      // error path as any other view. It is then wrapped by PublicoIncludeTitleBinding.bind.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tb_main;
      MyTitleBackground tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of any other type throws ClassCastException here
      // instead of the missing-view error.
      return new DncActivityDeviceAddRouterInfoBinding((LinearLayout) rootView, btNext, cbSavePassword, clBackground, etPassword, etSsid, binding_publicoTitlebar, tbMain);
    }
    // This line is reached only through a break; the resource name of the last id tried goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
