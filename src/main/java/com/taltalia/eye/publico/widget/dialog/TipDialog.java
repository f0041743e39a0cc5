/*
 * Builds a confirm dialog from values that setters store in fields. Those values reach the views
 * only when onCreate runs: it inflates tip_dialog, looks up the views, copies the stored values
 * into them in initData and wires the positive button in initEvent. A title, message, button label
 * or hint left null hides its view instead of showing it empty. The static factories in Builder
 * and ShowSimpleInfo create a dialog, set a message and a confirm button that dismisses it, then
 * either return the dialog or show it at once.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.taltalia.core.R;
import com.taltalia.publico.utils.RtlUtils;
import com.taltalia.qvlib.util.QvTextUtil;

public class TipDialog extends Dialog {
    private Context context;
    private Button positiveButton;
    private String message;
    /**
     * Holds the hint for the input field, and the field and its frame are shown only when this is
     * non-null; the prefilled content is kept separately in etMessage.
     */
    private String editText;
    private String etMessage;
    private String titleStr;
    private String positiveStr;
    private TextView titleView;
    private TextView messageView;
    private ProhibitCopyEditText editTextView;
    private FrameLayout editFreameLayout;
    private ImageView editShowImageView;
    private TipDialog.onNegativeClickListener onNegativeClickListener;
    private TipDialog.onPositiveClickListener onPositiveClickListener;
    /**
     * Only one of the two click-block arrays is used for the message; clickBlockList is checked
     * first and wins when both are set.
     */
    private QvTextUtil.ClickBlock[] clickBlockList;
    private QvTextUtil.ClickBlock[] clickBlockList2;

    private boolean isShowOrHideEdit = false;
    private boolean isEditNum  = false;
    private boolean isEditPwd = false ;
    /**
     * Tracks whether the password is currently shown as plain text; false matches the masked state
     * the field starts in.
     */
    private boolean isPwdShowIconSelect = false;
    /**
     * -1 means no limit; initData installs a length filter only for values above zero.
     */
    private int etInputMaxLength = -1;

    public TipDialog(@NonNull Context context) {
        super(context,R.style.MyDialog);
        this.context = context;
    }

    public TipDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected TipDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Runs once from onCreate, after initView, so setters must be called before the dialog is
     * first shown; later calls change the fields but not the visible views.
     */
    private void initData(){
        if(titleStr!=null){
            titleView.setText(titleStr);
        }else{
            titleView.setVisibility(View.GONE);
        }
        if(message!=null){
            messageView.setText(message);
            if(clickBlockList!=null){
                // The message was already set just above; these calls also pass the click blocks
                // so QvTextUtil can act on the same message view.
                QvTextUtil.setClickText(messageView,message,clickBlockList);
            }else if(clickBlockList2!=null){
                QvTextUtil.setClickText2(messageView,message,clickBlockList2);
            }
        }else{
            messageView.setVisibility(View.GONE);
        }
        if(positiveStr!=null){
            positiveButton.setText(positiveStr);
        }else{
            positiveButton.setVisibility(View.GONE);
        }
        if(this.editText != null){
            this.editTextView.setHint(editText);
            RtlUtils.dealWithEdit(this.editTextView);
            Window window = getWindow();
            if(window != null){
                // Clears FLAG_ALT_FOCUSABLE_IM so the window's interaction with the input method
                // is not inverted while the text field is present.
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            // Example: a limit of 6 caps typed text at 6 characters, and because the filter is
            // installed before etMessage is set below, a longer prefill is cut to 6 as well; 0 or
            // the default -1 leaves the field unlimited.
            if(this.etInputMaxLength > 0){
                this.editTextView.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(this.etInputMaxLength)
                });
                if(window != null){
                    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                }
            }
        }else{
            editTextView.setVisibility(View.GONE);
            editFreameLayout.setVisibility(View.GONE);
        }
        // The prefill is applied even when no hint was set, though the field is then hidden; the
        // cursor is placed after the last character.
        if(!TextUtils.isEmpty(etMessage)){
            this.editTextView.setText(etMessage);
            editTextView.setSelection(editTextView.getText().toString().length());
        }

        if(isEditNum){
            editTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // Checked after isEditNum, so when both flags are set the password input type replaces the
        // numeric one.
        if(isEditPwd){
            editTextView.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        // The eye icon gets a click handler only in this mode, and the field starts masked to
        // match isPwdShowIconSelect being false.
        if(isShowOrHideEdit){
            editShowImageView.setOnClickListener((v) -> showOrHidePwd());
            editTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else{
            editShowImageView.setVisibility(View.GONE);
        }


    }

    private void initEvent(){

        // Only forwards the click; dismissing is left to the listener, as the factory methods do
        // in their own callbacks.
        positiveButton.setOnClickListener(v -> {
            if(onPositiveClickListener!=null){
                onPositiveClickListener.onClick();
            }
        });
    }

    private void initView(){
        positiveButton = findViewById(R.id.yes);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        editTextView = findViewById(R.id.my_dialog_edit);
        editShowImageView = findViewById(R.id.my_dialog_show_edit);
        editFreameLayout = findViewById(R.id.my_dialog_edit_frame);
    }

    /**
     * Flips between masked and plain text, swaps the icon to match, then puts the cursor back at
     * the end of the text.
     */
    private void showOrHidePwd(){
        if(isPwdShowIconSelect){
            isPwdShowIconSelect = false;
            editTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editShowImageView.setImageResource(R.drawable.pubilco_btn_show_password_big);
        }else {
            isPwdShowIconSelect = true;
            editTextView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            editShowImageView.setImageResource(R.drawable.pubilco_btn_show_password_big_selected);
        }
        editTextView.setSelection(editTextView.getText().length());
    }

    /**
     * Reads the view, so it works only after onCreate; before that editTextView is still null.
     */
    public String getEditText() {
        return editTextView.getText().toString();
    }

    public interface onPositiveClickListener{
        void onClick();
    }
    public interface onNegativeClickListener{
        void onClick();
    }

    public static class Builder {

        public static TipDialog GenerateCommonDialog(Context context, int resId , TipDialog.onPositiveClickListener listener) {
            return GenerateCommonDialog(context,context.getString(resId),listener);
        }

        public static TipDialog GenerateCommonDialog(Context context, String s , TipDialog.onPositiveClickListener listener) {
            TipDialog dialog = new TipDialog(context);
            dialog.setMessage(s);
            // Confirm dismisses first and then calls the listener, which is called without a null
            // check, so it must be non-null.
            dialog.setPositiveClickListener(R.string.key_confirm,()->{
                dialog.dismiss();
                listener.onClick();
            });
            return dialog;
        }

        /**
         * Cancelling the dialog calls the negative listener, while confirming dismisses without
         * cancelling, so a single close fires only one of the two callbacks.
         */
        public static TipDialog GenerateCommonDialog(Context context, int resId , TipDialog.onPositiveClickListener listener, TipDialog.onNegativeClickListener negativeListener) {
            TipDialog dialog = new TipDialog(context);
            dialog.setMessage(resId);
            dialog.onNegativeClickListener = negativeListener;
            dialog.setOnCancelListener(d -> {
                if(negativeListener!=null){
                    negativeListener.onClick();
                }
            });
            dialog.setPositiveClickListener(R.string.key_confirm,()->{
                dialog.dismiss();
                listener.onClick();
            });
            return dialog;
        }

        /**
         * An info dialog whose only button closes it, with no callback.
         */
        public static TipDialog GenerateInfoDialog(Context context, int resId) {
            TipDialog dialog = new TipDialog(context);
            dialog.setMessage(resId);
            dialog.setPositiveClickListener(R.string.key_confirm,()->{
                dialog.dismiss();
            });
            return dialog;
        }

        /***
         * @param context 上下文
         * @param resId message的text
         * @param listener  确认后的回调
         */
        public static void ShowCommonDialog(Context context, int resId , TipDialog.onPositiveClickListener listener) {
            TipDialog dialog = GenerateCommonDialog(context,resId,listener);
            dialog.show();
        }
    }

    /**
     * Shows the dialog at once; dismissListener runs on every dismiss, whether it comes from the
     * confirm button or from a cancel.
     */
    public static void ShowSimpleInfo(Context context, int resId, DialogInterface.OnDismissListener dismissListener){
        TipDialog dialog = new TipDialog(context);
        dialog.setMessage(resId);
        dialog.setPositiveClickListener(R.string.key_confirm,()->{
            dialog.dismiss();
        });
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    public static void ShowSimpleInfo(Context context, String s, DialogInterface.OnDismissListener dismissListener){
        TipDialog dialog = new TipDialog(context);
        dialog.setMessage(s);
        dialog.setPositiveClickListener(R.string.key_confirm,()->{
            dialog.dismiss();
        });
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    public void setEditHintText(String editText) {
        this.editText = editText;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * A null label leaves any earlier label in place; if none was ever set, the button stays
     * hidden even though the listener is stored.
     */
    public void setPositiveClickListener(String s,TipDialog.onPositiveClickListener listener){
        if(s!=null){
            this.positiveStr = s;
        }

        this.onPositiveClickListener = listener;
    }
    public void setTitle(String title) {
        this.titleStr = title;
    }


    /**
     * The resource overloads resolve their text immediately through the context given to the
     * constructor.
     */
    public void setEditHintText(int s) {
        this.editText = context.getString(s);
    }

    public void setMessage(int s) {
        this.message = context.getString(s);
    }

    /**
     * Overrides Dialog.setTitle to only store the text, which initData then puts in the custom
     * title view rather than the window title.
     */
    @Override
    public void setTitle(int s){
        this.titleStr = context.getString(s);
    }

    public void setPositiveClickListener(int s,TipDialog.onPositiveClickListener listener){
        this.positiveStr = context.getString(s);
        this.onPositiveClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tip_dialog);
        initView();
        initData();
        initEvent();
    }

    public void setEditNum(boolean editNum) {
        isEditNum = editNum;
    }

    public void setEditPwd(boolean editPwd) {
        isEditPwd = editPwd;
    }

    public void setEtInputMaxLength(int etInputMaxLength) {
        this.etInputMaxLength = etInputMaxLength;
    }

    public void setEtMessage(String etMessage) {
        this.etMessage = etMessage;
    }

    public void setMessageClickBlock(QvTextUtil.ClickBlock... clickBlockList) {
        this.clickBlockList = clickBlockList;
    }

    public void setMessageClickBlock2(QvTextUtil.ClickBlock... clickBlockList2) {
        this.clickBlockList2 = clickBlockList2;
    }

    /**
     * Turns on the show/hide icon, and the field then starts masked.
     */
    public void setShowOrHideEdit(boolean showOrHideEdit) {
        isShowOrHideEdit = showOrHideEdit;
    }
}
