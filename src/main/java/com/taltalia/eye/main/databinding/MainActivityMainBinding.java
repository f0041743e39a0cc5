/*
 * Binds the main activity layout to typed fields for its drawer, content frame, menu, guide image
 * and an edit text. inflate loads the layout and calls bind, which requires five children by id,
 * while the root itself fills rlMainView, so rlMainView and getRoot return the same view. Any
 * absent child aborts binding with an exception naming it.
 */
package com.taltalia.eye.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.main.R;

public final class MainActivityMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final DrawerLayout dlMainDrawer;

    @NonNull
    public final EditText etTest;

    @NonNull
    public final FrameLayout flMainContent;

    @NonNull
    public final ImageView ivGuide;

    @NonNull
    public final LinearLayout llMainMenu;

    /**
     * Same object as rootView; bind does not search for it.
     */
    @NonNull
    public final RelativeLayout rlMainView;

    /**
     * Private; only bind constructs it, once every lookup has succeeded.
     */
    private MainActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull DrawerLayout dlMainDrawer,
            @NonNull EditText etTest, @NonNull FrameLayout flMainContent, @NonNull ImageView ivGuide,
            @NonNull LinearLayout llMainMenu, @NonNull RelativeLayout rlMainView) {
        this.rootView = rootView;
        this.dlMainDrawer = dlMainDrawer;
        this.etTest = etTest;
        this.flMainContent = flMainContent;
        this.ivGuide = ivGuide;
        this.llMainMenu = llMainMenu;
        this.rlMainView = rlMainView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is inflated and returned detached.
     */
    @NonNull
    public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachment off, then adds the root to parent only if attachToParent is true,
     * which needs a non-null parent.
     */
    @NonNull
    public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks dl_main_drawer, et_test, fl_main_content, iv_guide and ll_main_menu in that order;
     * the first null result breaks out with id holding that view's id, and the thrown message
     * reports its resource name. For example, a missing iv_guide leaves ll_main_menu unsearched.
     */
    @NonNull
    public static MainActivityMainBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.dl_main_drawer;
            DrawerLayout dlMainDrawer = ViewBindings.findChildViewById(rootView, id);
            if (dlMainDrawer == null) {
                break missingId;
            }

            id = R.id.et_test;
            EditText etTest = ViewBindings.findChildViewById(rootView, id);
            if (etTest == null) {
                break missingId;
            }

            id = R.id.fl_main_content;
            FrameLayout flMainContent = ViewBindings.findChildViewById(rootView, id);
            if (flMainContent == null) {
                break missingId;
            }

            id = R.id.iv_guide;
            ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivGuide == null) {
                break missingId;
            }

            id = R.id.ll_main_menu;
            LinearLayout llMainMenu = ViewBindings.findChildViewById(rootView, id);
            if (llMainMenu == null) {
                break missingId;
            }

            // The root fills this field directly, so it is cast rather than searched among the
            // children; a root that is not a RelativeLayout throws ClassCastException here.
            RelativeLayout rlMainView = (RelativeLayout) rootView;

            return new MainActivityMainBinding((RelativeLayout) rootView, dlMainDrawer, etTest,
                    flMainContent, ivGuide, llMainMenu, rlMainView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
