/*
 * A pan-tilt control panel, built on ConstraintLayout, that inflates its own layout in each
 * constructor. When inflation finishes, it binds its child views, wires their handlers and draws
 * the current state. It switches between a control mode (circular wheel plus an add-preset button)
 * and a preset mode (a horizontal list of preset snapshots with edit, select-all, delete and
 * paging buttons). Each state setter stores its flag and then calls showMode, which reruns
 * initFunction for the zoom/focus/iris row and initPreset for tab and button visibility. Camera
 * actions are forwarded to the OnItemClickListener, so the host must set it before the user
 * touches the panel. Preset data arrives through showPTZPresetGrid and showPTZPresetDelete, which
 * edit one shared list that backs an adapter created lazily in dataChange.
 */
package com.taltalia.eye.publico.widget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.R;
import com.taltalia.eye.publico.adapter.MyLinearLayoutManager;
import com.taltalia.eye.publico.adapter.PTZPresetRecyclerViewAdapter;
import com.taltalia.eye.publico.common.VideoConst;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.widget.SensitivitySeekBarListener.CircleWheelView;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvTextUtil;
import com.taltalia.qvlib.util.QvToastUtil;
import com.taltalia.qvlib.util.ScreenUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 云台控制
 */
public class MyPtzControllerViewVdp extends ConstraintLayout implements View.OnClickListener {
    private View vPtzPreset;
    private View vPtzControl;
    private FrameLayout flBackground;
    private CircleWheelView circleWheelView;
    private TextView tvPtzControl;
    private TextView tvPtzPreset;
    private TextView tvPtzCalibration;

    private ImageView ivMiddle;
    private RecyclerView rvList;

    private ImageView ivEdit;
    private ImageView ivAll;
    private ImageView ivDelete;
    private ImageView ivPrevious;
    private ImageView ivNext;

    private PTZPresetRecyclerViewAdapter ptzPresetAdapter;

    /**
     * When false, or when isShowVsuFunction is true, initPreset shows only the control wheel and
     * greys out the preset tab.
     */
    private boolean isHavePreset = false;
    private boolean isShowVsuFunction = false;
    /**
     * Set through showOrHidePtzReSet; it decides both the colour and the clickability of the
     * calibration tab.
     */
    private Boolean showOrHidePtzReSet = false;
    /**
     * True shows the control wheel, false shows the preset list; the two tab listeners and
     * setPtzMode flip it.
     */
    private boolean isPtzMode = true;
    private OnItemClickListener onItemClickListener;
    private MyLinearLayoutManager linearLayoutManager;
    private AlertDialog ptzPresetAddDialog;
    /**
     * The same list instance is handed to the adapter once, and later updates edit this list in
     * place before notifyDataSetChanged.
     */
    private List<PTZPresetBean> ptzPresetBeanList = new ArrayList<>();
    private Context context;

    private TextView tvFunction;
    private ImageView ivZoom;
    private ImageView ivFocus;
    private ImageView ivIris;
    private ImageView ivAdd;
    private ImageView ivReduce;
    private LinearLayout llFunction;
    /**
     * Zero means no lens function is selected; otherwise it holds the VideoConst function type
     * chosen in setButtonClick, and it is sent with every onCallFunction call.
     */
    private int currentFunction;

    @SuppressLint("ClickableViewAccessibility")
    public MyPtzControllerViewVdp(Context context) {
        super(context);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    public MyPtzControllerViewVdp(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    public MyPtzControllerViewVdp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // With attachToRoot true, the inflated children become children of this view; they are
        // looked up later, in onFinishInflate.
        LayoutInflater.from(context).inflate(R.layout.publico_ptz_controller, this, true);
    }

    /**
     * Has three paths: hide the function views if the feature is off and they are already bound;
     * re-show them if they are already bound; otherwise bind and wire them the first time. If the
     * feature is off before the first binding, ivZoom stays null and setButtonClick does nothing.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initFunction() {
        if (!isShowVsuFunction) {
            if (ivZoom != null) {
                ivZoom.setVisibility(GONE);
                ivFocus.setVisibility(GONE);
                ivIris.setVisibility(GONE);
                llFunction.setVisibility(GONE);
            }
            return;
        }
        if (ivZoom != null) {
            ivZoom.setVisibility(VISIBLE);
            ivFocus.setVisibility(VISIBLE);
            ivIris.setVisibility(VISIBLE);
            // The add/reduce row appears only while a function is selected, so after re-enabling,
            // it comes back only if currentFunction is still non-zero.
            llFunction.setVisibility(currentFunction != 0 ? VISIBLE : GONE);
            return;
        }
        ivZoom = findViewById(R.id.iv_zoom);
        ivFocus = findViewById(R.id.iv_focus);
        ivIris = findViewById(R.id.iv_iris);
        llFunction = findViewById(R.id.ll_function);

        ivAdd = findViewById(R.id.iv_add);
        ivReduce = findViewById(R.id.iv_reduce);
        tvFunction = findViewById(R.id.tv_function);

        ivZoom.setOnClickListener(this);
        ivFocus.setOnClickListener(this);
        ivIris.setOnClickListener(this);

        // Pressing sends ADD and releasing or cancelling sends STOP, so the lens keeps moving
        // while the finger stays down. Returning true consumes the whole gesture, and the speed
        // argument is passed as 0.
        ivAdd.setOnTouchListener((v, e) -> {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setPressed(true);
                    ivAdd.setImageResource(R.drawable.icon_device_function_add_press);
                    onItemClickListener.onCallFunction(currentFunction, VideoConst.FUNCTION_PARAM_ADD, 0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ivAdd.setImageResource(R.drawable.icon_device_function_add);
                    onItemClickListener.onCallFunction(currentFunction, VideoConst.FUNCTION_PARAM_STOP, 0);
                    v.setPressed(false);
                    break;
            }
            return true;
        });

        // Mirrors the add button: REDUCE on press, STOP on release or cancel, with the pressed
        // icon shown in between.
        ivReduce.setOnTouchListener((v, e) -> {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setPressed(true);
                    ivReduce.setImageResource(R.drawable.icon_device_function_reduce_press);
                    onItemClickListener.onCallFunction(currentFunction, VideoConst.FUNCTION_PARAM_REDUCE, 0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ivReduce.setImageResource(R.drawable.icon_device_function_reduce);
                    onItemClickListener.onCallFunction(currentFunction, VideoConst.FUNCTION_PARAM_STOP, 0);
                    v.setPressed(false);
                    break;
            }
            return true;
        });

        ivZoom.setVisibility(VISIBLE);
        ivFocus.setVisibility(VISIBLE);
        ivIris.setVisibility(VISIBLE);
    }

    private void initListener() {
        // 拦截点击，避免穿透到下层
        flBackground.setOnClickListener(v -> {

        });

        tvPtzControl.setOnClickListener(v -> {
            // Acting only on a real change means tapping the active tab does not fire onModeChange
            // again.
            if (!isPtzMode) {
                isPtzMode = true;
                onItemClickListener.onModeChange(true);
                showMode();
            }
        });


        tvPtzPreset.setOnClickListener(v -> {
            if (isPtzMode) {
                isPtzMode = false;
                onItemClickListener.onModeChange(false);
                showMode();
            }
        });

        // Registering a click listener makes the tab clickable, but showMode runs after this in
        // onFinishInflate and resets clickability from showOrHidePtzReSet.
        tvPtzCalibration.setOnClickListener(v -> onItemClickListener.onPtzCalibration());

        ivMiddle.setOnClickListener(v -> {
            // The host supplies the snapshot file to save, or null to abort. The dialog opens only
            // for a non-null file, and onShowDialog is called before it.
            File file = onItemClickListener.onPresentAddRequired();
            if (file != null) {
                onItemClickListener.onShowDialog();
                showAddPTZPresetDialog(file);
            }
        });

        ivDelete.setOnClickListener(v -> {
            // This only forwards the current selection when it is non-empty; entries leave the
            // on-screen list through showPTZPresetDelete.
            if (ptzPresetAdapter != null && ptzPresetAdapter.getSelectedBean().size() > 0)
                onItemClickListener.onPresentDelete(ptzPresetAdapter.getSelectedBean());
        });

        ivAll.setOnClickListener(v -> {
            // Toggles between selecting every preset and clearing the selection.
            if (ptzPresetAdapter != null)
                if (ptzPresetAdapter.isSelectAll()) {
                    ptzPresetAdapter.setSelectNull();
                } else {
                    ptzPresetAdapter.setSelectAll();
                }
        });

        ivEdit.setOnClickListener(v -> {
            if (ptzPresetAdapter != null) {
                // Flips the adapter between Edit and Normal, then redraws so the select-all and
                // delete buttons and the edit icon follow the new mode.
                ptzPresetAdapter.setShowMode(ptzPresetAdapter.getShowMode() == Mode.Edit ? Mode.Normal : Mode.Edit);
                showMode();
            }
        });

        ivPrevious.setOnClickListener(this);
        ivNext.setOnClickListener(this);

    }

    private void initData() {
    }

    /**
     * In the first branch, for example with isShowVsuFunction true, only the wheel is shown even
     * if presets exist, and the preset tab is grey and unclickable. Otherwise both tabs and their
     * divider lines are shown, and isPtzMode picks which content is visible.
     */
    private void initPreset() {
        if (isShowVsuFunction || !isHavePreset) {
            ivMiddle.setVisibility(GONE);
            circleWheelView.setVisibility(VISIBLE);
            rvList.setVisibility(GONE);
            ivPrevious.setVisibility(GONE);
            ivNext.setVisibility(GONE);

            tvPtzControl.setVisibility(VISIBLE);
            vPtzControl.setVisibility(GONE);
            vPtzPreset.setVisibility(GONE);
            tvPtzPreset.setTextColor(getResources().getColor(R.color.grey));
            tvPtzPreset.setClickable(false);
            // The background still follows isPtzMode here, even though the tab cannot be clicked.
            tvPtzPreset.setBackgroundColor(context.getResources().getColor(isPtzMode ? R.color.public_titlebar_bg : R.color.colorPrimary));

            tvPtzCalibration.setTextColor(getResources().getColor(showOrHidePtzReSet ? R.color.white : R.color.grey));
            tvPtzCalibration.setClickable(showOrHidePtzReSet);
            ivAll.setVisibility(GONE);
            ivDelete.setVisibility(GONE);
            ivEdit.setVisibility(GONE);

            return;
        }

        tvPtzControl.setVisibility(VISIBLE);
        tvPtzPreset.setVisibility(VISIBLE);
        vPtzControl.setVisibility(VISIBLE);
        vPtzPreset.setVisibility(VISIBLE);

        tvPtzPreset.setTextColor(getResources().getColor(R.color.white));
        tvPtzPreset.setClickable(true);
        tvPtzPreset.setBackgroundColor(context.getResources().getColor(isPtzMode ? R.color.public_titlebar_bg : R.color.colorPrimary));

        tvPtzCalibration.setTextColor(getResources().getColor(showOrHidePtzReSet ? R.color.white : R.color.grey));
        tvPtzCalibration.setClickable(showOrHidePtzReSet);

        tvPtzControl.setTextColor(getResources().getColor(R.color.public_text));
        tvPtzControl.setBackgroundColor(getResources().getColor(isPtzMode ? R.color.colorPrimary : R.color.public_titlebar_bg));

        vPtzControl.setBackgroundColor(getResources().getColor(R.color.public_titlebar_bg));
        vPtzPreset.setBackgroundColor(getResources().getColor(R.color.public_titlebar_bg));

        // 添加预置位按钮
        ivMiddle.setVisibility(isPtzMode ? VISIBLE : GONE);
        // 圆形滚动控件
        circleWheelView.setVisibility(isPtzMode ? VISIBLE : GONE);

        // This is false until the first non-empty preset list creates the adapter, so select-all
        // and delete stay hidden before any data arrives.
        boolean isEditing = ptzPresetAdapter != null && ptzPresetAdapter.getShowMode() == Mode.Edit;
        // 全选按钮
        ivAll.setVisibility(!isPtzMode && isEditing ? VISIBLE : GONE);
        // 删除选中预置位按钮
        ivDelete.setVisibility(!isPtzMode && isEditing ? VISIBLE : GONE);
        // 切换预置位编辑模式
        ivEdit.setVisibility(isPtzMode ? GONE : VISIBLE);
        ivEdit.setImageResource(isEditing ? R.drawable.preview_preset_edit_press : R.drawable.preview_preset_edit);
        // 预置位列表区域
        rvList.setVisibility(isPtzMode ? GONE : VISIBLE);
        // 预置位列表上翻/下翻
        ivPrevious.setVisibility(isPtzMode ? GONE : VISIBLE);
        ivNext.setVisibility(!isPtzMode ? VISIBLE : GONE);
    }

    /**
     * Binds the views used in both modes; the zoom/focus/iris views are bound separately and
     * lazily in initFunction.
     */
    private void initView() {
        flBackground = findViewById(R.id.fl_background);
        circleWheelView = findViewById(R.id.circle_wheel);

        tvPtzControl = findViewById(R.id.tv_ptz_hint);
        tvPtzPreset = findViewById(R.id.tv_preset_hint);

        tvPtzCalibration = findViewById(R.id.tv_more_hint);

        ivMiddle = findViewById(R.id.iv_ptz_preset);
        rvList = findViewById(R.id.list_ptz_preset_image);

        ivEdit = findViewById(R.id.iv_edit);
        ivAll = findViewById(R.id.iv_all);
        ivDelete = findViewById(R.id.iv_delete);

        vPtzControl = findViewById(R.id.v_cut_line_ptz);
        vPtzPreset = findViewById(R.id.v_cut_line_preset);

        ivPrevious = findViewById(R.id.iv_previous);
        ivNext = findViewById(R.id.iv_next);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showAddPTZPresetDialog(final File file) {
        View presetView;
        if (ScreenUtils.isPortrait(QvBaseApp.getInstance())) {
            presetView = LayoutInflater.from(context).inflate(R.layout.play_dialog_add_ptz_preset, this, false);
        } else {
            presetView = LayoutInflater.from(context).inflate(R.layout.play_dialog_add_ptz_preset_h, this, false);
        }
        ImageView ivSnapshot = presetView.findViewById(R.id.iv_ptz_snapshot);
        String filePath = file.getAbsolutePath();
        ivSnapshot.setImageBitmap(BitmapFactory.decodeFile(filePath));

        final EditText etName = presetView.findViewById(R.id.et_ptz_preset_name);
        QvTextUtil.setEditTextInputSpace(etName);
        final Button cancel = presetView.findViewById(R.id.bt_ptz_preset_cancel);
        final Button add = presetView.findViewById(R.id.bt_ptz_preset_add);


        ptzPresetAddDialog = new AlertDialog.Builder(context).setView(presetView).create();

        Window window = ptzPresetAddDialog.getWindow();
        if (window != null && window.getDecorView() instanceof ViewGroup) {
            ViewGroup mRootView = (ViewGroup) window.getDecorView();
            // Any touch-down on the dialog hides the soft keyboard. Returning false lets the touch
            // still reach the dialog's buttons and fields.
            mRootView.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    InputMethodManager inputMethodManager = (InputMethodManager) mRootView.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(mRootView.getWindowToken(), 0);
                }
                return false;
            });
        }

        cancel.setOnClickListener(view -> {
            // Cancelling removes the snapshot file before closing; only the add path keeps it.
            if (file.exists())
                file.delete();
            ptzPresetAddDialog.dismiss();
        });
        add.setOnClickListener(view -> {
            String name = etName.getText().toString().trim();
            // The name is trimmed first, so a blank or spaces-only name shows a toast and the
            // dialog stays open.
            if (!TextUtils.isEmpty(name)) {
                PTZPresetBean ptzPresetBean = new PTZPresetBean();
                ptzPresetBean.setPhotoPath(file.getAbsolutePath());
                ptzPresetBean.setPresetName(name);
                onItemClickListener.onPresetAdd(ptzPresetBean);
                ptzPresetAddDialog.dismiss();
            } else QvToastUtil.showS(R.string.key_input_empty);
        });
        // Taps outside do not close the dialog; the back key deletes the snapshot like the cancel
        // button.
        ptzPresetAddDialog.setCanceledOnTouchOutside(false);
        ptzPresetAddDialog.setOnCancelListener(dialog -> {
            if (file.exists())
                file.delete();
        });
        ptzPresetAddDialog.show();
    }

    /**
     * Scrolls one item past the last visible one; for example, if the last visible position is 4,
     * it scrolls to 5.
     */
    private void showNextRecord() {
        if (linearLayoutManager == null) return;
        int current = linearLayoutManager.findLastVisibleItemPosition();
        rvList.smoothScrollToPosition(++current);
    }

    /**
     * Scrolls one item before the first visible one; for example, from 3 it goes to 2, and at
     * position 0 it does nothing.
     */
    private void showPreviousRecord() {
        if (linearLayoutManager == null) return;
        int current = linearLayoutManager.findFirstVisibleItemPosition();
        if (current > 0) {
            rvList.smoothScrollToPosition(--current);
        }
    }

    /**
     * On the first call with a non-empty list, it builds the adapter, a horizontal layout manager,
     * item spacing and click handlers; an empty list at that point leaves everything unset. Later
     * calls only ask the existing adapter to redraw from the shared list.
     */
    public void dataChange() {
        if (ptzPresetAdapter == null) {
            if (ptzPresetBeanList.size() == 0) return;
            ptzPresetAdapter = new PTZPresetRecyclerViewAdapter(ptzPresetBeanList);
            rvList.setAdapter(ptzPresetAdapter);
            linearLayoutManager = new MyLinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvList.setLayoutManager(linearLayoutManager);
            rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each item gets 2.5dp on its left and right, so neighbouring items end up 5dp
                    // apart.
                    outRect.set(ScreenUtil.dip2px(context, 2.5f), 0, ScreenUtil.dip2px(context, 2.5f), 0);
                }
            });
            ptzPresetAdapter.setClickListener(new PTZPresetRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onClick(PTZPresetBean bean) {
                    onItemClickListener.onPresetSelect(bean);
                }

                @Override
                public void onLongClick(final PTZPresetBean bean) {
                    // A long press notifies the host and offers a single option, which asks the
                    // host to update that preset's thumbnail.
                    onItemClickListener.onShowDialog();
                    String[] items = new String[]{context.getString(R.string.key_update_thumbnail)};
                    new AlertDialog.Builder(context).setItems(items, (dialog, which) -> onItemClickListener.onThumbnailUpdate(bean)).show();
                }
            });
        } else {

            ptzPresetAdapter.notifyDataSetChanged();
        }
    }

    public boolean isLoading() {
        // Loading is tracked only by the overlay's visibility, which setLoading controls.
        return flBackground.getVisibility() == VISIBLE;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_zoom) {
            setButtonClick(VideoConst.FUNCTION_TYPE_ZOOM);
        } else if (id == R.id.iv_focus) {
            setButtonClick(VideoConst.FUNCTION_TYPE_FOCUS);
        } else if (id == R.id.iv_iris) {
            setButtonClick(VideoConst.FUNCTION_TYPE_IRIS);
        } else if (id == R.id.iv_previous) {
            showPreviousRecord();
        } else if (id == R.id.iv_next) {
            showNextRecord();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are bound before listeners are attached, and showMode runs last so the first draw
        // uses fully bound views.
        initView();
        initListener();
        initData();
        showMode();
    }

    /**
     * Returns to control mode only when the panel is visible and showing presets. Unlike the tab
     * listeners, it does not call onModeChange.
     */
    public void resetStatus() {
        if (!isPtzMode && getVisibility() == VISIBLE) {
            LogUtil.d("reset status");
            isPtzMode = true;
            showMode();
        }
    }

    /**
     * Resets all three icons to their defaults, then toggles. For example, with ZOOM selected,
     * tapping zoom again sets 0 and hides the row, while tapping focus selects FOCUS, highlights
     * its icon and sets the near-focus label. It does nothing while the function views are
     * unbound.
     */
    public void setButtonClick(int type) {
        if (ivZoom == null) return;
        ivZoom.setImageResource(R.drawable.selector_focal_add_length);
        ivFocus.setImageResource(R.drawable.selector_far_focus);
        ivIris.setImageResource(R.drawable.selector_large_aperture);
        if (type == currentFunction) {
            currentFunction = 0;
            llFunction.setVisibility(GONE);
            return;
        }
        currentFunction = type;
        llFunction.setVisibility(VISIBLE);
        switch (type) {
            case VideoConst.FUNCTION_TYPE_ZOOM:
                ivZoom.setImageResource(R.drawable.live_btn_largefocallength_pre);
                tvFunction.setText(R.string.taltalia_key_ptz_zoom);
                break;
            case VideoConst.FUNCTION_TYPE_FOCUS:
                ivFocus.setImageResource(R.drawable.live_btn_farfocus_pre);
                tvFunction.setText(R.string.key_near_focus);
                break;
            case VideoConst.FUNCTION_TYPE_IRIS:
                ivIris.setImageResource(R.drawable.live_btn_largaperture_pre);
                tvFunction.setText(R.string.key_aperture);
                break;
        }

    }

    public void setCircleClickListener(CircleWheelView.CircleClickListener circleClickListener) {
        circleWheelView.setListener(circleClickListener);
    }

    /**
     * Only stores the flag; it takes effect at the next showMode call.
     */
    public void setHavePreset(boolean havePreset) {
        isHavePreset = havePreset;
    }

    public void setLoading(boolean isShow) {
        LogUtil.i("setLoading is show: " + isShow);
        // bringToFront puts the overlay above the other children, so it is drawn on top and
        // receives touches first.
        flBackground.setVisibility(isShow ? VISIBLE : GONE);
        if (isShow) {
            flBackground.bringToFront();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setPtzMode(boolean ptz) {
        isPtzMode = ptz;
        showMode();
    }

    public void setShowVsuFunction(boolean showVsuFunction) {
        isShowVsuFunction = showVsuFunction;
        showMode();
    }

    public void showMode() {
        initFunction();
        initPreset();
    }

    public void showOrHidePtzReSet(boolean isShow) {
        showOrHidePtzReSet = isShow;
        showMode();
    }

    /**
     * Removes every entry equal to one in beanList from the shared list, then refreshes. If no
     * adapter exists yet, nothing is drawn.
     */
    public void showPTZPresetDelete(List<PTZPresetBean> beanList) {
        ptzPresetBeanList.removeAll(beanList);
        dataChange();
    }

    /**
     * Replaces the contents of the shared list in place rather than swapping the list, so an
     * existing adapter sees the new data on refresh.
     */
    public void showPTZPresetGrid(List<PTZPresetBean> beanList) {
        ptzPresetBeanList.clear();
        ptzPresetBeanList.addAll(beanList);
        dataChange();
    }

    public interface OnItemClickListener {
        /**
         * Returns the snapshot file for a new preset, or null to skip the add dialog.
         */
        File onPresentAddRequired();

        void onPresetAdd(PTZPresetBean bean);

        void onThumbnailUpdate(PTZPresetBean bean);

        void onPresetSelect(PTZPresetBean bean);

        void onPresentDelete(List<PTZPresetBean> delList);

        void onModeChange(boolean isPtz);

        void onShowDialog();

        void onPtzCalibration();

        /**
         * Type is currentFunction, start is one of the ADD, REDUCE or STOP parameters, and this
         * view passes 0 as speedLever.
         */
        void onCallFunction(int type, int start, int speedLever);
    }
}
