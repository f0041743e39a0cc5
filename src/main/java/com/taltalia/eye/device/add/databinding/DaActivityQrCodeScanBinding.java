/*
 * Holds typed, non-null references to the QR code scan screen's views: a background FrameLayout,
 * three image views, five text views and the included title bar binding. inflate builds
 * da_activity_qr_code_scan and passes the root to bind. bind runs its ten lookups in a fixed
 * order. It then either calls the private constructor with all of them or throws, naming the first
 * id it did not find. getRoot gives the LinearLayout root for use as the content view.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.add.R;

/**
 * Typed references to the views of da_activity_qr_code_scan.
 * It is built only when every listed view is found, so no field is null.
 */
public final class DaActivityQrCodeScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires the view under fl_background to be a FrameLayout; another type fails at the
   * typed assignment in bind.
   */
  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivTarget;

  /**
   * This is a nested binding for the included title bar, so its buttons and text are reached
   * through publicoTitlebar's own fields.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvLan;

  @NonNull
  public final TextView tvManual;

  @NonNull
  public final TextView tvScanQrText;

  @NonNull
  public final TextView tvStandalone;

  @NonNull
  public final TextView tvTipMessage;

  private DaActivityQrCodeScanBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBackground, @NonNull ImageView ivLight, @NonNull ImageView ivPicture, @NonNull ImageView ivTarget, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvLan, @NonNull TextView tvManual, @NonNull TextView tvScanQrText, @NonNull TextView tvStandalone, @NonNull TextView tvTipMessage) {
    this.rootView = rootView;
    this.flBackground = flBackground;
    this.ivLight = ivLight;
    this.ivPicture = ivPicture;
    this.ivTarget = ivTarget;
    this.publicoTitlebar = publicoTitlebar;
    this.tvLan = tvLan;
    this.tvManual = tvManual;
    this.tvScanQrText = tvScanQrText;
    this.tvStandalone = tvStandalone;
    this.tvTipMessage = tvTipMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment leaves the root detached, so the caller must place it, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.da_activity_qr_code_scan, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivityQrCodeScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break reports the first missing view in this order.
    // For example, with iv_light and tv_lan both absent, iv_light is named, because it is checked
    // fourth earlier.
    missingId: {
      id = R.id.fl_background;
      FrameLayout flBackground = ViewBindings.findChildViewById(rootView, id);
      if (flBackground == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_target;
      ImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar is located as a plain View and then bound through
      // PublicoIncludeTitleBinding, so its own required views are checked here as well.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_lan;
      TextView tvLan = ViewBindings.findChildViewById(rootView, id);
      if (tvLan == null) {
        break missingId;
      }

      id = R.id.tv_manual;
      TextView tvManual = ViewBindings.findChildViewById(rootView, id);
      if (tvManual == null) {
        break missingId;
      }

      id = R.id.tv_scan_qr_text;
      TextView tvScanQrText = ViewBindings.findChildViewById(rootView, id);
      if (tvScanQrText == null) {
        break missingId;
      }

      id = R.id.tv_standalone;
      TextView tvStandalone = ViewBindings.findChildViewById(rootView, id);
      if (tvStandalone == null) {
        break missingId;
      }

      id = R.id.tv_tip_message;
      TextView tvTipMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTipMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind throws ClassCastException for any other root
      // type even when all ten children are present.
      return new DaActivityQrCodeScanBinding((LinearLayout) rootView, flBackground, ivLight, ivPicture, ivTarget, binding_publicoTitlebar, tvLan, tvManual, tvScanQrText, tvStandalone, tvTipMessage);
    }
    // getResourceName turns the failing id into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
