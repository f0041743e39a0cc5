/*
 * Holds typed references to the views of the unlock QR code list screen: the title bar, a
 * SwipeRefreshLayout, a RecyclerView of existing codes and two text views. inflate builds layout
 * activity_device_unlock_qr_code, attaches it to parent only on request and hands the root to
 * bind. bind resolves every child by ID and either returns a complete binding or throws, naming
 * the missing ID. Screens reach the widgets through the public fields and use getRoot as their
 * content.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.taltalia.qvfun.device_setting.R;

/**
 * The constructor is private, so a binding exists only after bind has found all five children. Its
 * fields can therefore be used without null checks.
 */
public final class ActivityDeviceUnlockQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This nested binding wraps the included title bar, so code reaches the title bar's widgets
   * through it rather than through a view field.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvExistQrCode;

  /**
   * srlMain and rvExistQrCode are found separately from the root, so each is usable without
   * casting from the other.
   */
  @NonNull
  public final SwipeRefreshLayout srlMain;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvExistQrCode;

  private ActivityDeviceUnlockQrCodeBinding(@NonNull LinearLayout rootView, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvExistQrCode, @NonNull SwipeRefreshLayout srlMain, @NonNull TextView tvAdd, @NonNull TextView tvExistQrCode) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.rvExistQrCode = rvExistQrCode;
    this.srlMain = srlMain;
    this.tvAdd = tvAdd;
    this.tvExistQrCode = tvExistQrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUnlockQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUnlockQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so the returned view is the layout's own root
    // even when a parent is given.
    View root = inflater.inflate(R.layout.activity_device_unlock_qr_code, parent, false);
    // A null parent together with attachToParent set to true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUnlockQrCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any lookup that returns null leaves this block early, and id still holds the ID that failed.
    missingId: {
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Here the title bar's binding is built before the remaining lookups, so it is already
      // created when a later view turns out to be missing and the method throws.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_exist_qr_code;
      // The RecyclerView is looked up among the root's descendants by ID; the result is null when
      // no view carries that ID.
      RecyclerView rvExistQrCode = ViewBindings.findChildViewById(rootView, id);
      if (rvExistQrCode == null) {
        break missingId;
      }

      id = R.id.srl_main;
      SwipeRefreshLayout srlMain = ViewBindings.findChildViewById(rootView, id);
      if (srlMain == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_exist_qr_code;
      TextView tvExistQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvExistQrCode == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout; any other root type
      // throws a ClassCastException here.
      return new ActivityDeviceUnlockQrCodeBinding((LinearLayout) rootView, binding_publicoTitlebar, rvExistQrCode, srlMain, tvAdd, tvExistQrCode);
    }
    // Reached only through a break above. It turns the failing ID into its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
