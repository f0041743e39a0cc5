/*
 * Controls a ViewStub that inflates its layout lazily. Callers can register click ids, a click
 * listener and a bring-to-front request either before or after inflation. Until rootView exists,
 * the ids wait in clickSet and the bring-to-front request is remembered. The stub's inflate
 * listener runs onInflate, then setRootView to apply the waiting requests, then initData. Every
 * registered view forwards its clicks to the single listener given to setClickListener.
 */
package com.taltalia.eye.publico.base;

import android.view.View;
import android.view.ViewStub;

import com.taltalia.qvlib.util.LogUtil;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseViewStubController implements View.OnClickListener {

    public static final int INT_INVALID = -9999;

    private ViewStub viewStub;
    private View.OnClickListener clickListener;
    private boolean needBringToFront;
    /**
     * Ids registered before inflation; a set, so a repeated id is stored once, and it is emptied
     * once setRootView has wired them.
     */
    private Set<Integer> clickSet = new HashSet<>();

    protected View rootView;
    private Object tag;

    public BaseViewStubController() { }

    public BaseViewStubController(ViewStub viewStub) {
        setViewStub(viewStub);
    }

    public abstract void onInflate(View view);

    public abstract void initData();

    /**
     * Subclasses map an id to a view in the inflated layout; null results are skipped.
     */
    public abstract View getClickView(int resId);

    public void addClickId(int... resIdArr) {
        for (int resId : resIdArr) {
            // After inflation the listener is attached at once; before it, the id waits in
            // clickSet.
            if (rootView != null) {
                View view = getClickView(resId);
                if (view != null) {
                    view.setOnClickListener(this);
                }
            } else {
                clickSet.add(resId);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) clickListener.onClick(v);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bringToFront() {
        // The flag is never cleared, so the view is raised again whenever setRootView runs later.
        needBringToFront = true;
        if (rootView != null) {
            rootView.bringToFront();
        }
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
        if (clickSet.size() > 0) {
            for (int resId : clickSet) {
                View view = getClickView(resId);
                if (view != null) {
                    view.setOnClickListener(this);
                }
            }
            clickSet.clear();
        }
        if (needBringToFront) {
            rootView.bringToFront();
        }
    }

    public void setViewStub(ViewStub viewStub) {
        this.viewStub = viewStub;
        // The order matters: the subclass finds its views in onInflate, the waiting clicks and
        // bring-to-front are applied, and only then does initData fill the views.
        this.viewStub.setOnInflateListener((stub, inflated) -> {
            LogUtil.i("onInflate: " + this.getClass().getSimpleName());
            onInflate(inflated);
            setRootView(inflated);
            initData();
        });
    }

    public void setVisibility(int visibility) {
        if (viewStub != null) {
            // Setting VISIBLE or INVISIBLE on a stub that is not yet inflated inflates it, which
            // fires the listener set in setViewStub.
            viewStub.setVisibility(visibility);
        } else {
            LogUtil.e("view stub is null!");
        }
    }

    public int getVisibility() {
        // Reports GONE when no stub has been set.
        int visibility = View.GONE;
        if (viewStub != null) {
            visibility = viewStub.getVisibility();
        } else {
            LogUtil.e("view stub is null!");
        }
        return visibility;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

}
