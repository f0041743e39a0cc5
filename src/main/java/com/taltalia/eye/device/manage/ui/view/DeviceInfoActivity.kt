/*
 * Shows one stored device's details and lets the user rename it, change its credentials, auth
 * code, IP and ports, pick its preview and playback streams, or delete it. initView looks up the
 * device by the "dev_uId" extra through DeviceManager and closes the screen if it is missing;
 * showDeviceInfoView then fills the rows and hides the ones that do not apply to that kind of
 * device. Each edit opens a MyDialog2, checks the input locally and passes the change to the
 * presenter p, whose showModify...Succeed callbacks write the result back into the views. Stream
 * choices skip the presenter and are saved straight through DeviceManager, with the shared field
 * mCurrentStreamTv marking which stream is being edited. The caller gets result 100 with the
 * device id when jumping to preview, and 101 after a delete.
 */
package com.taltalia.eye.device.manage.ui.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.taltalia.common.base.singleClick
import com.taltalia.eye.device.add.common.DeviceAddHelper
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivityDeviceInfoBinding
import com.taltalia.eye.device.manage.ui.adapter.AddDevDialogAdapter
import com.taltalia.eye.device.manage.ui.contract.DeviceInfoContract
import com.taltalia.eye.device.manage.ui.model.DeviceInfoModel
import com.taltalia.eye.device.manage.ui.presenter.DeviceInfoPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.dialog.ProhibitCopyEditText
import com.taltalia.qvlib.util.QvNetUtil

class DeviceInfoActivity : TitlebarBaseActivity<DmActivityDeviceInfoBinding, DeviceInfoPresenter>(),
    DeviceInfoContract.View {

    /**
     * Assigned only inside getIntentDevice. Any handler that reads it before that assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var device: Device
    /**
     * Set by the stream row that was clicked, just before showDialog. setDialogList compares it
     * against the two binding views to decide which stream setting to store.
     */
    private var mCurrentStreamTv: TextView? = null

    companion object {
        /**
         * Request code checked in onActivityResult to take a changed name from the returned
         * Intent.
         */
        private const val REQUEST_MODIFY_DEVICE_NAME = 1
    }

    override fun createPresenter(): DeviceInfoPresenter {
        return DeviceInfoPresenter(DeviceInfoModel(), this)
    }

    override fun getViewBinding(): DmActivityDeviceInfoBinding {
        return DmActivityDeviceInfoBinding.inflate(layoutInflater)
    }

    /**
     * Stream values on Device are 1-based and index these arrays as value - 1. For example,
     * previewStream 2 is shown as streamStrArr[1]. The arrays are read lazily on first use.
     */
    private val streamStrArr by lazy { resources.getStringArray(R.array.maliu) }
    private val playbackStreamStrArr by lazy { resources.getStringArray(R.array.maliu_playback) }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.device_info))
        setTitlebarRightBtn(R.drawable.selector_file_del) {
            showDeleteDeviceDialog()
        }
        initParam()
        initDeviceInfoView()
        // The isInitialized guard covers the case where initDeviceInfoView found no device and
        // only called finish. IPS devices hide the jump-to-preview button.
        if (::device.isInitialized && device.isIpsDevice) binding.deviceBtJumpToPreview.visibility = View.GONE
    }

    /**
     * Runs three checks in order: empty, IP-or-domain format, then duplicates. The first check
     * that fails shows its message and returns false, so the caller keeps the dialog open.
     */
    private fun checkInputIpValid(ip: String): Boolean {
        if (TextUtils.isEmpty(ip)) {
            showMessage(R.string.key_ip_cannot_empty)
            return false
        }

        if (!InputCheckHelper.checkIpOrDomainFormat(ip)) {
            showMessage(R.string.key_ip_format_error)
            return false
        }

        //Check for duplicates
        for (localDevice in DeviceManager.getDeviceList()) {
            // The entered text is compared with the cid of every device in DeviceManager's list.
            // Text equal to any stored cid is rejected as already existing.
            if (ip == localDevice.cid) {
                showMessage(R.string.key_share_device_exist)
                return false
            }
        }
        return true
    }

    /**
     * Clamps a port field while the user types. Only afterTextChanged does any work; the other two
     * callbacks are empty.
     */
    private fun editPortTextViewListener(text: ProhibitCopyEditText) {
        text.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            //Input range 0~65535
            override fun afterTextChanged(s: Editable?) {
                // A value above 65535 is replaced with "65535". For example, typing "70000" gives
                // toInt 70000, so the field becomes "65535". Rewriting the text fires
                // afterTextChanged again, but "65535" passes the check, so there is no loop.
                if (s.toString().isNotEmpty() && (s.toString().toInt() > 65535 || s.toString().length > 5)) {
                    s?.clear()
                    s?.append("65535")
                }
            }

        })
    }

    override fun processLogic() {

    }

    private fun initParam() {

    }

    override fun setListener() {
        binding.deviceLlDevName.apply {
            singleClick(800L) {
                showModifyDeviceNameDialog()
            }
        }
        // mCurrentStreamTv must be set before the dialog opens, because the list's item handler
        // decides from it which setting to save. The preselected row is the stored 1-based stream
        // minus one.
        binding.deviceTvPreviewStream.apply {
            singleClick(800L) {
                mCurrentStreamTv = binding.deviceTvPreviewStream
                showDialog(
                    getString(R.string.key_preview),
                    streamStrArr,
                    device.previewStream - 1
                )
            }
        }

        binding.deviceTvPlaybackStream.apply {
            singleClick(800L) {
                mCurrentStreamTv = binding.deviceTvPlaybackStream
                showDialog(
                    getString(R.string.taltalia_key_menu_remoteplayback),
                    playbackStreamStrArr,
                    device.playbackStream - 1
                )
            }
        }
        binding.deviceBtJumpToPreview.apply {
            singleClick(800L) {
                jumpToPreview()
            }
        }
        binding.deviceLlUsername.apply {
            singleClick(800L) {
                showModifyDevUsernameDialog()
            }
        }
        binding.deviceLlPassword.apply {
            singleClick(800L) {
                showModifyDevPasswordDialog()
            }
        }
        binding.llDeviceIp.apply {
            singleClick(800L) {
                showModifyDeviceIpDialog()
            }
        }
        binding.llDevicePort.apply {
            singleClick(800L) {
                showModifyDevicePortDialog()
            }
        }
        binding.llDeviceHttpPort.apply {
            singleClick(800L) {
                showModifyDeviceCgiPortDialog(false)
            }
        }
        binding.llDeviceHttpsPort.apply {
            singleClick(800L) {
                showModifyDeviceCgiPortDialog(true)
            }
        }
        binding.deviceLlAuthCode.apply {
            singleClick(800L) {
                showModifyDevAuthDialog()
            }
        }
    }

    /**
     * Hands the device id back under "dev_uId" with result code 100 and closes. The caller decides
     * how to open the preview.
     */
    private fun jumpToPreview() {
        val intent = Intent()
        intent.putExtra("dev_uId", device.cid)
        setResult(100, intent)
        finish()
    }

    /**
     * Builds a list dialog pinned to the bottom of the screen, full width and wrap-content height.
     * The tv_adddev view only dismisses it. The window attributes are set only when the dialog has
     * a window.
     */
    private fun showDialog(title: String, list: Array<String>, indexSelected: Int) {
        val dialog = Dialog(this, R.style.CustomDialogTheme)
        val inflater = inflater
        val layout: LinearLayout = inflater.inflate(R.layout.dm_adddev_dialog, null) as LinearLayout
        val tvAddDev: TextView = layout.findViewById(R.id.tv_adddev)!!
        val titleMessage: TextView = layout.findViewById(R.id.tv_dialog_title)!!
        titleMessage.text = title
        tvAddDev.setOnClickListener { dialog.dismiss() }
        val listView: ListView = layout.findViewById(R.id.lv_adddev)!!
        setDialogList(listView, list, indexSelected, dialog)
        dialog.setContentView(layout)
        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = lp
        }
        dialog.show()
    }

    /**
     * A tap marks the row as selected, closes the dialog and shows the chosen label in
     * mCurrentStreamTv. The row position becomes a 1-based value: tapping row 0 stores 1. That
     * value goes straight to DeviceManager with no network check or presenter call. If
     * mCurrentStreamTv matches neither stream view, only its text changes.
     */
    private fun setDialogList(listView: ListView, list: Array<String>, indexSelected: Int, dialog: Dialog) {
        val adapter = AddDevDialogAdapter(this, list, indexSelected)
        listView.adapter = adapter
        listView.setOnItemClickListener { parent, view, position, id ->
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
            dialog.dismiss()
            mCurrentStreamTv?.text = adapter.getItem(position)
            when (mCurrentStreamTv) {
                binding.deviceTvPreviewStream -> {
                    device.previewStream = position + 1
                    DeviceManager.modifyDevPreviewStream(device.cid, device.previewStream)
                }
                binding.deviceTvPlaybackStream -> {
                    device.playbackStream = position + 1
                    DeviceManager.modifyDevPlaybackStream(device.cid, device.playbackStream)
                }
            }
        }
    }

    /**
     * Reads "dev_uId" from the launching Intent and looks the device up in DeviceManager. As a
     * side effect it assigns the device field. It returns null if there is no intent or no
     * matching device.
     */
    private fun getIntentDevice(): Device? =
        intent?.let { intent ->
            DeviceManager.getDevice(intent.getStringExtra("dev_uId"))?.also {
                device = it
            }
        }

    /**
     * With no device, it shows a "does not exist" message and finishes instead of filling the
     * views, so no row is populated.
     */
    private fun initDeviceInfoView() {
        getIntentDevice()?.let {
            showDeviceInfoView()
        } ?: run {
            showMessage(R.string.key_sdk_device_no_exist)
            finish()
        }
    }

    /**
     * Besides the new username, it refreshes the channel count from the device object.
     */
    override fun showModifyDevUsernameSucceed(username: String) {
        binding.deviceTvUsername.text = username
        binding.deviceTvChannelName.text = device.channelNum.toString()
    }

    /**
     * The field is prefilled with the password currently shown, capped at 60 bytes, and given the
     * "[<>]" filter regex. The dialog closes before the network check, so if there is no
     * connection the typed password is dropped and only a message is shown. Password masking is
     * set on the edit view after show().
     */
    override fun showModifyDevPasswordDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.device_modify_dev_password)
        dialog.setEditHintText(R.string.key_password)
        dialog.setEtMessage(binding.deviceTvPassword.text.toString())
        dialog.setEtInputMaxBytes(60)
        dialog.setEtInputFilterRegex("[<>]")
        dialog.setEditPwd(true)
        dialog.setShowOrHideEdit(false)
        dialog.setPositiveClickListener(R.string.key_confirm) {
            dialog.dismiss()
            val pwd = dialog.editText
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setPositiveClickListener
            }
            p.modifyDevPassword(device.cid, pwd)
        }
        dialog.setNegativeClickListener(R.string.key_cancel) {
            dialog.dismiss()
        }
        dialog.show()
        dialog.editTextView.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    override fun showModifyHsDevPasswordSucceed(password: String) {
        binding.deviceTvPassword.text = password
        binding.deviceTvChannelName.text = device.channelNum.toString()
    }


    /**
     * Shows the code passed back by the presenter. A null code leaves the row empty.
     */
    override fun showModifyAuthCodeSucceed(code: String?) {
        binding.deviceTvAuthCode.text = code
    }

    /**
     * Works like the password dialog, but with no network or empty check here. The whole Device
     * object goes to the presenter rather than just its cid.
     */
    private fun showModifyDevAuthDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.key_modify_check_code)
        dialog.setEditHintText(R.string.K8749_VerificationCode)
        dialog.setLimitEmoji(true)
        dialog.setEtMessage(binding.deviceTvAuthCode.text.toString())
        dialog.setEtInputMaxBytes(60)
        dialog.setEtInputFilterRegex("[<>]")
        dialog.setEditPwd(true)
        dialog.setShowOrHideEdit(false)
        dialog.setPositiveClickListener(R.string.key_confirm) {
            dialog.dismiss()
            val code = dialog.editText
            p.modifyDevAuthCode(device, code)
        }
        dialog.setNegativeClickListener(R.string.key_cancel) {
            dialog.dismiss()
        }
        dialog.show()
        dialog.editTextView.transformationMethod = PasswordTransformationMethod.getInstance()
    }


    /**
     * Prefills the trimmed current username. Any text, including empty, goes to the presenter once
     * the dialog closes.
     */
    override fun showModifyDevUsernameDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.device_modify_dev_username)
        dialog.setEditHintText(R.string.taltalia_key_username)
        dialog.setEtMessage(binding.deviceTvUsername.text.toString().trim())
        dialog.setLimitEmoji(true)
        dialog.setEtInputMaxBytes(60)
        dialog.setEtInputFilterRegex("[<>]")
        dialog.setPositiveClickListener(R.string.key_confirm) {
            dialog.dismiss()
            val username = dialog.editText
            p.modifyDevUsername(device.cid, username)
        }
        dialog.setNegativeClickListener(R.string.key_cancel) {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * isHttps picks which label and current value the dialog uses. An empty port keeps the dialog
     * open with a message. Otherwise the dialog closes, and the new port is checked for a clash by
     * DeviceAddHelper in the HTTPS or HTTP slot, with the device's other values kept. For example,
     * editing HTTP to 8080 checks (ip, streamPort, "8080", httpsPort).
     */
    private fun showModifyDeviceCgiPortDialog(isHttps: Boolean) {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.key_modify_http_s_port)
        dialog.setEditHintText(if (isHttps)  R.string.key_https_port else R.string.key_http_port)
        dialog.setEtMessage(if (isHttps) binding.tvDeviceHttpsPort.text.toString() else
            binding.tvDeviceHttpPort.text.toString())
        dialog.setEditTrim(true)
        dialog.setEditNum(true)
        dialog.setPositiveClickListener(R.string.key_confirm) {
            val port = dialog.editText
            if (TextUtils.isEmpty(port)) {
                showMessage(R.string.key_http_s_port_empty)
                return@setPositiveClickListener
            }
            // The dialog closes before the clash check, so a clash shows a message and the user
            // must reopen the dialog.
            dialog.dismiss()

            if (isHttps) {
                if (!DeviceAddHelper.getInstance().checkDeviceIpModifyAble(this,
                        device.cid, device.ip, device.streamPort.toString(),
                        device.httpPort.toString(), port)) {
                    showMessage(R.string.key_ip_device_exist)
                    return@setPositiveClickListener
                }
            } else {
                if (!DeviceAddHelper.getInstance().checkDeviceIpModifyAble(this,
                        device.cid, device.ip, device.streamPort.toString(),
                        port, device.httpsPort.toString())) {
                    showMessage(R.string.key_ip_device_exist)
                    return@setPositiveClickListener
                }
            }

            // Reached only after the clash check passes. The port is still the raw string, clamped
            // to 65535 by the text watcher added below.
            p.modifyDeviceCgiPort(device, isHttps, port)
        }
        dialog.setNegativeClickListener(R.string.key_cancel) {
            dialog.dismiss()
        }
        dialog.show()
        val text = dialog.editTextView
        editPortTextViewListener(text)
    }

    /**
     * Accepts up to 253 bytes of trimmed text. Input that fails checkInputIpValid keeps the dialog
     * open. The clash check then runs with the new address and the device's current ports, after
     * the dialog has closed.
     */
    private fun showModifyDeviceIpDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setLimitEmoji(true)
        dialog.setMessage(R.string.key_modify_device_ip)
        dialog.setEditHintText(R.string.key_ip_address)
        dialog.setEtMessage(binding.tvDeviceIp.text.toString())
        dialog.setEditTrim(true)
        dialog.setEtInputMaxBytes(253)
        dialog.setPositiveClickListener(R.string.key_confirm) {
            val ipAddress = dialog.editText
            if (!checkInputIpValid(ipAddress)) return@setPositiveClickListener

            dialog.dismiss()

            if (!DeviceAddHelper.getInstance().checkDeviceIpModifyAble(this,
                    device.cid, ipAddress, device.streamPort.toString(),
                    device.httpPort.toString(), device.httpsPort.toString())) {
                showMessage(R.string.key_ip_device_exist)
                return@setPositiveClickListener
            }

            p.modifyDeviceIP(device, ipAddress)
        }
        dialog.setNegativeClickListener(R.string.key_cancel) {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The first argument is the new address. Writing it into device.ip means later port dialogs
     * check clashes against the updated address.
     */
    override fun showModifyDeviceIpSucceed(uId: String, name: String) {
        binding.tvDeviceIp.text = uId
        binding.deviceTvChannelName.text = name
        device.ip = uId
    }

    /**
     * The name is trimmed before checking. An empty name keeps the dialog open. A name equal to
     * the current one shows the success message without calling the presenter. Either way, the
     * dialog closes after the decision.
     */
    override fun showModifyDeviceNameDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.device_modify_dev_name)
        dialog.setEditHintText(R.string.key_device_name)
        dialog.setLimitEmoji(true)
        dialog.setEtMessage(binding.deviceTvDevName.text.toString())
        dialog.setEtInputMaxBytes(60)
        dialog.setEtInputFilterRegex("[<>]")
        dialog.setPositiveClickListener(R.string.key_confirm) {
            val name = dialog.editText.trim()

            if (TextUtils.isEmpty(name)) {
                showMessage(R.string.key_device_nicknameempty)
                return@setPositiveClickListener
            }
            if (name == device.deviceName) {
                showMessage(R.string.device_modify_dev_name_success)
            } else {
                p.modifyDeviceName(name, device)
            }
            dialog.dismiss()
        }
        dialog.setNegativeClickListener(R.string.key_cancel) {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Shows device.deviceName rather than a passed value, so it reflects whatever the device
     * object holds at call time.
     */
    override fun showModifyDeviceNameSucceed() {
        binding.deviceTvDevName.text = device.deviceName
    }

    /**
     * Follows the same flow as the HTTP/HTTPS port dialog. The new value goes into the media
     * (stream) port slot of the clash check, and the other values come from the device.
     */
    private fun showModifyDevicePortDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.key_modify_device_port)
        dialog.setEditHintText(R.string.key_media_port)
        dialog.setEtMessage(binding.tvDevicePort.text.toString())
        dialog.setEditTrim(true)
        dialog.setEditNum(true)
        dialog.setPositiveClickListener(R.string.key_confirm) {
            val port = dialog.editText
            if (TextUtils.isEmpty(port)) {
                showMessage(R.string.key_media_port_empty)
                return@setPositiveClickListener
            }
            dialog.dismiss()

            if (!DeviceAddHelper.getInstance().checkDeviceIpModifyAble(this,
                    device.cid, device.ip, port,
                    device.httpPort.toString(), device.httpsPort.toString())) {
                showMessage(R.string.key_ip_device_exist)
                return@setPositiveClickListener
            }

            p.modifyDevicePort(device, port)
        }
        dialog.setNegativeClickListener(R.string.key_cancel) {
            dialog.dismiss()
        }
        dialog.show()
        val text = dialog.editTextView
        editPortTextViewListener(text)
    }

    /**
     * Deletion goes through the presenter. The screen closes only when showDeleteDeviceSuccessView
     * is called.
     */
    override fun showDeleteDeviceDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.key_delete_hint)
        dialog.setPositiveClickListener(R.string.key_confirm) {
            dialog.dismiss()
            p.deleteDevice(device)
        }
        dialog.setNegativeClickListener(R.string.key_cancel) {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Fills every row from the device, then applies visibility rules one after another, so later
     * rules can override earlier ones.
     */
    override fun showDeviceInfoView() {
        binding.deviceTvUid.text = device.cid
        binding.deviceTvDevName.text = device.deviceName
        binding.deviceTvChannelName.text = device.channelNum.toString()
        // Both stream values must lie in 1..array size, or these lookups throw
        // ArrayIndexOutOfBoundsException.
        binding.deviceTvPreviewStream.text = streamStrArr[device.previewStream - 1]
        binding.deviceTvPlaybackStream.text = playbackStreamStrArr[device.playbackStream - 1]
        // VDP devices hide the playback stream row and the channel count row.
        if (device.isVdpDevice) {
            binding.deviceLlPlaybackStream.visibility = View.GONE
            binding.deviceLlChannelNum.visibility = View.GONE
            binding.deviceLlPlaybackStream.visibility = View.GONE
        }

        // The username and password row shows for non-shared HsCloud devices or for IP-added
        // devices. The VSU branch below can hide it again.
        if ((device.isHsCloudDevice && !device.isShareDevice) || device.isIpAdd) {
            binding.deviceLlUserAndPwd.visibility = View.VISIBLE
            binding.deviceTvUsername.text = device.devUserName
            binding.deviceTvPassword.text = device.devPassword
        } else {
            binding.deviceLlUserAndPwd.visibility = View.GONE
        }

        // For IoT devices the playback stream row loses its drawables and is disabled, so its
        // click listener cannot open the stream dialog.
        if (device.isIotDevice) {
            binding.deviceTvPlaybackStream.setCompoundDrawablesRelative(null, null, null, null)
            binding.deviceLlPlaybackStream.isEnabled = false
            binding.deviceTvPlaybackStream.isEnabled = false
        }

        // UID-based devices show the cid row. IP-added devices show the address and ports instead,
        // with the address taken from showCid.
        if (!device.isIpAdd) {
            binding.llIpDevice.visibility = View.GONE
            binding.deviceLlUid.visibility = View.VISIBLE
        } else {
            binding.llIpDevice.visibility = View.VISIBLE
            binding.tvDeviceIp.text = device.showCid
            binding.tvDevicePort.text = device.streamPort.toString()
            binding.tvDeviceHttpPort.text = device.httpPort.toString()
            binding.tvDeviceHttpsPort.text = device.httpsPort.toString()
            binding.deviceLlUid.visibility = View.GONE

            // cloudType 1 is treated as VSU. A VSU device hides the HTTP, HTTPS, media port and
            // password rows, shows the auth code row and hides the username and password row. A
            // non-VSU device with AppConfig.IP_ADD_VSU_MODE equal to 1 hides only the HTTP port
            // row.
            val isVsu = device.cloudType == 1
            val vsuDeviceVisible = if (isVsu) View.GONE else View.VISIBLE
            val httpPortDeviceVisible = if (isVsu || AppConfig.IP_ADD_VSU_MODE == 1) View.GONE else View.VISIBLE

            binding.llDeviceHttpPort.visibility = httpPortDeviceVisible
            binding.llDeviceHttpsPort.visibility = vsuDeviceVisible
            binding.llDevicePort.visibility = vsuDeviceVisible
            binding.deviceLlPassword.visibility = vsuDeviceVisible

            if (isVsu) {
                binding.deviceLlAuthCode.visibility = View.VISIBLE
                binding.deviceTvAuthCode.text = device.authCode
                binding.deviceLlUserAndPwd.visibility = View.GONE
            } else {
                binding.deviceLlAuthCode.visibility = View.GONE
            }
        }
    }

    /**
     * Result 101 with an empty Intent tells the caller the device was deleted.
     */
    override fun showDeleteDeviceSuccessView() {
        val intent = Intent()
        setResult(101, intent)
        finish()
    }

    /**
     * Acts only on RESULT_OK with data. For the rename request, the "deviceNameModify" extra
     * updates both the shown name and device.deviceName.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_MODIFY_DEVICE_NAME -> {
                    val nickNameModify = data.getStringExtra("deviceNameModify")
                    binding.deviceTvDevName.text = nickNameModify
                    device.deviceName = nickNameModify
                }
            }
        }
    }
}
