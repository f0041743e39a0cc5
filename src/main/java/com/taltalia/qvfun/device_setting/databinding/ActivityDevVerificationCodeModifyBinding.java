/*
 * Binds the activity_dev_verification_code_modify layout: a confirm button, three
 * MyPasswordEditView fields, a background LinearLayout, the included title bar as a nested
 * binding, a ScrollView and a hint text view. The inflate overloads produce the root and delegate
 * to bind. bind checks the eight children in a fixed order and either returns a binding holding
 * all of them or throws a NullPointerException naming the first missing id.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.publico.widget.MyPasswordEditView;
import com.taltalia.qvfun.device_setting.R;

public final class ActivityDevVerificationCodeModifyBinding implements ViewBinding {
  /**
   * The inflated root itself. It is distinct from llBackground, which is a child looked up by its
   * own id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final MyPasswordEditView cevConfirm;

  @NonNull
  public final MyPasswordEditView cevNew;

  /**
   * cevOld, cevNew and cevConfirm are three separate views of the same type; which is which
   * depends only on the id each was found under.
   */
  @NonNull
  public final MyPasswordEditView cevOld;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView svWindow;

  @NonNull
  public final TextView tvHint;

  /**
   * Private, so the only way to get an instance is bind, where every view argument has passed a
   * null check.
   */
  private ActivityDevVerificationCodeModifyBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm, @NonNull MyPasswordEditView cevConfirm, @NonNull MyPasswordEditView cevNew, @NonNull MyPasswordEditView cevOld, @NonNull LinearLayout llBackground, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView svWindow, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.cevConfirm = cevConfirm;
    this.cevNew = cevNew;
    this.cevOld = cevOld;
    this.llBackground = llBackground;
    this.publicoTitlebar = publicoTitlebar;
    this.svWindow = svWindow;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevVerificationCodeModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevVerificationCodeModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dev_verification_code_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevVerificationCodeModifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: if cev_new is missing, bt_confirm and cev_confirm have already been found and id
    // holds R.id.cev_new, so the message names cev_new. The later lookups, from cev_old through
    // tv_hint, are never attempted.
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.cev_confirm;
      MyPasswordEditView cevConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cevConfirm == null) {
        break missingId;
      }

      id = R.id.cev_new;
      MyPasswordEditView cevNew = ViewBindings.findChildViewById(rootView, id);
      if (cevNew == null) {
        break missingId;
      }

      id = R.id.cev_old;
      MyPasswordEditView cevOld = ViewBindings.findChildViewById(rootView, id);
      if (cevOld == null) {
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
      // The title-bar include is converted between the ll_background and sv_window lookups, so any
      // exception it throws stops binding before sv_window is checked.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.sv_window;
      ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new ActivityDevVerificationCodeModifyBinding((LinearLayout) rootView, btConfirm, cevConfirm, cevNew, cevOld, llBackground, binding_publicoTitlebar, svWindow, tvHint);
    }
    // Reached only through a break, so id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
