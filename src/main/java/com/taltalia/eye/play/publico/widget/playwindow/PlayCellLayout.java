/*
 * Builds one cell of the play-window grid: a RelativeLayout whose first child is framed as
 * selected or unselected, and an inner play container that holds the video surface, preview image,
 * add button and status icons. The owner must call setPlayWindow, setPosition and
 * setFragmentContext first. Then setPlayContainer hands over the container, which at once sizes
 * the container, its icons and the sibling state bar through refreshPlayCellLayoutParams. After
 * that, addSurfaceView, addIvPlayView and attachAddButton fill the container. Each child is found
 * again by its resource id (play_surface_view, adddeviceid, progressbarid, refreshid), not by a
 * stored field.
 */
package com.taltalia.eye.play.publico.widget.playwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.ui.view.fragment.PlayWindowBaseFragmentQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.ItemPosition;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

/**
 * 播放窗口Layout
 */
public class PlayCellLayout extends RelativeLayout {

    private MyGLSurfaceView mSurfaceView;

    private ImageView mPreViewImage;

    private ImageView mBtAdd; //+按钮

    //播放容器
    private RelativeLayout rlPlayContainer;

    /**
     * Set by setPosition. Its position value is stored as the add button's tag and compared with
     * the selected position to pick the frame.
     */
    private ItemPosition mPosition;

    private int pageIndex;
    private int itemIndex;

    /**
     * Read by the container size calculation and by icon sizing, so setPlayWindow must run before
     * setPlayContainer or any refresh.
     */
    private PlayWindow mPlayWindow;
    private PlayWindowBaseFragmentQv mFragContext;
    private OnPagedGridLayoutLoadListener mListener;

    public PlayCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
     * 设置宽高,形状为正方形
     */
    private void refreshStateIconLayoutParams(int size, ViewGroup.LayoutParams lp) {
        // Icons are square and scale from the shorter container side: one-sixth in single-window
        // layout and one-third otherwise. For example, a 400x300 container gives 300, so icons are
        // 50x50 when getWindowNum() is 1 and 100x100 otherwise. A size of zero or less, or missing
        // params, leaves the icon unchanged.
        if (size > 0 && lp != null) {
            if (mPlayWindow.getWindowNum() == 1) {
                lp.height = lp.width = size / 6;
            } else {
                lp.height = lp.width = size / 3;
            }
        }
    }

    /**
     * The id lets later lookups inside the container find the preview. When no container is set
     * yet, the view is not attached, but its match-parent params are still applied.
     */
    public void addIvPlayView(ImageView ivPlayView) {
        ivPlayView.setId(R.id.preview_image_id);
        if (rlPlayContainer != null) {
            rlPlayContainer.addView(ivPlayView);
        }
        ivPlayView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (AppConfig.IS_CUSTOM_PLAY_WINDOW_BG) {
            ivPlayView.setBackgroundResource(R.drawable.mobil_bg_logo_transparent);
        }

    }

    public void addSurfaceView(MyGLSurfaceView playView) {
        playView.setId(R.id.play_surface_view);
        if (rlPlayContainer != null) {
            // An Android view can have only one parent, so a surface reused from another cell is
            // detached before it is added here. Otherwise addView would throw
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) playView.getParent();
            if (parent != null) {
                parent.removeView(playView);
            }
            rlPlayContainer.addView(playView);
        }
        playView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (AppConfig.IS_CUSTOM_PLAY_WINDOW_BG) {
            // With custom backgrounds on, the idle flag picks the idle logo. Otherwise the
            // transparent logo is used.
            playView.setBackgroundResource(AppConfig.IS_CUSTOM_PLAY_WINDOW_BG_IDLE ? R.drawable.mobil_bg_logo_idle : R.drawable.mobil_bg_logo_transparent);
        }
    }

    //添加+按钮
    public void attachAddButton() {
        // Needs mPosition, mPlayWindow and rlPlayContainer already set, because each is
        // dereferenced here.
        mBtAdd = new ImageView(getContext());
        mBtAdd.setId(R.id.adddeviceid);
        mBtAdd.setImageResource(R.drawable.play_selector_btn_addcam2);
        mBtAdd.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getContext(), mPlayWindow));
        // The tag carries the cell position into the click handler, which casts it back to int and
        // passes it to the fragment to select a single channel.
        mBtAdd.setTag(mPosition.position);
        mBtAdd.setOnClickListener(v -> {
            // When ClickFilter.filter reports true for this view id, the click is dropped.
            if (ClickFilter.filter(v.getId())) {
                return;
            }
            if (mFragContext != null) {
                int position = (int) v.getTag();
                mFragContext.selectSingleChannel(position);
            }
        });
        rlPlayContainer.addView(mBtAdd);
    }

    public void clear() {

    }

    public RelativeLayout getPlayContainer() {
        return rlPlayContainer;
    }

    public ItemPosition getPosition() {
        return mPosition;
    }

    //获取播放mSurfaceView
    public MyGLSurfaceView getSurfaceView() {
        // Looks the surface up by id inside the current container, so the result reflects whatever
        // surface addSurfaceView last attached.
        return rlPlayContainer != null ? (MyGLSurfaceView) rlPlayContainer.findViewById(R.id.play_surface_view) : null;
    }

    //刷新playWinder
    public void refreshPlayCellLayoutParams(RelativeLayout playContainer) {
        // The container must already carry RelativeLayout.LayoutParams and sit inside a
        // RelativeLayout parent, because both are cast without checks further down. The params are
        // changed in place and only take effect through requestLayout at the end.
        RelativeLayout.LayoutParams parentLp = (RelativeLayout.LayoutParams) playContainer.getLayoutParams();
        //计算出长,宽
        int[] size = PlayWindowHelper.calculatePlayContainerSize(getContext(), mPlayWindow);
        parentLp.width = size[0];
        parentLp.height = size[1];
        MyGLSurfaceView surfaceView = playContainer.findViewById(R.id.play_surface_view);
        if (surfaceView != null) {
            if (AppConfig.IS_CUSTOM_PLAY_WINDOW_BG) {
                surfaceView.setBackgroundResource(R.drawable.mobil_bg_logo_transparent);
            }
            // After the container size changes, the surface is told to adopt its parent's new
            // params.
            surfaceView.setParentParams();
        }

        // Icons are sized from the shorter side so they fit in both directions. For a 1080x608
        // container this is 608.
        int minimum = Math.min(size[0], size[1]);
        ImageView btAdd = playContainer.findViewById(R.id.adddeviceid);
        if (btAdd != null) {
            refreshStateIconLayoutParams(minimum, btAdd.getLayoutParams());
        }

        ProgressBar progressBar = playContainer.findViewById(R.id.progressbarid);
        if (progressBar != null) {
            refreshStateIconLayoutParams(minimum, progressBar.getLayoutParams());
        }

        ImageView ivRefresh = playContainer.findViewById(R.id.refreshid);
        if (ivRefresh != null) {
            refreshStateIconLayoutParams(minimum, ivRefresh.getLayoutParams());
        }

        //statebar宽高调整
        RelativeLayout group = (RelativeLayout) playContainer.getParent();
        ViewGroup rlStateBar = group.findViewById(R.id.rl_state_bar);
        if (rlStateBar != null) {
            RelativeLayout.LayoutParams pl = (RelativeLayout.LayoutParams) rlStateBar.getLayoutParams();
            // The state bar stays as wide as the container, with a fixed height taken from a
            // dimension resource.
            int height = getResources().getDimensionPixelSize(R.dimen.play_play_cell_state_bar_height);
            pl.width = parentLp.width;
            pl.height = height;
        }
        // Needed because the layout params were changed on existing objects rather than set anew,
        // so nothing else would trigger a new layout pass.
        requestLayout();
    }

    public void removeProgressBar() {
        if (rlPlayContainer != null) {
            ProgressBar progressBar = rlPlayContainer.findViewById(R.id.progressbarid);
            if (progressBar != null) {
                rlPlayContainer.removeView(progressBar);
            }
        }
    }

    //移除 surfaceView 返回为true,移除失败则返回false
    public boolean removeSurfaceView() {
        // Returns true only when a container exists and a surface with the play_surface_view id
        // was found and removed.
        if (rlPlayContainer != null) {
            MyGLSurfaceView surfaceView = getSurfaceView();
            if (surfaceView != null) {
                rlPlayContainer.removeView(surfaceView);
                return true;
            }
        }
        return false;
    }

    public void setFragmentContext(PlayWindowBaseFragmentQv mFragContext) {
        this.mFragContext = mFragContext;
    }

    public void setPlayContainer(RelativeLayout container) {
        rlPlayContainer = container;
        // Assigning a container sizes it immediately, so the play window must already be set.
        refreshPlayCellLayoutParams(rlPlayContainer);
    }

    public void setPlayWindow(PlayWindow playWindow) {
        mPlayWindow = playWindow;
    }

    public void setPosition(ItemPosition position, int selectPosition) {
        mPosition = position;
        pageIndex = mPosition.pageIndex;
        itemIndex = mPosition.itemIndex;

        // Only the first child is framed, and only if it is a RelativeLayout. The drawable depends
        // on selection and on the two custom-background flags: idle custom, plain custom, or the
        // default rounded frame.
        if (mPosition.position == selectPosition) {
            if (getChildAt(0) instanceof RelativeLayout) {
                ((RelativeLayout) getChildAt(0)).setBackgroundResource(AppConfig.IS_CUSTOM_PLAY_WINDOW_BG ? (AppConfig.IS_CUSTOM_PLAY_WINDOW_BG_IDLE ? R.drawable.play_sharp_round_rect_selected_window_custom_bg_idle : R.drawable.play_sharp_round_rect_selected_window_custom_bg) : R.drawable.play_sharp_round_rect_selected_window);
            }
        } else {
            if (getChildAt(0) instanceof RelativeLayout) {
                ((RelativeLayout) getChildAt(0)).setBackgroundResource(AppConfig.IS_CUSTOM_PLAY_WINDOW_BG ? (AppConfig.IS_CUSTOM_PLAY_WINDOW_BG_IDLE ? R.drawable.play_sharp_round_rect_unselected_window_custom_bg_idle : R.drawable.play_sharp_round_rect_unselected_window_custom_bg) : R.drawable.play_sharp_round_rect_unselected_window);
            }
        }
    }
}
