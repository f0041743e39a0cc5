/*
 * Binds the fourth guide page layout, a RelativeLayout with one ImageView under id imageView1, to
 * a typed holder. inflate loads main_fragment_guide_4 and passes its root to bind, which requires
 * that image.
 */
package com.taltalia.eye.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.main.R;

public final class MainFragmentGuide4Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView1;

    /**
     * Private; instances come only from bind.
     */
    private MainFragmentGuide4Binding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imageView1) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainFragmentGuide4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and adds the root to parent only when attachToParent is true, which needs
     * a non-null parent.
     */
    @NonNull
    public static MainFragmentGuide4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_fragment_guide_4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A single lookup: a missing imageView1 throws at once with its resource name, and a root that
     * is not a RelativeLayout fails the cast before the holder is built.
     */
    @NonNull
    public static MainFragmentGuide4Binding bind(@NonNull View rootView) {
        int id = R.id.imageView1;
        ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
        if (imageView1 == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new MainFragmentGuide4Binding((RelativeLayout) rootView, imageView1);
    }
}
