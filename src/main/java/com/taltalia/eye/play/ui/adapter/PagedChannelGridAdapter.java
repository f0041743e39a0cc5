/*
 * Lays out channel items for a paged drag-and-drop grid. The flat item list is split into pages of
 * rowCount times columnCount cells, which is 6 by 3, or 18, in either orientation, and each cell
 * shows the channel's two-digit id. calculatePageInfo must run whenever the list changes, as the
 * constructor and setData do, to refresh the page count and the ChannelPage list. Cells are
 * resolved by page and position back into the flat list, and the text colour marks an item paired
 * with the selected window.
 */
package com.taltalia.eye.play.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelItem;
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelPage;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.publico.widget.pageddragdropgrid.PagedDragDropGridAdapter;
import com.taltalia.eye.publico.entity.ItemPosition;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.qvlib.util.LogUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PagedChannelGridAdapter implements PagedDragDropGridAdapter {

    private static final int VERTICAL_COLUMN_COUNT = 6;
    private static final int VERTICAL_ROW_COUNT = 3;
    private static final int HORIZONTAL_COLUMN_COUNT = 6;
    private static final int HORIZONTAL_ROW_COUNT = 3;
    /**
     * Rebuilt by calculatePageInfo. mPageNo and mPage track the page being filled during that
     * rebuild.
     */
    private List<ChannelPage> mPageList = new ArrayList<>();
    private int mPageNo = -1;
    private ChannelPage mPage = null;
    private ItemPosition mItemPos = null;
    private LayoutInflater mInflater;
    private VideoPlayer mPlayer;
    private List<ChannelItem> mAllItemList;
    private int mPageCount;
    private PlayWindow mPlayWindow;
    private OnPagedGridLayoutLoadListener mListener;
    /**
     * Held softly so the adapter does not keep the Context alive. Once it is cleared, columnCount
     * and rowCount return -1.
     */
    private SoftReference<Context> context;

    public PagedChannelGridAdapter(Context context, PlayWindow mPlayWindow, VideoPlayer player,
                                   OnPagedGridLayoutLoadListener listener, List<ChannelItem> mList) {
        this.context = new SoftReference<>(context);
        this.mPlayWindow = mPlayWindow;
        this.mPlayer = player;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mListener = listener;
        this.mAllItemList = mList;
        calculatePageInfo();
    }

    public PlayWindow getPlayWindow() {
        return mPlayWindow;
    }

    /**
     * Clamps out-of-range positions. Position 10 with 4 items returns index 3, and an empty list
     * returns null.
     */
    public ChannelItem getList(int position) {
        if (position >= mAllItemList.size()) {
            if (mAllItemList.size() == 0) {
                return null;
            } else {
                return mAllItemList.get(mAllItemList.size() - 1);
            }
        } else {
            return mAllItemList.get(position);
        }
    }

    public void setData(List<ChannelItem> mData){
        this.mAllItemList = mData;
        calculatePageInfo();
    }

    private int getAllItemCount(){
        return mAllItemList == null ? 0 : mAllItemList.size();
    }

    private int getCountInPage(){
        return rowCount() * columnCount();
    }

    private void calculatePageInfo() {
        int itemCount = getAllItemCount();
        int itemCountInPage = getCountInPage();
        // Integer division plus one for a partial page. With 18 per page, 20 items gives 1 + 1 =
        // 2, 36 items gives 2 + 0 = 2, and 0 items gives 0 + 1 = 1, so an empty grid still reports
        // one page.
        mPageCount = (itemCount / itemCountInPage) + ((itemCount > 0 && itemCount % itemCountInPage == 0) ? 0 : 1);

        LogUtil.d("pageCount = " + mPageCount);

        // Resetting mPageNo to -1 makes item 0, on page 0, open a new ChannelPage.
        resetPageList();
        for (int i = 0; i < mAllItemList.size(); i++) {
            // A new page starts whenever the computed page number changes: items 0–17 go to page 0
            // and item 18 opens page 1.
            int pageNo = i / getCountInPage();
            if (mPageNo != pageNo) {
                mPage = new ChannelPage();
                mPageNo = pageNo;
                mPageList.add(mPage);
            }
            mPage.addItem(mAllItemList.get(i));
        }
    }

    @Override
    public ChannelItem getItemAt(int page, int position) {
        // Returns null for trailing empty cells on the last page, whose flat index runs past the
        // item count.
        int item = getPosition(page, position);
        if (mAllItemList != null && mAllItemList.size() > item) {
            return mAllItemList.get(item);
        } else {
            return null;
        }
    }

    public void setWindowAndImageView(PlayWindow playWindow, VideoPlayer player) {
        mPlayWindow = playWindow;
        mPlayer = player;
    }

    private int getPosition(int page, int position) {
        // Every page has the same capacity, so page 1, position 4 maps to 1 × 18 + 4 = 22.
        return page * itemCountInPage(page) + position;
    }

    public void resetPageList() {
        mPageNo = -1;
        mPageList.clear();
    }

    private List<ChannelItem> itemListInPage(int pageNo) {
        List<ChannelItem> list = Collections.emptyList();

        ChannelPage page = getPage(pageNo);
        if (page != null) {
            list = page.getItemList();
        }

        return list;
    }

    /**
     * Returns null for a page number that was not built, rather than throwing.
     */
    private ChannelPage getPage(int pageNo) {
        ChannelPage page = null;

        if (mPageList.size() > pageNo) {
            page = mPageList.get(pageNo);
        }

        return page;
    }

    @Override
    public int columnCount() {
        if (context.get() == null) return -1;
        return ScreenUtils.isPortrait(context.get()) ? VERTICAL_COLUMN_COUNT : HORIZONTAL_COLUMN_COUNT;
    }

    @Override
    public int rowCount() {
        if (context.get() == null) return -1;
        return ScreenUtils.isPortrait(context.get()) ? VERTICAL_ROW_COUNT : HORIZONTAL_ROW_COUNT;
    }

    @Override
    public int pageCount() {
        return mPageCount;
    }

    @Override
    public int itemCountInPage(int page) {
        return getCountInPage();
    }

    @Override
    public boolean disableZoomAnimationsOnChangePage() {
        return true;
    }

    @Override
    public int getPageWidth(int page) {
        return 0;
    }

    @Override
    public void printLayout() {
    }

    @Override
    public View view(int page, int position) {
        // Inflated without a parent and then filled by updateView, the same path used to refresh
        // an existing cell.
        ViewGroup layout = (ViewGroup) mInflater.inflate(R.layout.play_device_grid_item_channel, null);
        updateView(layout, page, position);
        return layout;
    }

    @Override
    public void updateView(View view, int page, int position) {
        ViewGroup layout = (ViewGroup) view;

        TextView tv_channel_no = layout.findViewById(R.id.tv_channel_no);
        ChannelItem item = getItemAt(page, position);
        if (item != null) {
            // Locale.ENGLISH keeps the digits ASCII; channel id 7 shows as "07".
            tv_channel_no.setText(String.format(Locale.ENGLISH, "%02d", item.getChannel().getId()));
            int resColorId = R.color.public_text;
            // Being paired with the selected window gives colorPrimary. Every other item gets
            // public_text, whether or not it is paired with a visible window.
            if (item.isPairSelectedWindow()) {
                resColorId = R.color.colorPrimary;
            } else if (item.isPairVisibleWindow()) {
                resColorId = R.color.public_text;
            }
            tv_channel_no.setTextColor(
                    context.get().getResources().getColor(resColorId)
            );
        } else {
            // Empty cells keep the inflated view but show no text.
            tv_channel_no.setText("");
        }
    }

    @Override
    public int deleteDropZoneLocation() {
        return 2;
    }

    @Override
    public void moveItemToNextPage(int position, int page) {
    }

    @Override
    public void moveItemToPreviousPage(int position, int page) {
    }

    @Override
    public void deleteItem(int page, int position) {
    }

    @Override
    public void swapItems(int sourcePosition, int page, int targetPosition) {
    }

    @Override
    public boolean showRemoveDropZone() {
        return false;
    }

}
