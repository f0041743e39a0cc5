/*
 * Binds the app notice screen layout to typed view references: inflate loads the layout and hands
 * the root to bind, which looks up each required child by id and builds the holder. The
 * connect-fail area is wrapped in its own nested binding, so its children are reached through
 * clConnectFail. A binding is created only through the static methods, and bind fails as a whole
 * if any required view is absent, so a caller never gets a partly filled holder.
 */
package com.taltalia.eye.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.main.R;

public final class MainActivityAppNoticeBinding implements ViewBinding {
    /**
     * Root passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btNext;

    @NonNull
    public final Button btOk;

    @NonNull
    public final Button btPrevious;

    @NonNull
    public final CheckBox cbChecked;

    /**
     * Nested binding built from the view with id cl_connect_fail, so that panel's buttons and
     * labels are reached as clConnectFail.btRetry and so on rather than as fields here.
     */
    @NonNull
    public final MainAppNoticeLoadingFailBinding clConnectFail;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llCheck;

    @NonNull
    public final LinearLayout llList;

    @NonNull
    public final TextView remind;

    @NonNull
    public final TextView tvIndex;

    /**
     * Declared as a WebView, so bind looks up tv_message with that type.
     */
    @NonNull
    public final WebView tvMessage;

    /**
     * Private, so instances come only from bind; it just stores views that were already checked.
     */
    private MainActivityAppNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btNext,
            @NonNull Button btOk, @NonNull Button btPrevious, @NonNull CheckBox cbChecked,
            @NonNull MainAppNoticeLoadingFailBinding clConnectFail, @NonNull ImageView ivClose,
            @NonNull ImageView ivLogo, @NonNull LinearLayout llBottom, @NonNull LinearLayout llCheck,
            @NonNull LinearLayout llList, @NonNull TextView remind, @NonNull TextView tvIndex,
            @NonNull WebView tvMessage) {
        this.rootView = rootView;
        this.btNext = btNext;
        this.btOk = btOk;
        this.btPrevious = btPrevious;
        this.cbChecked = cbChecked;
        this.clConnectFail = clConnectFail;
        this.ivClose = ivClose;
        this.ivLogo = ivLogo;
        this.llBottom = llBottom;
        this.llCheck = llCheck;
        this.llList = llList;
        this.remind = remind;
        this.tvIndex = tvIndex;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root comes back detached.
     */
    @NonNull
    public static MainActivityAppNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always passes false to the inflater and adds the root by hand only when attachToParent is
     * true, so parent only supplies layout parameters otherwise. A null parent with attachToParent
     * true throws at addView.
     */
    @NonNull
    public static MainActivityAppNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_activity_app_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the views in field order inside a labeled block; the first lookup that returns null
     * breaks out with id still set to that view's id. For example, if bt_ok is absent, bt_next
     * succeeds, id becomes R.id.bt_ok, and the error names that resource. The root must be a
     * ConstraintLayout or the final cast throws ClassCastException.
     */
    @NonNull
    public static MainActivityAppNoticeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.bt_next;
            Button btNext = ViewBindings.findChildViewById(rootView, id);
            if (btNext == null) {
                break missingId;
            }

            id = R.id.bt_ok;
            Button btOk = ViewBindings.findChildViewById(rootView, id);
            if (btOk == null) {
                break missingId;
            }

            id = R.id.bt_previous;
            Button btPrevious = ViewBindings.findChildViewById(rootView, id);
            if (btPrevious == null) {
                break missingId;
            }

            id = R.id.cb_checked;
            CheckBox cbChecked = ViewBindings.findChildViewById(rootView, id);
            if (cbChecked == null) {
                break missingId;
            }

            id = R.id.cl_connect_fail;
            View clConnectFail = ViewBindings.findChildViewById(rootView, id);
            if (clConnectFail == null) {
                break missingId;
            }
            // Wrapping happens as soon as the view is found, so a missing child inside the
            // connect-fail panel throws from the nested bind before the later ids here are
            // checked.
            MainAppNoticeLoadingFailBinding binding_clConnectFail = MainAppNoticeLoadingFailBinding.bind(clConnectFail);

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_check;
            LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
            if (llCheck == null) {
                break missingId;
            }

            id = R.id.ll_list;
            LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
            if (llList == null) {
                break missingId;
            }

            id = R.id.remind;
            TextView remind = ViewBindings.findChildViewById(rootView, id);
            if (remind == null) {
                break missingId;
            }

            id = R.id.tv_index;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }

            id = R.id.tv_message;
            WebView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded.
            return new MainActivityAppNoticeBinding((ConstraintLayout) rootView, btNext, btOk,
                    btPrevious, cbChecked, binding_clConnectFail, ivClose, ivLogo, llBottom, llCheck,
                    llList, remind, tvIndex, tvMessage);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
