/*
 * Shows the bundled privacy policy HTML from assets in a text view. processLogic picks the file
 * name from AppConfig. getAssetsContent loads that file for the asset language and decodes it, and
 * the resulting string is passed to Html.fromHtml.
 */
package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import android.text.Html

import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.util.LanguageUtil
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityLocalPrivacyBinding

import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

class LocalPrivacyActivity : TitlebarBaseActivity<SettingActivityLocalPrivacyBinding, IPresenter>() {

    override fun getViewBinding() = SettingActivityLocalPrivacyBinding.inflate(layoutInflater)
    /**
     * Reads assets/text/<language>/<str>.html in one read sized by available(). For example, with
     * language en and PrivacyPolicy_neutral, the path is text/en/PrivacyPolicy_neutral.html.
     * Returns an empty string when activity is null and null when the asset cannot be opened or
     * read.
     */
    private fun getAssetsContent(str: String): String? {
        if (activity == null) return ""
        val assetLanguage = LanguageUtil.getAssetsProtocolSupportLanguage()
        return try {
            activity.assets.open("text/" + assetLanguage + File.separator + str + ".html").use { open ->
            val bArr = ByteArray(open.available())
            open.read(bArr)
            // Arabic assets are stored in the "unicode" charset, the others in UTF-8
            if(assetLanguage != "ar") {
                String(bArr, StandardCharsets.UTF_8)
            } else {
                val charset = Charset.forName("unicode")
                String(bArr, charset)
            }
            }

        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    override fun createPresenter() = SimpleIPresenter

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.taltalia_key_Privacy_Policy))
    }

    override fun processLogic() {
        // The flag picks between a custom and a neutral policy file; if the chosen file is missing
        // for the asset language, getAssetsContent returns null.
        val fileName = if(AppConfig.IS_CUSTOM_LOCAL_PRIVACY_POLICY) "PrivacyPolicy" else "PrivacyPolicy_neutral"
        binding.configTvPrivacyContent.text = Html.fromHtml(getAssetsContent(fileName))
    }

    override fun setListener() {

    }
}
