/*
 * Shows a dialog with a ten-key numeric pad for entering a device password. The digits are kept in
 * mPwdInput and mirrored into tvPassword after each change. Digit keys append until
 * AppConst.PASSWORD_MAX_LENGTH is reached. The clear button deletes the last digit, or all of them
 * on long press, and an eye button toggles between masked and plain display. Pressing unlock with
 * a non-empty entry passes the string to the OnUnlockListener and dismisses the dialog, so
 * setOnUnlockListener must be called before the user can press unlock.
 */
package com.taltalia.eye.publico.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.taltalia.core.R;
import com.taltalia.eye.publico.common.AppConst;

public class MyUnlockDialog extends Dialog implements View.OnClickListener {
    private TextView tvBt0, tvBt1, tvBt2, tvBt3, tvBt4, tvBt5, tvBt6, tvBt7, tvBt8, tvBt9;
    private ImageView ivShowPassword, ivClearPassword;
    private TextView ivUnlock;
    private TextView tvPassword; // 输入设备密码显示框
    /**
     * True while the password is shown in plain text; keyBardPwdState reapplies this setting after
     * each keypress.
     */
    private boolean mShowPwd = false;
    private InputFilter[] inputFiltersPassword = {new InputFilter.LengthFilter(AppConst.PASSWORD_MAX_LENGTH)}; // 设备密码输入框字数限制
    private OnUnlockListener onUnlockListener;
    /**
     * Holds the typed digits; tvPassword only displays them and is never read back.
     */
    private StringBuilder mPwdInput = new StringBuilder();

    public MyUnlockDialog(@NonNull Context context) {
        // Defaults to the MyDialog style.
        super(context, R.style.MyDialog);
    }

    public MyUnlockDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected MyUnlockDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_unlock_dialog);
        // initView must run before initEvent, because the listeners are attached to the views that
        // initView looks up.
        initView();
        initData();
        initEvent();
    }

    private void initData() {

    }

    private void initEvent() {
        tvBt0.setOnClickListener(this);
        tvBt1.setOnClickListener(this);
        tvBt2.setOnClickListener(this);
        tvBt3.setOnClickListener(this);
        tvBt4.setOnClickListener(this);
        tvBt5.setOnClickListener(this);
        tvBt6.setOnClickListener(this);
        tvBt7.setOnClickListener(this);
        tvBt8.setOnClickListener(this);
        tvBt9.setOnClickListener(this);

        ivShowPassword.setOnClickListener((view) -> {
            mShowPwd = !mShowPwd;
            if (mShowPwd) {
                tvPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ivShowPassword.setImageResource(R.drawable.pubilco_btn_show_password_big_selected);
            } else {
                tvPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ivShowPassword.setImageResource(R.drawable.pubilco_btn_show_password_big);
            }
        });

        ivClearPassword.setOnClickListener((view) -> {
            // A tap with nothing typed does nothing.
            if (mPwdInput.length() > 0) {
                mPwdInput.delete(mPwdInput.length() - 1, mPwdInput.length());
                tvPassword.setText(mPwdInput);
            }
        });

        ivClearPassword.setOnLongClickListener((view) -> {
            mPwdInput.delete(0, mPwdInput.length());
            tvPassword.setText(mPwdInput);
            // Returning false leaves the long click unconsumed. Any click that follows hits the
            // empty-buffer check above and changes nothing.
            return false;
        });

        ivUnlock.setOnClickListener((view) -> {
            String password = mPwdInput.toString();
            // An empty entry neither calls the listener nor closes the dialog.
            if (TextUtils.isEmpty(password)) {
                return;
            }
            onUnlockListener.onUnlock(password);
            dismiss();
        });
    }

    private void initView() {
        tvBt0 = findViewById(R.id.tv_key0);
        tvBt1 = findViewById(R.id.tv_key1);
        tvBt2 = findViewById(R.id.tv_key2);
        tvBt3 = findViewById(R.id.tv_key3);
        tvBt4 = findViewById(R.id.tv_key4);
        tvBt5 = findViewById(R.id.tv_key5);
        tvBt6 = findViewById(R.id.tv_key6);
        tvBt7 = findViewById(R.id.tv_key7);
        tvBt8 = findViewById(R.id.tv_key8);
        tvBt9 = findViewById(R.id.tv_key9);
        setTouchColor(tvBt0, tvBt1, tvBt2, tvBt3, tvBt4, tvBt5, tvBt6, tvBt7, tvBt8, tvBt9);

        ivShowPassword = findViewById(R.id.iv_show_pwd);
        ivClearPassword = findViewById(R.id.iv_clear_pwd);
        ivUnlock = findViewById(R.id.iv_unlock);

        tvPassword = findViewById(R.id.tv_show_pwd);
    }

    /**
     * Applies the current show/hide mode and then refreshes the displayed text from mPwdInput.
     */
    private void keyBardPwdState() {
        if (mShowPwd) {
            tvPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            tvPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        tvPassword.setText(mPwdInput);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setTouchColor(TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setOnTouchListener((view, e) -> {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        textView.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        textView.setTextColor(getContext().getResources().getColor(R.color.grey));
                        break;
                }
                // Returning false lets the normal click still reach onClick.
                return false;
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Once the buffer reaches the length limit, further key presses are dropped before any
        // view is touched.
        if (mPwdInput.length() >= AppConst.PASSWORD_MAX_LENGTH) {
            return;
        }
        // The length filter limits only what tvPassword accepts; the StringBuilder itself is
        // bounded by the check above.
        tvPassword.setFilters(inputFiltersPassword);
        ivShowPassword.setClickable(true);
        int id = view.getId();
        if (id == R.id.tv_key0) {
            // append(int) adds the decimal digit, so key 0 appends the character '0'.
            mPwdInput.append(0);
        } else if (id == R.id.tv_key1) {
            mPwdInput.append(1);
        } else if (id == R.id.tv_key2) {
            mPwdInput.append(2);
        } else if (id == R.id.tv_key3) {
            mPwdInput.append(3);
        } else if (id == R.id.tv_key4) {
            mPwdInput.append(4);
        } else if (id == R.id.tv_key5) {
            mPwdInput.append(5);
        } else if (id == R.id.tv_key6) {
            mPwdInput.append(6);
        } else if (id == R.id.tv_key7) {
            mPwdInput.append(7);
        } else if (id == R.id.tv_key8) {
            mPwdInput.append(8);
        } else if (id == R.id.tv_key9) {
            mPwdInput.append(9);
        }
        // Reapplies the masking mode before setting the text, so the new digit appears with the
        // current show/hide setting.
        keyBardPwdState();
    }

    public void setOnUnlockListener(OnUnlockListener onUnlockListener) {
        this.onUnlockListener = onUnlockListener;
    }

    /**
     * Receives the entered digits as a string when unlock is pressed.
     */
    public interface OnUnlockListener {
        void onUnlock(String pwd);
    }
}
