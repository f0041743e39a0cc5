/*
 * Wraps the add-Telegram-bot-user layout in an object whose public final fields hold its views, so
 * a screen can use them without repeated lookups. Both inflate overloads build the view tree from
 * R.layout.setting_activity_add_telegram_bot_user and pass its root to bind. bind finds each child
 * by id in a fixed order and calls the private constructor only after every lookup succeeds. A
 * missing id makes bind throw a NullPointerException naming it, so a layout edit that drops or
 * renames an id fails at binding rather than on a later field access.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.setting.R;

public final class SettingActivityAddTelegramBotUserBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts its argument to ConstraintLayout,
   * so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addTelegram;

  @NonNull
  public final TextView addTelegramText2;

  @NonNull
  public final Button btOk;

  @NonNull
  public final Button btOpenTelegramBot;

  @NonNull
  public final Button btShareTelegramBot;

  @NonNull
  public final EditText etVerification;

  /**
   * Nested binding for the included title bar; its children are reached through this object
   * instead of being looked up here.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textHint2;

  private SettingActivityAddTelegramBotUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addTelegram, @NonNull TextView addTelegramText2, @NonNull Button btOk,
      @NonNull Button btOpenTelegramBot, @NonNull Button btShareTelegramBot,
      @NonNull EditText etVerification, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull TextView textHint, @NonNull TextView textHint2) {
    this.rootView = rootView;
    this.addTelegram = addTelegram;
    this.addTelegramText2 = addTelegramText2;
    this.btOk = btOk;
    this.btOpenTelegramBot = btOpenTelegramBot;
    this.btShareTelegramBot = btShareTelegramBot;
    this.etVerification = etVerification;
    this.publicoTitlebar = publicoTitlebar;
    this.textHint = textHint;
    this.textHint2 = textHint2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityAddTelegramBotUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityAddTelegramBotUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent to build the root's layout params.
    // Adding the view by hand keeps the returned value as the layout's own root, which bind needs,
    // rather than the parent. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.setting_activity_add_telegram_bot_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityAddTelegramBotUserBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw with id still naming the missing view; since checks run in field order, only the first
    // missing one is reported.
    missingId: {
      id = R.id.add_telegram;
      TextView addTelegram = ViewBindings.findChildViewById(rootView, id);
      if (addTelegram == null) {
        break missingId;
      }

      id = R.id.add_telegram_text2;
      TextView addTelegramText2 = ViewBindings.findChildViewById(rootView, id);
      if (addTelegramText2 == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.bt_open_telegram_bot;
      Button btOpenTelegramBot = ViewBindings.findChildViewById(rootView, id);
      if (btOpenTelegramBot == null) {
        break missingId;
      }

      id = R.id.bt_share_telegram_bot;
      Button btShareTelegramBot = ViewBindings.findChildViewById(rootView, id);
      if (btShareTelegramBot == null) {
        break missingId;
      }

      id = R.id.et_verification;
      EditText etVerification = ViewBindings.findChildViewById(rootView, id);
      if (etVerification == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The include's root was found as a plain View, and the nested binding is built from it
      // before the remaining lookups continue.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.text_hint2;
      TextView textHint2 = ViewBindings.findChildViewById(rootView, id);
      if (textHint2 == null) {
        break missingId;
      }

      return new SettingActivityAddTelegramBotUserBinding((ConstraintLayout) rootView, addTelegram,
          addTelegramText2, btOk, btOpenTelegramBot, btShareTelegramBot, etVerification,
          binding_publicoTitlebar, textHint, textHint2);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing OK
    // button yields a message ending in :id/bt_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
