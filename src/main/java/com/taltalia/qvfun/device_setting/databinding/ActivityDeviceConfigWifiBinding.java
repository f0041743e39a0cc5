/*
 * Binds the device Wi-Fi list layout, exposing its typed views and the title bar's binding.
 * inflate creates the layout and hands its root to bind. bind resolves each required id in
 * alphabetical order and throws on the first one it cannot find. When all are present, the private
 * constructor stores them as final fields. The binding only keeps these references; it holds no
 * other state.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.taltalia.qvfun.device_setting.R;

public final class ActivityDeviceConfigWifiBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), already cast to LinearLayout by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btManual;

  @NonNull
  public final ConstraintLayout clCurrent;

  @NonNull
  public final CardView cvCurrent;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivSign;

  /**
   * A binding for the title bar, built in bind from the view under publico_titlebar. Its inner
   * views are reached through it.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Found by id like every other field, even though it may contain rvList. The lookup searches the
   * whole tree beneath the root, not only the root's direct children.
   */
  @NonNull
  public final SwipeRefreshLayout srlMain;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvCurrentHint;

  @NonNull
  public final TextView tvCurrentHintHint;

  @NonNull
  public final TextView tvOtherHint;

  private ActivityDeviceConfigWifiBinding(@NonNull LinearLayout rootView, @NonNull Button btManual, @NonNull ConstraintLayout clCurrent, @NonNull CardView cvCurrent, @NonNull ImageView ivLock, @NonNull ImageView ivSign, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout srlMain, @NonNull TextView tvCurrent, @NonNull TextView tvCurrentHint, @NonNull TextView tvCurrentHintHint, @NonNull TextView tvOtherHint) {
    this.rootView = rootView;
    this.btManual = btManual;
    this.clCurrent = clCurrent;
    this.cvCurrent = cvCurrent;
    this.ivLock = ivLock;
    this.ivSign = ivSign;
    this.publicoTitlebar = publicoTitlebar;
    this.rvList = rvList;
    this.srlMain = srlMain;
    this.tvCurrent = tvCurrent;
    this.tvCurrentHint = tvCurrentHint;
    this.tvCurrentHintHint = tvCurrentHintHint;
    this.tvOtherHint = tvOtherHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceConfigWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceConfigWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root, which bind needs. A
    // true attachToRoot would return the parent instead. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_device_config_wifi, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceConfigWifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every step sets id before searching, so breaking out of this block leaves id equal to the
    // first view that could not be found.
    missingId: {
      id = R.id.bt_manual;
      Button btManual = ViewBindings.findChildViewById(rootView, id);
      if (btManual == null) {
        break missingId;
      }

      id = R.id.cl_current;
      ConstraintLayout clCurrent = ViewBindings.findChildViewById(rootView, id);
      if (clCurrent == null) {
        break missingId;
      }

      id = R.id.cv_current;
      CardView cvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (cvCurrent == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Turns the title bar view into its binding type; only that binding is passed on to the
      // constructor.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srl_main;
      SwipeRefreshLayout srlMain = ViewBindings.findChildViewById(rootView, id);
      if (srlMain == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_current_hint;
      TextView tvCurrentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentHint == null) {
        break missingId;
      }

      id = R.id.tv_current_hint_hint;
      TextView tvCurrentHintHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentHintHint == null) {
        break missingId;
      }

      id = R.id.tv_other_hint;
      TextView tvOtherHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherHint == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. A root that is not a LinearLayout
      // throws a ClassCastException at this cast.
      return new ActivityDeviceConfigWifiBinding((LinearLayout) rootView, btManual, clCurrent, cvCurrent, ivLock, ivSign, binding_publicoTitlebar, rvList, srlMain, tvCurrent, tvCurrentHint, tvCurrentHintHint, tvOtherHint);
    }
    // Maps the failed id to its resource name, for example one ending in id/rv_list, so the thrown
    // NullPointerException says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
