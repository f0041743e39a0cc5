/*
 * Base activity for the app's MVP screens. It runs start-up through overridable hooks, creates the
 * presenter and starts it, then destroys it with the screen. The activity is added to QvBaseApp on
 * create and removed on destroy. It colours the status bar and sets its text shade, and registers
 * with the default EventBus only when useEventBus asks for it. IView is served by one
 * ProgressDialog that is built when first needed and kept, and by short toasts from QvToastUtil.
 * Helpers build explicit intents, optionally filled through IntentCallBack, switch immersive
 * navigation-bar flags, and show or hide fragments in a container.
 */
package com.velvelix.mvpart.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * MVP activity base. Start-up order in onCreate: initActivityOrientation, onPreStart (false stops
 * here), getLayoutId (a non-zero id is set as content), createPresenter, initView, setListener,
 * processLogic, then the presenter's onStart.
 */
public abstract class QvActivity<P extends IPresenter> extends AppCompatActivity implements IView {

    /**
     * Taken from the runtime class, so each subclass gets its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();

    protected Activity mContext;

    /**
     * Set from createPresenter during onCreate. It may be null, so onCreate and onDestroy check it
     * before calling it.
     */
    protected P mPresenter;

    /**
     * Built by showLoading the first time and reused after that; onDestroy dismisses it and drops
     * it.
     */
    protected ProgressDialog mProgressDialog;

    /**
     * True only when onCreate did the registration itself. If the activity was already registered,
     * this stays false and onDestroy leaves that registration alone.
     */
    private boolean eventBusRegistered;

    public interface IntentCallBack {
        void onStart(Intent intent);
    }

    /**
     * May return null; the rest of the class then skips the presenter's lifecycle calls.
     */
    public abstract P createPresenter();

    /**
     * A layout resource, or 0 when the subclass sets its content view itself.
     */
    public abstract int getLayoutId();

    /**
     * Runs after createPresenter, so mPresenter is already available here.
     */
    public abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * Receives the android.R.id.content frame. It is called only when getLayoutId returned a
     * non-zero id.
     */
    public void onLayoutComplete(View rootView) {
    }

    public void setListener() {
    }

    public void processLogic() {
    }

    public boolean useButterKnife() {
        return false;
    }

    public boolean useEventBus() {
        return false;
    }

    /**
     * Return false to stop start-up; the subclass is then expected to finish.
     */
    protected boolean onPreStart() {
        return true;
    }

    /**
     * Runs first, before the status bar setup and before onPreStart.
     */
    protected void initActivityOrientation() {
    }

    /**
     * Resolved through ContextCompat.getColor in initStatusBar. An unknown id is logged there
     * instead of being thrown.
     */
    @ColorRes
    protected int getStatusBarColor() {
        return android.R.color.black;
    }

    /**
     * Read once, during initStatusBar, and only on Android M or later.
     */
    protected boolean isDarkFont() {
        return false;
    }

    /**
     * Switches the status bar text to dark (true) or light at once.
     */
    protected void setDarkFont(boolean darkFont) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public P getP() {
        return mPresenter;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The activity joins QvBaseApp before any hook runs, so it is listed even when onPreStart
     * stops start-up.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        QvBaseApp.addActivity(this);
        initActivityOrientation();
        initStatusBar();
        // An early return leaves no layout, no EventBus registration and a null mPresenter.
        // onDestroy then only dismisses nothing and removes the activity from QvBaseApp.
        if (!onPreStart()) {
            return;
        }
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            onLayoutComplete(getWindow().getDecorView().findViewById(android.R.id.content));
        }
        // The isRegistered check keeps a second register call from reaching EventBus, which throws
        // on a duplicate registration.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
        mPresenter = createPresenter();
        initView(savedInstanceState);
        setListener();
        processLogic();
        // The presenter starts last, after the view, the listeners and the first logic are in
        // place.
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    /**
     * Undoes onCreate: unregisters only what was registered here, closes a dialog still attached
     * to the window, destroys the presenter and drops the activity from QvBaseApp.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        QvBaseApp.removeActivity(this);
    }

    /**
     * Runs before onPreStart, so the bar is styled even when start-up stops there.
     */
    private void initStatusBar() {
        Window window = getWindow();
        // ContextCompat.getColor throws Resources.NotFoundException for an unknown id. The
        // exception is only logged, so onCreate carries on with the default bar colour.
        try {
            window.setStatusBarColor(ContextCompat.getColor(this, getStatusBarColor()));
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR takes effect from API 23, which asks for dark icons and
        // text. Only this bit changes; the other visibility bits are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (isDarkFont()) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    @Override
    public void showLoading() {
        // Nothing is shown while the activity is finishing.
        if (isFinishing()) return;
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            // A tap outside does not close the dialog, though the back key still can by the Dialog
            // default.
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        // Repeated calls show the same dialog once.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * Loading shown over a full-screen (landscape) layout; the navigation bar stays hidden.
     */
    protected void showFullScreenLoading() {
        // The dialog has its own window, so the navigation flags are also set on its decor view.
        // The null checks cover the case where showLoading returned early without building a
        // dialog.
        showLoading();
        if (mProgressDialog != null && mProgressDialog.getWindow() != null) {
            setFullScreenViewState(mProgressDialog.getWindow().getDecorView(), true);
        }
    }

    @Override
    public void hideLoading() {
        // The dialog is only dismissed and kept, so the next showLoading reuses it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(@StringRes int resId) {
        QvToastUtil.showS(resId);
    }

    @Override
    public void showMessage(String message) {
        QvToastUtil.showS(message);
    }

    @Override
    public void showResult(int result) {
        // The number is shown as plain text; for example, 5 shows "5".
        showMessage(String.valueOf(result));
    }

    @Override
    public void showError(int code, String msg) {
        // The code is not shown; only msg reaches the toast.
        showMessage(msg);
    }

    @Override
    public void showError(int code, @StringRes int resId) {
        // The resource is resolved and passed to the String overload, so an override of that
        // overload also covers resource ids.
        showError(code, getString(resId));
    }

    /**
     * An explicit intent for the given class. Every start helper below builds its intent here, so
     * one override changes them all.
     */
    protected Intent createIntent(Class clazz) {
        return new Intent(this, clazz);
    }

    public void startActivity(Class clazz) {
        startActivity(createIntent(clazz));
    }

    /**
     * The callback fills the intent before it is started.
     */
    public void startActivity(Class clazz, IntentCallBack callBack) {
        // The callback fills extras or flags before the intent is started; a null callback starts
        // the bare intent.
        Intent intent = createIntent(clazz);
        if (callBack != null) {
            callBack.onStart(intent);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class clazz, int requestCode) {
        startActivityForResult(createIntent(clazz), requestCode);
    }

    public void startActivityForResult(Class clazz, int requestCode, IntentCallBack callBack) {
        Intent intent = createIntent(clazz);
        if (callBack != null) {
            callBack.onStart(intent);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Only HIDE_NAVIGATION and IMMERSIVE_STICKY are set or cleared; other visibility bits stay.
     */
    private static void setFullScreenViewState(View v, boolean fullScreen) {
        // Only these two bits are touched. For example, a visibility of LIGHT_STATUS_BAR becomes
        // LIGHT_STATUS_BAR | HIDE_NAVIGATION | IMMERSIVE_STICKY when fullScreen is true, and
        // returns to LIGHT_STATUS_BAR when it is false.
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        int visibility = v.getSystemUiVisibility();
        v.setSystemUiVisibility(fullScreen ? visibility | flags : visibility & ~flags);
    }

    /**
     * success, when not null, runs 300 ms after the flags are set.
     */
    public void hideNavigationBar(Runnable success) {
        View decor = getWindow().getDecorView();
        setFullScreenViewState(decor, true);
        if (success != null) {
            // The callback is posted to the decor view's queue, so it runs on the UI thread after
            // the delay.
            decor.postDelayed(success, 300);
        }
    }

    /**
     * Clears the two immersive bits; a non-null success runs 300 ms later, as in
     * hideNavigationBar.
     */
    public void showNavigationBar(Runnable success) {
        View decor = getWindow().getDecorView();
        setFullScreenViewState(decor, false);
        if (success != null) {
            decor.postDelayed(success, 300);
        }
    }

    /**
     * Adds the fragment to the container (tagged with its class simple name) the first time, and
     * shows it afterwards. A null fragment is ignored.
     */
    public void showFragment(int containerId, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A fragment that is already added is only shown, so the container never receives it
        // twice.
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            // The tag is the class's simple name, so two instances of one class share a tag.
            ft.add(containerId, fragment, fragment.getClass().getSimpleName());
        }
        // The commit does not throw after the state has been saved, but the change can be lost if
        // the activity is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * Hides an added fragment; a null or not added fragment is ignored.
     */
    public void hideFragment(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    /** Whether the screen is still there to show results: not finishing and not destroyed. */
    public boolean isViewAttached() {
        // isDestroyed turns true once onDestroy has run.
        return !isFinishing() && !isDestroyed();
    }

    /** Closes the soft keyboard if the focused view has it open. */
    public void hideSoftInput() {
        // Without a focused view, no window token is known and nothing is closed.
        View focus = getCurrentFocus();
        if (focus != null) {
            android.view.inputmethod.InputMethodManager imm =
                    (android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}
