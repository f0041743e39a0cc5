/*
 * Inflates the dc_activity_device_upgrade layout and keeps its six child references in an
 * immutable holder whose root must be a LinearLayout. Both inflate overloads lead into bind, which
 * is the only caller of the private constructor and throws at the first id it cannot find. The
 * title bar is stored as its own nested binding, while the remaining five fields are raw views.
 */
package com.taltalia.eye.device.config.databinding;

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
import com.taltalia.eye.device.config.R;

public final class DcActivityDeviceUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btUpgrade;

  @NonNull
  public final LinearLayout llProcess;

  @NonNull
  public final ProgressBar pbState;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvVersionHint;

  /**
   * Called only from bind once every lookup has passed its null check.
   */
  private DcActivityDeviceUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btUpgrade, @NonNull LinearLayout llProcess, @NonNull ProgressBar pbState,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvProcess,
      @NonNull TextView tvVersionHint) {
    this.rootView = rootView;
    this.btUpgrade = btUpgrade;
    this.llProcess = llProcess;
    this.pbState = pbState;
    this.publicoTitlebar = publicoTitlebar;
    this.tvProcess = tvProcess;
    this.tvVersionHint = tvVersionHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places getRoot() itself and the
    // root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a non-null parent only supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.dc_activity_device_upgrade, parent, false);
    // Asking to attach with a null parent throws NullPointerException at addView, so attaching
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceUpgradeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order sets which absent id is reported: with both bt_upgrade and tv_process
      // missing, only bt_upgrade is named.
      id = R.id.bt_upgrade;
      Button btUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btUpgrade == null) {
        break missingId;
      }

      id = R.id.ll_process;
      LinearLayout llProcess = ViewBindings.findChildViewById(rootView, id);
      if (llProcess == null) {
        break missingId;
      }

      id = R.id.pb_state;
      ProgressBar pbState = ViewBindings.findChildViewById(rootView, id);
      if (pbState == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar binding is built right after its view is found, ahead of the tv_process and
      // tv_version_hint lookups.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_process;
      TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      id = R.id.tv_version_hint;
      TextView tvVersionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionHint == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block.
      return new DcActivityDeviceUpgradeBinding((LinearLayout) rootView, btUpgrade, llProcess,
          pbState, binding_publicoTitlebar, tvProcess, tvVersionHint);
    }
    // id still holds the failed lookup; getResourceName renders it as package:id/entry, for
    // example a name ending in id/pb_state when the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
