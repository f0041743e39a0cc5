/*
 * Binds the dm_fragment_devmanagement layout, rooted in a FrameLayout, to ten typed fields: a
 * DragSortListView, a search EditText, three ImageViews, a CommonTitleBar, a MyRecyclerView, two
 * XRefreshViews and an included layout wrapped in VsuXvrDeviceVerticalTitleBinding. Both inflate
 * overloads route through bind, which checks the ten ids in field order. It throws a
 * NullPointerException naming the first one missing, so any instance it returns has every field
 * filled.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.widget.dslv.DragSortListView;
import com.taltalia.eye.publico.util.MyRecyclerView;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class DmFragmentDevmanagementBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to FrameLayout, so a differently typed
   * root fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DragSortListView devlist;

  @NonNull
  public final EditText etDeviceSearch;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Bound directly as a CommonTitleBar rather than through an included binding, so the element
   * with id publico_titlebar must be that type or a subclass.
   */
  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final MyRecyclerView rvList;

  /**
   * One of two XRefreshView fields; this one maps to id xrefreshview and the next to
   * xrefreshview1, and each is looked up and null-checked on its own.
   */
  @NonNull
  public final XRefreshView xrefreshview;

  @NonNull
  public final XRefreshView xrefreshview1;

  /**
   * Holds the binding of the included layout with id xvr_title, not the included View; its inner
   * views are reached through this object.
   */
  @NonNull
  public final VsuXvrDeviceVerticalTitleBinding xvrTitle;

  /**
   * Private; called only at the end of bind, with views that have all passed the null checks.
   */
  private DmFragmentDevmanagementBinding(@NonNull FrameLayout rootView,
      @NonNull DragSortListView devlist, @NonNull EditText etDeviceSearch,
      @NonNull ImageView ivBackground, @NonNull ImageView ivClose, @NonNull ImageView ivSearch,
      @NonNull CommonTitleBar publicoTitlebar, @NonNull MyRecyclerView rvList,
      @NonNull XRefreshView xrefreshview, @NonNull XRefreshView xrefreshview1,
      @NonNull VsuXvrDeviceVerticalTitleBinding xvrTitle) {
    this.rootView = rootView;
    this.devlist = devlist;
    this.etDeviceSearch = etDeviceSearch;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.publicoTitlebar = publicoTitlebar;
    this.rvList = rvList;
    this.xrefreshview = xrefreshview;
    this.xrefreshview1 = xrefreshview1;
    this.xvrTitle = xvrTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmFragmentDevmanagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmFragmentDevmanagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the returned view the layout root, which bind needs;
    // parent is still used to build layout params.
    View root = inflater.inflate(R.layout.dm_fragment_devmanagement, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmFragmentDevmanagementBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The ten lookups run in order, and the first null breaks to the throw below with id set to
    // that lookup, so later ids are never checked; if iv_close and rv_list are both absent, only
    // iv_close is reported.
    missingId: {
      id = R.id.devlist;
      DragSortListView devlist = ViewBindings.findChildViewById(rootView, id);
      if (devlist == null) {
        break missingId;
      }

      id = R.id.et_device_search;
      EditText etDeviceSearch = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceSearch == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      CommonTitleBar publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      MyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.xrefreshview;
      XRefreshView xrefreshview = ViewBindings.findChildViewById(rootView, id);
      if (xrefreshview == null) {
        break missingId;
      }

      id = R.id.xrefreshview1;
      XRefreshView xrefreshview1 = ViewBindings.findChildViewById(rootView, id);
      if (xrefreshview1 == null) {
        break missingId;
      }

      id = R.id.xvr_title;
      View xvrTitle = ViewBindings.findChildViewById(rootView, id);
      if (xvrTitle == null) {
        break missingId;
      }
      // Bound only after the null check, so the included binding receives a non-null View.
      VsuXvrDeviceVerticalTitleBinding binding_xvrTitle = VsuXvrDeviceVerticalTitleBinding.bind(xvrTitle);

      return new DmFragmentDevmanagementBinding((FrameLayout) rootView, devlist, etDeviceSearch,
          ivBackground, ivClose, ivSearch, publicoTitlebar, rvList, xrefreshview, xrefreshview1,
          binding_xvrTitle);
    }
    // Turns the failing id back into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
