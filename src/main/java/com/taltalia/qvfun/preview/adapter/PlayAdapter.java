/*
 * Supplies the cells of a paged drag-and-drop grid of video windows, one cached cell per absolute
 * window index. view(position) inflates a cell the first time a position is asked for, wires its
 * buttons and touch handling to the AdapterItemClickListener, and attaches any PlayerItem already
 * tagged with that position. notifyDataChanged(windowNum) derives rows, item size, windows per
 * page and page count from the grid size given to setGridParams and from the highest player tag,
 * so setGridParams should come first. onPlayerItemAdd and onPlayerItemDelete move a player's
 * surface view into and out of a cached cell, and focusPosition picks the cell drawn with the
 * highlighted background.
 */
package com.taltalia.qvfun.preview.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.qvfun.preview.R;
import com.taltalia.qvfun.preview.bean.PlayerCell;
import com.taltalia.qvfun.preview.widget.playwindow.PagedDragDropGridAdapter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PlayAdapter implements PagedDragDropGridAdapter {
    /**
     * Players whose getTag() is the window index they belong to; the caller's list object is kept,
     * so later changes to it are seen by view() and setMaxWindows.
     */
    private ArrayList<PlayerItem> viewList;
    // 每页窗口数
    private int mWindowNum = 1;
    /**
     * Truncated square root of the window count, also returned as the column count.
     */
    private int mRowCount = 1;
    // 有多少页
    private int mPageSize = 1;
    // 所有窗口的缓存
    private Map<Integer, PlayerCell> playerCellMap = new HashMap<>();
    // 每个窗口的宽、高
    private int itemWidth = 0, itemHeight = 0;
    /**
     * Pixel size of one page, set by setGridParams; a zero width is replaced with the screen width
     * in getPageWidth.
     */
    private int gridWidth, gridHeight;
    // 获得焦点的窗口
    private int focusPosition = 0;
    /**
     * Shared by every cell, so the time and count carry over between touches on different cells.
     */
    private long lastTapTime = 0L;
    /**
     * Counts every touch event the listener receives, not only presses, and is reset only when a
     * double tap fires.
     */
    private int tapNum = 0;
    /**
     * Milliseconds allowed between two touches for them to count as a double tap.
     */
    private final int TAP_INTERVAL = 300;
    private View oldFocusView;

    private Context mContext;
    /**
     * Must be set before focus can change or an item is removed, because setFocusPosition and
     * deleteItem call it without a null check.
     */
    private AdapterItemClickListener itemClickListener;
    // 可以一次增加窗口的上线
    private int lastCount = 0;

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public int getmWindowNum() {
        return mWindowNum;
    }

    public void setmWindowNum(int mWindowNum) {
        this.mWindowNum = mWindowNum;
    }

    public void setGridParams(int gridHeight1, int gridWidth1) {
        this.gridHeight = gridHeight1;
        this.gridWidth = gridWidth1;
    }

    /**
     * The context is needed before view() inflates anything; sizes and window count keep their
     * defaults until setGridParams and notifyDataChanged run.
     */
    public PlayAdapter(Context context, int column, ArrayList<PlayerItem> viewList) {
        setmContext(context);
        this.viewList = viewList;
        setDoubleTap();
    }

    private void setDoubleTap() {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View view(int position) {
        // Each position is inflated once; later calls reuse the cached cell and only refresh its
        // background.
        PlayerCell playerCell = playerCellMap.get(position);
        if(playerCell == null){
            playerCell = new PlayerCell();
            playerCellMap.put(position, playerCell);
            // Inflated with a null root, so the grid view supplies the layout parameters.
            FrameLayout flBackground = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.preview_item_play, null);
            ImageView ivPlay = flBackground.findViewById(R.id.iv_item_play);
            ImageView ivAdd = flBackground.findViewById(R.id.iv_item_add);
            ImageView ivRefresh = flBackground.findViewById(R.id.iv_item_refresh);
            ProgressBar pbLoading = flBackground.findViewById(R.id.progressbar);
            View vBackground = flBackground.findViewById(R.id.v_background);
            // Each listener captures position, which stays valid because the cell is cached under
            // that same key.
            ivPlay.setOnClickListener(view -> {
                if(itemClickListener != null) {
                    if (position != focusPosition) {
                        setFocusPosition(position );
                    }
                    itemClickListener.onPlay(position);
                    itemClickListener.onTouch(position);
                }
            });

            ivAdd.setOnClickListener(view -> {
                if(itemClickListener != null) {
                    if (position != focusPosition) {
                        setFocusPosition(position);
                    }
                    itemClickListener.onAdd(position );
                }
            });
            ivRefresh.setOnClickListener(view -> {
                if(itemClickListener != null) {
                    if (position != focusPosition) {
                        setFocusPosition(position );
                    }
                    itemClickListener.onRefresh(position);
                    itemClickListener.onTouch(position);
                }
            });

            // A touch on an unfocused cell moves focus; a touch on the focused cell within 300 ms
            // of the last touch, with at least two counted, fires onDoubleTap. Example: events at
            // 1000 and 1200 ms on the focused cell give 200 < 300, so onDoubleTap fires and tapNum
            // drops to 0. Returning false lets the view keep handling the event.
            flBackground.setOnTouchListener((v, event) -> {
                long tapCurTime = System.currentTimeMillis();
                int currentTap = ++tapNum;
                if(itemClickListener != null) {
                    if (position != focusPosition) {
                        setFocusPosition(position);
                    } else if (tapCurTime - lastTapTime < TAP_INTERVAL
                            && currentTap >= 2) {
                        tapNum = 0;
                        itemClickListener.onDoubleTap(position);
                    }
                }
                itemClickListener.onTouch( position);
                lastTapTime = tapCurTime;
                return false;
            });
            playerCell.setFlBackground(flBackground);
            playerCell.setVBackground(vBackground);
            playerCell.setIvPlay(ivPlay);
            playerCell.setIvAdd(ivAdd);
            playerCell.setIvRefresh(ivRefresh);
            playerCell.setPbLoading(pbLoading);
            playerCell.setChRecord(flBackground.findViewById(R.id.ch_record));
            playerCell.setIvRecord(flBackground.findViewById(R.id.iv_record));
            playerCell.setTvStatus(flBackground.findViewById(R.id.tv_status));
            playerCell.setTvStatusError(flBackground.findViewById(R.id.tv_status_error));

            // 看看这个位置是否已经有了surfaceView等待绑定
            for(PlayerItem playerItem : viewList){
                if(playerItem.getTag() == position){
                    onPlayerItemAdd(playerItem);
                    break;
                }
            }
        }

        // Set on every call so a focus change shows once the grid asks for the views again.
        if(position == focusPosition){
            playerCell.getFlBackground().setBackgroundResource(R.drawable.preview_shape_item_bg);
        }else {
            playerCell.getFlBackground().setBackgroundResource(R.drawable.preview_shape_item_bg_normal);
        }
        return playerCell.getFlBackground();
    }

    @Override
    public int pageCount() {
        return mPageSize;
    }

    @Override
    public int rowCount() {
        return mRowCount;
    }

    /**
     * Uses the row count, so the grid is square: 4 windows give 2 x 2.
     */
    @Override
    public int columnCount() {
        return mRowCount;
    }

    @Override
    public int itemCountInPage(int page) {
        return mWindowNum;
    }

    /**
     * Absolute index for row x and slot y, for example x 1, y 2 with 4 windows gives 6.
     */
    @Override
    public Object getItemAt(int x, int y) {
        return x * mWindowNum + y;
    }

    @Override
    public int getPageWidth(int page) {
        if(gridWidth == 0){ // 尚未设置时取屏幕宽度
            gridWidth = ScreenUtil.getScreenWidth(mContext);
        }
        return gridWidth;
    }

    @Override
    public int getPageHeight(int page) {
        return gridHeight;
    }

    @Override
    public boolean showRemoveDropZone() {
        return true;
    }

    @Override
    public boolean disableZoomAnimationsOnChangePage() {
        return false;
    }

    @Override
    public int deleteDropZoneLocation() {
        return 1;
    }

    @Override
    public void swapItems(int page, int x, int y) {
        LogUtil.d("swapItems: " + page + " - " + x + " - " + y);
    }

    @Override
    public void deleteItem(int page, int position) {
        // Example: page 1, mWindowNum 4 and position 1 give 5.
        int currentPosition = page *  mWindowNum + position;
        // Reports the absolute window index rather than the page-relative one.
        itemClickListener.onRemove(currentPosition );
    }

    @Override
    public void moveItemToNextPage(int page, int position) {
        LogUtil.d("moveItemToNextPage: " + page + " - " + position);
    }

    @Override
    public void moveItemToPreviousPage(int page, int position) {
        LogUtil.d("moveItemToPreviousPage: " + page + " - " + position);
    }

    @Override
    public void printLayout() {

    }

    public void setOnItemClickListener(AdapterItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public Map<Integer, PlayerCell> getPlayerCellMap() {
        return playerCellMap;
    }

    public int getFocusPosition() {
        return focusPosition;
    }

    /**
     * Notifies only on a real change and passes the new position as both arguments; the old cell's
     * background changes only when view() is called for it again.
     */
    public void setFocusPosition(int position) {
        if (this.focusPosition != position) {
            this.focusPosition = position;
            itemClickListener.onFocusedPositionChanged(position, position);
        }
    }

    public int getLastCount() {
        return lastCount;
    }

    /**
     * Rounds up to the page boundary above the highest tag: tags up to 5 with 4 windows give
     * (5/4+1)*4 = 8, an empty list gives 4. windows must not be zero, or the division throws
     * ArithmeticException.
     */
    private void setMaxWindows(int windows){
        mWindowNum = windows;
        lastCount = 0;
        for (PlayerItem playerItem : viewList){
            lastCount = Math.max(playerItem.getTag(), lastCount);
        }
        lastCount = (lastCount / mWindowNum + 1) * mWindowNum;
        LogUtil.i("last count = " + lastCount);
    }

    public int getRowCount() {
        return mRowCount;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public PlayerCell getPlayerCell(int index) {
        return playerCellMap.get(index);
    }

    /**
     * Example, portrait with a 1080 x 800 grid and windowNum 4: 2 rows, items 1080 x 400; in
     * landscape with more than one window items become half the width and full height. lastCount
     * is a multiple of windowNum, so the page count is lastCount / windowNum, 8 / 4 = 2.
     */
    public void notifyDataChanged(int windowNum){
        mRowCount = (int) Math.sqrt(windowNum);
        if(ScreenUtils.isLandscape(getmContext()) && windowNum > 1){
            itemWidth = gridWidth / 2;
            itemHeight = gridHeight;
        }else {
            itemWidth = gridWidth;
            itemHeight = gridHeight / mRowCount;
        }
        setMaxWindows(windowNum);
        int size = lastCount;
        if(size % windowNum == 0){
            mPageSize = size / windowNum ;
        }else {
            mPageSize = size / windowNum + 1;
        }
    }

    /**
     * Does nothing when the cell has not been inflated yet or already holds a player; view()
     * attaches the pending player later.
     */
    public void onPlayerItemAdd(PlayerItem item){
        PlayerCell playerCell = playerCellMap.get(item.getTag());
        if(playerCell == null){
            LogUtil.i("cell is null");
            return;
        }
        // 已经使用该窗口
        if(playerCell.getPlayerItem() != null){
            LogUtil.i("cell already use");
            return;
        }

        // 绑定到该窗口
        playerCell.setPlayerItem(item);
        View surfaceView = item.getSurfaceView();
        // The surface view can sit in only one parent, so it is taken out of its old cell first;
        // the cast expects that parent to be a FrameLayout.
        ViewParent oldParent = surfaceView.getParent();
        if(oldParent != null){
            FrameLayout frameLayout = (FrameLayout) oldParent;
            frameLayout.removeView(surfaceView);
        }
        playerCell.getVBackground().setVisibility(View.VISIBLE);
        playerCell.getFlBackground().addView(surfaceView);
        // Each bringToFront moves a view to the top, so the overlays end up above the surface
        // view, the record icons last.
        playerCell.getTvStatus().bringToFront();
        playerCell.getTvStatusError().bringToFront();
        playerCell.getIvAdd().bringToFront();
        playerCell.getIvPlay().bringToFront();
        playerCell.getIvRefresh().bringToFront();
        playerCell.getPbLoading().bringToFront();
        playerCell.getChRecord().bringToFront();
        playerCell.getIvRecord().bringToFront();
        if (item.getDevice() != null && item.getDevice().isBatterDevice() && item.getDevice().getBatterInfo().isLowPower() ) {
            // The battery icon is looked up only once per cell, then cached, and raised every time.
            if (playerCell.getIvBatter() == null) {
                playerCell.setIvBatter(playerCell.getFlBackground().findViewById(R.id.iv_batter));
            }
            playerCell.getIvBatter().bringToFront();
            playerCell.getIvBatter().setVisibility(View.VISIBLE);
        }

        // MATCH_PARENT makes the video fill the whole cell.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(layoutParams);
    }

    /**
     * Undoes onPlayerItemAdd and clears the cell's OSD info, date format and date, so the cell can
     * take a new player; nothing happens if no player with a surface view is bound.
     */
    public void onPlayerItemDelete(int tag){
        PlayerCell playerCell = playerCellMap.get(tag);
        if(playerCell == null || playerCell.getPlayerItem() == null || playerCell.getPlayerItem().getSurfaceView() == null)
            return;
        playerCell.getFlBackground().removeView(playerCell.getPlayerItem().getSurfaceView());
        playerCell.getVBackground().setVisibility(View.GONE);
        playerCell.setPlayerItem(null);
        playerCell.setDeviceOsdInfo(null);
        playerCell.setSimpleDateFormat(null);
        playerCell.setDate(null);
    }


    /**
     * Reapplies channel and time text orientation only for cells that have OSD info.
     */
    public void setPortrait(boolean isPortrait) {
        for (PlayerCell cell : playerCellMap.values()) {
            if (cell == null || cell.getDeviceOsdInfo() == null)
                continue;

            if (cell.getTvChannel() != null) {
                cell.getDeviceOsdInfo().setChannelPortrait(cell.getTvChannel(), isPortrait);
            }

            if (cell.getTvTime() != null) {
                cell.getDeviceOsdInfo().setTimePortrait(cell.getTvTime(), isPortrait);
            }
        }
    }

    /**
     * Positions are absolute window indices; onTouch also follows onPlay and onRefresh, and runs
     * on every touch event of a cell.
     */
    public interface AdapterItemClickListener {
        void onPlay(int position );

        void onDoubleTap(int position );

        void onAdd(int position );

        void onRefresh(int position );

        void onRemove(int position );

        void onFocusedPositionChanged(int position, int nextPosition );

        void onTouch(int position );
    }
}
