/*
 * Binds a menu layout whose root is a LinearLayout to typed references for four ImageViews, a
 * RelativeLayout and an inner LinearLayout. Both inflate overloads inflate the layout resource and
 * hand the root to bind. bind looks up each child by id in a fixed order and builds the immutable
 * holder only when every lookup succeeds. Otherwise the first missing id is turned into its
 * resource name and thrown as a NullPointerException, so a caller gets either a complete binding
 * or an exception, never a partly filled one.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPreviewViewRedBlueLightMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAlarmVoice;

  @NonNull
  public final ImageView ivFillLightMode;

  @NonNull
  public final ImageView ivRedBlueLight;

  @NonNull
  public final ImageView menuClose;

  @NonNull
  public final RelativeLayout mpcView;

  @NonNull
  public final LinearLayout playLight;

  @NonNull
  public final LinearLayout previewRedblueWindowMenu;

  private PlayPreviewViewRedBlueLightMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAlarmVoice, @NonNull ImageView ivFillLightMode,
      @NonNull ImageView ivRedBlueLight, @NonNull ImageView menuClose,
      @NonNull RelativeLayout mpcView, @NonNull LinearLayout playLight,
      @NonNull LinearLayout previewRedblueWindowMenu) {
    this.rootView = rootView;
    this.ivAlarmVoice = ivAlarmVoice;
    this.ivFillLightMode = ivFillLightMode;
    this.ivRedBlueLight = ivRedBlueLight;
    this.menuClose = menuClose;
    this.mpcView = mpcView;
    this.playLight = playLight;
    this.previewRedblueWindowMenu = previewRedblueWindowMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewViewRedBlueLightMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewViewRedBlueLightMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while leaving the add to the next step. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.play_preview_view_red_blue_light_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewViewRedBlueLightMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor and drops to the error path, with
    // id still set to the lookup that failed.
    missingId: {
      id = R.id.iv_alarm_voice;
      ImageView ivAlarmVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmVoice == null) {
        break missingId;
      }

      id = R.id.iv_fill_light_mode;
      ImageView ivFillLightMode = ViewBindings.findChildViewById(rootView, id);
      if (ivFillLightMode == null) {
        break missingId;
      }

      id = R.id.iv_red_blue_light;
      ImageView ivRedBlueLight = ViewBindings.findChildViewById(rootView, id);
      if (ivRedBlueLight == null) {
        break missingId;
      }

      id = R.id.menu_close;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      id = R.id.mpc_view;
      RelativeLayout mpcView = ViewBindings.findChildViewById(rootView, id);
      if (mpcView == null) {
        break missingId;
      }

      id = R.id.play_light;
      LinearLayout playLight = ViewBindings.findChildViewById(rootView, id);
      if (playLight == null) {
        break missingId;
      }

      // The root itself is this menu, so it needs no lookup. A root that is not a LinearLayout
      // fails here with a ClassCastException.
      LinearLayout previewRedblueWindowMenu = (LinearLayout) rootView;

      return new PlayPreviewViewRedBlueLightMenuBinding((LinearLayout) rootView, ivAlarmVoice,
          ivFillLightMode, ivRedBlueLight, menuClose, mpcView, playLight, previewRedblueWindowMenu);
    }
    // For example, if iv_alarm_voice is found but iv_fill_light_mode is not, id holds
    // iv_fill_light_mode's id and this resolves its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
