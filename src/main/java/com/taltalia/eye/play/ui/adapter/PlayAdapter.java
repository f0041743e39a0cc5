/*
 * Builds one PlayCellLayout per global window position for the paged grid. It reads channels from
 * the VideoPlayer and the window count and selection from the PlayWindow. notifyDataSetChange only
 * stores the show flag and window count; pageCount and view read them when the grid next reloads.
 * setCurrentChannel and swapChannel change cells the PlayWindow already holds instead of building
 * new ones. Load start and completion are passed on to the listener when one is set.
 */
package com.taltalia.eye.play.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.taltalia.eye.play.databinding.PlayItemPlayBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGridAdapter;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.play.ui.view.fragment.PlayWindowBaseFragmentQv;
import com.taltalia.eye.publico.entity.ItemPosition;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;

/**
 * Makes the play windows of the live and playback grids: one cell (play container, state bar,
 * channel name, talk timer) per global position, with an add button in a window that has no
 * channel. The page count covers every window with a channel and the count the screen asked for.
 */
public class PlayAdapter implements PagedDragDropGridAdapter {

    /** At most this many windows in all. */
    private static final int MAX_WINDOW_COUNT = 256;

    private final Context mContext;
    private final PlayWindowBaseFragmentQv mFragment;
    private final PlayWindow mPlayWindow;
    private final VideoPlayer mVideoPlayer;
    private final OnPagedGridLayoutLoadListener mListener;
    private final boolean mShowAddButton;
    private final int mMinPageCount;
    /** The window count the screen asked for last, -1 when none. */
    private int mItemCount = -1;
    /**
     * Read by view: false makes new cells INVISIBLE rather than GONE, so they still take their
     * place in the grid.
     */
    private boolean mShow = true;

    public PlayAdapter(Context context, PlayWindowBaseFragmentQv fragment, PlayWindow playWindow, VideoPlayer videoPlayer,
                       OnPagedGridLayoutLoadListener listener, boolean showAddButton, int minPageCount) {
        this.mContext = context;
        this.mFragment = fragment;
        this.mPlayWindow = playWindow;
        this.mVideoPlayer = videoPlayer;
        this.mListener = listener;
        this.mShowAddButton = showAddButton;
        // A minimum of zero or less becomes 1, so pageCount never asks for fewer than one page.
        this.mMinPageCount = Math.max(1, minPageCount);
    }

    /**
     * @param isShow    whether the windows are shown (false while they are being rebuilt)
     * @param itemCount how many windows the grid must offer, negative to count the channels only
     */
    public void notifyDataSetChange(boolean isShow, int itemCount) {
        this.mShow = isShow;
        this.mItemCount = itemCount;
    }

    private int windowNum() {
        // A window count of zero or less is taken as 1, so the divisions in pageCount, view and
        // swapChannel never divide by zero.
        return Math.max(1, mPlayWindow.getWindowNum());
    }

    @Override
    public int pageCount() {
        int windowNum = windowNum();
        int lastChannelPos = -1;
        for (Integer position : mVideoPlayer.getChannelMap().keySet()) {
            lastChannelPos = Math.max(lastChannelPos, position);
        }
        // (lastChannelPos + windowNum) / windowNum is the page of the last channel plus one. For
        // example, with 4 windows and the last channel at 5, this gives 9 / 4 = 2 pages. With no
        // channels, lastChannelPos stays -1 and gives (-1 + 4) / 4 = 0, so mMinPageCount decides.
        int pages = Math.max(mMinPageCount, (lastChannelPos + windowNum) / windowNum);
        if (mItemCount > 0) {
            // Rounds up, so a partly filled last page still counts. For example, 9 windows at 4
            // per page gives 12 / 4 = 3 pages.
            pages = Math.max(pages, (mItemCount + windowNum - 1) / windowNum);
        }
        // Keeps the PlayWindow's current page inside the range.
        pages = Math.max(pages, mPlayWindow.getCurrentPage() + 1);
        // Limits the pages so that all windows together stay within MAX_WINDOW_COUNT. For example,
        // 4 windows per page allows at most 64 pages. The outer max keeps one page when a page
        // alone holds more than 256 windows. This limit is applied after the current-page step
        // above.
        return Math.min(pages, Math.max(1, MAX_WINDOW_COUNT / windowNum));
    }

    @Override
    public int columnCount() {
        return PlayWindowHelper.getColumnCount(windowNum());
    }

    @Override
    public int rowCount() {
        // Rows use the same helper as columns, so each page has as many rows as columns.
        return PlayWindowHelper.getColumnCount(windowNum());
    }

    @Override
    public void onStartLoad(int page) {
        if (mListener != null) {
            mListener.onStartLoadPagedGrid(page);
        }
    }

    @Override
    public void onCompleteLoad(boolean isSetWindowSuccess) {
        if (mListener != null) {
            mListener.onCompleteLoadPagedGrid(isSetWindowSuccess);
        }
    }

    @Override
    public View view(int position) {
        // Inflated with no parent, so each call makes a new cell.
        PlayItemPlayBinding binding = PlayItemPlayBinding.inflate(LayoutInflater.from(mContext));
        PlayCellLayout cell = binding.getRoot();
        int windowNum = windowNum();
        cell.setPlayWindow(mPlayWindow);
        cell.setFragmentContext(mFragment);
        // Page is position / windowNum and the slot is position % windowNum. For example, position
        // 6 with 4 windows is page 1, slot 2. The selected position is passed in beside it.
        cell.setPosition(new ItemPosition(position / windowNum, position % windowNum, position),
                mPlayWindow.getCurrentPosition());
        cell.setPlayContainer(binding.rl);
        cell.setVisibility(mShow ? View.VISIBLE : View.INVISIBLE);
        binding.clTalkTimer.getRoot().setVisibility(View.GONE);
        SubChannel channel = mVideoPlayer.getChannel(position);
        // A window with a channel shows the channel's name. An empty window gets the add button
        // only when the screen asked for one.
        if (channel != null) {
            binding.deviceTvChannelName.setText(channel.getName());
        } else if (mShowAddButton) {
            cell.attachAddButton();
        }
        return cell;
    }

    @Override
    public void setCurrentChannel(int position, SubChannel channel) {
        PlayCellLayout cell = mPlayWindow.getPlayCellLayout(position);
        // A position with no cell built yet is ignored.
        if (cell == null) {
            return;
        }
        // bind wraps the cell's existing child views; nothing is inflated.
        PlayItemPlayBinding binding = PlayItemPlayBinding.bind(cell);
        binding.deviceTvChannelName.setText(channel == null ? "" : channel.getName());
        View addButton = binding.rl.findViewById(com.taltalia.eye.play.R.id.adddeviceid);
        // The add button is removed once a channel is bound. A null channel only blanks the name
        // and does not bring the button back.
        if (addButton != null && channel != null) {
            binding.rl.removeView(addButton);
        }
    }

    @Override
    public void swapChannel(int from, int to) {
        int windowNum = windowNum();
        int selected = mPlayWindow.getCurrentPosition();
        PlayCellLayout fromCell = mPlayWindow.getPlayCellLayout(from);
        PlayCellLayout toCell = mPlayWindow.getPlayCellLayout(to);
        // The grid has already moved the views, so each cell only gets its new page, slot and
        // global position, computed as in view, along with the current selection.
        if (fromCell != null) {
            fromCell.setPosition(new ItemPosition(from / windowNum, from % windowNum, from), selected);
        }
        if (toCell != null) {
            toCell.setPosition(new ItemPosition(to / windowNum, to % windowNum, to), selected);
        }
    }
}
