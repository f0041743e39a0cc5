/*
 * Shows and edits a device's email alert settings. initData checks the network and asks the view
 * model for the current email config. The networkEmailInfoModel observer fills the rows and keeps
 * the object in netWorkEmailInfoContent. The two toggles change that object in place right away.
 * The text rows are changed through a ModifyInfoDialog or, for send interval, a bottom popup list,
 * and those edits only reach the object when Save copies the displayed texts back into it. A
 * non-empty password first goes to getDeviceAbilityInfo, and the deviceSecureAbilityInfoModel
 * observer then stores the value it receives as the password and calls setDeviceNetworkEmailInfo.
 */
package com.taltalia.eye.device.config.ui.ktx.networkservice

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
import com.taltalia.eye.device.config.databinding.DcActivityDeviceSetEmailBinding
import com.taltalia.eye.device.config.databinding.DcDialogGroupTypeLayoutBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.util.Utils
import com.taltalia.eye.publico.widget.dialog.ModifyInfoDialog
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen for one device's email settings, with a Koin-injected view model that serves both as the
 * base view model and as the observed one.
 */
class DeviceSetEmailActivity : BaseDeviceVMActivity<DcActivityDeviceSetEmailBinding>() {
    private val viewModel: DeviceNetworkServiceViewModel by viewModel()

    private var uId: String? = null // 设备的序列号
    /**
     * Stays null until the observer delivers a config. Until then every toggle and Save handler
     * does nothing, because each one goes through a null-safe let on this field.
     */
    private var netWorkEmailInfoContent: DeviceNetworkEmailInfoResp.Network? = null
    private var sendIntervalPopWindow: BaseBottomPopupWindow? = null
    private var modifyDialog: ModifyInfoDialog? = null
    /**
     * Filled from the comma-separated supported string of captureinterval, so "1,5,10" gives three
     * entries. Each delivery appends to the list rather than replacing it.
     */
    private val sendIntervalList = mutableListOf<String>()
    /**
     * Type codes passed to showModifyDevDialog to choose the dialog's title and input rules. They
     * only need to differ from each other.
     */
    private val SMTP_SERVER = 1
    private val PORT = 2
    private val USER_NAME = 3
    private val PASSWORD = 4
    private val SENDER = 5
    private val TITLE = 6
    private val RECEIVER = 7

    override fun getViewBinding(): DcActivityDeviceSetEmailBinding {
        return DcActivityDeviceSetEmailBinding.inflate(layoutInflater)
    }

    /**
     * With no connection, this sets load result -997 and returns before it reads the uid or
     * requests the config, so the observers never receive data.
     */
    override fun initData() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }
        uId = intent.getStringExtra("intent_device_uid")
        viewModel.getDeviceNetworkEmailInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            setTitlebar(getString(R.string.taltalia_key_mail))
            setClickEvent(
                enable, ivEnable, tvServer, tvPort, tvSendInterval, tvUserName,
                tvPassword, tvSender, tvTitle, tvReceiver, btSave,
            ) { v ->
                when (v) {
                    // Master switch. It does nothing when enable is null, which is also the case
                    // where the observer hides this row. Otherwise it flips the flag, swaps the
                    // icon, and calls changeMode to lock or unlock the other rows.
                    enable -> netWorkEmailInfoContent?.let { content ->
                        val enable = content.email.enable ?: return@let
                        content.email.enable = !enable

                        this@apply.enable.setImageResource(
                            if (content.email.enable!!) R.drawable.alarmmangement_btn_on
                            else R.drawable.alarmmangement_btn_off
                        )
                        changeMode(content.email.enable!!)
                    }

                    // SSL switch. It is blocked by changeMode whenever the email switch is off,
                    // and it does nothing if ssl is null.
                    ivEnable -> netWorkEmailInfoContent?.let { content ->
                        val ssl = content.email.ssl ?: return@let
                        content.email.ssl = !ssl
                        ivEnable.setImageResource(
                            if (content.email.ssl!!) R.drawable.alarmmangement_btn_on
                            else R.drawable.alarmmangement_btn_off
                        )
                    }

                    tvServer -> showModifyDevDialog(tvServer, SMTP_SERVER)
                    tvPort -> showModifyDevDialog(tvPort, PORT)
                    tvSendInterval -> showSendIntervalPop()
                    tvUserName -> showModifyDevDialog(tvUserName, USER_NAME)
                    tvPassword -> showModifyDevDialog(tvPassword, PASSWORD)
                    tvSender -> showModifyDevDialog(tvSender, SENDER)
                    tvTitle -> showModifyDevDialog(tvTitle, TITLE)
                    tvReceiver -> showModifyDevDialog(tvReceiver, RECEIVER)
                    // Save does nothing without a connection or before the config has loaded.
                    btSave -> {
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            return@setClickEvent showMessage(R.string.key_network_unavailable)
                        }
                        netWorkEmailInfoContent?.let { content ->
                            content.email.smtpserver = tvServer.text.toString()
                            // A port that is not a number keeps the old value. For example, an
                            // empty field gives null from toIntOrNull, so content.email.port stays
                            // as it was.
                            content.email.port = tvPort.text.toString().toIntOrNull() ?: content.email.port
                            // The interval is written only when the device reported a
                            // captureinterval. If it did not, the safe call skips the assignment.
                            content.email.captureinterval?.value = tvSendInterval.text.toString()
                            content.email.username = tvUserName.text.toString()
                            content.email.sender = tvSender.text.toString()
                            content.email.title = tvTitle.text.toString()
                            content.email.receiver1 = tvReceiver.text.toString()
                            // An empty password is sent directly with the rest of the settings. A
                            // non-empty one is passed to getDeviceAbilityInfo, and sending then
                            // happens in the deviceSecureAbilityInfoModel observer.
                            val pwd = tvPassword.text.toString()
                            if (TextUtils.isEmpty(pwd)) {
                                content.email.password = pwd
                                viewModel.setDeviceNetworkEmailInfo(content)
                            } else {
                                viewModel.getDeviceAbilityInfo(pwd)
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Dismisses any open edit dialog when the screen pauses, so it is not left showing over a
     * paused activity.
     */
    override fun onPause() {
        super.onPause()
        modifyDialog?.dismiss()
    }

    /**
     * Makes every editable row clickable or not, and shows their labels at full or half opacity,
     * to match the email switch.
     */
    private fun changeMode(isSMTPEnable: Boolean) {
        binding.run {
            ivEnable.isClickable = isSMTPEnable
            tvServer.isClickable = isSMTPEnable
            tvPort.isClickable = isSMTPEnable
            tvSendInterval.isClickable = isSMTPEnable
            tvUserName.isClickable = isSMTPEnable
            tvPassword.isClickable = isSMTPEnable
            tvSender.isClickable = isSMTPEnable
            tvTitle.isClickable = isSMTPEnable
            tvReceiver.isClickable = isSMTPEnable

            if (isSMTPEnable) {
                tvSslKey.alpha = 1f
                tvServerKey.alpha = 1f
                tvPortKey.alpha = 1f
                tvSendIntervalKey.alpha = 1f
                tvUserNameKey.alpha = 1f
                tvPasswordKey.alpha = 1f
                tvSenderKey.alpha = 1f
                tvTitleKey.alpha = 1f
                tvReceiverKey.alpha = 1f
                // Redraws the SSL icon for the enabled state, but only when ssl is known.
                netWorkEmailInfoContent?.let { messageBoxContent ->
                    messageBoxContent.email.ssl?.let {
                        ivEnable.setImageResource(
                            if (messageBoxContent.email.ssl!!) R.drawable.alarmmangement_btn_on
                            else R.drawable.alarmmangement_btn_off
                        )
                    }
                }
            } else {
                tvSslKey.alpha = 0.5f
                tvServerKey.alpha = 0.5f
                tvPortKey.alpha = 0.5f
                tvSendIntervalKey.alpha = 0.5f
                tvUserNameKey.alpha = 0.5f
                tvPasswordKey.alpha = 0.5f
                tvSenderKey.alpha = 0.5f
                tvTitleKey.alpha = 0.5f
                tvReceiverKey.alpha = 0.5f
                // In the disabled state, an SSL value of true shows the noclick drawable instead
                // of the on drawable.
                netWorkEmailInfoContent?.let { messageBoxContent ->
                    messageBoxContent.email.ssl?.let {
                        ivEnable.setImageResource(
                            if (messageBoxContent.email.ssl!!) R.drawable.alarmmangement_btn_noclick
                            else R.drawable.alarmmangement_btn_off
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the send-interval list from sendIntervalList and marks the current trimmed interval
     * text as selected. Picking an item only updates tvSendInterval; the value is stored by Save.
     */
    private fun createSendIntervalView(): View {
        val inflate = DcDialogGroupTypeLayoutBinding.inflate(LayoutInflater.from(mContext), null, false)
        inflate.run {
            ivClose.setOnClickListener { sendIntervalPopWindow?.dismiss() }
            tvTitle.text = getString(R.string.K9493_SendInterval)
            rvList.layoutManager = LinearLayoutManager(this@DeviceSetEmailActivity)
            val adapter = ItemInfoAdapter()
            rvList.adapter = adapter
            adapter.setNewData(sendIntervalList)
            val currentInfo = binding.tvSendInterval.text
            adapter.setSelectItem(currentInfo.trim().toString())
            adapter.setOnItemClickListener { _, _, position ->
                val s = adapter.data[position] as String
                binding.tvSendInterval.text = s
                sendIntervalPopWindow?.dismiss()
            }
            return root
        }
    }

    /**
     * Makes a new popup on every call, and outside touches do not dismiss it. The close icon and
     * choosing an item both dismiss it.
     */
    private fun showSendIntervalPop() {
        sendIntervalPopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createSendIntervalView()
            }
        }
        sendIntervalPopWindow!!.popupWindow.isOutsideTouchable = false
        sendIntervalPopWindow!!.show()
    }

    /**
     * Makes a new dialog on each call and replaces the previous reference, which is the one
     * onPause dismisses. The type code sets the title and any extra input mode.
     */
    fun showModifyDevDialog(textView: TextView, type: Int) {
        modifyDialog = ModifyInfoDialog(mContext)
        var currentText: String = textView.text.toString().trim()
        if (SMTP_SERVER == type) {
            modifyDialog?.setTitle(R.string.K9491_SMTPServer)
        } else if (PORT == type) {
            modifyDialog?.setEditHintText("0~65500")
            modifyDialog?.setTitle(R.string.taltalia_key_port)
            modifyDialog?.setEditNum(true)
        } else if (USER_NAME == type) {
            modifyDialog?.setTitle(R.string.taltalia_key_username)
        } else if (PASSWORD == type) {
            modifyDialog?.setTitle(R.string.key_password)
            modifyDialog?.setEditEmail(true)
            // If the shown password is exactly six asterisks, the dialog opens with an empty
            // field.
            currentText = if ("******" == currentText) "" else currentText
        } else if (SENDER == type) {
            modifyDialog?.setTitle(R.string.K9494_Sender)
        } else if (TITLE == type) {
            modifyDialog?.setTitle(R.string.K9495_Title)
        } else if (RECEIVER == type) {
            modifyDialog?.setTitle(R.string.K9496_Receiver)
        }
        // Every field is limited to 63 bytes of input, whatever its type.
        modifyDialog?.setEtInputMaxBytes(63)
        modifyDialog?.setEtMessage(currentText)
        modifyDialog?.setPositiveClickListener(R.string.key_confirm) {
            val editText: String? = modifyDialog?.editText?.trim()
            // Sender and receiver may be left empty. If either is filled but Utils.isEmail rejects
            // it, a message is shown and the dialog stays open, because the early return skips
            // both setting the text and dismissing.
            if (SENDER == type || RECEIVER == type) {
                if (!TextUtils.isEmpty(editText) && !Utils.isEmail(editText)) {
                    showMessage(R.string.taltalia_key_availablemailbox)
                    return@setPositiveClickListener
                }
            }
            textView.text = editText
            modifyDialog?.dismiss()
        }
        modifyDialog?.setNegativeClickListener(R.string.key_cancel) { modifyDialog?.dismiss() }
        modifyDialog?.show()
        modifyDialog?.setEditTextSelection()
        modifyDialog?.setRequestFocus()
        // Runs on each edit. It shows the clear button only when the trimmed text is not empty,
        // and for PORT it rewrites the input, which runs the watcher again on the new text.
        modifyDialog?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                val password = charSequence.trim().toString()
                modifyDialog?.setShowHideClear(password.isNotEmpty())
                if (PORT == type) {
                    // Input starting with "00" collapses to "0". For example, "007" becomes "0",
                    // and a lone "0" is left alone because its length is 1.
                    if (password.startsWith("00")) {
                        modifyDialog?.editTextView?.setText("0")
                    } else if (password.startsWith("0") && password.length > 1) {
                        // Removes leading zeros, so "05" becomes "5". Because the "00" case is
                        // handled first, only one zero is ever removed here in practice.
                        var pwdStr = password
                        while (pwdStr.startsWith("0")) {
                            pwdStr = pwdStr.substring(1)
                        }
                        modifyDialog?.editTextView?.setText(pwdStr)
                    } else if (!TextUtils.isEmpty(password) && (password.length > 5 || password.toInt() > 65500)) {
                        modifyDialog?.editTextView?.setText("65500")
                    }
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    /**
     * Connects the four LiveData streams to this activity's lifecycle and returns the view model.
     */
    override fun startObserve(): KtxBaseViewModel {
        return viewModel.apply {
            networkEmailInfoModel.observe(this@DeviceSetEmailActivity) { content ->
                if (content == null) return@observe

                netWorkEmailInfoContent = content
                binding.tvServer.text = content.email.smtpserver
                binding.tvPort.text = content.email.port.toString()
                // Without captureinterval, the interval row is hidden, so the popup list is never
                // opened.
                if (content.email.captureinterval != null) {
                    binding.tvSendInterval.text = content.email.captureinterval!!.value
                    val supported = content.email.captureinterval!!.supported
                    sendIntervalList.addAll(supported.split(","))
                } else {
                    binding.llSendInterval.visibility = View.GONE
                }

                binding.tvUserName.text = content.email.username
                binding.tvPassword.text = content.email.password
                binding.tvSender.text = content.email.sender
                binding.tvTitle.text = content.email.title
                binding.tvReceiver.text = content.email.receiver1

                // Without ssl, the SSL row is hidden. The SSL icon is drawn here and again in
                // changeMode when enable is present.
                if (content.email.ssl != null) {
                    binding.ivEnable.setImageResource(
                        if (content.email.ssl!!) R.drawable.alarmmangement_btn_on
                        else R.drawable.alarmmangement_btn_off
                    )
                } else {
                    binding.llSslEnable.visibility = View.GONE
                }

                // The enable flag sets the locked or unlocked state of every row. If the flag is
                // missing, its row is hidden and the other rows keep whatever clickable state they
                // already had.
                if (content.email.enable != null) {
                    binding.enable.setImageResource(
                        if (content.email.enable!!) R.drawable.alarmmangement_btn_on
                        else R.drawable.alarmmangement_btn_off
                    )
                    changeMode(content.email.enable!!)
                } else {
                    binding.llEnable.visibility = View.GONE
                }
            }

            // This is the second half of saving a non-empty password. The value it receives
            // becomes the password, and then the whole config is sent.
            deviceSecureAbilityInfoModel.observe(this@DeviceSetEmailActivity) {pwd ->
                netWorkEmailInfoContent?.let { content ->
                    content.email.password = pwd
                    viewModel.setDeviceNetworkEmailInfo(content)
                }
            }

            finishActivityState.observe(this@DeviceSetEmailActivity) {
                finish()
            }

            // Goes back to the main screen only for a true value; false and null are ignored.
            backToMain.observe(this@DeviceSetEmailActivity) {
                if (it == true) {
                    backToMain()
                }
            }
        }
    }
}
