/*
 * Shows a centered input dialog with an optional title, confirm and cancel buttons, an edit field
 * and a clear icon. Most setters only store strings, flags and limits in fields. onCreate then
 * sizes the window, initView looks up the views, initData applies the stored values and initEvent
 * wires the clicks, so those setters take effect only if they are called before the dialog is
 * created. Methods that touch editTextView or ivClear directly work only after onCreate has run.
 * Button clicks only call the listeners and do not dismiss the dialog; callers read the input with
 * getEditText.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.taltalia.core.R;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.util.ScreenUtils;

public class ModifyInfoDialog extends Dialog {
    private LinearLayout llRoot;
    private Button positiveButton;
    private Button negativeButton;
    private TextView titleView;
    private ProhibitCopyEditText editTextView;
    private ImageView ivClear;

    private String positiveStr;
    private String negativeStr;
    private String titleStr;
    private String editText;

    /**
     * Either listener may stay null; the click handlers check for null, so a button with a label
     * but no listener does nothing.
     */
    private onPositiveClickListener onPositiveClickListener;
    private onNegativeClickListener onNegativeClickListener;
    private boolean isEditNum = false;
    private boolean isEditPwd = false;
    private boolean isEditEmail = false;
    private String etMessage;

    private Context context;
    private int etInputMaxLength = -1;
    private boolean isEditTrim = false;
    /**
     * A value of -1 or any value up to 0 means no byte limit, because initData installs the filter
     * only when this is positive.
     */
    private int etInputMaxBytes = -1;
    private String etInputFilterRegex = "";

    /**
     * Stays false unless setDialogPadding is called, in which case initView overrides the root
     * layout's padding.
     */
    private boolean isCustomPadding = false;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private boolean isChecked = false;
    private boolean filterEmoji = false;

    /**
     * 限制长度
     *
     * @param etInputMaxBytes
     */
    public void setEtInputMaxBytes(int etInputMaxBytes) {
        // Changes only the byte limit and keeps the current regex, unlike setEtInputLimit, which
        // replaces both.
        this.etInputMaxBytes = etInputMaxBytes;
    }

    public ModifyInfoDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public void setEditText(String s) {
        // Writes straight to the view, so it needs onCreate to have run; to preset text before
        // showing, use setEtMessage.
        editTextView.setText(s);
    }

    public void setEditHintText(String s) {
        editText = s;
    }

    public void setNegativeClickListener(String s, onNegativeClickListener listener) {
        // A null label keeps the previous one. If no label is ever set, initData hides the button.
        if (s != null) {
            this.negativeStr = s;
        }
        this.onNegativeClickListener = listener;
    }

    public void setPositiveClickListener(String s, onPositiveClickListener listener) {
        if (s != null) {
            this.positiveStr = s;
        }
        this.onPositiveClickListener = listener;
    }

    public void setTitle(String s) {
        titleStr = s;
    }

    public void setEditHintText(int id) {
        editText = context.getString(id);
    }

    @Override
    public void setTitle(int id) {
        titleStr = context.getString(id);
    }

    public void setNegativeClickListener(int id, onNegativeClickListener listener) {
        // The resource-id variants always overwrite the label, unlike the String variants, which
        // ignore null.
        this.negativeStr = context.getString(id);
        this.onNegativeClickListener = listener;
    }

    public void setPositiveClickListener(int id, onPositiveClickListener listener) {
        this.positiveStr = context.getString(id);
        this.onPositiveClickListener = listener;
    }

    public ModifyInfoDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected ModifyInfoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    private void initData() {
        // Each of title, confirm and cancel is shown only when its string is non-null; otherwise
        // its view is removed from the layout.
        if (this.titleStr != null) {
            titleView.setText(titleStr);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (this.positiveStr != null) {
            positiveButton.setText(positiveStr);
        } else {
            positiveButton.setVisibility(View.GONE);
        }
        if (this.negativeStr != null) {
            negativeButton.setText(negativeStr);
        } else {
            negativeButton.setVisibility(View.GONE);
        }

        if (this.editText != null) {
            editTextView.setHint(editText);
        }
        // A preset message is placed in the field with the cursor at its end, and the clear icon
        // is made visible.
        if (!TextUtils.isEmpty(etMessage)) {
            editTextView.setText(etMessage);
            editTextView.setSelection(editTextView.getText().toString().length());
            ivClear.setVisibility(View.VISIBLE);
        }

        if (etInputMaxBytes > 0) {
            InputCheckHelper.setEditTextInputFilter(editTextView, etInputFilterRegex, etInputMaxBytes, filterEmoji);
        }
        // Each setInputType replaces the previous one, so if several flags are set the last
        // applies; for example, number plus email ends up as email input.
        if (isEditNum) {
            editTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (isEditPwd) {
            editTextView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        if (isEditEmail) {
            editTextView.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        }

    }

    private void initEvent() {
        positiveButton.setOnClickListener(view -> {
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onClick();
            }
        });

        negativeButton.setOnClickListener(view -> {
            if (onNegativeClickListener != null) {
                onNegativeClickListener.onClick();
            }
        });

        // Clearing only empties the field; the icon's visibility is left as it is.
        ivClear.setOnClickListener(view -> editTextView.setText(""));
    }

    private void initView() {
        positiveButton = findViewById(R.id.tv_confirm);
        negativeButton = findViewById(R.id.tv_cancel);
        titleView = findViewById(R.id.tv_title);
        editTextView = findViewById(R.id.et_info);
        ivClear = findViewById(R.id.iv_clear);
        // llRoot is looked up only in this case and stays null otherwise.
        if (isCustomPadding) {
            llRoot = findViewById(R.id.root);
            llRoot.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        // This filter is installed on every creation, before initData adds the optional byte-limit
        // filter.
        InputCheckHelper.setHsDeviceUsernameInputFilter(editTextView);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editTextView.addTextChangedListener(watcher);
    }

    public String getEditText() {
        // With trimming on, an input of "  abc " returns "abc"; otherwise the text is returned
        // exactly as typed.
        return isEditTrim ? editTextView.getText().toString().trim() : editTextView.getText().toString();
    }

    public ProhibitCopyEditText getEditTextView() {
        return editTextView;
    }

    public boolean isChecked() {
        return isChecked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_info_view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams p = window.getAttributes();
            // The width is taken from the screen width in portrait and the screen height in
            // landscape, then scaled to three quarters; a width of 1080 px gives 1080 * 3 / 4 =
            // 810 px. Multiplying before dividing keeps the integer result exact here.
            int width = ScreenUtils.isPortrait(context) ? ScreenUtils.getScreenWidth(context) : ScreenUtils.getScreenHeight(context);
            p.width = width * 3 / 4;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(p);
        }

        // initView must come first because initData and initEvent both use the views it finds.
        initView();
        initData();
        initEvent();
    }

    /**
     * 设置Dialog的padding
     *
     * @param pLeft   左缩进;
     * @param pTop    上缩进;
     * @param pRight  右缩进;
     * @param pBottom 下缩进;
     */
    public void setDialogPadding(int pLeft, int pTop, int pRight, int pBottom) {
        // Read only once in initView, so this must be called before the dialog is created.
        isCustomPadding = true;
        paddingLeft = pLeft;
        paddingTop = pTop;
        paddingRight = pRight;
        paddingBottom = pBottom;
    }

    public void setEditEmail(boolean editEmail) {
        isEditEmail = editEmail;
    }

    public void setEditNum(boolean editNum) {
        isEditNum = editNum;
    }

    public void setEditPwd(boolean editPwd) {
        isEditPwd = editPwd;
    }

    /**
     * Moves the cursor to the end of the current text; needs the view to exist.
     */
    public void setEditTextSelection() {
        editTextView.setSelection(editTextView.getText().length());
    }

    public void setEditTrim(boolean editTrim) {
        isEditTrim = editTrim;
    }

    /**
     * Sets the byte limit and the regex together; both are applied in initData only if the limit
     * is positive.
     */
    public void setEtInputLimit(int etInputMaxBytes, String etInputFilterRegex) {
        this.etInputMaxBytes = etInputMaxBytes;
        this.etInputFilterRegex = etInputFilterRegex;
    }

    public void setEtInputMaxLength(int etInputMaxLength) {
        this.etInputMaxLength = etInputMaxLength;
    }

    //-------------------内部接口--------------------------------//
    public interface onPositiveClickListener {
        void onClick();
    }

    public interface onNegativeClickListener {
        void onClick();
    }

    public void setEtMessage(String etMessage) {
        this.etMessage = etMessage;
    }

    public void setEtInputFilterRegex(String regex) {
        etInputFilterRegex = regex;
    }

    public void setLimitEmoji(boolean filter) {
        filterEmoji = filter;
    }

    public void setShowHideClear(boolean show) {
        // Overrides the icon's visibility directly, so it needs onCreate to have run. initData may
        // already have shown the icon for a preset message.
        if (show) {
            ivClear.setVisibility(View.VISIBLE);
        } else {
            ivClear.setVisibility(View.GONE);
        }
    }

    public void setRequestFocus() {
        editTextView.requestFocus();
    }
}
