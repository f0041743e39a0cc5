/*
 * Binds alarm-output rows, each showing a name, a settings button labeled with the current mode,
 * and a collapsible control strip with schedule, manual and stop choices. Tapping the settings
 * button flips the item's showControl flag and shows or hides the strip. Tapping a mode writes
 * that mode into the item's type, sends the item to the operation listener, then to the optional
 * item-config listener. The three mode text views and the button are stored in fields that each
 * convert call overwrites, and refreshUi colors whichever row was bound last.
 */
package com.taltalia.eye.play.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.publico.widget.MarqueeButton;
import com.taltalia.qvnet.device.entity.QvAlarmOut;

import java.util.List;

public class AlarmOutputAdapter extends BaseQuickAdapter<QvAlarmOut, BaseViewHolder> {

    private ItemConfigListener itemConfigListener;
    private SimpleOperationListener operationListener;
    /**
     * These fields point at the views of the row currently being bound, and are valid only during
     * convert.
     */
    private TextView mTvSchedule;
    private TextView mTvManual;
    private TextView mTvStop;
    private MarqueeButton mBtnSet;

    public AlarmOutputAdapter(int layoutResId, @Nullable List<QvAlarmOut> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, QvAlarmOut item) {
        TextView tvAlarmTime = helper.getView(R.id.tv_alarm_device_name);
        mBtnSet = helper.getView(R.id.btn_alarm_out_settings);
        LinearLayout llContral = helper.getView(R.id.ll_contral);
        mTvSchedule = helper.getView(R.id.tv_schedule);
        mTvManual = helper.getView(R.id.tv_manual);
        mTvStop = helper.getView(R.id.tv_stop);
        mBtnSet.setSelected(true);
        tvAlarmTime.setText(item.getName());
        // The expanded state lives on the item, so a recycled row shows the same state when it is
        // bound again.
        llContral.setVisibility(item.showControl ? View.VISIBLE : View.GONE);
        // Must run after the fields above are assigned for this row, since refreshUi reads them.
        refreshUi(item.getType());
        mBtnSet.setOnClickListener(v -> {
            // Only visibility changes here. The settings label and colors are not redrawn until
            // the row is bound again.
            item.showControl = !item.showControl;
            if (item.showControl) {
                llContral.setVisibility(View.VISIBLE);
            } else {
                llContral.setVisibility(View.GONE);
            }
        });
        mTvSchedule.setOnClickListener(v -> {
            item.setType("schedule");
            // operationListener has no null check, so setOperationListener must be called before
            // any mode can be tapped.
            operationListener.operateSetAlarmOutMode(item);
            if (itemConfigListener != null) {
                itemConfigListener.clickItem(item);
            }
        });
        mTvManual.setOnClickListener(v -> {
            item.setType("manual");
            operationListener.operateSetAlarmOutMode(item);
            if (itemConfigListener != null) {
                itemConfigListener.clickItem(item);
            }
        });
        mTvStop.setOnClickListener(v -> {
            item.setType("stop");
            operationListener.operateSetAlarmOutMode(item);
            if (itemConfigListener != null) {
                itemConfigListener.clickItem(item);
            }
        });
    }

    /**
     * Highlights the active mode in blue, grays the other two, and puts the mode's label on the
     * settings button. A type outside the three known values leaves the row as it was. A null type
     * makes the String switch throw NullPointerException.
     */
    private void refreshUi(String type) {
        switch (type) {
            case "schedule":
                mTvSchedule.setTextColor(mContext.getResources().getColor(R.color.public_text_blue));
                mTvManual.setTextColor(mContext.getResources().getColor(R.color.public_text));
                mTvStop.setTextColor(mContext.getResources().getColor(R.color.public_text));
                mBtnSet.setText(mContext.getResources().getText(R.string.key_schedule));
                break;
            case "manual":
                mTvSchedule.setTextColor(mContext.getResources().getColor(R.color.public_text));
                mTvManual.setTextColor(mContext.getResources().getColor(R.color.public_text_blue));
                mTvStop.setTextColor(mContext.getResources().getColor(R.color.public_text));
                mBtnSet.setText(mContext.getResources().getText(R.string.taltalia_key_manual));
                break;
            case "stop":
                mTvSchedule.setTextColor(mContext.getResources().getColor(R.color.public_text));
                mTvManual.setTextColor(mContext.getResources().getColor(R.color.public_text));
                mTvStop.setTextColor(mContext.getResources().getColor(R.color.public_text_blue));
                mBtnSet.setText(mContext.getResources().getText(R.string.key_video_program_close));
                break;

        }
    }

    public void setMenuConfigListener(ItemConfigListener listener) {
        itemConfigListener = listener;
    }

    public void setOperationListener(SimpleOperationListener listener) {
        operationListener = listener;
    }

    public interface ItemConfigListener {
        void clickItem(QvAlarmOut qvAlarmOut);
    }
}
