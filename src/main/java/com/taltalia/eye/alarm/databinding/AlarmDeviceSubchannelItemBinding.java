/*
 * Binds the alarm_device_subchannel_item layout, a row with a checkbox, a device type icon and a
 * divider line, to typed fields. inflate builds the row and passes its root to bind; bind can also
 * be called on a root that is already inflated. bind finds each child by id, returns a binding
 * only when all are present, and otherwise throws naming the first id it could not find. The
 * llMain field is not looked up, because it is the root view itself.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;

public final class AlarmDeviceSubchannelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAction;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final LinearLayout llMain;

  /**
   * Declared as a plain View, so any view type with the id view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private AlarmDeviceSubchannelItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAction,
      @NonNull ImageView ivDeviceType, @NonNull LinearLayout llMain, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cbAction = cbAction;
    this.ivDeviceType = ivDeviceType;
    this.llMain = llMain;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmDeviceSubchannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmDeviceSubchannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so inflate(inflater) and the three-argument form
    // share one bind path.
    View root = inflater.inflate(R.layout.alarm_device_subchannel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmDeviceSubchannelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_action;
      CheckBox cbAction = ViewBindings.findChildViewById(rootView, id);
      if (cbAction == null) {
        break missingId;
      }

      id = R.id.iv_device_type;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      // llMain is the root cast to LinearLayout and not a child lookup, so it needs no id check,
      // and llMain and getRoot return the same object.
      LinearLayout llMain = (LinearLayout) rootView;

      // This lookup runs after the cast above, so a root that is not a LinearLayout throws
      // ClassCastException before view_line is checked.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as llMain, matching the constructor's
      // separate parameters.
      return new AlarmDeviceSubchannelItemBinding((LinearLayout) rootView, cbAction, ivDeviceType,
          llMain, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
