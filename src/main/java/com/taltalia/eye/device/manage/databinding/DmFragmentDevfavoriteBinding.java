/*
 * Turns the dm_fragment_devfavorite layout into an object whose fields hold its views: a button,
 * two included layouts wrapped in their own binding types, a RecyclerView and an XRefreshView.
 * Both inflate overloads end in bind, which looks each required id up under the root. It then
 * either builds an instance through the private constructor or throws a NullPointerException
 * naming the first id it could not find, so a returned binding always has every field set.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.NoDeviceViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;

public final class DmFragmentDevfavoriteBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot; bind casts it to ConstraintLayout, so a root of
   * another type fails there with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAction;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final NoDeviceViewBinding rlNoMessageView;

  @NonNull
  public final RecyclerView rvCollectView;

  @NonNull
  public final XRefreshView xcollectRefreshview;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the public fields
   * are final and are not reassigned afterwards.
   */
  private DmFragmentDevfavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAction, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull NoDeviceViewBinding rlNoMessageView, @NonNull RecyclerView rvCollectView,
      @NonNull XRefreshView xcollectRefreshview) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.publicoTitlebar = publicoTitlebar;
    this.rlNoMessageView = rlNoMessageView;
    this.rvCollectView = rvCollectView;
    this.xcollectRefreshview = xcollectRefreshview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmFragmentDevfavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmFragmentDevfavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root instead of parent, which bind needs;
    // parent, when given, still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.dm_fragment_devfavorite, parent, false);
    // Attaching is done by hand here, so a true flag with a null parent throws a
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmFragmentDevfavoriteBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Every failed check breaks out of this block to the throw below, with id still holding the id
    // just tried; lookups run in a fixed order, so if both btnAction and rv_collect_view are
    // absent the message names btnAction.
    missingId: {
      id = R.id.btnAction;
      ImageButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The included title layout is found as a plain View and handed to
      // PublicoIncludeTitleBinding.bind; the field keeps that binding, not the View itself.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rl_no_message_view;
      View rlNoMessageView = ViewBindings.findChildViewById(rootView, id);
      if (rlNoMessageView == null) {
        break missingId;
      }
      NoDeviceViewBinding binding_rlNoMessageView = NoDeviceViewBinding.bind(rlNoMessageView);

      id = R.id.rv_collect_view;
      RecyclerView rvCollectView = ViewBindings.findChildViewById(rootView, id);
      if (rvCollectView == null) {
        break missingId;
      }

      id = R.id.xcollect_refreshview;
      XRefreshView xcollectRefreshview = ViewBindings.findChildViewById(rootView, id);
      if (xcollectRefreshview == null) {
        break missingId;
      }

      return new DmFragmentDevfavoriteBinding((ConstraintLayout) rootView, btnAction,
          binding_publicoTitlebar, binding_rlNoMessageView, rvCollectView, xcollectRefreshview);
    }
    // Reached only after a break; getResourceName gives the full name in package:type/entry form,
    // e.g. ending in id/btnAction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
