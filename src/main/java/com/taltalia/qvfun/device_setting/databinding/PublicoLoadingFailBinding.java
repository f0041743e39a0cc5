/*
 * Gives typed access to the publico_loading_fail layout: a Button, an ImageView and a TextView
 * under a ConstraintLayout root. inflate creates the views and optionally adds them to a parent,
 * then bind looks up each child by ID and stores it in a final field. A caller typically sets a
 * click listener on btRetry and fills the text and image after binding. Construction goes only
 * through bind, so every public field is set on any instance that is returned.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.qvfun.device_setting.R;

public final class PublicoLoadingFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btRetry;

  @NonNull
  public final ImageView ivConnectDeviceFail;

  @NonNull
  public final TextView tvConnectDeviceFail;

  @NonNull
  public static PublicoLoadingFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicoLoadingFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards makes root always the
    // layout's own ConstraintLayout, whether or not a parent is given.
    View root = inflater.inflate(R.layout.publico_loading_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private PublicoLoadingFailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btRetry,
      @NonNull ImageView ivConnectDeviceFail, @NonNull TextView tvConnectDeviceFail) {
    this.rootView = rootView;
    this.btRetry = btRetry;
    this.ivConnectDeviceFail = ivConnectDeviceFail;
    this.tvConnectDeviceFail = tvConnectDeviceFail;
  }

  @NonNull
  public static PublicoLoadingFailBinding bind(@NonNull View rootView) {
    int id;
    // Checks run bt_retry, then iv_connect_device_fail, then tv_connect_device_fail; the first
    // null stops the block with id still set to that ID.
    missingId: {
      id = R.id.bt_retry;
      Button btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.iv_connect_device_fail;
      ImageView ivConnectDeviceFail = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectDeviceFail == null) {
        break missingId;
      }

      id = R.id.tv_connect_device_fail;
      TextView tvConnectDeviceFail = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectDeviceFail == null) {
        break missingId;
      }

      // The cast happens only after all three children were found; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new PublicoLoadingFailBinding((ConstraintLayout) rootView, btRetry,
          ivConnectDeviceFail, tvConnectDeviceFail);
    }
    // The resource name makes the error readable, naming the missing view rather than a bare
    // integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
