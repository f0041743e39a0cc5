/*
 * Binds layout dnc_activity_device_add_reset to typed fields: a root LinearLayout, the bt_next
 * button, a Lottie hint animation, a ScrollView, three text views and the included title bar.
 * inflate builds the tree and passes it to bind. bind tries seven ids one after another and builds
 * the object only when all of them are present. Any absent view ends the call with an exception
 * that names it.
 */
package com.taltalia.eye.device.net.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.net.config.R;

/**
 * Typed references to the views of dnc_activity_device_add_reset.
 * It is built only when every listed view is found, so no field is null.
 */
public final class DncActivityDeviceAddResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final LottieAnimationView ivHintImg;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView svHint;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHintTxt;

  @NonNull
  public final TextView tvNotReset;

  /**
   * The constructor is private, so only bind creates instances, and each of the eight references
   * reaching it has already been checked for null.
   */
  private DncActivityDeviceAddResetBinding(@NonNull LinearLayout rootView, @NonNull Button btNext, @NonNull LottieAnimationView ivHintImg, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView svHint, @NonNull TextView tvHint, @NonNull TextView tvHintTxt, @NonNull TextView tvNotReset) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.ivHintImg = ivHintImg;
    this.publicoTitlebar = publicoTitlebar;
    this.svHint = svHint;
    this.tvHint = tvHint;
    this.tvHintTxt = tvHintTxt;
    this.tvNotReset = tvNotReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top-level LinearLayout given to bind; it holds every other bound view.
    return rootView;
  }

  @NonNull
  public static DncActivityDeviceAddResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DncActivityDeviceAddResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.dnc_activity_device_add_reset, parent, false);
    // This branch needs parent to be non-null; with attachToParent true and parent null, addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DncActivityDeviceAddResetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup. A break therefore carries out the id of the first view
    // that failed, and lookups listed after it never run.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.iv_hint_img;
      // iv_hint_img must be a LottieAnimationView, or the assignment throws ClassCastException.
      LottieAnimationView ivHintImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHintImg == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar is an include, found as a View and then wrapped in its own binding, so the
      // field exposes the include's children by name.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.sv_hint;
      // sv_hint must be a ScrollView, since the result is assigned straight to that type.
      ScrollView svHint = ViewBindings.findChildViewById(rootView, id);
      if (svHint == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hint_txt;
      TextView tvHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTxt == null) {
        break missingId;
      }

      id = R.id.tv_not_reset;
      TextView tvNotReset = ViewBindings.findChildViewById(rootView, id);
      if (tvNotReset == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout, or this cast throws ClassCastException.
      return new DncActivityDeviceAddResetBinding((LinearLayout) rootView, btNext, ivHintImg, binding_publicoTitlebar, svHint, tvHint, tvHintTxt, tvNotReset);
    }
    // Runs only after a break. For example, if all views but tv_not_reset are found, the message
    // ends with that view's package:id/tv_not_reset name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
