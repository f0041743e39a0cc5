/*
 * Binds a PTZ control layout with a RelativeLayout root to typed references for its controls.
 * These include a MyPtzControllerView, three RadioButtons in a RadioGroup, two Guidelines and four
 * ImageViews. Two included sub-layouts are wrapped in their own binding types,
 * PlayPopNearfocusBinding and PlayPopPresetBinding, by calling their bind on the found view. Both
 * inflate overloads funnel into bind. bind checks every id in a fixed order and throws a
 * NullPointerException naming the first missing one, so a returned binding has all fields
 * non-null.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.MyPtzControllerView;

public final class PlayPtzViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lnPtz;

  @NonNull
  public final ImageView menuCapture1;

  @NonNull
  public final ImageView menuClose;

  @NonNull
  public final ImageView menuPtz;

  @NonNull
  public final ImageView menuRecord1;

  @NonNull
  public final MyPtzControllerView mpcView;

  /**
   * A nested binding built from the included view, not a View itself. Its children are reached
   * through this object's own fields.
   */
  @NonNull
  public final PlayPopNearfocusBinding nearfocusView;

  /**
   * The Guidelines are looked up and required like any other child, so removing one from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline playGuideline1;

  @NonNull
  public final Guideline playGuideline2;

  /**
   * The second nested binding, built from the view with id preset_view.
   */
  @NonNull
  public final PlayPopPresetBinding presetView;

  @NonNull
  public final RadioButton rbMore;

  @NonNull
  public final RadioButton rbPan;

  @NonNull
  public final RadioButton rbPreset;

  @NonNull
  public final RadioGroup rgView;

  @NonNull
  public final TextView tvTextPtzReSet;

  private PlayPtzViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout lnPtz,
      @NonNull ImageView menuCapture1, @NonNull ImageView menuClose, @NonNull ImageView menuPtz,
      @NonNull ImageView menuRecord1, @NonNull MyPtzControllerView mpcView,
      @NonNull PlayPopNearfocusBinding nearfocusView, @NonNull Guideline playGuideline1,
      @NonNull Guideline playGuideline2, @NonNull PlayPopPresetBinding presetView,
      @NonNull RadioButton rbMore, @NonNull RadioButton rbPan, @NonNull RadioButton rbPreset,
      @NonNull RadioGroup rgView, @NonNull TextView tvTextPtzReSet) {
    this.rootView = rootView;
    this.lnPtz = lnPtz;
    this.menuCapture1 = menuCapture1;
    this.menuClose = menuClose;
    this.menuPtz = menuPtz;
    this.menuRecord1 = menuRecord1;
    this.mpcView = mpcView;
    this.nearfocusView = nearfocusView;
    this.playGuideline1 = playGuideline1;
    this.playGuideline2 = playGuideline2;
    this.presetView = presetView;
    this.rbMore = rbMore;
    this.rbPan = rbPan;
    this.rbPreset = rbPreset;
    this.rgView = rgView;
    this.tvTextPtzReSet = tvTextPtzReSet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPtzViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPtzViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params. addView performs the attach and needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.play_ptz_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPtzViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block. id then holds the failing id, and the constructor
    // is skipped.
    missingId: {
      id = R.id.ln_ptz;
      LinearLayout lnPtz = ViewBindings.findChildViewById(rootView, id);
      if (lnPtz == null) {
        break missingId;
      }

      id = R.id.menu_capture1;
      ImageView menuCapture1 = ViewBindings.findChildViewById(rootView, id);
      if (menuCapture1 == null) {
        break missingId;
      }

      id = R.id.menu_close;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      id = R.id.menu_ptz;
      ImageView menuPtz = ViewBindings.findChildViewById(rootView, id);
      if (menuPtz == null) {
        break missingId;
      }

      id = R.id.menu_record1;
      ImageView menuRecord1 = ViewBindings.findChildViewById(rootView, id);
      if (menuRecord1 == null) {
        break missingId;
      }

      id = R.id.mpc_view;
      MyPtzControllerView mpcView = ViewBindings.findChildViewById(rootView, id);
      if (mpcView == null) {
        break missingId;
      }

      id = R.id.nearfocus_view;
      // The include is found as a plain View because only its root id is known at this level.
      View nearfocusView = ViewBindings.findChildViewById(rootView, id);
      if (nearfocusView == null) {
        break missingId;
      }
      // The nested binding is built immediately, before the later lookups such as play_guideline1
      // run.
      PlayPopNearfocusBinding binding_nearfocusView = PlayPopNearfocusBinding.bind(nearfocusView);

      id = R.id.play_guideline1;
      Guideline playGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (playGuideline1 == null) {
        break missingId;
      }

      id = R.id.play_guideline2;
      Guideline playGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (playGuideline2 == null) {
        break missingId;
      }

      id = R.id.preset_view;
      View presetView = ViewBindings.findChildViewById(rootView, id);
      if (presetView == null) {
        break missingId;
      }
      // Wrapped at this point in the sequence, between the guideline checks and the radio button
      // checks.
      PlayPopPresetBinding binding_presetView = PlayPopPresetBinding.bind(presetView);

      id = R.id.rb_more;
      RadioButton rbMore = ViewBindings.findChildViewById(rootView, id);
      if (rbMore == null) {
        break missingId;
      }

      id = R.id.rb_pan;
      RadioButton rbPan = ViewBindings.findChildViewById(rootView, id);
      if (rbPan == null) {
        break missingId;
      }

      id = R.id.rb_preset;
      RadioButton rbPreset = ViewBindings.findChildViewById(rootView, id);
      if (rbPreset == null) {
        break missingId;
      }

      id = R.id.rg_view;
      RadioGroup rgView = ViewBindings.findChildViewById(rootView, id);
      if (rgView == null) {
        break missingId;
      }

      // The id keeps its mixed-case spelling, and the field name is derived from it as
      // tvTextPtzReSet.
      id = R.id.tv_text_ptz_reSet;
      TextView tvTextPtzReSet = ViewBindings.findChildViewById(rootView, id);
      if (tvTextPtzReSet == null) {
        break missingId;
      }

      // The root is cast only here, after all fourteen lookups succeed. A non-RelativeLayout root
      // throws a ClassCastException.
      return new PlayPtzViewBinding((RelativeLayout) rootView, lnPtz, menuCapture1, menuClose,
          menuPtz, menuRecord1, mpcView, binding_nearfocusView, playGuideline1, playGuideline2,
          binding_presetView, rbMore, rbPan, rbPreset, rgView, tvTextPtzReSet);
    }
    // For example, if every view up to rb_pan is found but rb_preset is missing, id holds
    // rb_preset's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
