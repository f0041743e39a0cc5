/*
 * Drives a talk overlay inflated later from a ViewStub: a talking image that takes touch input, a
 * hint text and two card views. The int setters ignore their unset marker, which is -9999 for most
 * values and 0 for the talking image. Otherwise they cache the value and apply it to the matching
 * view once onInflate has found it. initData replays all cached values through those setters in a
 * fixed order: touch listener and talking image first, then visibilities, card icons and hint
 * text.
 */
package com.taltalia.qvfun.preview.view.viewstub;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.eye.publico.widget.MyImageCardView;
import com.taltalia.qvfun.preview.R;

public class PreviewTalkController extends BaseViewStubController {
    ImageView ivTalking;
    TextView tvTalkHint;
    MyImageCardView ivTalkInner;
    MyImageCardView ivTalkOuter;

    // -9999 marks a value that has not been set yet
    private int tvTalkHintVisibility = -9999;
    private int ivTalkInnerVisibility = -9999;
    private int ivTalkOuterVisibility = -9999;
    private int ivTalkInnerImageResource = -9999;
    private int ivTalkOuterImageResource = -9999;
    /**
     * Uses the int default 0 as its unset marker instead of -9999, matching the check in
     * setIvTalkingImageResource.
     */
    private int ivTalkingImageResource;
    private int tvTalkHintText = -9999;
    private View.OnTouchListener talkingListener;

    public PreviewTalkController(ViewStub viewStub) {
        super(viewStub);
    }

    @Override
    public void onInflate(View view) {
        ivTalking = view.findViewById(R.id.iv_talking);
        tvTalkHint = view.findViewById(R.id.tv_talk_hint);
        ivTalkInner = view.findViewById(R.id.iv_talk_inner);
        ivTalkOuter = view.findViewById(R.id.iv_talk_outer);
    }

    @Override
    public View getClickView(int id) {
        // Only the two card views are exposed for click handling; the talking image and the hint
        // return null.
        if (id == R.id.iv_talk_inner) {
            return ivTalkInner;
        } else if (id == R.id.iv_talk_outer) {
            return ivTalkOuter;
        }
        return null;
    }

    @Override
    public void initData() {
        setTalkingListener(talkingListener);
        setIvTalkingImageResource(ivTalkingImageResource);
        setTvTalkHintVisibility(tvTalkHintVisibility);
        setIvTalkInnerVisibility(ivTalkInnerVisibility);
        setIvTalkOuterVisibility(ivTalkOuterVisibility);
        setIvTalkInnerImageResource(ivTalkInnerImageResource);
        setIvTalkOuterImageResource(ivTalkOuterImageResource);
        setTvTalkHintText(tvTalkHintText);
    }

    public void setIvTalkInnerImageResource(int ivTalkInnerImage) {
        if (ivTalkInnerImage == -9999) return;
        this.ivTalkInnerImageResource = ivTalkInnerImage;
        // Before inflation ivTalkInner is null, so only the cache is updated and initData applies
        // the value later.
        if (ivTalkInner != null) {
            ivTalkInner.setIcon(ivTalkInnerImage);
        }
    }

    public void setIvTalkInnerVisibility(int ivTalkInnerVisibility) {
        // Checking -9999 rather than 0 matters here, because View.VISIBLE is 0 and must still be
        // applied.
        if (ivTalkInnerVisibility == -9999) return;
        this.ivTalkInnerVisibility = ivTalkInnerVisibility;
        if (ivTalkInner != null) {
            ivTalkInner.setVisibility(ivTalkInnerVisibility);
        }
    }

    public void setIvTalkOuterImageResource(int ivTalkOuterImage) {
        if (ivTalkOuterImage == -9999) return;
        this.ivTalkOuterImageResource = ivTalkOuterImage;
        if (ivTalkOuter != null) {
            ivTalkOuter.setIcon(ivTalkOuterImage);
        }
    }

    public void setIvTalkOuterVisibility(int ivTalkOuterVisibility) {
        if (ivTalkOuterVisibility == -9999) return;
        this.ivTalkOuterVisibility = ivTalkOuterVisibility;
        if (ivTalkOuter != null) {
            ivTalkOuter.setVisibility(ivTalkOuterVisibility);
        }
    }

    public void setIvTalkingImageResource(int ivTalkingImage) {
        // 0 never reaches the view, so the talking image cannot be cleared by passing 0; any
        // nonzero id is cached and applied.
        if (ivTalkingImage == 0) return;
        this.ivTalkingImageResource = ivTalkingImage;
        if (ivTalking != null) {
            ivTalking.setImageResource(ivTalkingImage);
        }
    }

    public void setTvTalkHintVisibility(int tvTalkHintVisibility) {
        if (tvTalkHintVisibility == -9999) return;
        this.tvTalkHintVisibility = tvTalkHintVisibility;
        if (tvTalkHint != null) {
            tvTalkHint.setVisibility(tvTalkHintVisibility);
        }
    }

    /**
     * The touch listener goes on ivTalking, so the talking image receives touch events; a null
     * listener is ignored.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setTalkingListener(View.OnTouchListener listener) {
        if (listener == null) return;
        this.talkingListener = listener;
        if (ivTalking != null) {
            ivTalking.setOnTouchListener(listener);
        }
    }

    /**
     * The int is passed to TextView.setText(int), so it must be a string resource id, not a number
     * to display.
     */
    public void setTvTalkHintText(int tvTalkHintText) {
        if (tvTalkHintText == -9999) return;
        this.tvTalkHintText = tvTalkHintText;
        if (this.tvTalkHint != null) {
            this.tvTalkHint.setText(tvTalkHintText);
        }
    }
}
