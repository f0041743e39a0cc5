/*
 * Binds each favorites group to one title row that shows the group's name followed by its channel
 * count in brackets.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalia.core.weight.EllipsizedTextView;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.entity.Favorites;

import java.util.List;

public class FavoriteListAdapter extends BaseQuickAdapter<Favorites, BaseViewHolder> {

	public FavoriteListAdapter(@Nullable List<Favorites> data) {
		super(R.layout.dm_history_collect_view, data);
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void convert(BaseViewHolder holder, Favorites favorites) {
		EllipsizedTextView tvTitle = holder.getView(R.id.tv_collect_view);
		// The count goes into both the end string and the text. For a group named Home with 3
		// channels, the text is Home(3) and the end string is ...(3).
		tvTitle.setEndChar("...(" + favorites.getFavoriteChannelList().size() + ")");
		tvTitle.setText(favorites.getFavoritesName() + "(" + favorites.getFavoriteChannelList().size() + ")");
	}
}
