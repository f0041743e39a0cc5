/*
 * Inflates or binds the publico_ptz_controller layout and hands each named child to callers as a
 * public final field, with the ConstraintLayout root reachable through getRoot. Both inflate
 * overloads inflate detached, add the root to a parent only on request, then call bind. bind looks
 * up each required id in turn. It either builds the binding with all twenty-two children or throws
 * naming the first id it could not find, so a returned binding never holds a null view.
 */
package com.taltalia.core.databinding;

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

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.SensitivitySeekBarListener.CircleWheelView;

public final class PublicoPtzControllerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose ConstraintLayout return type narrows the View
   * declared by ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view found under circle_wheel; its class comes from the project's widget package, so
   * the layout has to declare that class for this id.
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

  /**
   * Only the view is held here; this class sets no adapter or layout manager on it, so callers
   * must supply them.
   */
  @NonNull
  public final RecyclerView listPtzPresetImage;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final TextView tvFunction;

  @NonNull
  public final TextView tvMoreHint;

  @NonNull
  public final TextView tvPresetHint;

  @NonNull
  public final TextView tvPtzHint;

  /**
   * Typed as plain View, so any view class under v_cut_line_preset is accepted.
   */
  @NonNull
  public final View vCutLinePreset;

  @NonNull
  public final View vCutLinePtz;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null; arguments follow the field order.
   */
  private PublicoPtzControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWheelView circleWheel, @NonNull FrameLayout flBackground,
      @NonNull ImageView ivAdd, @NonNull ImageView ivAll, @NonNull ImageView ivDelete,
      @NonNull ImageView ivEdit, @NonNull ImageView ivFocus, @NonNull ImageView ivIris,
      @NonNull ImageView ivNext, @NonNull ImageView ivPrevious, @NonNull ImageView ivPtzPreset,
      @NonNull ImageView ivReduce, @NonNull ImageView ivZoom,
      @NonNull RecyclerView listPtzPresetImage, @NonNull LinearLayout llFunction,
      @NonNull ProgressBar pbLoad, @NonNull TextView tvFunction, @NonNull TextView tvMoreHint,
      @NonNull TextView tvPresetHint, @NonNull TextView tvPtzHint, @NonNull View vCutLinePreset,
      @NonNull View vCutLinePtz) {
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
    this.tvMoreHint = tvMoreHint;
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
  public static PublicoPtzControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated standalone and never attached; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicoPtzControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself; a
    // non-null parent only supplies layout parameters for it.
    View root = inflater.inflate(R.layout.publico_ptz_controller, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the single place where children are looked up, shared with callers that inflated the
    // view themselves.
    return bind(root);
  }

  @NonNull
  public static PublicoPtzControllerBinding bind(@NonNull View rootView) {
    // Breaks out with id holding the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so only the first missing id is reported: with both iv_add and
      // tv_ptz_hint absent, the message names iv_add. findChildViewById searches the root's
      // descendants, not the root itself.
      id = R.id.circle_wheel;
      // The found view is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of breaking out.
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

      id = R.id.tv_more_hint;
      TextView tvMoreHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreHint == null) {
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

      // Reached only when all twenty-two lookups succeed; the cast of the root throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new PublicoPtzControllerBinding((ConstraintLayout) rootView, circleWheel,
          flBackground, ivAdd, ivAll, ivDelete, ivEdit, ivFocus, ivIris, ivNext, ivPrevious,
          ivPtzPreset, ivReduce, ivZoom, listPtzPresetImage, llFunction, pbLoad, tvFunction,
          tvMoreHint, tvPresetHint, tvPtzHint, vCutLinePreset, vCutLinePtz);
    }
    // id still holds the resource that failed, and getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, matching the non-null contract of every
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
