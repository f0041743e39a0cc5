/*
 * Screen that lists a device's channels for one shared user and opens the share settings for them.
 * initData reads the extras and has the view model build the group. startObserve redraws the list
 * and the select-all icon each time channelGroupState posts. Both entry points store the view
 * model's group in AppVariate before starting the config screen. A RESULT_OK from that screen
 * becomes this screen's own result and reposts the same group.
 */
package com.taltalia.eye.device.manage.ui.ktx.modifychannel

import com.taltalia.common.base.setClickEvent
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager

import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivityModifyShareChannelBinding
import com.taltalia.eye.device.manage.ui.ktx.selectchannel.SelectShareChannelAdapter
import com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.User
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Changes which channels of a device are shared with one user ("user" extra) and the settings of
 * each. The settings are edited and sent by DeviceShareConfigActivity, which gets the channel group
 * through AppVariate: one channel (select type 2) or all checked channels at once (select type 1).
 */
class ModifyShareChannelActivity : BaseDeviceVMActivity<DmActivityModifyShareChannelBinding>() {
    companion object {
        /**
         * The only request code this screen starts with, so it is the only one onActivityResult
         * acts on.
         */
        const val REQUEST_CODE_SET_SHARE_CONFIG = 0
    }

    private var mAdapter: SelectShareChannelAdapter? = null
    private var shareMode: String? = null
    private var user: User? = null

    val viewModel: ModifyShareChannelViewModel by viewModel()

    override fun getViewBinding(): DmActivityModifyShareChannelBinding =
        DmActivityModifyShareChannelBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        shareMode = intent.getStringExtra("shareMode")
        // A missing extra, or one that is not a User, becomes null through the safe cast instead
        // of throwing.
        user = intent.getSerializableExtra("user") as? User
        val sharedUser = user
        // Without a user there is nothing to edit, so the screen closes before the view model is
        // touched. initChannelGroup is never called with null.
        if (sharedUser == null) {
            finish()
            return
        }
        viewModel.initChannelGroup(sharedUser)
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.device_select_share_channel))
        // One click handler serves both rows. The select-all row toggles every check. The
        // shared-channels row opens the settings for all checked channels, with position -1 since
        // no single row is meant.
        setClickEvent(binding.ovAllChannels, binding.ovAllSharedChannels) {
            when (it) {
                binding.ovAllChannels -> viewModel.switchSelectAllButtonState()
                binding.ovAllSharedChannels -> jumpToSetShareConfigView(1, -1)
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        channelGroupState.observe(this@ModifyShareChannelActivity) {
            showChannelListView(it)
            showSelectAllButtonStateView(it.selectState == Group.SELECT_STATE_ALL)
        }
    }

    private fun showChannelListView(data: Group) {
        // The adapter is built on the first post only; later posts just hand it the group. Its
        // first callback keeps the select-all icon in step when single rows are toggled. Its
        // second opens the settings for the tapped position with select type 2.
        if (mAdapter == null) {
            mAdapter = SelectShareChannelAdapter(
                data,
                { state -> showSelectAllButtonStateView(state == Group.SELECT_STATE_ALL) },
                { position, _ -> jumpToSetShareConfigView(2, position) }
            )
            binding.rvChannel.apply {
                layoutManager = LinearLayoutManager(mContext)
                adapter = mAdapter
            }
        } else {
            mAdapter?.setData(data)
        }
    }

    private fun showSelectAllButtonStateView(isSelectAll: Boolean) {
        val bg = if (isSelectAll) R.drawable.alarmmangement_btn_on else R.drawable.alarmmangement_btn_off
        binding.ovAllChannels.setEndIcon(bg)
    }

    private fun jumpToSetShareConfigView(selectType: Int, position: Int) {
        // The group goes through AppVariate and not the intent, so it has to be stored before the
        // activity starts.
        AppVariate.setShareChannelGroup(viewModel.shareChannelGroup)
        val intent = Intent(this, DeviceShareConfigActivity::class.java)
        initIntent(intent)
        intent.putExtra("editMode", 2)
        intent.putExtra("shareMode", shareMode)
        intent.putExtra("user", user)
        intent.putExtra("selectType", selectType)
        intent.putExtra("position", position)
        startActivityForResult(intent, REQUEST_CODE_SET_SHARE_CONFIG)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled config screen, or any other request code, leaves the list and this screen's
        // result unchanged.
        if (requestCode == REQUEST_CODE_SET_SHARE_CONFIG && resultCode == RESULT_OK) {
            // The config screen changed the group in place and sent it; the caller reloads.
            setResult(RESULT_OK)
            viewModel.refresh()
        }
    }
}
