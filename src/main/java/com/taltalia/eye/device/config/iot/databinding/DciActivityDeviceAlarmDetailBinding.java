/*
 * Gives an activity typed references to the views of layout dci_activity_device_alarm_detail,
 * whose root must be a LinearLayout. Either inflate overload builds the view tree and hands it to
 * bind. Bind looks up twenty-three required views and the included title bar by id under the root,
 * wraps the title bar in its own binding, and stores everything in final fields through the
 * private constructor. Each call makes a fresh binding over the tree it is given, and no state is
 * shared between instances. A missing id stops the whole bind with an exception naming that id, so
 * a layout edit that drops or renames a view fails here.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.publico.widget.MotionDetectionSensitivitySeekbar;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DciActivityDeviceAlarmDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and reachable only through getRoot; bind casts the
   * root it is given to LinearLayout, so a layout with any other root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDate;

  @NonNull
  public final CardView cvDate;

  @NonNull
  public final CardView cvRecordTime;

  @NonNull
  public final CardView cvSensitivity;

  @NonNull
  public final ImageView ivDateArrow;

  @NonNull
  public final ImageView ivRecordTime;

  @NonNull
  public final MyOptionView ovRegionSetting;

  /**
   * Holds a PublicoIncludeTitleBinding built over the included title bar view, not the bare
   * included view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvDateList;

  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final TabLayout tlMain;

  @NonNull
  public final TimePicker tpEnd;

  @NonNull
  public final TimePicker tpStart;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final MyOptionView movEnable;

  @NonNull
  public final MyOptionView movInterval;

  @NonNull
  public final MyOptionView movPeds;

  @NonNull
  public final MyOptionView movPet;

  @NonNull
  public final MyOptionView movTrack;

  @NonNull
  public final MyOptionView movVehc;

  @NonNull
  public final MyOptionView movZone;

  @NonNull
  public final MotionDetectionSensitivitySeekbar ssRecordTime;

  @NonNull
  public final MotionDetectionSensitivitySeekbar ssSensitivity;

  /**
   * Private, so instances come only from bind. Many parameters share a type: seven MyOptionView in
   * a row, two TimePicker and two TextView. If an argument is reordered in the call from bind, the
   * code still compiles but the field points at the wrong view, so that call must stay aligned
   * with this parameter list.
   */
  private DciActivityDeviceAlarmDetailBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clDate, @NonNull CardView cvDate, @NonNull CardView cvRecordTime, @NonNull CardView cvSensitivity, @NonNull ImageView ivDateArrow, @NonNull ImageView ivRecordTime, @NonNull MyOptionView ovRegionSetting, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvDateList, @NonNull ScrollView svMain, @NonNull TabLayout tlMain, @NonNull TimePicker tpEnd, @NonNull TimePicker tpStart, @NonNull TextView tvClear, @NonNull TextView tvConfirm, @NonNull MyOptionView movEnable, @NonNull MyOptionView movInterval, @NonNull MyOptionView movPeds, @NonNull MyOptionView movPet, @NonNull MyOptionView movTrack, @NonNull MyOptionView movVehc, @NonNull MyOptionView movZone, @NonNull MotionDetectionSensitivitySeekbar ssRecordTime, @NonNull MotionDetectionSensitivitySeekbar ssSensitivity) {
    this.rootView = rootView;
    this.clDate = clDate;
    this.cvDate = cvDate;
    this.cvRecordTime = cvRecordTime;
    this.cvSensitivity = cvSensitivity;
    this.ivDateArrow = ivDateArrow;
    this.ivRecordTime = ivRecordTime;
    this.ovRegionSetting = ovRegionSetting;
    this.publicoTitlebar = publicoTitlebar;
    this.rvDateList = rvDateList;
    this.svMain = svMain;
    this.tlMain = tlMain;
    this.tpEnd = tpEnd;
    this.tpStart = tpStart;
    this.tvClear = tvClear;
    this.tvConfirm = tvConfirm;
    this.movEnable = movEnable;
    this.movInterval = movInterval;
    this.movPeds = movPeds;
    this.movPet = movPet;
    this.movTrack = movTrack;
    this.movVehc = movVehc;
    this.movZone = movZone;
    this.ssRecordTime = ssRecordTime;
    this.ssSensitivity = ssSensitivity;
  }

  /**
   * Returns the same LinearLayout that bind received, which satisfies ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root's XML layout parameters
   * are not turned into LayoutParams.
   */
  @NonNull
  public static DciActivityDeviceAlarmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; when attachToParent is true, parent must be non-null because
   * the view is added to it directly.
   */
  @NonNull
  public static DciActivityDeviceAlarmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's own root; passing parent
    // still lets the inflater build LayoutParams that match the parent's type.
    View root = inflater.inflate(R.layout.dci_activity_device_alarm_detail, parent, false);
    // Adding the view by hand after inflation has the same end result as letting the inflater
    // attach it, while root still points at the layout root for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView in a fixed order and builds the binding only if
   * all of them are found; rootView must be the root of this layout.
   */
  @NonNull
  public static DciActivityDeviceAlarmDetailBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it still holds the id of the first view that
    // could not be found.
    int id;
    // A labelled block used as a forward jump: any failed lookup breaks out to the error path
    // below, and the success path returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.cl_date;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when no view has that id; that null is the only
      // failure signal checked here.
      ConstraintLayout clDate = ViewBindings.findChildViewById(rootView, id);
      if (clDate == null) {
        break missingId;
      }

      id = R.id.cv_date;
      CardView cvDate = ViewBindings.findChildViewById(rootView, id);
      if (cvDate == null) {
        break missingId;
      }

      id = R.id.cv_record_time;
      CardView cvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (cvRecordTime == null) {
        break missingId;
      }

      id = R.id.cv_sensitivity;
      CardView cvSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (cvSensitivity == null) {
        break missingId;
      }

      id = R.id.iv_date_arrow;
      ImageView ivDateArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDateArrow == null) {
        break missingId;
      }

      id = R.id.iv_record_time;
      ImageView ivRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordTime == null) {
        break missingId;
      }

      id = R.id.ov_region_setting;
      MyOptionView ovRegionSetting = ViewBindings.findChildViewById(rootView, id);
      if (ovRegionSetting == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // Looked up as a plain View because it is an included layout; its typed wrapper is built
      // just below.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The wrapper, not the raw view, is what the constructor receives.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_date_list;
      RecyclerView rvDateList = ViewBindings.findChildViewById(rootView, id);
      if (rvDateList == null) {
        break missingId;
      }

      id = R.id.sv_main;
      ScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.tl_main;
      TabLayout tlMain = ViewBindings.findChildViewById(rootView, id);
      if (tlMain == null) {
        break missingId;
      }

      id = R.id.tp_end;
      // tpEnd is looked up before tpStart, so on a layout that lacks both, the error names the end
      // picker.
      TimePicker tpEnd = ViewBindings.findChildViewById(rootView, id);
      if (tpEnd == null) {
        break missingId;
      }

      id = R.id.tp_start;
      TimePicker tpStart = ViewBindings.findChildViewById(rootView, id);
      if (tpStart == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.mov_enable;
      MyOptionView movEnable = ViewBindings.findChildViewById(rootView, id);
      if (movEnable == null) {
        break missingId;
      }

      id = R.id.mov_interval;
      MyOptionView movInterval = ViewBindings.findChildViewById(rootView, id);
      if (movInterval == null) {
        break missingId;
      }

      id = R.id.mov_peds;
      MyOptionView movPeds = ViewBindings.findChildViewById(rootView, id);
      if (movPeds == null) {
        break missingId;
      }

      id = R.id.mov_pet;
      MyOptionView movPet = ViewBindings.findChildViewById(rootView, id);
      if (movPet == null) {
        break missingId;
      }

      id = R.id.mov_track;
      MyOptionView movTrack = ViewBindings.findChildViewById(rootView, id);
      if (movTrack == null) {
        break missingId;
      }

      id = R.id.mov_vehc;
      MyOptionView movVehc = ViewBindings.findChildViewById(rootView, id);
      if (movVehc == null) {
        break missingId;
      }

      id = R.id.mov_zone;
      MyOptionView movZone = ViewBindings.findChildViewById(rootView, id);
      if (movZone == null) {
        break missingId;
      }

      id = R.id.ss_record_time;
      MotionDetectionSensitivitySeekbar ssRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (ssRecordTime == null) {
        break missingId;
      }

      id = R.id.ss_sensitivity;
      MotionDetectionSensitivitySeekbar ssSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (ssSensitivity == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast to LinearLayout is the one check that
      // the missingId block does not cover.
      return new DciActivityDeviceAlarmDetailBinding((LinearLayout) rootView, clDate, cvDate, cvRecordTime, cvSensitivity, ivDateArrow, ivRecordTime, ovRegionSetting, binding_publicoTitlebar, rvDateList, svMain, tlMain, tpEnd, tpStart, tvClear, tvConfirm, movEnable, movInterval, movPeds, movPet, movTrack, movVehc, movZone, ssRecordTime, ssSensitivity);
    }
    // Turns the numeric id into its resource entry name so the message is readable. For example,
    // if cl_date is found but cv_date is not, id still equals R.id.cv_date and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout mismatch shows up at bind time, not as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
