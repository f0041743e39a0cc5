/*
 * Binds one schedule-mode row: a LinearLayout root that also serves as the background view, plus
 * one MyOptionView child. inflate loads R.layout.item_alarm_schedule_mode and hands the root to
 * bind. Only ov_item is searched; if it is absent, bind throws a NullPointerException naming it.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.qvfun.device_setting.R;

public final class ItemAlarmScheduleModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as rootView; bind fills both fields from the root.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final MyOptionView ovItem;

  @NonNull
  public static ItemAlarmScheduleModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmScheduleModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alarm_schedule_mode, parent, false);
    // The parent gives layout parameters only; attachToParent true requires a non-null parent for
    // the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemAlarmScheduleModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBackground, @NonNull MyOptionView ovItem) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.ovItem = ovItem;
  }

  @NonNull
  public static ItemAlarmScheduleModeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any id is set and cannot break the block. A root that is not a
      // LinearLayout throws ClassCastException instead.
      LinearLayout llBackground = (LinearLayout) rootView;

      id = R.id.ov_item;
      MyOptionView ovItem = ViewBindings.findChildViewById(rootView, id);
      if (ovItem == null) {
        break missingId;
      }

      return new ItemAlarmScheduleModeBinding((LinearLayout) rootView, llBackground, ovItem);
    }
    // id is always set by this point, since the only break follows the ov_item assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
