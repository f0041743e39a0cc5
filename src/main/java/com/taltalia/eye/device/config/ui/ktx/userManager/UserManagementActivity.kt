/*
 * Lists a device's user accounts and lets the user open, add or delete them. initData reads the
 * device uid from the intent and prepares the delete request, initView wires the list, swipe menu
 * and add button, onResume asks the view model for the user list, and startObserve feeds the
 * results back into the adapter. Each action that reaches the device first checks the network and
 * shows a message instead when offline. A delete runs from swipe item to confirm dialog to view
 * model call, and the row is removed when userDeleteUpdateInfo emits.
 */
package com.taltalia.eye.device.config.ui.ktx.userManager

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceUserManagementBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.requset.SetUserDeleteInfoContent
import com.taltalia.qvweb.device.bean.respond.DeviceUserInfoResp
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.g_2
import com.yanzhenjie.recyclerview.k_2

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 用户管理
 */
class UserManagementActivity: BaseDeviceVMActivity<ActivityDeviceUserManagementBinding>() {
    private val viewModel by viewModel<UserManagementViewModel>()
    private var uId: String? = null
    private var userManagementInfoAdapter: UserManagementInfoAdapter? = null
    private var myDialog2: MyDialog2? = null
    private var content: SetUserDeleteInfoContent? = null
    /**
     * Shared by every delete: its username is overwritten just before each request, and initData
     * passes it to content's constructor.
     */
    private var userInfo: SetUserDeleteInfoContent.User = SetUserDeleteInfoContent.User()

    override fun getViewBinding(): ActivityDeviceUserManagementBinding =
        ActivityDeviceUserManagementBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        // When offline, the load result is set to -997 and uId and content stay null.
        if (!QvNetUtil.isNetworkConnected(mContext)){
            viewModel.setLoadRet(-997)
            return
        }
        uId = intent.getStringExtra("intent_device_uid")
        content = SetUserDeleteInfoContent(userInfo)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9178_Hon_User))
        binding.apply {
            rvUserList.layoutManager = LinearLayoutManager(this@UserManagementActivity)
            rvUserList.setSwipeMenuCreator(mSwipeMenuCreator)
            rvUserList.setOnItemMenuClickListener(mMenuItemClickListener)
            userManagementInfoAdapter = UserManagementInfoAdapter()
            rvUserList.adapter = userManagementInfoAdapter
            userManagementInfoAdapter?.setOnItemClickListener { adapter, view, position ->
                if (!QvNetUtil.isNetworkConnected(mContext)){
                    showMessage(R.string.key_network_unavailable)
                    return@setOnItemClickListener
                }
                // The tapped row's name, group, memo and auth go to the detail screen as extras,
                // together with the device uid.
                val user = adapter.data[position] as DeviceUserInfoResp.User
                startActivity(Intent(this@UserManagementActivity, UserManagementInfoActivity::class.java).apply {
                    putExtra("intent_device_uid", uId)
                    putExtra("intent_device_user_name", user.name)
                    putExtra("intent_device_user_grp",user.grp)
                    putExtra("intent_device_user_momo",user.memo)
                    putExtra("intent_device_user_auth",user.auth)
                })
            }
            btAdd.setOnClickListener {
                if (!QvNetUtil.isNetworkConnected(mContext)){
                    showMessage(R.string.key_network_unavailable)
                    return@setOnClickListener
                }
                startActivity(Intent(this@UserManagementActivity, UserManagementAddActivity::class.java).apply {
                    putExtra("intent_device_uid", uId)
                })
            }
        }
    }

    private val mSwipeMenuCreator = k_2 { _, rightMenu, position ->
        val width = resources.getDimensionPixelSize(R.dimen.dp_72)

        val height = ViewGroup.LayoutParams.MATCH_PARENT
        // The built-in accounts cannot be deleted
        if (!userManagementInfoAdapter?.data?.get(position)?.name.equals("admin") && !userManagementInfoAdapter?.data?.get(position)?.name.equals("guest") && !userManagementInfoAdapter?.data?.get(position)?.name.equals("default")){
            val deleteItem = SwipeMenuItem(this@UserManagementActivity)
                .k(R.color.red)
                .n(R.string.key_delete)
                .p(Color.WHITE)
                .q(width)
                .m(height)
            rightMenu.a(deleteItem)
        }
    }

    private val mMenuItemClickListener = g_2 { closeable, position ->
        closeable.a()
        val direction = closeable.b()
        closeable.c()
        // The confirm dialog opens only when direction is -1; for any other value the click does
        // nothing further.
        if (direction == -1) {
            showDeleteDialog(position)
        }
    }

    /**
     * position is fixed when the dialog opens. The row is read again only on confirm, and the same
     * index goes to the view model so the matching row can be removed once the delete succeeds.
     */
    private fun showDeleteDialog(position: Int) {
        myDialog2 = MyDialog2(mContext)
        myDialog2?.setMessage(R.string.key_delete_hint)
        myDialog2?.setPositiveClickListener(R.string.key_confirm) {
            // Checked again on confirm because the connection can drop while the dialog is open.
            if (!QvNetUtil.isNetworkConnected(mContext)){
                showMessage(R.string.key_network_unavailable)
                return@setPositiveClickListener
            }
            val user = userManagementInfoAdapter?.data?.get(position)
            userInfo.apply {
                username = user?.name
            }
            // content is null if initData returned early; then no request is sent, but the dialog
            // still closes.
            content?.let {
                viewModel.setUserManagementDeleteUserInfo(it, position)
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
        // Closes the dialog when the screen leaves the foreground so it does not stay attached to
        // a paused window.
        myDialog2?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list on every resume, so users added or edited in the screens started from
        // here appear on return. When offline it sets -997 and posts USER_MANAGEMENT_INFO_TYPE as
        // the current type instead of querying.
        if (!QvNetUtil.isNetworkConnected(mContext)){
            viewModel.setLoadRet(-997)
            viewModel.currentType.postValue(viewModel.USER_MANAGEMENT_INFO_TYPE)
            return
        }
        viewModel.getUserManagementInfo()
    }

    override fun startObserve(): KtxBaseViewModel {
        return viewModel.apply {
            userManagementInfo.observe(this@UserManagementActivity){
                // A null user list leaves the adapter's current rows in place rather than clearing
                // them.
                if(it.body.content.user != null){
                    userManagementInfoAdapter?.setNewData(it.body.content.user)
                }
            }
            userDeleteUpdateInfo.observe(this@UserManagementActivity){
                showMessage(R.string.taltalia_key_deletesuccess)
                // Removes the row at the index that userDeleteUpdateInfo emits.
                userManagementInfoAdapter?.remove(it)
            }
            finishActivityState.observe(this@UserManagementActivity){
                finish()
            }
        }
    }
}
