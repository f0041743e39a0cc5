/*
 * Binds the device_activity_select_to_trandfer layout: inflate builds the tree and bind resolves
 * seven required descendants of the LinearLayout root, in a fixed order, into final fields. The
 * first id that cannot be found stops the search and is reported by name in a
 * NullPointerException, so no partly filled binding is ever returned. The title bar is found as a
 * plain View and handed to PublicoIncludeTitleBinding.bind, so the field holds that nested
 * binding, not the view.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.setting.R;

public final class DeviceActivitySelectToTrandferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btStartTransfer;

  @NonNull
  public final LinearLayout clBackground;

  @NonNull
  public final ImageView ivCheckAll;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final LinearLayout rlList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvType;

  /**
   * Only bind calls this, once all seven views have been located.
   */
  private DeviceActivitySelectToTrandferBinding(@NonNull LinearLayout rootView,
      @NonNull Button btStartTransfer, @NonNull LinearLayout clBackground,
      @NonNull ImageView ivCheckAll, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull LinearLayout rlList, @NonNull RecyclerView rvList, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btStartTransfer = btStartTransfer;
    this.clBackground = clBackground;
    this.ivCheckAll = ivCheckAll;
    this.publicoTitlebar = publicoTitlebar;
    this.rlList = rlList;
    this.rvList = rvList;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivitySelectToTrandferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivitySelectToTrandferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached even when a parent is given, so that the parent's layout
    // parameters still apply; when attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.device_activity_select_to_trandfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivitySelectToTrandferBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched for; after any break it identifies the view that was
    // missing, and it is what the error message reports.
    int id;
    missingId: {
      id = R.id.bt_start_transfer;
      Button btStartTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btStartTransfer == null) {
        break missingId;
      }

      id = R.id.cl_background;
      LinearLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.iv_check_all;
      ImageView ivCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckAll == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Reached only when publico_titlebar was found, so the nested bind never gets null.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rl_list;
      LinearLayout rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Casting rootView fixes the precondition that the layout's root is a LinearLayout;
      // otherwise a ClassCastException is thrown here.
      return new DeviceActivitySelectToTrandferBinding((LinearLayout) rootView, btStartTransfer,
          clBackground, ivCheckAll, binding_publicoTitlebar, rlList, rvList, tvType);
    }
    // Only a failed lookup reaches this point; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
