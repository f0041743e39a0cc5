/*
 * Holds typed references to the views of the unlock settings screen: six option rows and the
 * included title bar, under a LinearLayout root. Both inflate methods inflate layout
 * activity_device_unlock_config, attach it only when asked, and pass the root to bind. bind looks
 * up each required child by ID and builds the binding only if all of them are found. Otherwise it
 * throws, naming the first ID that was not found. Callers use getRoot as the screen's content and
 * the public fields to reach the rows.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.qvfun.device_setting.R;

/**
 * Only bind creates instances, and it throws before reaching the constructor if any lookup fails,
 * so every view field of an existing binding is non-null.
 */
public final class ActivityDeviceUnlockConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyOptionView ovBiologicalUnlock;

  @NonNull
  public final MyOptionView ovModifyPassword;

  @NonNull
  public final MyOptionView ovQrUnlock;

  @NonNull
  public final MyOptionView ovQuickUnlock;

  @NonNull
  public final MyOptionView ovUnlockShortcut;

  @NonNull
  public final MyOptionView ovUnlockTime;

  /**
   * This is a nested binding for the included title bar, not a view, so the title bar's own
   * children are reached through it.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private ActivityDeviceUnlockConfigBinding(@NonNull LinearLayout rootView, @NonNull MyOptionView ovBiologicalUnlock, @NonNull MyOptionView ovModifyPassword, @NonNull MyOptionView ovQrUnlock, @NonNull MyOptionView ovQuickUnlock, @NonNull MyOptionView ovUnlockShortcut, @NonNull MyOptionView ovUnlockTime, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.ovBiologicalUnlock = ovBiologicalUnlock;
    this.ovModifyPassword = ovModifyPassword;
    this.ovQrUnlock = ovQrUnlock;
    this.ovQuickUnlock = ovQuickUnlock;
    this.ovUnlockShortcut = ovUnlockShortcut;
    this.ovUnlockTime = ovUnlockTime;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUnlockConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // own layout_ attributes are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUnlockConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the inflated root rather than the parent,
    // while parent is still used to build the root's layout params; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_device_unlock_config, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUnlockConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID it just
    // tried, so the code after the block can report that view.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one here is
      // reported.
      id = R.id.ov_biological_unlock;
      MyOptionView ovBiologicalUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ovBiologicalUnlock == null) {
        break missingId;
      }

      id = R.id.ov_modify_password;
      MyOptionView ovModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (ovModifyPassword == null) {
        break missingId;
      }

      id = R.id.ov_qr_unlock;
      MyOptionView ovQrUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ovQrUnlock == null) {
        break missingId;
      }

      id = R.id.ov_quick_unlock;
      MyOptionView ovQuickUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ovQuickUnlock == null) {
        break missingId;
      }

      id = R.id.ov_unlock_shortcut;
      MyOptionView ovUnlockShortcut = ViewBindings.findChildViewById(rootView, id);
      if (ovUnlockShortcut == null) {
        break missingId;
      }

      id = R.id.ov_unlock_time;
      MyOptionView ovUnlockTime = ViewBindings.findChildViewById(rootView, id);
      if (ovUnlockTime == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // The title bar is fetched as a plain View and then handed to its own binding's bind.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The root is cast without a check, so a layout whose top element is not a LinearLayout
      // fails here with a ClassCastException.
      return new ActivityDeviceUnlockConfigBinding((LinearLayout) rootView, ovBiologicalUnlock, ovModifyPassword, ovQrUnlock, ovQuickUnlock, ovUnlockShortcut, ovUnlockTime, binding_publicoTitlebar);
    }
    // getResourceName returns the full name of the missing ID (package, type and entry), for
    // example one ending in id/ov_qr_unlock when that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
