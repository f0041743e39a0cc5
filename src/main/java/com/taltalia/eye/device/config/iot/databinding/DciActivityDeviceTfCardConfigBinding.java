/*
 * Gives typed, non-null access to the views of the dci_activity_device_tf_card_config layout,
 * whose root must be a LinearLayout. Both inflate overloads lead into bind, and callers that
 * already hold an inflated tree can call bind directly. bind looks up every required child by ID
 * in a fixed order and wraps the included title bar in its own binding. It builds the instance
 * only when all of them are found, so a caller never gets a partly filled object.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.iot.R;

public final class DciActivityDeviceTfCardConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btFormat;

  @NonNull
  public final LinearLayout llFormat;

  @NonNull
  public final ProgressBar pbUsedState;

  /**
   * The title bar is kept as a nested binding rather than a raw view, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvUsedState;

  private DciActivityDeviceTfCardConfigBinding(@NonNull LinearLayout rootView, @NonNull Button btFormat, @NonNull LinearLayout llFormat, @NonNull ProgressBar pbUsedState, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvUsedState) {
    this.rootView = rootView;
    this.btFormat = btFormat;
    this.llFormat = llFormat;
    this.pbUsedState = pbUsedState;
    this.publicoTitlebar = publicoTitlebar;
    this.tvUsedState = tvUsedState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceTfCardConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no container to resolve its XML layout
    // parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceTfCardConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply only layout parameters. Attaching is done
    // separately below, so bind always gets the layout's own root and not the parent. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dci_activity_device_tf_card_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceTfCardConfigBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried. After a break it therefore names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.bt_format;
      // findChildViewById searches below the root. If rootView is not a ViewGroup, nothing is
      // found and the first lookup already breaks out.
      Button btFormat = ViewBindings.findChildViewById(rootView, id);
      if (btFormat == null) {
        break missingId;
      }

      id = R.id.ll_format;
      LinearLayout llFormat = ViewBindings.findChildViewById(rootView, id);
      if (llFormat == null) {
        break missingId;
      }

      id = R.id.pb_used_state;
      ProgressBar pbUsedState = ViewBindings.findChildViewById(rootView, id);
      if (pbUsedState == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_used_state;
      TextView tvUsedState = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedState == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new DciActivityDeviceTfCardConfigBinding((LinearLayout) rootView, btFormat, llFormat, pbUsedState, binding_publicoTitlebar, tvUsedState);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
