/*
 * Loads a device's 802.1X settings through DeviceNetworkSettingViewModel, shows them, lets the
 * user edit them and saves them back. initData requests the settings, and the networkDotxInfoModel
 * observer keeps the returned object in netWorkDot1xInfoContent, fills the two pick lists and
 * writes the fields into the views. Clicks change only the views, through bottom pop-up lists and
 * input dialogs. btSave then copies the view text back into that same object and sends it, either
 * at once or after a password step in the view model. The screen finishes when finishActivityState
 * emits.
 */
package com.taltalia.eye.device.config.ui.ktx.networksetting

import com.taltalia.common.base.setClickEvent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceSetDotxBinding
import com.taltalia.eye.device.config.databinding.DcDialogGroupTypeLayoutBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.widget.dialog.ModifyInfoDialog
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContent
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSetDotxActivity:BaseDeviceVMActivity<DcActivityDeviceSetDotxBinding>() {
    override fun getViewBinding(): DcActivityDeviceSetDotxBinding = DcActivityDeviceSetDotxBinding.inflate(layoutInflater)
    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel
    /**
     * The view model comes from Koin, and the same instance is returned by getBaseViewModel and
     * startObserve, so the base class and this screen work on one object.
     */
    internal val viewModel: DeviceNetworkSettingViewModel by viewModel()
    private var modifyDialog: ModifyInfoDialog? = null
    /**
     * The pop-up is kept so that the close button and the item click built in createProtocolView
     * can dismiss it.
     */
    private var protocolPopWindow: BaseBottomPopupWindow? = null
    //用户名
    val USER_NAME="1".toInt()
    // 密码
    val PASSWORD="2".toInt()
    //确认密码
    val CONFRIM_PASSWORD="3".toInt()
    //协议
    val PROTOCOL_TYPE="1".toInt()
    //版本
    val VERSION_TYPE="2".toInt()
    private var uId:String?=null
    /**
     * Stays null until the first load result arrives, so until then the toggle and Save do
     * nothing.
     */
    internal var netWorkDot1xInfoContent: DeviceNetworkDot1xContent?=null
    /**
     * Both lists are filled with addAll in the load observer and serve as the items of the
     * protocol and version pop-ups.
     */
    private val protocolList=ArrayList<String>()
    private val versionList=ArrayList<String>()
    override fun initData() {
        // When offline, the load result is set to -997 and neither the uid nor the settings are
        // read.
        if(!QvNetUtil.isNetworkConnected(mContext)){
            viewModel.setLoadRet(-997)
            return
        }
        uId = intent.getStringExtra("intent_device_uid")
        viewModel.getDeviceNetworkDot1xInfo()//获取802.1X信息
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9499_8021X))
        // One handler serves all seven views and picks its branch by comparing the clicked view.
        setClickEvent(binding.ivEnable, binding.tvProtocol,binding.tvVersion,binding.tvUserName,binding.tvPassword,binding.tvConfirmPassword,binding.btSave){
            when (it) {
                binding.ivEnable->{
                    netWorkDot1xInfoContent?.also {
                        // Only the values 0 and 1 are flipped, together with the icon; any other
                        // value of enabled is left as it is.
                        when (it.enabled) {
                            0 -> {
                                it.enabled =1
                                binding.ivEnable.setImageResource(R.drawable.alarmmangement_btn_on)
                            }
                            1 -> {
                                it.enabled =0
                                binding.ivEnable.setImageResource(R.drawable.alarmmangement_btn_off)
                            }
                        }
                    }
                }
                binding.tvProtocol->{
                    showProtocolPop(binding.tvProtocol,PROTOCOL_TYPE)
                }
                binding.tvVersion->{
                    showProtocolPop(binding.tvVersion,VERSION_TYPE)
                }
                binding.tvUserName->{
                    showModifyDevDialog(binding.tvUserName,USER_NAME)
                }
                binding.tvPassword->{
                    showModifyDevDialog(binding.tvPassword,PASSWORD)
                }
                binding.tvConfirmPassword->{
                    showModifyDevDialog(binding.tvConfirmPassword,CONFRIM_PASSWORD)
                }
                binding.btSave->{
                    // The network is checked again here, because it may have dropped since
                    // initData.
                    if(!QvNetUtil.isNetworkConnected(mContext)){
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    netWorkDot1xInfoContent?.also {
                        it.protocol_selected = binding.tvProtocol.text.toString()
                        // The version text is parsed with toInt, so it must hold an integer, such
                        // as the loaded eap_ver_selected or an entry split from eap_ver_rge.
                        it.eap_ver_selected = binding.tvVersion.text.toString().toInt()
                        val userName = binding.tvUserName.text.toString()
                        val password = binding.tvPassword.text.toString()
                        // The password is not stored here. A non-empty password is passed to
                        // getDeviceAbilityInfo and set from its result.
                        it.password = null
                        val confirmPassword = binding.tvConfirmPassword.text.toString()
                        if(TextUtils.isEmpty(userName)){
                            showMessage(getString(R.string.taltalia_key_usernameempty))
                            return@setClickEvent
                        }
                        // user_name is written into the shared object before the passwords are
                        // compared, so a mismatch still leaves the new name and the protocol and
                        // version changes in it.
                        it.user_name = userName

                        if(password != confirmPassword){
                            showMessage(getString(R.string.taltalia_key_notmatchpassword))
                            return@setClickEvent
                        }
                        // With an empty password the object is sent with password null; otherwise
                        // it is sent by the deviceSecureAbilityInfoModel observer.
                        if (TextUtils.isEmpty(password) )
                            viewModel.setDeviceNetworkDot1xInfo(it)
                        else
                            viewModel.getDeviceAbilityInfo(password)
                    }
                }
            }
        }
    }
    /**
     * The type picks the list and title, and each call builds a new pop-up that replaces the
     * stored one.
     */
    fun showProtocolPop(textView: TextView, type:Int){
        protocolPopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createProtocolView(textView,type)
            }
        }
        protocolPopWindow?.apply {
            popupWindow.isOutsideTouchable = false
            show()
        }
    }

    /**
     * The item whose text matches the target view is marked as selected, and a tap writes the
     * chosen string into that view and closes the pop-up.
     */
    private fun createProtocolView(textView: TextView,type: Int): View {
        val binding = DcDialogGroupTypeLayoutBinding.inflate(LayoutInflater.from(mContext), null, false)
        binding.ivClose.setOnClickListener { protocolPopWindow?.dismiss()}
        binding.rvList.layoutManager = LinearLayoutManager(this)
        val adapter = ItemInfoAdapter()
        binding.rvList.adapter = adapter

        // A type that is neither of the two leaves the list empty and the title unset.
        when {
            PROTOCOL_TYPE== type -> {
                adapter.setNewData(protocolList)
                binding.tvTitle.text = getString(R.string.K9497_Protocol)
            }
            VERSION_TYPE== type -> {
                binding.tvTitle.text = getString(R.string.K9498_EAPOLversion)
                adapter.setNewData(versionList)
            }
        }
        // The text is trimmed so that it can match a list entry exactly.
        val text=textView.text.toString().trim()
        adapter.setSelectItem(text)
        adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter1: BaseQuickAdapter<*, *>, _: View?, position: Int ->
            textView.text = adapter1.data[position] as String
            protocolPopWindow?.dismiss()
        })
        return binding.root
    }

    /**
     * The dialog is dismissed on pause so that it does not stay open over a hidden screen.
     */
    override fun onPause() {
        super.onPause()
        modifyDialog?.dismiss()
    }
    /**
     * Each call creates a new dialog, and the type sets its title; USER_NAME shares the value 1
     * with PROTOCOL_TYPE, but the two sets of constants are used by different methods.
     */
    fun showModifyDevDialog(textView: TextView, type:Int){
        modifyDialog = ModifyInfoDialog(mContext)
        var text:String = textView.text.toString().trim()
        if (USER_NAME==type) {
            modifyDialog?.setTitle(R.string.taltalia_key_username)
        } else if (PASSWORD==type) {
            modifyDialog?.setTitle(R.string.key_password)
            modifyDialog?.setEditEmail(true)
            // The masked text is not edited, so "******" opens as an empty field, while any other
            // text is kept.
            text= if ("******"==text) "" else text
        } else if (CONFRIM_PASSWORD==type) {
            modifyDialog?.setTitle(R.string.taltalia_key_confirmpassword)
            modifyDialog?.setEditEmail(true)
            text= if ("******"==text) "" else text
        }
        // Input is limited to 63 bytes, for the user name and for both password fields.
        modifyDialog?.setEtInputMaxBytes(63)
        modifyDialog?.setEtMessage(text)
        modifyDialog?.setPositiveClickListener(R.string.key_confirm) {
            // Confirming only writes the trimmed text back into the clicked view; nothing reaches
            // the device until Save.
            textView.text = modifyDialog?.editText?.trim()
            modifyDialog?.dismiss()
        }
        modifyDialog?.setNegativeClickListener(R.string.key_cancel) {
            modifyDialog?.dismiss()
        }
        modifyDialog?.show()
        // Selection and focus are set after show, once the dialog's edit field is on screen.
        modifyDialog?.setEditTextSelection()
        modifyDialog?.setRequestFocus()
        modifyDialog?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                val text=charSequence.trim().toString()
                // The clear button is shown only while the trimmed input is not empty, so "  "
                // hides it.
                modifyDialog?.setShowHideClear(text.isNotEmpty())
            }
            override fun afterTextChanged(editable: Editable) {}
        })
    }

    /**
     * All observers are bound to this activity's lifecycle, and the view model is returned for the
     * base class.
     */
    override fun startObserve(): KtxBaseViewModel {
        viewModel.networkDotxInfoModel.observe(this){
            it?.also {
                netWorkDot1xInfoContent=it
                protocolList.addAll(it.protocol_list)
                // A range such as "1,2" becomes the entries "1" and "2".
                versionList.addAll(it.eap_ver_rge.split(","))
                binding.tvUserName.text=it.user_name
                // Both password views start with the loaded password, so they match when the user
                // changes nothing.
                binding.tvPassword.text=it.password
                binding.tvConfirmPassword.text=it.password
                binding.ivEnable.setImageResource(if(it.enabled ==1)R.drawable.alarmmangement_btn_on else R.drawable.alarmmangement_btn_off)
                binding.tvVersion.text=it.eap_ver_selected.toString()
                binding.tvProtocol.text=it.protocol_selected
            }
        }
        // This is the second step of a save with a password. When the ability result arrives, the
        // current content is sent with the password this model emits.
        viewModel.deviceSecureAbilityInfoModel.observe(this) { pwd ->
            netWorkDot1xInfoContent?.also {
                it.password = pwd
                viewModel.setDeviceNetworkDot1xInfo(it)
            }
        }
        // Any emission closes the screen, whatever value it carries.
        viewModel.finishActivityState.observe(this) {
            finish()
        }
        return viewModel
    }
}
