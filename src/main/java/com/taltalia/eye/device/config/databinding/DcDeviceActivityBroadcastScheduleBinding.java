/*
 * Exposes a layout with a title bar, a list inside a scroll view, an inner linear layout, a
 * divider and three buttons as typed final fields. An instance comes from inflate, which creates
 * the tree and calls bind, or from bind on an existing tree. bind stops at the first required view
 * it cannot find and throws with that view's name.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class DcDeviceActivityBroadcastScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCopy;

  @NonNull
  public final Button btOk;

  @NonNull
  public final Button btReset;

  @NonNull
  public final LinearLayout lnView;

  /**
   * Kept as the nested title binding rather than a View, so the title's children are reachable
   * through it.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View viewSplit;

  private DcDeviceActivityBroadcastScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btCopy, @NonNull Button btOk, @NonNull Button btReset,
      @NonNull LinearLayout lnView, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RecyclerView rvMain, @NonNull ScrollView scrollView, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.btCopy = btCopy;
    this.btOk = btOk;
    this.btReset = btReset;
    this.lnView = lnView;
    this.publicoTitlebar = publicoTitlebar;
    this.rvMain = rvMain;
    this.scrollView = scrollView;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcDeviceActivityBroadcastScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcDeviceActivityBroadcastScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. The attach flag stays false because
    // attaching is done explicitly afterwards.
    View root = inflater.inflate(R.layout.dc_device_activity_broadcast_schedule, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcDeviceActivityBroadcastScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each lookup, a break leaves it naming the absent view. Lookups
    // run in a fixed order, so only the first absent view is named.
    missingId: {
      id = R.id.bt_copy;
      Button btCopy = ViewBindings.findChildViewById(rootView, id);
      if (btCopy == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.bt_reset;
      Button btReset = ViewBindings.findChildViewById(rootView, id);
      if (btReset == null) {
        break missingId;
      }

      id = R.id.ln_view;
      LinearLayout lnView = ViewBindings.findChildViewById(rootView, id);
      if (lnView == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title binding's own bind checks the included layout's children and can throw for them.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.scroll_View;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DcDeviceActivityBroadcastScheduleBinding((LinearLayout) rootView, btCopy, btOk,
          btReset, lnView, binding_publicoTitlebar, rvMain, scrollView, viewSplit);
    }
    // The id is resolved to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
