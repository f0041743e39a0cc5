/*
 * Binds item_telegram_user_view, a LinearLayout root holding two TextViews found by ID. inflate
 * builds the view tree and hands it to bind. bind uses the root itself as llBackground, then looks
 * up each child in turn. The first child that is missing stops construction with a
 * NullPointerException that names its resource.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class ItemTelegramUserViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView tvTelegramDeviceNum;

  @NonNull
  public final TextView tvTelegramUsername;

  @NonNull
  public static ItemTelegramUserViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTelegramUserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_telegram_user_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTelegramUserViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves the labeled block with id still holding the ID that was not found,
    // so the single throw after the block can report it; e.g. if tv_telegram_username is absent,
    // id equals R.id.tv_telegram_username on exit.
    missingId: {
      // The root doubles as the background layout, so no lookup is needed; a root that is not a
      // LinearLayout throws ClassCastException here, before any child is checked.
      LinearLayout llBackground = (LinearLayout) rootView;

      id = R.id.tv_telegram_deviceNum;
      TextView tvTelegramDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTelegramDeviceNum == null) {
        break missingId;
      }

      id = R.id.tv_telegram_username;
      TextView tvTelegramUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvTelegramUsername == null) {
        break missingId;
      }

      return new ItemTelegramUserViewBinding((LinearLayout) rootView, llBackground,
          tvTelegramDeviceNum, tvTelegramUsername);
    }
    // getResourceName turns the integer ID into its readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemTelegramUserViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBackground, @NonNull TextView tvTelegramDeviceNum,
      @NonNull TextView tvTelegramUsername) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.tvTelegramDeviceNum = tvTelegramDeviceNum;
    this.tvTelegramUsername = tvTelegramUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
