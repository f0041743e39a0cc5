/*
 * Holds typed, non-null references to the detail screen of a device found on the LAN. It holds an
 * add button, six row containers, seven text views and the included title bar binding. inflate
 * builds da_activity_search_online_device_detail and passes the root to bind. bind finds all
 * fifteen views by id in a fixed order, then calls the private constructor. If any view is
 * missing, it throws naming the first absent id. getRoot returns the LinearLayout root.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.add.R;

/**
 * Typed references to the views of da_activity_search_online_device_detail.
 * It is built only when every listed view is found, so no field is null.
 */
public final class DaActivitySearchOnlineDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btIdAdd;

  /**
   * Each row container is a separate field from the text view of the same name, for example llIp
   * and tvIp, so a row and its text are both reachable.
   */
  @NonNull
  public final LinearLayout llFirmware;

  @NonNull
  public final LinearLayout llGateway;

  @NonNull
  public final LinearLayout llIp;

  @NonNull
  public final LinearLayout llMask;

  @NonNull
  public final LinearLayout llModel;

  @NonNull
  public final LinearLayout llUid;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvFirmware;

  @NonNull
  public final TextView tvGateway;

  @NonNull
  public final TextView tvIp;

  /**
   * Unlike the other text views, tvIpAdd has no matching row container field.
   */
  @NonNull
  public final TextView tvIpAdd;

  @NonNull
  public final TextView tvMask;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvUid;

  private DaActivitySearchOnlineDeviceDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btIdAdd, @NonNull LinearLayout llFirmware, @NonNull LinearLayout llGateway, @NonNull LinearLayout llIp, @NonNull LinearLayout llMask, @NonNull LinearLayout llModel, @NonNull LinearLayout llUid, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvFirmware, @NonNull TextView tvGateway, @NonNull TextView tvIp, @NonNull TextView tvIpAdd, @NonNull TextView tvMask, @NonNull TextView tvModel, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.btIdAdd = btIdAdd;
    this.llFirmware = llFirmware;
    this.llGateway = llGateway;
    this.llIp = llIp;
    this.llMask = llMask;
    this.llModel = llModel;
    this.llUid = llUid;
    this.publicoTitlebar = publicoTitlebar;
    this.tvFirmware = tvFirmware;
    this.tvGateway = tvGateway;
    this.tvIp = tvIp;
    this.tvIpAdd = tvIpAdd;
    this.tvMask = tvMask;
    this.tvModel = tvModel;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivitySearchOnlineDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root has no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivitySearchOnlineDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.da_activity_search_online_device_detail, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivitySearchOnlineDeviceDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order listed, with all row containers checked before the text views.
    // If ll_ip and tv_ip were both missing, ll_ip would be reported, because the break happens at
    // the first null.
    missingId: {
      id = R.id.bt_id_add;
      Button btIdAdd = ViewBindings.findChildViewById(rootView, id);
      if (btIdAdd == null) {
        break missingId;
      }

      id = R.id.ll_firmware;
      LinearLayout llFirmware = ViewBindings.findChildViewById(rootView, id);
      if (llFirmware == null) {
        break missingId;
      }

      id = R.id.ll_gateway;
      LinearLayout llGateway = ViewBindings.findChildViewById(rootView, id);
      if (llGateway == null) {
        break missingId;
      }

      id = R.id.ll_ip;
      LinearLayout llIp = ViewBindings.findChildViewById(rootView, id);
      if (llIp == null) {
        break missingId;
      }

      id = R.id.ll_mask;
      LinearLayout llMask = ViewBindings.findChildViewById(rootView, id);
      if (llMask == null) {
        break missingId;
      }

      id = R.id.ll_model;
      LinearLayout llModel = ViewBindings.findChildViewById(rootView, id);
      if (llModel == null) {
        break missingId;
      }

      id = R.id.ll_uid;
      LinearLayout llUid = ViewBindings.findChildViewById(rootView, id);
      if (llUid == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar is found as a plain View and wrapped in its own binding between the row
      // lookups and the text lookups.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_firmware;
      TextView tvFirmware = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmware == null) {
        break missingId;
      }

      id = R.id.tv_gateway;
      TextView tvGateway = ViewBindings.findChildViewById(rootView, id);
      if (tvGateway == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_ip_add;
      TextView tvIpAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAdd == null) {
        break missingId;
      }

      id = R.id.tv_mask;
      TextView tvMask = ViewBindings.findChildViewById(rootView, id);
      if (tvMask == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // The constructor's arguments follow the field order. The root must be a LinearLayout, or
      // this cast throws ClassCastException.
      return new DaActivitySearchOnlineDeviceDetailBinding((LinearLayout) rootView, btIdAdd, llFirmware, llGateway, llIp, llMask, llModel, llUid, binding_publicoTitlebar, tvFirmware, tvGateway, tvIp, tvIpAdd, tvMask, tvModel, tvUid);
    }
    // id still holds the value assigned just before the failing lookup, so this names the first
    // missing view as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
