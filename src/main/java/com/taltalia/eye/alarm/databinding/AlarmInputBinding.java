/*
 * Wraps the alarm_input layout, a LinearLayout root whose one required child is the EditText
 * et_input_folder. inflate builds the tree, and bind either returns a binding that holds that
 * field or throws a NullPointerException naming the missing id.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;

public final class AlarmInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputFolder;

  private AlarmInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etInputFolder) {
    this.rootView = rootView;
    this.etInputFolder = etInputFolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below, so bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.alarm_input, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.et_input_folder;
      // The search covers the descendants of rootView, so an EditText with this id nested at any
      // depth is found.
      EditText etInputFolder = ViewBindings.findChildViewById(rootView, id);
      if (etInputFolder == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new AlarmInputBinding((LinearLayout) rootView, etInputFolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full name from getResourceName, ending in id/et_input_folder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
