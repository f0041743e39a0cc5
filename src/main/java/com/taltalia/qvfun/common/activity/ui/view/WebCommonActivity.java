/*
 * Generic in-app browser. processLogic reads a target URL, an optional title resource and an
 * exit-confirm flag from the intent, then loads the page in a JavaScript-enabled WebView with a
 * loading indicator from page start to finish. Navigations with the "js" scheme are caught by
 * dealWith and never loaded. With the "webview" authority, the "function" query parameter names an
 * action that either closes the screen or opens the log-report screen. Back press and the title
 * bar's left button both go through checkExist, which may ask before closing. The pay-callback
 * helpers load a PayService result page into the same WebView.
 */
package com.taltalia.qvfun.common.activity.ui.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.export.service.PayService;
import com.taltalia.eye.publico.base.SimpleIPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvfun.common.activity.R;
import com.taltalia.qvfun.common.activity.databinding.MaActivityWebUserHelpBinding;
import com.taltalia.qvlib.util.LogUtil;

public class WebCommonActivity extends TitlebarBaseActivity<MaActivityWebUserHelpBinding, SimpleIPresenter> {

    /**
     * Set from the intent in processLogic; when true, leaving the page first shows a confirmation
     * dialog.
     */
    private boolean needExistHint;


    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void onBackPressed() {
        // Back does not go through super; whether and how the screen closes is left to checkExist.
        checkExist();
    }

    private void checkExist() {
        if (!needExistHint) {
            finish();
            return;
        }
        // this::finish is handed to the dialog as its confirm action, so the activity closes only
        // from there.
        MyDialog2.Builder.ShowCommonDialog(mContext, R.string.key_web_exist_hint, this::finish);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void processLogic() {
        String url = getIntent().getStringExtra("intent_target_url");
        // -1 marks a missing title resource and yields an empty title.
        int title = getIntent().getIntExtra("intent_title", -1);
        needExistHint = getIntent().getBooleanExtra("intent_need_exist_hint", false);
        if (TextUtils.isEmpty(url)) {
            LogUtil.e("url is null");
            finish();
            return;
        }

        setTitlebar(title == -1 ? "" : getString(title));
        binding.webview.loadUrl(url);
        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);

        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the navigation, and non-js URLs fall back to the default
                // client. Both overloads route to dealWith because different WebView versions call
                // different ones.
                return dealWith(Uri.parse(url)) || super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return dealWith(request.getUrl()) || super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isViewAttached()) return;
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (!isViewAttached()) return;
                showLoading();
            }
        });
    }

    private boolean dealWith(Uri uri) {
        // Once the view is detached, every navigation is swallowed so no callback touches a closed
        // screen.
        if (!isViewAttached()) return true;

        if (uri.getScheme() != null && uri.getScheme().equals("js")) {
            String authority = uri.getAuthority();
            if ("webview".equals(authority)) {
                String javaScriptString = uri.getQueryParameter("function");
                LogUtil.i("click: " + javaScriptString);
                doJsFunction(javaScriptString);
            }
            return true;
        }

        return false;
    }

    private void doJsFunction(String methodName) {
        // A missing parameter arrives as null and is ignored, and unknown names fall through the
        // switch with no effect.
        if (methodName == null) return;

        switch (methodName) {
            //套餐退款成功
            case "cs_refund_success":
            //套餐退款失败
            case "cs_refund_fail":
            //套餐购买失败
            case "cs_buy_fail":
            //套餐购买成功
            case "cs_buy_success":
            //套餐退款取消
            case "cs_refund_cancel":
                //套餐页面返回
            case "cs_meal_back":
                finish();
                break;
            case "sendLog":
                // Opens the report screen by route path on top of this page, which stays open
                // beneath it.
                RouterCenter.INSTANCE.navigationActivity(this, "/me/AppReportActivity");
                break;
        }
    }

    private static void clearPayCallback(PayService payService) {
        payService.setPayCallback(null);
    }

    private void bindPayCallback(PayService payService) {
        // A success without a first value in the result pair just closes the page. Otherwise the
        // pair's first and second values go to getPayResultUrl as payResult and payType; the URL
        // it returns is loaded here, or the page closes when it is empty. A failure at either step
        // goes to showResult with its error code.
        payService.setPayCallback(result -> {
            if (result.retSuccess()) {
                if (result.getResult() == null || TextUtils.isEmpty(result.getResult().first)) {
                    finish();
                    return;
                }

                if (!isViewAttached()) return;
                showLoading();
                String payResult = result.getResult().first;
                String payType = result.getResult().second;
                LogUtil.i("result:" + payResult + "type:" + payType);
                payService.getPayResultUrl(payResult, payType, r -> {
                    // The lookup answers through a callback, so the view is rechecked before
                    // touching the loading state or the WebView.
                    if (!isViewAttached()) return;

                    hideLoading();
                    if (r.retSuccess()) {
                        if (TextUtils.isEmpty(r.getResult())) {
                            finish();
                        } else {
                            binding.webview.loadUrl(r.getResult());
                        }
                    } else {
                        showResult(r.getCode());
                    }
                });
            } else {
                showResult(result.getCode());
            }
        });
    }

    @Override
    public void setListener() {
        // Routes the title bar's back button through the same exit check as the system back key.
        mTitlebar.getLeftImageButton().setOnClickListener(view -> checkExist());
    }

    @Override
    public SimpleIPresenter createPresenter() {
        // Uses the shared SimpleIPresenter.INSTANCE; this screen keeps its logic in the activity
        // itself.
        return SimpleIPresenter.INSTANCE;
    }

    @Override
    protected MaActivityWebUserHelpBinding getViewBinding() {
        return MaActivityWebUserHelpBinding.inflate(getLayoutInflater());
    }
}
