/*
 * Lets the user pick a playback day and a start and end time, then returns them to the caller as
 * formatted strings. The screen shows either a Persian calendar pager or a Gregorian calendar
 * view, chosen by AppConfig.IS_USE_PERSIAN_CALENDAR, and each branch keeps its own selection
 * state. The search parameter arrives in the launching Intent. Month changes refresh it and ask
 * the presenter for the days to mark. A day is confirmed through submitSelectedDate, which checks
 * the time order and sets the activity result. The window is resized into a bottom sheet in
 * portrait or a half-width side panel in landscape, both on attach and on configuration change.
 */
package com.taltalia.eye.play.ui.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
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
import com.taltalia.eye.play.databinding.PlayPlaybackActivitySelectTimeBinding;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.ui.contract.SelectPlaybackTimeContract;
import com.taltalia.eye.play.ui.model.SelectPlaybackTimeModel;
import com.taltalia.eye.play.ui.presenter.SelectPlaybackTimePresenter;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.util.BarUtils;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.DateUtil;
import com.taltalia.eye.publico.util.PersianCalendarUtil;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.widget.persiancalendar.CalendarPager;
import com.taltalia.eye.publico.widget.persiancalendar.utils.FunctionsKt;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.ClickFilter;

import io.github.persiancalendar.calendar.AbstractDate;
import io.github.persiancalendar.calendar.CivilDate;
import io.github.persiancalendar.calendar.PersianDate;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SelectPlaybackTimeActivity extends BaseActivity<PlayPlaybackActivitySelectTimeBinding, SelectPlaybackTimePresenter> implements
	SelectPlaybackTimeContract.View,
	CalendarView.j_2,
	View.OnClickListener {
	private CalendarView mCalendarView;   //公历控件
	private TextView tvSelectedDate;    // 顶部选中的时间
	private TimePicker mStartTimePicker;
	private TimePicker mEndTimePicker;
	private SearchFileDaysParam mSearchParam;
	private boolean refreshTimePoint;
	/**
	 * Month last handled by the Persian month callback, as a Julian day number. It starts at -1 so
	 * the first callback always counts as a month change.
	 */
	private Long mLastSelectMonthJdn;
	/**
	 * Both fields start at -1. mSelectJdn holds the day chosen on the Persian pager, and
	 * submitSelectedDate turns it back into a Gregorian date.
	 */
	private Long mSelectJdn = mLastSelectMonthJdn = -1L; //记录选中时间
	private CalendarPager calendarPager;
	/**
	 * Stays false until the first Persian month callback, so that callback does not override the
	 * day set in processLogic.
	 */
	private boolean isInitPersianCalendar = false;

	@Override
	public SelectPlaybackTimePresenter createPresenter() {
		return new SelectPlaybackTimePresenter(new SelectPlaybackTimeModel(), this);
	}

	@Override
	protected PlayPlaybackActivitySelectTimeBinding getViewBinding() {
		return PlayPlaybackActivitySelectTimeBinding.inflate(getLayoutInflater());
	}

	@Override
	public void showSchemeCalendarView(Map<String, b_2> map) {
		mCalendarView.setSchemeDate(map);
	}

	@Override
	public void showSchemeCalendarView(HashSet<Long> schemeDateSet) {
		// Marks days on the Persian pager from a set of day numbers. The Map overload above serves
		// the Gregorian calendar view.
		calendarPager.setMonthEventSet(schemeDateSet);
	}

	@Override
	public void showSelectedDateView(@NonNull String date) {
		this.tvSelectedDate.setText(PersianCalendarUtil.INSTANCE.toMatchDateStr(date));
	}

	/**
	 * Records the Persian selection as a Julian day number, then shows it by way of its Gregorian
	 * string form.
	 */
	private void showSelectedDateView( Long date_ ) {
		this.mSelectJdn = date_;
		showSelectedDateView(PersianCalendarUtil.INSTANCE.toGregorianDateStr(date_));
	}

	private void adjustCalendarViewHeight() {
		// Portrait uses the two thirds of the screen that adjustDialogLayout gives the window.
		// After 280dp is taken off for the rest of the layout, the remainder is split six ways and
		// clamped to 30–60dp. Example at 3x density with a 2400px screen: 1600 - 840 = 760, and
		// 760 / 6 = 126px, which lies inside 90–180px.
		int screenHeight = ScreenUtils.isPortrait(this) ? ScreenUtils.getScreenHeight(this) * 2 / 3 : ScreenUtils.getScreenHeight(this);
		int mHeight = (screenHeight - ConvertUtils.dp2px(QvBaseApp.getInstance(), 280)) / 6;

		int minHeight = ConvertUtils.dp2px(QvBaseApp.getInstance(), 30);
		int maxHeight = ConvertUtils.dp2px(QvBaseApp.getInstance(), 60);
		if (mHeight < minHeight) {
			mHeight = minHeight;
		}
		if (mHeight > maxHeight) {
			mHeight = maxHeight;
		}
		mCalendarView.setCalendarItemHeight(mHeight);
	}

	private void adjustDialogLayout() {
		View decorView = getWindow().getDecorView();
		// Reading and updating the decor view's window params needs the view to be attached to the
		// window manager, so this runs from onAttachedToWindow and onConfigurationChanged.
		WindowManager.LayoutParams lp = (WindowManager.LayoutParams) decorView.getLayoutParams();
		if (ScreenUtils.isPortrait(this)) {
			lp.gravity = Gravity.START | Gravity.BOTTOM;
			lp.x = 0;
			lp.y = 0;
			lp.width = ScreenUtils.getScreenWidth(this);
			boolean isSupportNavBar = BarUtils.isSupportNavBar();
			int height = ScreenUtils.getScreenHeight(this) * 2 / 3;
			if (isSupportNavBar) {
				int navBarHeight = BarUtils.getNavBarHeight();
				// A reported nav bar height of zero or less falls back to 40dp, so the sheet still
				// extends below the visible area.
				if (navBarHeight <= 0) navBarHeight = ConvertUtils.dp2px(QvBaseApp.getInstance(), 40);
				height += navBarHeight;
			}
			lp.height = height;
		} else {
			lp.x = 0;
			lp.y = 0;
			lp.gravity = Gravity.START | Gravity.BOTTOM;
			lp.width = ScreenUtils.getScreenWidth(this) / 2;
			int barHeight = BarUtils.getStatusBarHeight();
			int screenHeight = ScreenUtils.getScreenHeight(this);
			// In landscape the panel takes half the width. In pad mode the status bar height is
			// taken off the full screen height.
			lp.height = AppVariate.isPadMode ? screenHeight - barHeight : screenHeight;
		}
		getWindowManager().updateViewLayout(decorView, lp);
	}

	private void initIntent() {
		if (getIntent() == null) {
			finish();
			return;
		}
		// Without a search parameter the screen cannot work, so it closes. Later code such as
		// updateSearchParamAbilityState still checks for null.
		mSearchParam = (SearchFileDaysParam) getIntent().getSerializableExtra("searchFileDaysParam");
		if (mSearchParam == null) {
			finish();
			return;
		}
		mSearchParam.setUsePersianCalendar(AppConfig.IS_USE_PERSIAN_CALENDAR); //是否波斯历
		refreshTimePoint = getIntent().getBooleanExtra("refreshTimePoint", false);
		mStartTimePicker.setIs24HourView(true);
		mStartTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);   //屏蔽键盘事件
		// Looks up the platform's own "divider" view inside the picker by its system id, so the
		// separator between hour and minute can take the app text color.
		TextView divider = mStartTimePicker.findViewById(Resources.getSystem().getIdentifier("divider", "id", "android"));
		divider.setTextColor(getResources().getColor(R.color.public_text));
		mStartTimePicker.setCurrentHour(mSearchParam.getHour());
		mStartTimePicker.setCurrentMinute(mSearchParam.getMinute());

		SearchFileDaysParam mSearchParam1 = (SearchFileDaysParam) getIntent().getSerializableExtra("searchFileDaysParam1");

		mEndTimePicker.setIs24HourView(true);
		mEndTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);   //屏蔽键盘事件
		TextView divider1 = mEndTimePicker.findViewById(Resources.getSystem().getIdentifier("divider", "id", "android"));
		divider1.setTextColor(getResources().getColor(R.color.public_text));

		// With no second parameter, the end picker defaults to 23:59, so the range runs to the end
		// of the day.
		mEndTimePicker.setCurrentHour((mSearchParam1 == null) ? 23 : mSearchParam1.getHour());
		mEndTimePicker.setCurrentMinute((mSearchParam1 == null) ? 59 : mSearchParam1.getMinute());

		if( AppConfig.IS_USE_PERSIAN_CALENDAR ) {
			FunctionsKt.initUtils( getApplicationContext() ); // 初始化一些历法工具
		} else  {
			adjustCalendarViewHeight();
		}
	}

	private void submitSelectedDate() {
		int startHour = mStartTimePicker.getCurrentHour();
		int startMinute = mStartTimePicker.getCurrentMinute();
		int endHour = mEndTimePicker.getCurrentHour();
		int endMinute = mEndTimePicker.getCurrentMinute();
		String startTime = null, endTime = null;

		// Only a start later than the end is rejected, so equal times pass. For example,
		// 10:30–10:15 shows the tip and 10:30–10:30 is accepted.
		if (startHour > endHour || (startHour == endHour && startMinute > endMinute)) {
			showMessage(R.string.key_video_schedule_time_tip);
		} else {

			int year, month, day;
			if( AppConfig.IS_USE_PERSIAN_CALENDAR ) {
				// The Persian branch converts the stored day number to a civil (Gregorian) date,
				// so both branches return Gregorian year, month and day.
				AbstractDate mGregorianDate = new CivilDate(mSelectJdn);
				year = mGregorianDate.getYear(); //公历
				month = mGregorianDate.getMonth();
				day = mGregorianDate.getDayOfMonth();
			} else {
				b_2 calendar = mCalendarView.getSelectedCalendar();
				year = calendar.getYear();
				month = calendar.getMonth();
				day = calendar.getDay();
			}
			startTime = DateUtil.toStandFormat(year, month, day, startHour, startMinute);
			endTime = DateUtil.toStandFormat(year, month, day, endHour, endMinute);
			Intent intent = new Intent();
			// The start is returned under "searchDate" and the end under "endTime". Both carry the
			// same day.
			intent.putExtra("searchDate", startTime);
			intent.putExtra("endTime", endTime);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	protected void initActivityOrientation() {
		// Asks for user landscape only in pad mode and when the SDK level is not 26. In every
		// other case the orientation is left unspecified.
		setRequestedOrientation(AppVariate.isPadMode && Build.VERSION.SDK_INT != 26 ? ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		tvSelectedDate = binding.playbackTvSelectedDate;
		mCalendarView = binding.playbackCalendarView;
		mStartTimePicker = binding.playbackTimePicker;
		mEndTimePicker = binding.playbackTimePickerEnd;
		calendarPager = binding.calendarPager;

		initIntent();
		// Only one calendar widget is shown, matching the branch that setListener and processLogic
		// wire up.
		calendarPager.setVisibility( AppConfig.IS_USE_PERSIAN_CALENDAR ? View.VISIBLE : View.GONE );
		mCalendarView.setVisibility( AppConfig.IS_USE_PERSIAN_CALENDAR ? View.GONE : View.VISIBLE);

	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		adjustDialogLayout();
	}

	@Override
	public void onCalendarOutOfRange(b_2 calendar) {

	}

	@Override
	public void onCalendarSelect(b_2 calendar, boolean isClick) {
		if (calendar == null) return;
		String selectDate = DateUtil.toStandFormat(calendar.getYear(), calendar.getMonth(), calendar.getDay());
		showSelectedDateView(selectDate);
		// When isClick is false, the selection came from a month change: the search month is
		// updated, and marked days are fetched again only if the caller asked with
		// refreshTimePoint. When isClick is true, the selected day is submitted at once.
		if (!isClick) {
			mSearchParam.updateCurrentDate(calendar.getYear(), calendar.getMonth());
			if (refreshTimePoint)
				getP().searchRecordFileDays(mSearchParam);
		} else {
			submitSelectedDate();
		}

	}

	@Override
	public void onClick(View v) {
		// A click whose id ClickFilter reports as filtered is dropped before any action runs.
		if (ClickFilter.filter(v.getId())) return;

		if (R.id.playback_iv_cancel == v.getId()) {
			finish();
		} else if (R.id.playback_iv_pre_month == v.getId()) {
			if( AppConfig.IS_USE_PERSIAN_CALENDAR ) {
				calendarPager.scrollToPreMonth( true );
			} else  {
				mCalendarView.o(true);
			}
		} else if (R.id.playback_iv_next_month == v.getId()) {
			if( AppConfig.IS_USE_PERSIAN_CALENDAR ) {
				calendarPager.scrollToNextMonth( true );
			} else  {
				mCalendarView.n(true);
			}
		} else if (R.id.playback_iv_confirm == v.getId()) {
			this.submitSelectedDate();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		adjustDialogLayout();
		// Both sizes depend on orientation, so both are recomputed after a rotation.
		adjustCalendarViewHeight();
	}

	@Override
	protected void onResume() {
		super.onResume();

		boolean isRTL = ScreenUtils.isRTL();
		// In right-to-left layouts the arrow images are swapped, so the previous-month button
		// points right and the next-month button points left.
		this.binding.playbackIvPreMonth.setImageResource(isRTL ? R.drawable.play_playback_selector_arrow_right : R.drawable.play_playback_selector_arrow_left);
		this.binding.playbackIvNextMonth.setImageResource(isRTL ? R.drawable.play_playback_selector_arrow_left : R.drawable.play_playback_selector_arrow_right);
	}

	@Override
	public void processLogic() {
		if( AppConfig.IS_USE_PERSIAN_CALENDAR ) {
			// Converts the incoming Gregorian date to a Julian day number, selects it on the pager
			// and records it through showSelectedDateView.
			Long selectedJdn = (new CivilDate( mSearchParam.getYear(), mSearchParam.getMonth(), mSearchParam.getDay() )).toJdn();
			calendarPager.setSelectedDay( selectedJdn, true, true, false, false );
			showSelectedDateView( selectedJdn );
		} else {
			// Stores the date as year followed by two-digit month and day, so month 3 and day 7
			// become "03" and "07". The calendar call is posted to run later from the view's
			// message queue.
			AppVariate.setChooseCalendarStr(mSearchParam.getYear() + String.format(Locale.ENGLISH, "%02d", mSearchParam.getMonth()) + String.format(Locale.ENGLISH, "%02d", mSearchParam.getDay()));
			mCalendarView.post(() ->mCalendarView.l(mSearchParam.getYear(), mSearchParam.getMonth(), mSearchParam.getDay()));
		}
	}

	@Override
	public void setListener() {
		binding.playbackIvCancel.setOnClickListener(this);
		binding.playbackIvPreMonth.setOnClickListener(this);
		binding.playbackIvNextMonth.setOnClickListener(this);
		binding.playbackIvConfirm.setOnClickListener(this);

		// 时间选择
		if( AppConfig.IS_USE_PERSIAN_CALENDAR ) {
			// A Persian day tap only updates the selection. Unlike a Gregorian click, the user
			// must still press confirm.
			calendarPager.setOnDayClicked( jdn -> {
				showSelectedDateView( jdn );
				return null;
			});

			calendarPager.setOnMonthSelected(() -> {
				        long jdn = calendarPager.getSelectedMonth().toJdn();
				        // Skips callbacks for the month already handled. After the first real
				        // change, each switch selects the month's first day, as given by the
				        // month's day number.
				        if( mLastSelectMonthJdn != jdn ) { // 实际切换月份了
					        mLastSelectMonthJdn = jdn;
					        if( isInitPersianCalendar ) {
						        calendarPager.setSelectedDay(jdn, true, false, true, true); // 默认选择本月1日
					        } else {
						        isInitPersianCalendar = true; // 第一次初始化
					        }

					        AbstractDate jalaliDate = new PersianDate(jdn);
					        // Converts the Persian month into a list of Gregorian date strings, so
					        // the record search covers the matching Gregorian days.
					        List<String> monthRageStr = PersianCalendarUtil.INSTANCE.toGregorianMonthRange(jalaliDate.getYear(), jalaliDate.getMonth());
					        mSearchParam.setYearMonthDates(monthRageStr);
					        getP().searchRecordFileDays(mSearchParam);
				        }
				        return null;
			        }
			);
		} else {
			mCalendarView.setOnCalendarSelectListener( this);
		}
	}

	@Override
	public void updateSearchParamAbilityState(int lastAbilityState) {
		// The parameter can be null if initIntent closed the screen early.
		if (mSearchParam == null) return;
		this.mSearchParam.setLastAbilityState(lastAbilityState);
	}
}
