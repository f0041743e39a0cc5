/*
 * Hosts a third-party sign-in page in a WebView and returns the resulting credentials to the
 * caller as an activity result. initView reads the target URL and title from the intent and
 * finishes at once if the URL is empty; otherwise it records the URL's host, configures the
 * WebView and loads the page. When a page on that same host finishes at the Google or Facebook
 * callback path, its body text is read through JavaScript and parsed into account and password
 * extras. Navigations to js: URLs are intercepted, so the page can close the screen by naming
 * certain functions.
 */
package com.taltalia.eye.account.ui.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taltalia.eye.account.common.UserInfoBean;
import com.taltalia.eye.account.databinding.ActivityThreeLoginBinding;
import com.taltalia.eye.publico.base.SimpleIPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvGsonUtil;

import java.util.Objects;

public class ThreeLoginActivity extends TitlebarBaseActivity<ActivityThreeLoginBinding, SimpleIPresenter> {
    private String title;
    /**
     * Host of the starting URL; only callback pages on this host are parsed.
     */
    private String targetHost;

    @Override
    protected ActivityThreeLoginBinding getViewBinding() {
        return ActivityThreeLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public SimpleIPresenter createPresenter() {
        return SimpleIPresenter.INSTANCE;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initView(Bundle savedInstanceState) {


        String url = getIntent().getStringExtra("intent_target_url");
        title = getIntent().getStringExtra("intent_title");
        setTitlebar(title);
        mTitlebar.getLeftImageButton().setOnClickListener(v -> finish());
        LogUtil.e("url", "loadUrl: " + url);
        if(TextUtils.isEmpty(url)){
            LogUtil.e("url is null");
            finish();
            return;
        }
        targetHost = Uri.parse(url).getHost();
        WebSettings webSettings = binding.webview.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        //扩大比例的缩放 (网页自适应)
        webSettings.setUseWideViewPort(true);
        // 设置加载进来的页面自适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);

        binding.webview.clearCache(true);

        webSettings.setSupportZoom(true);         //支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        /**
         * Google 登录时去掉 UserAgent 中的 "wv" 标识
         */

        if ("Google".equals(title)) {
            String userAgent = webSettings.getUserAgentString();
            // 去掉 "; wv"
            userAgent = userAgent.replace("; wv", "");
            webSettings.setUserAgentString(userAgent);
        }
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        // 允许 JS 自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        //默认编码 UTF-8
        webSettings.setDefaultTextEncodingName("utf-8");
        binding.webview.loadUrl(url);
        binding.webview.setWebViewClient(
                new WebViewClient() {

                    @Override
                    public void onPageFinished(WebView webView, String url) {
                        super.onPageFinished(webView, url);
                        hideLoading();
                        // 解析 URL
                        Uri uri = Uri.parse(url);

                        // 获取 URL 的路径部分
                        String path = uri.getPath();
                        String googleCallbackPath = "/google/callback";
                        String faceCallbackPath = "/facebook/callback";
                        // Both conditions must hold: the host must match targetHost and the path
                        // must equal one of the two callback paths exactly, so a callback path on
                        // another host is ignored.
                        if (isTargetHost(uri) && (Objects.equals(path, googleCallbackPath) || Objects.equals(path, faceCallbackPath))) {
                            // evaluateJavascript hands back the body text as a JSON-encoded
                            // string, which handleJsonResponse unwraps.
                            webView.evaluateJavascript("document.body.innerText", value -> handleJsonResponse(value));
                        }
                    }

                    @Override
                    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                        super.onPageStarted(webView, url, bitmap);
                        showLoading();
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning true keeps the WebView from loading the URL itself.
                        if (dealWith(Uri.parse(url))) return true;
                        return super.shouldOverrideUrlLoading(view, url);
                    }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the WebView's cache and child views are cleared before
        // destroy releases it.
        binding.webview.clearCache(true);
        binding.webview.removeAllViews();
        binding.webview.destroy();
    }

    /**
     * 处理特定的JS方法
     *
     * @param uri
     */
    private boolean dealWith(Uri uri) {
        // While the view is detached, every navigation is swallowed, not only js: URLs.
        if (!isViewAttached()) return true;
        if (uri.getScheme() == null || !uri.getScheme().equals("js")) {
            return false;
        }

        if ("webview".equals(uri.getAuthority())) {
            String function = uri.getQueryParameter("function");
            LogUtil.i("click: " + function);
            doJsFunction(function);
        }

        return true;
    }

    private boolean isTargetHost(Uri uri) {
        String host = uri.getHost();
        // The check is case-insensitive and null-safe: hosts that differ only in letter case
        // match, and a missing host on either side never matches.
        return host != null && targetHost != null && host.equalsIgnoreCase(targetHost);
    }

    private void doJsFunction(String function) {
        if (function == null) {
            return;
        }
        // Each listed name closes the screen without setting a result; unknown names are ignored.
        switch (function) {
            case "sendLog":
            case "cs_buy_success":
            case "cs_buy_fail":
            case "cs_refund_success":
            case "cs_refund_fail":
            case "cs_refund_cancel":
            case "cs_meal_back":
                finish();
                break;
            default:
                break;
        }
    }

    private void handleJsonResponse(String data) {
        LogUtil.e("json", "==134==handleJsonResponse===");
        //去掉转义符号
        String unescaped = data.replace("\\", "");
        //去掉首尾的引号
        String parsedData = unescaped.substring(1, unescaped.length() - 1);

        // 将JSON字符串解析为JavaBean对象
        try {
            // A null parse result makes the field reads throw NullPointerException, which the
            // catch below turns into RESULT_CANCELED, the same as a parse error.
            UserInfoBean userInfo = QvGsonUtil.getInstance().fromJson(parsedData, UserInfoBean.class);
            Intent intent = new Intent();
            intent.putExtra("account", userInfo.account);
            intent.putExtra("userPassword", userInfo.password);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            // 解析失败时记录日志并返回取消结果
            LogUtil.e("json", "handleJsonResponse parse failed: " + e.getMessage());
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
