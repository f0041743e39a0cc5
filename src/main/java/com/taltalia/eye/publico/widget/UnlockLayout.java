/*
 * Builds an unlock panel: a numeric keypad, a field showing the typed password, and up to three
 * lock buttons. The constructor picks the full-mode or compact layout from an XML attribute, and
 * onFinishInflate then binds the views and their listeners. setLockNum resolves the sub-channel
 * and device flags, and refreshInfo shows the matching lock rows. Tapping a lock calls unlock,
 * which passes the typed digits, or a biometric request, to the OnItemClickListener.
 * showUnlockState stores the state and writes status text into the same field; while the state is
 * UNLOCKING, key presses and lock taps do nothing.
 */
package com.taltalia.eye.publico.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalia.core.R;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.common.VideoConst;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubLock;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.qvlib.util.ScreenUtil;

/**
 * @desc: 开锁按钮与键盘布局
 */
public class UnlockLayout extends LinearLayout implements View.OnClickListener {
    private TextView tvBt0, tvBt1, tvBt2, tvBt3, tvBt4, tvBt5, tvBt6, tvBt7, tvBt8, tvBt9;
    private ImageView ivShowPassword, ivClearPassword;
    private ImageView ivUnlock1, ivUnlock2, ivUnlock3;
    private LinearLayout llUnlock1, llUnlock2, llUnlock3;
    private TextView tvLockName1, tvLockName2, tvLockName3;
    private TextView tvPassword;
    private ConstraintLayout clUnlock;
    private ConstraintLayout clKey;
    /**
     * Caps the displayed text at PASSWORD_MAX_LENGTH; onClick re-applies it on each digit press
     * after setMessage has swapped it out.
     */
    private InputFilter[] inputFiltersPassword = {new InputFilter.LengthFilter(AppConst.PASSWORD_MAX_LENGTH)};
    /**
     * Looser limit that setMessage uses so status strings are not cut to the password length.
     */
    private InputFilter[] inputFiltersInfo = {new InputFilter.LengthFilter(100)};
    /**
     * Typed digits; the source of tvPassword's text while typing and of the password unlock sends.
     * The long press, onBack and setMessage all empty it.
     */
    private StringBuilder mPwdInput = new StringBuilder();
    private boolean mShowPwd = false;
    private boolean isShowInputPassword;//是否显示输入密码
    private boolean isDirectUnlock;//是否快捷开锁
    private boolean isBiologicalUnlock;//是否为生物识别快捷开锁
    /**
     * Last value given to showUnlockState; while it equals UNLOCKING, onClick and unlock return at
     * once.
     */
    private int unlockState = 0;//1: 正在开锁
    /**
     * Set by setLockNum; while null, refreshInfo hides both panels.
     */
    private SubChannel subChannel;
    private OnItemClickListener itemClickListener;
    private OnViewClickListener onViewClickListener;
    /**
     * Read once in the constructor (default true). It selects the layout, forces the keypad
     * visible, turns the keyboard show/clear methods into no-ops and picks the released key
     * colour.
     */
    private boolean isFullMode;//是否全屏模式
    private Context context;

    public static final int LOCK_NUM_ONE = 1;//单锁
    public static final int LOCK_NUM_TWO = 2;//二锁
    public static final int LOCK_NUM_THREE = 3;//三锁

    /**
     * The inflate here runs before onFinishInflate, so the keypad children exist when initView
     * looks them up.
     */
    public UnlockLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.UnlockLayout);
        isFullMode = typedArray.getBoolean(R.styleable.UnlockLayout_is_full_unlock_mode, true);
        LayoutInflater.from(context).inflate(isFullMode ? R.layout.cust_keyboard_full_mode : R.layout.cust_keyboard, this, true);
        typedArray.recycle();
    }

    private void initListener() {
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

        ivShowPassword.setOnClickListener(view -> {
            // Only the masking changes; mPwdInput is untouched.
            mShowPwd = !mShowPwd;
            if (mShowPwd) {
                tvPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ivShowPassword.setImageResource(R.drawable.pubilco_btn_show_password_big_selected);
            } else {
                tvPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ivShowPassword.setImageResource(R.drawable.pubilco_btn_show_password_big);
            }
        });

        ivClearPassword.setOnClickListener(view -> {
            if (mPwdInput.length() > 0) {
                // Removes only the last digit; an empty buffer is left alone.
                mPwdInput.delete(mPwdInput.length() - 1, mPwdInput.length());
                tvPassword.setText(mPwdInput);
            }
        });
        ivClearPassword.setOnLongClickListener(view -> {
            mPwdInput.delete(0, mPwdInput.length());
            tvPassword.setText(mPwdInput);
            // Returning false leaves the long press unconsumed, so the click handler can still run
            // on release; on the now empty buffer it does nothing.
            return false;
        });
    }

    private void initData() {

    }

    /**
     * Must run before initListener, which dereferences every field assigned here.
     */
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

        // These touch listeners only recolour the key and return false, so the click still reaches
        // onClick.
        setTouchColor(tvBt0, tvBt1, tvBt2, tvBt3, tvBt4, tvBt5, tvBt6, tvBt7, tvBt8, tvBt9);

        ivShowPassword = findViewById(R.id.iv_show_pwd);
        ivClearPassword = findViewById(R.id.iv_clear_pwd);

        ivUnlock1 = findViewById(R.id.iv_unlock1);
        ivUnlock2 = findViewById(R.id.iv_unlock2);
        ivUnlock3 = findViewById(R.id.iv_unlock3);

        llUnlock1 = findViewById(R.id.ll_unlock1);
        llUnlock2 = findViewById(R.id.ll_unlock2);
        llUnlock3 = findViewById(R.id.ll_unlock3);

        tvLockName1 = findViewById(R.id.tv_lock_name1);
        tvLockName2 = findViewById(R.id.tv_lock_name2);
        tvLockName3 = findViewById(R.id.tv_lock_name3);

        tvPassword = findViewById(R.id.tv_show_pwd);

        clUnlock = findViewById(R.id.cl_unlock);
        //开锁键盘
        clKey = findViewById(R.id.cl_key);
    }

    /**
     * Re-applies the current mask choice before re-rendering the buffer, because setMessage forces
     * plain text.
     */
    private void keyBardPwdState() {
        if (mShowPwd) {
            tvPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            tvPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        tvPassword.setText(mPwdInput);
    }

    private void refreshInfo() {
        // Both panels are hidden first, so a null subChannel leaves nothing visible. Example:
        // compact mode with the keyboard not requested shows only the lock row.
        clUnlock.setVisibility(View.GONE);
        clKey.setVisibility(View.GONE);
        if (subChannel == null) return;
        clUnlock.setVisibility(View.VISIBLE);
        clKey.setVisibility(isFullMode || isShowInputPassword ? View.VISIBLE : View.GONE);

        // If lock 1 is enabled but no SubLock has id 1, the row is shown without calling
        // setUnlockView, so its icon, name and click handler keep whatever they had before.
        if (subChannel.isLockEnable(1)) {
            llUnlock1.setVisibility(VISIBLE);
            for (SubLock subLock : subChannel.getSubLockList()) {
                if (subLock.getId() == 1) {
                    setUnlockView(ivUnlock1, tvLockName1, 1, R.drawable.share_lock1_big, subLock.getName());
                }
            }
        } else {
            llUnlock1.setVisibility(GONE);
        }

        if (subChannel.isLockEnable(2)) {
            llUnlock2.setVisibility(VISIBLE);
            for (SubLock subLock : subChannel.getSubLockList()) {
                if (subLock.getId() == 2) {
                    setUnlockView(ivUnlock2, tvLockName2, 2, R.drawable.share_lock2_big, subLock.getName());
                }
            }
        } else {
            llUnlock2.setVisibility(GONE);
        }

        if (subChannel.isLockEnable(3)) {
            llUnlock3.setVisibility(VISIBLE);
            for (SubLock subLock : subChannel.getSubLockList()) {
                if (subLock.getId() == 3) {
                    setUnlockView(ivUnlock3, tvLockName3, 3, R.drawable.share_lock3_big, subLock.getName());
                }
            }
        } else {
            llUnlock3.setVisibility(GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setTouchColor(TextView... textViews) {
        for (TextView view : textViews) {
            view.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // The released colour follows the layout: white in full mode, black
                        // otherwise.
                        view.setTextColor(getContext().getResources().getColor(isFullMode ? R.color.white : R.color.black));
                        break;
                }
                return false;
            });
        }
    }

    private void setUnlockView(ImageView imageView, TextView textView, int num, int iconRes, String lockName) {
        textView.setText(lockName);
        imageView.setImageResource(iconRes);
        // Each refresh replaces the handler, so the lock number captured here always matches the
        // current slot.
        imageView.setOnClickListener(view -> unlock(num));
    }


    /**
     * 开锁指令
     */
    private void unlock(int num) {
        //正在开锁中，禁止点
        if (unlockState == VideoConst.UNLOCK_STATE_UNLOCKING) {
            return;
        }
        // Example: biometric on and keyboard hidden, lock 2 → onBiologicalUnlock(2, isFullMode).
        // With the keyboard shown, the typed digits are sent with the direct flag false; without
        // biometrics, the digits go with isDirectUnlock. The buffer is not cleared here.
        String lockPwd = mPwdInput.toString();
        if (itemClickListener != null) {
            if (isBiologicalUnlock) {//生物识别快捷开锁
                if (isShowInputPassword) {//显示键盘时候生物识别默认主动需要用户输入密码进行开锁
                    itemClickListener.onUnlockClick(lockPwd, num, false);
                } else {
                    itemClickListener.onBiologicalUnlock(num, isFullMode);
                }
            } else {
                itemClickListener.onUnlockClick(lockPwd, num, isDirectUnlock);
            }
        }
    }

    /**
     * 清除键盘显示状态
     */
    public void clearShowUnlockKeyboard() {
        // The keypad is only toggled in compact mode; in full mode it is always visible.
        if (isFullMode) return;
        if (isShowInputPassword) {
            isShowInputPassword = false;
            refreshInfo();
        }
    }

    public void onBack() {
        mPwdInput.delete(0, mPwdInput.length());
        tvPassword.setText("");
        // Re-enables the show toggle that setMessage disables.
        ivShowPassword.setClickable(true);
    }

    @Override
    public void onClick(View view) {
        if (unlockState == VideoConst.UNLOCK_STATE_UNLOCKING) {
            return;
        }

        // Notified before the length check, so the observer sees every key tap while not
        // unlocking, even when the buffer is full.
        if (onViewClickListener != null) {
            onViewClickListener.onViewClick(view);
        }

        // Once the buffer reaches PASSWORD_MAX_LENGTH, further digits are dropped.
        if (mPwdInput.length() >= AppConst.PASSWORD_MAX_LENGTH) {
            return;
        }
        // Restores the password filter and show toggle after a status message replaced them.
        tvPassword.setFilters(inputFiltersPassword);
        ivShowPassword.setClickable(true);
        int id = view.getId();
        if (id == R.id.tv_key0) {
            // append(int) adds the decimal digit, so key 7 extends "12" to "127".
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
        keyBardPwdState();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Order matters: views must be found before listeners are attached.
        initView();
        initListener();
        initData();
    }

    public void setFullScreen(boolean isFull) {
        // Makes all three lock names visible whatever isFull is.
        tvLockName1.setVisibility(VISIBLE);
        tvLockName2.setVisibility(VISIBLE);
        tvLockName3.setVisibility(VISIBLE);

    }

    /**
     * 快捷开锁布局：高度填满，宽度固定
     */
    public void setHDirectUnlock(boolean isVertical) {

        // The cast needs the parent to supply LinearLayout.LayoutParams. Height fills the parent,
        // width is 250dp converted to pixels and the end margin is removed; isVertical does not
        // affect the result.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ScreenUtil.dip2px(250);
        layoutParams.setMarginEnd(0);
        setLayoutParams(layoutParams);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 刷新锁
     */
    public void setLockNum(int channel, Device device) {
        DeviceAttachmentInfo attachmentInfo = device.getUseDeviceAttachmentInfo();
        // Prefers the channel from the device's attachment info and falls back to a DeviceManager
        // lookup by cid.
        subChannel = attachmentInfo != null ? attachmentInfo.getChannel(channel) : null;
        if (subChannel == null) {
            subChannel = DeviceManager.getSubChannel(device.getCid(), channel);
        }
        // Both flags are captured now and only read later by unlock.
        isDirectUnlock = device.isQuickUnlock();
        isBiologicalUnlock = device.isDeviceSwitchStateBiologicalUnlock();
        refreshInfo();
    }

    public void setMessage(String message) {
        // Shows status text unmasked under the longer filter and disables the show toggle. The
        // buffer is emptied, so the next digit replaces the message and onClick restores the
        // password filter and mask.
        tvPassword.setFilters(inputFiltersInfo);
        ivShowPassword.setClickable(false);
        tvPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        tvPassword.setText(message);
        mPwdInput.delete(0, mPwdInput.length());
    }

    public void setMessageDeviceManagerToUnlock(String message) {
        // Appends to the buffer instead of replacing it, so earlier digits stay ahead of the
        // message while the field shows only the message; filters and the show toggle are
        // unchanged.
        tvPassword.setText(message);
        tvPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mPwdInput.append(message);
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public void showUnlockKeyboard() {
        // Compact mode only; if the keyboard is already requested, refreshInfo is skipped.
        if (isFullMode) return;

        if (isShowInputPassword) return;

        isShowInputPassword = true;
        refreshInfo();
    }

    public void showUnlockState(int state) {
        // Stored before the message is set so that onClick and unlock are gated at once. Any state
        // not listed yields an empty message, and every state, success included, clears the buffer
        // through setMessage.
        unlockState = state;
        String message = "";
        switch (state) {
            case VideoConst.UNLOCK_STATE_UNLOCKING:
                message = context.getString(R.string.key_unlocking);
                break;
            case VideoConst.UNLOCK_STATE_SUCCESS:
                message = context.getString(R.string.key_unlock_success);
                break;
            case VideoConst.UNLOCK_STATE_FAIL:
                message = context.getString(R.string.key_unlock_fail);
                break;
            case VideoConst.UNLOCK_STATE_TIME_OUT:
                message = context.getString(R.string.key_unlock_timeout);
                break;
            case VideoConst.UNLOCK_STATE_BUSY:
                message = context.getString(R.string.key_device_busy_hint);
                break;
        }
        setMessage(message);
    }

    /**
     * Receives lock taps from unlock: onUnlockClick for password or direct unlock,
     * onBiologicalUnlock when biometrics apply and the keypad is hidden.
     */
    public interface OnItemClickListener {
        /**
         * usePwd 密码
         * num 哪个锁
         * isDirectUnlock 是否开启了快捷开锁
         */
        void onUnlockClick(String usePwd, int num, boolean isDirectUnlock);

        /**
         * num 哪个锁
         * isFullScreen 是否为全屏界面
         */
        void onBiologicalUnlock(int num, boolean isFullScreen);
    }

    /**
     * Called from onClick with the pressed digit key view.
     */
    public interface OnViewClickListener {
        void onViewClick(View v);
    }


}
