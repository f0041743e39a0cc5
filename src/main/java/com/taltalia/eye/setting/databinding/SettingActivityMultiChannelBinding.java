/*
 * Binds the multi-channel settings layout: a root LinearLayout holding a network-unavailable retry
 * view, the title bar and a RecyclerView list. The first two are wrapped as nested bindings.
 * inflate creates the layout and passes it to bind, which finds the three children in a fixed
 * order and throws on the first one missing. A binding that is returned therefore always has every
 * field set.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.eye.setting.R;

public final class SettingActivityMultiChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvView;

  private SettingActivityMultiChannelBinding(@NonNull LinearLayout rootView, @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvView) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.publicoTitlebar = publicoTitlebar;
    this.rvView = rvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityMultiChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent to apply to, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityMultiChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the root is added by hand so bind receives the layout's
    // root and not the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_activity_multi_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityMultiChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run retry view, title bar, then list. Only the first missing id is reported,
    // even when several are gone, because id is overwritten before each lookup.
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_view;
      // The list is typed straight from the lookup with no nested binding, since it is a plain
      // view rather than an include.
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another root type throws a
      // ClassCastException here instead.
      return new SettingActivityMultiChannelBinding((LinearLayout) rootView, binding_clNetworkUnavailable, binding_publicoTitlebar, rvView);
    }
    // The message names the id by its full resource name, e.g. "...:id/rv_view" when the list is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
