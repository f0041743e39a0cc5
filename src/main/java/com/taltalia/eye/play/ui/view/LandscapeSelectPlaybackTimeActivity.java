/*
 * Lets the user pick a playback day, and optionally a start and end time, in a window docked to
 * the bottom-left, then returns the choice to the caller. initIntent loads the search parameters
 * and seeds both time pickers. AppConfig.IS_USE_PERSIAN_CALENDAR decides whether the Gregorian
 * CalendarView or the Persian CalendarPager is shown and wired up. Month changes ask the presenter
 * to search for days that have recordings, and the results come back through the two
 * showSchemeCalendarView overloads. submitSelectedDate checks that the start is before the end,
 * formats both date-times for the chosen day and finishes with RESULT_OK.
 */
package com.taltalia.eye.play.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;

import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.b_2;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackActivitySelectTimeLandscapeBinding;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.ui.contract.SelectPlaybackTimeContract;
import com.taltalia.eye.play.ui.model.SelectPlaybackTimeModel;
import com.taltalia.eye.play.ui.presenter.SelectPlaybackTimePresenter;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.util.BarUtils;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.DateUtil;
import com.taltalia.eye.publico.util.PersianCalendarUtil;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.widget.persiancalendar.CalendarPager;
import com.taltalia.eye.publico.widget.persiancalendar.utils.FunctionsKt;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.ClickFilter;

import io.github.persiancalendar.calendar.CivilDate;
import io.github.persiancalendar.calendar.PersianDate;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LandscapeSelectPlaybackTimeActivity extends BaseActivity<PlayPlaybackActivitySelectTimeLandscapeBinding, SelectPlaybackTimePresenter>
        implements SelectPlaybackTimeContract.View, CalendarView.j_2, View.OnClickListener {

    /**
     * When this is SINGLE, clicking a day in the Gregorian calendar submits at once instead of
     * waiting for the confirm button.
     */
    private ChoiceMode choiceMode;
    private CalendarView mCalendarView;
    /**
     * Comes from the intent and is updated with the current month before each record-day search.
     */
    private SearchFileDaysParam mSearchParam;
    private TextView tvSelectedDate;
    private TimePicker mStartTimePicker;
    private TimePicker mEndTimePicker;
    /**
     * When true, a Gregorian month change also triggers a search for days that have recordings.
     */
    private boolean refreshTimePoint;
    /**
     * When true, the start and end time pickers are hidden.
     */
    private Boolean isFromPlayback;

    private CalendarPager calendarPager;

    // 上次选择月份的 jdn，波斯历使用
    private Long mLastSelectMonthJdn = -1L;

    /**
     * Julian day number of the Persian-mode day that submitSelectedDate uses; it starts at -1 and
     * is set through showSelectedDateView(Long).
     */
    private Long mSelectJdn = mLastSelectMonthJdn;

    /**
     * Stays false until the first onMonthSelected callback, which comes from setting up the pager
     * rather than from the user.
     */
    private boolean isInitPersianCalendar = false;

    @Override
    public void showSchemeCalendarView(Map<String, b_2> days) {
        // The Gregorian view takes string-keyed marks, while the overload below gives the pager a
        // set of day numbers.
        mCalendarView.setSchemeDate(days);
    }

    @Override
    public void showSchemeCalendarView(HashSet<Long> days) {
        calendarPager.setMonthEventSet(days);
    }

    @Override
    public void showSelectedDateView(@NonNull String aDateStr) {
        String newDateStr = PersianCalendarUtil.INSTANCE.toMatchDateStr(aDateStr);
        // Only the first seven characters are shown, so the converted string must be at least that
        // long.
        tvSelectedDate.setText(newDateStr.substring(0, 7));
    }

    private void showSelectedDateView(Long aJdn) {
        // The day number is stored before it is displayed, so a later submit uses the last tapped
        // or initially selected Persian day.
        mSelectJdn = aJdn;
        String selectDateStr = PersianCalendarUtil.INSTANCE.toGregorianDateStr(aJdn);
        showSelectedDateView(selectDateStr);
    }

    @Override
    public SelectPlaybackTimePresenter createPresenter() {
        return new SelectPlaybackTimePresenter(new SelectPlaybackTimeModel(), this);
    }

    @Override
    protected PlayPlaybackActivitySelectTimeLandscapeBinding getViewBinding() {
        return PlayPlaybackActivitySelectTimeLandscapeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initActivityOrientation() {
    }

    /**
     * 调整日历项目高度，限制在 30dp 到 60dp 之间
     */
    private void adjustCalendarViewHeight() {
        // In portrait only two thirds of the screen height is budgeted for the calendar.
        int screenHeight = ScreenUtils.isPortrait(this) ?
                ScreenUtils.getScreenHeight(this) * 2 / 3 :
                ScreenUtils.getScreenHeight(this);

        // 280dp is reserved for the other parts of the window and the rest is split over six rows.
        // For example, a 1080px landscape height at density 3 leaves 240px, so a row is 40px,
        // which is then raised to the 30dp (90px) minimum.
        int monthViewHeight = screenHeight - ConvertUtils.dp2px(QvBaseApp.getInstance(), 280);
        int defaultViewHeight = monthViewHeight / 6;
        int minViewHeight = ConvertUtils.dp2px(QvBaseApp.getInstance(), 30);
        int maxViewHeight = ConvertUtils.dp2px(QvBaseApp.getInstance(), 60);

        defaultViewHeight = Math.max(defaultViewHeight, minViewHeight);
        defaultViewHeight = Math.min(defaultViewHeight, maxViewHeight);

        mCalendarView.setCalendarItemHeight(defaultViewHeight);
    }

    /**
     * 根据横竖屏，调整显示窗口的大小和位置。
     */
    private void adjustDialogLayout() {
        View view = getWindow().getDecorView();
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
        // 调整为竖屏模式
        if (ScreenUtils.isPortrait(this)) {
            // 从左下开始
            layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
            layoutParams.x = 0;
            layoutParams.y = 0;
            // 屏幕宽度
            layoutParams.width = ScreenUtils.getScreenWidth(this);

            boolean isSupportNavBar = BarUtils.isSupportNavBar();
            // measure(0, 0) passes an unspecified spec, which gives each part its unconstrained
            // height before the window has been sized.
            binding.playbackIvCancel.measure(0, 0);
            binding.playbackRlTopBar.measure(0, 0);
            binding.playbackRlContent.measure(0, 0);
            int cancelHeight = binding.playbackIvCancel.getMeasuredHeight();
            int topHeight = binding.playbackRlTopBar.getMeasuredHeight();
            int alCalendarHeight = binding.playbackRlContent.getMeasuredHeight();

            // A GONE cancel icon still measures, so its height is zeroed so that it adds nothing.
            if (binding.playbackIvCancel.getVisibility() == View.GONE) {
                cancelHeight = 0;
            }

            // 获取到整个控件的固定大小 = 关闭图标 + 标题栏 + 内容（日历、时间）
            int height = cancelHeight + topHeight + alCalendarHeight;
            // 隐藏导航栏
            if (isSupportNavBar) {
                int navHeight = BarUtils.getNavBarHeight();
                if (navHeight <= 0) {
                    ConvertUtils.dp2px(QvBaseApp.getInstance(), 40);
                }

                // On devices that report a navigation bar, the bar is hidden while in portrait.
                BarUtils.setNavBarVisibility(this, false);
            }
            layoutParams.height = height;

        } else {
            layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
            // 调整为横屏模式
            layoutParams.x = 0;
            layoutParams.y = 0;
            // Landscape: the window takes half the screen width, for example 1200px of a 2400px
            // screen, and the full height, minus the status bar in pad mode.
            layoutParams.width = ScreenUtils.getScreenWidth(this) / 2;
            int statusBarHeight = BarUtils.getStatusBarHeight();
            int deviceHeight = ScreenUtils.getScreenHeight(this);
            // 手机设备全屏
            layoutParams.height = AppVariate.isPadMode ? deviceHeight - statusBarHeight : deviceHeight;
        }

        // This needs the decor view to be attached to the window, which is why it runs from
        // onAttachedToWindow and after configuration changes.
        getWindowManager().updateViewLayout(view, layoutParams);
    }

    private void initIntent() {
        // With no intent or no search parameters the activity finishes before any picker is set
        // up.
        if (null == getIntent()) {
            finish();
            return;
        }
        mSearchParam = (SearchFileDaysParam) getIntent().getSerializableExtra("searchFileDaysParam");
        choiceMode = (ChoiceMode) getIntent().getSerializableExtra("choiceMode");
        refreshTimePoint = getIntent().getBooleanExtra("refreshTimePoint", false);
        isFromPlayback = getIntent().getBooleanExtra("isFromPlayback", false);

        if (null == mSearchParam) {
            finish();
            return;
        }
        mSearchParam.setUsePersianCalendar(AppConfig.IS_USE_PERSIAN_CALENDAR);
        //开始时间
        mStartTimePicker.setIs24HourView(true);
        // This keeps the picker's inner fields from taking focus, so values change only through
        // the picker wheels.
        mStartTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        //设置分隔符的文字颜色
        String dividerStr = "divider";
        // The colon between hours and minutes is found by the platform's id name "divider" and
        // recoloured in both pickers.
        int dividierId = Resources.getSystem().getIdentifier(dividerStr, "id", "android");
        TextView divider = mStartTimePicker.findViewById(dividierId);
        divider.setTextColor(getResources().getColor(R.color.public_text));
        mStartTimePicker.setCurrentHour(mSearchParam.getHour());
        mStartTimePicker.setCurrentMinute(mSearchParam.getMinute());

        // An optional second parameter seeds the end time; without it the end defaults to 23:59.
        SearchFileDaysParam searchFileDaysParam1 = (SearchFileDaysParam) getIntent().getSerializableExtra("searchFileDaysParam1");
        //结束时间
        mEndTimePicker.setIs24HourView(true);
        mEndTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        TextView endTimeDivider = mEndTimePicker.findViewById(dividierId);
        endTimeDivider.setTextColor(getResources().getColor(R.color.public_text));
        mEndTimePicker.setCurrentHour(searchFileDaysParam1 == null ? 23 : searchFileDaysParam1.getHour());
        mEndTimePicker.setCurrentMinute(searchFileDaysParam1 == null ? 59 : searchFileDaysParam1.getMinute());

        // Persian mode starts the pager's helper utilities instead of sizing Gregorian calendar
        // rows.
        if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
            FunctionsKt.initUtils(getApplicationContext());
        } else {
            adjustCalendarViewHeight();
        }
    }

    private void submitSelectedDate() {
        String startTime;
        String endTime;
        int startHour;
        int startMinute;
        int endHour;
        int endMinute;
        startHour = mStartTimePicker.getCurrentHour();
        startMinute = mStartTimePicker.getCurrentMinute();
        endHour = mEndTimePicker.getCurrentHour();
        endMinute = mEndTimePicker.getCurrentMinute();

        // The start must be strictly before the end: 10:30 to 10:30 is rejected and 10:30 to 10:31
        // is accepted.
        if (startHour > endHour || (startHour == endHour && startMinute >= endMinute)) {
            showMessage(R.string.key_video_schedule_time_tip);
            return;
        }

        int year;
        int month;
        int day;
        if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
            // The stored day number is turned back into the same CivilDate year, month and day
            // form that processLogic built it from, so both branches feed DateUtil alike.
            CivilDate selectDate = new CivilDate(mSelectJdn);
            year = selectDate.getYear();
            month = selectDate.getMonth();
            day = selectDate.getDayOfMonth();
        } else {
            b_2 selectedCalendar = mCalendarView.getSelectedCalendar();
            year = selectedCalendar.getYear();
            month = selectedCalendar.getMonth();
            day = selectedCalendar.getDay();
        }

        // Both results share the chosen day and differ only in time; the caller reads them as
        // "searchDate" and "endTime".
        startTime = DateUtil.toStandFormat(year, month, day, startHour, startMinute);
        endTime = DateUtil.toStandFormat(year, month, day, endHour, endMinute);
        Intent intent = new Intent();
        intent.putExtra("searchDate", startTime);
        intent.putExtra("endTime", endTime);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvSelectedDate = binding.playbackTvSelectedDate;
        mCalendarView = binding.playbackCalendarView;
        mStartTimePicker = binding.playbackTimePicker;
        mEndTimePicker = binding.playbackTimePickerEnd;
        calendarPager = binding.calendarPager;

        // Runs after the view fields are bound because it configures the time pickers.
        initIntent();

        // Exactly one of the two calendars is visible, depending on the calendar setting.
        calendarPager.setVisibility(AppConfig.IS_USE_PERSIAN_CALENDAR ? View.VISIBLE : View.GONE);
        mCalendarView.setVisibility(AppConfig.IS_USE_PERSIAN_CALENDAR ? View.GONE : View.VISIBLE);
        if(!isFromPlayback) {
            binding.clTimePicker.setVisibility(View.VISIBLE);
        } else {
            binding.clTimePicker.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The window can only be resized once it is attached.
        adjustDialogLayout();
    }

    @Override
    public void onCalendarOutOfRange(b_2 calendar) {

    }

    @Override
    public void onCalendarSelect(b_2 calendar, boolean isClick) {
        // The header always follows the selected day.
        if (calendar == null) return;
        //更新年月日
        String selectStr = DateUtil.toStandFormat(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        showSelectedDateView(selectStr);

        // For a non-click selection, the search month is updated, a search runs when
        // refreshTimePoint is set, and nothing is submitted.
        if (!isClick) { // 选择日期而不是点击
            mSearchParam.updateCurrentDate(calendar.getYear(), calendar.getMonth());
            if (refreshTimePoint) {
                getP().searchRecordFileDays(mSearchParam);
            }
            return;
        }

        // A clicked day submits directly only in SINGLE mode; in any other mode the confirm button
        // is still needed.
        if (choiceMode == ChoiceMode.SINGLE) {
            submitSelectedDate();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickFilter.filter flags for this view id are ignored.
        if (ClickFilter.filter(v.getId())) return;
        int i = v.getId();
        if (i == R.id.playback_iv_cancel) {
            finish();
        } else if (i == R.id.playback_iv_pre_month) {
            // The month arrows drive whichever calendar is active.
            if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
                calendarPager.scrollToPreMonth(true);
            } else {
                mCalendarView.o(true);
            }
        } else if (i == R.id.playback_iv_next_month) {
            if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
                calendarPager.scrollToNextMonth(true);
            } else {
                mCalendarView.n(true);
            }
        } else if (i == R.id.playback_iv_confirm) {
            submitSelectedDate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Row height and window size both depend on orientation, so both are recomputed after a
        // configuration change.
        adjustCalendarViewHeight();
        adjustDialogLayout();
    }


    /**
     * 根据布局方向设置切换月份的箭头图标。
     */
    @Override
    protected void onResume() {
        super.onResume();
        // In right-to-left layouts the arrow images are swapped, so the previous arrow points
        // right and the next arrow points left.
        boolean isRtl = ScreenUtils.isRTL();
        binding.playbackIvPreMonth.setImageResource(isRtl ? R.drawable.play_playback_selector_arrow_right : R.drawable.play_playback_selector_arrow_left);
        binding.playbackIvNextMonth.setImageResource(isRtl ? R.drawable.play_playback_selector_arrow_left : R.drawable.play_playback_selector_arrow_right);
    }

    /**
     * 处理业务逻辑
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void processLogic() {
        if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
            // 波斯历
            CivilDate date = new CivilDate(mSearchParam.getYear(), mSearchParam.getMonth(), mSearchParam.getDay());
            long jdn = date.toJdn();
            calendarPager.setSelectedDay(jdn, true, true, false, false);
            showSelectedDateView(jdn);
        } else {
            //默认选中传入的日期
            String eventStr = mSearchParam.getYear() + String.format(Locale.ENGLISH, "%02d", mSearchParam.getMonth()) + String.format(Locale.ENGLISH, "%02d", mSearchParam.getDay());
            AppVariate.setChooseCalendarStr(eventStr);
            // Posted to the view's message queue, so the call with the incoming date runs after
            // the current setup pass.
            mCalendarView.post(() -> mCalendarView.l(mSearchParam.getYear(), mSearchParam.getMonth(), mSearchParam.getDay()));
            // The header month is zero-padded: month 3 shows as "Y-03" and month 11 as "Y-11".
            if (mSearchParam.getMonth() < 10) {
                tvSelectedDate.setText(mSearchParam.getYear() + "-0" + mSearchParam.getMonth());
            } else {
                tvSelectedDate.setText(mSearchParam.getYear() + "-" + mSearchParam.getMonth());
            }
        }
    }

    @Override
    public void setListener() {
        binding.playbackIvCancel.setOnClickListener(this);
        binding.playbackIvPreMonth.setOnClickListener(this);
        binding.playbackIvNextMonth.setOnClickListener(this);
        binding.playbackIvConfirm.setOnClickListener(this);
        if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
            // In Persian mode a day tap only records and shows the day; the confirm button submits
            // it.
            calendarPager.setOnDayClicked(jdn -> {
                showSelectedDateView(jdn);
                return null;
            });
            calendarPager.setOnMonthSelected(() -> {
                long jdn = calendarPager.getSelectedMonth().toJdn();
                long curJdn = mLastSelectMonthJdn;
                // The callback acts only when the month differs from the last one handled, so
                // repeated callbacks for one month search only once.
                if (curJdn != jdn) {
                    mLastSelectMonthJdn = jdn;
                    // 首次回调为初始化，不重新设置选中日期
                    if (isInitPersianCalendar) {// 翻页时设置选中日期
                        // Later page turns select a day of the new month, while the first callback
                        // only marks the pager as set up, keeping the incoming day selected.
                        calendarPager.setSelectedDay(jdn, true, false, true, true);
                    } else { // 第一次进入初始化
                        isInitPersianCalendar = true;
                    }

                    PersianDate selectMonth = new PersianDate(jdn);
                    // The Persian month is converted to a Gregorian date range before the
                    // record-day search.
                    List<String> datePair = PersianCalendarUtil.INSTANCE.toGregorianMonthRange(selectMonth.getYear(), selectMonth.getMonth());
                    mSearchParam.setYearMonthDates(datePair);
                    getP().searchRecordFileDays(mSearchParam);
                }

                // Kotlin function types expect a Unit result, so these Java lambdas return null.
                return null;
            });
        } else {
            mCalendarView.setOnCalendarSelectListener(this);
        }
    }

    @Override
    public void updateSearchParamAbilityState(int abilityState) {
        // Ability updates that arrive before the search parameters are loaded are dropped.
        if (mSearchParam == null) {
            return;
        }
        mSearchParam.setLastAbilityState(abilityState);
    }
}
