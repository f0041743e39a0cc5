/*
 * Drives the talk controls of a view stub: a talking image with a touch listener, plus inner and
 * outer images whose visibility and image can change. Setters cache their values and apply them to
 * whichever images already exist, and initData replays them after inflation. Unset values are
 * marked by 0 for the talking image and -9999 for the others. Setters ignore those markers, so a
 * stored value is never cleared.
 */
package com.taltalia.qvfun.preview.view.viewstub;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.qvfun.preview.R;

public class PreviewHTalkController extends BaseViewStubController {

    ImageView ivHTalking, ivHTalkInner, ivHTalkOuter;
    private View.OnTouchListener onTouchListener;
    /**
     * Holds 0 while unset. Resource id 0 is never a valid Android resource, so
     * setIvTalkingImageResource rejects it.
     */
    private int ivTalkingImageResource;
    // -9999 marks a value that has not been set yet
    private int ivTalkInnerVisibility = -9999, ivTalkOuterVisibility = -9999;
    private int ivTalkInnerImageResource = -9999, ivTalkOuterImageResource = -9999;

    public PreviewHTalkController(ViewStub vsRoot) {
        super(vsRoot);
    }

    @Override
    public void onInflate(View rootView) {
        ivHTalking = rootView.findViewById(R.id.iv_h_talking);
        ivHTalkInner = rootView.findViewById(R.id.iv_h_talk_inner);
        ivHTalkOuter = rootView.findViewById(R.id.iv_h_talk_outer);
    }

    /**
     * Attaches the touch listener to the talking image. Lint's accessibility warning for touch
     * listeners is suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setOnTouchListener(View.OnTouchListener listener) {
        if (listener == null) {
            return;
        }
        this.onTouchListener = listener;
        if (ivHTalking != null) {
            ivHTalking.setOnTouchListener(onTouchListener);
        }
    }

    public void setIvTalkingImageResource(int resId) {
        if (resId == 0) {
            return;
        }
        this.ivTalkingImageResource = resId;
        if (ivHTalking != null) {
            ivHTalking.setImageResource(resId);
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setIvTalkInnerVisibility(int visibility) {
        if (visibility == -9999) {
            return;
        }
        this.ivTalkInnerVisibility = visibility;
        if (ivHTalkInner != null) {
            ivHTalkInner.setVisibility(visibility);
        }
    }

    public void setIvTalkOuterVisibility(int visibility) {
        if (visibility == -9999) {
            return;
        }
        this.ivTalkOuterVisibility = visibility;
        if (ivHTalkOuter != null) {
            ivHTalkOuter.setVisibility(visibility);
        }
    }

    public void setIvTalkInnerImageResource(int resId) {
        if (resId == -9999) {
            return;
        }
        this.ivTalkInnerImageResource = resId;
        if (ivHTalkInner != null) {
            ivHTalkInner.setImageResource(resId);
        }
    }

    public void setIvTalkOuterImageResource(int resId) {
        if (resId == -9999) {
            return;
        }
        this.ivTalkOuterImageResource = resId;
        if (ivHTalkOuter != null) {
            ivHTalkOuter.setImageResource(resId);
        }
    }

    @Override
    public View getClickView(int id) {
        // Only the inner and outer images are exposed by id. The talking image and any other id
        // give null.
        if (id == R.id.iv_h_talk_inner) {
            return ivHTalkInner;
        } else if (id == R.id.iv_h_talk_outer) {
            return ivHTalkOuter;
        }
        return null;
    }

    @Override
    public void initData() {
        // Replays in a fixed order: the listener, the talking image, then visibility and image for
        // the inner and outer images.
        setOnTouchListener(onTouchListener);
        setIvTalkingImageResource(ivTalkingImageResource);
        setIvTalkInnerVisibility(ivTalkInnerVisibility);
        setIvTalkOuterVisibility(ivTalkOuterVisibility);
        setIvTalkInnerImageResource(ivTalkInnerImageResource);
        setIvTalkOuterImageResource(ivTalkOuterImageResource);
    }
}
