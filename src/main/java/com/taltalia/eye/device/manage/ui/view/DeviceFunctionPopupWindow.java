/*
 * Shows a popup with one row per device function and reports taps to a FunctionListener. The
 * constructor looks up the ll_background container, fills it through initView, then sets
 * wrap-content height, a transparent background and top-slide show and dismiss animations. Which
 * rows appear depends on the device: settings always, share and arrange only when the device
 * qualifies. Each row dismisses the popup and then calls the matching listener method with the
 * device given to the constructor. setFunctionListener must be called before any row is tapped,
 * because the row handlers read the listener only when clicked.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.util.AnimationUtil;
import com.taltalia.eye.publico.widget.item.MyDeviceFunctionView;
import com.taltalia.eye.share.helper.ShareHelper;

import razerdp.basepopup.BasePopupWindow;

public class DeviceFunctionPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private Context context;
    private LinearLayout llView;
    private FunctionListener functionListener;
    private Device device;

    public DeviceFunctionPopupWindow(Context contxt, Device device) {
        super(contxt);
        context = contxt;
        // The container has to be found before initView runs, because addView appends every row to
        // llView.
        llView = findViewById(R.id.ll_background);
        initView(device);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        setShowAnimation(AnimationUtil.In.INSTANCE.TranslateFromTop());
        setDismissAnimation(AnimationUtil.Out.INSTANCE.TranslateFromTop());
    }

    /**
     * Builds one row from a string resource and a drawable resource, and wraps the given listener
     * so every tap first closes the popup.
     */
    private void addView(int name, int res, View.OnClickListener listener) {
        MyDeviceFunctionView view = new MyDeviceFunctionView(context);
        view.setIcon(res);
        view.setName(name);
        view.setOnClickListener(v -> {
            // Dismissing first means the popup is already closing when the listener's action, such
            // as opening another screen, starts.
            dismiss();
            listener.onClick(v);
        });
        llView.addView(view);
    }

    /**
     * Rows are added top to bottom in this order: settings, then share if ShareHelper allows it
     * for this device, then arrange if the device has multiple channels.
     */
    private void initView(Device device) {
        addView(R.string.key_setting, R.drawable.selector_btn_main_setting
                , v -> functionListener.onSetting(device));
        if (ShareHelper.isCanShare(device)) {
            addView(R.string.key_my_share, R.drawable.selector_btn_main_share
                    , v -> functionListener.onShare(device));
        }
        if (device.isHaveMultiChannel()) {
            addView(R.string.key_arrange, R.drawable.selector_btn_main_arrange
                    , v -> functionListener.onArrange(device));
        }
    }

    @Override
    public void onClick(View v) {
        // Only closes the popup. The rows use their own click handlers and do not go through this
        // method.
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_windows_device_function);
    }

    public void setFunctionListener(FunctionListener listener) {
        this.functionListener = listener;
    }

    /**
     * Every callback receives the Device that was passed to the popup's constructor.
     */
    public interface FunctionListener {
        void onSetting(Device device);
        void onShare(Device device);
        void onArrange(Device device);
    }
}
