/*
 * Binds the time_picker layout: a LinearLayout root holding am and pm TextViews, two NumberPicker
 * widgets from the project's picker package and a TextSwitcher. Inflation always produces a
 * detached root, added to a parent only on request. bind then resolves the five ids in order and
 * either returns a binding with all of them or throws naming the first one absent.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.picker.NumberPicker;

public final class TimePickerBinding implements ViewBinding {
  /**
   * Private, read through getRoot, which returns the LinearLayout type instead of View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeAm;

  /**
   * Declared with the project's NumberPicker import, not android.widget.NumberPicker, so code
   * using this field gets that class's API.
   */
  @NonNull
  public final NumberPicker timeHours;

  @NonNull
  public final NumberPicker timeMinutes;

  @NonNull
  public final TextView timePm;

  @NonNull
  public final TextSwitcher timeSwitcher;

  private TimePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView timeAm,
      @NonNull NumberPicker timeHours, @NonNull NumberPicker timeMinutes,
      @NonNull TextView timePm, @NonNull TextSwitcher timeSwitcher) {
    this.rootView = rootView;
    this.timeAm = timeAm;
    this.timeHours = timeHours;
    this.timeMinutes = timeMinutes;
    this.timePm = timePm;
    this.timeSwitcher = timeSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value; attachToParent decides attachment below,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerBinding bind(@NonNull View rootView) {
    // Breaks out with id holding the first required child view that is missing.
    int id;
    missingId: {
      // time_am is resolved first; if it and time_pm are both absent, only time_am is named in the
      // exception.
      id = R.id.time_am;
      TextView timeAm = ViewBindings.findChildViewById(rootView, id);
      if (timeAm == null) {
        break missingId;
      }

      id = R.id.time_hours;
      // The layout must use com.taltalia.eye.publico.widget.picker.NumberPicker for this id. The
      // platform NumberPicker would make the assignment throw ClassCastException.
      NumberPicker timeHours = ViewBindings.findChildViewById(rootView, id);
      if (timeHours == null) {
        break missingId;
      }

      id = R.id.time_minutes;
      NumberPicker timeMinutes = ViewBindings.findChildViewById(rootView, id);
      if (timeMinutes == null) {
        break missingId;
      }

      id = R.id.time_pm;
      TextView timePm = ViewBindings.findChildViewById(rootView, id);
      if (timePm == null) {
        break missingId;
      }

      id = R.id.time_switcher;
      // TextSwitcher is a platform class, so unlike the pickers no project widget is needed under
      // time_switcher.
      TextSwitcher timeSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (timeSwitcher == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise ClassCastException follows after all lookups
      // have passed.
      return new TimePickerBinding((LinearLayout) rootView, timeAm, timeHours, timeMinutes, timePm,
          timeSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
