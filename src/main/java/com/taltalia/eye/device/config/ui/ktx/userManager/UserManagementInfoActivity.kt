/*
 * Edits one device user account (name, memo, group and per-authority flags) and submits the result
 * in one request. initData reads the user from intent extras, builds userInfo and its content
 * wrapper, and asks the view model for the group list and the device authority names. The
 * observers in startObserve fill groupList and deviceAuthInfoList, then turn an auth string into
 * authorityList. Text dialogs and the group popup write into the views, and btSave copies the view
 * text into userInfo before sending it. Any emission on finishActivityState closes the screen.
 */
package com.taltalia.eye.device.config.ui.ktx.userManager

import com.taltalia.common.base.setClickEvent
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceUserManagementInfoBinding
import com.taltalia.eye.device.config.databinding.DcDialogGroupTypeLayoutBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.widget.dialog.ModifyInfoDialog
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.requset.SetUserAuthInfoContent
import com.taltalia.qvweb.device.bean.respond.DeviceUserGroupInfoResp

import org.koin.androidx.viewmodel.ext.android.viewModel

class UserManagementInfoActivity : BaseDeviceVMActivity<ActivityDeviceUserManagementInfoBinding>() {

    private val viewModel: UserManagementViewModel by viewModel()
    private var domainPopWindow: BaseBottomPopupWindow? = null
    /**
     * USER_NAME and MOMO_NAME select the field that showModifyDevDialog edits. The name is limited
     * to 16 bytes with a minimum length of 4, and the memo to 32 bytes with no minimum.
     */
    val USER_NAME = 1
    val MOMO_NAME = 2
    private var uId: String? = null
    private var userName: String? = null
    private var userGrp: String? = null
    private var userMono: String? = null
    private var userAuth: String? = null
    private var tipDialog: ModifyInfoDialog? = null

    /**
     * Set to false for the admin, guest and default accounts. Clicks on name, memo and group are
     * then ignored, but the password change still opens.
     */
    private var isEnableEdit = true
    /**
     * Changed in place by changeGroupInfo and btSave. authorityInfo is attached to it in initData
     * and gets its list from upDateAuthInfo.
     */
    private var userInfo = SetUserAuthInfoContent.User()
    private var authorityInfo = SetUserAuthInfoContent.AuthorityList()
    private var userInfoContent: SetUserAuthInfoContent? = null
    /**
     * Filled by the group observer and shown by the popup adapter each time the popup opens.
     */
    private var groupList = mutableListOf<DeviceUserGroupInfoResp.Grp>()
    /**
     * Authority names in device order. Index i pairs with character i of an auth string in
     * upDateAuthInfo.
     */
    private var deviceAuthInfoList = mutableListOf<String>()
    var authorityList = mutableListOf<SetUserAuthInfoContent.Authority>()

    override fun getViewBinding() = ActivityDeviceUserManagementInfoBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        // With no network, load result -997 is set and nothing else runs. No extras are read,
        // userInfoContent stays null and no request is sent.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }
        uId = intent.getStringExtra("intent_device_uid")
        userName = intent.getStringExtra("intent_device_user_name")
        userGrp = intent.getStringExtra("intent_device_user_grp")
        userMono = intent.getStringExtra("intent_device_user_momo")
        userAuth = intent.getStringExtra("intent_device_user_auth")

        // username keeps the original name, and newusername is filled only on save from the edited
        // text.
        userInfo.username = userName
        userInfo.reuseable = false
        userInfo.disableaccount = false
        userInfo.authoritylist = authorityInfo
        userInfoContent= SetUserAuthInfoContent(userInfo)

        // Both requests run asynchronously. The intent's auth string is applied only when the
        // authority names arrive in the observer.
        viewModel.getUserManagementGroupInfo(viewModel.USER_MANAGEMENT_MODIFY_TYPE)
        viewModel.getUserManagementDeviceAuthInfo(viewModel.USER_MANAGEMENT_MODIFY_TYPE)

        binding.apply {
            // The comparison ignores case, so "Admin" also locks editing. A null userName matches
            // none of the three names.
            if ("admin".equals(userName, true) ||
                "guest".equals(userName, true) ||
                "default".equals(userName, true)
            ) {
                isEnableEdit = false
                tvUserNameState.alpha = 0.5f
                tvUserName.alpha = 0.5f
                tvGroupState.alpha = 0.5f
                tvGroup.alpha = 0.5f
                tvUserMomoState.alpha = 0.5f
                tvUserMomo.alpha = 0.5f
                btSave.visibility = View.GONE
            }
            tvUserName.text = userName
            tvUserMomo.text = userMono
            tvGroup.text = userGrp
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_edit))
        binding.apply {
            // One handler serves all six views and dispatches on view identity.
            setClickEvent(
                tvUserName,
                tvUserMomo,
                llGroup,
                llModifyPassword,
                llPermission,
                btSave
            ) {
                when (it) {
                    tvUserName -> {
                        if (isEnableEdit) showModifyDevDialog(tvUserName, USER_NAME)
                    }

                    tvUserMomo -> {
                        if (isEnableEdit) showModifyDevDialog(tvUserMomo, MOMO_NAME)
                    }

                    llGroup -> {
                        if (isEnableEdit) showGroupTypePop()
                    }

                    // The password screen gets the uid and the original user name, not the edited
                    // text.
                    llModifyPassword -> {
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                            return@setClickEvent
                        }
                        startActivity(Intent(this@UserManagementInfoActivity, UserManagementModifyPasswordActivity::class.java).apply {
                            putExtra("intent_device_uid", uId)
                            putExtra("intent_device_user_name", userName)
                        })
                    }

                    llPermission -> {
                        // no action for the permission item
                    }

                    btSave -> {
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                            return@setClickEvent
                        }
                        // The values come from the trimmed view text, and the group text comes
                        // either from the popup or from the intent. If initData returned early for
                        // lack of network, userInfoContent is null and save sends nothing even
                        // once the network is back.
                        userInfo.newusername = tvUserName.text.trim().toString()
                        userInfo.usermemo = tvUserMomo.text.trim().toString()
                        userInfo.groupname = tvGroup.text.trim().toString()
                        userInfoContent?.let {
                            viewModel.setUserManagementUserAuthInfo(it)
                        }
                    }
                }
            }
        }
    }


    /**
     * Only the text dialog is dismissed here; the group popup is not.
     */
    override fun onPause() {
        super.onPause()
        tipDialog?.dismiss()
    }

    /**
     * 创建域类型选择布局
     */
    @SuppressLint("SetTextI18n")
    private fun createGroupTypeView(): View {
        // A new view and adapter are built on each open, so the list and selection reflect the
        // current groupList and tvGroup.
        val mDomainBinding = DcDialogGroupTypeLayoutBinding.inflate(
            LayoutInflater.from(mContext),
            null,
            false
        )

        mDomainBinding.ivClose.setOnClickListener {
            domainPopWindow?.dismiss()
        }

        mDomainBinding.rvList.layoutManager = LinearLayoutManager(this)
        val baseQuickAdapter = GroupItemInfoAdapter()
        mDomainBinding.rvList.adapter = baseQuickAdapter
        baseQuickAdapter.setNewData(groupList)

        // The selection is matched by the group name shown in tvGroup.
        val selectData = binding.tvGroup.text.trim().toString()
        baseQuickAdapter.setSelectItem(selectData)
        // A tap applies the group, which also replaces the authority flags, and closes the popup.
        baseQuickAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as DeviceUserGroupInfoResp.Grp
            changeGroupInfo(item)
            domainPopWindow?.dismiss()
        }
        return mDomainBinding.root
    }

    /**
     * Choosing a group overwrites the current authority flags with the group's auth string.
     */
    private fun changeGroupInfo(item: DeviceUserGroupInfoResp.Grp) {
        userInfo.groupname = item.name
        binding.tvGroup.text = item.name
        upDateAuthInfo(item.auth)
    }

    private fun showGroupTypePop() {
        domainPopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View? {
                return createGroupTypeView()
            }
        }
        // Touches outside do not close the popup, so only the close icon or an item selection
        // does.
        domainPopWindow?.popupWindow?.isOutsideTouchable = false
        domainPopWindow?.show()
    }


    @SuppressLint("SetTextI18n")
    fun showModifyDevDialog(textView: TextView, type: Int) {
        // A new dialog is created on every call and replaces the stored reference that onPause
        // dismisses.
        tipDialog = ModifyInfoDialog(mContext)
        with(tipDialog!!) {
            if (USER_NAME == type) {
                setTitle(R.string.taltalia_key_username)
                setEtInputMaxBytes(16)
            } else if (MOMO_NAME == type) {
                setTitle(R.string.K9222_Memo)
                setEtInputMaxBytes(32)
            }
            setEtMessage(textView.text.toString().trim())
            setLimitEmoji(true)
        }
        tipDialog?.setPositiveClickListener(R.string.key_confirm) {
            val inputText = tipDialog?.editText?.trim()
            inputText?.apply {
                // For the name, "abc" shows the tip and the dialog stays open, and empty input is
                // rejected the same way. A memo of any length, even empty, is accepted.
                if (length < 4 && MOMO_NAME != type) {
                    showMessage(getString(R.string.K9328_Hon_userpwdtip))
                    return@setPositiveClickListener
                }
                textView.text = inputText
            }
            tipDialog?.dismiss()
        }
        tipDialog?.setNegativeClickListener(R.string.key_cancel) {
            tipDialog?.dismiss()
        }
        tipDialog?.show()
        with(tipDialog!!) {
            setEditTextSelection()
            setRequestFocus()
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                    // do nothing
                }

                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                    val str = charSequence.toString()
                    tipDialog?.setShowHideClear(str.isNotEmpty())
                    // Any character outside letters and digits is stripped, for the memo too, so
                    // "ab_c" becomes "abc". setText fires onTextChanged again, but the cleaned
                    // text matches, so it runs once more and then stops.
                    if (!str.matches("[a-zA-Z0-9]*".toRegex())) {
                        tipDialog?.editTextView?.setText(str.replace("[^a-zA-Z0-9]".toRegex(), ""))
                    }
                }

                override fun afterTextChanged(editable: Editable) {
                    // do nothing
                }
            })
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        userManagementGroupInfo.observe(this@UserManagementInfoActivity) {
            // A null or empty list keeps the previous groupList.
            it.body.content.user?.let { userList ->
                if (userList.isNotEmpty()) {
                    groupList.clear()
                    groupList.addAll(userList)
                }
            }
        }
        userManagementAuthInfo.observe(this@UserManagementInfoActivity) {
            // The whole string is trimmed, but single parts are not, so "a, b" gives "a" and " b".
            // The intent's auth string is applied after every refresh of the names.
            it.body.content.name.trim().split(",").also {
                deviceAuthInfoList.clear()
                deviceAuthInfoList.addAll(it)
                userAuth?.let {auth -> upDateAuthInfo(auth) }
            }
        }
        finishActivityState.observe(this@UserManagementInfoActivity) {
            finish()
        }
    }

    /**
     * When the auth string length equals the number of names, character i being '1' enables name i
     * and any other character disables it. Otherwise every name is enabled. With names [a,b,c],
     * "101" gives a on, b off, c on, while "10" gives all three on. With no names loaded yet, the
     * list ends up empty.
     */
    private fun upDateAuthInfo(authInfo: String) {
        val str = authInfo.trim().toString()
        // The same list object is cleared and refilled, so references already handed out see the
        // new contents.
        authorityList.clear()
        if (str.length == deviceAuthInfoList.size) {
            for (i in str.indices) {
                val authority = SetUserAuthInfoContent.Authority()
                val state = str[i].toString()
                authority.authorityname = deviceAuthInfoList[i]
                authority.enable = state == "1"
                authorityList.add(authority)
            }
        } else {
            for (i in deviceAuthInfoList.indices) {
                val authority = SetUserAuthInfoContent.Authority()
                authority.authorityname = deviceAuthInfoList[i]
                authority.enable = true
                authorityList.add(authority)
            }
        }
        authorityInfo.authoritylist = authorityList
    }
}
