/*
 * Decides which alarm and audio options the device config view shows, based on the device's
 * reported abilities. Both entry points look up the device by cid through DeviceManager and do
 * nothing if none is found. For a shared device whose isIpcOrIotOrFishEyeNoAttachDevice() is
 * false, they query the first channel SharePermissionUtil returns for permission "15"; otherwise
 * they use the model's default-channel call. Ability replies are written into fields of the cached
 * Device, so a later queryDeviceAbility can skip the request once everything it checks is filled
 * in.
 */
package com.taltalia.eye.device.config.ui.presenter;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.config.ui.contract.DeviceConfigVContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;

public class DeviceConfigVPresenter
        extends BaseDevicePresenter<DeviceConfigVContract.Model, DeviceConfigVContract.View>
        implements DeviceConfigVContract.Presenter {

    public DeviceConfigVPresenter(DeviceConfigVContract.Model model, DeviceConfigVContract.View view) {
        super(model, view);
    }

    @Override
    public void getIsSupportAlarmVoiceAbility(@Nullable String cid) {
        Device device = DeviceManager.getDevice(cid);
        // Any failed reply reports -1, -1 to the view. A successful reply with no result leaves
        // the view untouched. Otherwise the siren list and upload-siren values are passed on as
        // returned.
        LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> loadListener = getLoadListener(result -> {
            if (!result.retSuccess()) {
                getV().controlSupportAlarmAudio(-1, -1);
                return;
            }
            if(result.getResult() == null) return;
            int sirenlist = result.getResult().getSirenlist();
            int uploadSiren = result.getResult().getUploadsiren();

            getV().controlSupportAlarmAudio(sirenlist, uploadSiren);
        });
        // No device for cid means no request and no view callback at all.
        if (device != null) {
                if (device.isShareDevice() && !device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                    // Shared devices of this kind are queried on the first channel the permission
                    // check yields for "15", not on the default channel.
                    int firstChannel = SharePermissionUtil.INSTANCE.checkFirstChannel(device, device.getChannelList(), "15").getChannelNo();
                    getM().getIsSupportAlarmVoiceAbility(cid, firstChannel, loadListener);
                }
                else {
                    getM().getIsSupportAlarmVoiceAbility(cid, loadListener);
            }
        }
    }

    @Override
    public void queryDeviceAbility(@Nullable String cid) {
        Device device = DeviceManager.getDevice(cid);
        if (device != null) {
            // request abilities unless all of them are already cached on the device
            boolean isRequest = true;
            // isRequest starts true and only this branch clears it; every later check can only set
            // it back. So the request is skipped only when disarm is 1, audioSet is 1, dotx state,
            // mqtt and sip are non-null, and notshowcloud is not -1. Cached disarm and audio flags
            // are shown to the view at once either way.
            if (device.getDisarm() != null && device.getDisarm() == 1) {
                getV().showAlarmDisarm();
                isRequest = false;
            }
            if (device.getAudioSet() != null && device.getAudioSet() == 1) {
                getV().showAudioCodec();
            } else {
                isRequest = true;
            }
            if (device.getDotxState() == null) {
                isRequest = true;
            }
            if (device.getNotshowcloud() == -1) {
                isRequest = true;
            }

            if(device.getMqtt() == null){
                isRequest= true;
            }

            if(device.getSip() == null){
                isRequest= true;
            }

            if (isRequest) {
                // Loading is shown only when a request goes out, and it is hidden as soon as the
                // reply arrives, whatever its outcome.
                getV().showLoading();
                LoadListener<DeviceSystemAudioResp> listLoadListener = getLoadListener(result -> {
                    getV().hideLoading();
                    if (!result.retSuccess()) return;
                    // On success the reply is expected to carry body, content, sys and ability;
                    // only option and its msk groups are null-checked. Each group present is
                    // applied on its own.
                    if (result.getResult().getBody().getContent().getSys().getAbility().getOption() != null) {
                        if (result.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk4() != null) {
                            device.pedssmd = result.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk4().getPedssmd();
                            device.vehcsmd = result.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk4().getVehcsmd();
                        }
                        if (result.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk6() != null) {
                            // Disarm, and audioset below, only ever switch the cached flag on to
                            // 1. A reply reporting them off leaves the earlier cached value as it
                            // was.
                            if (result.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk6().getDisarm() == 1) {
                                getV().showAlarmDisarm();
                                device.setDisarm(1);
                            }
                            device.bycysmd = result.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk6().getBycysmd();
                            device.smdex = result.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk6().getSmdex();
                            device.ppex = result.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk6().getPpex();
                        }
                        if (result.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk0() != null) {
                            // audioset arrives as a string and is compared with "1", while the
                            // device stores it as the integer 1.
                            if (result.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk0().getAudioset() != null
                                    && result.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk0().getAudioset().equals("1")) {
                                getV().showAudioCodec();
                                device.setAudioSet(1);
                            }
                        }
                        if(result.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk7() != null){
                            // Dot1x, notshowcloud and mqtt come only from msk7, and sip only from
                            // msk3. If a group is missing, those fields keep their previous
                            // values, which can leave isRequest true on the next call.
                            device.setDotxState(result.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk7().getDot1x());
                            device.setNotshowcloud(result.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk7().getNotshowcloud());
                            device.setMqtt(result.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk7().getMqtt());
                        }

                        if(result.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk3() != null){
                            device.setSip(result.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk3().getSip());
                        }
                    }
                });
                // Same channel choice as in getIsSupportAlarmVoiceAbility.
                if (device.isShareDevice() && !device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                    int firstChannel = SharePermissionUtil.INSTANCE.checkFirstChannel(device, device.getChannelList(), "15").getChannelNo();
                    getM().getDeviceAbility(cid, firstChannel, listLoadListener);
                } else {
                    getM().getDeviceAbility(cid, listLoadListener);
                }

            }
        }
    }
}
