/*
 * Inflates the dc_activity_device_storage_list layout and holds its list view plus three included
 * sub-layouts, each of the three wrapped in its own binding class. Both inflate overloads end in
 * bind, which finds cl_connect_fail, cl_network_unavailable, publico_titlebar and rv_list in that
 * order and throws at the first absent id. The root must be a ConstraintLayout, and a holder
 * exists only when all four lookups succeeded.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.core.databinding.PublicoLoadingFailBinding;
import com.taltalia.eye.device.config.R;

public final class DcActivityDeviceStorageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clConnectFail and clNetworkUnavailable are bindings of two different included layouts, so
   * their inner views are reached through those objects.
   */
  @NonNull
  public final PublicoLoadingFailBinding clConnectFail;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * The only field held as a raw view; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * Called only from bind after all four lookups passed.
   */
  private DcActivityDeviceStorageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull PublicoLoadingFailBinding clConnectFail,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.clConnectFail = clConnectFail;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.publicoTitlebar = publicoTitlebar;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceStorageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceStorageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false prevents attaching during inflation; a non-null parent only supplies the root's layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dc_activity_device_storage_list, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceStorageListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_connect_fail;
      View clConnectFail = ViewBindings.findChildViewById(rootView, id);
      if (clConnectFail == null) {
        break missingId;
      }
      // Each nested binding is built immediately after its view is found, so anything its bind
      // throws comes before the lookups that follow.
      PublicoLoadingFailBinding binding_clConnectFail = PublicoLoadingFailBinding.bind(clConnectFail);

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new DcActivityDeviceStorageListBinding((ConstraintLayout) rootView,
          binding_clConnectFail, binding_clNetworkUnavailable, binding_publicoTitlebar, rvList);
    }
    // Runs only after a break, with id holding the first id not found; if cl_connect_fail is
    // absent, the message names it even when other ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
