/*
 * Provides typed, final references to the views of the account_activity_login layout, whose root
 * is a ConstraintLayout. inflate inflates the layout unattached, optionally adds it to a parent,
 * and passes it to bind. bind looks up fourteen children by id in a fixed order and reuses the
 * root itself as clBackground. It wraps the included publico_titlebar view in its own
 * PublicoIncludeTitleBinding before passing everything to the private constructor. Any child
 * lookup returning null ends the labelled block and throws with that child's resource name.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.account.R;
import com.taltalia.eye.publico.widget.MyClearEditView;
import com.taltalia.eye.publico.widget.MyPasswordEditView;
import com.taltalia.eye.publico.widget.MyTitleBackground;

public final class AccountActivityLoginBinding implements ViewBinding {
  /**
   * Same object as clBackground, since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountIvBottomLogo;

  @NonNull
  public final ImageView accountIvLogo;

  @NonNull
  public final TextView accountTvAppName;

  @NonNull
  public final Button btLossPassword;

  @NonNull
  public final Button btNext;

  @NonNull
  public final Button btRegister;

  @NonNull
  public final Button btVisitor;

  /**
   * Not a separate child: it refers to the root ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final MyClearEditView etAccount;

  @NonNull
  public final MyPasswordEditView etPassword;

  @NonNull
  public final TextView ivFacebookLogin;

  @NonNull
  public final TextView ivGoogleLogin;

  @NonNull
  public final LinearLayout llThreeLogin;

  /**
   * Holds the nested binding of the included title bar, not the raw view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final MyTitleBackground tbMain;

  /**
   * Private; bind is the only caller and supplies the nested title binding in place of the
   * included view.
   */
  private AccountActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountIvBottomLogo, @NonNull ImageView accountIvLogo,
      @NonNull TextView accountTvAppName, @NonNull Button btLossPassword, @NonNull Button btNext,
      @NonNull Button btRegister, @NonNull Button btVisitor,
      @NonNull ConstraintLayout clBackground, @NonNull MyClearEditView etAccount,
      @NonNull MyPasswordEditView etPassword, @NonNull TextView ivFacebookLogin,
      @NonNull TextView ivGoogleLogin, @NonNull LinearLayout llThreeLogin,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull MyTitleBackground tbMain) {
    this.rootView = rootView;
    this.accountIvBottomLogo = accountIvBottomLogo;
    this.accountIvLogo = accountIvLogo;
    this.accountTvAppName = accountTvAppName;
    this.btLossPassword = btLossPassword;
    this.btNext = btNext;
    this.btRegister = btRegister;
    this.btVisitor = btVisitor;
    this.clBackground = clBackground;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivFacebookLogin = ivFacebookLogin;
    this.ivGoogleLogin = ivGoogleLogin;
    this.llThreeLogin = llThreeLogin;
    this.publicoTitlebar = publicoTitlebar;
    this.tbMain = tbMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the layout's root params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here, so bind always gets the ConstraintLayout root and not the parent.
    View root = inflater.inflate(R.layout.account_activity_login, parent, false);
    if (attachToParent) {
      // Attaching needs a real parent; a null one with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityLoginBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups stop at the first null, so e.g. a missing bt_next means bt_register and the rest
      // are never searched.
      id = R.id.account_iv_bottom_logo;
      ImageView accountIvBottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountIvBottomLogo == null) {
        break missingId;
      }

      id = R.id.account_iv_logo;
      ImageView accountIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountIvLogo == null) {
        break missingId;
      }

      id = R.id.account_tv_app_name;
      TextView accountTvAppName = ViewBindings.findChildViewById(rootView, id);
      if (accountTvAppName == null) {
        break missingId;
      }

      id = R.id.bt_loss_password;
      Button btLossPassword = ViewBindings.findChildViewById(rootView, id);
      if (btLossPassword == null) {
        break missingId;
      }

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.bt_register;
      Button btRegister = ViewBindings.findChildViewById(rootView, id);
      if (btRegister == null) {
        break missingId;
      }

      id = R.id.bt_visitor;
      Button btVisitor = ViewBindings.findChildViewById(rootView, id);
      if (btVisitor == null) {
        break missingId;
      }

      // No lookup or null check: the root is cast and reused, so this field can never trigger the
      // missing-view error.
      ConstraintLayout clBackground = (ConstraintLayout) rootView;

      id = R.id.et_account;
      MyClearEditView etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      MyPasswordEditView etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_facebook_login;
      TextView ivFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebookLogin == null) {
        break missingId;
      }

      id = R.id.iv_google_login;
      TextView ivGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleLogin == null) {
        break missingId;
      }

      id = R.id.ll_three_login;
      LinearLayout llThreeLogin = ViewBindings.findChildViewById(rootView, id);
      if (llThreeLogin == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // Fetched as a plain View first so that a missing include is reported through the same break
      // as other children.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Children inside the include are then resolved by PublicoIncludeTitleBinding.bind, before
      // tb_main is even looked up.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tb_main;
      MyTitleBackground tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }

      // The same cast root fills both rootView and clBackground.
      return new AccountActivityLoginBinding((ConstraintLayout) rootView, accountIvBottomLogo,
          accountIvLogo, accountTvAppName, btLossPassword, btNext, btRegister, btVisitor,
          clBackground, etAccount, etPassword, ivFacebookLogin, ivGoogleLogin, llThreeLogin,
          binding_publicoTitlebar, tbMain);
    }
    // id is the last one assigned, e.g. R.id.tb_main when every earlier lookup resolved and only
    // tb_main is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
