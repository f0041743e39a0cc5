/*
 * Binds the views of the play_alarm_include_alarm_type layout to typed fields: twenty-five
 * CheckBoxes and one nested LinearLayout, all under a LinearLayout root. Callers either go through
 * an inflate overload, which ends in bind, or pass an already inflated view straight to bind. bind
 * looks up every child by resource ID and builds the instance only when all twenty-six are found,
 * so every public field is non-null and stays fixed for the life of the object. If a layout edit
 * drops, renames or retypes one of these IDs, bind throws at runtime instead of returning a
 * partial binding.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

/**
 * Instances come only from bind because the constructor is private; each one holds references to
 * views in the inflated hierarchy, not copies of them.
 */
public final class PlayAlarmIncludeAlarmTypeBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox alarmCbTypeAudioInputAbnormal;

  @NonNull
  public final CheckBox alarmCbTypeAudioIntensityReduce;

  @NonNull
  public final CheckBox alarmCbTypeAudioIntensityRise;

  @NonNull
  public final CheckBox alarmCbTypeCry;

  @NonNull
  public final CheckBox alarmCbTypeLicensePlate;

  @NonNull
  public final CheckBox alarmCbTypePir;

  @NonNull
  public final CheckBox alarmCbTypeSceneChange;

  @NonNull
  public final CheckBox alarmCbTypeVehicle;

  @NonNull
  public final CheckBox alarmCbTypeVirtualFocus;

  /**
   * The only child looked up as a LinearLayout rather than a CheckBox, so the view with this ID
   * must be a LinearLayout or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout alarmLlSmartAlarms;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final CheckBox cbArea;

  @NonNull
  public final CheckBox cbBlind;

  @NonNull
  public final CheckBox cbCross;

  @NonNull
  public final CheckBox cbFace;

  @NonNull
  public final CheckBox cbFoget;

  @NonNull
  public final CheckBox cbGathering;

  @NonNull
  public final CheckBox cbHumanorid;

  @NonNull
  public final CheckBox cbIn;

  @NonNull
  public final CheckBox cbLoitering;

  @NonNull
  public final CheckBox cbLoss;

  @NonNull
  public final CheckBox cbMotion;

  @NonNull
  public final CheckBox cbMove;

  @NonNull
  public final CheckBox cbOut;

  @NonNull
  public final CheckBox cbParking;

  @NonNull
  public final CheckBox cbPickup;

  /**
   * Takes the resolved views in the same order that bind collects them and performs no checks of
   * its own, relying on bind having already rejected any null.
   */
  private PlayAlarmIncludeAlarmTypeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox alarmCbTypeAudioInputAbnormal,
      @NonNull CheckBox alarmCbTypeAudioIntensityReduce,
      @NonNull CheckBox alarmCbTypeAudioIntensityRise, @NonNull CheckBox alarmCbTypeCry,
      @NonNull CheckBox alarmCbTypeLicensePlate, @NonNull CheckBox alarmCbTypePir,
      @NonNull CheckBox alarmCbTypeSceneChange, @NonNull CheckBox alarmCbTypeVehicle,
      @NonNull CheckBox alarmCbTypeVirtualFocus, @NonNull LinearLayout alarmLlSmartAlarms,
      @NonNull CheckBox cbAll, @NonNull CheckBox cbArea, @NonNull CheckBox cbBlind,
      @NonNull CheckBox cbCross, @NonNull CheckBox cbFace, @NonNull CheckBox cbFoget,
      @NonNull CheckBox cbGathering, @NonNull CheckBox cbHumanorid, @NonNull CheckBox cbIn,
      @NonNull CheckBox cbLoitering, @NonNull CheckBox cbLoss, @NonNull CheckBox cbMotion,
      @NonNull CheckBox cbMove, @NonNull CheckBox cbOut, @NonNull CheckBox cbParking,
      @NonNull CheckBox cbPickup) {
    this.rootView = rootView;
    this.alarmCbTypeAudioInputAbnormal = alarmCbTypeAudioInputAbnormal;
    this.alarmCbTypeAudioIntensityReduce = alarmCbTypeAudioIntensityReduce;
    this.alarmCbTypeAudioIntensityRise = alarmCbTypeAudioIntensityRise;
    this.alarmCbTypeCry = alarmCbTypeCry;
    this.alarmCbTypeLicensePlate = alarmCbTypeLicensePlate;
    this.alarmCbTypePir = alarmCbTypePir;
    this.alarmCbTypeSceneChange = alarmCbTypeSceneChange;
    this.alarmCbTypeVehicle = alarmCbTypeVehicle;
    this.alarmCbTypeVirtualFocus = alarmCbTypeVirtualFocus;
    this.alarmLlSmartAlarms = alarmLlSmartAlarms;
    this.cbAll = cbAll;
    this.cbArea = cbArea;
    this.cbBlind = cbBlind;
    this.cbCross = cbCross;
    this.cbFace = cbFace;
    this.cbFoget = cbFoget;
    this.cbGathering = cbGathering;
    this.cbHumanorid = cbHumanorid;
    this.cbIn = cbIn;
    this.cbLoitering = cbLoitering;
    this.cbLoss = cbLoss;
    this.cbMotion = cbMotion;
    this.cbMove = cbMove;
    this.cbOut = cbOut;
    this.cbParking = cbParking;
    this.cbPickup = cbPickup;
  }

  /**
   * Returns the root stored by bind, which satisfies ViewBinding so that generic code can reach
   * the top view without knowing this class.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without parent layout params and left detached, so the
   * caller must add it to a hierarchy itself.
   */
  @NonNull
  public static PlayAlarmIncludeAlarmTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because the flag leads straight to
   * parent.addView.
   */
  @NonNull
  public static PlayAlarmIncludeAlarmTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // and the inflater returns the layout's own LinearLayout rather than the parent; attaching is
    // left to the addView below.
    View root = inflater.inflate(R.layout.play_alarm_include_alarm_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the twenty-six IDs below and whose own type is
   * LinearLayout; for any other root type the cast at construction throws ClassCastException.
   */
  @NonNull
  public static PlayAlarmIncludeAlarmTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block lets each failed lookup jump with break straight to the error path while
    // id still holds the ID being tried; success returns from inside the block, so reaching the
    // code after it always means a lookup failed.
    missingId: {
      id = R.id.alarm_cb_type_audio_input_abnormal;
      // findChildViewById searches the descendants of rootView, not rootView itself, and its
      // generic result is cast to the declared variable type, so an ID placed on a view of another
      // class fails with ClassCastException rather than yielding null.
      CheckBox alarmCbTypeAudioInputAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (alarmCbTypeAudioInputAbnormal == null) {
        break missingId;
      }

      id = R.id.alarm_cb_type_audio_intensity_reduce;
      CheckBox alarmCbTypeAudioIntensityReduce = ViewBindings.findChildViewById(rootView, id);
      if (alarmCbTypeAudioIntensityReduce == null) {
        break missingId;
      }

      id = R.id.alarm_cb_type_audio_intensity_rise;
      CheckBox alarmCbTypeAudioIntensityRise = ViewBindings.findChildViewById(rootView, id);
      if (alarmCbTypeAudioIntensityRise == null) {
        break missingId;
      }

      id = R.id.alarm_cb_type_cry;
      CheckBox alarmCbTypeCry = ViewBindings.findChildViewById(rootView, id);
      if (alarmCbTypeCry == null) {
        break missingId;
      }

      id = R.id.alarm_cb_type_license_plate;
      CheckBox alarmCbTypeLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (alarmCbTypeLicensePlate == null) {
        break missingId;
      }

      id = R.id.alarm_cb_type_pir;
      CheckBox alarmCbTypePir = ViewBindings.findChildViewById(rootView, id);
      if (alarmCbTypePir == null) {
        break missingId;
      }

      id = R.id.alarm_cb_type_scene_change;
      CheckBox alarmCbTypeSceneChange = ViewBindings.findChildViewById(rootView, id);
      if (alarmCbTypeSceneChange == null) {
        break missingId;
      }

      id = R.id.alarm_cb_type_vehicle;
      CheckBox alarmCbTypeVehicle = ViewBindings.findChildViewById(rootView, id);
      if (alarmCbTypeVehicle == null) {
        break missingId;
      }

      id = R.id.alarm_cb_type_virtual_focus;
      CheckBox alarmCbTypeVirtualFocus = ViewBindings.findChildViewById(rootView, id);
      if (alarmCbTypeVirtualFocus == null) {
        break missingId;
      }

      id = R.id.alarm_ll_smart_alarms;
      LinearLayout alarmLlSmartAlarms = ViewBindings.findChildViewById(rootView, id);
      if (alarmLlSmartAlarms == null) {
        break missingId;
      }

      id = R.id.cb_all;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.cb_area;
      CheckBox cbArea = ViewBindings.findChildViewById(rootView, id);
      if (cbArea == null) {
        break missingId;
      }

      id = R.id.cb_blind;
      CheckBox cbBlind = ViewBindings.findChildViewById(rootView, id);
      if (cbBlind == null) {
        break missingId;
      }

      id = R.id.cb_cross;
      CheckBox cbCross = ViewBindings.findChildViewById(rootView, id);
      if (cbCross == null) {
        break missingId;
      }

      id = R.id.cb_face;
      CheckBox cbFace = ViewBindings.findChildViewById(rootView, id);
      if (cbFace == null) {
        break missingId;
      }

      id = R.id.cb_foget;
      CheckBox cbFoget = ViewBindings.findChildViewById(rootView, id);
      if (cbFoget == null) {
        break missingId;
      }

      id = R.id.cb_gathering;
      CheckBox cbGathering = ViewBindings.findChildViewById(rootView, id);
      if (cbGathering == null) {
        break missingId;
      }

      id = R.id.cb_humanorid;
      CheckBox cbHumanorid = ViewBindings.findChildViewById(rootView, id);
      if (cbHumanorid == null) {
        break missingId;
      }

      id = R.id.cb_in;
      CheckBox cbIn = ViewBindings.findChildViewById(rootView, id);
      if (cbIn == null) {
        break missingId;
      }

      id = R.id.cb_loitering;
      CheckBox cbLoitering = ViewBindings.findChildViewById(rootView, id);
      if (cbLoitering == null) {
        break missingId;
      }

      id = R.id.cb_loss;
      CheckBox cbLoss = ViewBindings.findChildViewById(rootView, id);
      if (cbLoss == null) {
        break missingId;
      }

      id = R.id.cb_motion;
      CheckBox cbMotion = ViewBindings.findChildViewById(rootView, id);
      if (cbMotion == null) {
        break missingId;
      }

      id = R.id.cb_move;
      CheckBox cbMove = ViewBindings.findChildViewById(rootView, id);
      if (cbMove == null) {
        break missingId;
      }

      id = R.id.cb_out;
      CheckBox cbOut = ViewBindings.findChildViewById(rootView, id);
      if (cbOut == null) {
        break missingId;
      }

      id = R.id.cb_parking;
      CheckBox cbParking = ViewBindings.findChildViewById(rootView, id);
      if (cbParking == null) {
        break missingId;
      }

      id = R.id.cb_pickup;
      CheckBox cbPickup = ViewBindings.findChildViewById(rootView, id);
      if (cbPickup == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null; the argument order must match
      // the constructor exactly, because many arguments share the CheckBox type and a swap would
      // still compile while binding the wrong box to a field.
      return new PlayAlarmIncludeAlarmTypeBinding((LinearLayout) rootView,
          alarmCbTypeAudioInputAbnormal, alarmCbTypeAudioIntensityReduce,
          alarmCbTypeAudioIntensityRise, alarmCbTypeCry, alarmCbTypeLicensePlate, alarmCbTypePir,
          alarmCbTypeSceneChange, alarmCbTypeVehicle, alarmCbTypeVirtualFocus, alarmLlSmartAlarms,
          cbAll, cbArea, cbBlind, cbCross, cbFace, cbFoget, cbGathering, cbHumanorid, cbIn,
          cbLoitering, cbLoss, cbMotion, cbMove, cbOut, cbParking, cbPickup);
    }
    // getResourceName turns the failing ID into a readable name; for example, a missing cb_all
    // gives a string of the form package:id/cb_all.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, so a layout and binding
    // that no longer match are reported when bind runs rather than on first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
