/*
 * Base for activities that pair view binding with the MVP QvActivity. getLayoutId builds the
 * subclass binding, sets its root as content, calls onLayoutComplete, injects router arguments and
 * returns 0. onCreate restarts the app when AppStatusManager reports an abnormal start; otherwise
 * it initialises the SDK and copies navigation-bar visibility changes into ScreenUtils. The class
 * also offers shared helpers for toasts, snackbars, TextView text, lifting a view above the soft
 * keyboard and returning to the main screen.
 */
package com.taltalia.eye.publico.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.viewbinding.ViewBinding;

import com.velvelix.mvpart.base.QvActivity;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.common.language.MultiLanguages;
import com.taltalia.core.R;
import com.taltalia.core.export.RouterService;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.publico.util.AutoMoveHelper;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SnackBarUtil;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvSoftKeyBoardListener;
import com.taltalia.qvlib.util.QvToastUtil;

public abstract class BaseActivity<T extends ViewBinding, P extends IPresenter> extends QvActivity<P> implements IView {

    public static final String BASE_INTENT_BUNDLE = "BASE_INTENT_BUNDLE";

    /**
     * Assigned in getLayoutId, so it stays null until that call.
     */
    public T binding;

    private AutoMoveHelper autoMoveHelper;

    /**
     * Subclasses return their inflated binding; it is called each time getLayoutId runs.
     */
    protected abstract T getViewBinding();

    @Override
    public boolean useButterKnife() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.colorPrimary;
    }

    @Override
    protected boolean isDarkFont() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtil.setForceDarkNotAllowed(getWindow().getDecorView());
        // On an abnormal start the app is restarted, and the return skips SDK initialisation and
        // the navigation listener.
        if (!AppStatusManager.getInstance().isNormalStart()) {
            LogUtil.e(TAG, "应用在后台被强杀，重启应用");
            SystemUtil.restartApp(this);
            return;
        }

        SdkManager.getInstance().init();
        //监听导航栏状态是否变化
        listenNavigationState();
    }

    @Override
    protected void onResume() {
        // In pad mode the navigation bar is hidden again on every resume, before the superclass
        // resume runs.
        if (AppVariate.isPadMode) {
            hideNavigationBar(null);
        }
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first, so later getIntent calls return this new intent instead of the
        // launching one.
        setIntent(intent);
        RouterCenter.INSTANCE.inject(this);
    }

    @Override
    public int getLayoutId() {
        // The order matters: the binding exists and is the content view before onLayoutComplete
        // and router injection run.
        binding = getViewBinding();
        setContentView(binding.getRoot());
        onLayoutComplete(binding.getRoot());
        RouterCenter.INSTANCE.inject(this);
        return 0;
    }

    @Override
    public void setListener() {
    }

    @Override
    public void processLogic() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the keyboard helper created by setTopMoveView and drops the reference.
        if (autoMoveHelper != null) {
            autoMoveHelper.release();
            autoMoveHelper = null;
        }
    }

    protected void initActivityOrientation() {
        AppConfig.configDefaultActivityOrientation(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The framework receives the context that MultiLanguages.attach returns rather than the
        // raw one.
        super.attachBaseContext(MultiLanguages.attach(newBase));
    }

    protected Activity getContext() {
        return mContext;
    }

    protected void showSnackBar(View v, String string) {
        SnackBarUtil.Show(v, string);
    }

    protected void showSnackBar(View v, @StringRes int resId) {
        SnackBarUtil.Show(v, getString(resId));
    }

    public void toast(String content) {
        QvToastUtil.showS(content);
    }

    public void toast(@StringRes int resId) {
        QvToastUtil.showS(resId);
    }

    /**
     * Gives the text of any TextView, subclasses such as EditText included; any other object, null
     * too, logs an error and yields an empty string.
     */
    public String getText(Object view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        } else {
            LogUtil.e("类型转换异常");
            return "";
        }
    }

    public void setText(Object view, String text) {
        // Null or empty text is ignored and leaves the view's current text unchanged; non-TextView
        // targets are ignored as well.
        if (!isEmpty(text)) {
            if (view != null && view instanceof TextView) {
                ((TextView) view).setText(text);
            }
        }
    }

    public boolean isEmpty(Object view) {
        // True for null or a non-TextView too, since getText returns an empty string for them.
        return isEmpty(getText(view));
    }

    public boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }


    /**
     * 软键盘弹出时视图上移，收起时还原
     */
    protected void setTopMoveView(final View v) {
        // Only the first call has any effect; later calls, even with another view, are ignored
        // because the helper and the keyboard listener are created once.
        if (autoMoveHelper == null) {
            autoMoveHelper = new AutoMoveHelper(v);
            QvSoftKeyBoardListener.SetListener(this, (show, height) -> {
                if (show) {
                    autoMoveHelper.moveTop();
                } else {
                    autoMoveHelper.moveBottom();
                }
            });
        }
    }

    /**
     * 监听导航栏状态是否变化
     */
    private void listenNavigationState(){
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Stores the latest system UI visibility flags in a shared static that other code
                // reads as the navigation-bar state.
                ScreenUtils.VIRTUAL_NAVIGATION_BAR_STATE = visibility;
            }
        });
    }

    @Override
    public void showResult(int result) {
        showMessage(QvSdkErrorUtil.getSdkResult(result));
    }

    @Override
    public void showError(int code, String msg) {
        // The toast shows the caller's message on the first line and the SDK description of the
        // code on the second.
        QvToastUtil.showS(msg + "\n" + QvSdkErrorUtil.getSdkResult(code));
    }

    protected void backToMain() {
        // Opens the main screen by route path, then finishes this activity.
        RouterCenter.INSTANCE.navigationActivity(this, "/main/MainActivity");
        finish();
    }

    protected void backToMain(QvActivity.IntentCallBack callBack) {
        // The callback can add extras to the intent before the main service's backMain receives
        // it.
        Intent intent = createIntent();
        callBack.onStart(intent);
        RouterService.Main(service -> {
            service.backMain(mContext, intent);
        });
        finish();
    }

    protected Intent createIntent() {
        // Uses the inherited createIntent with BaseActivity as the target class.
        return createIntent(BaseActivity.class);
    }

    protected LayoutInflater getInflater() {
        return (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
