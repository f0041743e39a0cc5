/*
 * Inflates the time picker dialog layout and keeps typed references to its confirm button and its
 * hour and minute number pickers. Both inflate overloads end in bind. bind finds each required
 * child by id and builds the instance through the private constructor, so a returned binding has
 * every field set. A missing child throws instead of giving a partial binding.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class DialogTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final NumberPicker minutePicker;

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so the parent only supplies layout
    // params and the view is added just below. Passing true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_time_picker, parent, false);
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

  private DialogTimePickerBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
      @NonNull NumberPicker hourPicker, @NonNull NumberPicker minutePicker) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
  }

  /**
   * Looks up confirmButton, then hourPicker, then minutePicker; when several are missing, only the
   * first in that order is named. The root is cast to LinearLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  public static DialogTimePickerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.hourPicker;
      NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.minutePicker;
      NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      return new DialogTimePickerBinding((LinearLayout) rootView, confirmButton, hourPicker,
          minutePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
