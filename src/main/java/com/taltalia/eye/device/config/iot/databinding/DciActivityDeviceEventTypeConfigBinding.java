/*
 * Wraps the dci_activity_device_event_type_config layout, which has only two required children: an
 * included title bar, held as its own binding, and a RecyclerView. inflate creates the layout and
 * forwards the root to bind. bind finds both children and throws with the missing one's resource
 * name if either is absent.
 */
package com.taltalia.eye.device.config.iot.databinding;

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
import com.taltalia.eye.device.config.iot.R;

public final class DciActivityDeviceEventTypeConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvEventList;

  /**
   * Private; only bind constructs an instance, and only after both children were found.
   */
  private DciActivityDeviceEventTypeConfigBinding(@NonNull LinearLayout rootView, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvEventList) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.rvEventList = rvEventList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceEventTypeConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceEventTypeConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a non-null parent only informs the root's
    // LayoutParams, and the add happens below when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dci_activity_device_event_type_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceEventTypeConfigBinding bind(@NonNull View rootView) {
    // Held outside the block so the throw can report whichever lookup failed last.
    int id;
    missingId: {
      // The title bar is checked first, so if both ids are absent the message names
      // publico_titlebar.
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The include is wrapped before rv_event_list is looked up.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_event_list;
      RecyclerView rvEventList = ViewBindings.findChildViewById(rootView, id);
      if (rvEventList == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, otherwise the cast throws
      // ClassCastException.
      return new DciActivityDeviceEventTypeConfigBinding((LinearLayout) rootView, binding_publicoTitlebar, rvEventList);
    }
    // Reached only by a break; the id becomes a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
