/*
 * Inflates a layout of six cells and a hidden edit field. The field is limited to numbers and to
 * at most six characters, and its text is copied into the cells after every change. Callers read
 * the code with getEditContent.
 */
package com.taltalia.eye.account.tool;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.eye.account.databinding.ViewVerifyCodeBinding;

/**
 * Six-cell verification code input. The digits are typed into one hidden MyEditText and shown one
 * per cell. The listener hears inputComplete once all six are entered and invalidContent while the
 * code is shorter.
 */
public class VerifyCodeView extends RelativeLayout {

    /**
     * The number of cells. It must match the length of textViews, because showCode indexes that
     * array up to MAX.
     */
    private static final int MAX = 6;

    private final ViewVerifyCodeBinding binding;
    private final TextView[] textViews;
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true adds the inflated cells straight into this layout.
        binding = ViewVerifyCodeBinding.inflate(android.view.LayoutInflater.from(context), this, true);
        textViews = new TextView[]{binding.tv0, binding.tv1, binding.tv2, binding.tv3, binding.tv4, binding.tv5};
        binding.editTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps only what fits, so a pasted eight-digit code becomes its first
        // six digits.
        binding.editTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX)});
        binding.editTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so the cells and the listener always
                // follow the current text.
                showCode(s.toString());
            }
        });
    }

    private void showCode(String code) {
        // Cells past the code's length are cleared. For example, "123" fills cells 0 to 2 and
        // empties cells 3 to 5.
        for (int i = 0; i < MAX; i++) {
            textViews[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        // With no listener set, the cells still update.
        if (inputCompleteListener == null) {
            return;
        }
        // inputComplete fires each time the text reaches six digits. invalidContent fires on every
        // change that leaves fewer, clearing to empty included.
        if (code.length() == MAX) {
            inputCompleteListener.inputComplete();
        } else {
            inputCompleteListener.invalidContent();
        }
    }

    /**
     * The code typed so far, between 0 and 6 characters.
     */
    public String getEditContent() {
        Editable text = binding.editTextView.getText();
        // getText may return null; that case is reported as an empty code.
        return text == null ? "" : text.toString();
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }
}
