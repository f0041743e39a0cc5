/*
 * Gives typed access to the popup_select_disarming_type_view layout, whose LinearLayout root holds
 * a close image and three mode text views. inflate creates the tree and hands it to bind. bind
 * looks up the four children in order and either returns a binding through the private constructor
 * or throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class PopupSelectDisarmingTypeViewBinding implements ViewBinding {
  /**
   * The same view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuClose;

  @NonNull
  public final TextView selectModeOff;

  @NonNull
  public final TextView selectModeOnce;

  @NonNull
  public final TextView selectModeSchedule;

  private PopupSelectDisarmingTypeViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView menuClose, @NonNull TextView selectModeOff,
      @NonNull TextView selectModeOnce, @NonNull TextView selectModeSchedule) {
    this.rootView = rootView;
    this.menuClose = menuClose;
    this.selectModeOff = selectModeOff;
    this.selectModeOnce = selectModeOnce;
    this.selectModeSchedule = selectModeSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectDisarmingTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectDisarmingTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent. Any attaching is left to the
    // addView call, so root is always the inflated layout.
    View root = inflater.inflate(R.layout.popup_select_disarming_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws even though the root may already have been added to
    // parent above.
    return bind(root);
  }

  @NonNull
  public static PopupSelectDisarmingTypeViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run menu_close, select_mode_off, select_mode_once, then select_mode_schedule. The
    // first null breaks out here with id naming that view, so if both select_mode_once and
    // select_mode_schedule are missing, only select_mode_once is reported.
    missingId: {
      id = R.id.menu_close;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      id = R.id.select_mode_off;
      TextView selectModeOff = ViewBindings.findChildViewById(rootView, id);
      if (selectModeOff == null) {
        break missingId;
      }

      id = R.id.select_mode_once;
      TextView selectModeOnce = ViewBindings.findChildViewById(rootView, id);
      if (selectModeOnce == null) {
        break missingId;
      }

      id = R.id.select_mode_schedule;
      TextView selectModeSchedule = ViewBindings.findChildViewById(rootView, id);
      if (selectModeSchedule == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four children have been found.
      return new PopupSelectDisarmingTypeViewBinding((LinearLayout) rootView, menuClose,
          selectModeOff, selectModeOnce, selectModeSchedule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
