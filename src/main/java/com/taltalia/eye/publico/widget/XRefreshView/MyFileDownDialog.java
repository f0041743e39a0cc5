/*
 * Shows a download's progress in a dialog whose layout is built in code in onCreate: a message
 * line, a horizontal bar from 0 to 100 and one button. The caller feeds percentages through
 * showProgress and ends the download with showDownResult. The finished flag decides whether the
 * button asks the listener to cancel or simply closes the dialog. The views exist only once
 * onCreate has run, when the dialog is first shown; calls made before that do nothing.
 */
package com.taltalia.eye.publico.widget.XRefreshView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taltalia.core.R;

/**
 * The progress of a file download: a bar with the percentage, and one button that cancels the
 * download while it runs and closes the dialog once its result is shown.
 */
public class MyFileDownDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView tvMessage;
    private Button btnAction;
    private OnViewClickListener onViewClickListener;
    /**
     * Set by showDownResult and never cleared, so once a result is shown the button only
     * dismisses.
     */
    private boolean finished = false;

    public MyFileDownDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 20 dp converted to pixels (40 px on a density of 2). It is used as the padding on every
        // side, and half of it as the bar's top and bottom margins.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);

        tvMessage = new TextView(context);
        tvMessage.setGravity(Gravity.CENTER);
        // Starts at 0% so the text matches the empty bar before the first showProgress call.
        tvMessage.setText(context.getString(R.string.key_downloading) + " 0%");
        root.addView(tvMessage, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Passing the horizontal style attribute gives a bar with a fixed range instead of a
        // spinning indicator.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        barParams.topMargin = padding / 2;
        barParams.bottomMargin = padding / 2;
        root.addView(progressBar, barParams);

        btnAction = new Button(context);
        btnAction.setText(R.string.key_cancel);
        // While the download runs and a listener is set, the dialog stays open; the listener must
        // dismiss it or call showDownResult. With no listener the button just closes the dialog.
        btnAction.setOnClickListener(v -> {
            if (finished) {
                dismiss();
            } else if (onViewClickListener != null) {
                onViewClickListener.onCancel();
            } else {
                dismiss();
            }
        });
        root.addView(btnAction, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** Shows the progress in percent, 0 to 100. */
    public void showProgress(int progress) {
        // Null until onCreate has run; a progress value given earlier is dropped, not stored.
        if (progressBar == null) return;
        // Clamps to the bar's range: 130 becomes 100 and -5 becomes 0.
        int value = Math.max(0, Math.min(100, progress));
        progressBar.setProgress(value);
        tvMessage.setText(getContext().getString(R.string.key_downloading) + " " + value + "%");
    }

    /** Shows how the download ended; the button then only closes the dialog. */
    public void showDownResult(boolean isSuccess) {
        // Same guard as showProgress: before onCreate there are no views to update, and finished
        // stays false.
        if (tvMessage == null) return;
        finished = true;
        // On failure the bar keeps the last progress it showed.
        if (isSuccess) progressBar.setProgress(100);
        tvMessage.setText(isSuccess ? R.string.key_save_success : R.string.key_save_fail);
        btnAction.setText(R.string.key_confirm);
    }

    /**
     * Null is allowed; the button then dismisses the dialog instead of cancelling.
     */
    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /** Called when the user cancels the running download. */
    public interface OnViewClickListener {
        void onCancel();
    }
}
