/*
 * Screen for adding a device either by cloud serial or, when the "device_add_type_ip" extra is
 * set, by IP address. processLogic calls dealInitView to prefill the form from the intent or from
 * the device held in DeviceAddVariate. It then shows or hides the field groups by mode, by IoT
 * status and by the serial's "um" prefix. The save button runs switchEditMode, which validates the
 * fields, builds a DeviceCard and passes it to the presenter; the presenter answers through
 * showAddDeviceSucceedView or showAddUnsupportedDeviceView. The stream pickers open a bottom
 * dialog whose choice is kept in selectPreviewStream and selectPlaybackStream, and switchEditMode
 * reads those when it builds the card.
 */
package com.taltalia.eye.device.add.ui.view;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.common.base.App;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.DeviceAddHelper;
import com.taltalia.eye.device.add.common.DeviceAddVariate;
import com.taltalia.eye.device.add.databinding.DaActivityAddDeviceBinding;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.adapter.AddDevDialogAdapter;
import com.taltalia.eye.device.add.ui.contract.AddDeviceContract;
import com.taltalia.eye.device.add.ui.model.AddDeviceModel;
import com.taltalia.eye.device.add.ui.presenter.AddDevicePresenter;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.util.DeviceTypeUtil;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.qvlib.util.ClickFilter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path rather
 * than by class.
 */
@Route(path = "/addDevice/")
public class AddDeviceActivity extends TitlebarBaseActivity<DaActivityAddDeviceBinding, AddDevicePresenter>
        implements AddDeviceContract.View, View.OnClickListener {

    /**
     * Results that come back with this request code close this screen and forward a result code
     * (see onActivityResult).
     */
    public static final int REQUEST_CODE_TO_DEVICE_CONFIG = 201;
    /**
     * Read from the "device_add_type_ip" extra; it selects the IP form rather than the serial form
     * in dealInitView, processLogic and switchEditMode.
     */
    private boolean ipAddType;
    /**
     * A new dialog is built on each showDialog call; the cancel text and the list item clicks
     * dismiss whichever one was built last.
     */
    private Dialog streamSelectDialog;
    private int selectedType = 0;
    /**
     * Loaded in initView and indexed by the stream value minus one, so the stream values act as
     * 1-based positions in these arrays.
     */
    private String[] streamStrArr, playbackStreamStrArr;
    /**
     * Set in onClick before the dialog opens; setDialogList compares it by identity with etReal
     * and etPlayback to decide which selection a click updates.
     */
    private TextView mCurrentStreamTv;

    /**
     * A 1-based position in streamStrArr; the default 2 shows the second label. The value goes
     * into the DeviceCard on save.
     */
    @SdkStatus.StreamType
    private int selectPreviewStream = 2;
    /**
     * A 1-based position in playbackStreamStrArr; the default 1 shows the first label.
     */
    @SdkStatus.StreamType
    private int selectPlaybackStream = 1;
    /**
     * Taken from the "device_type" extra, with 6 when the extra is absent. A value of 0 selects
     * the IoT path in IP mode and disables the playback picker in serial mode.
     */
    private int deviceType;
    private String lastDevName;
    /**
     * The device held by DeviceAddVariate when the screen starts; its IoT flag decides the IoT
     * layout and the IoT save path.
     */
    private Device device;
    private DeviceCard card;
    private EditText mEtChanelNum;

    @Override
    public AddDevicePresenter createPresenter() {
        // The presenter gets a new model and this view; add results come back through the View
        // callbacks further down.
        return new AddDevicePresenter(new AddDeviceModel(), this);
    }

    @Override
    protected DaActivityAddDeviceBinding getViewBinding() {
        return DaActivityAddDeviceBinding.inflate(getInflater());
    }

    /**
     * Prefills the form from the first source that applies, in this order: in IP mode, default
     * ports and the shared device's IP; otherwise the shared device's cid; then the QR code info
     * parcel; then the "dev_uId" extra. Each earlier source returns, so the later ones are never
     * consulted.
     */
    private void dealInitView() {
        Intent intent = getIntent();
        if (null == intent) {
            finish();
            return;
        }
        deviceType = getIntent().getIntExtra("device_type", 6);
        ipAddType = intent.getBooleanExtra("device_add_type_ip", false);
        if (ipAddType) {
            device = DeviceAddVariate.getDevice();
            // The ports are filled before the null check, so they show even when no shared device
            // exists, in which case the IP field stays empty.
            binding.etHttpPort.setText(String.valueOf(80));
            binding.etHttpsPort.setText(String.valueOf(443));
            binding.etPort.setText(String.valueOf(AppConfig.IP_DEVICE_DEFAULT_STREAM_PORT));
            if(device == null) return;
            binding.etIp.setText(device.getIp());
            return;
        } else {
            device = DeviceAddVariate.getDevice();
            if (null != device) {
                // Disabling the playback field stops it from receiving clicks, so onClick never
                // opens the playback stream dialog. Removing its drawables takes the picker arrow
                // away.
                if (device.isIotDevice()) {
                    binding.etPlayback.setCompoundDrawablesRelative(null, null, null, null);
                    binding.etPlayback.setEnabled(false);
                }
                binding.etSerial.setText(device.getCid());
                return;
            }
        }
        // 扫码等方式添加
        DeviceAddInfo deviceAddInfo = intent.getParcelableExtra("deviceBindQrCodeInfo");
        // QR info fills the serial from its uid. The auth code is copied only when isHsDevice() is
        // false.
        if (null != deviceAddInfo) {
            if (deviceAddInfo.isIotDevice()) {
                binding.etPlayback.setCompoundDrawablesRelative(null, null, null, null);
                binding.etPlayback.setEnabled(false);
            }
            binding.etSerial.setText(deviceAddInfo.getUid());
            if (!deviceAddInfo.isHsDevice()) {
                binding.deviceEtAuthCode.setText(deviceAddInfo.getAuthCode());
            }
            return;
        }

        // With no prefill source and a device type of 0, the playback picker is disabled in the
        // same way as for IoT devices.
        if(deviceType == 0) {
            binding.etPlayback.setCompoundDrawablesRelative(null, null, null, null);
            binding.etPlayback.setEnabled(false);
        }

        // This is the last fallback; an empty or absent extra leaves the serial field blank.
        String lastAutoAddSerial = intent.getStringExtra("dev_uId");
        if (!TextUtils.isEmpty(lastAutoAddSerial)) {
            binding.etSerial.setText(lastAutoAddSerial);
        }
    }

    /**
     * Shown by the title bar back button. Confirming sets result code 300 and closes the screen;
     * cancelling only dismisses the dialog and keeps the form.
     */
    private void showIgnoreSaveDevDialog() {
        MyDialog2 dialog2 = new MyDialog2(mContext);
        dialog2.setMessage(R.string.taltalia_key_ignore_save_prompt);
        dialog2.setPositiveClickListener(R.string.key_confirm, () -> {
            dialog2.dismiss();
            setResult(300);
            finish();
        });
        dialog2.setNegativeClickListener(R.string.key_cancel, dialog2::dismiss);
        dialog2.show();
    }

    /**
     * Save handler. It validates the input, writes the trimmed values back into the fields, builds
     * a DeviceCard and hands it to the presenter. Every failed check shows a message and returns
     * without adding anything.
     */
    private void switchEditMode() {
        //获取输入信息
        hideSoftInput();
        String devName = binding.deviceEtDevName.getText().toString().trim();
        String uid = "";
        // In IP mode the address must be non-empty and must pass the IP-or-domain format check
        // before anything else runs.
        if (ipAddType) {
            uid = binding.etIp.getText().toString().trim();
            if (TextUtils.isEmpty(uid)) {
                showMessage(R.string.key_ip_cannot_empty);
                return;
            }
            if (!InputCheckHelper.checkIpOrDomainFormat(uid)) {
                showMessage(R.string.key_ip_format_error);
                return;
            }

            // IoT IP branch: the stream pickers and port fields are not used. Ports come from
            // getManualIpAddDefaultIotDeviceAddInfo, and the auth code serves as the password.
            // This branch returns in every case, so the general checks below never run for it.
            if (deviceType == 0 || (null != device && device.isIotDevice())) {
                String userPwd = binding.deviceEtAuthCode.getText().toString().trim();
                binding.deviceEtAuthCode.setText(userPwd);
                DeviceAddInfo deviceAddInfo = getManualIpAddDefaultIotDeviceAddInfo();
                deviceAddInfo.setIp(uid);
                deviceAddInfo.setUid(uid);
                deviceAddInfo.setAuthCode(userPwd);
                DeviceCard deviceCard = new DeviceCard(deviceAddInfo);
                deviceCard.setDevName(devName);
                // The ports are turned into strings by concatenation; for example, 34567 becomes
                // "34567".
                boolean deviceAble = DeviceAddHelper.getInstance().checkDeviceIpAddIotAble(this, uid, deviceAddInfo.getStreamPort() + "",
                        deviceAddInfo.getHttpsPort() + "");
                if (deviceAble) {
                    getP().addIpIotDevice(deviceCard);
                } else {
                    showMessage(R.string.key_ip_device_exist);
                }
                return;
            }
        } else {
            uid = binding.etSerial.getText().toString().trim();
        }

        //判断是否允许添加
        boolean addAble = DeviceAddHelper.getInstance().checkDeviceAddAble(this, uid);
        if (!addAble) return;

        boolean startWithUM = uid.startsWith("um");
        // A serial changed since processLogic may need the other fields: they are shown, and the
        // card waits for the user to fill them in.
        if (!ipAddType && startWithUM != (binding.flUname.getVisibility() == View.VISIBLE)) {
            // Example: the auth code row is showing (flUname GONE) and the user changes the serial
            // to "um123". startWithUM is true while flUname is not visible, so the rows are
            // swapped and the method returns. A second press of save then passes this check.
            int login = startWithUM ? View.VISIBLE : View.GONE;
            int auth = startWithUM ? View.GONE : View.VISIBLE;
            binding.deviceTvAuthCode.setVisibility(auth);
            binding.flDeviceEtAuthCode.setVisibility(auth);
            binding.tvUname.setVisibility(login);
            binding.flUname.setVisibility(login);
            binding.tvPwd.setVisibility(login);
            binding.flPwd.setVisibility(login);
            return;
        }
        // The trimmed values are written back so the fields show exactly what is sent.
        binding.deviceEtDevName.setText(devName);
        if (ipAddType) {
            binding.etIp.setText(uid);
        } else {
            binding.etSerial.setText(uid);
        }
        DeviceCard deviceCard;
        // IP mode always takes the username and password branch, whatever the prefix. Serial mode
        // picks the auth code constructor only when the serial does not start with "um".
        if (!ipAddType && !startWithUM) {
            String authCode = binding.deviceEtAuthCode.getText().toString().trim();
            binding.deviceEtAuthCode.setText(authCode);
            deviceCard = new DeviceCard(devName, uid, authCode, selectPreviewStream, selectPlaybackStream);
        } else {
            String userName = binding.etUname.getText().toString().trim();
            // Unlike the username, the password is not trimmed, so leading and trailing spaces are
            // kept and sent.
            String userPwd = binding.etPwd.getText().toString();
            binding.etUname.setText(userName);//去除前后空格
            binding.etPwd.setText(userPwd);
            deviceCard = new DeviceCard(devName, uid, userName, userPwd, selectPreviewStream, selectPlaybackStream);
            // The category uses the same "device_type" extra and default of 6 as deviceType.
            deviceCard.setDeviceCategory(getIntent().getIntExtra("device_type", 6));
        }

        // The non-IoT IP path checks, in order, for empty ports and then for ports equal to the
        // literal "0", before it parses them.
        if (ipAddType) {
            if (TextUtils.isEmpty(binding.etPort.getText().toString())) {
                showMessage(R.string.key_media_port_empty);
                return;
            }
            if (TextUtils.isEmpty(binding.etHttpPort.getText().toString())
                    || TextUtils.isEmpty(binding.etHttpsPort.getText().toString())) {
                showMessage(R.string.key_http_s_port_empty);
                return;
            }

            if(TextUtils.equals("0", binding.etPort.getText().toString())
            || TextUtils.equals("0", binding.etHttpPort.getText().toString())
                    || TextUtils.equals("0", binding.etHttpsPort.getText().toString())) {
                showMessage(R.string.key_port_cannot_empty);
                return;
            }

            deviceCard.setStreamPort(Integer.parseInt(binding.etPort.getText().toString()));
            deviceCard.setHttpPort(Integer.parseInt(binding.etHttpPort.getText().toString()));
            deviceCard.setHttpsPort(Integer.parseInt(binding.etHttpsPort.getText().toString()));
            // For IP adds the add type is fixed at 5 and the channel count at 1, the same add type
            // that the IoT defaults use.
            deviceCard.setAddType(5);
            deviceCard.setChannelNum(1);
            // The duplicate check takes the IP and all three ports; the IoT branch above passes
            // only the stream and HTTPS ports.
            boolean deviceAble = DeviceAddHelper.getInstance().checkDeviceIpAddAble(this, uid, binding.etPort.getText().toString(),
                    binding.etHttpPort.getText().toString(), binding.etHttpsPort.getText().toString());
            if(!deviceAble) {
                showMessage(R.string.key_ip_device_exist);
                return;
            }
        }
        getP().addDevice(deviceCard);
    }

    private void updateDeviceList() {
        SdkDeviceCoreHelper.getInstance().queryDeviceList(false, true)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AppComResult<List<Device>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(AppComResult<List<Device>> listAppComResult) {
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Replaces only the right drawable (index 2 of left, top, right, bottom) and keeps the other
     * three; passing null clears it.
     */
    public void drawRight(TextView text, Drawable drawable) {
        text.setCompoundDrawables(text.getCompoundDrawables()[0],
                text.getCompoundDrawables()[1], drawable,
                text.getCompoundDrawables()[3]);
    }

    /**
     * Defaults for a manual IoT IP add: add type 5, cloud type 1, stream port 34567, HTTPS port
     * 443, and the config info for device type 0. The caller then sets the IP, uid and auth code.
     */
    public DeviceAddInfo getManualIpAddDefaultIotDeviceAddInfo() {
        DeviceAddInfo deviceAddInfo = new DeviceAddInfo();
        deviceAddInfo.setAddType(5);
        deviceAddInfo.setCloudType(1);
        deviceAddInfo.setStreamPort(34567);
        deviceAddInfo.setHttpsPort(443);
        deviceAddInfo.setDeviceConfigInfo(DeviceTypeUtil.getInstance().getDeviceConfigInfo(0));
        deviceAddInfo.setIotDevice(true);
        return deviceAddInfo;
    }

    public Drawable getRightDrawable(int id) {
        Resources res = getResources();
        // Bounds are set to the intrinsic size because setCompoundDrawables, which drawRight uses,
        // draws only drawables that already have bounds.
        Drawable drawable = res.getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // When the activity is recreated with saved state, the screen closes instead of restoring
        // a half-filled form.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setTitlebar(getString(R.string.taltalia_key_adddevice), R.drawable.publico_selector_btn_back, v -> showIgnoreSaveDevDialog());
        setTitlebarRightBtn(R.drawable.selector_devadd_save, v -> switchEditMode());

        binding.tvSerial.setText(R.string.key_cloud_id);

        streamStrArr = getResources().getStringArray(R.array.maliu);
        playbackStreamStrArr = getResources().getStringArray(R.array.maliu_playback);
        // Value minus one gives the index: the default preview value 2 shows streamStrArr[1], and
        // the default playback value 1 shows playbackStreamStrArr[0].
        binding.etReal.setText(streamStrArr[selectPreviewStream - 1]);
        binding.etPlayback.setText(playbackStreamStrArr[selectPlaybackStream - 1]);

        // Each port field gets this filter, capped at 65535, together with a length watcher below;
        // the two catch different kinds of oversized input.
        binding.etPort.setFilters(new InputFilter[]{new MaxValueInputFilter(65535, binding.etPort)});
        binding.etHttpPort.setFilters(new InputFilter[]{new MaxValueInputFilter(65535, binding.etHttpPort)});
        binding.etHttpsPort.setFilters(new InputFilter[]{new MaxValueInputFilter(65535, binding.etHttpsPort)});

        // If the text grows beyond five characters, for example when "123456" is pasted, it is
        // replaced with "65535". The replacement fires the watcher again, but a length of 5 stops
        // the loop.
        binding.etPort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    if(s.length() > 5){
                        binding.etPort.setText("65535");
                    }
                }
            }
        });
        // The same five-character cap as the stream port, applied to the HTTP port.
        binding.etHttpPort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    if(s.length() > 5){
                        binding.etHttpPort.setText("65535");
                    }
                }
            }
        });

        // The same five-character cap, applied to the HTTPS port.
        binding.etHttpsPort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    if(s.length() > 5){
                        binding.etHttpsPort.setText("65535");
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the config request, result 100 is passed on together with its data, and any other
        // result becomes RESULT_OK; either way this screen closes.
        if (requestCode == REQUEST_CODE_TO_DEVICE_CONFIG) {
            if (resultCode == 100) {
                setResult(100, data);
            } else {
                setResult(RESULT_OK);
            }
            finish();
        } else {
            // Any other request counts as a QR scan. On success it fills the serial and the auth
            // code; unlike dealInitView, it copies the auth code whatever isHsDevice() returns.
            if (resultCode == RESULT_OK && null != data) {
                DeviceAddInfo deviceAddInfo = data.getParcelableExtra("deviceBindQrCodeInfo");
                if (null != deviceAddInfo) {
                    binding.etSerial.setText(deviceAddInfo.getUid());
                    binding.deviceEtAuthCode.setText(deviceAddInfo.getAuthCode());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Returns early when ClickFilter.filter reports true for this view id.
        if (ClickFilter.filter(v.getId())) return;
        int id = v.getId();
        if (id == R.id.et_real) {
            mCurrentStreamTv = binding.etReal;
            // The dialog opens with the current selection highlighted, converted from the 1-based
            // value to a 0-based index.
            showDialog(getString(R.string.key_preview), streamStrArr, selectPreviewStream - 1);
        } else if (id == R.id.et_playback) {
            mCurrentStreamTv = binding.etPlayback;
            showDialog(getString(R.string.taltalia_key_menu_remoteplayback), playbackStreamStrArr, selectPlaybackStream - 1);
        } else if (id == R.id.to_preview) {
            // Closes the screen without setting a result.
            finish();
        }
    }

    /**
     * Runs dealInitView first, then chooses per-app defaults, then sets which rows are visible for
     * the mode and serial prefix that dealInitView prefilled.
     */
    @Override
    public void processLogic() {
        deviceType = getIntent().getIntExtra("device_type", 6);
        dealInitView();
        String devName = "";
        String defaultPwd = "";
        // The application ID chooses either a default password, used with the username "admin", or
        // a default device name. Unknown IDs leave both empty.
        switch (App.Companion.getInstances().getApplicationId()) {
            case "com.invid.eyepro":
                defaultPwd = "1234567u";
                break;
            case "com.ramona.eyepro":
            case "com.taba.tabacctv":
            case "com.teyepro.eyepro":
                defaultPwd = "123456";
                break;
            case "com.gweye.eyepro":
                defaultPwd = "888888";
                break;
            case "com.britoncctv.eyepro":
                defaultPwd = "111111";
                break;
            case "com.optik.eyepro":
                devName = "Optik Recorder";
                break;
            case "com.vguard.eyepro":
                defaultPwd = "vguard";
                break;
            default:
                break;
        }
        binding.deviceEtDevName.setText(devName);
        //需要输入用户
        if (ipAddType) {
            binding.tvSerial.setVisibility(View.GONE);
            binding.flSerial.setVisibility(View.GONE);

            binding.tvIp.setVisibility(View.VISIBLE);
            binding.flIp.setVisibility(View.VISIBLE);
            binding.tvPort.setVisibility(View.VISIBLE);
            binding.flPort.setVisibility(View.VISIBLE);
            binding.tvHttpsPort.setVisibility(View.VISIBLE);
            binding.flHttpsPort.setVisibility(View.VISIBLE);
            binding.deviceTvAuthCode.setVisibility(View.GONE);
            binding.flDeviceEtAuthCode.setVisibility(View.GONE);

            binding.tvUname.setVisibility(View.VISIBLE);
            binding.flUname.setVisibility(View.VISIBLE);
            binding.tvPwd.setVisibility(View.VISIBLE);
            binding.flPwd.setVisibility(View.VISIBLE);
            binding.etUname.setText("admin");
            binding.etPwd.setText(defaultPwd);
            binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // The HTTP port row is shown only when IP_ADD_VSU_MODE is not 1.
            if (AppConfig.IP_ADD_VSU_MODE != 1) {
                binding.tvHttpPort.setVisibility(View.VISIBLE);
                binding.flHttpPort.setVisibility(View.VISIBLE);
            }
            if (ipAddType) {
                // Non-IoT IP adds keep the layout above. IoT adds (device type 0, or a shared IoT
                // device) switch to the auth code row, hide every port row and disable the
                // playback picker. This matches switchEditMode's IoT branch, which reads the auth
                // code and uses fixed ports.
                if (deviceType != 0 &&
                        (null == device || !device.isIotDevice())) {
                    return;
                }
                binding.tvHttpPort.setVisibility(View.GONE);
                binding.flHttpPort.setVisibility(View.GONE);
                binding.etPort.setVisibility(View.GONE);
                binding.tvPort.setVisibility(View.GONE);
                binding.flPort.setVisibility(View.GONE);
                binding.tvHttpsPort.setVisibility(View.GONE);
                binding.flHttpsPort.setVisibility(View.GONE);

                binding.deviceTvAuthCode.setVisibility(View.VISIBLE);
                binding.flDeviceEtAuthCode.setVisibility(View.VISIBLE);
                binding.tvUname.setVisibility(View.GONE);
                binding.flUname.setVisibility(View.GONE);
                binding.tvPwd.setVisibility(View.GONE);
                binding.flPwd.setVisibility(View.GONE);

                binding.etPlayback.setCompoundDrawablesRelative(null, null, null, null);
                binding.etPlayback.setEnabled(false);
            }
        } else {
            // A serial starting with "um" logs in with a username and password instead of an auth
            // code. The check runs here on the prefilled serial. switchEditMode applies the same
            // rule when it builds the DeviceCard, and shows the other fields first if the serial
            // has changed kind.
            boolean startsWithUm = binding.etSerial.getText().toString().trim().startsWith("um");
            if (startsWithUm) {
                binding.deviceTvAuthCode.setVisibility(View.GONE);
                binding.flDeviceEtAuthCode.setVisibility(View.GONE);
                binding.tvUname.setVisibility(View.VISIBLE);
                binding.flUname.setVisibility(View.VISIBLE);
                binding.tvPwd.setVisibility(View.VISIBLE);
                binding.flPwd.setVisibility(View.VISIBLE);
                binding.etUname.setText("admin");
                binding.etPwd.setText(defaultPwd);
                binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                binding.deviceTvAuthCode.setVisibility(View.VISIBLE);
                binding.flDeviceEtAuthCode.setVisibility(View.VISIBLE);
                binding.tvUname.setVisibility(View.GONE);
                binding.flUname.setVisibility(View.GONE);
                binding.tvPwd.setVisibility(View.GONE);
                binding.flPwd.setVisibility(View.GONE);
                // In this layout the auth code is masked like a password.
                binding.deviceEtAuthCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
    }


    /**
     * Builds the text as it would look after the edit by splicing the incoming slice into the
     * current text between dstart and dend, then parses it as a long. Above maxValue, the field is
     * set to "65535" (which equals maxValue for every caller here) and the edit is dropped by
     * returning "". Example: the field holds "6553" and the user types "6", giving 65536, so the
     * field becomes "65535". Empty or non-numeric results, and numbers too long for a long, throw
     * and are accepted as typed; the length watchers then handle the over-long case.
     */
    public class MaxValueInputFilter implements InputFilter {
        private long maxValue;
        private TextView textView;

        public MaxValueInputFilter(long maxValue, TextView textView) {
            this.maxValue = maxValue; //设置输入框最大值
            this.textView = textView;
        }

        @Override
        public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
            try {
                // 构造输入后的结果字符串
                StringBuilder input = new StringBuilder(spanned);
                input.replace(dstart, dend, charSequence.subSequence(start, end).toString());
                // 检查输入是否在允许范围内
                long inputValue = Long.parseLong(input.toString());
                if (inputValue > maxValue) {
                    // 超出限制，不允许输入
                    textView.setText("65535");
                    return "";
                }
            } catch (NumberFormatException e) {
                // 非数字输入，忽略处理
            }
            return null;
        }
    }

    /**
     * Builds the list with the given row highlighted. A click moves the highlight, closes the
     * dialog, shows the label in the current field and stores position + 1; for example, the third
     * row (position 2) gives stream value 3.
     */
    public void setDialogList(ListView lv, final String[] streamTypeStrArr, int selectedPos) {
        final AddDevDialogAdapter mDevAddDialogAdapter = new AddDevDialogAdapter(AddDeviceActivity.this, streamTypeStrArr, selectedPos);
        lv.setAdapter(mDevAddDialogAdapter);
        lv.setOnItemClickListener((parent, view, position, id) -> {
            mDevAddDialogAdapter.selectedPosition = position;
            mDevAddDialogAdapter.notifyDataSetChanged();
            streamSelectDialog.dismiss();
            mCurrentStreamTv.setText(mDevAddDialogAdapter.getItem(position));
            if (mCurrentStreamTv == binding.etReal) {
                selectPreviewStream = position + 1;
            } else if (mCurrentStreamTv == binding.etPlayback) {
                selectPlaybackStream = position + 1;
            }
        });
    }

    /**
     * Disables the field and clears its right drawable through drawRight.
     */
    public void setDisAbled(TextView t) {
        t.setEnabled(false);
        drawRight(t, null);
    }

    /**
     * The serial field always gets the scan-code icon; rightIconId is used only for other fields.
     */
    public void setEnable(TextView t, int rightIconId) {
        t.setEnabled(true);
        if (t == binding.etSerial) {
            drawRight(t, getRightDrawable(R.drawable.deviceadd_btn_code_n));
        } else {
            drawRight(t, getRightDrawable(rightIconId));
        }
    }

    /**
     * Attaches the InputCheckHelper filters for name, auth code, username and password, and routes
     * the two stream pickers and the to_preview view to onClick.
     */
    @Override
    public void setListener() {
        InputCheckHelper.setDeviceNameInputFilter(binding.deviceEtDevName);
        InputCheckHelper.setQvDeviceAuthCodeInputFilter(binding.deviceEtAuthCode);
        InputCheckHelper.setHsDeviceUsernameInputFilter(binding.etUname);
        InputCheckHelper.setHsDevicePasswordInputFilter(binding.etPwd);
        binding.etReal.setOnClickListener(this);
        binding.etPlayback.setOnClickListener(this);
        binding.toPreview.setOnClickListener(this);
    }


    /**
     * Presenter callback after a successful add; it leaves through backToMain.
     */
    @Override
    public void showAddDeviceSucceedView(@NonNull DeviceCard deviceCard) {
        backToMain();
    }

    /**
     * Presenter callback for an unsupported device; it closes with result code 300, the same code
     * the discard dialog sets.
     */
    @Override
    public void showAddUnsupportedDeviceView() {
        setResult(300);
        finish();
    }

    /**
     * Inflates the picker layout into a full-width dialog pinned to the bottom of the screen. The
     * new dialog is stored in streamSelectDialog before setDialogList's click handler can run, so
     * that handler dismisses this dialog. The title-row text view closes it without changing the
     * selection.
     */
    public void showDialog(String title, String[] streamTypeStrArr, int selectedPos) {
        View contentView = (LinearLayout) getInflater().inflate(R.layout.da_adddev_dialog, null);
        TextView tv = contentView.findViewById(R.id.tv_adddev);
        TextView dialogTitle = contentView.findViewById(R.id.tv_dialog_title);
        dialogTitle.setText(title);
        tv.setOnClickListener(v -> streamSelectDialog.dismiss());
        ListView lv = contentView.findViewById(R.id.lv_adddev);
        setDialogList(lv, streamTypeStrArr, selectedPos);
        streamSelectDialog = new Dialog(AddDeviceActivity.this, R.style.CustomDialogTheme);
        streamSelectDialog.setContentView(contentView);
        Window dialogWindow = streamSelectDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        streamSelectDialog.show();
    }

}
