/*
 * Gives typed access to the views of the dm_activity_message_reminder_detail layout: two
 * MyOptionView rows, ovCall and ovNotification, and an included title bar held as a
 * PublicoIncludeTitleBinding, all under a LinearLayout root. inflate builds the tree and defers to
 * bind, which resolves each view by ID in a fixed order and throws on the first one that is
 * absent.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DmActivityMessageReminderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyOptionView ovCall;

  @NonNull
  public final MyOptionView ovNotification;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private DmActivityMessageReminderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MyOptionView ovCall, @NonNull MyOptionView ovNotification,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.ovCall = ovCall;
    this.ovNotification = ovNotification;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityMessageReminderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityMessageReminderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and the view is added to it as a separate
    // step. That is why attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dm_activity_message_reminder_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityMessageReminderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run ov_call, ov_notification, then publico_titlebar. The title bar is bound only
    // after both option views are found, and id still holds whichever ID failed when the block is
    // left.
    missingId: {
      id = R.id.ov_call;
      MyOptionView ovCall = ViewBindings.findChildViewById(rootView, id);
      if (ovCall == null) {
        break missingId;
      }

      id = R.id.ov_notification;
      MyOptionView ovNotification = ViewBindings.findChildViewById(rootView, id);
      if (ovNotification == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new DmActivityMessageReminderDetailBinding((LinearLayout) rootView, ovCall,
          ovNotification, binding_publicoTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full package:type/entry name, so the message points at the exact
    // view missing from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
