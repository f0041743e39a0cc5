/*
 * Holds the item_fish_eye_type_view layout's RelativeLayout root and its single ImageView child,
 * cbAlarmType, found by the id cb_alarm_type. inflate creates the views and bind checks that child
 * once. Users of the binding therefore get either a non-null field or an exception at creation
 * time.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class ItemFishEyeTypeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cbAlarmType;

  private ItemFishEyeTypeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cbAlarmType) {
    this.rootView = rootView;
    this.cbAlarmType = cbAlarmType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFishEyeTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFishEyeTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root. The attach below needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_fish_eye_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFishEyeTypeViewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // If this lookup returns null, id is left as R.id.cb_alarm_type and is reported after the
      // block.
      id = R.id.cb_alarm_type;
      ImageView cbAlarmType = ViewBindings.findChildViewById(rootView, id);
      if (cbAlarmType == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ItemFishEyeTypeViewBinding((RelativeLayout) rootView, cbAlarmType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
