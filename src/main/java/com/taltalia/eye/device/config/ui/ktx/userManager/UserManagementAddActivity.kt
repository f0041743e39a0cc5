/*
 * Runs the screen that adds a user to a device: it fetches the device's user groups and authority
 * names, lets the user fill in name, memo and password, and sends the new user on save. initData
 * starts both requests, and the observers in startObserve store the replies in groupList and
 * deviceAuthInfoList. changeGroupInfo joins the two lists, turning the chosen group's auth string
 * into the authority list held in userInfo. Text fields are edited only through ModifyInfoDialog.
 * The save button checks the fields, encrypts the password with the nc value set in initData, and
 * hands userInfoContent to the view model.
 */
package com.taltalia.eye.device.config.ui.ktx.userManager

import com.taltalia.common.base.setClickEvent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceUserManagementAddBinding
import com.taltalia.eye.device.config.databinding.DcDialogGroupTypeLayoutBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.widget.dialog.ModifyInfoDialog
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvplayer.jni.QvJniFunc
import com.taltalia.qvweb.device.bean.requset.SetAddUserInfoContent
import com.taltalia.qvweb.device.bean.requset.SetAddUserInfoContent.Authority
import com.taltalia.qvweb.device.bean.requset.SetAddUserInfoContent.AuthorityList
import com.taltalia.qvweb.device.bean.requset.SetAddUserInfoContent.User
import com.taltalia.qvweb.device.bean.respond.DeviceUserGroupInfoResp.Grp
import com.taltalia.qvweb.publico.utils.DataUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserManagementAddActivity : BaseDeviceVMActivity<ActivityDeviceUserManagementAddBinding>() {

    /**
     * Read from the "intent_device_uid" extra in initData, only once the network check has passed.
     */
    private var uId: String? = null

    /**
     * These keys pick the title and byte limit in showModifyDevDialog; USER_MOMO_NAME is also the
     * one type exempt from the four-character minimum.
     */
    val USER_NAME = 1
    val USER_MOMO_NAME = 2
    val USER_PASSWORD = 3
    val USER_CONFIRM_PASSWORD = 4
    private var domainPopWindow: BaseBottomPopupWindow? = null

    /**
     * Authority names in device order; index j pairs with character j of a group's auth string.
     */
    private var deviceAuthInfoList: MutableList<String> = ArrayList()
    /**
     * Filled in place from the latest non-empty group reply and handed to the group popup each
     * time it opens.
     */
    private var groupList: MutableList<Grp> = ArrayList()
    /**
     * Stays null if initData returned early for lack of network, and then the save button sends
     * nothing.
     */
    private var userInfoContent: SetAddUserInfoContent? = null
    /**
     * Filled in stages: nc, reuseable and authorities in initData, groupname in changeGroupInfo,
     * and name, memo and password in the save handler.
     */
    var userInfo: User = User()
    var authorityInfo: AuthorityList = AuthorityList()
    /**
     * Cleared and refilled by every changeGroupInfo call rather than replaced.
     */
    var authorityList: MutableList<Authority> = ArrayList()
    private val viewModel by viewModel<UserManagementViewModel>()

    override fun getViewBinding(): ActivityDeviceUserManagementAddBinding {
        return ActivityDeviceUserManagementAddBinding.inflate(layoutInflater)
    }


    /**
     * Sets the group name on userInfo and on screen, then rebuilds authorityList from the group's
     * trimmed auth string.
     */
    private fun changeGroupInfo(grp: Grp) {
        userInfo.groupname = grp.name
        binding.tvGroup.text = grp.name
        val str = grp.auth.trim()
        // This uses deviceAuthInfoList as it stands now; the authority reply applies the chosen
        // group again when it arrives after the group reply.
        authorityList.clear()
        // Each character of the group's auth string flags one device authority;
        // if the lengths don't match, every authority is enabled.
        if (str.length == deviceAuthInfoList.size) {
            // For example, auth "101" with names [a, b, c] gives a on, b off, c on; any character
            // other than '1' turns its authority off.
            for (j in str.indices) {
                val authority = Authority()
                val substring = str[j].toString()
                authority.authorityname = deviceAuthInfoList[j]
                authority.enable = substring == "1"
                authorityList.add(authority)
            }
        } else {
            for (j in deviceAuthInfoList.indices) {
                val authority = Authority()
                authority.authorityname = deviceAuthInfoList[j]
                authority.enable = true
                authorityList.add(authority)
            }
        }
        authorityInfo.authoritylist = authorityList
    }

    /**
     * Builds the popup body; the local binding is the popup layout, so the activity's own views
     * need this.binding.
     */
    private fun createGroupTypeView(): View {
        val binding = DcDialogGroupTypeLayoutBinding.inflate(
            LayoutInflater.from(mContext), null, false
        )
        binding.ivClose.setOnClickListener { domainPopWindow?.dismiss() }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        val groupItemInfoAdapter = GroupItemInfoAdapter()
        binding.rvList.adapter = groupItemInfoAdapter
        groupItemInfoAdapter.setNewData(groupList)
        // Marks the group whose name is on screen now as the selected row.
        groupItemInfoAdapter.setSelectItem(this.binding.tvGroup.text.trim().toString())
        // Choosing a row applies that group and closes the popup.
        groupItemInfoAdapter.setOnItemClickListener { adapter, _, position ->
            val grp = adapter.data[position] as Grp
            changeGroupInfo(grp)
            domainPopWindow?.dismiss()
        }
        return binding.root
    }

    private fun showGroupTypePop() {
        // A new popup is built on every tap, so its list always reflects the current groupList.
        domainPopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createGroupTypeView()
            }
        }.apply {
            // Outside touches are turned off, which leaves the close icon and a row tap to close
            // it.
            popupWindow.isOutsideTouchable = false
            show()
        }
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun initData() {
        // Without a network this passes -997 to setLoadRet and skips all setup, including building
        // userInfoContent.
        if(!QvNetUtil.isNetworkConnected(mContext)){
            viewModel.setLoadRet(-997)
            return
        }
        uId = intent.getStringExtra("intent_device_uid")
        // A fresh 32-character random nc per screen; the same value is passed to the password
        // encryption on save.
        userInfo.nc = DataUtil.getRandomString(32)
        userInfo.reuseable = false
        userInfo.authoritylist = authorityInfo
        userInfoContent = SetAddUserInfoContent(userInfo)
        // The two replies can come back in either order; each observer applies the current group,
        // so both orders end with a matching authority list.
        viewModel.getUserManagementGroupInfo(viewModel.USER_MANAGEMENT_ADD_TYPE)
        viewModel.getUserManagementDeviceAuthInfo(viewModel.USER_MANAGEMENT_ADD_TYPE)
    }

    override fun initView(savedInstanceState: Bundle?) {
         setTitlebar(getString(R.string.K9180_Hon_AddUser))

        binding.run {
            // One click handler serves all six views and branches on which view was tapped.
            setClickEvent(views = arrayOf(
                tvUserName,
                llGroup,
                tvMomoName,
                tvNewPassword,
                tvConfirmPassword,
                btSave
            )){ view->
                when (view) {
                    tvUserName -> {
                        showModifyDevDialog(tvUserName, USER_NAME)
                    }
                    llGroup -> {
                        showGroupTypePop()
                    }
                    tvMomoName -> {
                        showModifyDevDialog(tvMomoName, USER_MOMO_NAME)
                    }
                    tvNewPassword -> {
                        showModifyDevDialog(tvNewPassword, USER_PASSWORD)
                    }
                    tvConfirmPassword -> {
                        showModifyDevDialog(tvConfirmPassword, USER_CONFIRM_PASSWORD)
                    }
                    btSave -> {
                        // Checks run in order (network, user name, group, password, confirmation),
                        // and the first failure shows its message and stops; the memo may be
                        // empty.
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                            return@setClickEvent
                        }
                        var userName = binding.tvUserName.text.toString().trim()
                        if (TextUtils.isEmpty(userName)) {
                            showMessage(R.string.taltalia_key_usernameempty)
                            return@setClickEvent
                        }
                        // The group text stays empty until a group reply arrives, so saving is
                        // blocked until then.
                        val groupName = binding.tvGroup.text.toString().trim()
                        if (TextUtils.isEmpty(groupName)) {
                            showMessage(R.string.K9327_Hon_Grouptip)
                            return@setClickEvent
                        }
                        val password = binding.tvNewPassword.text.toString().trim()
                        val confirmPassword =
                            binding.tvConfirmPassword.text.toString().trim()
                        if (TextUtils.isEmpty(password)) {
                            showMessage(R.string.key_password_cannot_empty)
                            return@setClickEvent
                        }
                        // Both values are compared after trimming.
                        if (password != confirmPassword) {
                            showMessage(R.string.key_password_mismatch)
                            return@setClickEvent
                        }
                        userInfo.username = userName
                        userInfo.usermemo = binding.tvMomoName.text.toString().trim()
                        // The plain password is not stored; only the result of getEncryptPassword
                        // from user name, password and nc goes into userInfo.
                        userInfo.password = QvJniFunc.getEncryptPassword(userName, password,userInfo.nc)
                        // The success path ends through finishActivityState, observed in
                        // startObserve.
                        userInfoContent?.let { viewModel.setUserManagementAddUserInfo(it) }
                    }
                }
            }
        }
    }

    private var tipDialog: ModifyInfoDialog? = null

    /**
     * Closes any open edit dialog so it does not outlive the paused screen.
     */
    override fun onPause() {
        super.onPause()
        tipDialog?.run {
            dismiss()
        }
    }

    /**
     * Opens a new ModifyInfoDialog for one field, seeded with that field's text, and writes the
     * confirmed value back into the same TextView.
     */
    fun showModifyDevDialog(textView: TextView, loadType: Int) {
        tipDialog = ModifyInfoDialog(mContext)
        tipDialog?.run {
            when (loadType) {
                USER_NAME -> {
                    setTitle(R.string.taltalia_key_username)
                    // User name and both passwords allow 16 bytes; the memo allows 32.
                    setEtInputMaxBytes(16)
                }
                USER_MOMO_NAME -> {
                    setTitle(R.string.K9222_Memo)
                    setEtInputMaxBytes(32)
                }
                USER_PASSWORD -> {
                    setTitle(R.string.key_password)
                    setEtInputMaxBytes(16)
                }
                USER_CONFIRM_PASSWORD -> {
                    setTitle(R.string.taltalia_key_confirmpassword)
                    setEtInputMaxBytes(16)
                }
            }

            setEtMessage(textView.text.toString().trim())
            setLimitEmoji(true)
            setPositiveClickListener(R.string.key_confirm) {
                tipDialog?.editText?.trim()?.let {
                    // Values under four characters, such as "abc" for the user name, show a tip
                    // and keep the dialog open; a short or empty memo is accepted.
                    if (it.length < 4) {
                        if (USER_MOMO_NAME != loadType){
                            showMessage(getString(R.string.K9328_Hon_userpwdtip))
                            return@setPositiveClickListener
                        }
                    }
                    textView.text = it
                }
                // Also reached when editText is null, in which case the field keeps its old text.
                tipDialog?.dismiss()
            }
            setNegativeClickListener(R.string.key_cancel) {
                tipDialog?.dismiss()
            }
            show()
            setEditTextSelection()
            setRequestFocus()
        }
        // Attached for every field type, the memo included, so all four inputs are limited to
        // letters and digits.
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(editText: Editable) {
            }

            override fun beforeTextChanged(content: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(content: CharSequence, start: Int, before: Int, count: Int) {
                val contentStr = content.toString()
                tipDialog?.setShowHideClear(contentStr.isNotEmpty())
                // Only letters and digits are allowed; strip anything else.
                if (Regex("[a-zA-Z0-9]*").matches(contentStr)) return
                // For example, "ab_c1!" is rewritten to "abc1".
                val regexStr = Regex("[^a-zA-Z0-9]")
                tipDialog?.setEditText(contentStr.replace(regexStr, ""))
            }
        }
        // Added after show(), once the dialog's input exists.
        tipDialog?.addTextChangedListener(textWatcher)
    }


    override fun startObserve(): KtxBaseViewModel {
        viewModel.run {
            // A null or empty group reply is ignored, so earlier groups and the current choice
            // stay as they are.
            userManagementGroupInfo.observe(this@UserManagementAddActivity) {
                val dataList: MutableList<Grp>? = it?.body?.content?.user
                if (dataList == null || dataList.isEmpty()) return@observe
                groupList.clear()
                groupList.addAll(dataList)
                // The first group becomes the default choice, replacing any group picked before
                // this reply.
                changeGroupInfo(groupList[0])
            }
            userManagementAuthInfo.observe(this@UserManagementAddActivity) {
                // For example, "view, set" becomes ["view", " set"]; entries are not trimmed, and
                // an empty name yields a single empty entry.
                val deviceAuthInfo = it.body?.content?.name?.trim()?.split(",")
                deviceAuthInfo?.let { list->
                    deviceAuthInfoList.clear()
                    deviceAuthInfoList.addAll(list)
                    // Applies the chosen group again against the new names; if no group name
                    // matches yet, nothing is applied.
                    groupList.find { grp -> grp.name == userInfo.groupname }?.let { grp -> changeGroupInfo(grp) }
                }
            }
            // Any value posted here closes the screen.
            finishActivityState.observe(this@UserManagementAddActivity){
                finish()
            }
        }
        return viewModel
    }
}
