/*
 * Binds the factory reset layout: a CheckBox, a save Button, a RecyclerView and an included title
 * bar wrapped in PublicoIncludeTitleBinding. inflate builds the tree from the layout resource and
 * hands the root to bind. bind resolves the four children in a fixed order and either constructs
 * the binding or throws a NullPointerException naming the first missing id.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class DeviceActivityFactoryResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox alarmCbTypeAll;

  @NonNull
  public final Button btSave;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so all fields are non-null.
   */
  private DeviceActivityFactoryResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox alarmCbTypeAll, @NonNull Button btSave,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.alarmCbTypeAll = alarmCbTypeAll;
    this.btSave = btSave;
    this.publicoTitlebar = publicoTitlebar;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityFactoryResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityFactoryResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand means bind gets the layout root
    // rather than the parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_factory_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityFactoryResetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so on a break it holds the id that failed. For example, with
    // bt_save missing, alarm_cb_type_all passes and the message names bt_save.
    missingId: {
      id = R.id.alarm_cb_type_all;
      CheckBox alarmCbTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (alarmCbTypeAll == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // This runs before rv_list is looked up, so the title bar binding is created even when that
      // later lookup fails and the binding is discarded.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new DeviceActivityFactoryResetBinding((ConstraintLayout) rootView, alarmCbTypeAll,
          btSave, binding_publicoTitlebar, rvList);
    }
    // getResourceName gives the package-qualified name of the failed id, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
