/*
 * Binds favorite rows with the favorite's name. The add-channel icon and the quick-preview icon
 * are both registered as child-click targets, so the item-child listener must tell them apart by
 * view id.
 */
package com.taltalia.eye.play.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.entity.Favorites;

import java.util.List;

public class FavoriteListAdapter extends BaseQuickAdapter<Favorites, BaseViewHolder> {

    public FavoriteListAdapter(@Nullable List<Favorites> data) {
        super(R.layout.play_favorite_item_favorite, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Favorites item) {
        TextView tvFavoriteName = helper.getView(R.id.tv_favorite_name);
        tvFavoriteName.setText(item.getFavoritesName());

        helper.addOnClickListener(R.id.iv_add_channel);
        helper.addOnClickListener(R.id.iv_quick_preview);
    }
}
