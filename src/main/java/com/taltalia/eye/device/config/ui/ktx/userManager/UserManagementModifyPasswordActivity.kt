/*
 * Lets a user change a device account's password. initData reads the device uid and the user name
 * from the intent, and puts the name and an nc value into a SetUserInfoContent.User that content
 * wraps. On confirm, the input is checked in a fixed order: network, a non-empty new password, at
 * least 4 characters, then a matching confirmation. The old and new passwords are then each passed
 * through QvJniFunc.getEncryptPassword with the user name and the same nc, and content is sent
 * through the view model. The view model answers through finishActivityState, which closes the
 * screen, and modifyState, which shows a failure message.
 */
package com.taltalia.eye.device.config.ui.ktx.userManager

import com.taltalia.common.base.setClickEvent
import android.os.Bundle
import android.text.TextUtils
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceUserManagementModifyPasswordBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvSoftKeyBoardListener
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvplayer.jni.QvJniFunc
import com.taltalia.qvweb.device.bean.requset.SetUserInfoContent
import com.taltalia.qvweb.publico.utils.DataUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserManagementModifyPasswordActivity: BaseDeviceVMActivity<ActivityDeviceUserManagementModifyPasswordBinding>() {

    /**
     * Built once in initData around user and null until then, so confirm sends nothing if initData
     * has not run.
     */
    var content:SetUserInfoContent? = null
    private var uId: String? = null
    private val viewModel:UserManagementViewModel by viewModel()
    /**
     * Shared request user: initData sets the name and nc, and each confirm sets the passwords, so
     * a later confirm overwrites the earlier one's passwords.
     */
    val user = SetUserInfoContent.User()
    var userName: String? = null

    override fun getViewBinding(): ActivityDeviceUserManagementModifyPasswordBinding {
        return ActivityDeviceUserManagementModifyPasswordBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid")
        userName = intent.getStringExtra("intent_device_user_name")

        user.setUsername(userName)
        // One nc for each screen instance, so every confirm encodes both the old and the new
        // password with this same value.
        val nc = DataUtil.getRandomString(32)
        user.setNc(nc)
        content = SetUserInfoContent(user)
        // With no network, this sets load result -997. content is already built, so a confirm
        // once the network is back still sends the request.
        if (!QvNetUtil.isNetworkConnected(mContext)){
            viewModel.setLoadRet(-997)
        }
    }

    override fun initView(state: Bundle?) {
        setTitlebar(getString(R.string.taltalia_key_modifypassword))
        // While the keyboard is up, the scroll view moves to the offset of its own height so the
        // lower fields are scrolled into view; when the keyboard closes, it returns to the top.
        QvSoftKeyBoardListener.SetListener(this) { isShowing: Boolean, keyHeight: Int ->
            if (isShowing){
                binding.svWindow.smoothScrollTo(0, binding.svWindow.height)
            }else{
                binding.svWindow.smoothScrollTo(0, 0)
            }
        }

        setClickEvent(
            views = arrayOf(
                binding.btConfirm,
                binding.llBackground,
                binding.clNetworkUnavailable.btRetry1,
            ),
            listener = {
                when (it) {
                    binding.btConfirm -> {
                        if (!QvNetUtil.isNetworkConnected(mContext)){
                            showMessage(R.string.key_network_unavailable)
                            return@setClickEvent
                        }

                        val oldPassword = binding.cevOld.getInputText()
                        val password = binding.cevNew.getInputText()
                        val repPassword = binding.cevConfirm.getInputText()

                        if (TextUtils.isEmpty(password)){
                            showMessage(R.string.key_password_cannot_empty)
                            return@setClickEvent
                        }

                        // The checks stop at the first failure: for example, a new password of
                        // "abc" (3 characters) passes the empty check but stops here with the
                        // length tip, before the confirmation is compared.
                        if (password.length < 4){
                            showMessage(getString(R.string.K9328_Hon_userpwdtip))
                            return@setClickEvent
                        }
                        if (password != repPassword){
                            showMessage(R.string.key_password_mismatch)
                            return@setClickEvent
                        }
                        // An empty old password is sent as an empty string rather than encoded;
                        // otherwise it is encoded with the user name and the nc from initData.
                        if(TextUtils.isEmpty(binding.cevOld.getInputText())){
                            user.setPassword("")
                        }else{
                            user.setPassword(
                                QvJniFunc.getEncryptPassword(
                                    userName,
                                    binding.cevOld.getInputText(),
                                    user.getNc()
                                )
                            )
                        }
                        if(TextUtils.isEmpty(binding.cevNew.getInputText())){
                            user.setNewpassword("")
                        }else{
                            user.setNewpassword(
                                QvJniFunc.getEncryptPassword(
                                    userName,
                                    binding.cevNew.getInputText(),
                                    user.getNc()
                                )
                            )
                        }
                        // The result arrives later through the observers registered in
                        // startObserve.
                        content?.let {
                            viewModel.setUserManagementInfo(it)
                        }
                    }
                    // Tapping the background only hides the keyboard.
                    binding.llBackground -> hideSoftInput()
                }
            }
        )
    }

    override fun startObserve(): KtxBaseViewModel {
        val viewModel = this.viewModel
        viewModel.apply {
            // Any emission finishes the screen, whatever its value.
            finishActivityState.observe(this@UserManagementModifyPasswordActivity){
                this@UserManagementModifyPasswordActivity.finish()
            }
            // Every emission shows the same failure message; the emitted value is not read.
            modifyState.observe(this@UserManagementModifyPasswordActivity){
                showMessage(R.string.taltalia_key_modifyfailed)
            }
        }
        return viewModel
    }
}
