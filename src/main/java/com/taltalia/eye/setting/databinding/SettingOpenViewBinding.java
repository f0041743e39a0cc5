/*
 * Holds typed references to the views of the setting_open_view layout: eighteen children looked up
 * by id plus the scrolling root. The inflate overloads inflate the layout and pass its root to
 * bind. bind checks each required id in the order written and builds the holder only when all are
 * found. The first absent id stops the lookup and is named in the thrown exception. cvView is not
 * a separate child but the root itself, so rootView and cvView always hold the same ScrollView.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class SettingOpenViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btOpen;

  /**
   * This is the same object as rootView, set in bind from the cast root rather than from a child
   * lookup.
   */
  @NonNull
  public final ScrollView cvView;

  /**
   * bind requires the view under iv_camera to be a TextView, so turning that layout element into
   * another view class breaks the cast in bind.
   */
  @NonNull
  public final TextView ivCamera;

  @NonNull
  public final TextView ivCompany;

  @NonNull
  public final TextView ivFactory;

  @NonNull
  public final TextView ivHome;

  @NonNull
  public final TextView ivShop;

  @NonNull
  public final TextView ivTalk;

  @NonNull
  public final TextView ivVideo;

  @NonNull
  public final ImageView ivView;

  @NonNull
  public final TextView ivWarehouse;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvCustomTip;

  @NonNull
  public final TextView tvFace;

  @NonNull
  public final TextView tvGate;

  @NonNull
  public final TextView tvHuman;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvSceneTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public static SettingOpenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingOpenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.setting_open_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  private SettingOpenViewBinding(@NonNull ScrollView rootView, @NonNull Button btOpen,
      @NonNull ScrollView cvView, @NonNull TextView ivCamera, @NonNull TextView ivCompany,
      @NonNull TextView ivFactory, @NonNull TextView ivHome, @NonNull TextView ivShop,
      @NonNull TextView ivTalk, @NonNull TextView ivVideo, @NonNull ImageView ivView,
      @NonNull TextView ivWarehouse, @NonNull TextView tvCar, @NonNull TextView tvCustomTip,
      @NonNull TextView tvFace, @NonNull TextView tvGate, @NonNull TextView tvHuman,
      @NonNull TextView tvOther, @NonNull TextView tvSceneTip, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btOpen = btOpen;
    this.cvView = cvView;
    this.ivCamera = ivCamera;
    this.ivCompany = ivCompany;
    this.ivFactory = ivFactory;
    this.ivHome = ivHome;
    this.ivShop = ivShop;
    this.ivTalk = ivTalk;
    this.ivVideo = ivVideo;
    this.ivView = ivView;
    this.ivWarehouse = ivWarehouse;
    this.tvCar = tvCar;
    this.tvCustomTip = tvCustomTip;
    this.tvFace = tvFace;
    this.tvGate = tvGate;
    this.tvHuman = tvHuman;
    this.tvOther = tvOther;
    this.tvSceneTip = tvSceneTip;
    this.tvTip = tvTip;
  }

  @NonNull
  public static SettingOpenViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.bt_open;
      // The lookup result is cast to the declared type on assignment. A view with this id of
      // another class throws ClassCastException rather than taking the missing-view path.
      Button btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
        break missingId;
      }

      // The root is taken by cast, not searched, so there is no null check. A root that is not a
      // ScrollView throws here.
      ScrollView cvView = (ScrollView) rootView;

      id = R.id.iv_camera;
      TextView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_company;
      TextView ivCompany = ViewBindings.findChildViewById(rootView, id);
      if (ivCompany == null) {
        break missingId;
      }

      id = R.id.iv_factory;
      TextView ivFactory = ViewBindings.findChildViewById(rootView, id);
      if (ivFactory == null) {
        break missingId;
      }

      id = R.id.iv_home;
      TextView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_shop;
      TextView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.iv_talk;
      TextView ivTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivTalk == null) {
        break missingId;
      }

      id = R.id.iv_video;
      TextView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_view;
      // This is the only ImageView among the child lookups; every other lookup after bt_open
      // expects a TextView.
      ImageView ivView = ViewBindings.findChildViewById(rootView, id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.iv_warehouse;
      TextView ivWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (ivWarehouse == null) {
        break missingId;
      }

      id = R.id.tv_car;
      TextView tvCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tv_custom_tip;
      TextView tvCustomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTip == null) {
        break missingId;
      }

      id = R.id.tv_face;
      TextView tvFace = ViewBindings.findChildViewById(rootView, id);
      if (tvFace == null) {
        break missingId;
      }

      id = R.id.tv_gate;
      TextView tvGate = ViewBindings.findChildViewById(rootView, id);
      if (tvGate == null) {
        break missingId;
      }

      id = R.id.tv_human;
      TextView tvHuman = ViewBindings.findChildViewById(rootView, id);
      if (tvHuman == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_scene_tip;
      TextView tvSceneTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneTip == null) {
        break missingId;
      }

      // This is the last check: reaching the return below means every required id resolved.
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Most of them are TextViews, so
      // swapping two of those still compiles but binds fields to the wrong views.
      return new SettingOpenViewBinding((ScrollView) rootView, btOpen, cvView, ivCamera, ivCompany,
          ivFactory, ivHome, ivShop, ivTalk, ivVideo, ivView, ivWarehouse, tvCar, tvCustomTip,
          tvFace, tvGate, tvHuman, tvOther, tvSceneTip, tvTip);
    }
    // id still holds the value set just before the failed lookup. For example, when tv_face is
    // absent the message names tv_face, and the ids after it were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
