/*
 * Gives typed, ready-cast references to every view in the alarm-region layout. inflate builds the
 * layout and hands its root to bind. bind looks up each required child by id in a fixed order and
 * stops at the first one that is absent, throwing an exception that names it; otherwise it passes
 * them all to the private constructor. The title bar is found as a plain view and wrapped in its
 * own binding type. The object only holds references: every field is final, and the views stay
 * owned by the hierarchy under getRoot().
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.regionSetting.RegionSelectView;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

public final class ActivityDeviceAlarmRegionBinding implements ViewBinding {
  /**
   * Kept private, unlike the other fields. Callers reach it through getRoot(), which returns it
   * already typed as LinearLayout because bind casts the root it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDefault;

  @NonNull
  public final Button btSave;

  @NonNull
  public final Button btSelect;

  @NonNull
  public final Button btUnselect;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final CardView cvVideo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSave;

  /**
   * The lookup helper is generic, so the element type under msv_main is checked only when bind
   * assigns it to a variable of this type. A different view class there fails with a
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final MyGLSurfaceView msvMain;

  @NonNull
  public final ProgressBar pbLoad;

  /**
   * A nested binding, not a view. bind builds it from the view found under publico_titlebar, so
   * the title bar's own children are reached through this object.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RadioButton rbSelect;

  @NonNull
  public final RadioButton rbUnselect;

  @NonNull
  public final RadioGroup rgGroup;

  @NonNull
  public final RelativeLayout rlDraw;

  @NonNull
  public final RegionSelectView rsvMain;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so every instance comes from bind, which has already rejected a null for each of
   * these arguments.
   */
  private ActivityDeviceAlarmRegionBinding(@NonNull LinearLayout rootView, @NonNull Button btDefault, @NonNull Button btSave, @NonNull Button btSelect, @NonNull Button btUnselect, @NonNull ConstraintLayout clLeft, @NonNull CardView cvVideo, @NonNull ImageView ivBack, @NonNull ImageView ivImage, @NonNull ImageView ivPlay, @NonNull ImageView ivSave, @NonNull MyGLSurfaceView msvMain, @NonNull ProgressBar pbLoad, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RadioButton rbSelect, @NonNull RadioButton rbUnselect, @NonNull RadioGroup rgGroup, @NonNull RelativeLayout rlDraw, @NonNull RegionSelectView rsvMain, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btDefault = btDefault;
    this.btSave = btSave;
    this.btSelect = btSelect;
    this.btUnselect = btUnselect;
    this.clLeft = clLeft;
    this.cvVideo = cvVideo;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.ivSave = ivSave;
    this.msvMain = msvMain;
    this.pbLoad = pbLoad;
    this.publicoTitlebar = publicoTitlebar;
    this.rbSelect = rbSelect;
    this.rbUnselect = rbUnselect;
    this.rgGroup = rgGroup;
    this.rlDraw = rlDraw;
    this.rsvMain = rsvMain;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAlarmRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params are not resolved against any container and the
    // view is not attached anywhere; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAlarmRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, LayoutInflater returns the parent
    // instead of the inflated root, and bind needs the layout's own root. The parent is still
    // passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.activity_device_alarm_region, parent, false);
    // A true flag requires a non-null parent; if parent is null, this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAlarmRegionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id it is about to search before it searches. So when any lookup breaks
    // out of this block, id still holds the view that was not found, and the code after the block
    // can report it.
    missingId: {
      id = R.id.bt_default;
      // Lookups run in alphabetical order of id, and only the first absent view is reported. For
      // example, if both bt_save and tv_status were missing, the exception would name bt_save and
      // never reach tv_status.
      Button btDefault = ViewBindings.findChildViewById(rootView, id);
      if (btDefault == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.bt_select;
      Button btSelect = ViewBindings.findChildViewById(rootView, id);
      if (btSelect == null) {
        break missingId;
      }

      id = R.id.bt_unselect;
      Button btUnselect = ViewBindings.findChildViewById(rootView, id);
      if (btUnselect == null) {
        break missingId;
      }

      id = R.id.cl_left;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.cv_video;
      CardView cvVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvVideo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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
      // Looked up as a plain View, then turned into the title bar's binding on the next line. The
      // constructor stores that binding, not this view.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rb_select;
      RadioButton rbSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.rb_unselect;
      RadioButton rbUnselect = ViewBindings.findChildViewById(rootView, id);
      if (rbUnselect == null) {
        break missingId;
      }

      id = R.id.rg_group;
      RadioGroup rgGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgGroup == null) {
        break missingId;
      }

      id = R.id.rl_draw;
      RelativeLayout rlDraw = ViewBindings.findChildViewById(rootView, id);
      if (rlDraw == null) {
        break missingId;
      }

      id = R.id.rsv_main;
      RegionSelectView rsvMain = ViewBindings.findChildViewById(rootView, id);
      if (rsvMain == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view. The cast requires the root passed to
      // bind to be a LinearLayout; any other root type throws a ClassCastException here.
      return new ActivityDeviceAlarmRegionBinding((LinearLayout) rootView, btDefault, btSave, btSelect, btUnselect, clLeft, cvVideo, ivBack, ivImage, ivPlay, ivSave, msvMain, pbLoad, binding_publicoTitlebar, rbSelect, rbUnselect, rgGroup, rlDraw, rsvMain, tvStatus);
    }
    // Converts the numeric id left by the failed lookup into its full resource name. That name
    // ends in id/ plus the entry, for example id/bt_save, so the message points at the layout
    // entry to fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
