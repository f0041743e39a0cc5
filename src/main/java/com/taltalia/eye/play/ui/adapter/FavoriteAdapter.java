/*
 * Binds favorite-folder rows showing the folder name. The quick-preview icon is registered as a
 * child-click target, so taps go to the adapter's item-child listener.
 */
package com.taltalia.eye.play.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.entity.Favorites;

import java.util.List;

public class FavoriteAdapter extends BaseQuickAdapter<Favorites, BaseViewHolder> {

    public FavoriteAdapter(@Nullable List<Favorites> data) {
        super(R.layout.play_collect_folder_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Favorites item) {
        TextView tvFavoriteName = helper.getView(R.id.tv_favorite_name);
        tvFavoriteName.setText(item.getFavoritesName());

        helper.addOnClickListener(R.id.iv_quick_preview);
    }
}
