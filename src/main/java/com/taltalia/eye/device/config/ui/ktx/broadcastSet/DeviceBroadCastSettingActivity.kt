/*
 * Shows a device's scheduled broadcasts in a list with a swipe-to-delete menu, and shows an
 * empty-state view when there are none. Tapping a row opens DeviceBroadCastSettingDetailActivity
 * with the device uid and that record's id. The add button opens the same screen with the uid and
 * the current record count. Confirming a delete sends the record id to the view model. The list is
 * fetched for channel 1 on every resume and again after a successful delete, and the observers in
 * startObserve switch between the list and the empty view.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceBroadcastSettingBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastListContent
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.g_2
import com.yanzhenjie.recyclerview.k_2
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceBroadCastSettingActivity: BaseDeviceVMActivity<DcActivityDeviceBroadcastSettingBinding>() {

    /**
     * Koin creates this lazily on first access; getBaseViewModel hands the same instance to the
     * base activity.
     */
    private val viewModel: DeviceBroadcastSettingViewModel by viewModel()
    private var broadCastInfoAdapter: BroadCastInfoAdapter? = null
    /**
     * Read from the launching intent in initView, then forwarded to the detail screen and to every
     * list and delete request.
     */
    private var uId: String? = null
    /**
     * Kept as a field so onPause can dismiss a prompt that is still open.
     */
    private var myDialog2: MyDialog2? = null

    override fun getViewBinding(): DcActivityDeviceBroadcastSettingBinding = DcActivityDeviceBroadcastSettingBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        // When offline at start, the view model gets channel 1 and load result -997; onResume
        // repeats the -997 call and skips fetching.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.channelNo.postValue(1)
            viewModel.setLoadRet(-997)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9721_Broadcast_ScheduledBroadcast))
        uId = intent.getStringExtra("intent_device_uid")
        binding.rlNoMessageView.imgBgc.setImageResource(R.drawable.device_no_favorite_channel)
        binding.rlNoMessageView.tvTip.setText(R.string.key_no_data)
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.setSwipeMenuCreator(mSwipeMenuCreator)
        binding.rvList.setOnItemMenuClickListener(mMenuItemClickListener)
        broadCastInfoAdapter = BroadCastInfoAdapter()
        binding.rvList.adapter = broadCastInfoAdapter
        broadCastInfoAdapter?.setOnItemClickListener { adapter, view, position ->
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setOnItemClickListener
            }

            // The cast relies on the adapter holding only Record items, which is all the broadcast
            // observer ever supplies.
            val recordItem = adapter.data[position] as DeviceBroadCastListContent.Scheduledbroadcast.Record

            val intent = Intent(this, DeviceBroadCastSettingDetailActivity::class.java)
            intent.putExtra("intent_device_uid", uId)
            intent.putExtra("intent_app_ips_broadcast_id", recordItem.id)
            startActivity(intent)
        }
        binding.btAdd.setOnClickListener {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setOnClickListener
            }
            val intent = Intent(this, DeviceBroadCastSettingDetailActivity::class.java)
            intent.putExtra("intent_device_uid", uId)
            // Unlike a row tap, no record id is sent; the detail screen receives the number of
            // records currently listed.
            intent.putExtra("intent_app_ips_broadcast_size", broadCastInfoAdapter?.data?.size)
            startActivity(intent)
        }
    }

    private val mSwipeMenuCreator: k_2 = k_2 { swipeLeftMenu, swipeRightMenu, viewType ->
        val width: Int = resources.getDimensionPixelSize(R.dimen.dp_72)
        val deleteItem: SwipeMenuItem = SwipeMenuItem(this)
            .k(R.color.red)
            .n(R.string.key_delete)
            .p(Color.WHITE)
            .q(width)
            .m(ViewGroup.LayoutParams.MATCH_PARENT)
        // Only the right-hand menu gets an item, so swiping the other way shows nothing.
        swipeRightMenu.a(deleteItem)
    }

    private val mMenuItemClickListener: g_2 = g_2 { menuBridge, position ->
        menuBridge.a()
        val direction = menuBridge.b()
        menuBridge.c()
        // -1 is the right-side menu
        if (direction == -1) {
            // The row position is captured now and only resolved to a record when the user
            // confirms.
            showDeleteDialog(position)
        }
    }

    /**
     * Each call builds a fresh dialog and replaces the stored one. Touching outside does not close
     * it. Cancel only dismisses. Confirm re-checks the network and sends a delete request for
     * channel 1 with only the record id set.
     */
    private fun showDeleteDialog(position: Int) {
        myDialog2 = MyDialog2(mContext)
        myDialog2?.setMessage(R.string.key_delete_hint)
        myDialog2?.setPositiveClickListener(R.string.key_confirm) {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setPositiveClickListener
            }
            val recordItem = broadCastInfoAdapter?.data?.get(position) as DeviceBroadCastListContent.Scheduledbroadcast.Record
            // With no uid, nothing is sent, but the dialog is still dismissed below.
            uId?.let {
                val deleteBroadCastInfoContent = DeviceBroadCastInfoContentRequest()
                deleteBroadCastInfoContent.id = recordItem.id
                viewModel.setDeleteBroadCastInfo(it,1, deleteBroadCastInfoContent)
            }
            myDialog2?.dismiss()

        }
        myDialog2?.setNegativeClickListener(R.string.key_cancel) {
            myDialog2?.dismiss()
        }
        myDialog2?.setCanceledOnTouchOutside(false)
        myDialog2?.show()
    }

    override fun onPause() {
        super.onPause()
        // Closes any pending delete prompt when the screen leaves the foreground.
        myDialog2?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }
        // Refetching on every resume means that changes made in the detail screen show up when the
        // user returns.
        viewModel.getBroadCastList(
            uId.toString(),
            1
        )
    }

    /**
     * apply returns the view model itself; all three observers are bound to this activity's
     * lifecycle.
     */
    override fun startObserve() = viewModel.apply {
        broadcastListLiveData.observe(this@DeviceBroadCastSettingActivity) {
            // A null response, a missing schedule, or a null or empty record list all lead to the
            // empty view.
            if (it == null || it.scheduled_broadcast == null || it.scheduled_broadcast?.record == null || it.scheduled_broadcast?.record?.isEmpty() == true) {
                binding.rvList.visibility = View.GONE
                binding.rlNoMessageView.root.visibility = View.VISIBLE//没有数据
            } else {
                broadCastInfoAdapter?.setNewData(it.scheduled_broadcast?.record)
                binding.rlNoMessageView.root.visibility = View.GONE
                binding.rvList.visibility = View.VISIBLE
            }
        }

        deleteLiveData.observe(this@DeviceBroadCastSettingActivity) {
            // Only true counts as success; false or null emissions are ignored.
            if (it == true) {
                val message = mContext.getString(R.string.taltalia_key_deletesuccess)
                viewModel.showMessage(message)
                viewModel.getBroadCastList(
                    uId.toString(),
                    1
                )
            }
        }

        // Any emission closes the screen, whatever its value.
        finishActivityState.observe(this@DeviceBroadCastSettingActivity) { finish() }
    }

}
