/*
 * Binds the play_pop_preset layout: a ConstraintLayout root holding three Buttons, two Guidelines,
 * a LinearLayout and a PresetPicker, each kept as a final field. inflate builds the tree and hands
 * the root to bind. bind must find all seven children before it constructs the binding, and the
 * first absent one is named in a NullPointerException. The root appears both as rootView and as
 * playPopPreset.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.PresetPicker;

public final class PlayPopPresetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPresetDete;

  @NonNull
  public final Button btnPresetGoto;

  @NonNull
  public final Button btnPresetSet;

  /**
   * Guidelines are required here just like the buttons, so removing one from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final LinearLayout llPreset;

  /**
   * The same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout playPopPreset;

  @NonNull
  public final PresetPicker presetPicker;

  private PlayPopPresetBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPresetDete,
      @NonNull Button btnPresetGoto, @NonNull Button btnPresetSet, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull LinearLayout llPreset,
      @NonNull ConstraintLayout playPopPreset, @NonNull PresetPicker presetPicker) {
    this.rootView = rootView;
    this.btnPresetDete = btnPresetDete;
    this.btnPresetGoto = btnPresetGoto;
    this.btnPresetSet = btnPresetSet;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.llPreset = llPreset;
    this.playPopPreset = playPopPreset;
    this.presetPicker = presetPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPopPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPopPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params for it without attaching. The
    // addView below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.play_pop_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPopPresetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it in the exception.
    int id;
    // id tracks the lookup in progress, and lookups follow the order the fields are declared. Any
    // null breaks out to the throw with id unchanged, so if ll_preset is the only absent view, the
    // message names ll_preset and all earlier checks have passed.
    missingId: {
      id = R.id.btn_presetDete;
      Button btnPresetDete = ViewBindings.findChildViewById(rootView, id);
      if (btnPresetDete == null) {
        break missingId;
      }

      id = R.id.btn_presetGoto;
      Button btnPresetGoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPresetGoto == null) {
        break missingId;
      }

      id = R.id.btn_presetSet;
      Button btnPresetSet = ViewBindings.findChildViewById(rootView, id);
      if (btnPresetSet == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ll_preset;
      LinearLayout llPreset = ViewBindings.findChildViewById(rootView, id);
      if (llPreset == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type fails with a ClassCastException
      // before presetPicker is checked.
      ConstraintLayout playPopPreset = (ConstraintLayout) rootView;

      id = R.id.presetPicker;
      PresetPicker presetPicker = ViewBindings.findChildViewById(rootView, id);
      if (presetPicker == null) {
        break missingId;
      }

      return new PlayPopPresetBinding((ConstraintLayout) rootView, btnPresetDete, btnPresetGoto,
          btnPresetSet, guideline1, guideline2, llPreset, playPopPreset, presetPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
