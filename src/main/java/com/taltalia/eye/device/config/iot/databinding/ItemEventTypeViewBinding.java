/*
 * Gives typed access to the event type row's views: a CheckBox for the push switch, a
 * ConstraintLayout container and an ImageView. inflate builds R.layout.item_event_type_view and
 * attaches it to the parent only when asked. bind looks up the three children by id and throws
 * with the name of the first absent one. Otherwise it wraps them with the root, which must be a
 * LinearLayout.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.iot.R;

public final class ItemEventTypeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPushSwitch;

  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final ImageView imgBtn;

  private ItemEventTypeViewBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPushSwitch, @NonNull ConstraintLayout clView, @NonNull ImageView imgBtn) {
    this.rootView = rootView;
    this.cbPushSwitch = cbPushSwitch;
    this.clView = clView;
    this.imgBtn = imgBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no LayoutParams for the root's layout_ attributes, so a
    // caller that adds the view to a container later sets its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventTypeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_push_switch;
      CheckBox cbPushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cbPushSwitch == null) {
        break missingId;
      }

      id = R.id.cl_view;
      ConstraintLayout clView = ViewBindings.findChildViewById(rootView, id);
      if (clView == null) {
        break missingId;
      }

      id = R.id.img_btn;
      ImageView imgBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgBtn == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all three children have been found.
      return new ItemEventTypeViewBinding((LinearLayout) rootView, cbPushSwitch, clView, imgBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
