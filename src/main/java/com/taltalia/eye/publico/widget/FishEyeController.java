/*
 * Builds its whole view tree in code: a 40dp toggle icon, and below it a hidden detail panel with
 * a row of three mount-type icons and a row of six display-mode icons. Each icon shows its pressed
 * drawable when its value equals the stored fixType or playerType, and refresh redraws every icon
 * from those two fields. Tapping an unselected icon stores the new value, refreshes the icons and
 * then tells the listener. setStatus sets both values from outside without telling the listener.
 * The toggle shows or hides the panel and reports the change through onShowOrHideDetail.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eapil.lib.EapilSingleFishPlayerType;
import com.taltalia.core.R;

/**
 * The fisheye controls over a fisheye video: a button that shows or hides the detail, which holds
 * the mount types (1 ceiling, 2 wall, 3 desk) and the display modes of the fisheye player. The
 * selected ones are drawn pressed; a tap on another one goes to the listener.
 */
public class FishEyeController extends LinearLayout {

    /**
     * The mount-type values of the first row. Index i here must match row i of FIX_TYPE_ICONS,
     * because refresh reads both arrays with the same index.
     */
    private static final int[] FIX_TYPES = {1, 2, 3};
    /**
     * Each pair holds the normal drawable at index 0 and the pressed drawable at index 1. refresh
     * picks one of them by comparing the value with the current selection.
     */
    private static final int[][] FIX_TYPE_ICONS = {
            {R.drawable.btn_preview_fisheye_mount_mode1_n, R.drawable.btn_preview_fisheye_mount_mode1_pre},
            {R.drawable.btn_preview_fisheye_mount_mode2_n, R.drawable.btn_preview_fisheye_mount_mode2_pre},
            {R.drawable.btn_preview_fisheye_mount_mode3_n, R.drawable.btn_preview_fisheye_mount_mode3_pre},
    };
    /**
     * The display modes of the second row, in this order. This array must stay parallel with
     * PLAYER_TYPE_ICONS, which refresh indexes with the same i.
     */
    private static final EapilSingleFishPlayerType[] PLAYER_TYPES = {
            EapilSingleFishPlayerType.SINGLEFISH_ONE_TO_ONE_MODE,
            EapilSingleFishPlayerType.SINGLEFISH_FOUR_TO_ONE_MODE,
            EapilSingleFishPlayerType.SINGLEFISH_BALL_MODE,
            EapilSingleFishPlayerType.SINGLEFISH_BOWL_MODE,
            EapilSingleFishPlayerType.SINGLEFISH_SMALLPLANET_MODE,
            EapilSingleFishPlayerType.SINGLEFISH_FOURSCREEN_MODE,
    };
    private static final int[][] PLAYER_TYPE_ICONS = {
            {R.drawable.btn_preview_fisheye1_n, R.drawable.btn_preview_fisheye1_pre},
            {R.drawable.btn_preview_fisheye2_n, R.drawable.btn_preview_fisheye2_pre},
            {R.drawable.btn_preview_fisheye3_n, R.drawable.btn_preview_fisheye3_pre},
            {R.drawable.btn_preview_fisheye4_n, R.drawable.btn_preview_fisheye4_pre},
            {R.drawable.btn_preview_fisheye5_n, R.drawable.btn_preview_fisheye5_pre},
            {R.drawable.btn_preview_fisheye6_n, R.drawable.btn_preview_fisheye6_pre},
    };

    private final ImageView ivToggle;
    private final LinearLayout llDetail;
    /**
     * These arrays are sized from the value arrays, so refresh's loops cover exactly one icon per
     * value.
     */
    private final ImageView[] fixTypeViews = new ImageView[FIX_TYPES.length];
    private final ImageView[] playerTypeViews = new ImageView[PLAYER_TYPES.length];

    private OnTypeChangeListener onTypeChangeListener;
    /**
     * Until setStatus or a tap sets them, playerType is null and fixType is 0. No value matches
     * either, so every icon is drawn unpressed.
     */
    private EapilSingleFishPlayerType playerType;
    private int fixType;
    private boolean isShowDetail = false;

    public FishEyeController(Context context) {
        this(context, null);
    }

    public FishEyeController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FishEyeController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        // Every icon, and the toggle, is 40dp square in pixels.
        int size = dp(40);

        ivToggle = new ImageView(context);
        ivToggle.setImageResource(R.drawable.play_selector_bottom_fish_eye);
        // Each tap flips the current state, so the same icon both opens and closes the panel.
        ivToggle.setOnClickListener(v -> showDetail(!isShowDetail));
        addView(ivToggle, new LayoutParams(size, size));

        llDetail = new LinearLayout(context);
        llDetail.setOrientation(VERTICAL);
        llDetail.setVisibility(GONE);
        LinearLayout fixRow = new LinearLayout(context);
        for (int i = 0; i < FIX_TYPES.length; i++) {
            // Each listener captures its own copy of the value it stands for.
            final int type = FIX_TYPES[i];
            ImageView view = new ImageView(context);
            view.setOnClickListener(v -> {
                // A tap on the icon that is already selected does nothing and does not call the
                // listener.
                if (type == fixType) return;
                fixType = type;
                refresh();
                if (onTypeChangeListener != null) onTypeChangeListener.onFishEyeFixTypeChange(type);
            });
            fixTypeViews[i] = view;
            fixRow.addView(view, new LayoutParams(size, size));
        }
        LinearLayout typeRow = new LinearLayout(context);
        for (int i = 0; i < PLAYER_TYPES.length; i++) {
            final EapilSingleFishPlayerType type = PLAYER_TYPES[i];
            ImageView view = new ImageView(context);
            view.setOnClickListener(v -> {
                // Comparing enum constants with == is enough, since each constant exists only
                // once.
                if (type == playerType) return;
                playerType = type;
                refresh();
                if (onTypeChangeListener != null) onTypeChangeListener.onFishEyesPlayerTypeChange(type);
            });
            playerTypeViews[i] = view;
            typeRow.addView(view, new LayoutParams(size, size));
        }
        llDetail.addView(fixRow);
        llDetail.addView(typeRow);
        // The panel is added after the toggle in this vertical layout, so it sits below it. The
        // END gravity lines both up at the end edge.
        addView(llDetail, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Gives every icon its drawable before any setStatus call.
        refresh();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void showDetail(boolean show) {
        isShowDetail = show;
        llDetail.setVisibility(show ? VISIBLE : GONE);
        // The selected state lets the toggle's state-list drawable show whether the panel is open.
        ivToggle.setSelected(show);
        if (onTypeChangeListener != null) onTypeChangeListener.onShowOrHideDetail(show);
    }

    /** Marks the player's current display mode and mount type as selected. */
    public void setStatus(EapilSingleFishPlayerType playerType, int fixType) {
        this.playerType = playerType;
        this.fixType = fixType;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < fixTypeViews.length; i++) {
            // When fixType is 2, only the second icon takes index 1 (pressed), and the other two
            // take index 0.
            fixTypeViews[i].setImageResource(FIX_TYPE_ICONS[i][FIX_TYPES[i] == fixType ? 1 : 0]);
        }
        for (int i = 0; i < playerTypeViews.length; i++) {
            playerTypeViews[i].setImageResource(PLAYER_TYPE_ICONS[i][PLAYER_TYPES[i] == playerType ? 1 : 0]);
        }
    }

    /** Whether the detail with the type buttons is showing. */
    public boolean isShowButton() {
        return isShowDetail;
    }

    public void setOnTypeChangeListener(OnTypeChangeListener onTypeChangeListener) {
        this.onTypeChangeListener = onTypeChangeListener;
    }

    /**
     * Only the two change callbacks have to be implemented; onShowOrHideDetail has an empty
     * default.
     */
    public interface OnTypeChangeListener {
        /** The detail was shown or hidden; nothing to do by default. */
        default void onShowOrHideDetail(boolean isShowDetail) {
        }

        void onFishEyeFixTypeChange(int type);

        void onFishEyesPlayerTypeChange(EapilSingleFishPlayerType eapilSingleFishPlayerType);
    }
}
