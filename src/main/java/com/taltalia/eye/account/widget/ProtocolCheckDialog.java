package com.taltalia.eye.account.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.taltalia.eye.account.R;
import com.taltalia.eye.account.databinding.AccountDialogProtocolCheckBinding;

/**
 * Shows an agreement text (HTML from the assets) with a confirm checkbox. The accept button is
 * enabled only while the box is checked. Setters only store values; the views are filled in
 * onCreate, so they must be called before show().
 */
public class ProtocolCheckDialog extends Dialog {

    private AccountDialogProtocolCheckBinding binding;
    private String titleStr;
    private String message;
    private boolean confirmCheck = false;
    private View.OnClickListener negativeClickListener;
    private View.OnClickListener positiveClickListener;

    public ProtocolCheckDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AccountDialogProtocolCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (titleStr != null) {
            binding.dialogTvTitle.setText(titleStr);
        } else {
            binding.dialogTvTitle.setVisibility(View.GONE);
        }
        // A null message (asset not readable) leaves the text empty.
        binding.message.setText(TextUtils.isEmpty(message) ? "" : Html.fromHtml(message));
        binding.message.setMovementMethod(ScrollingMovementMethod.getInstance());

        binding.cbConfirm.setChecked(confirmCheck);
        binding.yes.setEnabled(confirmCheck);
        binding.cbConfirm.setOnCheckedChangeListener((buttonView, isChecked) -> binding.yes.setEnabled(isChecked));
        // The text beside the box toggles it as well.
        binding.llConfirmCheck.setOnClickListener(v -> binding.cbConfirm.toggle());
        binding.tvConfirmInfo.setOnClickListener(v -> binding.cbConfirm.toggle());

        binding.no.setOnClickListener(v -> {
            if (negativeClickListener != null) {
                negativeClickListener.onClick(v);
            } else {
                dismiss();
            }
        });
        binding.yes.setOnClickListener(v -> {
            if (positiveClickListener != null) {
                positiveClickListener.onClick(v);
            } else {
                dismiss();
            }
        });
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        titleStr = getContext().getString(titleId);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The state the checkbox opens with.
     */
    public void setConfirmCheck(boolean check) {
        confirmCheck = check;
    }

    public void setNegativeClickListener(View.OnClickListener listener) {
        negativeClickListener = listener;
    }

    public void setPositiveClickListener(View.OnClickListener listener) {
        positiveClickListener = listener;
    }
}
