/*
 * shareQrCode and saveQrCode both begin with writeQrCodeFile, and a null file from it ends either
 * one with showSaveFileResult(false). Sharing wraps the file in a FileProvider content URI inside
 * an ACTION_SEND intent, which is handed to the view. Saving gives the file's path to the model's
 * saveFiles and shows its Boolean result on the main thread.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.util.ImageUtil;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockQrCodeDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares or saves the picture of one unlock QR code. The picture is first written as a jpg into
 * the app's cache folder.
 */
public class DeviceUnlockQrCodeDetailPresenter extends BaseDevicePresenter<DeviceUnlockQrCodeDetailContract.Model, DeviceUnlockQrCodeDetailContract.View>
        implements DeviceUnlockQrCodeDetailContract.Presenter {

    public DeviceUnlockQrCodeDetailPresenter(DeviceUnlockQrCodeDetailContract.Model m, DeviceUnlockQrCodeDetailContract.View v) {
        super(m, v);
    }

    /**
     * Returns the written file, or null when there is no picture or it could not be written.
     */
    private File writeQrCodeFile(Bitmap qrCodeBitmap) {
        if (qrCodeBitmap == null) return null;
        Activity activity = getV().getActivity();
        File dir = new File(activity.getCacheDir(), "unlock_qr_code");
        // A missing folder is created first; if that fails, nothing is written.
        if (!dir.exists() && !dir.mkdirs()) return null;
        // The millisecond timestamp gives each write its own name, so earlier pictures are not
        // overwritten unless two writes fall in the same millisecond.
        String fileName = "unlock_qr_code_" + System.currentTimeMillis() + ".jpg";
        if (!ImageUtil.saveBitmap(qrCodeBitmap, dir.getAbsolutePath(), fileName)) return null;
        // Built from the same folder and name given to saveBitmap, so it points at the file just
        // written.
        return new File(dir, fileName);
    }

    @Override
    public void shareQrCode(Bitmap qrCodeBitmap) {
        File file = writeQrCodeFile(qrCodeBitmap);
        if (file == null) {
            getV().showSaveFileResult(false);
            return;
        }
        Activity activity = getV().getActivity();
        // The authority is the FileProvider declared for the app, applicationId + ".file_provider".
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".file_provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // Lets the receiving app read the content URI without any storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        getV().shareQrCode(intent);
    }

    @Override
    public void saveQrCode(Bitmap qrCodeBitmap) {
        File file = writeQrCodeFile(qrCodeBitmap);
        if (file == null) {
            getV().showSaveFileResult(false);
            return;
        }
        List<String> filePaths = new ArrayList<>();
        filePaths.add(file.getAbsolutePath());
        // Only the path list goes to the model; the result is moved to the main thread because
        // onCustomNext updates the view.
        getM().saveFiles(filePaths)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Boolean>(this, false, true) {
                    @Override
                    public void onCustomNext(Boolean result) {
                        getV().showSaveFileResult(result);
                    }
                });
    }
}
