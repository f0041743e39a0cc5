/*
 * Binds the views of the sound and light alarm-action detail layout to typed final fields, so
 * callers can reach them without repeated lookups. The inflate overloads build the view tree from
 * the layout resource and hand its root to bind. bind looks up every required child by id, wraps
 * the two included subtrees in their own binding classes, and passes the results to the private
 * constructor. If any required child is absent, bind throws before an instance exists, so a caller
 * never gets a partly filled binding.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class DeviceActivityAlarmActionsSoundLightDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the passed view to ConstraintLayout, so a root of another
   * type fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding over the included retry subtree, not the raw view; DeviceRetryViewBinding.bind
   * runs on the view found under cl_network_unavailable.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final CardView cvSirenLight;

  @NonNull
  public final CardView cvSirenLightState;

  @NonNull
  public final CardView cvSoundLightControl;

  @NonNull
  public final ImageView ivCopyToArrow;

  @NonNull
  public final ImageView ivSirenLightEnableState;

  @NonNull
  public final ImageView ivWaringLightEnableState;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llSirenLight;

  @NonNull
  public final LinearLayout llSoundLightControl;

  @NonNull
  public final LinearLayout llWaringLightEnable;

  /**
   * Like clNetworkUnavailable, this is a nested binding, here over the view found under
   * publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAlarmoutEnable;

  @NonNull
  public final TextView tvSendEmailEnable;

  @NonNull
  public final TextView tvSoundLightControl;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them.
   */
  private DeviceActivityAlarmActionsSoundLightDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull CardView cvSirenLight,
      @NonNull CardView cvSirenLightState, @NonNull CardView cvSoundLightControl,
      @NonNull ImageView ivCopyToArrow, @NonNull ImageView ivSirenLightEnableState,
      @NonNull ImageView ivWaringLightEnableState, @NonNull LinearLayout llBackground,
      @NonNull LinearLayout llSirenLight, @NonNull LinearLayout llSoundLightControl,
      @NonNull LinearLayout llWaringLightEnable, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull ScrollView scrollView, @NonNull TextView tvAlarmoutEnable,
      @NonNull TextView tvSendEmailEnable, @NonNull TextView tvSoundLightControl) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.cvSirenLight = cvSirenLight;
    this.cvSirenLightState = cvSirenLightState;
    this.cvSoundLightControl = cvSoundLightControl;
    this.ivCopyToArrow = ivCopyToArrow;
    this.ivSirenLightEnableState = ivSirenLightEnableState;
    this.ivWaringLightEnableState = ivWaringLightEnableState;
    this.llBackground = llBackground;
    this.llSirenLight = llSirenLight;
    this.llSoundLightControl = llSoundLightControl;
    this.llWaringLightEnable = llWaringLightEnable;
    this.publicoTitlebar = publicoTitlebar;
    this.scrollView = scrollView;
    this.tvAlarmoutEnable = tvAlarmoutEnable;
    this.tvSendEmailEnable = tvSendEmailEnable;
    this.tvSoundLightControl = tvSoundLightControl;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAlarmActionsSoundLightDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no container layout parameters for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAlarmActionsSoundLightDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here. The parent still supplies layout parameters, and attaching is done
    // below, because inflating with attach set to true would return the parent rather than this
    // layout's root, which bind needs.
    View root = inflater.inflate(R.layout.device_activity_alarm_actions_sound_light_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one that is absent.
   * ViewBindings.findChildViewById searches the children of rootView and their descendants, not
   * rootView itself.
   */
  @NonNull
  public static DeviceActivityAlarmActionsSoundLightDetailBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id for the error message.
    int id;
    // The code after this block runs only through a break, because a successful run returns from
    // inside it; so id then always holds the missing view's id.
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found, so any failure raised by
      // DeviceRetryViewBinding.bind happens before the remaining ids here are checked.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.cv_siren_light;
      CardView cvSirenLight = ViewBindings.findChildViewById(rootView, id);
      if (cvSirenLight == null) {
        break missingId;
      }

      id = R.id.cv_siren_light_state;
      CardView cvSirenLightState = ViewBindings.findChildViewById(rootView, id);
      if (cvSirenLightState == null) {
        break missingId;
      }

      id = R.id.cv_sound_light_control;
      CardView cvSoundLightControl = ViewBindings.findChildViewById(rootView, id);
      if (cvSoundLightControl == null) {
        break missingId;
      }

      id = R.id.iv_copy_to_arrow;
      ImageView ivCopyToArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyToArrow == null) {
        break missingId;
      }

      id = R.id.iv_siren_light_enable_state;
      ImageView ivSirenLightEnableState = ViewBindings.findChildViewById(rootView, id);
      if (ivSirenLightEnableState == null) {
        break missingId;
      }

      id = R.id.iv_waring_light_enable_state;
      ImageView ivWaringLightEnableState = ViewBindings.findChildViewById(rootView, id);
      if (ivWaringLightEnableState == null) {
        break missingId;
      }

      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.ll_siren_light;
      LinearLayout llSirenLight = ViewBindings.findChildViewById(rootView, id);
      if (llSirenLight == null) {
        break missingId;
      }

      id = R.id.ll_sound_light_control;
      LinearLayout llSoundLightControl = ViewBindings.findChildViewById(rootView, id);
      if (llSoundLightControl == null) {
        break missingId;
      }

      id = R.id.ll_waring_light_enable;
      LinearLayout llWaringLightEnable = ViewBindings.findChildViewById(rootView, id);
      if (llWaringLightEnable == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // As with the retry include, PublicoIncludeTitleBinding.bind runs before the scroll view and
      // text views are looked up.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_alarmout_enable;
      TextView tvAlarmoutEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmoutEnable == null) {
        break missingId;
      }

      id = R.id.tv_send_email_enable;
      TextView tvSendEmailEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvSendEmailEnable == null) {
        break missingId;
      }

      id = R.id.tv_sound_light_control;
      TextView tvSoundLightControl = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundLightControl == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; several share a type, so
      // a swapped pair would still compile.
      return new DeviceActivityAlarmActionsSoundLightDetailBinding((ConstraintLayout) rootView,
          binding_clNetworkUnavailable, cvSirenLight, cvSirenLightState, cvSoundLightControl,
          ivCopyToArrow, ivSirenLightEnableState, ivWaringLightEnableState, llBackground,
          llSirenLight, llSoundLightControl, llWaringLightEnable, binding_publicoTitlebar,
          scrollView, tvAlarmoutEnable, tvSendEmailEnable, tvSoundLightControl);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is named; for example, if iv_copy_to_arrow and
    // tv_sound_light_control are both absent, the message names iv_copy_to_arrow.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
