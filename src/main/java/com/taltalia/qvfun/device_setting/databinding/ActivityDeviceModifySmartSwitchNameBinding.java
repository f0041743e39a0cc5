/*
 * Binds the activity_device_modify_smart_switch_name layout, which holds four sets of
 * RelativeLayout, ImageView and MyEditText fields named one to four, plus a separate EditText, a
 * save button, two LinearLayouts, an inner ConstraintLayout, two plain View fields and a title bar
 * include. The inflate methods build the tree and pass its root to bind. bind looks up all twenty
 * required views in id-name order, wraps the title bar include in its own binding, and then hands
 * everything to the private constructor. A missing view aborts with a NullPointerException naming
 * it, so a returned binding has every field set.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.publico.widget.MyEditText;
import com.taltalia.qvfun.device_setting.R;

public final class ActivityDeviceModifySmartSwitchNameBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; it is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSave;

  /**
   * A ConstraintLayout found under the root; it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final MyEditText etNameFour;

  @NonNull
  public final MyEditText etNameOne;

  @NonNull
  public final MyEditText etNameThree;

  @NonNull
  public final MyEditText etNameTwo;

  /**
   * Declared as a plain EditText, while the four name fields use MyEditText; if the layout tag for
   * either changes, the matching type here must change too, or the cast in bind fails.
   */
  @NonNull
  public final EditText etSwitchName;

  @NonNull
  public final ImageView ivSwitchButtonFour;

  @NonNull
  public final ImageView ivSwitchButtonOne;

  @NonNull
  public final ImageView ivSwitchButtonThree;

  @NonNull
  public final ImageView ivSwitchButtonTwo;

  @NonNull
  public final LinearLayout llSwitchMain;

  @NonNull
  public final LinearLayout llSwitchThreeFour;

  /**
   * Holds the binding of the included title bar rather than the included view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RelativeLayout rlSwitchButtonFour;

  @NonNull
  public final RelativeLayout rlSwitchButtonOne;

  @NonNull
  public final RelativeLayout rlSwitchButtonThree;

  @NonNull
  public final RelativeLayout rlSwitchButtonTwo;

  /**
   * vCenterLine and vLineTwo are typed as View, so their lookups accept a view of any class under
   * those ids.
   */
  @NonNull
  public final View vCenterLine;

  @NonNull
  public final View vLineTwo;

  /**
   * Parameters follow the id-name order used in bind, not numeric order, so four comes before one.
   * Several runs share a type (four MyEditText, four ImageView, four RelativeLayout, two View), so
   * a swapped argument still compiles and silently binds the wrong view to a field.
   */
  private ActivityDeviceModifySmartSwitchNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btSave, @NonNull ConstraintLayout clMain, @NonNull MyEditText etNameFour,
      @NonNull MyEditText etNameOne, @NonNull MyEditText etNameThree, @NonNull MyEditText etNameTwo,
      @NonNull EditText etSwitchName, @NonNull ImageView ivSwitchButtonFour,
      @NonNull ImageView ivSwitchButtonOne, @NonNull ImageView ivSwitchButtonThree,
      @NonNull ImageView ivSwitchButtonTwo, @NonNull LinearLayout llSwitchMain,
      @NonNull LinearLayout llSwitchThreeFour,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RelativeLayout rlSwitchButtonFour, @NonNull RelativeLayout rlSwitchButtonOne,
      @NonNull RelativeLayout rlSwitchButtonThree, @NonNull RelativeLayout rlSwitchButtonTwo,
      @NonNull View vCenterLine, @NonNull View vLineTwo) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.clMain = clMain;
    this.etNameFour = etNameFour;
    this.etNameOne = etNameOne;
    this.etNameThree = etNameThree;
    this.etNameTwo = etNameTwo;
    this.etSwitchName = etSwitchName;
    this.ivSwitchButtonFour = ivSwitchButtonFour;
    this.ivSwitchButtonOne = ivSwitchButtonOne;
    this.ivSwitchButtonThree = ivSwitchButtonThree;
    this.ivSwitchButtonTwo = ivSwitchButtonTwo;
    this.llSwitchMain = llSwitchMain;
    this.llSwitchThreeFour = llSwitchThreeFour;
    this.publicoTitlebar = publicoTitlebar;
    this.rlSwitchButtonFour = rlSwitchButtonFour;
    this.rlSwitchButtonOne = rlSwitchButtonOne;
    this.rlSwitchButtonThree = rlSwitchButtonThree;
    this.rlSwitchButtonTwo = rlSwitchButtonTwo;
    this.vCenterLine = vCenterLine;
    this.vLineTwo = vLineTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceModifySmartSwitchNameBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no layout params from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceModifySmartSwitchNameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the layout root rather than parent. The
    // explicit addView below does the attaching, and needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_modify_smart_switch_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceModifySmartSwitchNameBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // Id names sort alphabetically, so et_name_four is checked before et_name_one; if both are
      // missing, the message names et_name_four.
      id = R.id.et_name_four;
      MyEditText etNameFour = ViewBindings.findChildViewById(rootView, id);
      if (etNameFour == null) {
        break missingId;
      }

      id = R.id.et_name_one;
      MyEditText etNameOne = ViewBindings.findChildViewById(rootView, id);
      if (etNameOne == null) {
        break missingId;
      }

      id = R.id.et_name_three;
      MyEditText etNameThree = ViewBindings.findChildViewById(rootView, id);
      if (etNameThree == null) {
        break missingId;
      }

      id = R.id.et_name_two;
      MyEditText etNameTwo = ViewBindings.findChildViewById(rootView, id);
      if (etNameTwo == null) {
        break missingId;
      }

      id = R.id.et_switch_name;
      // The generic lookup is cast to EditText at this assignment; a view of an unrelated class
      // under et_switch_name throws ClassCastException before the null check is reached.
      EditText etSwitchName = ViewBindings.findChildViewById(rootView, id);
      if (etSwitchName == null) {
        break missingId;
      }

      id = R.id.iv_switch_button_four;
      ImageView ivSwitchButtonFour = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchButtonFour == null) {
        break missingId;
      }

      id = R.id.iv_switch_button_one;
      ImageView ivSwitchButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchButtonOne == null) {
        break missingId;
      }

      id = R.id.iv_switch_button_three;
      ImageView ivSwitchButtonThree = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchButtonThree == null) {
        break missingId;
      }

      id = R.id.iv_switch_button_two;
      ImageView ivSwitchButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchButtonTwo == null) {
        break missingId;
      }

      id = R.id.ll_switch_main;
      LinearLayout llSwitchMain = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchMain == null) {
        break missingId;
      }

      id = R.id.ll_switch_three_four;
      LinearLayout llSwitchThreeFour = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchThreeFour == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar binding is built midway through the lookups; if any rl_ or v_ view after it
      // is missing, this binding is dropped along with everything else.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rl_switch_button_four;
      RelativeLayout rlSwitchButtonFour = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitchButtonFour == null) {
        break missingId;
      }

      id = R.id.rl_switch_button_one;
      RelativeLayout rlSwitchButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitchButtonOne == null) {
        break missingId;
      }

      id = R.id.rl_switch_button_three;
      RelativeLayout rlSwitchButtonThree = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitchButtonThree == null) {
        break missingId;
      }

      id = R.id.rl_switch_button_two;
      RelativeLayout rlSwitchButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitchButtonTwo == null) {
        break missingId;
      }

      id = R.id.v_center_line;
      View vCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (vCenterLine == null) {
        break missingId;
      }

      id = R.id.v_line_two;
      View vLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (vLineTwo == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; a root of another
      // class throws ClassCastException here, after all twenty lookups have run.
      return new ActivityDeviceModifySmartSwitchNameBinding((ConstraintLayout) rootView, btSave,
          clMain, etNameFour, etNameOne, etNameThree, etNameTwo, etSwitchName, ivSwitchButtonFour,
          ivSwitchButtonOne, ivSwitchButtonThree, ivSwitchButtonTwo, llSwitchMain,
          llSwitchThreeFour, binding_publicoTitlebar, rlSwitchButtonFour, rlSwitchButtonOne,
          rlSwitchButtonThree, rlSwitchButtonTwo, vCenterLine, vLineTwo);
    }
    // For a missing v_line_two, id still equals R.id.v_line_two at the break, so the message ends
    // with that view's package:id/v_line_two name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
