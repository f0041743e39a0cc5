/*
 * Binds a layout built from a custom scale view, a list, a scroll container, a title bar and three
 * buttons, keeping one final reference per view. Callers either inflate a fresh tree, which then
 * goes through bind, or call bind on an existing tree. bind resolves children one at a time and
 * throws as soon as a required one is absent.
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
import com.taltalia.eye.device.config.ui.ktx.customView.MyScaleView;

public final class DcDeviceActivityBroadcastPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCopy;

  @NonNull
  public final Button btOk;

  @NonNull
  public final Button btReset;

  /**
   * Declared as the custom view type, so the lookup in bind succeeds only if the view with this id
   * really is that class.
   */
  @NonNull
  public final MyScaleView myScaleView;

  /**
   * Nested binding of the included title layout, giving access to its children.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final ScrollView svAll;

  @NonNull
  public final View viewSplit;

  private DcDeviceActivityBroadcastPlanBinding(@NonNull LinearLayout rootView,
      @NonNull Button btCopy, @NonNull Button btOk, @NonNull Button btReset,
      @NonNull MyScaleView myScaleView, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RecyclerView rvMain, @NonNull ScrollView svAll, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.btCopy = btCopy;
    this.btOk = btOk;
    this.btReset = btReset;
    this.myScaleView = myScaleView;
    this.publicoTitlebar = publicoTitlebar;
    this.rvMain = rvMain;
    this.svAll = svAll;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcDeviceActivityBroadcastPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no container; the returned root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcDeviceActivityBroadcastPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. Adding to it is handled just below, so the
    // inflater is told not to attach.
    View root = inflater.inflate(R.layout.dc_device_activity_broadcast_plan, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcDeviceActivityBroadcastPlanBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id just looked up, so breaking out of this block lets the code after it
    // name the missing view. Order matters: with two views absent, only the earlier one is
    // reported.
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

      id = R.id.my_scale_view;
      MyScaleView myScaleView = ViewBindings.findChildViewById(rootView, id);
      if (myScaleView == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The include is located as a plain View and then handed to the title binding's bind, which
      // may throw for its own missing children.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.sv_all;
      ScrollView svAll = ViewBindings.findChildViewById(rootView, id);
      if (svAll == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // The cast ties this binding to a LinearLayout root; another root type throws
      // ClassCastException.
      return new DcDeviceActivityBroadcastPlanBinding((LinearLayout) rootView, btCopy, btOk,
          btReset, myScaleView, binding_publicoTitlebar, rvMain, svAll, viewSplit);
    }
    // Converts the numeric id to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
