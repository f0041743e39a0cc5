/*
 * Binds the debug_activity_custom_audio layout: a ConstraintLayout root, a LinearLayout
 * background, three MyOptionView rows and an included title bar. Both inflate overloads end in
 * bind, which finds each view by id in a fixed order and throws, naming the first one that is
 * absent. The title bar is not stored as a raw view; its view is passed to
 * PublicoIncludeTitleBinding.bind, and callers reach it through that nested binding.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DebugActivityCustomAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final MyOptionView ovAudioDownload;

  @NonNull
  public final MyOptionView ovAudioImport;

  @NonNull
  public final MyOptionView ovAudioTarget;

  /**
   * Nested binding for the included title bar, built inside bind from the view with id
   * publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private DebugActivityCustomAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBackground, @NonNull MyOptionView ovAudioDownload,
      @NonNull MyOptionView ovAudioImport, @NonNull MyOptionView ovAudioTarget,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.ovAudioDownload = ovAudioDownload;
    this.ovAudioImport = ovAudioImport;
    this.ovAudioTarget = ovAudioTarget;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugActivityCustomAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls addView
   * on it.
   */
  @NonNull
  public static DebugActivityCustomAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_activity_custom_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugActivityCustomAudioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups go ll_background, the three option views, then publico_titlebar; the earliest
    // missing view in that order is the one reported, even if later ones are absent too.
    missingId: {
      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.ov_audio_download;
      MyOptionView ovAudioDownload = ViewBindings.findChildViewById(rootView, id);
      if (ovAudioDownload == null) {
        break missingId;
      }

      id = R.id.ov_audio_import;
      MyOptionView ovAudioImport = ViewBindings.findChildViewById(rootView, id);
      if (ovAudioImport == null) {
        break missingId;
      }

      id = R.id.ov_audio_target;
      MyOptionView ovAudioTarget = ViewBindings.findChildViewById(rootView, id);
      if (ovAudioTarget == null) {
        break missingId;
      }

      // Found as a plain View because only its presence is checked here; its own children are
      // handled by the nested bind call below.
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Runs only after the title bar view is known to be non-null, so the nested bind always
      // receives a real view.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The cast requires the layout's outer element to be a ConstraintLayout, which matches the
      // type getRoot returns.
      return new DebugActivityCustomAudioBinding((ConstraintLayout) rootView, llBackground,
          ovAudioDownload, ovAudioImport, ovAudioTarget, binding_publicoTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
