/*
 * A bottom-anchored popup with two time pickers for choosing a start and an end time, each as
 * hour, minute and second. The constructor stores the initial values and sets width, gravity and
 * slide animations. initView then loads the initial values into the inflated pickers and wires up
 * the buttons. Confirm accepts the range only when the end comes strictly after the start, and
 * dismisses the popup when the listener agrees or when there is no listener.
 */
package com.taltalia.eye.publico.widget.timepicker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltalia.core.R;
import com.taltalia.eye.publico.util.AnimationUtil;
import com.taltalia.qvlib.util.QvToastUtil;

import razerdp.basepopup.BasePopupWindow;

public class MyTimePickerPopupWindow extends BasePopupWindow {
    private final int mStartInitialHourOfDay;
    private final int mStartInitialMinute;
    private final int mStartInitialSeconds;
    private final int mEndInitialHourOfDay;
    private final int mEndInitialMinute;
    private final int mEndInitialSeconds;
    /**
     * Zero means the confirm label from the layout is kept.
     */
    private int positiveButtonRes;
    private final OnTimeSetListener mCallback;
    private Activity context;
    private TimePicker mStartTimePicker;
    private TimePicker mEndTimePicker;

    public MyTimePickerPopupWindow(Activity context, int hourOfDay,int mintue, int seconds,int hourOfDayE,int mintueE, int secondsE,OnTimeSetListener callBack) {
        super(context);
        this.context = context;
        this.mCallback=callBack;
        this.mStartInitialHourOfDay=hourOfDay;
        this.mStartInitialMinute=mintue;
        this.mStartInitialSeconds=seconds;

        this.mEndInitialHourOfDay=hourOfDayE;
        this.mEndInitialMinute=mintueE;
        this.mEndInitialSeconds=secondsE;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setPopupGravity(Gravity.BOTTOM);
        setShowAnimation(AnimationUtil.In.INSTANCE.TranslateFromBottom(300));
        setDismissAnimation(AnimationUtil.Out.INSTANCE.TranslateFromBottom(300));
    }
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.time_picker_dialog);
    }
    /**
     * Looks views up in the layout from onCreateContentView, so it needs that content to exist.
     * setPositiveButtonRes has to be called before this for the label to change.
     */
    public void initView() {

        mStartTimePicker = findViewById(R.id.tp_start);
        mEndTimePicker = findViewById(R.id.tp_end);

        mStartTimePicker.setCurrentHour(mStartInitialHourOfDay);
        mStartTimePicker.setCurrentMinute(mStartInitialMinute);
        mStartTimePicker.setCurrentSecond(mStartInitialSeconds);
        mStartTimePicker.setOnTimeChangedListener((view, hour, minute, seconds) -> {
        });

        mEndTimePicker.setCurrentHour(mEndInitialHourOfDay);
        mEndTimePicker.setCurrentMinute(mEndInitialMinute);
        mEndTimePicker.setCurrentSecond(mEndInitialSeconds);
        mEndTimePicker.setOnTimeChangedListener((view, hour, minute, seconds) -> {
        });

        TextView tvPos = findViewById(R.id.tv_confirm);
        tvPos.setOnClickListener(view -> {
                int startH = mStartTimePicker.getCurrentHour();
                int startM = mStartTimePicker.getCurrentMinute();
                int startS = mStartTimePicker.getCurrentSeconds();

                int endH = mEndTimePicker.getCurrentHour();
                int endM = mEndTimePicker.getCurrentMinute();
                int endS = mEndTimePicker.getCurrentSeconds();

            // Both times are turned into seconds since midnight, so 08:30:15 gives 8*3600+30*60+15
            // = 30615. The comparison is strict, so equal times are rejected with the toast.
            long time=endH*60*60+ endM*60+endS;
            long time1=startH*60*60+ startM*60+startS;
            if (time>time1){
                if (mCallback != null) {
                    // If the listener returns false, the popup stays open, so the listener can
                    // turn down a range it rejects.
                    boolean confirm = mCallback.onTimeSet(startH, startM, startS,endH, endM, endS);
                    if (confirm) {
                        dismiss();
                    }
                } else {
                    dismiss();
                }
            }else {
                QvToastUtil.showS(R.string.key_video_schedule_time_tip);
            }

        });
        // The custom label is applied here only, so setting it after initView has no effect.
        if(positiveButtonRes!=0)tvPos.setText(positiveButtonRes);
        TextView tvNeg = findViewById(R.id.tv_cancel);
        tvNeg.setOnClickListener(view -> {
            dismiss();
        });
    }
    public void setPositiveButtonRes(int resId) {
        this.positiveButtonRes=resId;
    }

    public interface OnTimeSetListener {
        /**
         * Receives the confirmed range, already checked to have its end after its start. Return
         * true to close the popup.
         */
        boolean onTimeSet(int startH, int startM, int startS,int endH, int endM, int endS);
    }

}
