/*
 * A modal dialog that collects a username and password, with an optional title and IP line, and
 * reports its two button presses through callbacks. Callers set the title, default text, input
 * limits and flags through setters before the dialog is first shown. onCreate then sizes the
 * window and runs initView, initData and initEvent in that order: views are looked up, the stored
 * settings are applied to them, and the buttons are wired. The text getters read the live fields,
 * so they work only after onCreate has run. The nested Builder makes preset instances whose
 * buttons dismiss the dialog before calling the caller's callback.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.taltalia.core.R;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.widget.ClearEditText;
import com.taltalia.publico.utils.RtlUtils;

public class ModifyUserAndPwdDialog extends Dialog {
    /**
     * Kept so setTitle(int) can resolve string resources and onCreate can measure the screen.
     */
    private Context context;
    private String titleStr;
    private String editIpText;
    private String editUserNameText;
    private String editPasswordText;
    /**
     * When true, the eye icon toggles password visibility and the field starts masked; when false,
     * initData hides the icon.
     */
    private boolean isShowOrHideEdit = true;
    /**
     * isEditNum and isEditPwd both set the password input type in initData. isEditPwd is applied
     * second, so it wins when both are true. Because isEditPwd defaults to true, numeric input
     * takes effect only after setEditPwd(false).
     */
    private boolean isEditNum = false;
    private boolean isEditPwd = true;
    /**
     * Starts false to match the masked state that initData sets; showOrHidePwd flips it on each
     * click.
     */
    private boolean isPwdShowIconSelect = false;//密码图标是否显示
    private int etInputUserNameMaxLength = -1;//EditText用户名输入最大值，-1表示没有限制
    private int etInputPasswordMaxLength = -1;//EditText密码输入框输入最大值，-1表示没有限制
    private boolean isEditUserNameTrim = false;
    private boolean isEditPasswordTrim = false;
    /**
     * Only values above zero count, so 0 behaves like -1.
     */
    private int etInputUserNameMaxBytes = -1;//EditText用户名输入最大字节数，-1表示没有限制，优先于{@link etInputUserNameMaxLength}
    private int etInputPasswordMaxBytes = -1;//EditText密码输入框输入最大字节数，-1表示没有限制，优先于{@link etInputPasswordMaxLength}
    private String etInputUserNameFilterRegex = "";//EditText用户名输入过滤特殊字符正则表达式
    private String etInputPasswordFilterRegex = "";//EditText密码输入过滤特殊字符正则表达式
    private boolean isChecked = false;
    private boolean filterEmoji = false;//是否过滤表情符号

    public interface onNegativeClickListener {
        void onClick();
    }
    /**
     * Called from the matching button's click handler; while null, that button does nothing.
     */
    private onNegativeClickListener onNegativeClickListener;

    public interface onPositiveClickListener {
        void onClick();
    }
    private onPositiveClickListener onPositiveClickListener;

    /**
     * These view fields stay null until initView runs inside onCreate.
     */
    private Button positiveButton, negativeButton;
    private TextView titleView, tvIpView;
    private View titleLine;
    private ClearEditText editUserNameView;
    private ProhibitCopyEditText editPwdView;
    private ImageView editShowImageView;

    /**
     * Stored only and applied in initData, so it must be called before the dialog is first shown.
     * A null title hides the title view.
     */
    public void setTitle(String titleStr) {

        this.titleStr = titleStr;
    }

    /**
     * Unlike the Dialog method it overrides, this does not touch the window title. It resolves the
     * text at once through the stored context and feeds the same field as setTitle(String).
     */
    @Override
    public void setTitle(int titleId) {
        this.titleStr = context.getString(titleId);
    }

    /**
     * Uses the MyDialog style from the core resources.
     */
    public ModifyUserAndPwdDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public ModifyUserAndPwdDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Passes the cancelable flag and cancel listener straight to Dialog.
     */
    protected ModifyUserAndPwdDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Copies the settings stored by the setters onto the views, so it must run after initView has
     * assigned them.
     */
    private void initData() {
        if (titleStr != null) {
            titleView.setText(titleStr);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // A null IP hides both the IP text and the divider line under the title.
        if (editIpText != null) {
            tvIpView.setText(editIpText);
        } else {
            tvIpView.setVisibility(View.GONE);
            titleLine.setVisibility(View.GONE);
        }

        editUserNameView.setText(editUserNameText);
        editPwdView.setText(editPasswordText);
        RtlUtils.dealWithEdit(editPwdView);
        Window window = getWindow();
        if(window!=null){
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard work with the edit fields in
            // this dialog window.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        // A positive byte limit takes precedence over the character limit. For example, maxBytes
        // 32 with maxLength 16 installs only the byte-based filter, with the regex and emoji flag.
        // setFilters in the other branch replaces the whole filter array, including the username
        // filter that initView installed.
        if (etInputUserNameMaxBytes > 0) {
            InputCheckHelper.setEditTextInputFilter(editUserNameView, etInputUserNameFilterRegex, etInputUserNameMaxBytes, filterEmoji);
        } else if (etInputUserNameMaxLength > 0) {
            editUserNameView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(etInputUserNameMaxLength)});
            if(window!=null){
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        }

        if (isEditNum) {
            editPwdView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        if (isEditPwd) {
            editPwdView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        // Masking starts here, which matches isPwdShowIconSelect being false.
        if (isShowOrHideEdit) {
            editShowImageView.setOnClickListener(v -> showOrHidePwd());
            editPwdView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editShowImageView.setVisibility(View.GONE);
        }
    }

    /**
     * The buttons do not dismiss the dialog themselves; each listener decides what happens.
     */
    private void initEvent() {
        positiveButton.setOnClickListener(v -> {
            if (onPositiveClickListener != null) onPositiveClickListener.onClick();
        });

        negativeButton.setOnClickListener(v -> {
            if (onNegativeClickListener != null) onNegativeClickListener.onClick();
        });
    }

    /**
     * Must run after setContentView, because findViewById looks up the dialog's layout. The
     * default filters installed here may be replaced in initData when a username limit is set.
     */
    private void initView() {
        positiveButton = findViewById(R.id.tv_confirm);
        negativeButton = findViewById(R.id.tv_cancel);
        titleView = findViewById(R.id.tv_title);
        tvIpView = findViewById(R.id.et_ip);
        titleLine = findViewById(R.id.titleLine);
        editUserNameView = findViewById(R.id.et_user_name);
        editPwdView = findViewById(R.id.et_pwd);
        editShowImageView = findViewById(R.id.my_dialog_show_edit);
        editUserNameView.showDeleteView(Boolean.FALSE);
        InputCheckHelper.setHsDeviceUsernameInputFilter(editUserNameView);
        InputCheckHelper.setHsDevicePasswordInputFilter(editPwdView);
    }

    /**
     * Flips between masked text and plain text, which HideReturnsTransformationMethod shows
     * unmasked. The icon changes with it so it shows the current state.
     */
    private void showOrHidePwd() {
        if (isPwdShowIconSelect) {
            isPwdShowIconSelect = false;
            editPwdView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editShowImageView.setImageResource(R.drawable.pubilco_btn_show_password_big);
        } else {
            isPwdShowIconSelect = true;
            editPwdView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            editShowImageView.setImageResource(R.drawable.pubilco_btn_show_password_big_selected);
        }
        // Puts the cursor back at the end of the text after the switch.
        editPwdView.setSelection(editPwdView.getText().length());
    }

    public TextView getEditIpView() {
        return tvIpView;
    }

    /**
     * Trims only when setEditPasswordTrim(true) was called. Otherwise leading and trailing spaces
     * stay part of the password.
     */
    public String getEditPasswordText() {
        return isEditPasswordTrim ? editPwdView.getText().toString().trim() : editPwdView.getText().toString();
    }

    public ProhibitCopyEditText getEditPwdView() {
        return editPwdView;
    }

    /**
     * Trims only when setEditUserNameTrim(true) was called.
     */
    public String getEditUserNameText() {
        return isEditUserNameTrim ? editUserNameView.getText().toString().trim() : editUserNameView.getText().toString();
    }

    public ClearEditText getEditUserNameView() {
        return editUserNameView;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Sizes the window before building the views. Both orientations use three quarters of one
     * screen side. For example, if getScreenWidth returns 1080 in portrait, the width is 1080 * 3
     * / 4 = 810 px. The height wraps the content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_pwd_view);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();

            boolean portrait = ScreenUtils.isPortrait(context);
            if (portrait) {
                lp.width = ScreenUtils.getScreenWidth(context) * 3 / 4;
            } else {//选择横屏则宽展示在高上
                lp.width = ScreenUtils.getScreenHeight(context) * 3 / 4;
            }
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // This order matters: views must exist before initData fills them and before initEvent
        // attaches listeners.
        initView();
        initData();
        initEvent();
    }

    /**
     * Applied in initData; leaving it null hides the IP row and the title line.
     */
    public void setDefaultIP(String editIpText) {
        this.editIpText = editIpText;
    }

    public void setDefaultPassword(String editPasswordText) {
        this.editPasswordText = editPasswordText;
    }

    public void setDefaultUsername(String editUserNameText) {
        this.editUserNameText = editUserNameText;
    }

    public void setEditNum(boolean editNum) {
        isEditNum = editNum;
    }

    public void setEditPasswordTrim(boolean editPasswordTrim) {
        isEditPasswordTrim = editPasswordTrim;
    }

    public void setEditPwd(boolean editPwd) {
        isEditPwd = editPwd;
    }

    /**
     * Reads editPwdView, so it works only after onCreate.
     */
    public void setEditTextSelection() {
        editPwdView.setSelection(editPwdView.getText().length());
    }

    public void setEditUserNameTrim(boolean editUserNameTrim) {
        isEditUserNameTrim = editUserNameTrim;
    }

    public void setEtInputPasswordFilterRegex(String etInputPasswordFilterRegex) {
        this.etInputPasswordFilterRegex = etInputPasswordFilterRegex;
    }

    /**
     * Sets the password byte limit and its filter regex together.
     */
    public void setEtInputPasswordLimit(int etInputPasswordMaxBytes, String etInputPasswordFilterRegex) {
        this.etInputPasswordMaxBytes = etInputPasswordMaxBytes;
        this.etInputPasswordFilterRegex = etInputPasswordFilterRegex;
    }

    public void setEtInputPasswordMaxBytes(int etInputPasswordMaxBytes) {
        this.etInputPasswordMaxBytes = etInputPasswordMaxBytes;
    }

    public void setEtInputUserNameFilterRegex(String etInputUserNameFilterRegex) {
        this.etInputUserNameFilterRegex = etInputUserNameFilterRegex;
    }

    /**
     * Sets the username byte limit and its regex together. In initData a positive byte limit
     * overrides setInputUserNameMaxLength.
     */
    public void setEtInputUserNameLimit(int etInputUserNameMaxBytes, String etInputUserNameFilterRegex) {
        this.etInputUserNameMaxBytes = etInputUserNameMaxBytes;
        this.etInputUserNameFilterRegex = etInputUserNameFilterRegex;
    }

    public void setEtInputUserNameMaxBytes(int etInputUserNameMaxBytes) {
        this.etInputUserNameMaxBytes = etInputUserNameMaxBytes;
    }

    public void setInputPasswordMaxLength(int etInputPasswordMaxLength) {
        this.etInputPasswordMaxLength = etInputPasswordMaxLength;
    }

    public void setInputUserNameMaxLength(int etInputUserNameMaxLength) {
        this.etInputUserNameMaxLength = etInputUserNameMaxLength;
    }

    /**
     * For the username field, this flag is used only on the byte-limit path in initData.
     */
    public void setLimitEmoji(boolean filterEmoji) {
        this.filterEmoji = filterEmoji;
    }

    public void setNegativeClickListener(onNegativeClickListener onNegativeClickListener) {
        this.onNegativeClickListener = onNegativeClickListener;
    }

    public void setPositiveClickListener(onPositiveClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }

    public void setShowOrHideEdit(boolean showOrHideEdit) {
        isShowOrHideEdit = showOrHideEdit;
    }

    /**
     * Static factories that pre-wire common button behaviour; the caller still calls show() on the
     * result, except in ShowCommonDialog.
     */
    public static class Builder {
        /**
         * Builds and shows the dialog in one step and returns nothing, so the caller cannot
         * configure it further.
         */
        public static void ShowCommonDialog(Context context, int contentId, onPositiveClickListener yesCallback) {
            GenerateCommonDialog(context, contentId, yesCallback).show();
        }

        /**
         * 生成通用Dialog
         *
         * @param context     content
         * @param contentId   dialog display message id
         * @param yesCallback yes button callback
         */
        public static ModifyUserAndPwdDialog GenerateCommonDialog(Context context, int contentId, onPositiveClickListener yesCallback) {
            // Resolves the text now through the context, then delegates to the String overload.
            return GenerateCommonDialog(context, context.getString(contentId), yesCallback);
        }

        /**
         * 生成通用Dialog
         *
         * @param context     content
         * @param content     dialog display message text
         * @param yesCallback yes button callback
         */
        public static ModifyUserAndPwdDialog GenerateCommonDialog(Context context, String content, onPositiveClickListener yesCallback) {
            ModifyUserAndPwdDialog modifyUserAndPwdDialog = new ModifyUserAndPwdDialog(context);
            modifyUserAndPwdDialog.setTitle(content);//message
            // Dismisses before calling yesCallback, so the callback runs with the dialog already
            // closing. yesCallback must be non-null, or the click throws.
            modifyUserAndPwdDialog.setPositiveClickListener(() -> {
                modifyUserAndPwdDialog.dismiss();
                yesCallback.onClick();
            });
            // Cancel only dismisses and calls nothing else.
            modifyUserAndPwdDialog.setNegativeClickListener(modifyUserAndPwdDialog::dismiss);
            return modifyUserAndPwdDialog;
        }

        /**
         * 生成通用Dialog
         *
         * @param context     content
         * @param contentId   dialog display message id
         * @param yesCallback yes button callback
         * @param noCallback  no button callback
         */
        public static ModifyUserAndPwdDialog GenerateCommonDialog(Context context, int contentId, onPositiveClickListener yesCallback, onNegativeClickListener noCallback) {
            ModifyUserAndPwdDialog modifyUserAndPwdDialog = new ModifyUserAndPwdDialog(context);

            modifyUserAndPwdDialog.setTitle(contentId);//message
            // Like the String overload, each button dismisses first and then calls its callback.
            // Both callbacks must be non-null.
            modifyUserAndPwdDialog.setPositiveClickListener(() -> {
                modifyUserAndPwdDialog.dismiss();
                yesCallback.onClick();
            });
            modifyUserAndPwdDialog.setNegativeClickListener(() -> {
                modifyUserAndPwdDialog.dismiss();
                noCallback.onClick();
            });
            return modifyUserAndPwdDialog;
        }

        /**
         * Only the positive button is wired, and it only dismisses. The negative button's listener
         * stays null, so pressing it does nothing.
         */
        public static ModifyUserAndPwdDialog GenerateInfoDialog(Context context, int contentId) {
            ModifyUserAndPwdDialog modifyUserAndPwdDialog = new ModifyUserAndPwdDialog(context);
            modifyUserAndPwdDialog.setTitle(contentId);//message
            modifyUserAndPwdDialog.setPositiveClickListener(modifyUserAndPwdDialog::dismiss);
            return modifyUserAndPwdDialog;
        }
    }

    public interface onMessageClickListener {
        void onClick();
    }
}
