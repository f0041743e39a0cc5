/*
 * Connects the debug screen to its model. getDebugInfo pushes the stored id, push mode, server
 * address and debug switch to the view, and then the push token once it arrives. serverTest runs a
 * repeating connection probe held in serverTestDisposable; each call cancels the running probe
 * before maybe starting a new one, and onDestroy stops it. sendAppLog and sendSystemLog share
 * sendLog, which gets a log file from the model and gives the view a share intent. Changing the
 * service id or server address saves it through the model and then asks the view to restart the
 * app.
 */
package com.taltalia.core.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import com.taltalia.core.ui.contract.DebugContract;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.velvelix.mvpart.mvp.BasePresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Reads and changes the debug settings, tests the server every second while asked to, and
 * prepares the log e-mails.
 */
public class DebugPresenter extends BasePresenter<DebugContract.Model, DebugContract.View>
        implements DebugContract.Presenter {

    /**
     * The running server test, or null when none runs. It is also added to getDisposable(), so it
     * ends with the presenter too.
     */
    private Disposable serverTestDisposable;
    /**
     * Builds the time prefix of each test line, for example "14:03:27  connected in 85 ms".
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    public DebugPresenter(DebugContract.Model model, DebugContract.View view) {
        super(model, view);
    }

    @Override
    public void getDebugInfo() {
        if (!isViewAttached()) return;
        // The id can only be switched while logged out, unless visitors are merged into accounts.
        boolean isSupportSetting = !AppVariate.isLoginSuccess() || AppConfig.IS_SUPPORT_MERGE_VISITORMODE;
        getV().showId(getM().getServiceId(), isSupportSetting);
        getV().showPushMode(getM().getPushMode());
        getV().showServerAddressView(getM().getServerAddress());
        getV().showDebugModeSwitchView(getM().isDebugMode());
        // If the token fails to load, the push state is shown with null rather than left empty.
        getDisposable().add(getM().getPushToken()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> {
                    if (isViewAttached()) getV().showPushState(token);
                }, e -> {
                    if (isViewAttached()) getV().showPushState(null);
                }));
    }

    @Override
    public void serverTest(boolean start) {
        // Any earlier test is stopped first, so at most one runs. A call with false only stops.
        if (serverTestDisposable != null) {
            serverTestDisposable.dispose();
            serverTestDisposable = null;
        }
        if (!start || !isViewAttached()) return;
        final String address = getM().getServerAddress();
        getV().showServiceTestInfo("Server: " + address, true);
        // An empty address ends the test after the header line, without starting the timer.
        if (TextUtils.isEmpty(address)) {
            getV().showServiceTestInfo("No server address", false);
            return;
        }
        // interval fires at once and then every second. concatMap waits for each connection to
        // finish before it handles the next tick, so slow connects queue instead of overlapping.
        // onErrorReturn turns a failed attempt into a "failed:" line, so one failure does not end
        // the stream.
        serverTestDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .concatMap(tick -> getM().connectServer(address)
                        .map(ms -> timeFormat.format(new Date()) + "  connected in " + ms + " ms")
                        .onErrorReturn(e -> timeFormat.format(new Date()) + "  failed: " + e.getMessage()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(line -> {
                    if (isViewAttached()) getV().showServiceTestInfo(line, false);
                }, e -> LogUtil.e("server test: " + e));
        getDisposable().add(serverTestDisposable);
    }

    @Override
    public void getServerOperateOptionDialog() {
        if (isViewAttached()) getV().showServerOperateOptionDialog();
    }

    @Override
    public void sendAppLog() {
        sendLog(false);
    }

    @Override
    public void sendSystemLog() {
        sendLog(true);
    }

    private void sendLog(boolean system) {
        if (!isViewAttached()) return;
        getV().showLoading();
        getDisposable().add(getM().createLogFile(system).subscribe(file -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            getV().sendLog(createLogIntent(file, system));
        }, e -> {
            LogUtil.e("create log file: " + e);
            if (!isViewAttached()) return;
            getV().hideLoading();
            // String.valueOf turns a null message into the text "null" instead of throwing.
            getV().showMessage(String.valueOf(e.getMessage()));
        }));
    }

    private Intent createLogIntent(File file, boolean system) {
        Context context = QvBaseApp.getInstance();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".file_provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The subject is "System log " or "App log " followed by the current local time in the
        // form yyyy-MM-dd HH:mm:ss.
        intent.putExtra(Intent.EXTRA_SUBJECT, (system ? "System log " : "App log ")
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    @Override
    public void switchDebugMode(MyOptionView optionView, View clickedView) {
        // The new state is the opposite of the model's stored value, not of the switch as it is
        // shown.
        boolean isOpen = !getM().isDebugMode();
        getM().setDebugMode(isOpen);
        if (isViewAttached()) getV().showDebugModeSwitchView(isOpen);
    }

    @Override
    public void switchServerId(String serviceId) {
        // Null is compared as "". If the trimmed id equals the stored one, nothing is saved and
        // the app does not restart.
        if (TextUtils.equals(serviceId == null ? "" : serviceId.trim(), getM().getServiceId())) return;
        getM().setServiceId(serviceId);
        if (isViewAttached()) getV().restartApp();
    }

    @Override
    public void switchServerAndRestart(String serverAddress, String hsServerAddress) {
        // Nothing is saved when both addresses are empty. If only one is given, both are still
        // passed to the model.
        if (TextUtils.isEmpty(serverAddress) && TextUtils.isEmpty(hsServerAddress)) return;
        getM().setServerAddress(serverAddress, hsServerAddress);
        if (isViewAttached()) getV().restartApp();
    }

    @Override
    public void onDestroy() {
        // Stops the server test before the base class releases the presenter's disposables.
        serverTest(false);
        super.onDestroy();
    }
}
