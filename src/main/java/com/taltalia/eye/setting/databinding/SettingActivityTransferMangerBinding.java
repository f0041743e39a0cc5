/*
 * Gives typed access to the views of the setting_activity_transfer_manger layout: the root
 * ConstraintLayout, the included title bar's binding, a TabLayout and a ViewPager. inflate builds
 * the tree and calls bind. bind looks children up in the order title bar, tab layout, pager and
 * stops at the first one absent, throwing NullPointerException with that id's resource name.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.setting.R;

public final class SettingActivityTransferMangerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TabLayout tlMain;

  @NonNull
  public final ViewPager vpMain;

  private SettingActivityTransferMangerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TabLayout tlMain,
      @NonNull ViewPager vpMain) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.tlMain = tlMain;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityTransferMangerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityTransferMangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root itself.
    // addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_activity_transfer_manger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityTransferMangerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The included layout is handed to its own binding class right after its view is found,
      // before the remaining lookups run, and the holder keeps that binding rather than the raw
      // view.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tl_main;
      TabLayout tlMain = ViewBindings.findChildViewById(rootView, id);
      if (tlMain == null) {
        break missingId;
      }

      id = R.id.vp_main;
      ViewPager vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if bind is given a view of
      // another type.
      return new SettingActivityTransferMangerBinding((ConstraintLayout) rootView,
          binding_publicoTitlebar, tlMain, vpMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
