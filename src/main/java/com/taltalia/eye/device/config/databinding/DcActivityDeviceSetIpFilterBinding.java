/*
 * Holds typed references to the views of the layout R.layout.dc_activity_device_set_ip_filter, so
 * callers reach them through fields instead of repeated lookups. Both inflate overloads build the
 * layout and pass its root to bind. bind looks up each required child by ID in a fixed order and
 * wraps the two included sub-layouts in their own binding objects before it constructs the
 * instance. If any child is absent, bind throws instead of returning a partly filled binding, so
 * every public field is set once an instance exists.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class DcActivityDeviceSetIpFilterBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts whatever root it receives to ConstraintLayout, so that
   * root must be one or a ClassCastException is thrown.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSave;

  /**
   * Holds a binding for an included layout, not a raw View. bind finds the include's root by ID
   * and passes it to DeviceRetryViewBinding.bind.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final LinearLayout llEnable;

  @NonNull
  public final LinearLayout llFilterType;

  /**
   * Also wraps an included layout; the view found under R.id.publico_titlebar is handed to
   * PublicoIncludeTitleBinding.bind.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final SwipeRecyclerView rvIpaddressList;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final ImageView tvEnable;

  @NonNull
  public final TextView tvFilterType;

  /**
   * Private, so instances come only from bind, which assigns nothing until all nine children have
   * been found.
   */
  private DcActivityDeviceSetIpFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btSave, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull LinearLayout llEnable, @NonNull LinearLayout llFilterType,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull SwipeRecyclerView rvIpaddressList, @NonNull TextView tvAdd,
      @NonNull ImageView tvEnable, @NonNull TextView tvFilterType) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.llEnable = llEnable;
    this.llFilterType = llFilterType;
    this.publicoTitlebar = publicoTitlebar;
    this.rvIpaddressList = rvIpaddressList;
    this.tvAdd = tvAdd;
    this.tvEnable = tvEnable;
    this.tvFilterType = tvFilterType;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is the inflated layout's own top view
   * and never the parent given to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent and false leaves the new tree detached; the caller must place getRoot()
   * into a hierarchy itself.
   */
  @NonNull
  public static DcActivityDeviceSetIpFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceSetIpFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout parameters without
    // attaching anything. This keeps the returned root the layout's own view rather than the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.dc_activity_device_set_ip_filter, parent, false);
    // Attaching is done here instead; when attachToParent is true the parent must be non-null, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if rootView is a ConstraintLayout that contains all nine required children. A
   * missing child ends in NullPointerException, and a wrong root type ends in ClassCastException.
   */
  @NonNull
  public static DcActivityDeviceSetIpFilterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so after a break id still holds the first ID that
      // was not found, and the later checks never run. Example: if tv_add is absent, the six
      // lookups before it succeed, id becomes R.id.tv_add, and the error names that ID.
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ll_enable;
      LinearLayout llEnable = ViewBindings.findChildViewById(rootView, id);
      if (llEnable == null) {
        break missingId;
      }

      id = R.id.ll_filter_type;
      LinearLayout llFilterType = ViewBindings.findChildViewById(rootView, id);
      if (llFilterType == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_ipaddress_list;
      SwipeRecyclerView rvIpaddressList = ViewBindings.findChildViewById(rootView, id);
      if (rvIpaddressList == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_enable;
      ImageView tvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
        break missingId;
      }

      id = R.id.tv_filter_type;
      TextView tvFilterType = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterType == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views, so every field receives a real
      // view.
      return new DcActivityDeviceSetIpFilterBinding((ConstraintLayout) rootView, btSave,
          binding_clNetworkUnavailable, llEnable, llFilterType, binding_publicoTitlebar,
          rvIpaddressList, tvAdd, tvEnable, tvFilterType);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its readable
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
