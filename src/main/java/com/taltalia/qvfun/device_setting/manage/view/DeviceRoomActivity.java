/*
 * Lists a device's rooms in a two-column grid and lets the user add, delete and rename them, with
 * the presenter doing the data work and calling back into showRooms, showDeleteSuccess and
 * showRefresh. roomList is shared with DeviceRoomAdapter, so this activity changes it in place and
 * then notifies the adapter. The title-bar right button toggles editMode, and leaving edit mode
 * first submits any renames the adapter collected. Pull-to-refresh and the add button are
 * available only outside edit mode.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceRoomBinding;
import com.taltalia.qvfun.device_setting.manage.adapter.DeviceRoomAdapter;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceRoomContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceRoomModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceRoomPresenter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceRoomActivity extends BaseDeviceActivity<ActivityDeviceRoomBinding,
        DeviceRoomContract.Presenter> implements DeviceRoomContract.View {
    /**
     * Shared by reference with the adapter, so it is cleared and refilled rather than reassigned;
     * a new list object would leave the adapter drawing the old one.
     */
    private List<QvDeviceSmartSwitchInfo.Room> roomList = new ArrayList<>();
    private DeviceRoomAdapter roomAdapter;
    private boolean editMode;

    @Override
    public DeviceRoomContract.Presenter createPresenter() {
        return new DeviceRoomPresenter(new DeviceRoomModel(), this);
    }

    @Override
    protected ActivityDeviceRoomBinding getViewBinding() {
        return ActivityDeviceRoomBinding.inflate(getLayoutInflater());
    }

    /**
     * Redraws the grid and shows the empty-state hint and icon only when roomList has no entries.
     */
    private void refresh() {
        roomAdapter.notifyDataSetChanged();
        binding.tvNoRoomHint.setVisibility(roomList.size()>0 ?View.GONE :View.VISIBLE);
        binding.ivNoRoom.setVisibility(roomList.size()>0 ?View.GONE :View.VISIBLE);
    }
    /**
     * 添加房间
     */
    private void showEnterRoomName() {
        MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setTitle(R.string.key_input_room_name);
        dialog.setEtInputLimit(60,"[<>]");
        dialog.setEditHintText(R.string.key_input_room_name_hint);
        dialog.setEditTrim(true);
        dialog.setPositiveClickListener(R.string.key_ok,()->{
            String editText = dialog.getEditText();
            // An empty name keeps the dialog open with a hint; the dialog closes only after the
            // add request is passed to the presenter.
            if(editText.length()<1){
                showMessage(R.string.key_no_name_hint);
                return;
            }
            getP().addRoom(editText);
            dialog.dismiss();
        });
        dialog.setNegativeClickListener(R.string.key_cancel,dialog::dismiss);
        dialog.show();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_rooms));
        setRightBtn(R.drawable.main_selector_btn_file_mangement_edit, v -> {
            // Leaving edit mode: every collected rename is checked first, and one blank name
            // aborts the whole toggle, so the user stays in edit mode to fix it. With no renames,
            // no request is sent.
            if (editMode){
                QvDeviceModifySmartSwitchName updateRequest = roomAdapter.getDeviceModifySmartSwitchName();
                if (updateRequest.getRenameList().size()> 0){
                    for (QvDeviceModifySmartSwitchName.Rename rename : updateRequest.getRenameList()){
                        if (rename.getName().length() < 1){
                            showMessage(R.string.key_no_name_hint);
                            return;
                        }
                    }
                    getP().modifyDeviceRoomName(updateRequest,roomAdapter.getOldNameMap());
                }
            }
            hideSoftInput();
            roomAdapter.setEditMode(!editMode);
            // Reads editMode before it is flipped on the next line: entering edit mode disables
            // pull-to-refresh, and leaving it enables it again.
            binding.srlMain.setEnabled(editMode);
            editMode = !editMode;
            binding.btnAdd.setVisibility(editMode?View.GONE:View.VISIBLE);
            setRightBtnDrawable(editMode ? R.drawable.selector_title_btn_save : R.drawable.main_selector_btn_file_mangement_edit);
            setTitleName(getString(editMode ? R.string.key_room_settings : R.string.key_rooms));
        });

        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvRoomList.setLayoutManager(layoutManager);

        roomAdapter = new DeviceRoomAdapter(this,roomList);
        binding.rvRoomList.setAdapter(roomAdapter);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        getP().getRoomsInfo();
    }

    @Override
    public void refreshData() {
        roomAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {
        super.setListener();
        roomAdapter.setOnItemClickListener(new DeviceRoomAdapter.ItemClickListener() {
            @Override
            public void onClick(int position) {

            }

            @Override
            public void onDelete(int position) {
                // roomList is not changed here; it shrinks only when showDeleteSuccess is called
                // with the room's number.
                getP().deleteRoom(position);
            }
        });

        binding.srlMain.setOnRefreshListener(() -> getP().getRoomsInfo());
        binding.btnAdd.setOnClickListener(v->showEnterRoomName());
    }

    @Override
    public void showDeleteSuccess(int number) {
        showMessage(R.string.key_thumbnail_delete_success);
        // Removes the first room whose number matches and breaks at once, so the for-each iterator
        // is not advanced after the removal; an unknown number leaves the list unchanged.
        for (QvDeviceSmartSwitchInfo.Room room : roomList){
            if (room.getNumber() == number){
                roomList.remove(room);
                break;
            }
        }
        refresh();
        // Deleting the last room puts the screen back into the same state the toggle sets when
        // leaving edit mode, but without submitting pending renames.
        if (roomList.size() <= 0){
            roomAdapter.setEditMode(false);
            binding.btnAdd.setVisibility(View.VISIBLE);
            setRightBtnDrawable(R.drawable.main_selector_btn_file_mangement_edit);
            setTitleName(getString(R.string.key_rooms));
            binding.srlMain.setEnabled(true);
            editMode = false;
        }
    }

    @Override
    public void showRefresh(boolean refresh) {
        binding.srlMain.setRefreshing(refresh);
    }

    @Override
    public void showRooms(QvDeviceSmartSwitchInfo header) {
        LogUtil.i(header.toString());
        // Replaces the whole list content, so rooms missing from the new response disappear from
        // the grid.
        roomList.clear();
        roomList.addAll(header.getRoomList());
        refresh();
    }
}
