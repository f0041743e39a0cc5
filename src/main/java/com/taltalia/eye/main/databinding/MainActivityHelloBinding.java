/*
 * Binds the hello screen layout, a RelativeLayout holding a ButtonStart, a ViewPager and a
 * ViewPagerIndicatorView, to typed fields. inflate loads the layout and delegates to bind, which
 * checks each child in turn and throws an exception naming the first one missing.
 */
package com.taltalia.eye.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.taltalia.eye.main.R;
import com.taltalia.eye.publico.widget.ButtonStart;
import com.taltalia.eye.publico.widget.ViewPagerIndicatorView;

public final class MainActivityHelloBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ButtonStart ButtonStart;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ViewPagerIndicatorView viewPagerIndicatorView1;

    /**
     * Private; only bind creates instances, after all three views are found.
     */
    private MainActivityHelloBinding(@NonNull RelativeLayout rootView, @NonNull ButtonStart ButtonStart,
            @NonNull ViewPager viewPager, @NonNull ViewPagerIndicatorView viewPagerIndicatorView1) {
        this.rootView = rootView;
        this.ButtonStart = ButtonStart;
        this.viewPager = viewPager;
        this.viewPagerIndicatorView1 = viewPagerIndicatorView1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivityHelloBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root to parent only when attachToParent is true;
     * parent must be non-null in that case.
     */
    @NonNull
    public static MainActivityHelloBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_activity_hello, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order ButtonStart, view_pager, viewPagerIndicatorView1; a null result
     * breaks out of the labeled block with id still set, so if view_pager is missing the message
     * names that id and the indicator is never searched. The root is cast to RelativeLayout, which
     * fails for any other root type.
     */
    @NonNull
    public static MainActivityHelloBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ButtonStart;
            ButtonStart ButtonStart = ViewBindings.findChildViewById(rootView, id);
            if (ButtonStart == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.viewPagerIndicatorView1;
            ViewPagerIndicatorView viewPagerIndicatorView1 = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerIndicatorView1 == null) {
                break missingId;
            }

            return new MainActivityHelloBinding((RelativeLayout) rootView, ButtonStart, viewPager,
                    viewPagerIndicatorView1);
        }
        // Reached only by a break, when one of the three views was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
