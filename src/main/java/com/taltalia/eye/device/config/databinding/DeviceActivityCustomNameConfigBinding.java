/*
 * Binds the custom name configuration layout: an EditText and an included title bar that is
 * wrapped in its own PublicoIncludeTitleBinding. The inflate overloads build the view tree and
 * delegate to bind, which looks up both children in order. If one is missing, bind throws a
 * NullPointerException naming the first missing id; otherwise it builds the instance around the
 * root cast to ConstraintLayout.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class DeviceActivityCustomNameConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etName;

  /**
   * The included title bar is held as its binding rather than as a View, so its inner views are
   * reached through that object.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private DeviceActivityCustomNameConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etName, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.etName = etName;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityCustomNameConfigBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityCustomNameConfigBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means bind gets the layout root,
    // not the parent. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.device_activity_custom_name_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityCustomNameConfigBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The include's root is first found as a plain View, so a missing include is reported under
      // this layout's id before the included layout's own bind runs.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      return new DeviceActivityCustomNameConfigBinding((ConstraintLayout) rootView, etName,
          binding_publicoTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
