/*
 * Gives typed, final access to the views of the popup_select_device_type_view layout: a title, two
 * alarm type texts, two arrow images and two divider lines. inflate builds the view tree and
 * passes it to bind. bind looks up each child by id in a fixed order and either builds the binding
 * through the private constructor or throws, naming the first id it could not find. Once built,
 * every public field refers to a view inside the tree that getRoot returns.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class PopupSelectDeviceTypeViewBinding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deviceIvRightArrow;

  @NonNull
  public final ImageView deviceIvRightArrow1;

  @NonNull
  public final LinearLayout lOvAlarmOpenType;

  @NonNull
  public final TextView ovAlarmCloseType;

  @NonNull
  public final TextView ovAlarmOpenType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTitleLine;

  @NonNull
  public final View vTitleLine2;

  /**
   * Private, so instances can come only from bind, after all eight views have been found.
   */
  private PopupSelectDeviceTypeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deviceIvRightArrow, @NonNull ImageView deviceIvRightArrow1,
      @NonNull LinearLayout lOvAlarmOpenType, @NonNull TextView ovAlarmCloseType,
      @NonNull TextView ovAlarmOpenType, @NonNull TextView tvTitle, @NonNull View vTitleLine,
      @NonNull View vTitleLine2) {
    this.rootView = rootView;
    this.deviceIvRightArrow = deviceIvRightArrow;
    this.deviceIvRightArrow1 = deviceIvRightArrow1;
    this.lOvAlarmOpenType = lOvAlarmOpenType;
    this.ovAlarmCloseType = ovAlarmCloseType;
    this.ovAlarmOpenType = ovAlarmOpenType;
    this.tvTitle = tvTitle;
    this.vTitleLine = vTitleLine;
    this.vTitleLine2 = vTitleLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectDeviceTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectDeviceTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater uses parent only for the root's LayoutParams and
    // returns the inflated view itself rather than the parent; attaching is done by the separate
    // addView below.
    View root = inflater.inflate(R.layout.popup_select_device_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing the root is already in parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static PopupSelectDeviceTypeViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw with id still holding the id that failed. For example, if every lookup up to
    // ov_alarm_open_type succeeds but tv_title is absent, id is R.id.tv_title and the message
    // names that resource. If several views are missing, only the earliest in this order is
    // reported.
    missingId: {
      id = R.id.device_iv_right_arrow;
      ImageView deviceIvRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvRightArrow == null) {
        break missingId;
      }

      id = R.id.device_iv_right_arrow1;
      ImageView deviceIvRightArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvRightArrow1 == null) {
        break missingId;
      }

      id = R.id.l_ov_alarm_open_type;
      LinearLayout lOvAlarmOpenType = ViewBindings.findChildViewById(rootView, id);
      if (lOvAlarmOpenType == null) {
        break missingId;
      }

      id = R.id.ov_alarm_close_type;
      TextView ovAlarmCloseType = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmCloseType == null) {
        break missingId;
      }

      id = R.id.ov_alarm_open_type;
      TextView ovAlarmOpenType = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmOpenType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_title_line;
      View vTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLine == null) {
        break missingId;
      }

      id = R.id.v_title_line2;
      View vTitleLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLine2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only after all eight lookups succeed; a root of
      // another type then throws ClassCastException.
      return new PopupSelectDeviceTypeViewBinding((ConstraintLayout) rootView, deviceIvRightArrow,
          deviceIvRightArrow1, lOvAlarmOpenType, ovAlarmCloseType, ovAlarmOpenType, tvTitle,
          vTitleLine, vTitleLine2);
    }
    // getResourceName turns the numeric id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
