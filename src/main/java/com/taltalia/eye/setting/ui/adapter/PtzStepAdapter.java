/*
 * Shows integer step values in a list through BaseQuickAdapter, with each row's text set to its
 * step number. A check icon appears only on the row whose layout position equals a static chosen
 * position that every instance shares. Changing that position with setChoicePos only shows once
 * rows are bound again.
 */
package com.taltalia.eye.setting.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalia.eye.setting.R;

import java.util.List;

public class PtzStepAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * Static, so the choice outlives any one adapter and starts at 0, the first row.
     */
    private static int CHOICE_POS = 0;

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final Integer step) {
        TextView textView = baseViewHolder.getView(R.id.config_tv_step);
        textView.setText(String.valueOf(step));

        ImageView config_iv_check = baseViewHolder.getView(R.id.config_iv_check);
        // INVISIBLE rather than GONE keeps the icon's space, so rows keep the same layout whether
        // checked or not.
        config_iv_check.setVisibility(baseViewHolder.getLayoutPosition() == CHOICE_POS  ? View.VISIBLE : View.INVISIBLE);
    }

    public PtzStepAdapter(@Nullable List<Integer> data) {
        super(R.layout.setting_recycle_item_ptz_step, data);
    }

    public static int getChoicePos() {
        return CHOICE_POS;
    }

    public static void setChoicePos(int CHOICE_POS) {
        PtzStepAdapter.CHOICE_POS = CHOICE_POS;
    }

}
