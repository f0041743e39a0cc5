/*
 * Gives typed access to the standalone-mode dialog's views: two buttons, a cancel icon and a text
 * for the current Wi-Fi name. inflate builds the layout and passes its root to bind. bind checks
 * the four ids in a fixed order and throws on the first one that is absent. This layout has no
 * includes, so every field is a plain view.
 */
package com.taltalia.eye.device.net.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.net.config.R;

/**
 * Typed references to the views of dnc_dialog_standalone_mode.
 * It is built only when every listed view is found, so no field is null.
 */
public final class DncDialogStandaloneModeBinding implements ViewBinding {
  /**
   * Reached only via getRoot, and typed by the LinearLayout cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final Button btSetWifi;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvCurrentWifi;

  private DncDialogStandaloneModeBinding(@NonNull LinearLayout rootView, @NonNull Button btNext, @NonNull Button btSetWifi, @NonNull ImageView ivCancel, @NonNull TextView tvCurrentWifi) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.btSetWifi = btSetWifi;
    this.ivCancel = ivCancel;
    this.tvCurrentWifi = tvCurrentWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DncDialogStandaloneModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DncDialogStandaloneModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.dnc_dialog_standalone_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DncDialogStandaloneModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the missing view. When
    // all four are found, the return exits before the throw.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.bt_set_wifi;
      Button btSetWifi = ViewBindings.findChildViewById(rootView, id);
      if (btSetWifi == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_current_wifi;
      TextView tvCurrentWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWifi == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new DncDialogStandaloneModeBinding((LinearLayout) rootView, btNext, btSetWifi, ivCancel, tvCurrentWifi);
    }
    // The resource name of the id that failed goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
