/*
 * Provides typed handles to the views of layout dci_activity_device_config_wifi: a button, a card,
 * two images, three LinearLayouts, a RecyclerView, a SwipeRefreshLayout, a text view and the
 * included title bar. Inflate builds the tree and calls bind. Bind looks up each view by id under
 * the root, wraps the title bar in its own binding, and passes everything to the private
 * constructor. The first id not found ends binding with a NullPointerException naming it; the root
 * LinearLayout itself is reached only through getRoot.
 */
package com.taltalia.eye.device.config.iot.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.iot.R;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class DciActivityDeviceConfigWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btManual;

  @NonNull
  public final CardView cvLlWifi;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivSign;

  /**
   * Separate from rootView even though both are LinearLayouts; this one is the child with id
   * ll_current.
   */
  @NonNull
  public final LinearLayout llCurrent;

  @NonNull
  public final LinearLayout llCurrentLine;

  @NonNull
  public final LinearLayout llCurrentLineList;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlMain;

  @NonNull
  public final TextView tvCurrent;

  /**
   * Four parameters are LinearLayout (the root and three children) and two are ImageView. Swapped
   * arguments still compile, so the order must match the call in bind.
   */
  private DciActivityDeviceConfigWifiBinding(@NonNull LinearLayout rootView, @NonNull Button btManual, @NonNull CardView cvLlWifi, @NonNull ImageView ivLock, @NonNull ImageView ivSign, @NonNull LinearLayout llCurrent, @NonNull LinearLayout llCurrentLine, @NonNull LinearLayout llCurrentLineList, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout srlMain, @NonNull TextView tvCurrent) {
    this.rootView = rootView;
    this.btManual = btManual;
    this.cvLlWifi = cvLlWifi;
    this.ivLock = ivLock;
    this.ivSign = ivSign;
    this.llCurrent = llCurrent;
    this.llCurrentLine = llCurrentLine;
    this.llCurrentLineList = llCurrentLineList;
    this.publicoTitlebar = publicoTitlebar;
    this.rvList = rvList;
    this.srlMain = srlMain;
    this.tvCurrent = tvCurrent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceConfigWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceConfigWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for LayoutParams without attaching; attaching below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dci_activity_device_config_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceConfigWifiBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the failure path can name it.
    int id;
    missingId: {
      id = R.id.bt_manual;
      Button btManual = ViewBindings.findChildViewById(rootView, id);
      if (btManual == null) {
        break missingId;
      }

      id = R.id.cv_ll_wifi;
      CardView cvLlWifi = ViewBindings.findChildViewById(rootView, id);
      if (cvLlWifi == null) {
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

      id = R.id.ll_current;
      // Searched among rootView's descendants only, so the root LinearLayout can never satisfy
      // this lookup even though it has the same type.
      LinearLayout llCurrent = ViewBindings.findChildViewById(rootView, id);
      if (llCurrent == null) {
        break missingId;
      }

      id = R.id.ll_current_line;
      LinearLayout llCurrentLine = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentLine == null) {
        break missingId;
      }

      id = R.id.ll_current_line_list;
      LinearLayout llCurrentLineList = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentLineList == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Wraps the included title bar view in its own binding before the remaining lookups go on.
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

      // Reached only when all eleven lookups succeeded; the cast needs rootView to be a
      // LinearLayout.
      return new DciActivityDeviceConfigWifiBinding((LinearLayout) rootView, btManual, cvLlWifi, ivLock, ivSign, llCurrent, llCurrentLine, llCurrentLineList, binding_publicoTitlebar, rvList, srlMain, tvCurrent);
    }
    // Turns the failing id into its resource name. If srl_main were absent, id would still equal
    // R.id.srl_main after the break and the message would name it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
