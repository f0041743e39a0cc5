/*
 * Shows the device's storage disks as a list and opens a detail screen when a disk is tapped.
 * initData checks the network and asks the view model to load the storage info. The observer on
 * storageInfoState builds the adapter from the first result and passes every later result to
 * updateData. When the detail screen returns RESULT_OK, the list is loaded again, and
 * finishActivityState closes the screen.
 */
package com.taltalia.eye.device.config.ui.ktx.storage.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceStorageListBinding
import com.taltalia.eye.device.config.ui.ktx.storage.detail.DeviceStorageDetailActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceStorageListActivity :
    BaseDeviceVMActivity<DcActivityDeviceStorageListBinding>() {

    private val viewModel by viewModel<DeviceStorageListViewModel>()
    /**
     * Stays null until the first storage info arrives, so later results refresh this adapter
     * instead of replacing it.
     */
    private var mAdapter: DeviceStorageListAdapter? = null

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding(): DcActivityDeviceStorageListBinding {
        return DcActivityDeviceStorageListBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // When offline, no request is made and the view model is given the load result -997
        // instead.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }
        viewModel.getInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_device_storage_manage))
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.storageInfoState.observe(this) {
            it?.let { v ->
                if (mAdapter == null) {
                    // A tap passes the tapped disk's diskId to the detail screen under
                    // "intent_id_key" and waits for a result, so onActivityResult can reload the
                    // list.
                    mAdapter = DeviceStorageListAdapter(v) { hhd ->
                        val intent = Intent(this@DeviceStorageListActivity, DeviceStorageDetailActivity::class.java)
                        initIntent(intent)
                        intent.putExtra("intent_id_key", hhd.diskId)
                        // If the detail screen cannot be started, the exception is logged and
                        // shown as a toast instead of ending the app.
                        try {
                            startActivityForResult(intent, REQUEST_CODE_SET_STORAGE_FORMAT)
                        } catch (e: Exception) {
                            LogUtil.printStackTrace(e)
                            QvToastUtil.showS(e.toString())
                        }
                    }
                    val adapter = mAdapter
                    binding.rvList.adapter = adapter
                    // The adapter and layout manager are set only once, when the first result
                    // arrives.
                    binding.rvList.layoutManager = LinearLayoutManager(mContext)
                } else {
                    mAdapter?.updateData(v)
                }
            }
        }
        viewModel.finishActivityState.observe(this) { finish() }
        return viewModel
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed return leaves the list as it is; only RESULT_OK leads to a reload.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_SET_STORAGE_FORMAT -> viewModel.getInfo()
        }
    }

    companion object {
        const val REQUEST_CODE_SET_STORAGE_FORMAT: Int = 0
    }
}
