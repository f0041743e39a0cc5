/*
 * Shows a bottom or side panel where the user picks playback search parameters (channels, start
 * and end time, record type, stream and search date) and hands them back to the caller. initView
 * reads the caller's extras and fills the views. onClick then sends each row to a list dialog, the
 * time picker or a child activity, and the child activities' answers come back in
 * onActivityResult. mSearchParam is created lazily by getSearchFileListParam and shared by every
 * step. mCalendar is scratch state reused by each time calculation. jumpToPlayback packs the final
 * choices into the result Intent and closes the panel with its return transition.
 */
package com.taltalia.eye.play.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.common.DeviceManagerHelper;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackActivitySelectSearchParamBinding;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.ui.contract.SelectPlaybackSearchParamContract;
import com.taltalia.eye.play.ui.model.SelectPlaybackSearchParamModel;
import com.taltalia.eye.play.ui.presenter.SelectPlaybackSearchParamPresenter;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.TypeBaseItem;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.tdialog.TDialog;
import com.taltalia.eye.publico.tdialog.base.BindViewHolder;
import com.taltalia.eye.publico.tdialog.base.TBaseAdapter;
import com.taltalia.eye.publico.tdialog.list.TListDialog;
import com.taltalia.eye.publico.util.BarUtils;
import com.taltalia.eye.publico.util.PersianCalendarUtil;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.Utils;
import com.taltalia.eye.publico.widget.picker.DatePicker;
import com.taltalia.eye.publico.widget.picker.NumberPicker;
import com.taltalia.eye.publico.widget.picker.TimePicker;
import com.taltalia.eye.publico.widget.pickerview.helper.PickerViewHelper;
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The presenter is built in createPresenter with a fresh model and this view. The view binding is
 * inflated in getViewBinding, and the other view fields are taken from it in initView.
 */
public class SelectPlaybackSearchParamActivity
        extends BaseActivity<
        PlayPlaybackActivitySelectSearchParamBinding,
        SelectPlaybackSearchParamPresenter>
        implements SelectPlaybackSearchParamContract.View, View.OnClickListener, CompoundButton.OnCheckedChangeListener, NumberPicker.OnScrollListener {
    /**
     * Equals Activity.RESULT_OK (-1). For the channel request this value closes this panel as
     * well; for the date request it means a date was chosen.
     */
    public static final int RESULT_CODE_FINISH = -0x01;
    /**
     * Request codes that tell the two child activities apart in onActivityResult.
     */
    private static final int REQUEST_SEARCH_DATE = 1;
    private static final int REQUEST_CODE_SELECT_CHANNEL = 0x123;
    private RelativeLayout rlSearchType;
    private TextView tvSearchType;
    private RelativeLayout rlType;
    private Button btResult;
    /**
     * Record type code. It starts from the search param, and the type dialog or an alarm checkbox
     * replaces it. It is returned as "fileType" and sent to the date screen as the record type.
     */
    private int mSelectedType;
    /**
     * Channels passed in through the "selectDevs" extra. If the extra is absent it stays empty, so
     * mSelectChannelList ends up empty too.
     */
    private List<SubChannel> mIntentChannelList = new ArrayList<>();
    private boolean isFromAlarm = false;
    private boolean isFromPlayBack = false;
    /**
     * cbType1..3 and cbAll are bound in initView and grouped in cbs. The other boxes are matched
     * by view id in onCheckedChanged.
     */
    private CheckBox cbAlarmAll, cbMotion, cbBlind, cbLoss, cbCross, cbArea, cbIn, cbOut, cbPickup, cbMove,
            cbFace, cbLoitering, cbParking, cbGathering, cbAll, cbType1, cbType2, cbType3, cbPicture;
    private boolean mIsPicMode = false;
    private boolean mIsVdpType = false;
    private TListDialog streamSelectDialog, typeSelectDialog;
    private TListDialog.Builder typeSelectDialogBuilder;
    private RelativeLayout rlStream, rlChannel, rlPicker;
    /**
     * Fraction of the screen the panel covers, set by adjustDialogLayout and passed to both list
     * dialogs so they match the panel. Both are 0 until that method has run.
     */
    private float widthAspect, heightAspect;
    private String timeSelectedColor = "#FB6A0D";
    private Calendar mCalendar;
    private TextView tvStartTime, tvEndTime, tvChannelName, tvTypeName, tvStream, tvSearchDate, tvWhich;
    private LinearLayout llParent, llTypes, llAlarmTypes;
    private TimePicker timePicker;
    private DatePicker datePicker;

    private TimeType timeType;// START 代表正在设置开始时间, END 代表正在设置结束时间
    private List<Channel> selectDevices   = new ArrayList<>();
    private List<SubChannel> mSelectChannelList = new ArrayList<>();
    /**
     * Skip flags that showPicker sets. Each one makes onScrollCompleted return early once, so the
     * two calls after showPicker change nothing.
     */
    public boolean isMoveDate = false;
    public boolean isMoveTime = false;
    private CheckBox cbFoget;
    private ImageView ivLeftIndicator;
    private ImageView ivRightIndicator;
    /**
     * Bounds of the search range. They are parsed from the search param in initView, and initTime
     * supplies both if either is missing.
     */
    private Date mBeginTime;
    private Date mEndTime;
    /**
     * Wheel picker created in initTimePicker. Its callback feeds correctStartAndEndTime.
     */
    private CustomTimePickerView mTimePicker;
    private ChoiceMode mChoiceMode;
    private SearchParam mSearchParam;
    /**
     * The four record-type boxes that setChecked keeps mutually exclusive.
     */
    private List<CheckBox> cbs = new ArrayList<>();

    /**
     * Tells correctStartAndEndTime and onScrollCompleted which bound a picked date belongs to.
     * NONE makes both of them ignore it.
     */
    public enum TimeType {
        START,
        END,
        NONE
    }

    @Override
    public SelectPlaybackSearchParamPresenter createPresenter() {
        return new SelectPlaybackSearchParamPresenter(new SelectPlaybackSearchParamModel(),this);
    }

    @Override
    protected PlayPlaybackActivitySelectSearchParamBinding getViewBinding() {
        return PlayPlaybackActivitySelectSearchParamBinding.inflate(getLayoutInflater());
    }

    /**
     * Sizes the window as a panel. In portrait it is anchored bottom-left, full width and half
     * height, so a 1080x2340 screen gives 1080x1170 and aspects 1.0/0.5. In landscape it is half
     * width and full height, minus the status bar in pad mode. The same inflated transition is
     * used for enter and return, so the panel leaves the way it came in.
     */
    private void adjustDialogLayout() {
        Window window = getWindow();
        View view = window.getDecorView();
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams)view.getLayoutParams();
        int animatId;
        if(ScreenUtils.isPortrait(this)) {
            layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.width = ScreenUtils.getScreenWidth(this);
            layoutParams.height = ScreenUtils.getScreenHeight(this) / 2;
            animatId = R.transition.common_transition_bottom2top;
            widthAspect = 1.0f;
            heightAspect = 0.5f;
        } else {
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
            layoutParams.width = ScreenUtils.getScreenWidth(this) / 2;
            int statusBarHeight = BarUtils.getStatusBarHeight();
            int screenHeight = ScreenUtils.getScreenHeight(this);
            layoutParams.height = AppVariate.isPadMode ? screenHeight - statusBarHeight : screenHeight;
            animatId = R.transition.common_transition_start2end;
            widthAspect = 0.5f;
            heightAspect = 1.0f;
        }
        // The decor view is already attached, so the new params only take effect through
        // updateViewLayout.
        getWindowManager().updateViewLayout(view, layoutParams);
        Transition transition = TransitionInflater.from(this).inflateTransition(animatId);
        window.setEnterTransition(transition);
        window.setReturnTransition(transition);
    }

    /**
     * 将通道名称列表拼接成字符串
     *
     * @param list 通道列表
     */
    private String getDevChannelListStr(List<SubChannel> list) {
        // Joins names with ";" and no trailing separator, so ["A","B","C"] gives "A;B;C" and an
        // empty list gives "".
        StringBuilder devices = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                devices.append(";");
            }
            devices.append(list.get(i).getName());
        }
        return devices.toString();
    }

    /**
     * 将时间字符串转换成time
     *
     * @param time 时间字符串
     * @return 时间戳中的时间
     */
    private Long getTime(String time) {
        // Parses a displayed time string to epoch milliseconds. onScrollCompleted uses it to
        // compare against the text of the other bound.
        Date date = Utils.strToDate(time);
        LogUtil.i("date = " + date.toLocaleString());
        return date.getTime();
    }

    /**
     * Loads the caller's channels and writes the channel label, then hides the channel row when
     * nothing is selected.
     */
    private void initChannelText(ChoiceMode choiceMode, Intent intent){
        ArrayList devs = intent.getParcelableArrayListExtra("selectDevs");
        if(devs!=null) mIntentChannelList = DeviceManager.getSubChannelListFromChannelCardList(devs);
        mSelectChannelList.clear();
        mSelectChannelList.addAll(mIntentChannelList);
        // 只保留与第一个通道同一设备的通道
        if (mSelectChannelList.size() > 1) {
            // Channels are compared by getCid, so [A/1, B/1, A/2] keeps A/1 and A/2.
            String firstDevUid = mSelectChannelList.get(0).getCid();
            Iterator<SubChannel> iterator = mSelectChannelList.iterator();
            while (iterator.hasNext()) {
                SubChannel next = iterator.next();
                if (!next.getCid().equals(firstDevUid)) {
                    iterator.remove();
                }
            }
        }
        // Label rules: several channels give the joined names. A single VDP channel shows the
        // device name. A single channel on an NVR, UVR or multi-IPC device, or on a device with
        // more than one sub channel, shows "device:channel". Any other single channel shows its
        // own name.
        if (mSelectChannelList.size() > 1) {
            String devicesListStr = getDevChannelListStr(mSelectChannelList);
            tvChannelName.setText(devicesListStr);
        } else if (mSelectChannelList.size() == 1) {
            SubChannel subChannel = mSelectChannelList.get(0);
            if (subChannel.getDevice().isVdpDevice()) {
                tvChannelName.setText(subChannel.getDevice().getDeviceName());
            } else if (subChannel.getDevice().isNvrDevice() ||
                    subChannel.getDevice().isUvrDevice() ||
                    subChannel.getDevice().isMultiIpcDevice() ||
                    subChannel.getDevice().getSubChannelList().size() > 1) {
                tvChannelName.setText(subChannel.getDevice().getDeviceName() + ":" + subChannel.getName());
            } else {
                tvChannelName.setText(subChannel.getName());
            }
        }
        boolean isCheckedChannels = mSelectChannelList.size() > 0;
        //获取所在的列表控件,并对其进行显示或隐藏
        binding.deviceRlSelectChannels.setVisibility(isCheckedChannels ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化时间
     */
    private void initTime() {
        // Fresh calendar each time. Defaults apply only when a bound is missing: end is now and
        // begin is three days earlier. Day-of-month 2 minus 3 gives -1, which the lenient Calendar
        // rolls into the previous month. mCalendar is left at the begin time.
        mCalendar = Calendar.getInstance();
        if (mBeginTime == null || mEndTime == null) {
            mEndTime = mCalendar.getTime();
            mCalendar.set(Calendar.DAY_OF_MONTH, mCalendar.get(Calendar.DAY_OF_MONTH) - 3);
            mBeginTime = mCalendar.getTime();
        }
        showEndTimeView(mEndTime);
        showStartTimeView(mBeginTime);
    }

    /**
     * Touch coordinates are window-relative. The window touch slop widens the bounds, so with slop
     * 16 a tap at x = -10 still counts as inside and one at x = -20 as outside.
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * Opens the date-selection screen for the selected device and passes a second param whose end
     * time tells that screen which time point to refresh.
     */
    private void jumpToSelectPlaybackTimeView() {
        SearchFileDaysParam searchFileDaysParam = new SearchFileDaysParam();

        // With no channel selected, device id, stream and channel mask stay unset and only the
        // date and type fields below are filled.
        if (mSelectChannelList != null && mSelectChannelList.size() != 0) {
            if (mSelectChannelList.size() == 1) {
                SubChannel subChannel = mSelectChannelList.get(0);
                searchFileDaysParam.setDevUid(subChannel.getCid());
                searchFileDaysParam.setStreamType(subChannel.getPlaybackStream());
                searchFileDaysParam.setChannelMask(subChannel.getId());
            } else {
                // Several channels become a list of ids, limited to those on the first channel's
                // device. Device id and stream come from the first channel.
                SubChannel subChannel = mSelectChannelList.get(0);
                String firstDevUid = subChannel.getCid();
                //获取选中的通道,id
                List<Integer> channelMask = new ArrayList<>();
                Iterator<SubChannel> iterator = mSelectChannelList.iterator();
                while (iterator.hasNext()) {
                    SubChannel next = iterator.next();
                    if (!next.getCid().equals(firstDevUid)) {
                        continue;
                    }
                    channelMask.add(next.getId());
                }
                searchFileDaysParam.setDevUid(subChannel.getCid());
                searchFileDaysParam.setStreamType(subChannel.getPlaybackStream());
                searchFileDaysParam.setChannelMask(channelMask);
            }
        }
        String searchDate = getSearchFileListParam().getSearchDate();
        searchFileDaysParam.setCurrentDate(searchDate, "yyyy-MM-dd HH:mm");
        // Picture mode asks for file type 2, video mode for file type 1.
        searchFileDaysParam.setFileType(mIsPicMode ? 2 : 1);
        searchFileDaysParam.setRecordType(mSelectedType);
        Intent intent = new Intent(this, SelectPlaybackTimeActivity.class);
        intent.putExtra("searchFileDaysParam", searchFileDaysParam);

        SearchFileDaysParam searchFileDaysParam1 = new SearchFileDaysParam();//timeView重刷参数
        String s = getSearchFileListParam().getEndTime();
        // Cuts at the last colon to drop the seconds, so "... 23:59:59" becomes "... 23:59" and
        // matches the "yyyy-MM-dd HH:mm" pattern below.
        String endTime = s.substring(0, s.lastIndexOf(":"));//需去掉秒显示，显示 yyyy-mm-dd hh:min 年月日 时分
        intent.putExtra("refreshTimePoint", true);
        searchFileDaysParam1.setCurrentDate(endTime, "yyyy-MM-dd HH:mm");
        intent.putExtra("searchFileDaysParam1", searchFileDaysParam1);
        // The answer arrives in onActivityResult under REQUEST_SEARCH_DATE.
        startActivityForResult(intent, REQUEST_SEARCH_DATE);
    }

    /**
     * Resets the picker state: no bound is being edited, the picker is hidden and both time labels
     * and indicators return to their idle look.
     */
    private void leaveTimePicker() {
        timeType = TimeType.NONE;
        rlPicker.setVisibility(View.GONE);
        tvStartTime.setTextColor(getResources().getColor(R.color.desalt_textcolor));
        tvEndTime.setTextColor(getResources().getColor(R.color.desalt_textcolor));
        ivLeftIndicator.setVisibility(View.GONE);
        ivRightIndicator.setVisibility(View.GONE);
    }

    /**
     * Unchecks every box in cbs except the given one and does not check it. The boxes it unchecks
     * fire onCheckedChanged with false, and those branches act only on true, so the calls do not
     * recurse.
     */
    private void setChecked(CheckBox checkBox) {

        for (CheckBox cb : cbs) {
            if (checkBox == cb) {
                continue;
            }
            cb.setChecked(false);
        }
    }

    /**
     * 对起始时间和结束时间进行纠正，如果选择的结束时间小于选择的开始时间，则将结束时间设置为开始时间后一分钟，
     * 如果两者相差大于三天，则将结束时间设置为起始时间后三天。
     */
    public void correctStartAndEndTime(Date date) {
        // mCalendar now holds the picked date, so the adjustments below count from it.
        mCalendar.setTime(date);
        if (timeType == TimeType.START) {
            mBeginTime = date;
            showStartTimeView(mBeginTime);
            long endTimeMillis = mEndTime.getTime();
            long timeMillis = date.getTime();
            // Example: start set to 10:00 while end is 09:30 gives end 10:01. Start and end may
            // also be equal here, and that case is pushed apart too.
            if (timeMillis >= endTimeMillis) {
                mCalendar.set(Calendar.MINUTE, mCalendar.get(Calendar.MINUTE) + 1);
                mEndTime = mCalendar.getTime();
                showEndTimeView(mEndTime);
            } else if (endTimeMillis - timeMillis > 3 * 24 * 60 * 60 * 1000L) {
                mCalendar.set(Calendar.DAY_OF_MONTH, mCalendar.get(Calendar.DAY_OF_MONTH) + 3);
                mEndTime = mCalendar.getTime();
                showEndTimeView(mEndTime);
            }
        } else if (timeType == TimeType.END) {
            mEndTime = date;
            showEndTimeView(mEndTime);
            long startTimeMillis = mBeginTime.getTime();
            long timeMillis = date.getTime();
            // The mirror of the START case: end at or before start pulls start to one minute
            // before end, and a span over three days pulls start to end minus three days.
            if (timeMillis <= startTimeMillis) {
                mCalendar.set(Calendar.MINUTE, mCalendar.get(Calendar.MINUTE) - 1);
                mBeginTime = mCalendar.getTime();
                showStartTimeView(mBeginTime);
            } else if (timeMillis - startTimeMillis > 3 * 24 * 60 * 60 * 1000L) {
                mCalendar.set(Calendar.DAY_OF_MONTH, mCalendar.get(Calendar.DAY_OF_MONTH) - 3);
                mBeginTime = mCalendar.getTime();
                showStartTimeView(mBeginTime);
            }
        }
    }

    /**
     * Lazily falls back to the default param when the caller passed none. Later calls return the
     * same instance, so edits made through it persist. initView calls this before it reads
     * mSearchParam directly at its end.
     */
    public SearchParam getSearchFileListParam() {
        if (mSearchParam == null) {
            mSearchParam = SearchParam.getDefaultInstance();
        }
        return mSearchParam;
    }

    @Override
    protected void initActivityOrientation() {
        int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

        // Build.VERSION_CODES.O is API 26. Every other case keeps the orientation unspecified.
        if (AppVariate.isPadMode && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            //平板且非 8.0 系统时横屏
            orientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
        }
        setRequestedOrientation(orientation);
    }

    @Override
    public void initTimePicker() {
        // Must run before showSelectTimeDialog, which uses mTimePicker. setListener calls it.
        this.mTimePicker = PickerViewHelper.createTimePick(mContext, (date, view) -> correctStartAndEndTime(date));
    }

    /**
     * Binds the views, then loads the state. From a saved state only isFromAlarm and the choice
     * mode are read back, so the record type stays 0 and initTime supplies default times.
     * Otherwise every value comes from the intent extras.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        tvSearchType = binding.tvTypeName;
        rlSearchType = binding.rlChannelType;
        tvStartTime = binding.deviceTvStartTime;
        tvEndTime = binding.deviceTvEndTime;
        tvChannelName = binding.deviceTvSelectChannels;
        tvSearchDate = binding.playbackTvSearchDate;
        llParent = binding.playbackLlSelectSearchParam;
        rlStream = binding.playbackRlStream;
        tvStream = binding.playbackTvStream;
        if (savedInstanceState != null) {
            isFromAlarm = savedInstanceState.getBoolean("isFromAlarm", false);//default false
            mChoiceMode = (ChoiceMode) savedInstanceState.getSerializable("choiceMode");
        } else {
            Intent intent = getIntent();
            if (intent.getExtras() != null) {
                mChoiceMode = (ChoiceMode) intent.getExtras().get("choiceMode");
                isFromAlarm = intent.getBooleanExtra("isFromAlarm", false);
                isFromPlayBack = intent.getBooleanExtra("isFromPlayback", false);
                mSearchParam = (SearchParam) intent.getSerializableExtra("searchParam");
                // All three reads go through getSearchFileListParam, so a missing "searchParam"
                // extra falls back to the default param.
                mSelectedType = getSearchFileListParam().getRecordType();
                mBeginTime = QvTimeUtils.string2Date(getSearchFileListParam().getStartTime());
                mEndTime = QvTimeUtils.string2Date(getSearchFileListParam().getEndTime());

                // In alarm mode the channel label and row are left as laid out.
                if (!isFromAlarm) initChannelText(mChoiceMode,intent);
                mIsPicMode = intent.getBooleanExtra("isPicMode", false);
                mIsVdpType = intent.getBooleanExtra("isVDPType", false);
                //图片模式或 vdp 设备时隐藏录像类型和码流选择
                if (mIsPicMode || mIsVdpType) {
                    rlSearchType.setVisibility(View.GONE);
                    rlStream.setVisibility(View.GONE);
                }
            } else {
                LogUtil.e("savedInstanceState==null&&intent==null");
            }
        }
        cbAll = findViewById(R.id.cb_video);
        cbAll.setOnCheckedChangeListener(this);
        cbType1 = findViewById(R.id.cb_type1);
        cbType2 = findViewById(R.id.cb_type2);
        cbType3 = findViewById(R.id.cb_type3);
        cbType1.setOnCheckedChangeListener(this);
        cbType2.setOnCheckedChangeListener(this);
        cbType3.setOnCheckedChangeListener(this);
        cbs.add(cbType1);
        cbs.add(cbType2);
        cbs.add(cbType3);
        cbs.add(cbAll);
        // Maps record type codes to boxes: 1 to cbType1, 2 to cbType3, 4 to cbType2, and anything
        // else to cbAll. Checking a box fires onCheckedChanged, which reacts only to the alarm
        // ids, so mSelectedType is not changed here.
        switch (mSelectedType) {
            case 1:
                cbType1.setChecked(true);
                break;
            case 2:
                cbType3.setChecked(true);
                break;
            case 4:
                cbType2.setChecked(true);
                break;
            default:
                cbAll.setChecked(true);
                break;
        }
        timeType = TimeType.NONE;
        showSearchTypeView(isFromAlarm, mIsPicMode, mSelectedType);
        String endTime = getSearchFileListParam().getEndTime();
        // Takes the time part after the space and drops its seconds, so an end time of "...
        // 23:59:59" shows as "<searchDate> ~ 23:59".
        String s = endTime.split(" ")[1];
        showSelectedDateView(getSearchFileListParam().getSearchDate() + " ~ " + s.substring(0, s.lastIndexOf(":")));
        // Runs after the times were parsed above, so it only fills in bounds that are missing.
        initTime();
        showSearchStreamView(mIsPicMode, mSearchParam.getStream());
    }

    /**
     * 跳转到回放界面
     */
    public void jumpToPlayback() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selectedDevices", (ArrayList) DeviceManagerHelper.convertToChanelCardList(mSelectChannelList));
        Bundle bundle = new Bundle();
        bundle.putInt("fileType", mSelectedType);
        bundle.putString("searchDate", getSearchFileListParam().getSearchDate());
        bundle.putString("startTime", getText(tvStartTime));
        bundle.putString("endTime", getSearchFileListParam().getEndTime());
        bundle.putInt("searchStream", getSearchFileListParam().getStream());
        intent.putExtras(bundle);

        int resultCode = 0;

        if(isFromAlarm) {
            resultCode = 202;
        } else if(mChoiceMode != null) {
            if(mChoiceMode == ChoiceMode.SINGLE) {
                resultCode = 201;
            } else if(mChoiceMode == ChoiceMode.MULTIPLE) {
                resultCode = 200;
            }
        }
        setResult(resultCode, intent);

        // Closes through the return transition set in adjustDialogLayout.
        finishAfterTransition();
    }

    /**
     * 用于处理其他Activity返回的结果,onResume()方法之前执行
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_CHANNEL) {
            if (resultCode == RESULT_CODE_FINISH) {
                finishAfterTransition();
            } else if (data == null) {
                return;
            }else {
            ArrayList devs = data.getParcelableArrayListExtra("selectedDevices");
            List<SubChannel> subDevices = DeviceManager.getSubChannelListFromChannelCardList(devs);
            if(resultCode == 200){
                mSelectChannelList.clear();
                mSelectChannelList.addAll(subDevices);
                //根据通道数量显示名称：多个时拼接显示，一个时显示该通道名称，否则置空
                if (mSelectChannelList.size() > 1) {
                    tvChannelName.setText(getDevChannelListStr(mSelectChannelList));
                } else if (mSelectChannelList.size() > 0){
                    String name = mSelectChannelList.get(0).getName();
                    tvChannelName.setText(name);
                } else {
                    tvChannelName.setText("");
                }
                LogUtil.i("device list size=" +mSelectChannelList.size());
            }else if(resultCode == 201){
                mSelectChannelList.clear();
                if(subDevices.size()>0){
                    SubChannel subDevice = subDevices.get(0);
                    tvChannelName.setText(subDevice.getName());
                    mSelectChannelList.add(subDevice);
                }
            }

             }

        } else if (requestCode == REQUEST_SEARCH_DATE) {
            // The date screen's answer is applied only on RESULT_CODE_FINISH. Its endTime has no
            // seconds, so ":59" is appended: "... 18:30" is stored as "... 18:30:59" and the label
            // shows "date ~ 18:30".
            if (resultCode == RESULT_CODE_FINISH) {
                //获取String 的date
                String searchDate = data.getStringExtra("searchDate");
                String endTime = data.getStringExtra("endTime");

                getSearchFileListParam().setSearchDate(searchDate);
                getSearchFileListParam().setEndTime(endTime + ":59");
                showSelectedDateView(searchDate + " ~ " + endTime.split(" ")[1]);
            }

        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        adjustDialogLayout();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isFromAlarm) {
            int id = buttonView.getId();
            if (id == R.id.cb_all) {
                if (isChecked) {
                    setChecked(cbAlarmAll);
                    tvTypeName.setText(getText(cbAlarmAll));
                    mSelectedType = 0;
                }
            } else if (id == R.id.cb_motion) {
                if (isChecked) {
                    setChecked(cbMotion);
                    tvTypeName.setText(getText(cbMotion));
                    mSelectedType = 2;
                }
            } else if (id == R.id.cb_blind) {
                if (isChecked) {
                    setChecked(cbBlind);
                    tvTypeName.setText(getText(cbBlind));
                    mSelectedType = 3;
                }
            } else if (id == R.id.cb_loss) {
                if (isChecked) {
                    setChecked(cbLoss);
                    tvTypeName.setText(getText(cbLoss));
                    mSelectedType = 4;
                }
            } else if (id == R.id.cb_cross) {
                if (isChecked) {
                    setChecked(cbCross);
                    tvTypeName.setText(getText(cbCross));
                    mSelectedType = 10;
                }
            } else if (id == R.id.cb_area) {
                if (isChecked) {
                    setChecked(cbArea);
                    tvTypeName.setText(getText(cbArea));
                    mSelectedType = 11;
                }
            } else if (id == R.id.cb_in) {
                if (isChecked) {
                    setChecked(cbIn);
                    tvTypeName.setText(getText(cbIn));
                    mSelectedType = 12;
                }
            } else if (id == R.id.cb_out) {
                if (isChecked) {
                    setChecked(cbOut);
                    tvTypeName.setText(getText(cbOut));
                    mSelectedType = 13;
                }
            } else if (id == R.id.cb_foget) {
                if (isChecked) {
                    setChecked(cbFoget);
                    tvTypeName.setText(getText(cbFoget));
                    mSelectedType = 14;
                }
            } else if (id == R.id.cb_pickup) {
                if (isChecked) {
                    setChecked(cbPickup);
                    tvTypeName.setText(getText(cbPickup));
                    mSelectedType = 15;
                }
            } else if (id == R.id.cb_move) {
                if (isChecked) {
                    setChecked(cbMove);
                    tvTypeName.setText(getText(cbMove));
                    mSelectedType = 16;
                }
            } else if (id == R.id.cb_face) {
                if (isChecked) {
                    setChecked(cbFace);
                    tvTypeName.setText(getText(cbFace));
                    mSelectedType = 17;
                }
            } else if (id == R.id.cb_loitering) {
                if (isChecked) {
                    setChecked(cbLoitering);
                    tvTypeName.setText(getText(cbLoitering));
                    mSelectedType = 19;
                }
            } else if (id == R.id.cb_parking) {
                if (isChecked) {
                    setChecked(cbParking);
                    tvTypeName.setText(getText(cbParking));
                    mSelectedType = 20;
                }
            } else if (id == R.id.cb_gathering) {
                if (isChecked) {
                    setChecked(cbGathering);
                    tvTypeName.setText(getText(cbGathering));
                    mSelectedType = 21;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_channel_type) {//点击类型，上下跳出类型选择
            showSelectTypeDialog(isFromAlarm, mSelectedType);
        } else if (id == R.id.device_rl_start_time) {//点击起始时间
            // timeType is set before the picker opens, so the picked date lands on the right bound
            // in correctStartAndEndTime.
            timeType = TimeType.START;
            showSelectTimeDialog(mBeginTime);
        } else if (id == R.id.device_rl_end_time) {
            timeType = TimeType.END;
            showSelectTimeDialog(mEndTime);
        } else if (id == R.id.to_playback) {
            jumpToPlayback();
        } else if (id == R.id.playback_rl_search_date) {//日历跳转按钮
            jumpToSelectPlaybackTimeView();
        } else if (id == R.id.playback_rl_stream) {//码流类型选择
            showSelectStreamDialog(mSearchParam.getStream());
        } else if (id == R.id.device_rl_select_channels) {
            selectDevice(mChoiceMode);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustDialogLayout();

        if (typeSelectDialog != null && typeSelectDialog.isAdded()) {
            //类型对话框正在显示时，关闭后按新的宽高比例重新显示
            typeSelectDialog.dismiss();
            showSelectTypeDialog(isFromAlarm, mSelectedType);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //请求开启内容过渡动画特性
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isFromAlarm = savedInstanceState.getBoolean("isFromAlarm", false);//default false
        mChoiceMode = (ChoiceMode) savedInstanceState.getSerializable("choiceMode");
    }

    @Override
    protected void onResume() {
        super.onResume();
        llParent.setBackgroundColor(getResources().getColor(R.color.public_bg_color));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only these two values are saved. The other search state is rebuilt as initView
        // describes.
        super.onSaveInstanceState(outState);
        outState.putBoolean("isFromAlarm", isFromAlarm);
        outState.putSerializable("choiceMode", mChoiceMode);
    }

    /**
     * Applies a wheel selection to the time labels and to Constants.startTime/endTime. The first
     * two calls after showPicker are consumed by the skip flags. After that, the date and time
     * wheels are merged into mCalendar.
     */
    @Override
    public void onScrollCompleted() {
        if (isMoveDate) {
            isMoveDate = false;
            return;
        }
        if (isMoveTime) {
            isMoveTime = false;
            return;
        }
        mCalendar.set(Calendar.YEAR, datePicker.getYear());
        mCalendar.set(Calendar.MONTH, datePicker.getMonth());
        mCalendar.set(Calendar.DAY_OF_MONTH, datePicker.getDay());
        mCalendar.set(Calendar.HOUR_OF_DAY, timePicker.getHourOfDay());
        mCalendar.set(Calendar.MINUTE, timePicker.getMinute());
        Date date = mCalendar.getTime();
        if (timeType == TimeType.START) {//选择的是开始时间
            LogUtil.i("tvStartTime");
            String s = Utils.date2Str(mCalendar.getTime());
            tvStartTime.setText(s);
            Constants.startTime = s;
            // The other bound is read back from its label text, not from mBeginTime or mEndTime.
            long endTimeMillis = getTime(getText(tvEndTime));
            long timeMillis = date.getTime();
            if (timeMillis >= endTimeMillis) {
                // Minute 59 plus 1 becomes 60, which the lenient Calendar rolls to :00 of the next
                // hour.
                mCalendar.set(Calendar.MINUTE, timePicker.getMinute() + 1);
                String s1 = Utils.date2Str(mCalendar.getTime());
                tvEndTime.setText(s1);
                Constants.endTime = s1;
            } else if (endTimeMillis - timeMillis > 3 * 24 * 60 * 60 * 1000L) {
                //一次查询范围不能超过三天
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.set(Calendar.DAY_OF_MONTH, mCalendar.get(Calendar.DAY_OF_MONTH) + 3);
                String s1 = Utils.date2Str(calendar.getTime());
                tvEndTime.setText(s1);
                Constants.endTime = s1;
            }
        } else if (timeType == TimeType.END) {//选择的是结束时间
            LogUtil.i("tvEndTime");
            String s = Utils.date2Str(mCalendar.getTime());
            tvEndTime.setText(s);
            Constants.endTime = s;
            long startTimeMillis = getTime(getText(tvStartTime));
            long timeMillis = date.getTime();
            LogUtil.i("endTime date = " + date.toLocaleString());
            if (timeMillis <= startTimeMillis) {
                // Minute 0 minus 1 becomes -1, which the lenient Calendar rolls to :59 of the
                // previous hour.
                mCalendar.set(Calendar.MINUTE, timePicker.getMinute() - 1);
                String s1 = Utils.date2Str(mCalendar.getTime());
                tvStartTime.setText(s1);
                Constants.startTime = s1;
            } else if (timeMillis - startTimeMillis > 3 * 24 * 60 * 60 * 1000L) {
                //一次查询范围不能超过三天
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.set(Calendar.DAY_OF_MONTH, mCalendar.get(Calendar.DAY_OF_MONTH) - 3);
                String s1 = Utils.date2Str(calendar.getTime());
                tvStartTime.setText(s1);
                Constants.startTime = s1;
            }
        }
    }

    @Override
    public void onScrollStateChange(NumberPicker picker, int scrollState) {

        if (picker.getId() == R.id.time_hours) {
            if (scrollState == 0) {
                mCalendar.set(Calendar.DAY_OF_MONTH, datePicker.getDay() + 1);
                datePicker.setCalendar(mCalendar);
            } else {
                mCalendar.set(Calendar.DAY_OF_MONTH, datePicker.getDay() - 1);
                datePicker.setCalendar(mCalendar);
            }
        }
    }

    /**
     * An ACTION_DOWN outside the window bounds, slop included, closes the panel and consumes the
     * event. Everything else goes to the default handler.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            if (isOutOfBounds(this, event)) {
                finishAfterTransition();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void processLogic() {

    }

    /**
     * Stores the mode so the result code and saved state match it, and passes the current
     * selection so the channel screen can start from it. The answer comes back under
     * REQUEST_CODE_SELECT_CHANNEL.
     */
    public void selectDevice(ChoiceMode choiceMode) {
        mChoiceMode = choiceMode;
        Intent intent = new Intent(this, SelectChannelActivity.class);
        intent.putExtra("choiceMode", choiceMode);
        intent.putExtra("isFromPlayback", isFromPlayBack);
        intent.putExtra("isFromAlarm", isFromAlarm);
        intent.putParcelableArrayListExtra("selectDevs", (ArrayList) DeviceManagerHelper.convertToChanelCardList(mSelectChannelList));
        intent.putExtra("isPicMode", mIsPicMode);

        startActivityForResult(intent,REQUEST_CODE_SELECT_CHANNEL);
    }

    /**
     * 设置各控件的点击监听
     */
    @Override
    public void setListener() {
        binding.rlChannelType.setOnClickListener(this);
        binding.deviceRlStartTime.setOnClickListener(this);
        binding.deviceRlEndTime.setOnClickListener(this);
        binding.deviceRlSelectChannels.setOnClickListener(this);
        binding.toPlayback.setOnClickListener(this);
        binding.playbackRlSearchDate.setOnClickListener(this);
        binding.playbackRlStream.setOnClickListener(this);
        initTimePicker();
    }

    /**
     * Sets the three specific type boxes to one state. cbAll is left unchanged.
     */
    public void setTypeAllCheck(boolean check) {
        cbType1.setChecked(check);
        cbType2.setChecked(check);
        cbType3.setChecked(check);
    }

    @Override
    public void showEndTimeView(Date date) {
        tvEndTime.setText(QvTimeUtils.date2String(date));
    }

    /**
     * Parses the given time string and loads it into both wheels. It also sets both skip flags, so
     * the next two onScrollCompleted calls return early, and hides the type list for the current
     * mode.
     */
    public void showPicker(String direction) {
        isMoveDate = true;
        isMoveTime = true;
        rlPicker.setVisibility(View.VISIBLE);
        if (isFromAlarm) {
            llAlarmTypes.setVisibility(View.GONE);
        } else {
            llTypes.setVisibility(View.GONE);
        }
        Date date = Utils.strToDate(direction);
        mCalendar.setTime(date);
        datePicker.setCalendar(mCalendar);
        timePicker.setCalendar(mCalendar);
    }

    /**
     * Picture mode leaves the label unchanged. Stream 1 shows the main-stream string and 2 the
     * sub-stream string. Any other value clears the text.
     */
    @Override
    public void showSearchStreamView(boolean isPicMode, int stream) {
        if (isPicMode) {
            return;
        }
        int streamTextId = 0;
        switch (stream) {
            case 1:
                streamTextId = R.string.key_main_code_stream;
                break;
            case 2:
                streamTextId = R.string.key_video_encode_substream;
                break;
        }
        if (streamTextId != 0) {
            tvStream.setText(streamTextId);
        } else {
            tvStream.setText("");
        }
    }

    /**
     * Alarm and picture mode leave the label unchanged. Codes 0, 1, 2 and 255 map to their
     * strings, and any other code clears the text.
     */
    @Override
    public void showSearchTypeView(boolean isFromAlarm, boolean isPicMode, int selectedType) {
        if (isFromAlarm || isPicMode) {
            return;
        }
        String typeStr = "";
        switch (selectedType) {
            case 0:
                typeStr = getString(R.string.key_schedule);
                break;
            case 1:
                typeStr = getString(R.string.taltalia_key_manual);
                break;
            case 2:
                typeStr = getString(R.string.key_alarm);
                break;
            case 255:
                typeStr = getString(R.string.key_alarm_all);
                break;
            default:
                break;
        }

        tvSearchType.setText(typeStr);
    }

    /**
     * 显示码流选择弹窗
     */
    @Override
    public void showSelectStreamDialog(int selectedStream) {
        int gravity = Gravity.BOTTOM;
        if (!ScreenUtils.isPortrait(this)) {
            gravity = Gravity.START;
        }
        streamSelectDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setScreenWidthAspect(this, widthAspect)
                .setScreenHeightAspect(this, heightAspect)
                .setGravity(gravity)
                .setListLayoutRes(R.layout.play_dialog_select_playback_search_param, 1)
                .setAdapter(new TBaseAdapter<TypeBaseItem>(R.layout.play_publico_list_item_type, getP().getStreamTypeList()) {
                    @Override
                    public void onBindViewHolder(@NonNull BindViewHolder holder, int position) {
                    }

                    @Override
                    protected void onBind(BindViewHolder viewHolder, int position, TypeBaseItem item) {
                        viewHolder.setText(R.id.publico_tv_name, item.getName());
                        boolean isSelected = item.getType() == mSearchParam.getStream();
                        int selectedVisible = isSelected ? View.VISIBLE : View.GONE;
                        viewHolder.setVisibility(R.id.publico_iv_select, selectedVisible);
                    }
                })
                .setOnAdapterItemClickListener((TBaseAdapter.OnAdapterItemClickListener<TypeBaseItem>) (viewHolder, position, item, tDialog) -> {
                    mSearchParam.setStream(item.getType());
                    tDialog.dismiss();
                    showSearchStreamView(mIsPicMode, mSearchParam.getStream());
                }).create();
        streamSelectDialog.show();
    }

    /**
     * Depends on mTimePicker created in initTimePicker. The chosen date returns through
     * correctStartAndEndTime.
     */
    @Override
    public void showSelectTimeDialog(Date date) {
        mTimePicker.setDate(QvTimeUtils.getCalendarByDate(date));
        mTimePicker.show();
    }

    /**
     * 显示录像类型选择弹窗
     */
    @Override
    public void showSelectTypeDialog(boolean isFromAlarm, int selectedType) {
        int gravity = Gravity.BOTTOM;
        if (!ScreenUtils.isPortrait(this)) {
            gravity = Gravity.START;
        }
        typeSelectDialogBuilder = new TListDialog.Builder(getSupportFragmentManager())
                .setScreenWidthAspect(this, widthAspect)
                .setScreenHeightAspect(this, heightAspect)
                .setGravity(gravity)
                .setListLayoutRes(R.layout.play_dialog_select_playback_search_type, 1)
                .setAdapter(new TBaseAdapter<TypeBaseItem>(R.layout.play_publico_list_item_type, getP().getTypeList()) {
                    @Override
                    public void onBindViewHolder(@NonNull BindViewHolder holder, int position) {

                    }

                    @Override
                    protected void onBind(BindViewHolder viewHolder, int position, TypeBaseItem item) {
                        viewHolder.setText(R.id.publico_tv_name, item.getName());
                        boolean isSelected = item.getType() == SelectPlaybackSearchParamActivity.this.mSelectedType;
                        int selectedVisible = isSelected ? View.VISIBLE : View.GONE;
                        viewHolder.setVisibility(R.id.publico_iv_select, selectedVisible);
                    }
                })
                .setOnAdapterItemClickListener(new TBaseAdapter.OnAdapterItemClickListener<TypeBaseItem>() {
                    @Override
                    public void onItemClick(BindViewHolder viewHolder, int position, TypeBaseItem item, TDialog tDialog) {
                        mSelectedType = item.getType();
                        tDialog.dismiss();
                        // Both flags are passed as false, so the label refreshes whatever the
                        // current mode is.
                        showSearchTypeView(false, false, mSelectedType);
                    }
                });
        typeSelectDialog = typeSelectDialogBuilder.create();
        typeSelectDialog.show();
    }

    @Override
    public void showSelectedDateView(String string) {
        // Splits only at the first space. "D ~ 23:59" gives "D" and "~ 23:59", and only the date
        // part is converted through PersianCalendarUtil. A string with no space is shown
        // unchanged.
        String[] split = string.split(" ", 2);
        if (split.length == 2) {
            string = PersianCalendarUtil.INSTANCE.toMatchDateStr(split[0]) + " " + split[1];
        }
        tvSearchDate.setText(string);

    }

    @Override
    public void showStartTimeView(Date date) {
        tvStartTime.setText(QvTimeUtils.date2String(date));
    }

    /**
     * Brings back the type list for the current mode and leaves the time picker through
     * leaveTimePicker, which also resets timeType and the label colours.
     */
    public void showTypes() {
        if (isFromAlarm) {
            llAlarmTypes.setVisibility(View.VISIBLE);
        } else {
            llTypes.setVisibility(View.VISIBLE);
        }
        rlPicker.setVisibility(View.GONE);
        leaveTimePicker();
    }
}
