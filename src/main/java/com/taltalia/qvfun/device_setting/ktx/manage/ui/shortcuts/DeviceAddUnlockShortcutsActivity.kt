/*
 * Lists the device's channels, each with its locks shown as radio buttons, and creates an unlock
 * shortcut for the lock the user picks. initData fills the name field from the view model and
 * starts the view model, and the channelLockInfoLiveDate observer redraws the list. The adapter,
 * select and createShortcut all read viewModel.channelBeanList directly, and the lockList flags in
 * it hold the selection. select keeps at most one lock selected across all channels.
 * createShortcut checks the name, uses the selected lock, and closes the screen.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceAddUnlockShortcutsBinding
import com.taltalia.qvfun.device_setting.databinding.ItemDeviceAddUnlockShortcutBinding
import com.taltalia.qvfun.device_setting.ktx.manage.ui.base.BaseDeviceVMActivity
import com.taltalia.qvfun.device_setting.ktx.manage.ui.base.BaseDeviceViewModel
import com.taltalia.qvfun.device_setting.manage.model.bean.AddUnlockQrCodeChannelBean
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Puts an unlock shortcut for one lock of the device on the home screen. The channels and their
 * locks come from the device; exactly one lock is picked.
 */
class DeviceAddUnlockShortcutsActivity : BaseDeviceVMActivity<ActivityDeviceAddUnlockShortcutsBinding>() {

    /**
     * The view model is resolved through Koin's viewModel delegate and shared with the base class
     * through getBaseViewModel.
     */
    private val viewModel: DeviceAddUnlockShortcutsViewModel by viewModel()
    /**
     * The adapter holds no copy of the data; it reads the view model's list each time it is asked.
     */
    private val adapter = ChannelLockAdapter()

    override fun getViewBinding() = ActivityDeviceAddUnlockShortcutsBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_unlock_shortcut_add))
        binding.rvChannel.layoutManager = LinearLayoutManager(mContext)
        binding.rvChannel.adapter = adapter
        binding.btCreate.setOnClickListener { createShortcut() }
    }

    override fun initData() {
        binding.etName.setText(viewModel.getDeviceName())
        // The name field is filled before the view model is started, so the user sees the device
        // name as the default and can edit it.
        viewModel.initData(null)
    }

    override fun startObserve(): KtxBaseViewModel {
        // The posted value is ignored and the whole list is redrawn from channelBeanList, since
        // any channel or lock may have changed.
        viewModel.channelLockInfoLiveDate.observe(this) {
            adapter.notifyDataSetChanged()
        }
        return viewModel
    }

    private fun createShortcut() {
        // Trimming makes a name of only spaces count as empty, so it is rejected below.
        val name = binding.etName.text.toString().trim()
        if (name.isEmpty()) {
            showMessage(getString(R.string.key_name))
            return
        }
        // The first channel with a selected lock wins. After select runs, at most one lock in all
        // channels is selected, so there is no choice between channels.
        for (channel in viewModel.channelBeanList) {
            val lock = channel.lockList.firstOrNull { it.isSelected } ?: continue
            viewModel.createUnlockShortcut(mContext, name, channel.channelNum, lock.lockNum)
            // The screen closes right after createUnlockShortcut returns.
            finish()
            return
        }
        // Reached when no lock is selected in any channel, including when the channel list is
        // empty.
        showMessage(R.string.key_select_lock)
    }

    /**
     * Picks lock as the only selected one of all channels.
     */
    private fun select(lock: AddUnlockQrCodeChannelBean.Lock) {
        // The identity check (===) marks only this exact object as selected, even if another Lock
        // compares equal to it.
        viewModel.channelBeanList.forEach { channel -> channel.lockList.forEach { it.isSelected = it === lock } }
        // The full redraw is needed so that radio buttons in other rows are unchecked too.
        adapter.notifyDataSetChanged()
    }

    private inner class ChannelLockAdapter : RecyclerView.Adapter<ChannelLockAdapter.Holder>() {
        inner class Holder(val binding: ItemDeviceAddUnlockShortcutBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemDeviceAddUnlockShortcutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = viewModel.channelBeanList.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val channel = viewModel.channelBeanList[position]
            holder.binding.tvChannel.text = channel.channelName
            // Recycled holders still hold the buttons of the row they showed before, so these are
            // cleared to avoid duplicates.
            holder.binding.llChannelLock.removeAllViews()
            channel.lockList.forEach { lock ->
                holder.binding.llChannelLock.addView(RadioButton(holder.itemView.context).apply {
                    text = lock.lockName
                    isChecked = lock.isSelected
                    setOnClickListener { select(lock) }
                })
            }
        }
    }
}
