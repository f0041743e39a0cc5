/*
 * Binds the dc_activity_dev_verification_code_modify layout, whose root is a RelativeLayout. It
 * references a confirm button, three MyPasswordEditView fields, a background layout, a scroll view
 * and a hint text view, plus nested bindings for the retry and title bar includes. inflate creates
 * the tree without attaching it during inflation, optionally adds it to a parent, and then calls
 * bind. bind resolves every id in turn and either returns a fully populated binding or throws for
 * the first id it cannot find.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.MyPasswordEditView;

public final class DcActivityDevVerificationCodeModifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final MyPasswordEditView cevConfirm;

  @NonNull
  public final MyPasswordEditView cevNew;

  @NonNull
  public final MyPasswordEditView cevOld;

  /**
   * A nested binding built from the view found at cl_network_unavailable, not the view itself.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final LinearLayout llBackground;

  /**
   * A nested binding wrapping the view found at publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView svWindow;

  @NonNull
  public final TextView tvHint;

  /**
   * Reached only from bind, so every argument has already been checked for null.
   */
  private DcActivityDevVerificationCodeModifyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btConfirm, @NonNull MyPasswordEditView cevConfirm,
      @NonNull MyPasswordEditView cevNew, @NonNull MyPasswordEditView cevOld,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull LinearLayout llBackground,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView svWindow,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.cevConfirm = cevConfirm;
    this.cevNew = cevNew;
    this.cevOld = cevOld;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.llBackground = llBackground;
    this.publicoTitlebar = publicoTitlebar;
    this.svWindow = svWindow;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Gives back the root passed to bind, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static DcActivityDevVerificationCodeModifyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are built from the root's layout_ attributes at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDevVerificationCodeModifyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is handled below, so bind always receives this
    // layout's own root.
    View root = inflater.inflate(R.layout.dc_activity_dev_verification_code_modify, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this line throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDevVerificationCodeModifyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    // Checks run in listed order. If every view up to sv_window is present but tv_hint is missing,
    // the block exits with id equal to R.id.tv_hint.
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

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // Wrapped immediately after it is found, before the remaining lookups.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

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

      // A root that is not a RelativeLayout fails this cast with ClassCastException after all ten
      // lookups succeed.
      return new DcActivityDevVerificationCodeModifyBinding((RelativeLayout) rootView, btConfirm,
          cevConfirm, cevNew, cevOld, binding_clNetworkUnavailable, llBackground,
          binding_publicoTitlebar, svWindow, tvHint);
    }
    // Resolves the id to its package:type/entry name, such as one ending in id/tv_hint, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException with the resource name attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
