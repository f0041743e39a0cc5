/*
 * Binds the Telegram bot settings layout, setting_activity_telegram_bot: an add button, an
 * add-user view, the title bar, a RecyclerView and the XRefreshView around it. inflate always
 * inflates without attaching, optionally adds the root to parent, and hands the root to bind. bind
 * checks five ids in order, add_telegram first and xrefreshview last. The first one it cannot find
 * ends the lookup with an exception naming that id; otherwise it builds the binding around the
 * root cast to LinearLayout.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.eye.setting.R;

public final class SettingActivityTelegramBotBinding implements ViewBinding {
  /**
   * Layout root; getRoot returns it for setContentView or for adding to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addTelegram;

  /**
   * Held as a plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View addUser;

  /**
   * Wraps the included title bar; its inner views are reached through this binding, not through
   * this class.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final XRefreshView xrefreshview;

  private SettingActivityTelegramBotBinding(@NonNull LinearLayout rootView, @NonNull TextView addTelegram, @NonNull View addUser, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvView, @NonNull XRefreshView xrefreshview) {
    this.rootView = rootView;
    this.addTelegram = addTelegram;
    this.addUser = addUser;
    this.publicoTitlebar = publicoTitlebar;
    this.rvView = rvView;
    this.xrefreshview = xrefreshview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityTelegramBotBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityTelegramBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root instead of parent, which bind needs as its
    // rootView.
    View root = inflater.inflate(R.layout.setting_activity_telegram_bot, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityTelegramBotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup first writes its id, so a break always leaves id naming the view that failed.
    // If only rv_view is missing, the fourth lookup breaks and the message names rv_view.
    missingId: {
      id = R.id.add_telegram;
      TextView addTelegram = ViewBindings.findChildViewById(rootView, id);
      if (addTelegram == null) {
        break missingId;
      }

      id = R.id.add_user;
      View addUser = ViewBindings.findChildViewById(rootView, id);
      if (addUser == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The include is bound only after its view is found, so a missing title bar throws before
      // this call.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.xrefreshview;
      XRefreshView xrefreshview = ViewBindings.findChildViewById(rootView, id);
      if (xrefreshview == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type fails this cast with
      // ClassCastException.
      return new SettingActivityTelegramBotBinding((LinearLayout) rootView, addTelegram, addUser, binding_publicoTitlebar, rvView, xrefreshview);
    }
    // The resource name, such as package:id/entry, makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
