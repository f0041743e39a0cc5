/*
 * Gives typed, non-null access to the views of the play_playback_bottom_menu_old layout, whose
 * root is a RelativeLayout holding a MenuScrollPanel, two pull arrows and a set of menu icons.
 * Callers get an instance through inflate, which inflates the layout and passes its root to bind,
 * or they call bind directly on a root that is already inflated. bind looks up all seventeen
 * children by resource ID and builds the object only when every lookup succeeds, so each public
 * field can be used without a null check. The instance keeps no other state, and the views it
 * references belong to the root's hierarchy.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.BadgeImageView;
import com.taltalia.eye.publico.widget.MenuScrollPanel;

/**
 * The constructor is private and bind is its only caller, so an instance exists only for a root
 * whose required children were all found.
 */
public final class PlayPlaybackBottomMenuOldBinding implements ViewBinding {
  /**
   * Holds the inflated root. It stays private and is exposed through getRoot, which narrows the
   * ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MenuScrollPanel hscrollLayout;

  @NonNull
  public final ImageView leftpull;

  @NonNull
  public final ImageView menuCapture;

  @NonNull
  public final ImageView menuClose;

  @NonNull
  public final ImageView menuDigitalZoom;

  @NonNull
  public final RelativeLayout menuLayout;

  @NonNull
  public final ImageView menuPause;

  @NonNull
  public final ImageView menuRecord;

  @NonNull
  public final ImageView menuSearchParam;

  @NonNull
  public final ImageView menuSelectChannel;

  @NonNull
  public final ImageView menuSound;

  /**
   * Typed as BadgeImageView, as is the rewind-speed field, so the view under this ID in the layout
   * must be of that class or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final BadgeImageView playbackIvMenuForwardSpeed;

  @NonNull
  public final ImageView playbackIvMenuJumpPreview;

  @NonNull
  public final ImageView playbackIvMenuNextPhoto;

  @NonNull
  public final ImageView playbackIvMenuPrePhoto;

  @NonNull
  public final BadgeImageView playbackIvMenuRewindSpeed;

  @NonNull
  public final ImageView rightpull;

  private PlayPlaybackBottomMenuOldBinding(@NonNull RelativeLayout rootView,
      @NonNull MenuScrollPanel hscrollLayout, @NonNull ImageView leftpull,
      @NonNull ImageView menuCapture, @NonNull ImageView menuClose,
      @NonNull ImageView menuDigitalZoom, @NonNull RelativeLayout menuLayout,
      @NonNull ImageView menuPause, @NonNull ImageView menuRecord,
      @NonNull ImageView menuSearchParam, @NonNull ImageView menuSelectChannel,
      @NonNull ImageView menuSound, @NonNull BadgeImageView playbackIvMenuForwardSpeed,
      @NonNull ImageView playbackIvMenuJumpPreview, @NonNull ImageView playbackIvMenuNextPhoto,
      @NonNull ImageView playbackIvMenuPrePhoto, @NonNull BadgeImageView playbackIvMenuRewindSpeed,
      @NonNull ImageView rightpull) {
    this.rootView = rootView;
    this.hscrollLayout = hscrollLayout;
    this.leftpull = leftpull;
    this.menuCapture = menuCapture;
    this.menuClose = menuClose;
    this.menuDigitalZoom = menuDigitalZoom;
    this.menuLayout = menuLayout;
    this.menuPause = menuPause;
    this.menuRecord = menuRecord;
    this.menuSearchParam = menuSearchParam;
    this.menuSelectChannel = menuSelectChannel;
    this.menuSound = menuSound;
    this.playbackIvMenuForwardSpeed = playbackIvMenuForwardSpeed;
    this.playbackIvMenuJumpPreview = playbackIvMenuJumpPreview;
    this.playbackIvMenuNextPhoto = playbackIvMenuNextPhoto;
    this.playbackIvMenuPrePhoto = playbackIvMenuPrePhoto;
    this.playbackIvMenuRewindSpeed = playbackIvMenuRewindSpeed;
    this.rightpull = rightpull;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPlaybackBottomMenuOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater builds no layout parameters for the root, because
    // it only creates them from a given parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackBottomMenuOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater would return the parent
    // rather than the inflated root, and bind needs the root. The parent is still passed so the
    // root's layout parameters are made for that container.
    View root = inflater.inflate(R.layout.play_playback_bottom_menu_old, parent, false);
    // A null parent with attachToParent set to true fails at this addView call with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackBottomMenuOldBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call, while id
    // still holds the ID just tried so the code after the block can name it. Lookups run in
    // declaration order, so if both menu_capture and menu_close are missing, only menu_capture is
    // reported.
    missingId: {
      id = R.id.hscroll_layout;
      MenuScrollPanel hscrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (hscrollLayout == null) {
        break missingId;
      }

      id = R.id.leftpull;
      ImageView leftpull = ViewBindings.findChildViewById(rootView, id);
      if (leftpull == null) {
        break missingId;
      }

      id = R.id.menu_capture;
      ImageView menuCapture = ViewBindings.findChildViewById(rootView, id);
      if (menuCapture == null) {
        break missingId;
      }

      id = R.id.menu_close;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      id = R.id.menu_digitalZoom;
      ImageView menuDigitalZoom = ViewBindings.findChildViewById(rootView, id);
      if (menuDigitalZoom == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      RelativeLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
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

      id = R.id.playback_iv_menu_forward_speed;
      BadgeImageView playbackIvMenuForwardSpeed = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvMenuForwardSpeed == null) {
        break missingId;
      }

      id = R.id.playback_iv_menu_jump_preview;
      ImageView playbackIvMenuJumpPreview = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvMenuJumpPreview == null) {
        break missingId;
      }

      id = R.id.playback_iv_menu_next_photo;
      ImageView playbackIvMenuNextPhoto = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvMenuNextPhoto == null) {
        break missingId;
      }

      id = R.id.playback_iv_menu_pre_photo;
      ImageView playbackIvMenuPrePhoto = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvMenuPrePhoto == null) {
        break missingId;
      }

      id = R.id.playback_iv_menu_rewind_speed;
      BadgeImageView playbackIvMenuRewindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvMenuRewindSpeed == null) {
        break missingId;
      }

      id = R.id.rightpull;
      ImageView rightpull = ViewBindings.findChildViewById(rootView, id);
      if (rightpull == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root type fails with a
      // ClassCastException, and this happens only after all seventeen lookups have passed.
      return new PlayPlaybackBottomMenuOldBinding((RelativeLayout) rootView, hscrollLayout,
          leftpull, menuCapture, menuClose, menuDigitalZoom, menuLayout, menuPause, menuRecord,
          menuSearchParam, menuSelectChannel, menuSound, playbackIvMenuForwardSpeed,
          playbackIvMenuJumpPreview, playbackIvMenuNextPhoto, playbackIvMenuPrePhoto,
          playbackIvMenuRewindSpeed, rightpull);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
