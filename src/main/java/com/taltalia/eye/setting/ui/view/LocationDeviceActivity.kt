package com.taltalia.eye.setting.ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityLocationDeviceBinding

/**
 * Opened by the start-up setting when the chosen kind (collection or device) has nothing to pick:
 * shows the kind as title and the empty hint.
 */
class LocationDeviceActivity : TitlebarBaseActivity<SettingActivityLocationDeviceBinding, IPresenter>() {

    companion object {
        private const val INTENT_TITLE = "intent_title"

        fun start(context: Context, title: String) {
            context.startActivity(Intent(context, LocationDeviceActivity::class.java).putExtra(INTENT_TITLE, title))
        }
    }

    override fun getViewBinding(): SettingActivityLocationDeviceBinding =
        SettingActivityLocationDeviceBinding.inflate(layoutInflater)

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(intent.getStringExtra(INTENT_TITLE) ?: "")
        binding.noDevice.tvTip.setText(R.string.key_no_data)
    }
}
