/*
 * Shows a full-width popup whose hint text counts down from ten seconds and ends in exactly one of
 * two ways: the continue button fires onContinue, or the timer's finish fires onTimeout. Each path
 * cancels or clears the timer before dismissing, and every dismissal then runs the dismiss
 * listener, so onDismiss always comes after onContinue or onTimeout. start cancels any earlier
 * timer first, so calling it again restarts the count. When the anchor has no window token the
 * popup is not shown, but the timer still runs and still reports onTimeout.
 */
package com.taltalia.qvfun.preview.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.taltalia.qvfun.preview.databinding.PopWindowsBatterTimeoutBinding;

import java.util.Locale;

/**
 * Shown over the preview when a battery device has been watched for its allowed time: it counts
 * down, and unless the user taps continue the preview of that device is stopped (onTimeout).
 */
public class DeviceBatterTimeoutPopupWindow extends PopupWindow {

    /** Seconds the user has to choose to go on watching. */
    private static final int COUNT_DOWN_SECONDS = 10;

    public interface FunctionListener {
        void onDismiss(DeviceBatterTimeoutPopupWindow window);

        void onTimeout();

        void onContinue();
    }

    private final PopWindowsBatterTimeoutBinding binding;
    private FunctionListener functionListener;
    private CountDownTimer countDownTimer;
    /**
     * The layout's own hint text, read once, so each tick rebuilds the line from it instead of
     * appending to text that already holds a count.
     */
    private final String hint;

    public DeviceBatterTimeoutPopupWindow(Context context) {
        super(context);
        binding = PopWindowsBatterTimeoutBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
        CharSequence text = binding.tvBatterHint.getText();
        hint = text == null ? "" : text.toString();
        // The timer is stopped before onContinue, so onTimeout cannot also fire after the user has
        // chosen to continue.
        binding.btBatterContinue.setOnClickListener(v -> {
            stopCountDown();
            if (functionListener != null) {
                functionListener.onContinue();
            }
            dismiss();
        });
        // Runs on every dismissal: from the continue button, from onFinish and from cancel, so
        // onDismiss is the listener's last call each time.
        setOnDismissListener(() -> {
            stopCountDown();
            if (functionListener != null) {
                functionListener.onDismiss(this);
            }
        });
    }

    public void setFunctionListener(FunctionListener functionListener) {
        this.functionListener = functionListener;
    }

    /**
     * Shows the popup over the anchor and starts the count down.
     */
    public void start(View anchor) {
        stopCountDown();
        showCountDown(COUNT_DOWN_SECONDS);
        countDownTimer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding up keeps the shown number in step with the whole seconds left, for
                // example 9,400 ms left shows 10 and 400 ms left shows 1.
                showCountDown((int) Math.ceil(millisUntilFinished / 1000.0));
            }

            @Override
            public void onFinish() {
                // Cleared before dismiss, so the dismiss listener's stopCountDown finds no timer
                // to cancel.
                countDownTimer = null;
                if (functionListener != null) {
                    functionListener.onTimeout();
                }
                dismiss();
            }
        };
        countDownTimer.start();
        if (anchor != null && anchor.getWindowToken() != null) {
            showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Closes the popup without stopping the preview.
     */
    public void cancel() {
        stopCountDown();
        dismiss();
    }

    private void showCountDown(int seconds) {
        // trim handles an empty hint: " (10s)" becomes "(10s)".
        binding.tvBatterHint.setText(String.format(Locale.getDefault(), "%s (%ds)", hint, seconds).trim());
    }

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
