/*
 * Binds the dci_device_activity_privacy_mode_date_setting layout: a LinearLayout root with three
 * buttons, a RecyclerView and an included title bar. The inflate overloads inflate the layout and
 * pass its root to bind. bind looks up the five required IDs in a fixed order and nests a binding
 * for the title bar. It builds the object only if every view is found.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.iot.R;

public final class DciDeviceActivityPrivacyModeDateSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btCopy, btOk and btReset are all Button, so only the field names tell them apart; bind assigns
   * each by its own ID.
   */
  @NonNull
  public final Button btCopy;

  @NonNull
  public final Button btOk;

  @NonNull
  public final Button btReset;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Bound as a bare RecyclerView; the caller attaches an adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rvMain;

  private DciDeviceActivityPrivacyModeDateSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btCopy, @NonNull Button btOk, @NonNull Button btReset, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvMain) {
    this.rootView = rootView;
    this.btCopy = btCopy;
    this.btOk = btOk;
    this.btReset = btReset;
    this.publicoTitlebar = publicoTitlebar;
    this.rvMain = rvMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciDeviceActivityPrivacyModeDateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciDeviceActivityPrivacyModeDateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at this step. Attaching follows on request, so
    // bind always gets the inflated root.
    View root = inflater.inflate(R.layout.dci_device_activity_privacy_mode_date_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciDeviceActivityPrivacyModeDateSettingBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the code after the labeled block can report which one
    // failed.
    int id;
    missingId: {
      id = R.id.bt_copy;
      Button btCopy = ViewBindings.findChildViewById(rootView, id);
      if (btCopy == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.bt_reset;
      Button btReset = ViewBindings.findChildViewById(rootView, id);
      if (btReset == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The included title bar is checked by its own bind, which runs before rv_main is searched
      // for.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      // The three Button arguments share a type, so their order here is the only thing pairing
      // each with its field.
      return new DciDeviceActivityPrivacyModeDateSettingBinding((LinearLayout) rootView, btCopy, btOk, btReset, binding_publicoTitlebar, rvMain);
    }
    // Only reachable through a break, with id equal to the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
