/*
 * Gives typed access to the sound-based Wi-Fi set-up screen: the next, send-success and send-fail
 * buttons, an animated icon, status and hint texts, and two included blocks. inflate builds the
 * layout and passes its root to bind, and bind also accepts a root that was inflated elsewhere.
 * Lookups run in a fixed order, and the first id that is absent ends the search with an exception
 * naming it. The add-fail hint and the title bar are each found as a plain View and then wrapped
 * in their own binding class, so their children are reached through those objects.
 */
package com.taltalia.eye.device.net.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.net.config.R;

/**
 * Typed references to the views of dnc_activity_device_add_voice_wifi_set.
 * It is built only when every listed view is found, so no field is null.
 */
public final class DncActivityDeviceAddVoiceWifiSetBinding implements ViewBinding {
  /**
   * Reached only via getRoot; bind casts the root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final Button btVoiceSendFail;

  @NonNull
  public final Button btVoiceSendSuccess;

  @NonNull
  public final TextView configHint;

  /**
   * This is a Lottie animation view, not an ImageView, so callers drive it through the Lottie API.
   */
  @NonNull
  public final LottieAnimationView ivIcon;

  /**
   * The include's binding; its getRoot is the include's LinearLayout.
   */
  @NonNull
  public final DncIncludeAddFailHintBinding llAddFailHint;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVolumeHint;

  private DncActivityDeviceAddVoiceWifiSetBinding(@NonNull LinearLayout rootView, @NonNull Button btNext, @NonNull Button btVoiceSendFail, @NonNull Button btVoiceSendSuccess, @NonNull TextView configHint, @NonNull LottieAnimationView ivIcon, @NonNull DncIncludeAddFailHintBinding llAddFailHint, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvStatus, @NonNull TextView tvVolumeHint) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.btVoiceSendFail = btVoiceSendFail;
    this.btVoiceSendSuccess = btVoiceSendSuccess;
    this.configHint = configHint;
    this.ivIcon = ivIcon;
    this.llAddFailHint = llAddFailHint;
    this.publicoTitlebar = publicoTitlebar;
    this.tvStatus = tvStatus;
    this.tvVolumeHint = tvVolumeHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DncActivityDeviceAddVoiceWifiSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DncActivityDeviceAddVoiceWifiSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.dnc_activity_device_add_voice_wifi_set, parent, false);
    // Attaching first does not widen the search, because bind looks for the ids only under root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DncActivityDeviceAddVoiceWifiSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after break missingId it still holds the id that failed.
    // When every view is present, the block ends in the return and the throw below is never
    // reached.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.bt_voice_send_fail;
      Button btVoiceSendFail = ViewBindings.findChildViewById(rootView, id);
      if (btVoiceSendFail == null) {
        break missingId;
      }

      id = R.id.bt_voice_send_success;
      Button btVoiceSendSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btVoiceSendSuccess == null) {
        break missingId;
      }

      id = R.id.config_hint;
      TextView configHint = ViewBindings.findChildViewById(rootView, id);
      if (configHint == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      LottieAnimationView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_add_fail_hint;
      View llAddFailHint = ViewBindings.findChildViewById(rootView, id);
      if (llAddFailHint == null) {
        break missingId;
      }
      // The include's root is passed to DncIncludeAddFailHintBinding.bind, which only casts it;
      // that binding holds no child views.
      DncIncludeAddFailHintBinding binding_llAddFailHint = DncIncludeAddFailHintBinding.bind(llAddFailHint);

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_volume_hint;
      TextView tvVolumeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeHint == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameter list, and the two
      // includes go in as bindings, not as views.
      return new DncActivityDeviceAddVoiceWifiSetBinding((LinearLayout) rootView, btNext, btVoiceSendFail, btVoiceSendSuccess, configHint, ivIcon, binding_llAddFailHint, binding_publicoTitlebar, tvStatus, tvVolumeHint);
    }
    // getResourceName turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
