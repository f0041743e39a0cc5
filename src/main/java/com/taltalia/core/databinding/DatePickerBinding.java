/*
 * Binds the date_picker layout to three NumberPicker fields for day, month and year plus its
 * LinearLayout root. Both inflate overloads end in bind, which either returns a fully populated
 * binding or throws.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.picker.NumberPicker;

public final class DatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker dateDay;

  @NonNull
  public final NumberPicker dateMonth;

  @NonNull
  public final NumberPicker dateYear;

  private DatePickerBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker dateDay,
      @NonNull NumberPicker dateMonth, @NonNull NumberPicker dateYear) {
    this.rootView = rootView;
    this.dateDay = dateDay;
    this.dateMonth = dateMonth;
    this.dateYear = dateYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the attach step calls addView on
   * it directly.
   */
  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the date_picker root itself, which bind then
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run day, month, then year; if day and month are found but date_year is not, id is
    // left at date_year and the thrown message names it.
    missingId: {
      id = R.id.date_day;
      NumberPicker dateDay = ViewBindings.findChildViewById(rootView, id);
      if (dateDay == null) {
        break missingId;
      }

      id = R.id.date_month;
      NumberPicker dateMonth = ViewBindings.findChildViewById(rootView, id);
      if (dateMonth == null) {
        break missingId;
      }

      id = R.id.date_year;
      NumberPicker dateYear = ViewBindings.findChildViewById(rootView, id);
      if (dateYear == null) {
        break missingId;
      }

      // The passed view must be a LinearLayout; any other root type throws ClassCastException
      // here, after all three lookups have passed.
      return new DatePickerBinding((LinearLayout) rootView, dateDay, dateMonth, dateYear);
    }
    // Reached only through a break, so the id being resolved is always the one whose lookup came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
