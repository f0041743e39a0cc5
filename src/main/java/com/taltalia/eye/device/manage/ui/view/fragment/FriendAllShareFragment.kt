/*
 * Shows the list of device shares that the presenter loads, and turns taps and long presses on
 * rows into dialogs or editing screens. initView reads the manager flag from the arguments and
 * attaches the adapter, and processLogic then passes that flag to the presenter. The presenter
 * calls back through showShareList, showRefresh and showRemarkModifySuccess. Reloads come from
 * pull-to-refresh, refresh(), and onResume, which also runs when the fragment is unhidden. The
 * adapter and this fragment share one list object, so replies from the presenter change that list
 * in place and then notify the adapter.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmFragmentFriendAllShareBinding
import com.taltalia.eye.device.manage.ui.adapter.FriendAllShareAdapter
import com.taltalia.eye.device.manage.ui.contract.FriendsAllShareContract
import com.taltalia.eye.device.manage.ui.ktx.modifychannel.ModifyShareChannelActivity
import com.taltalia.eye.device.manage.ui.model.FriendsAllShareModel
import com.taltalia.eye.device.manage.ui.presenter.FriendsAllSharePresenter
import com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity
import com.taltalia.eye.device.manage.ui.view.FriendAcceptShareActivity
import com.taltalia.eye.publico.base.BaseFragment
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.User
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.dialog.ItemsDialog
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.share.entity.ShareInfo
import com.taltalia.qvlib.util.ClickFilter
import com.taltalia.qvlib.util.LogUtil
import kotlin.LazyThreadSafetyMode

class FriendAllShareFragment : BaseFragment<DmFragmentFriendAllShareBinding, FriendsAllShareContract.Presenter>(),
    FriendsAllShareContract.View {

    companion object{
        /**
         * Request code used for every editing screen this fragment starts with
         * startActivityForResult.
         */
        private const val REQUEST_CODE_MODIFY_SHARE = 1

        /**
         * The flag is stored in the arguments bundle, where initView reads it again later.
         */
        fun newInstance(isManager: Boolean) = FriendAllShareFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isManager", isManager)
            }
        }
    }
    /**
     * The adapter is created lazily and reads isManager at that moment, so initView must set
     * isManager before it first touches this property.
     */
    private val allShareAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FriendAllShareAdapter(mContext, shareInfoList, isManager)
    }
    private var isManager = false

    /**
     * The adapter keeps this exact instance, so the list must be cleared and refilled, never
     * replaced.
     */
    private val shareInfoList = ArrayList<ShareInfo>()

    /**
     * Routes a tap on a row, and the result depends on mode. Managers of hosted-cloud devices get
     * the remark/cancel dialog, and other devices open a config or channel screen chosen by the
     * sub-share setting and the user's shareMode. Non-managers get the dialog for shares they have
     * accepted and the accept screen for ones they have not.
     */
    private fun dealItemClick(shareInfo: ShareInfo) {
        // A true result from the filter drops this tap, so quick repeat taps cannot open two
        // screens.
        if (ClickFilter.filter()){
            return
        }
        val device = shareInfo.device
        val user = shareInfo.user
        // Without both the device and the user there is nothing to edit, so an error code is shown
        // instead.
        if (device == null || user == null) {
            showResult(-4)
            return
        }

        if (isManager) {
            if (device.isHsCloudDevice) {
                showOperateSharedDeviceDialog(shareInfo)
            } else if(!AppConfig.IS_SUPPORT_SUB_SHARE) {
                startActivityForResult(DeviceShareConfigActivity::class.java, REQUEST_CODE_MODIFY_SHARE) { intent ->
                    intent.putExtra("intent_device_uid", device.cid)
                    intent.putExtra("editMode", 2)
                    intent.putExtra("shareMode", "whole")
                    intent.putExtra("user", user)
                }
            } else {
                // A shareMode other than these three values matches no branch, so the tap does
                // nothing.
                when(user.shareMode) {
                    "whole" -> {
                        startActivityForResult(DeviceShareConfigActivity::class.java, REQUEST_CODE_MODIFY_SHARE) { intent ->
                            intent.putExtra("intent_device_uid", device.cid)
                            intent.putExtra("editMode", 2)
                            intent.putExtra("shareMode", "whole")
                            intent.putExtra("user", user)
                        }
                    }
                    "subdev", "channel" -> {
                        // For a single-channel device that is not multi-IoT, the channel group is
                        // placed in AppVariate before the config screen starts, and the screen
                        // opens on selectType 2 at position 0.
                        if (device.isSingleChannelDevice && !device.isMultiIotForCategory) {
                            AppVariate.setShareChannelGroup(DeviceManager.getShareChannelGroup(device, user))
                            startActivityForResult(DeviceShareConfigActivity::class.java, REQUEST_CODE_MODIFY_SHARE) { intent ->
                                intent.putExtra("intent_device_uid", device.cid)
                                intent.putExtra("editMode", 2)
                                intent.putExtra("shareMode", user.shareMode)
                                intent.putExtra("user", user)
                                intent.putExtra("selectType", 2)
                                intent.putExtra("position", 0)
                            }
                        } else {
                            // Other sub-device or channel shares go to the channel editor, which
                            // is given no editMode.
                            startActivityForResult(ModifyShareChannelActivity::class.java, REQUEST_CODE_MODIFY_SHARE) { intent ->
                                intent.putExtra("intent_device_uid", device.cid)
                                intent.putExtra("shareMode", user.shareMode)
                                intent.putExtra("user", user)
                            }
                        }
                    }
                }
            }
        } else {
            if (device.isAcceptShare) {
                val ss = arrayOf(
                    getString(R.string.share_modify_remark_name),
                    getString(R.string.taltalia_key_share_cancel_share)
                )

                val moreDialog = ItemsDialog(mContext, ss)
                moreDialog.setListener { which ->
                    when (which) {
                        0 -> showRemarkModifyDialog(user)
                        1 -> p.removeShare(shareInfo)
                    }
                    moreDialog.dismiss()
                }
                moreDialog.show()
            } else {
                // The share is handed over through shared state, not through the intent, so it
                // must be set before the activity starts.
                AppVariate.shareInfo = shareInfo
                startActivity(Intent(activity, FriendAcceptShareActivity::class.java))
            }
        }
    }

    /**
     * Shows the empty-state view when show is true and removes it from layout otherwise.
     */
    private fun showNothing(show: Boolean) {
        binding?.apply {
            if (show) {
                llNothing.visibility = View.VISIBLE
            } else {
                llNothing.visibility = View.GONE
            }
        }
    }

    /**
     * Asks for a new remark name, prefilled with the current one. Input is capped at 60 bytes, and
     * emoji and the characters matched by the regex are blocked. A blank value after trimming
     * keeps the dialog open and shows a message.
     */
    private fun showRemarkModifyDialog(user: User) {
        MyDialog2(mContext).apply {
            setLimitEmoji(true)
            setTitle(R.string.share_modify_remark_name)
            setEditHintText(R.string.share_remark_name)
            setEtMessage(user.memoName)
            setEtInputMaxBytes(60)
            setEtInputFilterRegex("[<>]")
            setPositiveClickListener(R.string.key_confirm) {
                val message = editText.trim()
                if (TextUtils.isEmpty(message)) {
                    showMessage(R.string.key_input_empty)
                    return@setPositiveClickListener
                }
                dismiss()
                p.modifyRemark(user, editText)
            }
            setNegativeClickListener(R.string.key_cancel) {
                dismiss()
            }
        }.show()
    }

    override fun initView(bundle: Bundle?) {
        // A missing arguments bundle falls back to non-manager mode.
        isManager = arguments?.getBoolean("isManager") ?: false
        binding?.let {
            it.rvList.adapter = allShareAdapter
            it.rvList.layoutManager = LinearLayoutManager(mContext)
        }
    }

    /**
     * A hide or show transaction does not run the lifecycle, so it is forwarded to onPause or
     * onResume, and becoming visible triggers the same reload.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPause()
        } else {
            onResume()
            LogUtil.d("TAG51 FriendAllShareFragment visible222 ")
        }
    }

    /**
     * Reloads only when all of these hold: the fragment is visible, the current fragment tag is
     * the share-list tag, the user is logged in and not in no-login mode, and no pull-refresh is
     * running. The change flag is cleared first, even when the login check then skips the reload.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            if (AppVariate.fragmentTagShareList == AppVariate.getCurrentFragmentTag()) {
                AppVariate.isShareInfoChange = false
                if (AppVariate.isLoginSuccess() && !AppVariate.isNoLoginMode()) {
                    if (binding?.srlMain?.isRefreshing == true) {
                        return
                    }
                    p.getShareList()
                }
            }
        }
    }

    /**
     * Gives the presenter the mode chosen in initView.
     */
    override fun processLogic() {
        p.setMode(isManager)
    }

    override fun setListener() {
        allShareAdapter.setOnClickListener { info ->
            dealItemClick(info)
        }
        // Long press is wired only for managers. It opens the dialog for devices that are not
        // hosted-cloud, because hosted-cloud devices already get it on a normal tap.
        if (isManager) {
            allShareAdapter.setOnLongClickListener { shareInfo ->
                val device = shareInfo.device
                if (device == null) {
                    showResult(-4)
                } else if (!device.isHsCloudDevice) {
                    showOperateSharedDeviceDialog(shareInfo)
                }
            }
        }
        binding?.srlMain?.run {
            setOnRefreshListener {
                p.getShareList()
            }
        }
    }

    /**
     * Item 0 opens the remark editor and item 1 asks the presenter to remove the share. The dialog
     * is dismissed after either choice.
     */
    override fun showOperateSharedDeviceDialog(info: ShareInfo) {
        val strArray = arrayOf(
            getString(R.string.share_modify_remark_name),
            getString(R.string.taltalia_key_share_cancel_share)
        )

        val moreDialog = ItemsDialog(mContext, strArray)
        moreDialog.setListener { strNum ->
            when (strNum) {
                0 -> showRemarkModifyDialog(info.user)
                1 -> p.removeShare(info)
            }

            moreDialog.dismiss()
        }
        moreDialog.show()
    }

    override fun showRemarkModifySuccess() {
        showMessage(R.string.key_modify_success)
    }

    /**
     * Copies the new rows into the shared list, switches the empty view when the size is zero, and
     * then redraws every row.
     */
    override fun showShareList(list: List<ShareInfo>) {
        LogUtil.i("showShareList size = " + list.size)
        shareInfoList.clear()
        shareInfoList.addAll(list)
        if (shareInfoList.size == 0) {
            showNothing(true)
        } else {
            showNothing(false)
        }
        allShareAdapter.notifyDataSetChanged()
    }

    override fun createPresenter(): FriendsAllShareContract.Presenter {
        return FriendsAllSharePresenter(FriendsAllShareModel(), this)
    }

    override fun showRefresh(refreshing: Boolean) {
        binding?.srlMain?.isRefreshing = refreshing
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): DmFragmentFriendAllShareBinding = DmFragmentFriendAllShareBinding.inflate(inflater, container, false)

    /**
     * Public hook to reload the list; the presenter is checked before the call.
     */
    fun refresh(){
        if (p != null){
            p.getShareList()
        }
    }

}
