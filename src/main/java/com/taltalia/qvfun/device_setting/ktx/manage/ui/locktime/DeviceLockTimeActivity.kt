/*
 * Shows a device's lock-time entries in a list and lets the user change one through a bottom
 * picker dialog. initData asks the view model to load the entries, and each listState emission
 * replaces the contents of the activity's list, which the adapter reads by reference, before the
 * whole list is redrawn. Tapping a row builds picker options across that entry's min to max range.
 * Choosing an option sends the value to the view model, which saves it and re-emits the list.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.locktime

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.publico.widget.MyBottomLoop2Dialog
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceLockTimeBinding
import com.taltalia.qvfun.device_setting.ktx.manage.ui.base.BaseDeviceVMActivity
import com.taltalia.qvfun.device_setting.ktx.manage.ui.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceLockTimeActivity : BaseDeviceVMActivity<ActivityDeviceLockTimeBinding>() {

    private val viewModel: DeviceLockTimeViewModel by viewModel()
    private lateinit var adapter: DeviceLockTimeAdapter

    /**
     * Handed to the adapter as its backing list, so its contents must change before the adapter is
     * notified.
     */
    private val list = arrayListOf<QvDeviceLockInfo>()


    override fun getViewBinding(): ActivityDeviceLockTimeBinding {
        return ActivityDeviceLockTimeBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun initData() {
        viewModel.getLockInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_unlock_remain_time))
        adapter = DeviceLockTimeAdapter(list) {
            showTimeSelect(it)
        }
        binding.rvList.run {
            adapter = this@DeviceLockTimeActivity.adapter
            layoutManager = LinearLayoutManager(mContext)
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        return viewModel.apply {
            listState.observe(this@DeviceLockTimeActivity) {
                // The list is cleared and refilled rather than swapped for a new one because the
                // adapter holds this same instance.
                list.clear()
                list.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun showTimeSelect(item: QvDeviceLockInfo) {
        val dataList = mutableListOf<Double>()
        val data = mutableListOf<String>()
        // Position preselected in the dialog; it stays 0 when no option exactly equals the current
        // value.
        var index = 0
        run breaking@{
            // Options from min to max in 0.5s steps; preselect the current value
            var time = item.time.min
            var currentIndex = 0
            // For min 1.0, max 2.0 and current 1.5 the options are 1.0, 1.5 and 2.0, and index
            // becomes 1; a min above max yields no options.
            while (time <= item.time.max) {
                dataList.add(time)
                if (time == item.time.current) {
                    index = currentIndex
                }

                time += 0.5
                currentIndex++
            }
        }

        val dialog = MyBottomLoop2Dialog(mContext)
        dataList.forEach {
            data.add("${it}s")
        }
        dialog.setData(data)
        dialog.setCurrent(index)
        dialog.setOnClickListener {
            dialog.dismiss()
            // The dialog reports the chosen position, which maps back to the numeric value stored
            // at the same position in dataList.
            viewModel.setLockTime(item, dataList[it])
        }
        dialog.show()
    }
}
