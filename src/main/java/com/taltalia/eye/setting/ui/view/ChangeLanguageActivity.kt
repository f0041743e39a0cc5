/*
 * Lets the user pick the app language from a fixed list and restarts the app to apply it.
 * processLogic builds the LanguageBean entries, and setListener hands them to
 * LanguageItemInfoAdapter, marks the stored choice and handles taps. A confirmed change sets or
 * clears the locale through MultiLanguages, stores the entry's name in SpUtil, then restarts the
 * app.
 */
package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager

import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.common.language.LocaleContract
import com.taltalia.common.language.MultiLanguages
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.SystemUtil
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityChangeLanguageBinding
import com.taltalia.eye.setting.language.adapter.LanguageItemInfoAdapter
import com.taltalia.eye.setting.language.common.LanguageBean

class ChangeLanguageActivity : TitlebarBaseActivity<SettingActivityChangeLanguageBinding, IPresenter>() {
    /**
     * Each entry's first argument is the key that is stored in SpUtil and compared on tap; a null
     * locale means follow the system.
     */
    var languageList: MutableList<LanguageBean> = mutableListOf()

    override fun getViewBinding() = SettingActivityChangeLanguageBinding.inflate(layoutInflater)

    override fun createPresenter() = SimpleIPresenter

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9215_Hon_language))
    }

    override fun processLogic() {
        languageList.add(LanguageBean("Follow the system", getString(R.string.K9331_Hon_FollowSystem), null))
        languageList.add(LanguageBean("English", getString(R.string.K9332_Hon_English), LocaleContract.getEnglishLocale()))
        languageList.add(LanguageBean("فارسی", getString(R.string.K9335_Hon_Farsi), LocaleContract.getFarsiLocale()))
    }

    override fun setListener() {
        var localLanguage = SpUtil.getInstance().isLocalLanguage ?: ""
        // A missing or empty stored value maps to the follow-system entry's key, so that entry
        // shows as selected when no choice has been saved.
        localLanguage = if(TextUtils.isEmpty(localLanguage)) "Follow the system" else localLanguage
        binding.rvList.layoutManager = LinearLayoutManager(this)
        val languageAdapter = LanguageItemInfoAdapter()
        binding.rvList.adapter = languageAdapter
        languageAdapter.setNewData(languageList)
        languageAdapter.setSelectLanguage(localLanguage)
        languageAdapter.setOnItemClickListener{ adapter, _, i ->
            val data = adapter.data[i] as LanguageBean
            // Tapping the language that is already selected does nothing.
            if (localLanguage == data.name) {
                return@setOnItemClickListener
            }
            val dialog = MyDialog2(mContext)
            dialog.setMessage(R.string.K9336_Hon_LanguageRestarttip)
            dialog.setPositiveClickListener(R.string.key_confirm) {
                // A null locale clears the app-level language, so the system locale applies.
                data.locale?.let {
                    MultiLanguages.setAppLanguage(this, it)
                } ?: MultiLanguages.clearAppLanguage(this)
                SpUtil.getInstance().setLocalLanguage(data.name)
                // The restart waits 300 ms, so the preference write and the dialog dismissal run
                // before it.
                binding.rvList.postDelayed({ SystemUtil.restartApp(this) }, 300)
                dialog.dismiss()
            }
            dialog.setNegativeClickListener(R.string.key_cancel, dialog::dismiss)
            dialog.show()
        }
    }
}
