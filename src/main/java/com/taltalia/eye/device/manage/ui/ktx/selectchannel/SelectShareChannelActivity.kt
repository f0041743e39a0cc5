/*
 * Shows a device's channels as a checkable list so the user can pick which ones to share, then
 * moves on to a user search screen. Each emission of the view model's channelGroupState refreshes
 * the list and recomputes the select-all icon and the next button. The adapter calls back here
 * when the group's select state changes or when a channel's edit button is tapped. An edit tap
 * saves the row position and opens the config screen, and an OK reply is written back to the view
 * model for that position. An OK reply from the search screen closes this screen with RESULT_OK.
 */
package com.taltalia.eye.device.manage.ui.ktx.selectchannel

import com.taltalia.common.base.setClickEvent
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivitySelectShareChannelBinding
import com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity
import com.taltalia.eye.device.manage.ui.view.FriendsDeviceShareSearchActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.share.entity.ShareConfigParam
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Description: 选择要分享的通道页面
 *
 */
class SelectShareChannelActivity : BaseDeviceVMActivity<DmActivitySelectShareChannelBinding>(), SelectShareChannelContract.View {
    companion object {
        /**
         * The two request codes let onActivityResult tell the config reply apart from the search
         * reply.
         */
        const val REQUEST_CODE_SET_SHARE_CONFIG = 0     // 通道权限设置
        const val REQUEST_CODE_SEARCH_SHARED_USER = 1   // 搜索用户
    }

    private var mAdapter: SelectShareChannelAdapter? = null
    /**
     * Row of the channel whose edit button was last tapped. While it is still null, a config
     * result is dropped.
     */
    private var mCurrPosition : Int? = null
    /**
     * Read from the launching intent and passed unchanged to both child screens.
     */
    private var shareMode : String? = null

    val viewModel: SelectShareChannelViewModel by viewModel()

    override fun getViewBinding(): DmActivitySelectShareChannelBinding = DmActivitySelectShareChannelBinding.inflate(layoutInflater)

    /**
     * 处理全选状态改变
     */
    private fun dealSelectStateChange(type: Int){
        // Any type other than 1 or 2 keeps both flags false. For example, 0 shows the off icon and
        // disables the next button.
        var isSelectAll = false
        var enableNextButton = false

        // 1: 部分选中, 2: 全部选中, 其他: 未选中
        when(type) {
            2 -> {
                isSelectAll = true
                enableNextButton = true
            }
            1 -> {
                isSelectAll = false
                enableNextButton = true
            }
        }

        // 全选按钮
        showSelectAllButtonStateView(isSelectAll)

        // 下一步按钮
        showNextButtonEnableView(enableNextButton)
    }


    /**
     * 通道RecyclerView
     */
    private fun initSelectChannelAdapter(data: Group) {
        // Built on the first emission only. The callbacks route select-state changes back into
        // dealSelectStateChange and save the row position before opening the config screen.
        mAdapter = SelectShareChannelAdapter(
            data,
            { state -> dealSelectStateChange(state) },
            { position, channel -> mCurrPosition = position ; jumpToSetShareConfigView(channel)}
        )
        binding.rvChannel.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mAdapter
        }
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        intent?.let {
            shareMode = it.getStringExtra("shareMode")
        }

        // The list is not built here. It appears only when channelGroupState emits in
        // startObserve.
        viewModel.initChannelGroup()
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.device_select_share_channel))
        setClickEvent(binding.ovAllChannels,binding.btNext) {
            when (it) {
                binding.ovAllChannels -> viewModel.switchSelectAllButtonState()
                binding.btNext -> jumpToFriendDeviceShareSearchView()
            }
        }
    }

    /**
     * Every emission redraws the list and re-derives both buttons from selectState. A select-all
     * toggle through switchSelectAllButtonState reaches the screen along this path.
     */
    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        channelGroupState.observe(this@SelectShareChannelActivity){
            showChannelListView(it)
            dealSelectStateChange(it.selectState)
        }
    }

    /**
     * 更新通道选择列表
     */
    override fun showChannelListView(data: Group) {
        // Later emissions reuse the adapter, and setData redraws every row.
        if (mAdapter == null) {
            initSelectChannelAdapter(data)
        } else {
            mAdapter?.setData(data)
        }
    }

    /**
     * 刷新下一步按钮状态
     */
    override fun showNextButtonEnableView(isEnable: Boolean) {
        binding.btNext.isEnabled = isEnable
    }

    /**
     * 刷新全选状态图标
     */
    override fun showSelectAllButtonStateView(isSelectAll: Boolean) {
        val bg = if(isSelectAll) R.drawable.alarmmangement_btn_on else R.drawable.alarmmangement_btn_off
        binding.ovAllChannels.setEndIcon(bg)
    }

    /**
     * 跳转配置分享权限页
     */
    override fun jumpToSetShareConfigView(channel: SubChannel) {
        val intent = Intent(this, DeviceShareConfigActivity::class.java)
        initIntent(intent)
        intent.putExtra("editMode", 0)
        intent.putExtra("shareMode", shareMode)
        intent.putExtra("intent_device_channel_num", channel.id)
        // The channel's current settings go out under "shareConfigParam", and the edited copy is
        // read back under the same key.
        intent.putExtra("shareConfigParam", ShareConfigParam(channel))
        // A launch failure is logged and shown as a toast instead of being thrown.
        try {
            startActivityForResult(intent, REQUEST_CODE_SET_SHARE_CONFIG)
        } catch (e: Exception) {
            LogUtil.printStackTrace(e)
            QvToastUtil.showS(e.toString())
        }
    }

    /**
     * 跳转搜索用户页
     */
    override fun jumpToFriendDeviceShareSearchView() {
        // The selected group is handed over through AppVariate. Only shareMode travels in the
        // intent.
        AppVariate.setShareChannelGroup(viewModel.shareChannelGroup)
        val intent = Intent(this, FriendsDeviceShareSearchActivity::class.java)
        initIntent(intent)
        intent.putExtra("shareMode",shareMode)
        try {
            startActivityForResult(intent, REQUEST_CODE_SEARCH_SHARED_USER)
        } catch (e: Exception) {
            LogUtil.printStackTrace(e)
            QvToastUtil.showS(e.toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode != RESULT_OK)
            return

        when(requestCode){
            REQUEST_CODE_SET_SHARE_CONFIG ->{
                // The result is applied to the position saved when the edit button was tapped. A
                // missing position or a missing extra means nothing is updated.
                mCurrPosition?.let { position->
                    data?.getParcelableExtra<ShareConfigParam>("shareConfigParam")?.let { config->
                        viewModel.setChannelShareConfigParam(position, config)
                    }
                }
            }
            REQUEST_CODE_SEARCH_SHARED_USER ->{
                // After a completed user search, this screen also closes and reports RESULT_OK to
                // its caller.
                setResult(RESULT_OK)
                finish()
            }
            else ->{}
        }
    }
}
