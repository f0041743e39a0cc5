/*
 * Binds the camera-control panel layout: a custom wheel widget, zoom, focus and iris buttons, add,
 * delete, edit and all buttons, previous and next buttons, a preset image list, a progress bar,
 * hint texts and two plain views. Callers get the panel either from inflate, which creates the
 * tree and hands it to bind, or by calling bind on an existing root. bind looks up twenty-one
 * required children in a fixed order and builds the instance only when all are present. On the
 * first missing view it throws a NullPointerException naming that id.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.CircleWheelView;

public final class PlayPublicoPtzControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Custom widget from the app's publico.widget package. bind assigns the lookup to this type, so
   * a layout that declares a different class at this id fails with ClassCastException.
   */
  @NonNull
  public final CircleWheelView circleWheel;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final ImageView ivIris;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivPtzPreset;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final ImageView ivZoom;

  @NonNull
  public final RecyclerView listPtzPresetImage;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final TextView tvFunction;

  @NonNull
  public final TextView tvPresetHint;

  @NonNull
  public final TextView tvPtzHint;

  @NonNull
  public final View vCutLinePreset;

  @NonNull
  public final View vCutLinePtz;

  /**
   * The constructor is private, so instances come only from bind, after every argument has passed
   * its null check.
   */
  private PlayPublicoPtzControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWheelView circleWheel, @NonNull FrameLayout flBackground,
      @NonNull ImageView ivAdd, @NonNull ImageView ivAll, @NonNull ImageView ivDelete,
      @NonNull ImageView ivEdit, @NonNull ImageView ivFocus, @NonNull ImageView ivIris,
      @NonNull ImageView ivNext, @NonNull ImageView ivPrevious, @NonNull ImageView ivPtzPreset,
      @NonNull ImageView ivReduce, @NonNull ImageView ivZoom,
      @NonNull RecyclerView listPtzPresetImage, @NonNull LinearLayout llFunction,
      @NonNull ProgressBar pbLoad, @NonNull TextView tvFunction, @NonNull TextView tvPresetHint,
      @NonNull TextView tvPtzHint, @NonNull View vCutLinePreset, @NonNull View vCutLinePtz) {
    this.rootView = rootView;
    this.circleWheel = circleWheel;
    this.flBackground = flBackground;
    this.ivAdd = ivAdd;
    this.ivAll = ivAll;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivFocus = ivFocus;
    this.ivIris = ivIris;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.ivPtzPreset = ivPtzPreset;
    this.ivReduce = ivReduce;
    this.ivZoom = ivZoom;
    this.listPtzPresetImage = listPtzPresetImage;
    this.llFunction = llFunction;
    this.pbLoad = pbLoad;
    this.tvFunction = tvFunction;
    this.tvPresetHint = tvPresetHint;
    this.tvPtzHint = tvPtzHint;
    this.vCutLinePreset = vCutLinePreset;
    this.vCutLinePtz = vCutLinePtz;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPublicoPtzControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the XML root are not applied until the caller
    // adds the view to a container with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPublicoPtzControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the panel root itself, which bind then
    // requires to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.play_publico_ptz_controller, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this call, so callers that attach must
      // pass a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPublicoPtzControllerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first miss, so only one id is reported even when several are absent.
      // Reordering these blocks changes which name appears in the exception.
      id = R.id.circle_wheel;
      // The result is assigned to the declared widget type, so a view with the right id but the
      // wrong class throws ClassCastException rather than taking the missing-id path.
      CircleWheelView circleWheel = ViewBindings.findChildViewById(rootView, id);
      if (circleWheel == null) {
        break missingId;
      }

      id = R.id.fl_background;
      FrameLayout flBackground = ViewBindings.findChildViewById(rootView, id);
      if (flBackground == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_all;
      ImageView ivAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_focus;
      ImageView ivFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivFocus == null) {
        break missingId;
      }

      id = R.id.iv_iris;
      ImageView ivIris = ViewBindings.findChildViewById(rootView, id);
      if (ivIris == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.iv_ptz_preset;
      ImageView ivPtzPreset = ViewBindings.findChildViewById(rootView, id);
      if (ivPtzPreset == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.iv_zoom;
      ImageView ivZoom = ViewBindings.findChildViewById(rootView, id);
      if (ivZoom == null) {
        break missingId;
      }

      id = R.id.list_ptz_preset_image;
      // The preset list is returned with no adapter or layout manager set; the code that uses this
      // binding must attach both before the list shows anything.
      RecyclerView listPtzPresetImage = ViewBindings.findChildViewById(rootView, id);
      if (listPtzPresetImage == null) {
        break missingId;
      }

      id = R.id.ll_function;
      LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.tv_function;
      TextView tvFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvFunction == null) {
        break missingId;
      }

      id = R.id.tv_preset_hint;
      TextView tvPresetHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetHint == null) {
        break missingId;
      }

      id = R.id.tv_ptz_hint;
      TextView tvPtzHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPtzHint == null) {
        break missingId;
      }

      id = R.id.v_cut_line_preset;
      View vCutLinePreset = ViewBindings.findChildViewById(rootView, id);
      if (vCutLinePreset == null) {
        break missingId;
      }

      id = R.id.v_cut_line_ptz;
      View vCutLinePtz = ViewBindings.findChildViewById(rootView, id);
      if (vCutLinePtz == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // ConstraintLayout throws ClassCastException here, after all child checks have passed.
      return new PlayPublicoPtzControllerBinding((ConstraintLayout) rootView, circleWheel,
          flBackground, ivAdd, ivAll, ivDelete, ivEdit, ivFocus, ivIris, ivNext, ivPrevious,
          ivPtzPreset, ivReduce, ivZoom, listPtzPresetImage, llFunction, pbLoad, tvFunction,
          tvPresetHint, tvPtzHint, vCutLinePreset, vCutLinePtz);
    }
    // For example, if ivAdd and tvPtzHint are both absent, the break happens at iv_add, and the
    // message ends with a name of the form package:id/iv_add.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the readable resource name, so the failing layout entry can be found
    // without mapping a raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
