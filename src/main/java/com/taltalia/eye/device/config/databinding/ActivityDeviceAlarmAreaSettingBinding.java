/*
 * Holds typed references to the views of the activity_device_alarm_area_setting layout, so callers
 * avoid repeated findViewById lookups. Both inflate overloads end in bind, and a caller can also
 * pass an already inflated root to bind directly. bind looks up every required child by id and
 * throws a NullPointerException naming the first id it cannot find. Only after every lookup
 * succeeds does it build the instance through the private constructor. All fields are final and
 * set once, so one binding object stays tied to a single inflated view tree.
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
import com.taltalia.core.ui.weight.FixedPolygonView;
import com.taltalia.eye.device.config.R;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

public final class ActivityDeviceAlarmAreaSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which the
   * ViewBinding interface requires.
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
  public final FixedPolygonView fpvMain;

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
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout llSublist;

  @NonNull
  public final MyGLSurfaceView msvMain;

  @NonNull
  public final ProgressBar pbLoad;

  /**
   * Not a view but the binding of the included title bar, built in bind from the view with id
   * publico_titlebar, so its children are reached as fields of this nested binding.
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
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor just stores them.
   */
  private ActivityDeviceAlarmAreaSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clLeft, @NonNull ConstraintLayout clRight,
      @NonNull CardView cvVideo, @NonNull FixedPolygonView fpvMain, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull ImageView ivEditH,
      @NonNull ImageView ivImage, @NonNull ImageView ivPlay, @NonNull ImageView ivSave,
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
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; suited to a
   * caller that hands getRoot() to setContentView.
   */
  @NonNull
  public static ActivityDeviceAlarmAreaSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAlarmAreaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but
    // attachToRoot stays false because with true inflate would return the parent, and bind would
    // then be given the wrong view.
    View root = inflater.inflate(R.layout.activity_device_alarm_area_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout; rootView must be the layout's RelativeLayout
   * root, or the cast at the return fails with a ClassCastException.
   */
  @NonNull
  public static ActivityDeviceAlarmAreaSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out of this labeled block and skips the return. id is assigned before
    // each lookup, so after a break it still holds the id that failed. Lookups run in the order
    // written: if both cl_left and tv_status were absent, the message would name cl_left.
    missingId: {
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
      FixedPolygonView fpvMain = ViewBindings.findChildViewById(rootView, id);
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
      // Looked up as a plain View because the include has its own binding class; it is wrapped on
      // the next line only after the null check passes.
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

      // Reached only when all 21 lookups succeeded. Arguments must keep the constructor's
      // parameter order: seven of them are ImageViews and four are RadioButtons, so swapping two
      // of the same type would still compile but wire the wrong views.
      return new ActivityDeviceAlarmAreaSettingBinding((RelativeLayout) rootView, clLeft, clRight,
          cvVideo, fpvMain, ivAdd, ivBack, ivDelete, ivEditH, ivImage, ivPlay, ivSave, llSublist,
          msvMain, pbLoad, binding_publicoTitlebar, rbSub1, rbSub2, rbSub3, rbSub4, rgSublist,
          tvStatus);
    }
    // Turns the numeric id into its full resource name, so the message shows a readable id instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null means no caller ever receives a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
