/*
 * Lets the user enable or disable Google MFA, either during login (model 1) or from user info
 * (model 3), and drives GoogleVerifyPresenter from that choice. initView reads the credentials,
 * model and current status from the intent. setListener draws the two checkboxes and keeps
 * currentSelectState as the user's pick. The presenter calls back into requestLogin, showLoginSuc
 * and showGoogleMfaStateSuccessView. These either return result 100 with the status, or move on to
 * the key or verification screen, whose 100 and 102 results myActivityLauncher handles.
 */
package com.taltalia.eye.account.ui.view.mfa

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityUserMfaSetupBinding
import com.taltalia.eye.account.ui.contract.GoogleVerifyContract
import com.taltalia.eye.account.ui.model.GoogleVerifyModel
import com.taltalia.eye.account.ui.presenter.GoogleVerifyPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.event.GoogleVerityHideTipEvent
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvNetUtil
import org.greenrobot.eventbus.EventBus

class UserMfaSetupActivity : TitlebarBaseActivity<AccountActivityUserMfaSetupBinding, GoogleVerifyPresenter>(),
    GoogleVerifyContract.View {

    //登录传过来的数据
    var userName: String? = null
    var pwd: String? = null
    var registerCode: String? = null
    var authType: Int? = null
    var mfaModel: Int? = null
    /**
     * Starts as mfaStatus in setListener and changes on clicks or on confirming the dialog; it is
     * the value passed to changeGoogleMfaState.
     */
    private var currentSelectState = -1 //-1 默认，0 不开通，1 开通

    /**
     * Defaults to -1 when the extra is absent; model 3 compares the choice against it to decide
     * whether anything changed.
     */
    var mfaStatus: Int = 0 //0 不开通，1 开通, -1 默认
    private var tipDialog: MyDialog2? = null

    /**
     * On 100, the status extra becomes 1 and the shared user's mfaTtl and mfaTtlState are set to 0
     * and 1. This activity's own intent, still holding the extras it was started with, is then
     * returned. 102 is passed straight on, and any other code leaves the screen open.
     */
    private val myActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 100) { //设置了mfa, 启用，返回登录的状态
            intent.putExtra("intent_google_mfa_status", 1)
            AppVariate.getUser().mfaTtl = 0
            AppVariate.getUser().mfaTtlState = 1
            setResult(100,intent)
            finish()
        }else if (result.resultCode == 102) {
            setResult(102)
            finish()
        }
    }

    override fun createPresenter(): GoogleVerifyPresenter {
        return GoogleVerifyPresenter(GoogleVerifyModel(), this)
    }

    override fun getViewBinding(): AccountActivityUserMfaSetupBinding =
        AccountActivityUserMfaSetupBinding.inflate(layoutInflater)

    /**
     * Confirmation shown before selecting "disable". Confirm needs a network; without one, a
     * message shows and the dialog stays open with the choice unchanged. Each call builds a new
     * dialog and replaces tipDialog.
     */
    fun showEnableTip(){
        tipDialog = MyDialog2(mContext)
        tipDialog?.setMessage(R.string.K9455_MFA_Disabletip)
        tipDialog?.setPositiveClickListener(R.string.key_confirm) {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setPositiveClickListener
            }
            binding.btOk.isEnabled = true
            currentSelectState = 0
            binding.ivEnable.setImageResource(R.drawable.btn_checkbox_n)
            binding.ivDisable.setImageResource(R.drawable.btn_checkbox_pre)
            tipDialog?.dismiss()
        }
        tipDialog?.setNegativeClickListener(R.string.key_cancel) {
            tipDialog?.dismiss()
        }
        tipDialog?.show()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9451_MFA_Setup))
        userName = intent.getStringExtra("intent_google_mfa_username")
        pwd = intent.getStringExtra("intent_google_mfa_pwd")
        registerCode = intent.getStringExtra("intent_google_mfa_register_code")
        authType = intent.getIntExtra("intent_google_mfa_authType",0)
        mfaModel = intent.getIntExtra("intent_google_mfa_model",-1)
        mfaStatus = intent.getIntExtra("intent_google_mfa_status",-1)
    }

    override fun processLogic() {}

    override fun setListener() {
        with(binding){

            // -1 or any other value leaves both boxes unchecked, and currentSelectState then
            // starts at that same value.
            when(mfaStatus){
                0 -> {
                    ivEnable.setImageResource(R.drawable.btn_checkbox_n)
                    ivDisable.setImageResource(R.drawable.btn_checkbox_pre)
                }
                1 -> {
                    ivEnable.setImageResource(R.drawable.btn_checkbox_pre)
                    ivDisable.setImageResource(R.drawable.btn_checkbox_n)
                }
                else -> {
                    ivEnable.setImageResource(R.drawable.btn_checkbox_n)
                    ivDisable.setImageResource(R.drawable.btn_checkbox_n)
                }
            }
            currentSelectState = mfaStatus
            setClickEvent(btOk,llEnable,llDisable){
                when(it){
                    llEnable -> {
                        currentSelectState = 1
                        ivEnable.setImageResource(R.drawable.btn_checkbox_pre)
                        ivDisable.setImageResource(R.drawable.btn_checkbox_n)
                        btOk.isEnabled = true
                    }

                    llDisable -> {
                        // Already set to disable: no dialog and no change.
                        if (currentSelectState == 0) return@setClickEvent //本来就是不开通的
                        showEnableTip()
                    }

                    btOk -> {
                        // The network check runs before both model branches; with a model other
                        // than 1 or 3, OK does nothing further.
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                            return@setClickEvent
                        }
                        // Login path: log in first, then showLoginSuc decides whether MFA is
                        // switched on.
                        if (mfaModel != null && mfaModel == 1) { //从登录页进来，点击确定直接登录
                            p.requestLogin(userName,pwd,authType,true)
                            return@setClickEvent
                        }

                        if (mfaModel != null && mfaModel == 3) { //用户信息，修改状态
                            //开通状态和原来的选择不一致才可以提交修改
                            if (currentSelectState != mfaStatus) { //开通状态和原来的选择不一致
                                p?.changeGoogleMfaState(currentSelectState)
                            }else{
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Presenter callback; uses the same credentials as the OK login path but passes the
     * presenter's isAuto flag.
     */
    override fun requestLogin(isAuto: Boolean) {
        p.requestLogin(userName, pwd, authType,isAuto)
    }

    /**
     * Status 0 ends here with result 100. A non-zero status goes to key setup when a key was
     * returned, and otherwise straight to verification.
     */
    override fun showGoogleMfaStateSuccessView(status: Int, key: String?) {
        if (status == 0) {
            intent.putExtra("intent_google_mfa_status", status) //不启用，就是正常登录
            setResult(100, intent)
            finish()
        }else{
            if (TextUtils.isEmpty(key)) { //无密钥时直接进入验证页
                val intent = Intent(this, GoogleVerificationActivity::class.java)
                intent.putExtra("intent_google_mfa_username", userName)
                intent.putExtra("intent_google_mfa_pwd", pwd)
                intent.putExtra("intent_google_mfa_authType", authType)
                intent.putExtra("intent_google_mfa_model", mfaModel)

                // Started with startActivity, so its result does not reach myActivityLauncher;
                // only the key screen reports back here.
                startActivity(intent)

            }else{
                val intent = Intent(this, GoogleVerifyKeyActivity::class.java)
                intent.putExtra("intent_google_mfa_key", key)
                // The key screen uses this as the otpauth label, so the username is the account
                // name shown in the authenticator.
                intent.putExtra("intent_google_mfa_email", userName)
                intent.putExtra("intent_google_mfa_model", mfaModel)

                intent.putExtra("intent_google_mfa_username", userName)
                intent.putExtra("intent_google_mfa_pwd", pwd)
                intent.putExtra("intent_google_mfa_authType", authType)

                myActivityLauncher.launch(intent)
            }
        }
    }

    override fun showLoginSuc() {
        // Posted after every successful login, before the model check.
        EventBus.getDefault().post(GoogleVerityHideTipEvent())
        if (mfaModel != null && mfaModel == 1) {
            // Only an "enable" choice sends a follow-up state change; otherwise the screen closes.
            // Outside model 1 nothing more happens.
            if (currentSelectState == 1) {
                p?.changeGoogleMfaState(currentSelectState)
            }else{
                finish()
            }
        }

    }


}
