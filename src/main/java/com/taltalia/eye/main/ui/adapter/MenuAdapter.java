/*
 * Feeds MenuItem rows into a list view, drawing each row as a checkbox title with the item's icon
 * on the left. The row whose fragment tag matches the selected tag is highlighted, and the alarm
 * and config rows get a right-hand badge when flags call for it. The selected tag and the
 * new-alarm flag are static, so all instances share them. refreshSelectedFragmentTag changes the
 * tag and redraws; the static setters only change state that shows on the next getView.
 */
package com.taltalia.eye.main.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taltalia.eye.main.R;
import com.taltalia.eye.main.entity.MenuItem;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.qvlib.base.QvBaseApp;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter {
    private Context mContext;
    private List<MenuItem> menuItemList = new ArrayList<MenuItem>();
    /**
     * A null value here is replaced by the preview tag when it is read through
     * getSelectedFragmentTag.
     */
    private static String SELECT_FRAGMENT_TAG = AppVariate.fragmentTagPreview;

    /**
     * 是否显示新的报警图标
      */
    public static boolean isShowNewAlarmIcon = false;

    public MenuAdapter(){

    }

    public MenuAdapter(Context context, List<MenuItem> menuItems) {
        this.mContext = context;
        // The list is stored by reference, so changes made to it later appear once the view
        // redraws, for example after notifyDataSetChanged.
        this.menuItemList = menuItems;
    }

    //是否显示新的报警图标
    public static boolean isIsShowNewAlarmIcon() {
        return isShowNewAlarmIcon;
    }

    public static void setIsShowNewAlarmIcon(boolean flag) {
        isShowNewAlarmIcon = flag;
    }

    public static void setSelectedFragmentTag(String fragmentTag) {
        SELECT_FRAGMENT_TAG = fragmentTag;
    }

    @Override
    public int getCount() {
        return menuItemList.size();
    }

    @Override
    public MenuItem getItem(int position) {
        return menuItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getSelectedFragmentTag() {
        // Resets a null tag, such as one left by setSelectedFragmentTag(null), to the preview tag
        // and stores it back before returning it.
        SELECT_FRAGMENT_TAG = (SELECT_FRAGMENT_TAG == null ?
                AppVariate.fragmentTagPreview : SELECT_FRAGMENT_TAG);
        return SELECT_FRAGMENT_TAG;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row already carries its ViewHolder in its tag, so the child lookups run only
        // once for each inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).
                    inflate(R.layout.main_list_item_menu, parent, false);

            holder = new ViewHolder();
            holder.llItem = convertView.findViewById(R.id.ll_main_menu_item);
            holder.cbTitle = convertView.findViewById(R.id.main_cb_menu_title);
            holder.ivIconVersionNew = convertView.findViewById(R.id.iv_main_menu_version_new);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MenuItem item = getItem(position);
        // A null entry in the list leaves the row showing whatever content it last had.
        if (item == null) {
            return convertView;
        }

        if (mContext == null) {
            mContext = QvBaseApp.getInstance();
        }

        Drawable icon = mContext.getResources().getDrawable(item.getIconResId());
        if (this.getSelectedFragmentTag().equals(item.getFragmentTag())) {
            holder.llItem.setBackgroundResource(R.color.main_menu_bg_selected);
            holder.cbTitle.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.cbTitle.setChecked(true);
        } else {
            holder.llItem.setBackgroundResource(R.drawable.main_selector_menu_bg);
            holder.cbTitle.setTextColor(mContext.getResources().getColor(R.color.main_menu_text));
            holder.cbTitle.setChecked(false);
        }

        // The alarm badge needs all three conditions: not a local login, this row is the alarm
        // list, and the static flag is set. Otherwise only the left icon is drawn, which also
        // clears a badge left on a recycled row.
        if (!SpUtil.getInstance().isLocalLogin() && AppVariate.fragmentTagAlarmList.equals(item.getFragmentTag()) && isIsShowNewAlarmIcon()) {
            Drawable id = mContext.getResources().getDrawable(R.drawable.main_icon_new_alarm_push);
            id.setBounds(0, 0, id.getMinimumWidth(), id.getMinimumHeight());
            holder.cbTitle.setCompoundDrawablesWithIntrinsicBounds(icon, null, id, null);
        } else {
            holder.cbTitle.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        // This block runs after the alarm block, so for the config row it replaces whatever
        // compound drawables were set just above.
        if (AppVariate.fragmentTagConfig.equals(item.getFragmentTag())) {

            if (SpUtil.getInstance().getIsNeedVersionUpdate() || SpUtil.getInstance().isNeedUpdate()) {
                Drawable id = mContext.getResources().getDrawable(R.drawable.icon_arrowlistright_new);
                id.setBounds(0, 0, id.getMinimumWidth(), id.getMinimumHeight());
                holder.cbTitle.setCompoundDrawablesWithIntrinsicBounds(icon, null, id, null);
            } else {
                holder.cbTitle.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
        }
        holder.cbTitle.setText(item.getTitle());
        return convertView;
    }

    private static class ViewHolder{
        private LinearLayout llItem;
        private CheckBox cbTitle;
        private ImageView ivIconVersionNew;

    }

    public void refreshSelectedFragmentTag(String SELECT_FRAGMENT_TAG) {
        // A null or empty tag is ignored, which keeps the current selection and skips the redraw.
        if (TextUtils.isEmpty(SELECT_FRAGMENT_TAG)) {
            return;
        }
        // Despite the this prefix, this writes the static field shared by all instances; the
        // parameter only shadows its name.
        this.SELECT_FRAGMENT_TAG = SELECT_FRAGMENT_TAG;
        this.notifyDataSetChanged();
    }
}
