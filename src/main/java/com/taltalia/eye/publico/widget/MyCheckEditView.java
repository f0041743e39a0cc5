/*
 * A compound input field inflated from its layout. It holds a single-line edit text, optional
 * start and end icons, a separate clear icon beside the end, a message text view and two
 * alternative divider lines. Layout attributes are applied once after inflation, and the setters
 * then change the child views directly. Icon clicks go to listeners set on each image, and text
 * edits reach an input-change listener as full strings.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalia.core.R;

public class MyCheckEditView extends ConstraintLayout {
    private ImageView ivIconStart, ivIconEnd, ivIconEndClear;
    private TextView tvHint;

    private View vCutLine, vCutLineSecond;

    protected EditText etInput;

    public MyCheckEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyCheckEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Child views must exist before any attribute is applied, so inflation runs first. A null
     * attribute set leaves the layout defaults. Boolean attributes default to false when absent.
     */
    private void init(Context context, AttributeSet attrs) {
        initView(context);
        if (attrs == null) return;
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MyCheckEditView);
        final Drawable drawablePsdStart = array.getDrawable(R.styleable.MyCheckEditView_startIcon);
        setStartIcon(drawablePsdStart);
        final Drawable drawablePsdEnd = array.getDrawable(R.styleable.MyCheckEditView_endIcon);
        setEndIcon(drawablePsdEnd);
        etInput.setHint(array.getString(R.styleable.MyCheckEditView_hint));
        setPasswordMode(array.getBoolean(R.styleable.MyCheckEditView_isPassword,false));
        setHintVisibility(array.getBoolean(R.styleable.MyCheckEditView_isShowHint,false));
        // When no colour attribute is given, the shared public text and hint colours are used.
        etInput.setTextColor(array.getColor(R.styleable.MyCheckEditView_textColor, getContext().getResources().getColor(R.color.public_text)));
        etInput.setHintTextColor(array.getColor(R.styleable.MyCheckEditView_textColorHint, getContext().getResources().getColor(R.color.public_text_hint)));
        setSecondBackground(array.getBoolean(R.styleable.MyCheckEditView_isSecondBackground,false));
        array.recycle();
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true makes these children part of this view, which the
        // lookups below rely on.
        LayoutInflater.from(context).inflate(R.layout.custom_check_edit, this, true);
        etInput = findViewById(R.id.et_input);
        tvHint = findViewById(R.id.tv_hint);
        ivIconStart = findViewById(R.id.iv_icon_start);
        ivIconEnd = findViewById(R.id.iv_icon_end);
        ivIconEndClear = findViewById(R.id.iv_icon_end_clear);
        vCutLine = findViewById(R.id.v_cut_line);
        vCutLineSecond = findViewById(R.id.v_cut_line_second);
        etInput.setSingleLine(true);
        etInput.setMaxLines(1);
    }

    public EditText getEtInput() {
        return etInput;
    }

    public String getInputText() {
        Editable editable = etInput.getText();
        // An absent Editable is returned as an empty string, never null.
        return editable != null ? editable.toString() : "";
    }

    public void setEndClearClickListener(View.OnClickListener listener) {
        ivIconEndClear.setOnClickListener(listener);
    }

    public void setEndClearIcon(int rId) {
        setEndClearIcon(getResources().getDrawable(rId));
    }

    public void setEndClearIcon(Drawable drawable) {
        // Null hides the clear icon. A non-null drawable only changes the image and does not
        // change visibility, so setEndClearIconVisibility decides whether it shows.
        if (drawable == null) {
            ivIconEndClear.setVisibility(GONE);
            return;
        }
        ivIconEndClear.setImageDrawable(drawable);
    }

    public void setEndClearIconVisibility(boolean isShow) {
        // GONE removes the clear icon from layout space entirely.
        ivIconEndClear.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setEditText(String text) {
        etInput.setText(text);
        // Places the cursor after the new text so input continues at its end.
        etInput.setSelection(etInput.getText().length());
    }

    public void setEndClickListener(View.OnClickListener listener) {
        ivIconEnd.setOnClickListener(listener);
    }

    public void setEndIcon(int rId) {
        setEndIcon(getResources().getDrawable(rId));
    }

    public void setEndIcon(Drawable drawable) {
        // A null icon is hidden with GONE. A real one is made visible and shown.
        if (drawable == null) {
            ivIconEnd.setVisibility(GONE);
            return;
        }
        ivIconEnd.setVisibility(VISIBLE);
        ivIconEnd.setImageDrawable(drawable);
    }

    public void setEndIconVisibility(boolean isShow) {
        ivIconEnd.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setEtHintTextSize(int size) {
        // The whole existing hint is sized in dp, since the span's second argument is true: a size
        // of 12 renders at 12dp. Setting a new hint afterwards drops this size.
        SpannableString spannableString = new SpannableString(etInput.getHint());
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(size, true);
        spannableString.setSpan(textSize, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etInput.setHint(new SpannedString(spannableString));
    }

    public void setHint(int textId) {
        etInput.setHint(textId);
    }

    public void setHintVisibility(boolean isShow) {
        tvHint.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setStartIcon(int rId) {
        setStartIcon(getResources().getDrawable(rId));
    }

    public void setStartIcon(Drawable drawable) {
        if (drawable == null) {
            ivIconStart.setVisibility(GONE);
            return;
        }
        ivIconStart.setVisibility(VISIBLE);
        ivIconStart.setImageDrawable(drawable);
    }

    public void setStartClickListener(View.OnClickListener listener) {
        ivIconStart.setOnClickListener(listener);
    }

    public void setOnInputChangeListener(final OnInputChangeListener onInputChangeListener) {
        // Watchers accumulate, one per call, and each forwards the full text on every change,
        // including text set in code.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInputChangeListener.onChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setPasswordMode(boolean isPassword) {
        if (isPassword) {
            etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            etInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Keeps the cursor at the end of the current text after the input type switch.
        etInput.setSelection(etInput.getText().length());
    }

    public void setSecondBackground(boolean isSecond) {
        // The two divider lines are mutually exclusive: true shows the second line, false the
        // first.
        vCutLine.setVisibility(isSecond ? View.GONE : View.VISIBLE);
        vCutLineSecond.setVisibility(isSecond ? View.VISIBLE : View.GONE);
    }

    public void showInfo(String msg) {
        // Null is shown as empty text.
        tvHint.setText(msg == null ? "" : msg);
    }

    public void showInfo(int resId) {
        tvHint.setText(resId);
    }

    public interface OnInputChangeListener {
        void onChange(String input);
    }


}
