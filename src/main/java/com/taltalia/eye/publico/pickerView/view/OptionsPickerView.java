package com.taltalia.eye.publico.pickerView.view;

import android.view.LayoutInflater;
import android.view.View;

import com.taltalia.core.databinding.PickerviewOptionsBinding;
import com.taltalia.eye.publico.pickerView.adapter.ArrayWheelAdapter;
import com.taltalia.eye.publico.pickerView.configure.PickerOptions;
import com.taltalia.eye.publico.pickerView.listener.OnOptionsSelectListener;
import com.taltalia.eye.publico.wheelview.view.WheelView;

import java.util.List;

/**
 * A picker of one item of a list, on one wheel (the second and third wheels are not used). An
 * item shows its IPickerViewData text, or its toString. Confirm gives the listener the picked
 * position.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final PickerviewOptionsBinding binding;

    public OptionsPickerView(PickerOptions options, OnOptionsSelectListener listener) {
        super(options);
        this.listener = listener;
        binding = PickerviewOptionsBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.options2.setVisibility(View.GONE);
        binding.options3.setVisibility(View.GONE);
        WheelView wheel = binding.options1;
        wheel.isCenterLabel(options.isCenterLabel);
        wheel.setCyclic(options.cyclic);
        wheel.setTextColorCenter(options.textColorCenter);
        wheel.setTextColorOut(options.textColorOut);
        wheel.setDividerColor(options.dividerColor);
        wheel.setTextSize(options.textSizeContent);
        wheel.setTypeface(options.font);
    }

    /** The items of the wheel; the position given to setSelectOptions is shown. */
    public void setPicker(List<T> optionsItems) {
        binding.options1.setAdapter(new ArrayWheelAdapter<>(optionsItems));
        binding.options1.setCurrentItem(mPickerOptions.option1);
    }

    /** Shows the item at this position. */
    public void setSelectOptions(int option1) {
        mPickerOptions.option1 = option1;
        binding.options1.setCurrentItem(option1);
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(binding.options1.getCurrentItem(), 0, 0, clickView);
        }
    }
}
