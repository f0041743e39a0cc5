/*
 * Binds the vertical play-menu layout. bind looks up each required child by its resource id in a
 * fixed order. When every lookup succeeds, it passes the views and the root, cast to LinearLayout,
 * to the private constructor, so every public field is non-null once a binding exists. Both
 * inflate overloads build the layout first and then go through bind. The only state is the final
 * view references.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.recyclerview.widget.RecyclerView;
import com.taltalia.eye.play.R;

/**
 * Holds view references only and registers no listeners. A caller should keep an instance no
 * longer than the views it points at.
 */
public final class PlayMenuVerticalBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind casts the given view to LinearLayout, so binding any
   * other root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomMenuH;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llMoreView;

  @NonNull
  public final LinearLayout llVerticalControl;

  @NonNull
  public final RadioButton menuCapture;

  @NonNull
  public final ImageView menuCollect;

  @NonNull
  public final RadioButton menuMore;

  @NonNull
  public final ImageView menuPause;

  @NonNull
  public final RadioButton menuRecord;

  @NonNull
  public final ImageView menuScreenRotate;

  @NonNull
  public final ImageView menuSound;

  @NonNull
  public final ImageView menuStream;

  @NonNull
  public final ImageView menuSwitchWindow;

  @NonNull
  public final RadioButton menuTalk;

  @NonNull
  public final RadioButton menuUnlock;

  @NonNull
  public final RelativeLayout rlRightLayout;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvPlayback;

  /**
   * A stub that is not yet inflated. Once inflated, a ViewStub removes itself from its parent, so
   * this reference then no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub vsHUnlock;

  @NonNull
  public final RadioGroup windowGroup;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private PlayMenuVerticalBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomMenuH, @NonNull LinearLayout llContent, @NonNull LinearLayout llMoreView, @NonNull LinearLayout llVerticalControl, @NonNull RadioButton menuCapture, @NonNull ImageView menuCollect, @NonNull RadioButton menuMore, @NonNull ImageView menuPause, @NonNull RadioButton menuRecord, @NonNull ImageView menuScreenRotate, @NonNull ImageView menuSound, @NonNull ImageView menuStream, @NonNull ImageView menuSwitchWindow, @NonNull RadioButton menuTalk, @NonNull RadioButton menuUnlock, @NonNull RelativeLayout rlRightLayout, @NonNull RecyclerView rvContent, @NonNull TextView tvPlayback, @NonNull ViewStub vsHUnlock, @NonNull RadioGroup windowGroup) {
    this.rootView = rootView;
    this.bottomMenuH = bottomMenuH;
    this.llContent = llContent;
    this.llMoreView = llMoreView;
    this.llVerticalControl = llVerticalControl;
    this.menuCapture = menuCapture;
    this.menuCollect = menuCollect;
    this.menuMore = menuMore;
    this.menuPause = menuPause;
    this.menuRecord = menuRecord;
    this.menuScreenRotate = menuScreenRotate;
    this.menuSound = menuSound;
    this.menuStream = menuStream;
    this.menuSwitchWindow = menuSwitchWindow;
    this.menuTalk = menuTalk;
    this.menuUnlock = menuUnlock;
    this.rlRightLayout = rlRightLayout;
    this.rvContent = rvContent;
    this.tvPlayback = tvPlayback;
    this.vsHUnlock = vsHUnlock;
    this.windowGroup = windowGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayMenuVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied, because the
    // inflater has no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayMenuVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so parent only supplies layout params; the addView below
    // does the attaching. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.play_menu_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayMenuVerticalBinding bind(@NonNull View rootView) {
    // Keeps the id last tried, so after a break it names exactly the view that was not found.
    int id;
    // The labelled block sends every failed lookup to one shared error path. Control leaves the
    // block normally only through the return at its end.
    missingId: {
      // Lookups run in this order and stop at the first miss. If several views are absent, only
      // the first one listed is reported.
      id = R.id.bottom_menu_h;
      // The generic lookup casts to the declared type at this assignment, so a view with this id
      // but of another class throws ClassCastException instead of breaking.
      LinearLayout bottomMenuH = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuH == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_more_view;
      LinearLayout llMoreView = ViewBindings.findChildViewById(rootView, id);
      if (llMoreView == null) {
        break missingId;
      }

      id = R.id.ll_vertical_control;
      LinearLayout llVerticalControl = ViewBindings.findChildViewById(rootView, id);
      if (llVerticalControl == null) {
        break missingId;
      }

      id = R.id.menu_capture;
      RadioButton menuCapture = ViewBindings.findChildViewById(rootView, id);
      if (menuCapture == null) {
        break missingId;
      }

      id = R.id.menu_collect;
      ImageView menuCollect = ViewBindings.findChildViewById(rootView, id);
      if (menuCollect == null) {
        break missingId;
      }

      id = R.id.menu_more;
      RadioButton menuMore = ViewBindings.findChildViewById(rootView, id);
      if (menuMore == null) {
        break missingId;
      }

      id = R.id.menu_pause;
      ImageView menuPause = ViewBindings.findChildViewById(rootView, id);
      if (menuPause == null) {
        break missingId;
      }

      id = R.id.menu_record;
      RadioButton menuRecord = ViewBindings.findChildViewById(rootView, id);
      if (menuRecord == null) {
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

      id = R.id.menu_talk;
      RadioButton menuTalk = ViewBindings.findChildViewById(rootView, id);
      if (menuTalk == null) {
        break missingId;
      }

      id = R.id.menu_unlock;
      RadioButton menuUnlock = ViewBindings.findChildViewById(rootView, id);
      if (menuUnlock == null) {
        break missingId;
      }

      id = R.id.rl_right_layout;
      RelativeLayout rlRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlRightLayout == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_playback;
      TextView tvPlayback = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayback == null) {
        break missingId;
      }

      id = R.id.vs_h_unlock;
      ViewStub vsHUnlock = ViewBindings.findChildViewById(rootView, id);
      if (vsHUnlock == null) {
        break missingId;
      }

      id = R.id.window_group;
      RadioGroup windowGroup = ViewBindings.findChildViewById(rootView, id);
      if (windowGroup == null) {
        break missingId;
      }

      // Reached only after all 20 lookups found their views.
      return new PlayMenuVerticalBinding((LinearLayout) rootView, bottomMenuH, llContent, llMoreView, llVerticalControl, menuCapture, menuCollect, menuMore, menuPause, menuRecord, menuScreenRotate, menuSound, menuStream, menuSwitchWindow, menuTalk, menuUnlock, rlRightLayout, rvContent, tvPlayback, vsHUnlock, windowGroup);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as an unchecked exception rather than a null result, so callers of bind and
    // inflate never need to check for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

