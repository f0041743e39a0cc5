/*
 * Binds the dc_activity_device_advance_config layout, whose root is a LinearLayout. It holds a
 * factory reset button, three MyOptionView rows and a nested title bar binding. inflate builds the
 * tree detached, optionally adds it to a parent, and hands it to bind. bind looks up the five ids
 * in order and constructs the binding only when all are present; otherwise it throws naming the
 * first missing one.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DcActivityDeviceAdvanceConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btFactoryReset;

  @NonNull
  public final MyOptionView ovFactoryReset;

  @NonNull
  public final MyOptionView ovModifyPassword;

  @NonNull
  public final MyOptionView ovSelectThumb;

  /**
   * A nested binding built from the view found at publico_titlebar, not a plain view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private DcActivityDeviceAdvanceConfigBinding(@NonNull LinearLayout rootView,
      @NonNull Button btFactoryReset, @NonNull MyOptionView ovFactoryReset,
      @NonNull MyOptionView ovModifyPassword, @NonNull MyOptionView ovSelectThumb,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.btFactoryReset = btFactoryReset;
    this.ovFactoryReset = ovFactoryReset;
    this.ovModifyPassword = ovModifyPassword;
    this.ovSelectThumb = ovSelectThumb;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceAdvanceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes take no effect yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceAdvanceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a given parent only supplies LayoutParams, and attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.dc_activity_device_advance_config, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceAdvanceConfigBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    // If bt_factory_reset and ov_factory_reset are found but ov_modify_password is not, the block
    // is left with id equal to R.id.ov_modify_password.
    missingId: {
      id = R.id.bt_factory_reset;
      Button btFactoryReset = ViewBindings.findChildViewById(rootView, id);
      if (btFactoryReset == null) {
        break missingId;
      }

      id = R.id.ov_factory_reset;
      MyOptionView ovFactoryReset = ViewBindings.findChildViewById(rootView, id);
      if (ovFactoryReset == null) {
        break missingId;
      }

      id = R.id.ov_modify_password;
      MyOptionView ovModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (ovModifyPassword == null) {
        break missingId;
      }

      id = R.id.ov_select_thumb;
      MyOptionView ovSelectThumb = ViewBindings.findChildViewById(rootView, id);
      if (ovSelectThumb == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new DcActivityDeviceAdvanceConfigBinding((LinearLayout) rootView, btFactoryReset,
          ovFactoryReset, ovModifyPassword, ovSelectThumb, binding_publicoTitlebar);
    }
    // Converts the id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
