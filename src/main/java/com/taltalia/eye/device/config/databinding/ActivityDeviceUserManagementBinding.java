/*
 * Binds the layout activity_device_user_management to a Button, a SwipeRecyclerView and two nested
 * bindings for included layouts. inflate builds the layout and hands its root to bind. bind
 * resolves the four ids in order and returns a filled instance, or throws naming the first id that
 * was missing.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityDeviceUserManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * The view under rv_user_list must actually be a SwipeRecyclerView, or assigning the lookup
   * result throws ClassCastException.
   */
  @NonNull
  public final SwipeRecyclerView rvUserList;

  private ActivityDeviceUserManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btAdd, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull SwipeRecyclerView rvUserList) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.publicoTitlebar = publicoTitlebar;
    this.rvUserList = rvUserList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUserManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until it is attached
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUserManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView, not the inflater, so attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_user_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUserManagementBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id is set before each lookup, so after a break it names the first missing view. For example,
    // a missing publico_titlebar stops the block before rv_user_list is searched.
    missingId: {
      id = R.id.bt_add;
      Button btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      DeviceRetryViewBinding _clNetworkUnavailable;
      if (clNetworkUnavailable != null) {
        // Any exception from the nested bind propagates directly; it is not turned into the
        // missing-id message.
        _clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);
      } else {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      PublicoIncludeTitleBinding _publicoTitlebar;
      if (publicoTitlebar != null) {
        _publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);
      } else {
        break missingId;
      }

      id = R.id.rv_user_list;
      SwipeRecyclerView rvUserList = ViewBindings.findChildViewById(rootView, id);
      if (rvUserList == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so no field is null.
      return new ActivityDeviceUserManagementBinding((ConstraintLayout) rootView, btAdd,
          _clNetworkUnavailable, _publicoTitlebar, rvUserList);
    }
    // Reports the failed id by its resource name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
