/*
 * Binds the activity_device_alarm_region layout, whose root is a LinearLayout, to one typed field
 * per required view, including the RegionSelectView and the included title bar. Both inflate
 * overloads delegate to bind, which resolves each id under the given root in a fixed order. At the
 * first view it cannot find, bind stops and raises a NullPointerException carrying that id's
 * resource name. Otherwise it passes all references to the private constructor, so every field of
 * a returned object is non-null.
 */
package com.taltalia.eye.device.config.databinding;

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
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.regionSetting.RegionSelectView;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

public final class ActivityDeviceAlarmRegionBinding implements ViewBinding {
  /**
   * The layout's own root view; getRoot returns it to satisfy ViewBinding, and callers attach or
   * set it as content.
   */
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final MyGLSurfaceView msvMain;

  @NonNull
  public final ProgressBar pbLoad;

  /**
   * Holds the nested binding of the included title bar rather than the include's root view itself.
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
   * Reachable only from bind, which guarantees that none of these arguments is null.
   */
  private ActivityDeviceAlarmRegionBinding(@NonNull LinearLayout rootView, @NonNull Button btSave,
      @NonNull Button btSelect, @NonNull Button btUnselect, @NonNull ConstraintLayout clLeft,
      @NonNull CardView cvVideo, @NonNull ImageView ivBack, @NonNull ImageView ivImage,
      @NonNull ImageView ivPlay, @NonNull ImageView ivSave, @NonNull MyGLSurfaceView msvMain,
      @NonNull ProgressBar pbLoad, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RadioButton rbSelect, @NonNull RadioButton rbUnselect, @NonNull RadioGroup rgGroup,
      @NonNull RelativeLayout rlDraw, @NonNull RegionSelectView rsvMain,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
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
    // Same as the three-argument overload with no parent and no attaching, so the root's layout
    // params are left for the caller to supply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAlarmRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns this layout's root; passing parent still
    // lets the inflater derive layout params from it.
    View root = inflater.inflate(R.layout.activity_device_alarm_region, parent, false);
    // Attaching is done by hand here; a true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout, since the return casts it; any other
   * root type fails with a ClassCastException.
   */
  @NonNull
  public static ActivityDeviceAlarmRegionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching. A failed search breaks to the code after the
    // block, where id names the first missing view in the order below.
    missingId: {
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
      // The include is fetched as a View and handed to its own binding's bind once it is known to
      // be non-null.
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

      // Reached only after all 18 lookups succeed. The three Buttons, four ImageViews and two
      // RadioButtons share types, so the argument order must match the constructor exactly or
      // views would be silently swapped.
      return new ActivityDeviceAlarmRegionBinding((LinearLayout) rootView, btSave, btSelect,
          btUnselect, clLeft, cvVideo, ivBack, ivImage, ivPlay, ivSave, msvMain, pbLoad,
          binding_publicoTitlebar, rbSelect, rbUnselect, rgGroup, rlDraw, rsvMain, tvStatus);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
