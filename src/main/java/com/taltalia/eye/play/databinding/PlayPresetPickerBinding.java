/*
 * Gives typed access to the play_preset_picker layout: three PresetNumberPicker views named end,
 * middle and start under a LinearLayout root. Both inflate overloads pass the new tree to bind.
 * bind resolves the pickers in the order end, middle, start and throws at the first one it cannot
 * find. On success it stores all three in final fields, so a returned instance never holds a null
 * view.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker;

public final class PlayPresetPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PresetNumberPicker endNum;

  @NonNull
  public final PresetNumberPicker middleNum;

  @NonNull
  public final PresetNumberPicker startNum;

  @NonNull
  public static PlayPresetPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached picker row with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPresetPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params; attachment is done separately below.
    View root = inflater.inflate(R.layout.play_preset_picker, parent, false);
    // attachToParent set to true requires a non-null parent, as addView is called on it directly.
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

  private PlayPresetPickerBinding(@NonNull LinearLayout rootView,
      @NonNull PresetNumberPicker endNum, @NonNull PresetNumberPicker middleNum,
      @NonNull PresetNumberPicker startNum) {
    this.rootView = rootView;
    this.endNum = endNum;
    this.middleNum = middleNum;
    this.startNum = startNum;
  }

  @NonNull
  public static PlayPresetPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The order here is end_num, middle_num, start_num. A layout missing both middle_num and
    // start_num is reported as missing middle_num only.
    missingId: {
      id = R.id.end_num;
      PresetNumberPicker endNum = ViewBindings.findChildViewById(rootView, id);
      if (endNum == null) {
        break missingId;
      }

      id = R.id.middle_num;
      PresetNumberPicker middleNum = ViewBindings.findChildViewById(rootView, id);
      if (middleNum == null) {
        break missingId;
      }

      id = R.id.start_num;
      PresetNumberPicker startNum = ViewBindings.findChildViewById(rootView, id);
      if (startNum == null) {
        break missingId;
      }

      // Reached only when all three pickers were found. The root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new PlayPresetPickerBinding((LinearLayout) rootView, endNum, middleNum, startNum);
    }
    // Resolves the failing int id into its resource name so the message names the picker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
