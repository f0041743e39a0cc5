/*
 * A ConstraintLayout widget with two faces: a pan‑tilt control face and a preset face. The control
 * face has a circle wheel, an optional middle button and an optional zoom/focus/iris row with
 * hold‑to‑adjust buttons. The preset face has a horizontal list of preset thumbnails with edit,
 * select‑all, delete and previous/next scrolling. Visibility is worked out again from isPtzMode,
 * isShowVsuFunction, isHavePreset, isHaveMiddleBtn and the adapter's edit mode whenever showMode
 * runs. User actions go to the OnItemClickListener, and the host sends results back through
 * showPTZPresetGrid or showPTZPresetDelete. setOnItemClickListener must be called before any tap
 * or mode switch, because listener calls are not null‑checked.
 */
package com.taltalia.eye.play.publico.widget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.ui.adapter.PTZPresetRecyclerViewAdapter;
import com.taltalia.eye.publico.adapter.MyLinearLayoutManager;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.common.VideoConst;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvClickFilter;
import com.taltalia.qvlib.util.ScreenUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyPtzControllerView extends ConstraintLayout implements View.OnClickListener {
    private ImageView ivZoom;
    private ImageView ivFocus;
    private ImageView ivIris;

    /**
     * Only read by initPreset. Setting it does not redraw, so it takes effect on the next
     * showMode.
     */
    private boolean isHavePreset = false;
    /**
     * When true, the zoom/focus/iris row is shown and the control/preset tab headers are hidden.
     */
    private boolean isShowVsuFunction = false;
    /**
     * True shows the control face (wheel and middle button); false shows the preset list and its
     * edit tools.
     */
    private boolean isPtzMode = true;
    /**
     * This is the list handed to the adapter when the adapter is first built. Later updates change
     * it in place rather than replacing the field.
     */
    private List<PTZPresetBean> ptzPresetBeanList = new ArrayList<>();
    private PTZPresetRecyclerViewAdapter ptzPresetAdapter;
    /**
     * Stays null until dataChange first runs with a non‑empty list. Until then the previous/next
     * arrows do nothing.
     */
    private MyLinearLayoutManager linearLayoutManager;
    private boolean isHaveMiddleBtn = false;
    private Context context;
    private AlertDialog ptzPresetAddDialog;
    /**
     * Holds either the delete confirmation or the thumbnail update dialog, whichever was created
     * last, so dismissDialog closes only that one.
     */
    private MyDialog2 dialog2;
    /**
     * Throttles the middle button; when filter() returns true the tap is dropped.
     */
    private QvClickFilter addPresetFilter = new QvClickFilter();
    private FrameLayout flBackground;
    private CircleWheelView circleWheelView;
    private TextView tvPtzControl, tvPtzPreset;
    private ImageView ivMiddle;
    private RecyclerView rvList;
    private ImageView ivEdit, ivAll, ivDelete;
    private View vPtzControl, vPtzPreset;
    private ImageView ivPrevious, ivNext;
    private ImageView ivAdd, ivReduce;// increase / decrease the selected function
    private TextView tvFunction;
    private LinearLayout llFunction;
    /**
     * 0 means no function is selected. Otherwise it holds the selected FUNCTION_TYPE value, which
     * is sent as the type in every onCallFunction call.
     */
    private int currentFunction;
    private OnItemClickListener onItemClickListener;

    public MyPtzControllerView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Entering the preset face resets the adapter to Normal, so an earlier edit session does not
     * come back. The listener is told before the views are updated.
     */
    public void switchPtzMode() {
        isPtzMode = !isPtzMode;
        onItemClickListener.onModeChange(isPtzMode);
        if (!isPtzMode) {
            if (ptzPresetAdapter != null) {
                ptzPresetAdapter.setShowMode(Mode.Normal);
            }
        }
        showMode();
    }

    /**
     * Unlike the toggle, this keeps the adapter's edit mode and notifies the listener even when
     * the value does not change.
     */
    public void switchPtzMode(boolean ptzMode) {
        isPtzMode = ptzMode;
        onItemClickListener.onModeChange(isPtzMode);
        showMode();
    }

    public MyPtzControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyPtzControllerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The layout is attached to this view, so findViewById works on it. Views must be found before
     * listeners are set, and showMode runs last because it reads them.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.play_publico_ptz_controller, this, true);
        initView();
        initListener();
        initData();
        showMode();
    }

    private void initData() {
    }

    /**
     * The zoom/focus/iris views are looked up lazily, and a null ivZoom means they have not been
     * looked up yet. When the row is disabled and was never set up, there is nothing to hide. When
     * it was set up before, the buttons are shown again and the add/reduce row follows whether a
     * function is selected.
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
        // action codes: 0 = increase, 1 = decrease, 2 = stop
        ivAdd.setOnTouchListener((v, event) -> {

            // Pressing sends an increase request for the selected function, and release or cancel
            // sends a stop, so the device moves only while the finger is down. The speed argument
            // is always 0.
            switch (event.getAction()) {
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

            // Consuming ACTION_DOWN is what makes the later UP or CANCEL reach this listener;
            // returning false would mean the stop is never sent.
            return true;
        });
        ivReduce.setOnTouchListener((v, event) -> {

            switch (event.getAction()) {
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
        // While the loading overlay is shown, this empty handler absorbs taps so the controls
        // under it get none.
        flBackground.setOnClickListener((v) -> {
            // consume clicks so they don't reach the controller below

        });
        // The tabs act only when they change the mode. Unlike switchPtzMode, they leave the
        // adapter's show mode as it is.
        tvPtzControl.setOnClickListener((v) -> {
            if (!isPtzMode) {
                isPtzMode = true;
                onItemClickListener.onModeChange(isPtzMode);
                showMode();
            }

        });
        tvPtzPreset.setOnClickListener((v) -> {
            if (isPtzMode) {
                isPtzMode = false;
                onItemClickListener.onModeChange(isPtzMode);
                showMode();
            }
        });
        ivMiddle.setOnClickListener((v) -> {
            if (addPresetFilter.filter()) {
                LogUtil.i("add preset filter");
                return;
            }

            // The host supplies a snapshot file for the new preset. Null means none could be
            // taken, and no dialog is shown.
            File file = onItemClickListener.onPresentAddRequired();
            if (file != null) {
                onItemClickListener.onShowDialog();
                showAddPTZPresetDialog(file);
            }
        });

        ivDelete.setOnClickListener((v) -> {
            // Deletion itself is left to the host; the list changes only when the host calls
            // showPTZPresetDelete. The selection is checked again when the user confirms.
            if (ptzPresetAdapter != null && ptzPresetAdapter.getSelectedBean().size() > 0) {
                dialog2 = new MyDialog2(getContext());
                dialog2.setMessage(R.string.key_delete_hint);
                dialog2.setPositiveClickListener(R.string.key_confirm, () -> {
                    if (ptzPresetAdapter != null && ptzPresetAdapter.getSelectedBean().size() > 0) {
                        onItemClickListener.onPresentDelete(ptzPresetAdapter.getSelectedBean());
                        dialog2.dismiss();
                    }
                });
                dialog2.setNegativeClickListener(R.string.key_cancel, () -> dialog2.dismiss());
                dialog2.show();
            }
        });

        ivAll.setOnClickListener(v -> {
            if (ptzPresetAdapter != null) {
                // Acts as a toggle: if everything is selected it clears the selection, otherwise
                // it selects all.
                if (ptzPresetAdapter.isSelectAll()) {
                    ptzPresetAdapter.setSelectNull();
                } else {
                    ptzPresetAdapter.setSelectAll();
                }
            }
        });

        ivEdit.setOnClickListener(v -> {
            if (ptzPresetAdapter != null) {
                Mode currentMode = ptzPresetAdapter.getShowMode();
                // showMode must follow so the select‑all and delete icons and the edit icon's
                // pressed image match the new mode.
                ptzPresetAdapter.setShowMode(currentMode == Mode.Edit ? Mode.Normal : Mode.Edit);
                showMode();
            }
        });

        ivPrevious.setOnClickListener(this);
        ivNext.setOnClickListener(this);
    }

    private void initPreset() {
        // This branch settles only the tab headers. Wheel, list and arrow visibility are set again
        // below from isPtzMode, so with isPtzMode false the list still appears here.
        if (isShowVsuFunction || !isHavePreset) {
            circleWheelView.setVisibility(VISIBLE);
            rvList.setVisibility(View.GONE);
            ivPrevious.setVisibility(View.GONE);
            ivNext.setVisibility(View.GONE);
            tvPtzControl.setVisibility(View.GONE);
            tvPtzPreset.setVisibility(View.GONE);
            vPtzControl.setVisibility(View.GONE);
            vPtzPreset.setVisibility(View.GONE);
        } else {
            tvPtzControl.setVisibility(View.VISIBLE);
            tvPtzPreset.setVisibility(View.VISIBLE);
            vPtzControl.setVisibility(View.VISIBLE);
            vPtzPreset.setVisibility(View.VISIBLE);
        }
        // The selected tab gets primary text on the sub background with a primary underline. The
        // other tab gets normal text on the cut‑line colour with a transparent underline.
        tvPtzControl.setTextColor(getResources().getColor(isPtzMode ? R.color.colorPrimary : R.color.public_text));
        tvPtzControl.setBackgroundColor(getResources().getColor(isPtzMode ? R.color.colorSubBackground : R.color.cut_line));
        vPtzControl.setBackgroundColor(getResources().getColor(isPtzMode ? R.color.colorPrimary : R.color.transparent));
        tvPtzPreset.setTextColor(getResources().getColor(!isPtzMode ? R.color.colorPrimary : R.color.public_text));
        tvPtzPreset.setBackgroundColor(context.getResources().getColor(!isPtzMode ? R.color.colorSubBackground : R.color.cut_line));
        vPtzPreset.setBackgroundColor(getResources().getColor(!isPtzMode ? R.color.colorPrimary : R.color.transparent));

        ivMiddle.setVisibility(isPtzMode && isHaveMiddleBtn ? VISIBLE : GONE);
        circleWheelView.setVisibility(isPtzMode ? View.VISIBLE : View.GONE);
        // Counts as false before the adapter exists, so the select‑all and delete icons stay
        // hidden until presets have loaded.
        boolean isEditMode = ptzPresetAdapter != null && ptzPresetAdapter.getShowMode() == Mode.Edit;
        ivAll.setVisibility(!isPtzMode && isEditMode ? View.VISIBLE : View.GONE);
        ivDelete.setVisibility(!isPtzMode && isEditMode ? View.VISIBLE : View.GONE);
        ivEdit.setVisibility(isPtzMode ? View.GONE : View.VISIBLE);
        ivEdit.setImageResource(isEditMode ? R.drawable.preview_preset_edit_press : R.drawable.preview_preset_edit);
        rvList.setVisibility(isPtzMode ? View.GONE : View.VISIBLE);
        ivPrevious.setVisibility(isPtzMode ? View.GONE : View.VISIBLE);
        ivNext.setVisibility(isPtzMode ? View.GONE : View.VISIBLE);
    }

    /**
     * The zoom/focus/iris row is left out here and looked up in initFunction only once that row is
     * enabled.
     */
    private void initView() {
        flBackground = findViewById(R.id.fl_background);
        circleWheelView = findViewById(R.id.circle_wheel);
        tvPtzControl = findViewById(R.id.tv_ptz_hint);
        tvPtzPreset = findViewById(R.id.tv_preset_hint);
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
    private void showAddPTZPresetDialog(File file) {
        View dialogView;
        // The layout is chosen by orientation. In landscape the snapshot's height is capped at
        // half the screen height, so a 1080 px tall screen gives a 540 px thumbnail.
        if (ScreenUtils.isPortrait(QvBaseApp.getInstance())) {
            dialogView = LayoutInflater.from(context).inflate(R.layout.play_dialog_add_ptz_preset, this, false);
        } else {
            dialogView = LayoutInflater.from(context).inflate(R.layout.play_dialog_add_ptz_preset_h, this, false);
        }
        ImageView ivSnapshot = dialogView.findViewById(R.id.iv_ptz_snapshot);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        ivSnapshot.setImageBitmap(bitmap);
        ViewGroup.LayoutParams layoutParams = ivSnapshot.getLayoutParams();
        if (ScreenUtils.isLandscape(QvBaseApp.getInstance())) {
            layoutParams.height = ScreenUtils.getScreenHeight(getContext()) / 2;
        }
        ivSnapshot.setLayoutParams(layoutParams);
        EditText etPtzPreName = dialogView.findViewById(R.id.et_ptz_preset_name);
        InputCheckHelper.setEditTextInputFilter(etPtzPreName, "[<>]", 30, false);
        Button btnPtzPreCancel = dialogView.findViewById(R.id.bt_ptz_preset_cancel);
        Button btnPtzPreAdd = dialogView.findViewById(R.id.bt_ptz_preset_add);

        ptzPresetAddDialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();
        Window dialogWindow = ptzPresetAddDialog.getWindow();

        if (dialogWindow != null && dialogWindow.getDecorView() instanceof ViewGroup) {
            ViewGroup decorView = (ViewGroup) dialogWindow.getDecorView();
            // Any touch‑down on the dialog hides the soft keyboard. Returning false lets the touch
            // go on to the dialog's own views.
            decorView.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    InputMethodManager manager = (InputMethodManager) decorView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                }
                return false;
            });
        }
        btnPtzPreCancel.setOnClickListener((v) -> {
            // No preset will reference this snapshot, so the file is removed before the dialog
            // closes.
            if (file.exists()) {
                file.delete();
            }
            if (dialogWindow != null && dialogWindow.getDecorView() instanceof ViewGroup) {
                ViewGroup decorView = (ViewGroup) dialogWindow.getDecorView();
                InputMethodManager manager = (InputMethodManager) decorView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
            }
            ptzPresetAddDialog.dismiss();
        });
        btnPtzPreAdd.setOnClickListener((v) -> {
            // A name that is empty after trimming, such as "   ", is ignored, and the dialog stays
            // open. Otherwise the host gets a bean with the snapshot path and name, and the file
            // is kept.
            String name = etPtzPreName.getText().toString().trim();
            if (!TextUtils.isEmpty(name)) {
                PTZPresetBean ptzPresetBean = new PTZPresetBean();
                ptzPresetBean.setPhotoPath(file.getAbsolutePath());
                ptzPresetBean.setPresetName(name);
                if (dialogWindow != null && dialogWindow.getDecorView() instanceof ViewGroup) {
                    ViewGroup decorView = (ViewGroup) dialogWindow.getDecorView();
                    InputMethodManager manager = (InputMethodManager) decorView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                }
                onItemClickListener.onPresetAdd(ptzPresetBean);
                ptzPresetAddDialog.dismiss();
            }

        });

        // A tap outside the dialog does not close it. The back key deletes the snapshot like the
        // cancel button.
        ptzPresetAddDialog.setCanceledOnTouchOutside(false);
        // dismiss() from the two buttons does not fire this listener, so a snapshot saved by the
        // add button survives.
        ptzPresetAddDialog.setOnCancelListener(dialog -> {
            if (file.exists()) {
                file.delete();
            }
        });
        ptzPresetAddDialog.show();
    }

    private void  showNextRecord () {
        if (linearLayoutManager == null) {
            return;
        }
        // Scrolls one item past the last visible one. If item 4 is the last on screen, it scrolls
        // to 5.
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();

        rvList.smoothScrollToPosition(lastPosition + 1);
    }

    private void  showPreviousRecord () {
        if (linearLayoutManager == null) {
            return;
        }
        // findFirstVisibleItemPosition gives -1 on an empty list and 0 at the start, and the check
        // skips both. For example, a first visible item of 3 scrolls to 2.
        int lastPosition = linearLayoutManager.findFirstVisibleItemPosition();
        if (lastPosition > 0) {
            rvList.smoothScrollToPosition(lastPosition - 1);
        }
    }

    /**
     * The first call with a non‑empty list builds the adapter, the horizontal layout manager and
     * the item spacing. An empty list defers this, and the arrows stay inert. Later calls clear
     * the selection and refresh the rows. The adapter is built only once, so the decoration and
     * click handlers are added only once.
     */
    public void dataChange() {
        if (ptzPresetAdapter == null) {
            if (ptzPresetBeanList.size() == 0) {
                return;
            }
            ptzPresetAdapter = new PTZPresetRecyclerViewAdapter(ptzPresetBeanList);

            rvList.setAdapter(ptzPresetAdapter);
            linearLayoutManager = new MyLinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvList.setLayoutManager(linearLayoutManager);
            rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each item gets 2.5 dp on both sides, so neighbours sit 5 dp apart. At a
                    // density of 2 that is 5 px per side.
                    outRect.set(ScreenUtil.dip2px(context, 2.5f), 0, ScreenUtil.dip2px(context, 2.5f), 0);
                }
            });

            ptzPresetAdapter.setClickListener(new PTZPresetRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onClick(PTZPresetBean presetBean) {
                    // Tapping a thumbnail only reports the preset; the host decides what moving to
                    // it means.
                    onItemClickListener.onPresetSelect(presetBean);
                }

                @Override
                public void onLongClick(PTZPresetBean presetBean) {
                    // A long press offers to replace the preset's thumbnail. The host is told
                    // first through onShowDialog, and on confirm it does the update through
                    // onThumbnailUpdate.
                    onItemClickListener.onShowDialog();
                    dialog2 = new MyDialog2(context);
                    int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_normal);
                    int padding2 = context.getResources().getDimensionPixelSize(R.dimen.padding_small);
                    dialog2.setMessage(R.string.key_update_thumbnail);
                    dialog2.setNegativeClickListener(R.string.key_cancel, () -> {
                        dialog2.dismiss();
                    });
                    dialog2.setPositiveClickListener(R.string.key_ok, () -> {
                        onItemClickListener.onThumbnailUpdate(presetBean);
                        dialog2.dismiss();
                    });
                    dialog2.setDialogPadding(padding, padding2, padding, 0);
                    dialog2.show();
                }
            });
        } else {
            ptzPresetAdapter.setSelectNull();
            ptzPresetAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Closing the add dialog this way is a dismiss, not a cancel, so its snapshot file is not
     * deleted.
     */
    public void dismissDialog() {
        if (ptzPresetAddDialog != null && ptzPresetAddDialog.isShowing()) {
            ptzPresetAddDialog.dismiss();
        }
        if (dialog2 != null && dialog2.isShowing()) {
            dialog2.dismiss();
        }
    }

    public void exitPresetMode() {
        if (!isPtzMode) {
            // Goes through switchPtzMode, so the listener is notified and the adapter is reset to
            // Normal.
            switchPtzMode();
        }
    }

    public List<PTZPresetBean> getPTZPresetList() {
        // Returns null, not an empty list, before the first non‑empty dataChange.
        return ptzPresetAdapter != null ? ptzPresetAdapter.getResetList() : null;
    }

    public Mode getPtzResetMode() {
        // Reports Normal while the adapter does not exist yet.
        return ptzPresetAdapter != null ? ptzPresetAdapter.getShowMode() : Mode.Normal;
    }

    public List<PTZPresetBean> getSelectPTZPresetList() {
        if (ptzPresetAdapter != null) {
            return ptzPresetAdapter.getSelectedBean();
        }
        return null;
    }

    public boolean isLoading() {
        // Loading means the blocking overlay set by setLoading is visible.
        return View.VISIBLE == flBackground.getVisibility();
    }

    public boolean isPtzMode() {
        return isPtzMode;
    }

    @Override
    public void onClick(View v) {
        // Handles the function buttons and the list arrows; the tabs and the other buttons have
        // their own lambdas.
        int id = v.getId();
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
        // When inflated from XML, the constructor has already done this setup. Running it again
        // finds the same views and replaces the same listeners.
        super.onFinishInflate();
        initView();
        initListener();
        initData();
        showMode();
    }

    public void resetStatus() {
        // Acts only while the preset face is on screen. Unlike switchPtzMode, it neither notifies
        // the listener nor resets the adapter's edit mode.
        if (!isPtzMode && getVisibility() == VISIBLE) {
            LogUtil.d("reset status");
            isPtzMode = true;
            showMode();
        }

    }

    // index: 1 = zoom, 2 = focus, 3 = iris; selecting the current one again deselects it
    public void setButtonClick(int index) {
        // Stays null until the function row has been enabled once, so calls made before that are
        // ignored.
        if (ivZoom == null) {
            return;
        }
        // All three icons are reset first, and only the newly selected one is highlighted. For
        // example, with zoom (1) selected, tapping focus sets currentFunction to 2 and highlights
        // focus; tapping focus again sets it to 0 and hides the row.
        ivZoom.setImageResource(R.drawable.play_selector_focal_add_length);
        ivFocus.setImageResource(R.drawable.play_selector_nearfocus);
        ivIris.setImageResource(R.drawable.play_selector_large_aperture);
        if (index == currentFunction) {
            currentFunction = 0;
            llFunction.setVisibility(GONE);
        } else {
            currentFunction = index;
            llFunction.setVisibility(View.VISIBLE);
            switch (index) {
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

    }

    public void setCircleClickListener(CircleWheelView.CircleClickListener listener) {
        // The wheel's own listener handles direction taps; this view only passes it on.
        circleWheelView.setListener(listener);
    }

    public void setHaveMiddleBtn(boolean haveMiddleBtn) {
        isHaveMiddleBtn = haveMiddleBtn;
        // Only the middle button is refreshed; the rest of the layout is left as it is.
        ivMiddle.setVisibility(isPtzMode && isHaveMiddleBtn ? VISIBLE : GONE);

    }

    public void setHavePreset(boolean isHave) {
        // Does not redraw; the new value shows on the next showMode, for example through
        // setShowVsuFunction or a mode change.
        isHavePreset = isHave;
    }

    public void setLoading(boolean show) {
        LogUtil.i("setLoading is show: " + show);
        // bringToFront puts the overlay above the other children so its empty click handler can
        // block them.
        flBackground.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            flBackground.bringToFront();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setPtzMode(boolean ptz) {
        // Does not notify the listener.
        isPtzMode = ptz;
        showMode();
    }

    public void setPtzResetMode(Mode mode) {
        // Always switches to the preset face. If the adapter is not built yet, the requested mode
        // is dropped, and Normal is reported later.
        isPtzMode = false;
        if (ptzPresetAdapter != null) {
            ptzPresetAdapter.setShowMode(mode);
        }
        showMode();
    }

    public void setSelectPresetBeanList(List<PTZPresetBean> list) {
        // Ignored until the adapter exists.
        if (ptzPresetAdapter != null) {
            ptzPresetAdapter.setSelectBeanList(list);
        }
    }

    public void setShowVsuFunction(boolean isShowVsuFunction) {
        this.isShowVsuFunction = isShowVsuFunction;
        showMode();
    }

    public void showMode() {
        // Works out all visibility again: first the function row, which may look up its views
        // lazily, then the tabs, wheel and list.
        initFunction();
        initPreset();
    }

    public void showPTZPresetDelete(List<PTZPresetBean> list) {
        // Removes every matching preset from the shared list. dataChange then clears the selection
        // and refreshes the rows.
        ptzPresetBeanList.removeAll(list);
        dataChange();
    }

    public void showPTZPresetGrid(List<PTZPresetBean> ptzPresetBeanList) {
        // Copies the given presets into the field's list rather than keeping the caller's list.
        // The first non‑empty call builds the adapter.
        this.ptzPresetBeanList.clear();
        this.ptzPresetBeanList.addAll(ptzPresetBeanList);
        dataChange();
    }

    public interface OnItemClickListener {

        /**
         * type is currentFunction and start is one of FUNCTION_PARAM_ADD, REDUCE or STOP. This
         * view always passes 0 as the speed.
         */
        void onCallFunction(int type, int start, int speedLever);

        void onPresetAdd(PTZPresetBean itemBean);

        void onPresentDelete(List<PTZPresetBean> presetList);

        /**
         * Should return the snapshot file to show in the add dialog, or null to skip it. The view
         * deletes the file if the user cancels.
         */
        File onPresentAddRequired();

        void onPresetSelect(PTZPresetBean bean);

        void onThumbnailUpdate(PTZPresetBean bean);

        /**
         * Called on every mode change this view starts, with the new value.
         */
        void onModeChange(boolean isPtzMode);

        /**
         * Called just before this view opens the add dialog or the thumbnail update dialog.
         */
        void onShowDialog();
    }

}
