/*
 * Binds the shortcut settings layout, which holds only a title bar and a list. inflate builds the
 * layout and hands its root to bind. bind requires both views and throws, naming the first absent
 * id, if either is missing.
 */
package com.taltalia.qvfun.device_setting.databinding;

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
import com.taltalia.qvfun.device_setting.R;

public final class ActivityDeviceShortcutSettingBinding implements ViewBinding {
  /**
   * Read through getRoot(); bind casts it to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvShortcutList;

  private ActivityDeviceShortcutSettingBinding(@NonNull LinearLayout rootView, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvShortcutList) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.rvShortcutList = rvShortcutList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceShortcutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceShortcutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so that bind gets the inflated root, not the parent a true attachToRoot
    // would return. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_shortcut_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceShortcutSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so the first lookup that finds nothing breaks out with its own
    // id still in place.
    missingId: {
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_shortcut_list;
      RecyclerView rvShortcutList = ViewBindings.findChildViewById(rootView, id);
      if (rvShortcutList == null) {
        break missingId;
      }

      // Both lookups succeeded; a root that is not a LinearLayout throws a ClassCastException at
      // this cast.
      return new ActivityDeviceShortcutSettingBinding((LinearLayout) rootView, binding_publicoTitlebar, rvShortcutList);
    }
    // Gives the resource name of the missing id, for example one ending in id/rv_shortcut_list,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
