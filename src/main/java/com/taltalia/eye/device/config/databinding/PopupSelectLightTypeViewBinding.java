/*
 * Gives typed access to the popup_select_light_type_view layout: two image views and two WheelView
 * pickers under a LinearLayout root. inflate builds the tree and hands it to bind. bind resolves
 * the children by id and either wraps them in a new instance or throws with the name of the
 * missing id.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.wheelview.view.WheelView;

public final class PopupSelectLightTypeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfig;

  @NonNull
  public final WheelView wvMode;

  @NonNull
  public final WheelView wvType;

  private PopupSelectLightTypeViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivConfig, @NonNull WheelView wvMode,
      @NonNull WheelView wvType) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivConfig = ivConfig;
    this.wvMode = wvMode;
    this.wvType = wvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectLightTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectLightTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated layout itself, with parent used only for
    // LayoutParams. The addView below attaches it when asked.
    View root = inflater.inflate(R.layout.popup_select_light_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached to parent before this lookup, so a failed bind leaves it attached.
    return bind(root);
  }

  @NonNull
  public static PopupSelectLightTypeViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Order matters for the error: if wv_mode is missing, the two image lookups have already
    // passed, id equals R.id.wv_mode, and the message names wv_mode even if wv_type is missing
    // too.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_config;
      ImageView ivConfig = ViewBindings.findChildViewById(rootView, id);
      if (ivConfig == null) {
        break missingId;
      }

      id = R.id.wv_mode;
      WheelView wvMode = ViewBindings.findChildViewById(rootView, id);
      if (wvMode == null) {
        break missingId;
      }

      id = R.id.wv_type;
      WheelView wvType = ViewBindings.findChildViewById(rootView, id);
      if (wvType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all four lookups have succeeded.
      return new PopupSelectLightTypeViewBinding((LinearLayout) rootView, ivClose, ivConfig, wvMode,
          wvType);
    }
    // getResourceName gives the readable package:type/name form of the failed id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
