/*
 * Shows a web page in a WebView below a title bar and shows a loading indicator while each page
 * loads. processLogic reads the url and title from the intent, closes the screen at once when the
 * url is missing or empty, and otherwise configures the WebView and loads the page. The
 * WebViewClient shows loading when a page starts and hides it when the page finishes.
 */
package com.taltalia.eye.setting.ui.sms.buy

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.core.databinding.PublicActivityWebCommonBinding
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.qvlib.util.LogUtil

/**
 * The SMS package shop page. intent_target_url is the page, intent_title the title text. Back
 * steps back through the page's history before closing the screen.
 */
class WebComboActivity : TitlebarBaseActivity<PublicActivityWebCommonBinding, IPresenter>() {
    override fun getViewBinding(): PublicActivityWebCommonBinding {
        return PublicActivityWebCommonBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): IPresenter {
        return SimpleIPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun processLogic() {
        // A missing extra falls back to an empty string, so an absent url and an empty url both
        // close the screen below.
        val targetUrl = intent.getStringExtra("intent_target_url") ?: ""
        if (TextUtils.isEmpty(targetUrl)) {
            LogUtil.e("url is null")
            finish()
            // The return is needed because finish only schedules closing; without it the WebView
            // would still be set up and loaded.
            return
        }
        setTitlebar(intent.getStringExtra("intent_title") ?: "")
        val webSettings = binding.publicWebview.settings
        // JavaScript and DOM storage are enabled for the page; LOAD_DEFAULT uses cached content
        // until it expires.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.publicWebview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The indicator is skipped when isViewAttached reports false, because page
                // callbacks can still arrive after the screen is detached.
                if (!isViewAttached()) return
                showLoading()
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (!isViewAttached()) return
                hideLoading()
            }
        }
        binding.publicWebview.loadUrl(targetUrl)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.publicWebview.canGoBack()) {
            binding.publicWebview.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
