/*
 * Wraps the setting_activity_select_user_to_trandfer layout, exposing nine children: a button, a
 * search field, a check box, an image, a LinearLayout, two TextViews, a plain View and the
 * included title bar as a nested binding. Both inflate methods end in bind, and bind also accepts
 * a root inflated elsewhere. bind resolves the children in a fixed order and throws naming the
 * first absent one, so a returned instance has every field set. Field names and declared types
 * differ in places, and the view under each id has to match the declared type, not the name.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.setting.R;

public final class SettingActivitySelectUserToTrandferBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btStartTransfer;

  @NonNull
  public final EditText etAccountSearch;

  /**
   * Declared as CheckBox despite the iv prefix, so the view under iv_check must be a CheckBox or
   * subclass; an ImageView there would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final CheckBox ivCheck;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Typed as LinearLayout, so the view under ll_background must be a LinearLayout or subclass.
   */
  @NonNull
  public final LinearLayout llBackground;

  /**
   * Nested binding for the included title bar, built in bind from the view under publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvNotFindHint;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed only as View, so bind accepts any view type under the id named view and callers get no
   * widget-specific methods.
   */
  @NonNull
  public final View view;

  private SettingActivitySelectUserToTrandferBinding(@NonNull LinearLayout rootView, @NonNull Button btStartTransfer, @NonNull EditText etAccountSearch, @NonNull CheckBox ivCheck, @NonNull ImageView ivSearch, @NonNull LinearLayout llBackground, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvNotFindHint, @NonNull TextView tvUserName, @NonNull View view) {
    this.rootView = rootView;
    this.btStartTransfer = btStartTransfer;
    this.etAccountSearch = etAccountSearch;
    this.ivCheck = ivCheck;
    this.ivSearch = ivSearch;
    this.llBackground = llBackground;
    this.publicoTitlebar = publicoTitlebar;
    this.tvNotFindHint = tvNotFindHint;
    this.tvUserName = tvUserName;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivitySelectUserToTrandferBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivitySelectUserToTrandferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; attaching is refused here and done below when asked
    // for.
    View root = inflater.inflate(R.layout.setting_activity_select_user_to_trandfer, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivitySelectUserToTrandferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Ids are checked as bt_start_transfer, et_account_search, iv_check, iv_search, ll_background,
    // publico_titlebar, tv_not_find_hint, tv_userName, view; if tv_not_find_hint and view are both
    // absent, the message names tv_not_find_hint because it comes first.
    missingId: {
      id = R.id.bt_start_transfer;
      Button btStartTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btStartTransfer == null) {
        break missingId;
      }

      id = R.id.et_account_search;
      EditText etAccountSearch = ViewBindings.findChildViewById(rootView, id);
      if (etAccountSearch == null) {
        break missingId;
      }

      id = R.id.iv_check;
      CheckBox ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar is wrapped right after it is found, before the last three lookups run.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_not_find_hint;
      TextView tvNotFindHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFindHint == null) {
        break missingId;
      }

      // This id mixes cases, so the layout must use exactly tv_userName for the lookup to match.
      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new SettingActivitySelectUserToTrandferBinding((LinearLayout) rootView, btStartTransfer, etAccountSearch, ivCheck, ivSearch, llBackground, binding_publicoTitlebar, tvNotFindHint, tvUserName, view);
    }
    // Reached only by a break; getResourceName converts the stored id of the failed lookup, for
    // example into a name ending in id/tv_userName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
