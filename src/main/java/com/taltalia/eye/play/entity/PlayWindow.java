package com.taltalia.eye.play.entity;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.publico.entity.ItemPosition;
import com.taltalia.eye.publico.enumerate.PlayViewMode;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

/**
 * The window layout of the live and playback screens: how many windows a page shows, which page
 * and window is selected, the play mode (normal, PTZ, digital zoom), and the per-window state the
 * screens keep (background state, last state text, containers). Global position = page * window
 * count + index within the page. The views themselves are the cells of the paged grid.
 */
public class PlayWindow {

    public static final int PLAY_MODE_NORMAL = 0;
    public static final int PLAY_MODE_PTZ = 1;
    public static final int PLAY_MODE_DIGITAL_ZOOM = 2;

    private static final String DEV_RECORD_ICON_TAG = "dev_record_icon";

    /**
     * Told when the number of windows per page is set.
     */
    public interface OnWindowNumChangeListener {
        /**
         * @param oldNum       the window count before
         * @param newNum       the window count now
         * @param position     the global position to keep selected
         * @param forceReload  re-run the layout even if the count did not change
         * @param forceRefresh rebuild the grid's windows
         * @param itemCount    how many windows (or pages) the grid must offer, -1 to work it out
         */
        void onWindowNumChange(int oldNum, int newNum, int position, boolean forceReload, boolean forceRefresh, int itemCount);
    }

    /** Set while a window change (count, drag) is done and the windows may be used again. */
    public boolean isCompleted = true;

    private PagedDragDropGrid pagedDragDropGrid;
    private OnWindowNumChangeListener onWindowNumChangeListener;
    private int windowNum = 4;
    private int lastWindowNum = 4;
    private int currentPage;
    private int currentIndex;
    private int lastGlobalPos = -1;
    private int lastSlidePage;
    private int zoomPosition = -1;
    private int playMode = PLAY_MODE_NORMAL;
    private boolean allStop;
    private boolean changeWindow;
    private boolean attachPtzView;
    private PlayViewMode playViewMode = PlayViewMode.TILE_MODE;
    private final ItemPosition lastItemPosition = new ItemPosition(-1, -1, -1);
    private final SparseArray<String> lastStateDesList = new SparseArray<>();
    private final SparseIntArray windowBgStateArray = new SparseIntArray();
    private final SparseArray<RelativeLayout> playContainerArray = new SparseArray<>();

    public PlayWindow(PagedDragDropGrid pagedDragDropGrid) {
        this.pagedDragDropGrid = pagedDragDropGrid;
    }

    public PagedDragDropGrid getPagedDragDropGrid() {
        return pagedDragDropGrid;
    }

    public void setPagedDragDropGrid(PagedDragDropGrid pagedDragDropGrid) {
        this.pagedDragDropGrid = pagedDragDropGrid;
        playContainerArray.clear();
    }

    public void setOnWindowNumChangeListener(OnWindowNumChangeListener listener) {
        this.onWindowNumChangeListener = listener;
    }

    public int getWindowNum() {
        return windowNum;
    }

    /**
     * Sets the count without telling the listener.
     */
    public void setWindowNum(int windowNum) {
        if (windowNum > 0) {
            this.windowNum = windowNum;
        }
    }

    /**
     * Sets the count and tells the listener, which re-lays the windows.
     */
    public void setWindowNum(int windowNum, int position, boolean forceReload, boolean forceRefresh, int itemCount) {
        int oldNum = this.windowNum;
        setWindowNum(windowNum);
        if (onWindowNumChangeListener != null) {
            onWindowNumChangeListener.onWindowNumChange(oldNum, this.windowNum, position, forceReload, forceRefresh, itemCount);
        }
    }

    public int getLastWindowNum() {
        return lastWindowNum;
    }

    public void setLastWindowNum(int lastWindowNum) {
        this.lastWindowNum = lastWindowNum;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = Math.max(0, currentPage);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = Math.max(0, currentIndex);
    }

    /** The selected window's global position. */
    public int getCurrentPosition() {
        return currentPage * windowNum + currentIndex;
    }

    /** A global position's index within its page. */
    public int getIndex(int globalPos) {
        return windowNum <= 0 ? 0 : globalPos % windowNum;
    }

    public int getFirstVisibleWindowPosition() {
        return currentPage * windowNum;
    }

    public int getLastVisibleWindowPosition() {
        return currentPage * windowNum + windowNum - 1;
    }

    public int getLastGlobalPos() {
        return lastGlobalPos;
    }

    public void setLastGlobalPos(int lastGlobalPos) {
        this.lastGlobalPos = lastGlobalPos;
    }

    public int getLastSlidePage() {
        return lastSlidePage;
    }

    public void setLastSlidePage(int lastSlidePage) {
        this.lastSlidePage = lastSlidePage;
    }

    public void setLastItemPosition(int pageIndex, int itemIndex, int position) {
        lastItemPosition.set(pageIndex, itemIndex, position);
    }

    /**
     * @return whether this window is not the one selected last
     */
    public boolean isChangeSelectWindow(int pageIndex, int itemIndex, int position) {
        return !lastItemPosition.equals(pageIndex, itemIndex, position);
    }

    public int getZoomPosition() {
        return zoomPosition;
    }

    public void setZoomPosition(int zoomPosition) {
        this.zoomPosition = zoomPosition;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public boolean isNormalMode() {
        return playMode == PLAY_MODE_NORMAL;
    }

    public boolean isPtzMode() {
        return playMode == PLAY_MODE_PTZ;
    }

    public boolean isDigitalZoomMode() {
        return playMode == PLAY_MODE_DIGITAL_ZOOM;
    }

    public void setAttachPtzView(boolean attachPtzView) {
        this.attachPtzView = attachPtzView;
    }

    public boolean isAttachPtzView() {
        return attachPtzView;
    }

    public PlayViewMode getPlayViewMode() {
        return playViewMode;
    }

    public void setPlayViewMode(PlayViewMode playViewMode) {
        this.playViewMode = playViewMode;
    }

    public boolean isAllStop() {
        return allStop;
    }

    public void setAllStop(boolean allStop) {
        this.allStop = allStop;
    }

    public boolean isChangeWindow() {
        return changeWindow;
    }

    public void setChangeWindow(boolean changeWindow) {
        this.changeWindow = changeWindow;
    }

    /** The state text last shown on each window. */
    public SparseArray<String> getLastStateDesList() {
        return lastStateDesList;
    }

    public SparseIntArray getWindowBgStateArray() {
        return windowBgStateArray;
    }

    public int getWindowBgState(int globalPos) {
        return windowBgStateArray.get(globalPos, 0);
    }

    public void putWindowBgState(int globalPos, int state) {
        windowBgStateArray.put(globalPos, state);
    }

    public SparseArray<RelativeLayout> getPlayContainerArray() {
        return playContainerArray;
    }

    /**
     * Reads every cell's container again from the grid.
     */
    public void refreshPlayContainerArray() {
        playContainerArray.clear();
        if (pagedDragDropGrid == null) {
            return;
        }
        int count = pagedDragDropGrid.getGrid().getChildCount();
        for (int pos = 0; pos < count; pos++) {
            PlayCellLayout cell = getPlayCellLayout(pos);
            if (cell != null && cell.getPlayContainer() != null) {
                playContainerArray.put(pos, cell.getPlayContainer());
            }
        }
    }

    public PlayCellLayout getPlayCellLayout(int globalPos) {
        if (pagedDragDropGrid == null) {
            return null;
        }
        View child = pagedDragDropGrid.getChildAtPos(globalPos);
        return child instanceof PlayCellLayout ? (PlayCellLayout) child : null;
    }

    /** The container of a window's views, from the cache or else from its cell. */
    public RelativeLayout getPlayContainer(int globalPos) {
        RelativeLayout container = playContainerArray.get(globalPos);
        if (container == null) {
            PlayCellLayout cell = getPlayCellLayout(globalPos);
            if (cell != null) {
                container = cell.getPlayContainer();
                if (container != null) {
                    playContainerArray.put(globalPos, container);
                }
            }
        }
        return container;
    }

    public MyGLSurfaceView getSvPlayView(int globalPos) {
        RelativeLayout container = getPlayContainer(globalPos);
        return container == null ? null : (MyGLSurfaceView) container.findViewById(R.id.play_surface_view);
    }

    /** The picture view of a window (picture playback), or null. */
    public ImageView getIvPlayView(int globalPos) {
        RelativeLayout container = getPlayContainer(globalPos);
        return container == null ? null : (ImageView) container.findViewById(R.id.preview_image_id);
    }

    /** Blanks a window's picture. */
    public void cleanIvPlayView(int globalPos) {
        ImageView ivPlayView = getIvPlayView(globalPos);
        if (ivPlayView != null) {
            ivPlayView.setImageBitmap(null);
        }
    }

    /** Fits a window's picture view to its container again. */
    public void refreshAndAdapterIvPlayView(int globalPos) {
        ImageView ivPlayView = getIvPlayView(globalPos);
        if (ivPlayView != null) {
            ivPlayView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            ivPlayView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    public void removeProgressBar(int globalPos) {
        PlayCellLayout cell = getPlayCellLayout(globalPos);
        if (cell != null) {
            cell.removeProgressBar();
        }
    }

    /** Swaps the cached containers of two windows whose contents changed places. */
    public void swapLayout(int from, int to) {
        RelativeLayout a = playContainerArray.get(from);
        RelativeLayout b = playContainerArray.get(to);
        playContainerArray.remove(from);
        playContainerArray.remove(to);
        if (b != null) {
            playContainerArray.put(from, b);
        }
        if (a != null) {
            playContainerArray.put(to, a);
        }
    }

    /** Forgets every window's state and cached view. */
    public void clearAllLayout() {
        playContainerArray.clear();
        windowBgStateArray.clear();
        lastStateDesList.clear();
        zoomPosition = -1;
    }

    /**
     * Shows on a window whether the device records that channel (recordType -1: not recording).
     */
    public void updateDevRecordIcon(Context context, int globalPos, int recordType) {
        RelativeLayout container = getPlayContainer(globalPos);
        if (container == null || context == null) {
            return;
        }
        View stateBar = ((View) container.getParent()).findViewById(R.id.rl_state_bar);
        ImageView icon = container.findViewWithTag(DEV_RECORD_ICON_TAG);
        if (recordType < 0) {
            if (icon != null) {
                container.removeView(icon);
            }
            return;
        }
        if (icon == null) {
            icon = new ImageView(context);
            icon.setTag(DEV_RECORD_ICON_TAG);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_END);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            icon.setLayoutParams(lp);
            container.addView(icon);
        }
        icon.setImageResource(R.drawable.live_btn_record_pre);
        if (stateBar != null) {
            stateBar.bringToFront();
        }
    }
}
