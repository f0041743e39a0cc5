/*
 * Binds the loading-failure panel layout, with its cancel and retry buttons, close icon, failure
 * image and failure text, to typed fields. It can be inflated on its own or bound to an already
 * inflated view, which is how MainActivityAppNoticeBinding wraps its cl_connect_fail view. bind
 * requires all five children and throws an exception naming the first one missing.
 */
package com.taltalia.eye.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.main.R;

public final class MainAppNoticeLoadingFailBinding implements ViewBinding {
    /**
     * Root given to bind; when nested, it is the cl_connect_fail view of the notice layout, so
     * that view must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btCancel;

    @NonNull
    public final Button btRetry;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivConnectDeviceFail;

    @NonNull
    public final TextView tvConnectDeviceFail;

    /**
     * Private; instances come only from bind, after all five lookups succeed.
     */
    private MainAppNoticeLoadingFailBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btCancel, @NonNull Button btRetry, @NonNull ImageView ivClose,
            @NonNull ImageView ivConnectDeviceFail, @NonNull TextView tvConnectDeviceFail) {
        this.rootView = rootView;
        this.btCancel = btCancel;
        this.btRetry = btRetry;
        this.ivClose = ivClose;
        this.ivConnectDeviceFail = ivConnectDeviceFail;
        this.tvConnectDeviceFail = tvConnectDeviceFail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainAppNoticeLoadingFailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; the root is added to parent here only when attachToParent is
     * true, so a null parent must come with false.
     */
    @NonNull
    public static MainAppNoticeLoadingFailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_app_notice_loading_fail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches bt_cancel, bt_retry, iv_close, iv_connect_device_fail and tv_connect_device_fail in
     * that order. If iv_close is missing, the block breaks with id equal to R.id.iv_close and the
     * last two ids are not checked. The root is cast to ConstraintLayout only after every lookup
     * succeeds.
     */
    @NonNull
    public static MainAppNoticeLoadingFailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.bt_cancel;
            Button btCancel = ViewBindings.findChildViewById(rootView, id);
            if (btCancel == null) {
                break missingId;
            }

            id = R.id.bt_retry;
            Button btRetry = ViewBindings.findChildViewById(rootView, id);
            if (btRetry == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_connect_device_fail;
            ImageView ivConnectDeviceFail = ViewBindings.findChildViewById(rootView, id);
            if (ivConnectDeviceFail == null) {
                break missingId;
            }

            id = R.id.tv_connect_device_fail;
            TextView tvConnectDeviceFail = ViewBindings.findChildViewById(rootView, id);
            if (tvConnectDeviceFail == null) {
                break missingId;
            }

            return new MainAppNoticeLoadingFailBinding((ConstraintLayout) rootView, btCancel, btRetry,
                    ivClose, ivConnectDeviceFail, tvConnectDeviceFail);
        }
        // Converts the failing id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
