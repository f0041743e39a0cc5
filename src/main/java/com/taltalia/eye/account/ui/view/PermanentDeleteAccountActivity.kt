/*
 * Walks the user through deleting the account. The Next button first checks the local device list.
 * A confirm dialog then asks the presenter to send a verification code, and a second dialog
 * collects a six-character code for unregistering. A successful unregister logs out and routes to
 * the main activity. Both dialog fields are lateinit and are assigned only when their dialogs are
 * shown, so the dismiss paths depend on that order. Presenter callbacks reach back through
 * showSendVerifyCodeSucceedView, hideVertifyCodeDialog and jumpPreview.
 */
package com.taltalia.eye.account.ui.view

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.taltalia.common.base.retSuccess
import com.taltalia.common.helper.RouterCenter
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityPermanentDeleteAccountBinding
import com.taltalia.eye.account.databinding.ViewAccountVertifycodeBinding
import com.taltalia.eye.account.tool.VerifyCodeView
import com.taltalia.eye.account.ui.contract.PermanentDeleteAccountContract
import com.taltalia.eye.account.ui.model.PermanentDeleteAccountModel
import com.taltalia.eye.account.ui.presenter.PermanentDeleteAccountPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.openapi.QvOpenSDK

class PermanentDeleteAccountActivity: TitlebarBaseActivity<AccountActivityPermanentDeleteAccountBinding, PermanentDeleteAccountContract.Presenter>(), PermanentDeleteAccountContract.View {
    private lateinit var dialog: MyDialog2
    private lateinit var loadingDialog: Dialog
    /**
     * Scratch copy of the device map, cleared and refilled on every judgeDevice call so that an
     * earlier result never carries into the next check.
     */
    private val mDeviceMap: MutableMap<String, Device> = emptyMap<String, Device>().toMutableMap()

    override fun createPresenter(): PermanentDeleteAccountContract.Presenter = PermanentDeleteAccountPresenter(PermanentDeleteAccountModel(), this)

    override fun getViewBinding() = AccountActivityPermanentDeleteAccountBinding.inflate(layoutInflater)


    override fun initView(savedInstanceState: Bundle?) {
        binding.publicoTitlebar.publicoTitlebar.centerTextView.run {
            setTextColor(ContextCompat.getColor(mContext, R.color.white))
            setText(R.string.key_account_info_delete)
        }
        binding.publicoTitlebar.publicoTitlebar.leftImageButton.setImageResource(R.drawable.publico_selector_btn_back_white)
        binding.publicoTitlebar.publicoTitlebar.leftImageButton.setOnClickListener { finish() }
        binding.tvFirst.text = String.format(getString(R.string.key_account_info_delete_text_one), getString(R.string.app_name))
        binding.tvSecond.text = String.format(getString(R.string.key_account_info_delete_text_two), getString(R.string.app_name))
        binding.tvThird.text = String.format(getString(R.string.key_account_info_delete_text_three), getString(R.string.app_name))
        binding.tvFour.text = String.format(getString(R.string.key_account_info_delete_text_four), getString(R.string.app_name))
        // The fifth text inserts the app name three times, so its format string receives three
        // arguments.
        binding.tvFive.text = String.format(getString(R.string.key_account_info_delete_text_five),getString(R.string.app_name), getString(R.string.app_name), getString(R.string.app_name))
        // 800ms 内的重复点击忽略
        binding.btnNext.setOnClickListener(object : View.OnClickListener {
            // Lives inside the listener object and starts at zero, so the first click always
            // passes. It is updated only on accepted clicks. For example, with clicks at 1000 and
            // 1500 ms, the second is dropped because 500 is not above 800.
            private var lastClickTime = 0L
            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 800L) {
                    lastClickTime = now
                    if (judgeDevice()) showDialog()
                }
            }
        })
    }


    private fun hideTipsDialog() {
        // Loading is shown before the confirm dialog closes, and the presenter hides it when the
        // send-code callback returns.
        showLoading()
        dialog.dismiss()
    }

    /**
     * 本地不存在可用设备时返回 true
     */
    fun judgeDevice(): Boolean {
        // Keeps only devices that block deletion. Entries also in the SDK's IP-added list are
        // removed, then any whose bind state is present and non-zero. Example: A with state 0, B
        // with state 1 and C in the IP list leaves only A, so a toast is shown and false is
        // returned.
        mDeviceMap.clear()
        mDeviceMap.putAll(DeviceManager.getDeviceMap())

        QvOpenSDK.getInstance().ipAddDeviceList.forEach {
            if (mDeviceMap.containsKey(it.umid)) {
                mDeviceMap.remove(it.umid)
            }
        }

        val iterator = mDeviceMap.iterator()
        while (iterator.hasNext()) {
            val (umid, device) = iterator.next()
            val bindState = mDeviceMap[umid]?.deviceBindState
            if (bindState != null && bindState.toInt() != 0) {
                iterator.remove()
            }
        }

        // An empty map, including when DeviceManager returned no devices, lets deletion proceed.
        return if (mDeviceMap.isEmpty()) {
            true
        } else {
            ToastUtils.showL(getString(R.string.key_account_info_delete_device_failed))
            false
        }
    }

    fun showDialog() {
        // A new dialog replaces the field on each call, and the negative button dismisses through
        // that field, which points at this instance.
        dialog = MyDialog2(mContext).apply {
            setTitle(R.string.key_account_info_delete_alart_title)
            setMessage(String.format(getString(R.string.key_account_info_delete_alart_content), AppVariate.getUser().account))
            setCanceledOnTouchOutside(false)
            setPositiveClickListener(R.string.key_confirm) {
                hideTipsDialog()
                val account = AppVariate.getUser().account
                // An account without '@' requests the code with isPhone true, and any account
                // containing '@' uses isPhone false.
                if (!account.contains("@")) p.requestSendVerifyCode(true) else p.requestSendVerifyCode(false)
            }
            setNegativeClickListener(R.string.key_cancel) { dialog.dismiss() }
            show()
        }
    }

    override fun showSendVerifyCodeSucceedView() {
        showVerificationCodeDialog()
    }

    private fun showVerificationCodeDialog() {
        // A fresh Dialog is built on each successful send, so repeated sends replace the field
        // that hideVertifyCodeDialog later dismisses.
        loadingDialog = Dialog(context)
        val dialogBinding = ViewAccountVertifycodeBinding.inflate(LayoutInflater.from(mContext), null, false)
        dialogBinding.viewVerifyCode.apply {
            setInputCompleteListener(object : VerifyCodeView.InputCompleteListener {
                override fun inputComplete() { }
                override fun invalidContent() { }
            })
        }
        loadingDialog.apply {
            setTitle(getString(R.string.key_account_input_code))
            setContentView(dialogBinding.root)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // The wrap-content size and centre gravity are written into the attributes and then
            // reassigned so the window applies them.
            window!!.attributes.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }.also {
                window!!.setGravity(Gravity.CENTER)
                window!!.attributes = it
            }
            show()
        }

        dialogBinding.apply {
            tvCancel.setOnClickListener {
                loadingDialog.dismiss()
            }
            tvSure.setOnClickListener {
                val vertifyNum = dialogBinding.viewVerifyCode.editContent
                // Missing content, or anything other than exactly six characters, is ignored
                // silently and the dialog stays open.
                if (vertifyNum == null || vertifyNum.length != 6) {
                    return@setOnClickListener
                }
                p.unRegisterUser(vertifyNum)
            }
        }
    }

    override fun hideVertifyCodeDialog() {
        loadingDialog.dismiss()
    }

    override fun jumpPreview() {
        // The main activity opens and this one finishes whatever the logout result is; a failed
        // result is only reported through showResult first.
        UserHelper.getInstance().logout(this){
            hideLoading()
            if (!it.retSuccess()){
                showResult(it)
            }
            RouterCenter.navigationActivity(activity, "/main/MainActivity")
            activity.finish()
        }
    }
}
