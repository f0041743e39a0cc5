/*
 * Holds typed references to the views of the unlock QR code detail screen: the code image, edit,
 * save and share icons, two text views and the included title bar. inflate builds layout
 * activity_device_unlock_qr_code_detail, adds the root to parent only when attachToParent is set,
 * and passes it to bind. bind collects every child by ID in a fixed order. It constructs the
 * binding only if none is missing and otherwise throws, reporting the first absent ID.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.qvfun.device_setting.R;

/**
 * A binding is made only through bind, after all seven lookups succeed, so none of its fields is
 * ever null.
 */
public final class ActivityDeviceUnlockQrCodeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivShare;

  /**
   * This is a nested binding for the included title bar, not a plain view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimes;

  private ActivityDeviceUnlockQrCodeDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEdit, @NonNull ImageView ivQrCode, @NonNull ImageView ivSave, @NonNull ImageView ivShare, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvTime, @NonNull TextView tvTimes) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.ivQrCode = ivQrCode;
    this.ivSave = ivSave;
    this.ivShare = ivShare;
    this.publicoTitlebar = publicoTitlebar;
    this.tvTime = tvTime;
    this.tvTimes = tvTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUnlockQrCodeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no parent to be resolved against
    // until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUnlockQrCodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, so the inflater returns the root
    // itself and the attach happens separately below.
    View root = inflater.inflate(R.layout.activity_device_unlock_qr_code_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUnlockQrCodeDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view jumps past the constructor call to the error code after this block, with id
    // set to the view being looked up.
    missingId: {
      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar binding is built as soon as its view is found, before tv_time and tv_times
      // are checked.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // tv_times and tv_time are separate IDs, so each must be present; a missing tvTimes alone is
      // enough to make bind throw.
      id = R.id.tv_times;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a LinearLayout, or this line throws a
      // ClassCastException.
      return new ActivityDeviceUnlockQrCodeDetailBinding((LinearLayout) rootView, ivEdit, ivQrCode, ivSave, ivShare, binding_publicoTitlebar, tvTime, tvTimes);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
