/*
 * Binds the link management layout: add and save Buttons, a RecyclerView, and two included
 * layouts, each wrapped in its own binding class (PublicoIncludeTitleBinding and
 * NoDeviceViewBinding). inflate turns the layout resource into a view tree and passes the root to
 * bind. bind checks five ids in a fixed order, binds each include as soon as it is found, and
 * builds the instance around the root cast to ConstraintLayout. Otherwise it throws naming the
 * first id it could not find.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.NoDeviceViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class DeviceActivityLinkManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final Button btSave;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Held as a NoDeviceViewBinding, so the included layout's children are reached through this
   * object rather than through this class.
   */
  @NonNull
  public final NoDeviceViewBinding rlNoMessageView;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Only bind calls this; argument order must match its call, since btAdd and btSave share a type
   * and a swap would still compile.
   */
  private DeviceActivityLinkManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btAdd, @NonNull Button btSave,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull NoDeviceViewBinding rlNoMessageView, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.btSave = btSave;
    this.publicoTitlebar = publicoTitlebar;
    this.rlNoMessageView = rlNoMessageView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityLinkManagementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityLinkManagementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens below so bind receives the layout
    // root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.device_activity_link_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityLinkManagementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run as bt_add, bt_save, publico_titlebar, rl_no_message_view, rv_list, and id is
    // updated before each. If both rl_no_message_view and rv_list are absent, the message names
    // rl_no_message_view, because the block exits at the first failure.
    missingId: {
      id = R.id.bt_add;
      Button btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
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
      // The include is found as a plain View under this layout's id and only then bound by its own
      // class, so its absence is reported here with the include id.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rl_no_message_view;
      View rlNoMessageView = ViewBindings.findChildViewById(rootView, id);
      if (rlNoMessageView == null) {
        break missingId;
      }
      // Bound before rv_list is checked, so this binding is created even if the next lookup fails.
      NoDeviceViewBinding binding_rlNoMessageView = NoDeviceViewBinding.bind(rlNoMessageView);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new DeviceActivityLinkManagementBinding((ConstraintLayout) rootView, btAdd, btSave,
          binding_publicoTitlebar, binding_rlNoMessageView, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the package-qualified name of the first missing id, not the raw
    // integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
