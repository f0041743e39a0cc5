/*
 * Binds the alarm voice item layout and exposes six required children: two image views, a
 * LinearLayout, a LottieAnimationView, a RelativeLayout and a text view. Inflation always goes
 * detached through bind. bind resolves every child by id in a fixed sequence and only then calls
 * the private constructor, so all public fields are non-null once a binding exists. The first
 * child that cannot be found stops the sequence and throws a NullPointerException carrying its
 * resource name.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.taltalia.eye.device.config.R;

public final class ItemAlarmVoiceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final LinearLayout llSelectDelete;

  @NonNull
  public final LottieAnimationView lvVoiceDownload;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final TextView tvName;

  /**
   * Shortcut with no parent: the inflater ignores the layout root's own layout params, and the
   * view is not attached.
   */
  @NonNull
  public static ItemAlarmVoiceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmVoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than passed to inflate. With attachToRoot true,
    // inflate would return the parent instead of the layout root, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.item_alarm_voice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemAlarmVoiceViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPlay,
      @NonNull ImageView imgVoice, @NonNull LinearLayout llSelectDelete,
      @NonNull LottieAnimationView lvVoiceDownload, @NonNull RelativeLayout rlPlay,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgPlay = imgPlay;
    this.imgVoice = imgVoice;
    this.llSelectDelete = llSelectDelete;
    this.lvVoiceDownload = lvVoiceDownload;
    this.rlPlay = rlPlay;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemAlarmVoiceViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    // Lookups run img_play, img_voice, ll_select_delete, lv_voice_download, rl_play, tv_name, and
    // this order decides which id is reported when several are absent.
    missingId: {
      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_voice;
      ImageView imgVoice = ViewBindings.findChildViewById(rootView, id);
      if (imgVoice == null) {
        break missingId;
      }

      id = R.id.ll_select_delete;
      LinearLayout llSelectDelete = ViewBindings.findChildViewById(rootView, id);
      if (llSelectDelete == null) {
        break missingId;
      }

      id = R.id.lv_voice_download;
      LottieAnimationView lvVoiceDownload = ViewBindings.findChildViewById(rootView, id);
      if (lvVoiceDownload == null) {
        break missingId;
      }

      id = R.id.rl_play;
      RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemAlarmVoiceViewBinding((LinearLayout) rootView, imgPlay, imgVoice,
          llSelectDelete, lvVoiceDownload, rlPlay, tvName);
    }
    // For example, if only rl_play is absent, id still holds R.id.rl_play here and the message
    // ends in ":id/rl_play".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
