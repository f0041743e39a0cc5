/*
 * Lets the user pick, crop and delete a locally stored cover image for a device, kept as a JPEG
 * named after the device's cid in AppVariate.deviceThumbnailDir. mImageFile is the one shared
 * target: processLogic points it at the existing file, createImageFile recreates it before a
 * capture or album pick, and the crop step writes into it. loadImage then reloads it with caching
 * off so the new content shows. onActivityResult routes each stage by request code and ignores any
 * result that is not RESULT_OK.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.taltalia.common.base.App;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityThumbnailSettingBinding;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceThumbnailSettingContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceThumbnailSettingModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceThumbnailSettingPresenter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvlib.util.QvToastUtil;
import com.yalantis.ucrop.a_2;

import java.io.File;
import java.io.IOException;

public class DeviceThumbnailSettingActivity extends BaseDeviceActivity<ActivityThumbnailSettingBinding,
        DeviceThumbnailSettingContract.Presenter> implements DeviceThumbnailSettingContract.View {
    public static final String IMAGE_UNSPECIFIED = "image/*";
    /**
     * Request codes that tell results apart in onActivityResult; they must stay distinct from each
     * other and from the code handled as 69.
     */
    public static final int REQUEST_CAMERA  = 0x01 ;
    public static final int REQUEST_ALBUM = 0x02 ;
    public static final int REQUEST_CROP = 0x03 ;

    private File mImageFile;

    @Override
    public DeviceThumbnailSettingContract.Presenter createPresenter() {
        return new DeviceThumbnailSettingPresenter(new DeviceThumbnailSettingModel(), this);
    }

    @Override
    protected ActivityThumbnailSettingBinding getViewBinding() {
        return ActivityThumbnailSettingBinding.inflate(getLayoutInflater());
    }

    /**
     * create new image file
     */
    private void createImageFile() {
        // Same path as processLogic builds, so a new image overwrites the current thumbnail in
        // place.
        mImageFile = new File(AppVariate.deviceThumbnailDir, device.getCid() + ".jpg");
        LogUtil.i(mImageFile.getAbsolutePath());
        try {
            // createNewFile returns false without error when the file already exists, and callers
            // only test exists() afterwards, so both cases go on; after an IOException the file is
            // missing and callers stop.
            mImageFile.createNewFile();
        }catch (IOException e){
            LogUtil.printStackTrace(e);
            QvToastUtil.showL(R.string.key_get_picture_error);
        }
    }

    /**
     * 裁切图片
     * @param uri  uri
     */
    private void cropImage(Uri uri){
        // Any exception thrown while starting this intent from the camera branch is caught in
        // onActivityResult and reported as a failure.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
        intent.putExtra("crop", "true");// crop=true 有这句才能出来最后的裁剪页面.
        intent.putExtra("scale", true);//裁剪时是否保留图片的比例
        if (Build.MANUFACTURER.equals("HUAWEI") ){
            intent.putExtra("aspectX", 9998); // 输出是X方向的比例
            intent.putExtra("aspectY", 6666);
        } else {
            intent.putExtra("aspectX", 3); // 输出是X方向的比例
            intent.putExtra("aspectY", 2);
        }

        intent.putExtra("noFaceDetection", true);//取消人脸识别
        LogUtil.i("crop path:" + mImageFile.getAbsolutePath());
        // With return-data false, the cropped image is written to the EXTRA_OUTPUT file instead of
        // coming back as a bitmap, which is why loadImage reads mImageFile afterwards.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mImageFile));
        startActivityForResult(intent, REQUEST_CROP);
    }

    private void loadImage(){
        // The path never changes between edits, so a cached copy would keep showing the old image
        // after the file is overwritten; both caches are skipped.
        RequestOptions options = new RequestOptions().skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load(mImageFile).apply(options)
                .error(R.drawable.device_cover_default).into(binding.ivThumb);
    }




    private void selectAlbum(){
        Intent intent;
        // On API 33 and later the system photo picker is used; older versions pick from the
        // external images MediaStore collection.
        if (Build.VERSION.SDK_INT >= 33) {
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
        }
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    private void selectCamera(){
        createImageFile();
        // Stops if the target file could not be created.
        if(!mImageFile.exists())
            return;
        Intent cameraPhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraPhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cameraPhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cameraPhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The camera app gets a content URI from FileProvider, because passing file URIs to other
        // apps throws FileUriExposedException from API 24; the authority must match the provider
        // the app declares.
        Uri imageFileUri = FileProvider.getUriForFile(mContext,
                App.Companion.getInstances().getApplicationId() + ".file_provider", mImageFile);
        cameraPhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
        startActivityForResult(cameraPhotoIntent, REQUEST_CAMERA);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_thumbnail_setting));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled steps return here without touching mImageFile or the view.
        if(Activity.RESULT_OK != resultCode )
            return;
        switch (requestCode) {
            case REQUEST_CAMERA://获取拍照图片
                try {
                    // Rebuilds the same content URI for the file that selectCamera created, so the
                    // crop reads what the camera wrote.
                    Uri imageFileUri = FileProvider.getUriForFile(mContext,
                            App.Companion.getInstances().getApplicationId() + ".file_provider", mImageFile);
                    cropImage(imageFileUri);
                }catch (Exception e){
                    showMessage(R.string.key_thumbnail_setting_failed);
                    LogUtil.printStackTrace(e);
                }
                break;
            case REQUEST_ALBUM: //读取相册图片
                try {
                    // Recreates the target before cropping: the picked URI is the source and
                    // mImageFile's file URI is the destination.
                    createImageFile();
                    if (!mImageFile.exists())
                        return;
                    Uri uri = data.getData();
                    // A result that carries no URI does nothing.
                    if (uri != null) {
                        LogUtil.i(uri.toString());
                        a_2.a_3 options = new a_2.a_3();
                        options.b(Bitmap.CompressFormat.JPEG);
                        options.f(true);
                        options.g(R.drawable.publico_btn_back_n); // 设置顶部条回退图标
                        options.h(R.drawable.ucrop_save_btn);// 设置顶部条保存图标
                        options.i(getString(R.string.key_thumbnail_setting));// 设置标题
                        options.d(true);
                        options.c(getResources().getColor(R.color.colorPrimary));//状态栏背景颜色
                        options.e(getResources().getColor(R.color.black));
                        a_2.b(uri, Uri.fromFile(mImageFile))
                                .e(2, 1)
                                .f(1080,540)
                                .g(options)
                                .c(this);
                        binding.btDelete.setEnabled(true);
                    }
                }catch (Exception e){
                    showMessage(R.string.key_thumbnail_setting_failed);
                    LogUtil.printStackTrace(e);
                }
                break;
            // Both crop paths end by reloading the image from mImageFile.
            case REQUEST_CROP :
            case 69: // result of the uCrop crop screen
                try {
                    loadImage();
                } catch (Exception e) {
                    showMessage(R.string.key_thumbnail_setting_failed);
                    LogUtil.printStackTrace(e);
                }
                break;
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Builds the path here so that delete and display work even if no picker has been used;
        // the delete button is enabled only when the file exists.
        mImageFile = new File(AppVariate.deviceThumbnailDir, device.getCid() + ".jpg");
        if(mImageFile.exists()){
            loadImage();
            binding.btDelete.setEnabled(true);
        }else{
            binding.btDelete.setEnabled(false);
        }
    }

    @Override
    public void setListener() {
        super.setListener();

        binding.btDelete.setOnClickListener(v-> {
            // The button is disabled only if the delete succeeds; a failed delete leaves the
            // screen unchanged and shows no message.
            if(mImageFile.exists() && mImageFile.delete()){
                binding.btDelete.setEnabled(false);
                QvToastUtil.showL(R.string.key_thumbnail_delete_success);
                binding.ivThumb.setImageResource(R.drawable.device_cover_default);
            }
        });

        // selectAlbum runs only from the callback of the storage-permission helper.
        binding.btBrowse.setOnClickListener(v-> QvPermissionUtils.externalStorage(this,()->{
            selectAlbum();
        }));
    }
}
