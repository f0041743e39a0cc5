/*
 * Lets the user choose which alarm event types apply to a device and returns that choice to the
 * caller. The device uid from the launching intent is resolved, and the presenter is asked for
 * that device's event types. Its showList callback builds the Adapter and pre-checks any types
 * passed in under "intent_list". The header row and the item rows share the Adapter's Bean list:
 * the header checks or clears every row, and each row toggle re-checks whether all rows are
 * checked. Saving writes the Adapter's result back under "intent_list" with RESULT_OK.
 */
package com.taltalia.eye.alarm.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.databinding.AlarmActivitySelectAlarmTypeBinding;
import com.taltalia.eye.alarm.ui.contract.SelectAlarmTypeContract;
import com.taltalia.eye.alarm.ui.model.SelectAlarmTypeModel;
import com.taltalia.eye.alarm.ui.presenter.SelectAlarmTypePresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;

import java.util.ArrayList;
import java.util.List;

public class SelectAlarmTypeActivity extends TitlebarBaseActivity<AlarmActivitySelectAlarmTypeBinding, SelectAlarmTypeContract.Presenter> implements SelectAlarmTypeContract.View{
    /**
     * Null until showList runs, so both click handlers guard against it and taps made before the
     * list arrives do nothing.
     */
    private Adapter adapter;

    @Override
    public SelectAlarmTypeContract.Presenter createPresenter() {
        return new SelectAlarmTypePresenter(new SelectAlarmTypeModel(), this);
    }

    @Override
    protected AlarmActivitySelectAlarmTypeBinding getViewBinding() {
        return AlarmActivitySelectAlarmTypeBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.taltalia_key_alarm_type));
    }

    @Override
    public void processLogic() {
        super.processLogic();
        String uId = getIntent().getStringExtra("dev_uId");
        // With no uid extra, or a uid DeviceManager does not resolve, device is null and the else
        // branch passes that null to the presenter instead of querying events.
        Device device = uId != null ? DeviceManager.getDevice(uId) : null;
        if (device != null) {
            getP().queryAlarmEventList(device);
        } else {
            getP().setDevice(device);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Toggles the whole list: if every type is checked all are cleared, otherwise all are
        // checked.
        binding.clBackground.setOnClickListener(v -> {
            if (adapter != null) {
                adapter.setFullStatus(!adapter.isFull());
            }
        });
        setTitlebarRightBtn(R.drawable.publico_selector_save, view -> {
            if (adapter == null) return;
            ArrayList<Integer> result = adapter.getResult();
            // Blocks saving while nothing is checked. An empty result is accepted only when
            // isFull, so here it stands for "every type".
            if (result.isEmpty() && !adapter.isFull()) return;
            Intent intent = new Intent();
            intent.putIntegerArrayListExtra("intent_list", result);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void showList(List<Integer> list) {
        // The previous selection is read from the same "intent_list" key that the save button
        // writes, so reopening the screen restores it. The callback keeps the header icon in step
        // with the rows.
        adapter = new Adapter(list, getIntent().getIntegerArrayListExtra("intent_list"), isFull -> {
            binding.ivCheck.setImageResource(isFull ? R.drawable.alarmmangement_btn_check_pre : R.drawable.alarmmangement_btn_check_n);
        });
        binding.rvList.setAdapter(adapter);
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    public static class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        /**
         * Check state lives in these Beans rather than in the row views, so it survives view
         * recycling.
         */
        private final List<Bean> alarmList = new ArrayList<>();
        private final OnItemClickListener listener;

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Bean bean = alarmList.get(position);

            // The listener captures this position's Bean, flips it and redraws only this row's
            // icon. checkFull then updates the header.
            holder.clBackground.setOnClickListener(v -> {
                bean.enable = !bean.enable;
                holder.ivCheck.setImageResource(bean.enable ? R.drawable.alarmmangement_btn_check_pre : R.drawable.alarmmangement_btn_check_n);
                checkFull();
            });

            holder.ivCheck.setImageResource(bean.enable ? R.drawable.alarmmangement_btn_check_pre : R.drawable.alarmmangement_btn_check_n);

            // type to name
            holder.tvType.setText(AlarmHelper.getInstance().getAlarmEventName(
                    holder.tvType.getContext(),
                    bean.type
            ));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_item_alarm_type2, parent, false));
        }

        interface OnItemClickListener {
            void onFullSelectChange(boolean isFull);
        }

        /**
         * listener must be assigned before the branch below, because checkFull and setFullStatus
         * call it at once. Selected types that are absent from list are skipped. A null or empty
         * selection checks everything. Example: list [1,2,3] with selection [2,9] checks only 2
         * and reports false to the header.
         */
        public Adapter(List<Integer> list, List<Integer> selectedEventList, OnItemClickListener listener) {
            for (int type : list) {
                alarmList.add(new Bean(type));
            }
            this.listener = listener;
            if (selectedEventList != null && selectedEventList.size() > 0) {
                for (int type : selectedEventList) {
                    Bean bean = getBeanFromType(type);
                    if (bean != null) {
                        bean.enable = true;
                    }
                }
                checkFull();
            } else {
                setFullStatus(true);
            }
        }

        private void checkFull() {
            listener.onFullSelectChange(isFull());
        }

        static class Bean {
            int type;
            boolean enable;

            public Bean(int type) {
                this.type = type;
            }
        }

        @Override
        public int getItemCount() {
            return alarmList.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            ConstraintLayout clBackground;
            TextView tvType;
            ImageView ivCheck;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                clBackground = itemView.findViewById(R.id.cl_background);
                tvType = itemView.findViewById(R.id.tv_type);
                ivCheck = itemView.findViewById(R.id.iv_check);
            }
        }

        /**
         * Linear search that returns the first match, so a duplicated type in list has only its
         * first copy restored as checked.
         */
        private Bean getBeanFromType(int type) {
            for (Bean bean : alarmList) {
                if (bean.type == type) {
                    return bean;
                }
            }
            return null;
        }

        /**
         * Returns an empty list when there is at most one type or when all types are checked.
         * Example: types [1,2,3] with 1 and 3 checked give [1,3]; all three checked give [].
         */
        public ArrayList<Integer> getResult() {
            ArrayList<Integer> result = new ArrayList<>();
            if (alarmList.size() <= 1) return result;
            if (isFull()) return result;
            else {
                for (Bean bean : alarmList) {
                    if (bean.enable) result.add(bean.type);
                }
                return result;
            }
        }

        /**
         * Vacuously true for an empty list.
         */
        public boolean isFull() {
            for (Bean bean : alarmList) {
                if (!bean.enable) return false;
            }
            return true;
        }

        /**
         * Reports the new state to the header, then rebinds every row so the icons match the
         * Beans.
         */
        public void setFullStatus(boolean isFull) {
            for (Bean bean : alarmList) {
                bean.enable = isFull;
            }

            checkFull();
            notifyDataSetChanged();
        }
    }

}
