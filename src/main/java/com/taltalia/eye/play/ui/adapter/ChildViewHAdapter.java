/*
 * Binds one icon per child menu item. The item's name, state and online flag choose the image
 * through MenuHelper, and its enable flag sets the icon's enabled state.
 */
package com.taltalia.eye.play.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.ChildItemBean;
import com.taltalia.eye.play.helper.MenuHelper;

import java.util.List;
import java.util.Objects;

public class ChildViewHAdapter extends BaseQuickAdapter<ChildItemBean, BaseViewHolder> {

    public ChildViewHAdapter(@Nullable List<ChildItemBean> data) {
        super(R.layout.item_child_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildItemBean item) {
        ImageView ivChild = helper.getView(R.id.iv_icon);
        ivChild.setEnabled(item.enable);
        String name = item.name;
        // A null name throws NullPointerException here, before the image lookup gets it.
        Objects.requireNonNull(name);
        ivChild.setImageResource(MenuHelper.Companion.getHorizontalImageRes(name, item.state, item.isShowOnLine));
    }
}
