/*
 * Inflates or binds the device add configuration layout and exposes its views as typed fields.
 * These are seven buttons, a background layout, a name field, an icon and the title bar include.
 * bind looks up each id in field order, and only when all are found does it wrap the title bar
 * include and build the object. The first id that is missing is named in a NullPointerException.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.publico.widget.MyCheckEditView;

/**
 * Typed references to the views of da_activity_device_add_config.
 * It is built only when every listed view is found, so no field is null.
 */
public final class DaActivityDeviceAddConfigBinding implements ViewBinding {
  /**
   * Filled by casting the view passed to bind, so that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each button field holds the view at the id matching its name, for example btBack from bt_back,
   * and nothing in this class links the buttons to one another.
   */
  @NonNull
  public final Button btBack;

  @NonNull
  public final Button btBed;

  @NonNull
  public final Button btFront;

  @NonNull
  public final Button btGarden;

  @NonNull
  public final Button btLiving;

  @NonNull
  public final Button btOffice;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ConstraintLayout clBackground;

  /**
   * Declared as the project's MyCheckEditView, so the view at et_name must be of that class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyCheckEditView etName;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Holds the include's binding rather than its root view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Private, so instances exist only after bind found every view.
   */
  private DaActivityDeviceAddConfigBinding(@NonNull LinearLayout rootView, @NonNull Button btBack, @NonNull Button btBed, @NonNull Button btFront, @NonNull Button btGarden, @NonNull Button btLiving, @NonNull Button btOffice, @NonNull Button btSave, @NonNull ConstraintLayout clBackground, @NonNull MyCheckEditView etName, @NonNull ImageView ivIcon, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btBed = btBed;
    this.btFront = btFront;
    this.btGarden = btGarden;
    this.btLiving = btLiving;
    this.btOffice = btOffice;
    this.btSave = btSave;
    this.clBackground = clBackground;
    this.etName = etName;
    this.ivIcon = ivIcon;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityDeviceAddConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityDeviceAddConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.da_activity_device_add_config, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, and the root stays attached even if bind then throws for a
      // missing view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivityDeviceAddConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id set to the missing id, and the code after
    // the block turns it into the message.
    missingId: {
      // Lookups run in field order, so when several ids are missing only the first in that order,
      // starting with bt_back, is reported.
      id = R.id.bt_back;
      Button btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.bt_bed;
      Button btBed = ViewBindings.findChildViewById(rootView, id);
      if (btBed == null) {
        break missingId;
      }

      id = R.id.bt_front;
      Button btFront = ViewBindings.findChildViewById(rootView, id);
      if (btFront == null) {
        break missingId;
      }

      id = R.id.bt_garden;
      Button btGarden = ViewBindings.findChildViewById(rootView, id);
      if (btGarden == null) {
        break missingId;
      }

      id = R.id.bt_living;
      Button btLiving = ViewBindings.findChildViewById(rootView, id);
      if (btLiving == null) {
        break missingId;
      }

      id = R.id.bt_office;
      Button btOffice = ViewBindings.findChildViewById(rootView, id);
      if (btOffice == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.cl_background;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.et_name;
      MyCheckEditView etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The include is the last lookup, so its binding is built only after all the other views
      // were found.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DaActivityDeviceAddConfigBinding((LinearLayout) rootView, btBack, btBed, btFront, btGarden, btLiving, btOffice, btSave, clBackground, etName, ivIcon, binding_publicoTitlebar);
    }
    // getResourceName gives the package:type/name form, so a missing bt_save is reported as
    // package:id/bt_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
