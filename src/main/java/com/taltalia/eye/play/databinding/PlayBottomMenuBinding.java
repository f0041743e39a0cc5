/*
 * Gives typed field access to the views of the play_bottom_menu layout. Either inflate method
 * builds the view tree and passes it to bind. bind finds each required child by id, wraps two
 * included sub-layouts in their own binding objects, and passes everything to the private
 * constructor. If any listed id is absent, bind throws instead, so no field of a returned instance
 * is null.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayBottomMenuBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as bottomMenuPanel, because
   * bind stores the cast root under both names.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomMenuPanel;

  @NonNull
  public final Button btnPlayback;

  @NonNull
  public final FrameLayout flRedBlueVoice;

  /**
   * Not a view but a binding built from the view found under fl_red_blue_voice_light; its own
   * fields reach that sub-layout's children.
   */
  @NonNull
  public final PlayPreviewViewRedBlueLightMenuBinding flRedBlueVoiceLight;

  @NonNull
  public final FrameLayout flSecondView;

  @NonNull
  public final FrameLayout flView;

  @NonNull
  public final LinearLayout lnOne;

  /**
   * Likewise a nested binding, built from the view found under menu_layout.
   */
  @NonNull
  public final PlaySecondDropDownMenuBinding menuLayout;

  @NonNull
  public final ImageView menuPause;

  @NonNull
  public final ImageView menuScreenRotate;

  @NonNull
  public final ImageView menuSound;

  @NonNull
  public final ImageView menuStream;

  @NonNull
  public final ImageView menuSwitchWindow;

  /**
   * Holds the ViewStub itself; a stub leaves the hierarchy once inflated, so this field keeps
   * referring to the stub, not to the inflated content.
   */
  @NonNull
  public final ViewStub vsChannel;

  @NonNull
  public final ViewStub vsUnlock;

  /**
   * Private, so only bind can create an instance, and only after every lookup has succeeded.
   */
  private PlayBottomMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomMenuPanel, @NonNull Button btnPlayback,
      @NonNull FrameLayout flRedBlueVoice,
      @NonNull PlayPreviewViewRedBlueLightMenuBinding flRedBlueVoiceLight,
      @NonNull FrameLayout flSecondView, @NonNull FrameLayout flView,
      @NonNull LinearLayout lnOne, @NonNull PlaySecondDropDownMenuBinding menuLayout,
      @NonNull ImageView menuPause, @NonNull ImageView menuScreenRotate,
      @NonNull ImageView menuSound, @NonNull ImageView menuStream,
      @NonNull ImageView menuSwitchWindow, @NonNull ViewStub vsChannel,
      @NonNull ViewStub vsUnlock) {
    this.rootView = rootView;
    this.bottomMenuPanel = bottomMenuPanel;
    this.btnPlayback = btnPlayback;
    this.flRedBlueVoice = flRedBlueVoice;
    this.flRedBlueVoiceLight = flRedBlueVoiceLight;
    this.flSecondView = flSecondView;
    this.flView = flView;
    this.lnOne = lnOne;
    this.menuLayout = menuLayout;
    this.menuPause = menuPause;
    this.menuScreenRotate = menuScreenRotate;
    this.menuSound = menuSound;
    this.menuStream = menuStream;
    this.menuSwitchWindow = menuSwitchWindow;
    this.vsChannel = vsChannel;
    this.vsUnlock = vsUnlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the root gets layout params for the parent's
    // type without being added; a true attachToParent with a null parent then fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.play_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayBottomMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout bottomMenuPanel = (RelativeLayout) rootView;

      // id is set before each lookup so that a break leaves it on the failing id; lookups run in
      // field order, so only the first missing view is reported.
      id = R.id.btn_playback;
      Button btnPlayback = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayback == null) {
        break missingId;
      }

      id = R.id.fl_red_blue_voice;
      FrameLayout flRedBlueVoice = ViewBindings.findChildViewById(rootView, id);
      if (flRedBlueVoice == null) {
        break missingId;
      }

      id = R.id.fl_red_blue_voice_light;
      View flRedBlueVoiceLight = ViewBindings.findChildViewById(rootView, id);
      if (flRedBlueVoiceLight == null) {
        break missingId;
      }
      PlayPreviewViewRedBlueLightMenuBinding binding_flRedBlueVoiceLight = PlayPreviewViewRedBlueLightMenuBinding.bind(flRedBlueVoiceLight);

      id = R.id.fl_second_view;
      FrameLayout flSecondView = ViewBindings.findChildViewById(rootView, id);
      if (flSecondView == null) {
        break missingId;
      }

      id = R.id.fl_view;
      FrameLayout flView = ViewBindings.findChildViewById(rootView, id);
      if (flView == null) {
        break missingId;
      }

      id = R.id.ln_one;
      LinearLayout lnOne = ViewBindings.findChildViewById(rootView, id);
      if (lnOne == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      View menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }
      PlaySecondDropDownMenuBinding binding_menuLayout = PlaySecondDropDownMenuBinding.bind(menuLayout);

      id = R.id.menu_pause;
      ImageView menuPause = ViewBindings.findChildViewById(rootView, id);
      if (menuPause == null) {
        break missingId;
      }

      id = R.id.menu_screen_rotate;
      ImageView menuScreenRotate = ViewBindings.findChildViewById(rootView, id);
      if (menuScreenRotate == null) {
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

      id = R.id.menu_switch_window;
      ImageView menuSwitchWindow = ViewBindings.findChildViewById(rootView, id);
      if (menuSwitchWindow == null) {
        break missingId;
      }

      id = R.id.vs_channel;
      ViewStub vsChannel = ViewBindings.findChildViewById(rootView, id);
      if (vsChannel == null) {
        break missingId;
      }

      id = R.id.vs_unlock;
      ViewStub vsUnlock = ViewBindings.findChildViewById(rootView, id);
      if (vsUnlock == null) {
        break missingId;
      }

      return new PlayBottomMenuBinding((RelativeLayout) rootView, bottomMenuPanel, btnPlayback,
          flRedBlueVoice, binding_flRedBlueVoiceLight, flSecondView, flView, lnOne,
          binding_menuLayout, menuPause, menuScreenRotate, menuSound, menuStream, menuSwitchWindow,
          vsChannel, vsUnlock);
    }
    // Reached only through a break; getResourceName expands the failed id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
