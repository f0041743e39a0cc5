/*
 * Inflates the play_playback_bottom_menu layout and gives typed, final references to its
 * RelativeLayout root and seventeen descendants: eleven ImageViews, two BadgeImageViews and four
 * LinearLayouts. The root is stored twice, as the private rootView and as the public
 * bottomMenuPanel, which are one object. Both inflate overloads end in bind, the only caller of
 * the private constructor, which casts the root first and then looks up each child by id in a
 * fixed order. The first child not found stops binding with a NullPointerException naming its id.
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
import com.taltalia.eye.play.publico.widget.BadgeImageView;

/**
 * Nothing here is mutable; the references are taken once in bind and stay fixed for the life of
 * the binding.
 */
public final class PlayPlaybackBottomMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the root view itself, not from a lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout bottomMenuPanel;

  @NonNull
  public final ImageView imgDropDown;

  /**
   * The lookup assigns straight to BadgeImageView, so a view of another class under this id fails
   * with ClassCastException at bind time instead of producing a null field.
   */
  @NonNull
  public final BadgeImageView ivMenuForwardSpeed;

  @NonNull
  public final BadgeImageView ivMenuRewindSpeed;

  @NonNull
  public final ImageView ivPlaybackFrame;

  @NonNull
  public final ImageView ivSynchronousPlayback;

  @NonNull
  public final LinearLayout llDropDown;

  @NonNull
  public final LinearLayout llSecondMenu;

  @NonNull
  public final LinearLayout lnOne;

  @NonNull
  public final LinearLayout lnTwo;

  @NonNull
  public final ImageView menuCapture;

  @NonNull
  public final ImageView menuPause;

  @NonNull
  public final ImageView menuRecord;

  @NonNull
  public final ImageView menuScreenRotate;

  @NonNull
  public final ImageView menuSearchParam;

  @NonNull
  public final ImageView menuSelectChannel;

  @NonNull
  public final ImageView menuSound;

  @NonNull
  public final ImageView menuStream;

  private PlayPlaybackBottomMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomMenuPanel, @NonNull ImageView imgDropDown,
      @NonNull BadgeImageView ivMenuForwardSpeed, @NonNull BadgeImageView ivMenuRewindSpeed,
      @NonNull ImageView ivPlaybackFrame, @NonNull ImageView ivSynchronousPlayback,
      @NonNull LinearLayout llDropDown, @NonNull LinearLayout llSecondMenu,
      @NonNull LinearLayout lnOne, @NonNull LinearLayout lnTwo, @NonNull ImageView menuCapture,
      @NonNull ImageView menuPause, @NonNull ImageView menuRecord,
      @NonNull ImageView menuScreenRotate, @NonNull ImageView menuSearchParam,
      @NonNull ImageView menuSelectChannel, @NonNull ImageView menuSound,
      @NonNull ImageView menuStream) {
    this.rootView = rootView;
    this.bottomMenuPanel = bottomMenuPanel;
    this.imgDropDown = imgDropDown;
    this.ivMenuForwardSpeed = ivMenuForwardSpeed;
    this.ivMenuRewindSpeed = ivMenuRewindSpeed;
    this.ivPlaybackFrame = ivPlaybackFrame;
    this.ivSynchronousPlayback = ivSynchronousPlayback;
    this.llDropDown = llDropDown;
    this.llSecondMenu = llSecondMenu;
    this.lnOne = lnOne;
    this.lnTwo = lnTwo;
    this.menuCapture = menuCapture;
    this.menuPause = menuPause;
    this.menuRecord = menuRecord;
    this.menuScreenRotate = menuScreenRotate;
    this.menuSearchParam = menuSearchParam;
    this.menuSelectChannel = menuSelectChannel;
    this.menuSound = menuSound;
    this.menuStream = menuStream;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the bound root, which is also bottomMenuPanel.
    return rootView;
  }

  @NonNull
  public static PlayPlaybackBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching; the caller must add the
    // returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params of the parent's type
    // while returning the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.play_playback_bottom_menu, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView, so a missing child throws with the root already attached.
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackBottomMenuBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // A break from any check skips the return and reaches the throw with id holding the failed
    // lookup; if img_drop_down is found but iv_menu_forward_speed is not, the message names
    // iv_menu_forward_speed and no later child is searched.
    missingId: {
      // This cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException at once, and this field can never trigger the missing-view message.
      RelativeLayout bottomMenuPanel = (RelativeLayout) rootView;

      id = R.id.img_drop_down;
      ImageView imgDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDropDown == null) {
        break missingId;
      }

      // findChildViewById is generic, so the target type is taken from this declaration and a
      // mismatched view surfaces as ClassCastException here.
      id = R.id.iv_menu_forward_speed;
      BadgeImageView ivMenuForwardSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuForwardSpeed == null) {
        break missingId;
      }

      id = R.id.iv_menu_rewind_speed;
      BadgeImageView ivMenuRewindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuRewindSpeed == null) {
        break missingId;
      }

      id = R.id.iv_playback_frame;
      ImageView ivPlaybackFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaybackFrame == null) {
        break missingId;
      }

      id = R.id.iv_Synchronous_playback;
      ImageView ivSynchronousPlayback = ViewBindings.findChildViewById(rootView, id);
      if (ivSynchronousPlayback == null) {
        break missingId;
      }

      id = R.id.ll_drop_down;
      LinearLayout llDropDown = ViewBindings.findChildViewById(rootView, id);
      if (llDropDown == null) {
        break missingId;
      }

      id = R.id.ll_second_menu;
      LinearLayout llSecondMenu = ViewBindings.findChildViewById(rootView, id);
      if (llSecondMenu == null) {
        break missingId;
      }

      id = R.id.ln_one;
      LinearLayout lnOne = ViewBindings.findChildViewById(rootView, id);
      if (lnOne == null) {
        break missingId;
      }

      id = R.id.ln_two;
      LinearLayout lnTwo = ViewBindings.findChildViewById(rootView, id);
      if (lnTwo == null) {
        break missingId;
      }

      id = R.id.menu_capture;
      ImageView menuCapture = ViewBindings.findChildViewById(rootView, id);
      if (menuCapture == null) {
        break missingId;
      }

      id = R.id.menu_pause;
      ImageView menuPause = ViewBindings.findChildViewById(rootView, id);
      if (menuPause == null) {
        break missingId;
      }

      id = R.id.menu_record;
      ImageView menuRecord = ViewBindings.findChildViewById(rootView, id);
      if (menuRecord == null) {
        break missingId;
      }

      id = R.id.menu_screen_rotate;
      ImageView menuScreenRotate = ViewBindings.findChildViewById(rootView, id);
      if (menuScreenRotate == null) {
        break missingId;
      }

      id = R.id.menu_search_param;
      ImageView menuSearchParam = ViewBindings.findChildViewById(rootView, id);
      if (menuSearchParam == null) {
        break missingId;
      }

      id = R.id.menu_select_channel;
      ImageView menuSelectChannel = ViewBindings.findChildViewById(rootView, id);
      if (menuSelectChannel == null) {
        break missingId;
      }

      id = R.id.menu_sound;
      ImageView menuSound = ViewBindings.findChildViewById(rootView, id);
      if (menuSound == null) {
        break missingId;
      }

      id = R.id.menu_stream;
      ImageView menuStream = ViewBindings.findChildViewById(rootView, id);
      if (menuStream == null) {
        break missingId;
      }

      // rootView is cast again and passed next to bottomMenuPanel; both arguments are the same
      // object.
      return new PlayPlaybackBottomMenuBinding((RelativeLayout) rootView, bottomMenuPanel,
          imgDropDown, ivMenuForwardSpeed, ivMenuRewindSpeed, ivPlaybackFrame, ivSynchronousPlayback,
          llDropDown, llSecondMenu, lnOne, lnTwo, menuCapture, menuPause, menuRecord,
          menuScreenRotate, menuSearchParam, menuSelectChannel, menuSound, menuStream);
    }
    // getResourceName converts the failed id to its full package:type/entry name, or throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding is never handed out with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
