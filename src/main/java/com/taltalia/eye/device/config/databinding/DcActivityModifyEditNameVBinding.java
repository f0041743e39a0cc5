/*
 * Binds the dc_activity_modify_edit_name_v layout, holding its ConstraintLayout root, an EditText,
 * an ImageView and the title bar include as a nested binding. Both inflate overloads end in bind,
 * which looks up the three ids in order and builds the instance through the private constructor,
 * or throws naming the first id it could not find.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class DcActivityModifyEditNameVBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private DcActivityModifyEditNameVBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etName, @NonNull ImageView imgClose,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.etName = etName;
    this.imgClose = imgClose;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityModifyEditNameVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityModifyEditNameVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dc_activity_modify_edit_name_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityModifyEditNameVBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar include is looked up as a plain View and then wrapped, so its children are
      // reached through publicoTitlebar rather than through this class.
      PublicoIncludeTitleBinding binding_publicoTitlebar =
          PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // Both the ConstraintLayout cast and the implicit widget casts on the lookups above throw
      // ClassCastException when the layout's types differ from these fields.
      return new DcActivityModifyEditNameVBinding((ConstraintLayout) rootView, etName, imgClose,
          binding_publicoTitlebar);
    }
    // Turns the id of the first failed lookup into its resource name. If et_name is missing, the
    // message names et_name, and img_close is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
