/*
 * Shows a menu of actions for one favorites folder, offering rename or delete, and reports the
 * result through OnModifyFavorite. modifyFavorites stores the caller's callback in a shared field
 * only while the chosen item is handled. Delete uses that field straight away. Rename copies it
 * into a local first, because its confirm button fires later, after the field has been cleared.
 */
package com.taltalia.eye.publico.helper;

import android.content.Context;
import android.text.TextUtils;

import com.taltalia.core.R;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.widget.dialog.ItemsDialog;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvlib.util.QvToastUtil;

import java.util.Map;

/**
 * 收藏夹模块逻辑业务处理类
 */
public class FavoritesHelper {

    /**
     * Set only while a chosen item is being handled, then cleared so the singleton does not hold
     * on to it after the dialogs close.
     */
    private OnModifyFavorite onModifyFavorite;

    private FavoritesHelper() {
    }

    /**
     * 单例 FavoritesHelper 实例
     */
    public static FavoritesHelper getInstance() {
        return FavoritesHelper.SingletonHolder.instance;
    }

    /**
     * 删除收藏夹
     *
     * @param context   activity 上下文
     * @param favorites 需要删除的收藏夹
     */
    private void deleteFavorites(Context context, Favorites favorites) {
        AppDatabase.deleteFavorites(favorites);
        if (onModifyFavorite != null)
            onModifyFavorite.onDeleteFavorites();
    }

    /**
     * 修改收藏夹名字
     *
     * @param context   activity 上下文
     * @param favorites 需要修改名字的收藏夹
     */
    private void modifyFavoritesName(Context context, final Favorites favorites, Map<String, Favorites> mFavoritesMap) {
        // Captured now because modifyFavorites sets the field back to null as soon as this method
        // returns, which is before the user presses OK.
        final OnModifyFavorite listener = onModifyFavorite;
        final MyDialog2 dialog = new MyDialog2(context);
        dialog.setTitle(R.string.taltalia_key_flodername);
        dialog.setEditHintText(R.string.taltalia_key_flodername);
        dialog.setEtMessage(favorites.getFavoritesName());
        // Input is capped at 60 bytes, and [<>] is given as the filter pattern.
        dialog.setEtInputMaxBytes(60);
        dialog.setEtInputFilterRegex("[<>]");
        dialog.setPositiveClickListener(R.string.key_ok, () -> {
            String newName = dialog.getEditText();
            // An empty name or a name already used as a key in mFavoritesMap shows a toast and
            // leaves the dialog open. A null map skips the duplicate check.
            if (TextUtils.isEmpty(newName)) {
                QvToastUtil.showL(R.string.taltalia_key_flodernameempty);
            } else if (mFavoritesMap != null && mFavoritesMap.containsKey(newName)) {
                QvToastUtil.showL(R.string.taltalia_key_floderexisted);
            } else {
                // The dialog is dismissed and the listener called only after the new name has been
                // saved with update().
                favorites.setFavoritesName(newName);
                favorites.update();
                dialog.dismiss();
                if (listener != null)
                    listener.onModifyName();
            }
        });
        dialog.setNegativeClickListener(R.string.key_cancel, dialog::dismiss);
        dialog.show();
    }

    /**
     * 弹出收藏夹处理项
     *
     * @param context   activity 上下文
     * @param favorites 收藏夹模块数据
     */
    public void modifyFavorites(Context context, Favorites favorites, Map<String, Favorites> mFavoritesMap, OnModifyFavorite onModifyFavorite) {
        // The order of these items must match the switch indexes below: 0 is rename and 1 is
        // delete.
        String[] items = {context.getString(R.string.key_modify_favorites_name), context.getString(R.string.key_delete_favorites)};
        ItemsDialog dialog = new ItemsDialog(context, items);
        dialog.setListener(index -> {
            // Set before dispatching so that deleteFavorites, which runs synchronously, can see
            // it.
            this.onModifyFavorite = onModifyFavorite;
            switch (index) {
                case 0:
                    modifyFavoritesName(context, favorites, mFavoritesMap);
                    break;
                case 1:
                    deleteFavorites(context, favorites);
                    break;
                default:
                    break;
            }
            // Cleared so the singleton does not keep the callback.
            this.onModifyFavorite = null;
            dialog.dismiss();
        });
        dialog.show();
    }

    public interface OnModifyFavorite {
        void onModifyName();

        void onDeleteFavorites();
    }

    private static class SingletonHolder {
        private static final FavoritesHelper instance = new FavoritesHelper();
    }
}
