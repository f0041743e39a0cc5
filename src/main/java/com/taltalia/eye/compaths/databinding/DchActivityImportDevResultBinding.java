/*
 * Binds the import result layout to typed fields: the root ConstraintLayout, a finish button, an
 * icon and a result text. inflate builds the layout and passes it to bind. bind checks the three
 * children in order and throws, naming the first one missing.
 */
package com.taltalia.eye.compaths.databinding;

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

import com.taltalia.eye.compaths.R;

/**
 * @noinspection ALL
 */
public final class DchActivityImportDevResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deviceBtFinish;

  @NonNull
  public final ImageView deviceIvIcon;

  @NonNull
  public final TextView deviceTvImportResult;

  /**
   * Private, so instances come only from bind once every child is found.
   */
  private DchActivityImportDevResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button deviceBtFinish, @NonNull ImageView deviceIvIcon,
      @NonNull TextView deviceTvImportResult) {
    this.rootView = rootView;
    this.deviceBtFinish = deviceBtFinish;
    this.deviceIvIcon = deviceIvIcon;
    this.deviceTvImportResult = deviceTvImportResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DchActivityImportDevResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DchActivityImportDevResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view itself, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dch_activity_import_dev_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DchActivityImportDevResultBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the failure message after a break names the right view.
    int id;
    missingId: {
      id = R.id.device_bt_finish;
      Button deviceBtFinish = ViewBindings.findChildViewById(rootView, id);
      if (deviceBtFinish == null) {
        break missingId;
      }

      id = R.id.device_iv_icon;
      ImageView deviceIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvIcon == null) {
        break missingId;
      }

      id = R.id.device_tv_import_result;
      TextView deviceTvImportResult = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvImportResult == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DchActivityImportDevResultBinding((ConstraintLayout) rootView, deviceBtFinish,
          deviceIvIcon, deviceTvImportResult);
    }
    // Only reached through a break. The id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
