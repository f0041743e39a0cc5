/*
 * Binds the activity_device_add_unlock_shortcuts layout to typed fields for a create button, a
 * name edit text, the included title bar as a nested binding and a RecyclerView. The inflate
 * overloads create the tree and pass its root to bind. bind looks up the four children in order
 * and returns them together, or throws naming the first absent id.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.qvfun.device_setting.R;

public final class ActivityDeviceAddUnlockShortcutsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCreate;

  @NonNull
  public final EditText etName;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * No adapter or layout manager is set on the list by this class.
   */
  @NonNull
  public final RecyclerView rvChannel;

  private ActivityDeviceAddUnlockShortcutsBinding(@NonNull LinearLayout rootView, @NonNull Button btCreate, @NonNull EditText etName, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvChannel) {
    this.rootView = rootView;
    this.btCreate = btCreate;
    this.etName = etName;
    this.publicoTitlebar = publicoTitlebar;
    this.rvChannel = rvChannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAddUnlockShortcutsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAddUnlockShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_add_unlock_shortcuts, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAddUnlockShortcutsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: if et_name is missing, bt_create has already been found and id is R.id.et_name at
    // the break. Neither the title bar nor rv_channel is looked up.
    missingId: {
      id = R.id.bt_create;
      Button btCreate = ViewBindings.findChildViewById(rootView, id);
      if (btCreate == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_channel;
      RecyclerView rvChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvChannel == null) {
        break missingId;
      }

      // A root element of another type fails here with a ClassCastException even though every
      // child exists.
      return new ActivityDeviceAddUnlockShortcutsBinding((LinearLayout) rootView, btCreate, etName, binding_publicoTitlebar, rvChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
