/*
 * Holds typed, non-null references to the device type selection screen's views: one ListView and
 * the included title bar binding. inflate builds da_activity_device_add_type_select and hands its
 * root to bind. bind finds both views by id before calling the private constructor, or throws
 * naming the first id it could not find.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.add.R;

/**
 * Typed references to the views of da_activity_device_add_type_select.
 * It is built only when every listed view is found, so no field is null.
 */
public final class DaActivityDeviceAddTypeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvMain;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private DaActivityDeviceAddTypeSelectBinding(@NonNull LinearLayout rootView, @NonNull ListView lvMain, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.lvMain = lvMain;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityDeviceAddTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityDeviceAddTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.da_activity_device_add_type_select, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivityDeviceAddTypeSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // lv_main is checked before publico_titlebar, so if both are absent the exception names
    // lv_main.
    missingId: {
      id = R.id.lv_main;
      ListView lvMain = ViewBindings.findChildViewById(rootView, id);
      if (lvMain == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The included bar is found as a plain View and wrapped in its own binding before the
      // constructor receives it.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DaActivityDeviceAddTypeSelectBinding((LinearLayout) rootView, lvMain, binding_publicoTitlebar);
    }
    // The message carries the resource name of the id that was last assigned, which is the first
    // view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
