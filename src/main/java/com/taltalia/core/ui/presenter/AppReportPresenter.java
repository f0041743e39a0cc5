/*
 * Turns the report screen's input into an e-mail intent that is handed to the view. sendLog checks
 * the title and builds the body text. It then either calls showEmail at once or first waits for
 * the model's log file. showEmail chooses a plain mailto intent or an ACTION_SEND intent with a
 * content URI, depending on whether the file is really there. Every view call is guarded by
 * isViewAttached, because the log file arrives later and the screen may be gone by then.
 */
package com.taltalia.core.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.taltalia.core.R;
import com.taltalia.core.ui.contract.AppReportContract;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.velvelix.mvpart.mvp.BasePresenter;

import java.io.File;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Builds the report e-mail: the title as subject; the text, the chosen device and the app's
 * report info as body; the log file attached when asked for.
 */
public class AppReportPresenter extends BasePresenter<AppReportContract.Model, AppReportContract.View>
        implements AppReportContract.Presenter {

    public AppReportPresenter(AppReportContract.Model model, AppReportContract.View view) {
        super(model, view);
    }

    @Override
    public void init() {
        // The device list is read from the model and is only shown when a view is attached.
        if (isViewAttached()) getV().showDeviceList(getM().getDeviceList());
    }

    @Override
    public void sendLog(String title, String content, Device device, boolean sendLog) {
        // Null is passed as null, so TextUtils.isEmpty treats it as empty without calling trim on
        // it. A title of spaces only also counts as empty.
        if (TextUtils.isEmpty(title == null ? null : title.trim())) {
            if (isViewAttached()) getV().showMessage(R.string.key_input_empty);
            return;
        }
        StringBuilder body = new StringBuilder();
        // The blank line after the content puts the device block or the report info in its own
        // paragraph.
        if (!TextUtils.isEmpty(content)) body.append(content).append("\n\n");
        if (device != null) {
            body.append("Device: ").append(device.getDeviceName())
                    .append("\nUID: ").append(device.getCid())
                    .append("\nType: ").append(device.getDeviceType())
                    .append("\nVersion: ").append(device.getCurrentVersion())
                    .append("\n\n");
        }
        // The report info always ends the body, whether or not a device was chosen.
        body.append(getM().getReportInfo());
        if (!sendLog) {
            showEmail(title.trim(), body.toString(), null);
            return;
        }
        // The loading state is hidden in onComplete or onError; onNext alone leaves it up.
        if (isViewAttached()) getV().showLoading();
        getM().createLogFile().subscribe(new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Adding the subscription to the presenter's disposables ends it together with the
                // presenter.
                getDisposable().add(d);
            }

            @Override
            public void onNext(File file) {
                // showEmail falls back to no attachment if this file no longer exists on disk.
                showEmail(title.trim(), body.toString(), file);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("create log file fail: " + e);
                if (isViewAttached()) getV().hideLoading();
                // The report still goes, without its log.
                showEmail(title.trim(), body.toString(), null);
            }

            @Override
            public void onComplete() {
                if (isViewAttached()) getV().hideLoading();
            }
        });
    }

    /**
     * Does nothing without a view. The file is attached only when it is non-null and exists. Its
     * URI comes from the FileProvider whose authority is the package name plus ".file_provider";
     * getUriForFile throws if no provider is declared under that authority.
     */
    private void showEmail(String subject, String body, File attachment) {
        if (!isViewAttached()) return;
        Intent intent;
        if (attachment != null && attachment.exists()) {
            Context context = QvBaseApp.getInstance();
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".file_provider", attachment);
            intent = new Intent(Intent.ACTION_SEND);
            // message/rfc822 narrows the chooser to mail apps, since ACTION_SEND has no mailto URI
            // to do that.
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Without this flag, the receiving mail app could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // With no attachment, a bare mailto: URI leaves the recipient empty for the user to
            // fill in.
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        getV().showSendEmail(intent);
    }
}
