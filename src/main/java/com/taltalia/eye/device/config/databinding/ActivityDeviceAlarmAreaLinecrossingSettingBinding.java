/*
 * Holds typed references to every view of the line crossing alarm area settings layout, so callers
 * need no repeated lookups. inflate creates the layout and hands the root to bind. bind looks up
 * each required child by ID and passes them all to the private constructor. The included title bar
 * is wrapped in its own PublicoIncludeTitleBinding rather than kept as a raw View. Every field is
 * final and set once, so a binding always reflects the view tree it was bound to.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.core.ui.weight.ArrowLineView;
import com.taltalia.eye.device.config.R;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

public final class ActivityDeviceAlarmAreaLinecrossingSettingBinding implements ViewBinding {
  /**
   * The layout root. bind casts the given view to RelativeLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final CardView cvVideo;

  @NonNull
  public final ArrowLineView fpvMain;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEditH;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout llSublist;

  /**
   * GL surface view from the player library. The binding only holds it and does not start or
   * configure rendering.
   */
  @NonNull
  public final MyGLSurfaceView msvMain;

  @NonNull
  public final ProgressBar pbLoad;

  /**
   * Nested binding for the included title layout, built in bind from the include's root view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RadioButton rbSub1;

  @NonNull
  public final RadioButton rbSub2;

  @NonNull
  public final RadioButton rbSub3;

  @NonNull
  public final RadioButton rbSub4;

  @NonNull
  public final RadioGroup rgSublist;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityDeviceAlarmAreaLinecrossingSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clLeft, @NonNull ConstraintLayout clRight, @NonNull CardView cvVideo,
      @NonNull ArrowLineView fpvMain, @NonNull ImageView ivAdd, @NonNull ImageView ivBack,
      @NonNull ImageView ivDelete, @NonNull ImageView ivEditH, @NonNull ImageView ivImage,
      @NonNull ImageView ivMode, @NonNull ImageView ivPlay, @NonNull ImageView ivSave,
      @NonNull LinearLayout llSublist, @NonNull MyGLSurfaceView msvMain, @NonNull ProgressBar pbLoad,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RadioButton rbSub1,
      @NonNull RadioButton rbSub2, @NonNull RadioButton rbSub3, @NonNull RadioButton rbSub4,
      @NonNull RadioGroup rgSublist, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.cvVideo = cvVideo;
    this.fpvMain = fpvMain;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivEditH = ivEditH;
    this.ivImage = ivImage;
    this.ivMode = ivMode;
    this.ivPlay = ivPlay;
    this.ivSave = ivSave;
    this.llSublist = llSublist;
    this.msvMain = msvMain;
    this.pbLoad = pbLoad;
    this.publicoTitlebar = publicoTitlebar;
    this.rbSub1 = rbSub1;
    this.rbSub2 = rbSub2;
    this.rbSub3 = rbSub3;
    this.rbSub4 = rbSub4;
    this.rgSublist = rgSublist;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, as ViewBinding requires.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAlarmAreaLinecrossingSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The root is inflated without layout params from a parent
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAlarmAreaLinecrossingSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the inflater returns the layout root itself rather
    // than the parent. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_device_alarm_area_linecrossing_setting, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown while the root
    // is already in the parent.
    return bind(root);
  }

  /**
   * Can also be called directly on a view tree inflated elsewhere. rootView must be this layout's
   * root, since the children are searched below it.
   */
  @NonNull
  public static ActivityDeviceAlarmAreaLinecrossingSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      // Views are checked in field order, so when several are absent, the first one in this order
      // is the one reported.
      id = R.id.cl_left;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.cl_right;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.cv_video;
      CardView cvVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvVideo == null) {
        break missingId;
      }

      id = R.id.fpv_main;
      ArrowLineView fpvMain = ViewBindings.findChildViewById(rootView, id);
      if (fpvMain == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit_h;
      ImageView ivEditH = ViewBindings.findChildViewById(rootView, id);
      if (ivEditH == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ll_sublist;
      LinearLayout llSublist = ViewBindings.findChildViewById(rootView, id);
      if (llSublist == null) {
        break missingId;
      }

      id = R.id.msv_main;
      MyGLSurfaceView msvMain = ViewBindings.findChildViewById(rootView, id);
      if (msvMain == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // The include is fetched as a plain View and then bound, so its own inner views are checked
      // by PublicoIncludeTitleBinding.bind.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rb_sub1;
      RadioButton rbSub1 = ViewBindings.findChildViewById(rootView, id);
      if (rbSub1 == null) {
        break missingId;
      }

      id = R.id.rb_sub2;
      RadioButton rbSub2 = ViewBindings.findChildViewById(rootView, id);
      if (rbSub2 == null) {
        break missingId;
      }

      id = R.id.rb_sub3;
      RadioButton rbSub3 = ViewBindings.findChildViewById(rootView, id);
      if (rbSub3 == null) {
        break missingId;
      }

      id = R.id.rb_sub4;
      RadioButton rbSub4 = ViewBindings.findChildViewById(rootView, id);
      if (rbSub4 == null) {
        break missingId;
      }

      id = R.id.rg_sublist;
      RadioGroup rgSublist = ViewBindings.findChildViewById(rootView, id);
      if (rgSublist == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast requires the root itself to be a
      // RelativeLayout.
      return new ActivityDeviceAlarmAreaLinecrossingSettingBinding((RelativeLayout) rootView, clLeft,
          clRight, cvVideo, fpvMain, ivAdd, ivBack, ivDelete, ivEditH, ivImage, ivMode, ivPlay,
          ivSave, llSublist, msvMain, pbLoad, binding_publicoTitlebar, rbSub1, rbSub2, rbSub3,
          rbSub4, rgSublist, tvStatus);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view. For example, when tv_status is absent the message ends in id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
