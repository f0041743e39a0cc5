/*
 * Binds the preview_bottom_horizontal_view layout to typed final fields, so callers reach each
 * menu control and container without repeated lookups. Both inflate overloads build the view tree
 * from that layout and pass its root to bind. bind finds each required child by id, casts the root
 * to RelativeLayout and hands everything to the private constructor. A binding is created only
 * when every lookup succeeds, so every public field is non-null for the binding's whole life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

/**
 * Holds view references only and sets no listeners or view state, so any behaviour is wired up by
 * whoever keeps the instance.
 */
public final class PreviewBottomHorizontalViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(). It is the same object as
   * previewVerticalBottomMenu, because bind puts the one root view into both slots.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final RelativeLayout previewVerticalBottomMenu;

  @NonNull
  public final RelativeLayout rlRightLayout;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvPlayback;

  /**
   * Points at the stub itself. Once the stub is inflated it is replaced in the hierarchy, so this
   * field keeps referring to the detached stub rather than to the inflated content.
   */
  @NonNull
  public final ViewStub vsHUnlock;

  @NonNull
  public final RadioGroup windowGroup;

  private PreviewBottomHorizontalViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomMenuH, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llMoreView, @NonNull LinearLayout llVerticalControl,
      @NonNull RadioButton menuCapture, @NonNull ImageView menuCollect,
      @NonNull RadioButton menuMore, @NonNull ImageView menuPause, @NonNull RadioButton menuRecord,
      @NonNull ImageView menuScreenRotate, @NonNull ImageView menuSound,
      @NonNull ImageView menuStream, @NonNull ImageView menuSwitchWindow,
      @NonNull RadioButton menuTalk, @NonNull RadioButton menuUnlock,
      @NonNull RelativeLayout previewVerticalBottomMenu, @NonNull RelativeLayout rlRightLayout,
      @NonNull RecyclerView rvContent, @NonNull TextView tvPlayback, @NonNull ViewStub vsHUnlock,
      @NonNull RadioGroup windowGroup) {
    // Only bind calls this, after each lookup has returned non-null, which is what makes the
    // @NonNull annotations on the fields hold.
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
    this.previewVerticalBottomMenu = previewVerticalBottomMenu;
    this.rlRightLayout = rlRightLayout;
    this.rvContent = rvContent;
    this.tvPlayback = tvPlayback;
    this.vsHUnlock = vsHUnlock;
    this.windowGroup = windowGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The covariant RelativeLayout return type lets callers use layout-specific methods on the
    // root without a cast.
    return rootView;
  }

  @NonNull
  public static PreviewBottomHorizontalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout_ attributes have no parent to build layout
    // params from when getRoot() is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewBottomHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent, and bind needs that root. Parent is used only to build layout params.
    View root = inflater.inflate(R.layout.preview_bottom_horizontal_view, parent, false);
    if (attachToParent) {
      // Adding after inflation means getRoot() is already a child of parent when this method
      // returns.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewBottomHorizontalViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight past the return to the error path
    // below, with id still holding the resource id that was not found.
    missingId: {
      // Lookups run in this fixed order and stop at the first missing view, so only that one is
      // reported even if several are absent. For example, if bottom_menu_h is present and
      // ll_content is absent, the exception names ll_content. Each lookup searches the root's
      // descendants, not the root itself.
      id = R.id.bottom_menu_h;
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

      // No lookup happens here: the root fills this field. The cast throws ClassCastException if
      // the layout root is not a RelativeLayout, and it does so before the lookups that follow
      // run.
      RelativeLayout previewVerticalBottomMenu = (RelativeLayout) rootView;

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
      // A ViewStub leaves the tree once it is inflated, so this lookup expects a root whose stub
      // has not been inflated yet.
      ViewStub vsHUnlock = ViewBindings.findChildViewById(rootView, id);
      if (vsHUnlock == null) {
        break missingId;
      }

      id = R.id.window_group;
      RadioGroup windowGroup = ViewBindings.findChildViewById(rootView, id);
      if (windowGroup == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root is cast again for the private
      // rootView field.
      return new PreviewBottomHorizontalViewBinding((RelativeLayout) rootView, bottomMenuH,
          llContent, llMoreView, llVerticalControl, menuCapture, menuCollect, menuMore, menuPause,
          menuRecord, menuScreenRotate, menuSound, menuStream, menuSwitchWindow, menuTalk,
          menuUnlock, previewVerticalBottomMenu, rlRightLayout, rvContent, tvPlayback, vsHUnlock,
          windowGroup);
    }
    // getResourceName turns the saved int into a readable package:type/entry name, so the message
    // reads, for example, "Missing required view with ID: …:id/ll_content".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
