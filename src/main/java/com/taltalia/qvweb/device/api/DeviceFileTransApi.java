package com.taltalia.qvweb.device.api;

import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.UploadFaceFileContentResp;
import com.taltalia.qvweb.device.bean.trans.QvTransCommonResp;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Uploads files to the device's file service (the "/tdkfile" tree the download URLs of
 * HttpDeviceJsonManager point into). Each upload is one multipart request: a text part "param"
 * that tells the device what the file is (the audio session, the face-picture JSON, the ringtone
 * parameters) and the file part itself.
 */
public interface DeviceFileTransApi {

    @Multipart
    @POST("/tdkfile/audio")
    Observable<QvTransCommonResp> uploadAudioFile(@Part("param") RequestBody param, @Part MultipartBody.Part file);

    @Multipart
    @POST("/tdkfile/facepic")
    Observable<QvBaseJsonRespond<UploadFaceFileContentResp>> uploadFaceFile(@Part("param") RequestBody param, @Part MultipartBody.Part file);

    @Multipart
    @POST("/tdkfile/ring")
    Observable<QvCommonJsonResp> uploadRingtoneFile(@Part("param") RequestBody param, @Part MultipartBody.Part file);
}
