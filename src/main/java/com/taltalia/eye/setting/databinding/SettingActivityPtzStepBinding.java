/*
 * Binds the PTZ step settings layout: a root LinearLayout holding a RecyclerView of step options
 * and the title bar include, which gets its own nested binding. inflate creates the layout and
 * passes it to bind. bind finds both children by id, list first, and throws naming the first one
 * missing.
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
import com.taltalia.eye.setting.R;

public final class SettingActivityPtzStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView configRvPtzStep;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private SettingActivityPtzStepBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView configRvPtzStep, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.configRvPtzStep = configRvPtzStep;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityPtzStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent to apply to, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityPtzStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind always gets this layout's own root. A true
    // attachToParent needs a non-null parent, which the root is then added to.
    View root = inflater.inflate(R.layout.setting_activity_ptz_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityPtzStepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so on leaving the block it still names the view that failed to
    // be found.
    missingId: {
      id = R.id.config_rv_ptz_step;
      RecyclerView configRvPtzStep = ViewBindings.findChildViewById(rootView, id);
      if (configRvPtzStep == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // A root that is not a LinearLayout makes this cast throw a ClassCastException.
      return new SettingActivityPtzStepBinding((LinearLayout) rootView, configRvPtzStep, binding_publicoTitlebar);
    }
    // The id is reported by full resource name, e.g. a missing list gives a message ending in
    // ":id/config_rv_ptz_step".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
