/*
 * Screen for linking a Telegram account. Both bot buttons ask the view model for a bot link. When
 * the link arrives, the botUrl observer shares it through a chooser or opens it as a URI, based on
 * the isShareLink flag that the last tapped button set. The OK button sends the typed verification
 * code, and a true bindSuccess closes the screen. Touches outside a focused text field hide the
 * keyboard.
 */
package com.taltalia.eye.setting.ui.telegram.addTelegramAccount

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.event.SharePushEvent
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityAddTelegramBotUserBinding
import com.taltalia.eye.setting.ui.telegram.telegramBot.DeviceTelegramBotViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddTelegramAccountActivity : BaseDeviceVMActivity<SettingActivityAddTelegramBotUserBinding>() {
    private var shareLink: String = ""
    private var isShareLink = false
    private val viewModel: DeviceTelegramBotViewModel by viewModel()

    override fun getViewBinding() = SettingActivityAddTelegramBotUserBinding.inflate(layoutInflater)

    @SuppressLint("SetTextI18n", "QueryPermissionsNeeded")
    override fun getBaseViewModel(): BaseDeviceViewModel {

        // Once the bot link arrives, either share it or open it directly
        viewModel.botUrl.observe(this) { s: String ->
            if(viewModel.botUrl.value?.isNotEmpty() == true){
                shareLink = viewModel.botUrl.value.toString()
                if (isShareLink) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, viewModel.botUrl.value)
                    startActivity(Intent.createChooser(intent, getString(R.string.K8747_ShareTelegramBot)))
                } else {
                    // If no installed app can handle the link, the exception is swallowed and the
                    // screen stays as it is.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(viewModel.botUrl.value)
                        startActivity(intent)
                    }catch (_:Exception){

                    }
                }
            }
        }
        // A false result leaves the screen open so the user can enter the code again.
        viewModel.bindSuccess.observe(this){
            if(it){
                finish()
            }
        }
        return viewModel
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        setListener()
    }

    private fun setListener() {
        binding.btOpenTelegramBot.setOnClickListener {
            // With no network, the user gets a message and no request is made, so no loading
            // indicator is shown.
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                showMessage(R.string.key_general_network_unavailable)
                return@setOnClickListener
            }
            // The flag tells the botUrl observer to open the link rather than share it.
            isShareLink = false
            viewModel.requestBotUrl()
            showOrHideLoading(true)
        }
        binding.btShareTelegramBot.setOnClickListener {
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                showMessage(R.string.key_general_network_unavailable)
                return@setOnClickListener
            }
            viewModel.requestBotUrl()
            // The flag tells the botUrl observer to share the link through a chooser.
            isShareLink = true
            showOrHideLoading(true)
        }
        binding.btOk.setOnClickListener {
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                showMessage(R.string.key_general_network_unavailable)
                return@setOnClickListener
            }
            // An empty code is rejected here before any bind request reaches the view model.
            if (binding.etVerification.text.isEmpty()) {
                showMessage(getString(R.string.taltalia_key_verify_code_empty))
                return@setOnClickListener
            }
            viewModel.bindingBotChat(binding.etVerification.text.toString())
            showOrHideLoading(true)

        }
    }

    // Hide the soft keyboard when touching outside the focused input field
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Acts only on ACTION_DOWN, so a single tap outside the field hides the keyboard once, not
        // on every move event.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                // getGlobalVisibleRect gives screen coordinates, so it is compared with rawX/rawY
                // rather than the view-relative x/y.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        // The touch is still passed on, so the tapped view gets its normal event even after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(ev)
    }

    override fun initData() {
        setTitlebar(getString(R.string.K8739_AddTelegramAccount))
        // Hides the title bar's right button, which this screen does not use.
        mTitleBar.rightImageButton.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Returning true registers this screen with EventBus so onSharePushEvent receives events.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSharePushEvent(event: SharePushEvent?) {
        if (event != null && event.msg != null) {
            TextUtils.isEmpty(event.msg.devInfo)
        }
    }

    /**
     * Returns the same view model instance that getBaseViewModel gives, so both base-class hooks
     * work on one shared state.
     */
    override fun startObserve(): KtxBaseViewModel {
        return viewModel
    }

}
