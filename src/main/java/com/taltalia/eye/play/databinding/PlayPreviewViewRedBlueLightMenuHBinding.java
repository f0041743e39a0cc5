/*
 * Binds a menu layout with a LinearLayout root to four ImageView fields and a field for the root
 * itself. These are the same ids as the red-blue menu binding, without mpc_view and play_light.
 * Inflation goes through bind, which checks the ids in declaration order and throws a
 * NullPointerException naming the first missing one. Otherwise it returns a holder whose fields
 * are all final and non-null.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPreviewViewRedBlueLightMenuHBinding implements ViewBinding {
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

  /**
   * Refers to the root view, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout previewRedblueWindowMenu;

  private PlayPreviewViewRedBlueLightMenuHBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAlarmVoice, @NonNull ImageView ivFillLightMode,
      @NonNull ImageView ivRedBlueLight, @NonNull ImageView menuClose,
      @NonNull LinearLayout previewRedblueWindowMenu) {
    this.rootView = rootView;
    this.ivAlarmVoice = ivAlarmVoice;
    this.ivFillLightMode = ivFillLightMode;
    this.ivRedBlueLight = ivRedBlueLight;
    this.menuClose = menuClose;
    this.previewRedblueWindowMenu = previewRedblueWindowMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewViewRedBlueLightMenuHBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller must add the returned root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewViewRedBlueLightMenuHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.play_preview_view_red_blue_light_menu_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewViewRedBlueLightMenuHBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block. The constructor is then skipped, and id names the
    // view that was not found.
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

      // The root is the menu view itself, not a child, so a root that is not a LinearLayout throws
      // a ClassCastException here.
      LinearLayout previewRedblueWindowMenu = (LinearLayout) rootView;

      return new PlayPreviewViewRedBlueLightMenuHBinding((LinearLayout) rootView, ivAlarmVoice,
          ivFillLightMode, ivRedBlueLight, menuClose, previewRedblueWindowMenu);
    }
    // getResourceName turns the numeric id still held in id into a readable name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
