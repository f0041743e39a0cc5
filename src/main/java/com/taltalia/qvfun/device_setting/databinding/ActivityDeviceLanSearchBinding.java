/*
 * Gives typed access to the views of the activity_device_lan_search layout: a confirm button, a
 * Lottie animation view, two text views, and two included layouts that are each wrapped in their
 * own binding. inflate creates the tree and passes its root to bind. bind finds every required
 * view, builds the nested bindings as it goes, and only then calls the private constructor. Any
 * absent view stops binding with a NullPointerException naming that view's resource, so a returned
 * binding has all six fields set.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.qvfun.device_setting.R;

public final class ActivityDeviceLanSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final LottieAnimationView ivImg;

  /**
   * Wraps the included view found under ll_congig_fail; callers reach its inner views through this
   * binding, not through a plain View.
   */
  @NonNull
  public final ViewDeviceConfigFailBinding llCongigFail;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvLanSearchText;

  @NonNull
  public final TextView tvTime;

  private ActivityDeviceLanSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btConfirm, @NonNull LottieAnimationView ivImg,
      @NonNull ViewDeviceConfigFailBinding llCongigFail,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvLanSearchText,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.ivImg = ivImg;
    this.llCongigFail = llCongigFail;
    this.publicoTitlebar = publicoTitlebar;
    this.tvLanSearchText = tvLanSearchText;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLanSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: no layout params come from a container, and the
    // root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLanSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here is left to the explicit addView below, because inflating with attach set to
    // true would return parent instead of the layout root that bind needs. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_lan_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLanSearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bt_confirm;
      // findChildViewById is generic, so its result is cast to Button at this assignment; a view
      // of another class under this id throws ClassCastException instead of reaching the null
      // check.
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.iv_img;
      LottieAnimationView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ll_congig_fail;
      View llCongigFail = ViewBindings.findChildViewById(rootView, id);
      if (llCongigFail == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, before the title bar and text
      // views are checked; if one of those is missing, this object is discarded with the rest.
      ViewDeviceConfigFailBinding binding_llCongigFail = ViewDeviceConfigFailBinding.bind(llCongigFail);

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_lan_search_text;
      TextView tvLanSearchText = ViewBindings.findChildViewById(rootView, id);
      if (tvLanSearchText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Argument order must match the constructor; tvLanSearchText and tvTime share a type, so
      // swapping them would still compile and bind the wrong view.
      return new ActivityDeviceLanSearchBinding((ConstraintLayout) rootView, btConfirm, ivImg,
          binding_llCongigFail, binding_publicoTitlebar, tvLanSearchText, tvTime);
    }
    // Reached only through a break, with id still holding the failed lookup; a missing tv_time,
    // for example, leaves id at R.id.tv_time, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
