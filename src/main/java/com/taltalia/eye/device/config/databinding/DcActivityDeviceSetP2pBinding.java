/*
 * Gives typed access to the children of the layout R.layout.dc_activity_device_set_p2p. inflate
 * creates the view tree and hands its root to bind. bind finds nine required children by ID and
 * converts the two included layouts into nested binding objects before constructing the binding.
 * Lookups stop at the first child that cannot be found, and bind then throws an exception naming
 * it. As a result, every public field of a returned binding refers to a real view.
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

public final class DcActivityDeviceSetP2pBinding implements ViewBinding {
  /**
   * Root of the layout; the cast in bind means the view passed to bind has to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSave;

  /**
   * Binding for an included layout, built by DeviceRetryViewBinding.bind from the view found under
   * R.id.cl_network_unavailable.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final ImageView imageViewCrop;

  @NonNull
  public final LinearLayout llEnable;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Typed as LinearLayout, so the view under R.id.sv_window must be a LinearLayout, or bind throws
   * ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final LinearLayout svWindow;

  @NonNull
  public final ImageView tvEnable;

  @NonNull
  public final TextView tvHint;

  /**
   * Held as a plain View, so any view type with the ID v_cut_line_account satisfies bind.
   */
  @NonNull
  public final View vCutLineAccount;

  /**
   * Private constructor; only bind calls it, after every argument has been found.
   */
  private DcActivityDeviceSetP2pBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSave,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull ImageView imageViewCrop,
      @NonNull LinearLayout llEnable, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull LinearLayout svWindow, @NonNull ImageView tvEnable, @NonNull TextView tvHint,
      @NonNull View vCutLineAccount) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.imageViewCrop = imageViewCrop;
    this.llEnable = llEnable;
    this.publicoTitlebar = publicoTitlebar;
    this.svWindow = svWindow;
    this.tvEnable = tvEnable;
    this.tvHint = tvHint;
    this.vCutLineAccount = vCutLineAccount;
  }

  /**
   * Returns the root that bind received, which is the layout's top view even when inflate was
   * given a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceSetP2pBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned tree is detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceSetP2pBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, while a given parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.dc_activity_device_set_p2p, parent, false);
    // Attaching is a separate explicit step, and it needs a non-null parent; a null parent here
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a binding with all nine views or throws: NullPointerException for a missing
   * child, ClassCastException for a wrong view type or root type.
   */
  @NonNull
  public static DcActivityDeviceSetP2pBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // id is updated before each lookup so that a break leaves it at the first missing ID.
      // Example: without tv_hint, the seven earlier lookups succeed and the message names tv_hint.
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
      // The include's root is wrapped right away, so the stored field is a binding rather than the
      // raw view.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.image_view_crop;
      ImageView imageViewCrop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCrop == null) {
        break missingId;
      }

      id = R.id.ll_enable;
      LinearLayout llEnable = ViewBindings.findChildViewById(rootView, id);
      if (llEnable == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.sv_window;
      LinearLayout svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      id = R.id.tv_enable;
      ImageView tvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.v_cut_line_account;
      View vCutLineAccount = ViewBindings.findChildViewById(rootView, id);
      if (vCutLineAccount == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view; the arguments follow the constructor's
      // order.
      return new DcActivityDeviceSetP2pBinding((ConstraintLayout) rootView, btSave,
          binding_clNetworkUnavailable, imageViewCrop, llEnable, binding_publicoTitlebar, svWindow,
          tvEnable, tvHint, vCutLineAccount);
    }
    // Reached only through a break. The numeric ID becomes a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
