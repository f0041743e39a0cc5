/*
 * Shows one direction of device transfer records, transfer-to or transfer-from, chosen by a
 * boolean argument. The direction goes to the presenter in processLogic before any list is
 * requested. Pull-to-refresh, load-more and the parent's refresh calls ask the presenter for data,
 * and the presenter answers through showTransferList, showLoadMoreTransferList, stopMoreLoading
 * and showDeviceList. Every change goes into transferFormInfoList, which the adapter reads
 * directly. Item clicks and the start button open other screens for a result, and any RESULT_OK
 * return reloads the first page.
 */
package com.taltalia.eye.setting.ui.view.deviceTransfer.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.common.base.App
import com.taltalia.eye.publico.base.BaseFragment
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingFragmentDeviceAllTransferBinding
import com.taltalia.eye.setting.ui.view.deviceTransfer.SelectDeviceToTransferActivity
import com.taltalia.eye.setting.ui.view.deviceTransfer.SelectTransferDetailsActivity
import com.taltalia.eye.setting.ui.view.deviceTransfer.adapter.DeviceTransferAdapter
import com.taltalia.eye.setting.ui.view.deviceTransfer.contract.DeviceAllTransferContract
import com.taltalia.eye.setting.ui.view.deviceTransfer.model.DeviceAllTransferModel
import com.taltalia.eye.setting.ui.view.deviceTransfer.presenter.DeviceAllTransferPresenter
import com.taltalia.qvlib.util.ClickFilter
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceListBeanResp.ContentBean.TransferenceList

class DeviceAllTransferFragment : BaseFragment<SettingFragmentDeviceAllTransferBinding, DeviceAllTransferContract.Presenter>(),
    DeviceAllTransferContract.View {

    /**
     * 传输记录信息
     */
    private val transferFormInfoList: ArrayList<TransferenceList> = arrayListOf()

    /**
     * The adapter holds this same list instance, so the fragment changes the list and then calls
     * notifyDataSetChanged. The adapter is created on first use without locking, which assumes it
     * is only touched from one thread.
     */
    private val allTransferAdapter: DeviceTransferAdapter by lazy(LazyThreadSafetyMode.NONE) { DeviceTransferAdapter(transferFormInfoList) }

    /**
     * 上次刷新时间
     */
    private var alarmInfoLastRefreshTime: Long = 0

    /**
     * 转移方向（转入/转出）
     */
    private var isTransferTo = false

    override fun createPresenter(): DeviceAllTransferContract.Presenter {
        return DeviceAllTransferPresenter(DeviceAllTransferModel(), this)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): SettingFragmentDeviceAllTransferBinding {
        return SettingFragmentDeviceAllTransferBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The flag is written by newInstance. If the arguments are missing, the fragment falls
        // back to transfer-from mode.
        isTransferTo = arguments?.getBoolean("transfer_manager") ?: false
        binding?.rvList?.adapter = allTransferAdapter
        binding?.rvList?.layoutManager = LinearLayoutManager(mContext)
    }

    override fun processLogic() {
        // The presenter needs the direction before it is asked for any list.
        p.setMode(isTransferTo)
    }

    /**
     * Inside the manage screen's container, hiding and showing this fragment drive onPause and
     * onResume, so hidden tabs behave like paused ones.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPause()
        } else {
            onResume()
        }
    }

    /**
     * Empties the rows first, so stale records disappear even when no request follows. It returns
     * early if the presenter does not exist yet or there is no network, and otherwise loads the
     * first page. The parent fragment calls it when this tab is selected, resumed or unhidden.
     */
    fun refresh(showProgress: Boolean) {
        transferFormInfoList.clear()
        allTransferAdapter.notifyDataSetChanged()
        if (mPresenter == null) {
            return
        }
        if (!NetworkUtils.isNetworkAvailable(App.instances)) {
            showMessage(R.string.key_general_network_unavailable)
            return
        }
        p.getTransferList(showProgress)
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            if (AppVariate.fragmentTagDeviceTransfer == AppVariate.getCurrentFragmentTag()) {
            }
        }
    }

    /**
     * Appends a page to the rows already shown. The refresh view's last refresh time is saved and
     * later restored in setListener.
     */
    override fun showLoadMoreTransferList(list: List<TransferenceList>) {
        transferFormInfoList.addAll(list)
        allTransferAdapter.notifyDataSetChanged()
        binding?.srlMain?.stopLoadMore()
        alarmInfoLastRefreshTime = binding?.srlMain?.lastRefreshTime ?: 0L
    }

    /**
     * Replaces the rows with a fresh first page and ends the pull-to-refresh indicator.
     */
    override fun showTransferList(list: List<TransferenceList>) {
        transferFormInfoList.clear()
        transferFormInfoList.addAll(list)
        allTransferAdapter.notifyDataSetChanged()
        binding?.srlMain?.stopRefresh()
        alarmInfoLastRefreshTime = binding?.srlMain?.lastRefreshTime ?: 0L

    }

    override fun stopMoreLoading() {
        binding?.srlMain?.stopLoadMore()
    }

    /**
     * ClickFilter.filter() returning true drops the click, so a fast repeat tap does not open two
     * detail screens. The record and the direction travel in the bundle, and the request code
     * depends only on the direction.
     */
    private fun dealItemClick(mTransferenceList: TransferenceList) {
        if (ClickFilter.filter()) {
            return
        }
        val transferDetailIntent = Intent(activity, SelectTransferDetailsActivity::class.java)
        val transferInfoBundle = Bundle()
        transferInfoBundle.putSerializable("transfer_info", mTransferenceList)
        transferInfoBundle.putBoolean(
            "transfer_type",
            isTransferTo
        )
        transferDetailIntent.putExtras(transferInfoBundle)
        if (isTransferTo) {
            startActivityForResult(
                transferDetailIntent,
                REQUESTCODE_TO
            )
        } else {
            startActivityForResult(
                transferDetailIntent,
                REQUESTCODE_FROM
            )
        }
    }

    override fun setListener() {
        allTransferAdapter.setOnClickListener { info ->
            this.dealItemClick(info)
        }
        binding?.let { binding->
            binding.srlMain.restoreLastRefreshTime(this.alarmInfoLastRefreshTime)
            binding.srlMain.setAutoRefresh(true)
            binding.srlMain.setPullLoadEnable(true)
            binding.srlMain.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
                override fun onRefresh() {
                    // Without a network, the indicator is stopped and the list is emptied, so no
                    // outdated rows stay on screen.
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        showMessage(R.string.key_general_network_unavailable)
                        binding.srlMain.stopRefresh()
                        transferFormInfoList.clear()
                        allTransferAdapter.notifyDataSetChanged()
                        return
                    }
                    p.getTransferList(true) }

                override fun onLoadMore() {
                    if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                        showMessage(R.string.key_general_network_unavailable)
                        binding.srlMain.stopLoadMore()
                        transferFormInfoList.clear()
                        allTransferAdapter.notifyDataSetChanged()
                        return
                    }
                    // The presenter works out the next page position from the records already
                    // loaded.
                    p.getLoadMoreTransferList(true, p.getTransferIndex(transferFormInfoList))
                }

            })

            // Starting a transfer first queries the device list. The presenter answers through
            // showDeviceList, which opens the selection screen.
            binding.btStartTransfer.setOnClickListener {
                if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                    showMessage(R.string.key_general_network_unavailable)
                    return@setOnClickListener
                }
                p.queryDeviceList(true, false)
            }

            // Only the transfer-to tab can start a new transfer.
            if (isTransferTo) {
                binding.btStartTransfer.visibility = View.VISIBLE
            } else {
                binding.btStartTransfer.visibility = View.GONE
            }
        }
    }

    private fun showNothing(isShow: Boolean) {
        binding?.let { binding->
            if (isShow) {
                binding.llNothing.visibility = View.VISIBLE
            } else {
                binding.llNothing.visibility = View.GONE
            }
        }
    }

    override fun showDeviceList() {
        val intent = Intent(activity, SelectDeviceToTransferActivity::class.java)
        // Copies the current records into a new ArrayList, which is passed as a serializable
        // snapshot to the device selection screen.
        intent.putExtra("transfer_list_info", ArrayList(this.transferFormInfoList))
        if (isTransferTo) {
            startActivityForResult(intent, REQUESTCODE_TO)
        } else {
            startActivityForResult(intent, REQUESTCODE_FROM)
        }
    }

    /**
     * The request code is not checked, so a RESULT_OK from either screen reloads the first page
     * without a progress dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            p.getTransferList(false)
        }
    }

    companion object {
        val REQUESTCODE_TO = 100
        val REQUESTCODE_FROM = 101
        /**
         * isPush is stored under "transfer_manager" and read back in initView as isTransferTo. The
         * manage screen creates the true instance for the first tab and the false one for the
         * second.
         */
        fun newInstance(isPush: Boolean): DeviceAllTransferFragment {
            val bundle: Bundle = Bundle()
            bundle.putBoolean("transfer_manager", isPush)
            val fragment: DeviceAllTransferFragment = DeviceAllTransferFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
