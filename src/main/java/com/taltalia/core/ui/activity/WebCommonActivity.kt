package com.taltalia.core.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.core.databinding.PublicActivityWebCommonBinding
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.qvlib.util.LogUtil

class WebCommonActivity : TitlebarBaseActivity<PublicActivityWebCommonBinding, IPresenter>() {
    override fun getViewBinding(): PublicActivityWebCommonBinding {
        return PublicActivityWebCommonBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): IPresenter {
        return SimpleIPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun processLogic() {
        val targetUrl = intent.getStringExtra("intent_target_url") ?: ""
        // The title arrives as a string resource id, not text; -1 means none and gives an empty
        // title.
        val titleResId = intent.getIntExtra("intent_title", -1)
        if (TextUtils.isEmpty(targetUrl)) {
            LogUtil.e("url is null")
            finish()
            return
        }
        val title = if (titleResId != -1) {
            getString(titleResId)
        } else {
            ""
        }
        setTitlebar(title)
        binding.publicWebview.loadUrl(targetUrl)
        val webSettings = binding.publicWebview.settings
        webSettings.javaScriptEnabled = true
        binding.publicWebview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Each callback checks isViewAttached first, so the loading UI is not touched
                // after the view detaches.
                if (!isViewAttached()) return
                hideLoading()
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (!isViewAttached()) return
                showLoading()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Returning true cancels the navigation, so a detached screen loads nothing more.
                if (!isViewAttached()) return true
                val uri = request.url
                if (uri.scheme != null && uri.scheme.equals("js")) {
                    if ("webview" == uri.authority) {
                        val function = uri.getQueryParameter("function")
                        doJsFunction(function)
                    }
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    /**
     * js回调
     */
    private fun doJsFunction(function: String?) {
        // Unknown function names fall through the when and do nothing.
        if (function == null) return
        when (function) {
            "sendLog" -> {
                startActivity(AppReportActivity::class.java)
            }
        }
    }

    override fun setListener() {
        binding.publicWebview.settings.cacheMode = WebSettings.LOAD_DEFAULT
    }
}
