/*
 * Lists the device types that AppConfig.APP_DEVICE_CONFIG_SUPPORT allows and sends the chosen one
 * to the matching add screen. processLogic fills three parallel lists (icon, name and category) so
 * that each index is one row. The adapter holds the icon and name lists by reference, so rows
 * appear once notifyDataSetChanged runs. The click listener reads the category at the tapped
 * position. Categories 2 and 13 go to DeviceInfoInputActivity with the config info, the uid from
 * the intent and a manual-add flag; all others go to AddDeviceByUidActivity with only the
 * category.
 */
package com.taltalia.eye.device.add.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.add.databinding.DaActivityDeviceAddTypeSelectBinding;
import com.taltalia.eye.device.add.ui.contract.DeviceAddTypeSelectContract;
import com.taltalia.eye.device.add.ui.model.DeviceAddTypeSelectModel;
import com.taltalia.eye.device.add.ui.presenter.DeviceAddTypeSelectPresenter;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.util.DeviceTypeUtil;
import com.taltalia.eye.publico.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择设备类型的页面
 */
public class DeviceAddTypeSelectActivity extends BaseDeviceAddActivity<DaActivityDeviceAddTypeSelectBinding, DeviceAddTypeSelectContract.Presenter>
        implements DeviceAddTypeSelectContract.View {
    /**
     * Parallel lists in which each index describes one row, so they must grow together, as
     * checkCategory does.
     */
    private List<Integer> iconList = new ArrayList<>();
    private List<Integer> nameList = new ArrayList<>();
    private List<Integer> categoryList = new ArrayList<>();
    private ItemAdapter adapter;
    /**
     * Read in processLogic and passed on only on the DeviceInfoInputActivity route.
     */
    private String uid;

    @Override
    protected DaActivityDeviceAddTypeSelectBinding getViewBinding() {
        return DaActivityDeviceAddTypeSelectBinding.inflate(getInflater());
    }

    @Override
    public DeviceAddTypeSelectPresenter createPresenter() {
        return new DeviceAddTypeSelectPresenter(new DeviceAddTypeSelectModel(), this);
    }

    /**
     * Adds one row for category when any of the listed categorys appears in
     * AppConfig.APP_DEVICE_CONFIG_SUPPORT. The return stops at the first match, so a group gives
     * at most one row. For example, with 7 and 9 supported, the IPC call adds a single row stored
     * as 6. The category argument itself is only checked if it is also in the list.
     */
    private void checkCategory(int icon, int name, int category, int... categorys) {
        for(int i : categorys) {
            for(int j : AppConfig.APP_DEVICE_CONFIG_SUPPORT) {
                if(i == j) {
                    iconList.add(icon);
                    nameList.add(name);
                    categoryList.add(category);
                    return;
                }
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_select_device_type));
        adapter = new ItemAdapter(iconList, nameList);
        binding.lvMain.setAdapter(adapter);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        uid = getIntent().getStringExtra("intent_device_uid");
        // The order of these calls sets the order of the list. IPC and XVR rows are left out when
        // isOnlyConfigWifi is true. The IDS and ODS rows appear only when SpUtil reports VDP
        // support; the IDS row covers categories 2 and 12 but stores 2.
        checkCategory(R.drawable.device_add_type_iot, R.string.key_device_type_pt, 0, 0, 1, 3, 4);
        if(!isOnlyConfigWifi())
            checkCategory(R.drawable.device_add_type_ipc, R.string.key_device_type_ipc, 6, 6, 7,
                    8, 9, 10);
        if(!isOnlyConfigWifi())
            checkCategory(R.drawable.device_add_type_xvr, R.string.key_device_type_xvr, 5, 5, 11);
        if(SpUtil.getInstance().isSupportVdp()) {
            checkCategory(R.drawable.device_add_type_ids_new, R.string.key_device_type_ids, 2, 2, 12);
            checkCategory(R.drawable.device_add_type_ods_new, R.string.key_device_type_ods, 13, 13);
            adapter.notifyDataSetChanged();
        }
        checkCategory(R.drawable.device_add_type_ips, R.string.K9395_IPSpeaker_IPS, 16, 16);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {
        binding.lvMain.setOnItemClickListener((parent, view, position, id) -> {
            if (categoryList.get(position) == 2
                    || categoryList.get(position) == 13) {
                startActivity(DeviceInfoInputActivity.class,intent -> {
                    intent.putExtra("device_config_info",
                            DeviceTypeUtil.getInstance().getDeviceConfigInfo(categoryList.get(position)));
                    intent.putExtra("intent_device_uid",uid);
                    intent.putExtra("intent_is_manual_add",true);
                });
            }
            else {
                startActivity(AddDeviceByUidActivity.class,intent -> intent.putExtra("device_type", categoryList.get(position)));
            }
        });
    }

    private static class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
    }

    /**
     * Displays the shared icon and name lists. getItem returns the icon resource id, and the item
     * id is just the position.
     */
    private static class ItemAdapter extends BaseAdapter {
        private List<Integer> iconList;
        private List<Integer> nameList;

        ItemAdapter(List<Integer> iconList, List<Integer> nameList) {
            this.iconList = iconList;
            this.nameList = nameList;
        }

        @Override
        public int getCount() {
            return iconList.size();
        }

        @Override
        public Object getItem(int position) {
            return iconList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates a row only when no recycled view is given, and keeps its child views in a
            // ViewHolder tag so recycled rows skip findViewById.
            if (null == convertView) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.da_item_device_category, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tvName = convertView.findViewById(R.id.tv_name);
                viewHolder.ivIcon = convertView.findViewById(R.id.iv_icon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.ivIcon.setImageResource(iconList.get(position));
            viewHolder.tvName.setText(nameList.get(position));
            return convertView;
        }
    }
}
