/*
 * A reusable dialog whose setters only record configuration (texts, listeners, input limits,
 * padding) in fields until the dialog is first shown. Then onCreate inflates the layout and runs
 * initView, initData and initEvent in that order: it finds the views, applies the stored
 * configuration (hiding each part whose text is unset) and wires the click and check callbacks.
 * Text and input-limit setters called after onCreate change nothing on screen, but listener
 * setters still work because the click handlers read the fields at click time. A few methods
 * (setEditText, setEditTextSelection, addTextChangedListener) work on the edit view directly, so
 * they need onCreate to have run. Builder offers static factories for confirm/cancel and info-only
 * dialogs.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.taltalia.core.R;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.publico.utils.RtlUtils;
import com.taltalia.qvlib.util.QvTextUtil;

/**
 * 公共自定义对话框
 */
public class MyDialog2 extends Dialog {

    // region fields

    public interface onPositiveClickListener {
        /**
         * Runs only when the positive button is clicked; the dialog does not dismiss itself, so
         * the Builder factories add dismiss() in their wrapping lambdas.
         */
        void onClick();
    }

    public interface onNegativeClickListener {
        void onClick();
    }

    public interface onMessageClickListener {
        void onClick();
    }

    public interface OnCheckChangeListener {
        void onCheckChange(boolean isChecked);
    }

    private CheckBox checkBox;
    private TextView titleView;
    private TextView messageView;

    private ImageView editShowImageView;
    private ProhibitCopyEditText editTextView;
    private RelativeLayout editFreameLayout;

    private Button positiveButton, negativeButton;
    private LinearLayout llRoot;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    /**
     * A null title, message or button text hides that view in initData; editText is the hint of
     * the input box, not its content, and a non-null hint is what makes the input box visible.
     */
    private String message, positiveStr, negativeStr, titleStr, editText, etMessage, cbText;
    /**
     * If both arrays are set, only clickBlockList is applied to the message.
     */
    private QvTextUtil.ClickBlock[] clickBlockList, clickBlockList2;
    private boolean isShowOrHideEdit = false, isEditNum = false, isEditPwd = false, isEditEmail = false;

    private boolean isPwdShowIconSelect = false;// 是否处于显示密码的状态

    private onPositiveClickListener onPositiveClickListener;
    private onNegativeClickListener onNegativeClickListener;
    private onMessageClickListener onMessageClickListener;
    private OnCheckChangeListener onCheckChangeListener;

    /**
     * -1 means no length limit; only values above zero are applied.
     */
    private int etInputMaxLength = -1;
    private boolean isEditTrim = false;
    /**
     * Takes precedence over etInputMaxLength: if both are positive, only the byte-based filter is
     * installed.
     */
    private int etInputMaxBytes = -1;
    /**
     * Passed as is to InputCheckHelper when only a byte limit is set.
     */
    private String etInputFilterRegex = "";
    private boolean isCustomPadding = false;
    /**
     * Kept so setters can resolve string resource ids before the dialog is shown.
     */
    private Context context;
    /**
     * Mirrors the check box, updated by its change listener; false until the user toggles it.
     */
    private boolean isChecked = false;
    private boolean filterEmoji = false;

    // endregion

    public MyDialog2(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public MyDialog2(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected MyDialog2(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Must run after initView, because it dereferences every view field that initView assigned.
     */
    private void initData() {
        // 设置标题
        if (titleStr != null) {
            titleView.setText(titleStr);
        } else {
            // Only null hides the title; an empty string keeps the view visible with no text,
            // unlike the check box, which uses TextUtils.isEmpty.
            titleView.setVisibility(View.GONE);
        }

        // 设置消息文本
        if (message != null) {
            messageView.setText(message);
            // The click-block text is applied over the plain text set just above.
            if (clickBlockList != null) {
                QvTextUtil.setClickText(messageView, message, clickBlockList);
            } else if (clickBlockList2 != null) {
                QvTextUtil.setClickText2(messageView, message, clickBlockList2);
            }
        } else {
            messageView.setVisibility(View.GONE);
        }

        if (positiveStr != null) {
            positiveButton.setText(positiveStr);
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        if (negativeStr != null) {
            negativeButton.setText(negativeStr);
        } else {
            negativeButton.setVisibility(View.GONE);
        }

        // 是否显示输入框
        if (editText != null) {
            editTextView.setHint(editText);
            RtlUtils.dealWithEdit(editTextView);
            Window window = getWindow();
            if (window != null) {
                // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window interact with the soft
                // keyboard, which the input box needs.
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }

            // Example: bytes 20 and length 10 gives only the InputCheckHelper filter; the
            // LengthFilter is never set.
            if (etInputMaxBytes > 0) {
                InputCheckHelper.setEditTextInputFilter(editTextView, etInputFilterRegex, etInputMaxBytes, filterEmoji);
            } else if (etInputMaxLength > 0) {
                // setFilters replaces any filters already on the view with this single length
                // filter.
                InputFilter[] inputFilters = new InputFilter[1];
                //设置最大长度
                InputFilter ilength = new InputFilter.LengthFilter(etInputMaxLength);
                inputFilters[0] = ilength;
                editTextView.setFilters(inputFilters);
                if (window != null) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                }
            }
        } else {
            editTextView.setVisibility(View.GONE);
            editFreameLayout.setVisibility(View.GONE);
        }

        // The prefilled text is set even when the input box is hidden, and the cursor is placed
        // after its last character.
        if (!TextUtils.isEmpty(etMessage)) {
            editTextView.setText(etMessage);
            editTextView.setSelection(editTextView.getText().toString().length());
        }
        // Each setInputType replaces the previous one, so the last true flag wins; with both
        // isEditNum and isEditEmail true, the box ends up as an email field.
        if (isEditNum) {
            editTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (isEditPwd) {
            editTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        if (isEditEmail) {
            editTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }

        // Masking is applied after the input type, so the toggle always starts masked, matching
        // isPwdShowIconSelect's initial false.
        if (isShowOrHideEdit) {//显示或者隐藏密码操作
            editShowImageView.setOnClickListener(v -> showOrHidePwd());
            // 设置掩码文本*******
            editTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editShowImageView.setVisibility(View.GONE);
        }

        // Null or empty text hides the check box.
        if (TextUtils.isEmpty(cbText)) {
            checkBox.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setText(cbText);
        }
    }

    /**
     * The buttons never dismiss the dialog themselves; a missing listener makes the click do
     * nothing.
     */
    private void initEvent() {
        positiveButton.setOnClickListener(v -> {
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onClick();
            }
        });

        negativeButton.setOnClickListener(v -> {
            if (onNegativeClickListener != null) {
                onNegativeClickListener.onClick();
            }
        });

        messageView.setOnClickListener(v -> {
            if (onMessageClickListener != null) {
                onMessageClickListener.onClick();
            }
        });
        // Unchecked before the listener is attached, so this reset does not fire
        // onCheckChangeListener.
        checkBox.setChecked(false);
        checkBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            this.isChecked = isChecked;
            if (onCheckChangeListener != null) {
                onCheckChangeListener.onCheckChange(isChecked);
            }
        });
    }

    /**
     * The root layout is looked up only when setDialogPadding was called; otherwise llRoot stays
     * null.
     */
    private void initView() {
        positiveButton = findViewById(R.id.yes);
        negativeButton = findViewById(R.id.no);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        editTextView = findViewById(R.id.my_dialog_edit);
        editShowImageView = findViewById(R.id.my_dialog_show_edit);
        editFreameLayout = findViewById(R.id.my_dialog_edit_frame);
        checkBox = findViewById(R.id.my_dialog_checkbox);
        if (isCustomPadding) {
            llRoot = findViewById(R.id.root);
            llRoot.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * Flips between masked and plain text, swaps the icon to match, and then moves the cursor to
     * the end of the text.
     */
    private void showOrHidePwd() {
        if (isPwdShowIconSelect) {
            isPwdShowIconSelect = false;
            //设置掩码文本
            editTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editShowImageView.setImageResource(R.drawable.pubilco_btn_show_password_big);
        } else {
            isPwdShowIconSelect = true;
            //设置显示文本
            editTextView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            editShowImageView.setImageResource(R.drawable.pubilco_btn_show_password_big_selected);
        }
        //使光标位于文本最后
        //获取文本内容
        Editable editable = editTextView.getText();
        editTextView.setSelection(editable.length());
    }

    /**
     * editTextView is assigned only in onCreate, so this must be called after the dialog has been
     * shown.
     */
    public void addTextChangedListener(TextWatcher w) {
        editTextView.addTextChangedListener(w);
    }

    /**
     * Trimming happens on each read; the text in the view is left unchanged.
     */
    public String getEditText() {
        if (isEditTrim) {
            return editTextView.getText().toString().trim();
        } else {
            return editTextView.getText().toString();
        }
    }

    public ProhibitCopyEditText getEditTextView() {
        return editTextView;
    }

    /**
     * Returns the last value the check box listener reported, not a fresh read of the view.
     */
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, whose findViewById calls search it; the window
        // is then stretched to full width.
        setContentView(R.layout.custom_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        initView();
        initData();
        initEvent();
    }

    /**
     * Sets only the label; no listener is attached, but isChecked still tracks the box.
     */
    public void setCheckBoxText(int id) {
        this.cbText = context.getString(id);
    }

    public void setCheckChangeListener(int id, OnCheckChangeListener onCheckChangeListener) {
        this.cbText = context.getString(id);
        this.onCheckChangeListener = onCheckChangeListener;
    }

    /**
     * A null text keeps any earlier label, but the listener is replaced even when it is null.
     */
    public void setCheckChangeListener(String text, OnCheckChangeListener onCheckChangeListener) {
        if (text != null) {
            this.cbText = text;
        }
        this.onCheckChangeListener = onCheckChangeListener;
    }

    /**
     * Values go straight to View.setPadding, so they are in pixels, and they take effect only at
     * onCreate.
     */
    public void setDialogPadding(int left, int top, int right, int bottom) {
        isCustomPadding = true;
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public void setEditEmail(boolean editEmail) {
        isEditEmail = editEmail;
    }

    public void setEditHintText(String s) {
        editText = s;
    }

    public void setEditHintText(int rid) {
        editText = context.getString(rid);
    }

    public void setEditNum(boolean isEditNum) {
        this.isEditNum = isEditNum;
    }

    public void setEditPwd(boolean isEditPwd) {
        this.isEditPwd = isEditPwd;
    }

    /**
     * Writes straight to the view and so needs onCreate to have run; setEtMessage stores text for
     * initData instead.
     */
    public void setEditText(String s) {
        editTextView.setText(s);
    }

    public void setEditTextSelection() {
        editTextView.setSelection(editTextView.getText().length());
    }

    public void setEditTrim(boolean isEditTrim) {
        this.isEditTrim = isEditTrim;
    }

    public void setEtInputFilterRegex(String etInputFilterRegex) {
        this.etInputFilterRegex = etInputFilterRegex;
    }

    /**
     * Sets the byte limit and the regex together, so the InputCheckHelper branch applies whenever
     * num is above zero.
     */
    public void setEtInputLimit(int num, String format) {
        etInputMaxBytes = num;
        etInputFilterRegex = format;
    }

    public void setEtInputMaxBytes(int etInputMaxBytes) {
        this.etInputMaxBytes = etInputMaxBytes;
    }

    public void setEtInputMaxLength(int etInputMaxLength) {
        this.etInputMaxLength = etInputMaxLength;
    }

    public void setEtMessage(String etMessage) {
        this.etMessage = etMessage;
    }

    public void setLimitEmoji(boolean filterEmoji) {
        this.filterEmoji = filterEmoji;
    }

    public void setMessage(int id) {
        message = context.getString(id);
    }

    public void setMessage(String s) {
        message = s;
    }

    /**
     * Ignored when no message is set, because initData applies click blocks only to a non-null
     * message.
     */
    public void setMessageClickBlock(QvTextUtil.ClickBlock... clickBlock) {
        clickBlockList = clickBlock;
    }

    public void setMessageClickBlock2(QvTextUtil.ClickBlock... clickBlock) {
        clickBlockList2 = clickBlock;
    }

    public void setMessageClickListener(int id, onMessageClickListener event) {
        message = context.getString(id);
        onMessageClickListener = event;
    }

    public void setMessageClickListener(String message, onMessageClickListener event) {
        if (message != null) {
            this.message = message;
        }
        onMessageClickListener = event;
    }

    /**
     * Overrides Dialog.setTitle so the text goes to the layout's title view rather than the window
     * title; it must be called before the dialog is shown.
     */
    @Override
    public void setTitle(int id) {
        titleStr = context.getString(id);
    }

    public void setTitle(String s) {
        titleStr = s;
    }

    public void setNegativeClickListener(int id, onNegativeClickListener event) {
        negativeStr = context.getString(id);
        onNegativeClickListener = event;
    }

    public void setNegativeClickListener(String s, onNegativeClickListener event) {
        if (s != null) {
            negativeStr = s;
        }
        onNegativeClickListener = event;
    }

    public void setPositiveClickListener(int id, onPositiveClickListener event) {
        positiveStr = context.getString(id);
        onPositiveClickListener = event;
    }

    public void setPositiveClickListener(String s, onPositiveClickListener event) {
        if (s != null) {
            positiveStr = s;
        }
        onPositiveClickListener = event;
    }

    public void setShowOrHideEdit(boolean result) {
        isShowOrHideEdit = result;
    }

    /**
     * Stateless factories; each call builds a new dialog that the caller must show, except
     * ShowCommonDialog, which shows it.
     */
    public static class Builder {

        public static MyDialog2 GenerateCommonDialog(Context context, int messageId, onPositiveClickListener listener) {
            String message = context.getString(messageId);
            return GenerateCommonDialog(context, message, listener);
        }

        /**
         * Confirm dismisses first and then calls the listener, which must not be null; Cancel only
         * dismisses.
         */
        public static MyDialog2 GenerateCommonDialog(Context context, String message, onPositiveClickListener listener) {
            MyDialog2 myDialog = new MyDialog2(context);
            myDialog.setMessage(message);
            myDialog.setPositiveClickListener(R.string.key_confirm, () -> {
                myDialog.dismiss();
                listener.onClick();
            });
            myDialog.setNegativeClickListener(R.string.key_cancel, myDialog::dismiss);
            return myDialog;
        }

        /**
         * Both buttons dismiss and then call their listener, so neither listener may be null.
         */
        public static MyDialog2 GenerateCommonDialog(Context context, int messageId, onPositiveClickListener listener, onNegativeClickListener cancelListener) {
            MyDialog2 myDialog = new MyDialog2(context);
            myDialog.setMessage(messageId);
            myDialog.setPositiveClickListener(R.string.key_confirm, () -> {
                myDialog.dismiss();
                listener.onClick();
            });
            myDialog.setNegativeClickListener(R.string.key_cancel, () -> {
                myDialog.dismiss();
                cancelListener.onClick();
            });
            return myDialog;
        }

        /**
         * No negative text is set, so initData hides the cancel button and only a dismissing
         * confirm button remains.
         */
        public static MyDialog2 GenerateInfoDialog(Context context, int messageId) {
            MyDialog2 myDialog = new MyDialog2(context);
            myDialog.setMessage(messageId);
            myDialog.setPositiveClickListener(R.string.key_confirm, myDialog::dismiss);
            return myDialog;
        }

        /**
         * Resolves the message id through the first factory and shows the dialog at once, so the
         * caller gets no handle to it.
         */
        public static void ShowCommonDialog(Context context, int messageId, onPositiveClickListener listener) {
            MyDialog2 myDialog2 = GenerateCommonDialog(context, messageId, listener);
            myDialog2.show();
        }
    }

}
