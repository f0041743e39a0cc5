/*
 * A screen where the user enters a verification code and picks how long the verification should
 * last, then submits both through the presenter. initView reads the username, password, authType
 * and model from the intent. setListener builds the four duration options and wires every click.
 * Submitting checks the network and the code, turns the chosen option (or a manual override) into
 * an expiry in seconds, and calls setGoogleMfaInfo. Every exit reports a result code to the caller
 * before finishing: 100 for leaving, 102 for success, and whatever code the email fallback screen
 * passes back.
 */
package com.taltalia.eye.account.ui.view.mfa

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.account.R
import com.taltalia.eye.account.common.GoogleTime
import com.taltalia.eye.account.databinding.AccountActivityGoogleVerifyBinding
import com.taltalia.eye.account.ui.adapter.GoogleVerificationTimeListAdapter
import com.taltalia.eye.account.ui.contract.GoogleVerifyContract
import com.taltalia.eye.account.ui.model.GoogleVerifyModel
import com.taltalia.eye.account.ui.presenter.GoogleVerifyPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.event.GoogleVerityHideTipEvent
import com.taltalia.eye.publico.event.GoogleVerityTipEvent
import com.taltalia.eye.publico.helper.WebHelper
import com.taltalia.eye.publico.widget.dialog.ModifyInfoDialog
import com.taltalia.eye.publico.widget.item.MyOptionView
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvTextUtil
import org.greenrobot.eventbus.EventBus

/**
 * @class describe 谷歌验证
 */
@Route(path = "/account/googleVerity")
class GoogleVerificationActivity :
    TitlebarBaseActivity<AccountActivityGoogleVerifyBinding, GoogleVerifyPresenter>(),
    GoogleVerifyContract.View {
    /**
     * Read from intent extras in initView and passed both to the presenter login request and to
     * the email fallback screen.
     */
    var userName: String? = null
    var pwd: String? = null
    /**
     * A new window is created on each showTimePop call, and it is dismissed in onPause.
     */
    private var botomPopWindow: BaseBottomPopupWindow? = null
    /**
     * Created once and reused by every popup built later, so each build must reset its highlighted
     * item.
     */
    private var timeAdapter: GoogleVerificationTimeListAdapter? = null
    private var modifyInfoDialog: ModifyInfoDialog? = null
    /**
     * setListener fills this with types 1–4. If showTimePop ran before setListener, the popup list
     * and checkSelectTimeItem would find nothing.
     */
    private val itemList: MutableList<GoogleTime> = ArrayList()
    /**
     * The committed duration option, from 1 to 4. The default of 3 picks the one-month label in
     * setListener and 2592000 seconds on submit.
     */
    internal var currentType = 3
    /**
     * initView gives authType 0 and mfaModel -1 when the extras are missing.
     */
    var authType: Int? = null
    var mfaModel: Int? = null

    /**
     * Passes result codes 100, 102 and 103 from the email screen on unchanged and closes this
     * screen, so the caller sees the same outcome. Any other result code leaves this screen open.
     */
    private val myActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 103) {
            setResult(103)
            finish()
        } else if (result.resultCode == 100) {
            setResult(100)
            finish()
        } else if (result.resultCode == 102) {
            setResult(102)
            finish()
        }
    }

    override fun createPresenter(): GoogleVerifyPresenter = GoogleVerifyPresenter((GoogleVerifyModel()), this)

    override fun getViewBinding(): AccountActivityGoogleVerifyBinding =
    AccountActivityGoogleVerifyBinding.inflate(layoutInflater)

    /**
     * selectType is a local copy captured by both listeners, so tapping a row only changes the
     * pending choice. currentType and the label change only on confirm, and cancel discards the
     * choice. Example: currentType 3, tap type 1, cancel, and currentType stays 3, so the next
     * popup opens highlighting 3 again.
     */
    private fun createRobotHourWindow(): View {
        val view = layoutInflater.inflate(R.layout.account_popwindow_time, null)
        val rvList = view.findViewById<RecyclerView>(R.id.lv_data)!!
        var selectType = currentType
        rvList.layoutManager = LinearLayoutManager(this)
        if (timeAdapter == null) timeAdapter = GoogleVerificationTimeListAdapter()
        val imgConfirm = view.findViewById<ImageView>(R.id.iv_confirm)!!
        val imgCancel = view.findViewById<ImageView>(R.id.iv_cancel)!!
        imgConfirm.setOnClickListener {
            if (currentType != selectType) {
                currentType = selectType
                // The label text is looked up by type from itemList.
                binding.ovCodeTime.nameEnd = checkSelectTimeItem(selectType)
            }
            botomPopWindow?.dismiss()
        }
        imgCancel.setOnClickListener { botomPopWindow?.dismiss() }
        // Resets the shared adapter's highlight to the committed choice, because an earlier popup
        // may have left a different row selected.
        timeAdapter?.setSelectItem(selectType)
        timeAdapter?.setNewData(itemList)
        // Replaced on each build so that it writes to this popup's own selectType.
        timeAdapter?.clickListener = object : GoogleVerificationTimeListAdapter.OnTimeClickListener {
            override fun onClick(item: GoogleTime) {
                selectType = item.type
                timeAdapter?.setSelectItem(selectType)
                timeAdapter?.notifyDataSetChanged()
            }
        }
        rvList.adapter = timeAdapter
        return view
    }

    /**
     * Outside taps are disabled, so only confirm, cancel or onPause close the window.
     */
    internal fun showTimePop() {
        botomPopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createRobotHourWindow()
            }
        }
        botomPopWindow?.setOutSideDismiss(false)
        botomPopWindow?.setOutSideTouchable(false)
        botomPopWindow!!.show()
    }

    /**
     * A linear search over the options. It returns an empty string when no option has type i,
     * which leaves the label blank.
     */
    fun checkSelectTimeItem(i: Int): String {
        for (googleTime: GoogleTime in itemList) {
            if (googleTime.type == i) {
                return googleTime.title
            }
        }
        return ""
    }
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9449_GoogleCode))
        mTitlebar.centerTextView.ellipsize = TextUtils.TruncateAt.MARQUEE
        mTitlebar.centerTextView.textSize = 14f
        // Action 2 leaves the screen the same way a back press does: it posts the tip event and
        // reports result 100.
        mTitlebar.setListener { _, action, _ ->
            if (action == 2) {
                EventBus.getDefault().post(GoogleVerityTipEvent())
                setResult(100)
                finish()
            }
        }
        userName = intent.getStringExtra("intent_google_mfa_username")
        pwd = intent.getStringExtra("intent_google_mfa_pwd")
        authType = intent.getIntExtra("intent_google_mfa_authType", 0)
        mfaModel = intent.getIntExtra("intent_google_mfa_model", -1)
    }

    /**
     * The result is set before super so the caller receives 100, and the tip event is posted just
     * as the titlebar action 2 does.
     */
    override fun onBackPressed() {
        setResult(100)
        super.onBackPressed()
        EventBus.getDefault().post(GoogleVerityTipEvent())
        finish()
    }

    override fun processLogic() {

    }

    /**
     * Closes both popups so neither stays attached when the screen is no longer in front.
     */
    override fun onPause() {
        super.onPause()
        modifyInfoDialog?.dismiss()
        botomPopWindow?.dismiss()
    }

    /**
     * Forwards the credentials stored from the intent, passing isLoading through unchanged.
     */
    override fun requestLogin(isLoading: Boolean) {
        p.requestLogin(userName, pwd, authType, isLoading)
    }

    override fun setListener() {
        // Types 1–4 match the currentType values and the expireTime branches used on submit.
        itemList.add(GoogleTime(1, getString(R.string.K9459_MFA_OneDay), true))
        itemList.add(GoogleTime(2, getString(R.string.K9460_MFA_OneWeek), false))
        itemList.add(GoogleTime(3, getString(R.string.K9461_MFA_OneMonth), false))
        itemList.add(GoogleTime(4, getString(R.string.K9462_MFA_ThreeMonth), false))

        binding.apply {
            // Sets the initial label from currentType, so the default of 3 shows the one-month
            // text.
            when (currentType) {
                1 -> ovCodeTime.nameEnd = getString(R.string.K9459_MFA_OneDay)
                2 -> ovCodeTime.nameEnd = getString(R.string.K9460_MFA_OneWeek)
                3 -> ovCodeTime.nameEnd = getString(R.string.K9461_MFA_OneMonth)
                4 -> ovCodeTime.nameEnd = getString(R.string.K9462_MFA_ThreeMonth)
            }

            // One handler dispatches by the clicked view.
            setClickEvent(ivArrow, ovCodeTimeTest, btOk, ovCodeTime, tvForget) {
                when (it) {
                    // While the field has text, ivArrow shows a delete icon and acts as a clear
                    // button (see onTextChanged).
                    ivArrow -> etGoogleCode.setText("")
                    // Opens the numeric dialog whose value overrides the preset expiry on submit.
                    ovCodeTimeTest -> showModifyDialog(ovCodeTimeTest, 2)
                    ovCodeTime -> showTimePop()
                    tvForget -> {
                        val intent = Intent(this@GoogleVerificationActivity,
                            GoogleVerifyEmailActivity::class.java)
                        intent.putExtra("intent_google_mfa_username", userName)
                        intent.putExtra("intent_google_mfa_pwd", pwd)
                        intent.putExtra("intent_google_mfa_authType", authType)
                        intent.putExtra("intent_google_mfa_model", mfaModel)
                        myActivityLauncher.launch(intent)
                    }
                    btOk -> {
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(com.taltalia.eye.account.R.string.key_network_unavailable)
                            return@setClickEvent
                        }
                        var code: String = etGoogleCode.text?.trim().toString()
                        if (TextUtils.isEmpty(code)) {
                            showMessage(getString(com.taltalia.eye.account.R.string.taltalia_key_verify_code_empty))
                            return@setClickEvent
                        }
                        // Defaults to id 0 and the intent username. Each is replaced by the
                        // logged-in user's id or account when that value is non-empty.
                        var cConsumerId = 0
                        var cConsumerName: String? = userName
                        if (!TextUtils.isEmpty(AppVariate.getUser().id)) {
                            cConsumerId = AppVariate.getUser().id.toInt()
                        }
                        if (!TextUtils.isEmpty(AppVariate.getUser().account)) {
                            cConsumerName = AppVariate.getUser().account
                        }
                        //过期时间默认
                        var expireTime = 2592000

                        if (currentType == 1) {
                            expireTime = 86400
                        } else if (currentType == 2) {
                            expireTime = 604800
                        } else if (currentType == 3) {
                            expireTime = 2592000
                        } else if (currentType == 4) {
                            expireTime = 7776000
                        }

                        // A manual value typed into ovCodeTimeTest replaces the preset as-is, with
                        // no unit conversion. For example, "3600" becomes expireTime 3600.
                        val expireTemp = ovCodeTimeTest.nameEnd.trim()
                        if (!TextUtils.isEmpty(expireTemp)) {
                            expireTime = expireTemp.toInt()
                        }

                        p?.setGoogleMfaInfo(cConsumerId, cConsumerName, code, expireTime)
                    }
                }
            }

            // Inserts the privacy policy label into the tip template. Only that label's span is
            // made clickable, and it opens the privacy policy page.
            val htmlText: String =
                String.format(getString(R.string.K9456_MFA_Policytip),
                    getString(R.string.taltalia_key_Privacy_Policy))
            QvTextUtil.setClickText(tvPrivacyPolicy, htmlText,
                QvTextUtil.ClickBlock(getString(R.string.taltalia_key_Privacy_Policy), false, R.color.colorPrimary) {
                    WebHelper.showPrivacyPolicy(mContext)
                })

            etGoogleCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                // An empty field uses RTL direction and the arrow icon. A non-empty field uses
                // locale direction and the delete icon, which matches ivArrow clearing the text.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (TextUtils.isEmpty(s.toString())) {
                        etGoogleCode.textDirection = View.TEXT_DIRECTION_RTL
                        ivArrow.setImageResource(R.drawable.icon_arrowlistright)
                    } else {
                        etGoogleCode.textDirection = View.TEXT_DIRECTION_LOCALE
                        ivArrow.setImageResource(R.drawable.publico_delete)
                    }
                }
                override fun afterTextChanged(s: Editable) {

                }
            })
        }
    }

    /**
     * Reports 102, the same success code the email launcher passes on, after posting the event
     * that hides the tip.
     */
    override fun showLoginSuc() {
        EventBus.getDefault().post(GoogleVerityHideTipEvent())
        setResult(102)
        finish()
    }

    /**
     * Type 1 gets the code title and any other type gets the duration title. Only type 2 is passed
     * in this screen.
     */
    fun showModifyDialog(textView: MyOptionView, type: Int) {
        modifyInfoDialog = ModifyInfoDialog(mContext)
        if (type == 1) {
            modifyInfoDialog!!.setTitle(R.string.K9449_GoogleCode)
        } else {
            modifyInfoDialog!!.setTitle(R.string.K9450_GoogleCodeTime)
        }

        // Input is limited to 6 bytes with a numeric keypad, so the override has at most six
        // digits.
        modifyInfoDialog?.setEtInputMaxBytes(6)
        modifyInfoDialog?.setEditNum(true)
        modifyInfoDialog?.setPositiveClickListener(R.string.key_confirm) {
            // The input is trimmed. An empty value shows a message and leaves the dialog open.
            val name = modifyInfoDialog?.editText?.trim()?.toString()
            if (TextUtils.isEmpty(name)) {
                showMessage(R.string.taltalia_key_verify_code_empty)
                return@setPositiveClickListener
            }
            textView.nameEnd = name
            modifyInfoDialog?.dismiss()
        }

        modifyInfoDialog?.setNegativeClickListener(R.string.key_cancel) {
            modifyInfoDialog?.dismiss()
        }

        // The dialog is shown first, then the cursor selection and focus are applied to its edit
        // field.
        modifyInfoDialog?.show()
        modifyInfoDialog?.setEditTextSelection()
        modifyInfoDialog?.setRequestFocus()

        // The clear button is visible only while the input is non-empty.
        modifyInfoDialog?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                val text = s.toString()
                modifyInfoDialog?.setShowHideClear(text.isNotEmpty())
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }
}
