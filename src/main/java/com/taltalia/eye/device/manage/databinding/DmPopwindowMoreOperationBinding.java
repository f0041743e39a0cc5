/*
 * Binds the dm_popwindow_more_operation layout, a LinearLayout holding a ListView and two text
 * views, so callers can reach each through a field. inflate builds the tree and passes it to bind.
 * bind finds the list, then the title, then the cancel text by id, and throws naming the first one
 * absent.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

public final class DmPopwindowMoreOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView deviceLvData;

  @NonNull
  public final TextView deviceTvTitle;

  @NonNull
  public final TextView tvCancel;

  private DmPopwindowMoreOperationBinding(@NonNull LinearLayout rootView,
      @NonNull ListView deviceLvData, @NonNull TextView deviceTvTitle,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.deviceLvData = deviceLvData;
    this.deviceTvTitle = deviceTvTitle;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root is detached and has no parent-specific layout params.
   */
  @NonNull
  public static DmPopwindowMoreOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. addView runs only when attachToParent is true, which requires a
   * non-null parent.
   */
  @NonNull
  public static DmPopwindowMoreOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dm_popwindow_more_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmPopwindowMoreOperationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the failing id in it. If
      // device_lv_data is missing, neither text view is looked up and the message names
      // device_lv_data.
      id = R.id.device_lv_data;
      ListView deviceLvData = ViewBindings.findChildViewById(rootView, id);
      if (deviceLvData == null) {
        break missingId;
      }

      id = R.id.device_tv_title;
      TextView deviceTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all three children
      // were found.
      return new DmPopwindowMoreOperationBinding((LinearLayout) rootView, deviceLvData,
          deviceTvTitle, tvCancel);
    }
    // Only a break reaches this line. The resource name of the last id tried becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
