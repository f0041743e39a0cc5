/*
 * Hosts the alarm message screen: a titlebar with a popup menu, a ViewPager of child alarm
 * fragments, a one-row strip of seven selectable days, and edit, select-all, mark-read and delete
 * controls. One AlarmInfoRequest acts as the shared state. Click handlers, page changes and
 * navigation arguments change it, then look up the child fragment at positionOuter and call
 * refresh, makeALlRead, deleteAllMsg or showEditMode on it, usually setting tab_type first. Child
 * fragments report back through onRefresh, which replaces the request and redraws the tab badge,
 * the bottom bar text and the select-all icon. EventBus events trigger re-queries only while the
 * fragment is visible.
 */
package com.taltalia.eye.alarm.ui.view.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.databinding.AlarmFragmentAlarmMangerBinding
import com.taltalia.eye.alarm.databinding.PopScannerAlarmBinding
import com.taltalia.eye.alarm.entity.AlarmInfoRequest
import com.taltalia.eye.alarm.entity.CustomDate
import com.taltalia.eye.alarm.iInterface.OnRefreshInfoListener
import com.taltalia.eye.alarm.ui.adapter.CustomDateSelectAdapter
import com.taltalia.eye.alarm.ui.view.AlarmInfoFilterActivity
import com.taltalia.eye.alarm.ui.view.SelectAlarmSettingChannelActivity
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.event.MessageLoginChangeEvent
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.push.entity.AlarmMessageInfo
import com.taltalia.eye.push.entity.ShareMessage

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.regex.Pattern

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Alarm Manager Page
 */
@Route(path = "/alarm/alarmManager")
class AlarmManageFragment : TitlebarBaseFragment<AlarmFragmentAlarmMangerBinding, IPresenter>(), OnRefreshInfoListener {
    /**
     * Null until initView builds it, so every getItem lookup below goes through ?. and does
     * nothing before that point.
     */
    private var adapter: TabFragmentPagerAdapter? = null

    /**
     * Assigned in setTitlebarRightCustomView only when mTitlebar is non-null; showPopup reads its
     * width to place the popup.
     */
    private lateinit var ivAMore: ImageView

    @JvmField
    @Autowired
    var mainService: MainService? = null

    private var isSelectMore = false

    /**
     * Index of the selected ViewPager page, and the key for which child fragment receives each
     * action; getPageTitle maps 0 to the event title and 1 to the call title.
     */
    var positionOuter = 0

    /**
     * Always seven entries after getDate, oldest first with today last; the same list instance is
     * handed to dateAdapter, so changes to check flags show up after a notify.
     */
    val dates = mutableListOf<CustomDate>()
    private var dateAdapter: CustomDateSelectAdapter? = null

    /**
     * Taken from the "push_request_type" argument: it is 0 when initView finds no arguments and -1
     * when onResume finds none.
     */
    var requestType: Int = -1
    var isEventType = false
    var alarmInfoRequest = AlarmInfoRequest()
    /**
     * Set from the "alarm_refresh" argument in onResume and cleared once the full reset has run.
     */
    var isRefreshAllInfo: Boolean = false
    /**
     * Set from the "alarm_refresh_data" argument; when set, onResume refreshes only the event
     * page.
     */
    var isRefreshData: Boolean = false

    /**
     * Produces yyyy-MM-dd text from the request's LocalDate, the same layout that getDate's regex
     * parses.
     */
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. Only AppConst.RESULT_CODE_ALARM_FILTER_INFO is handled: the
     * serialized request returned by the filter screen replaces the whole alarmInfoRequest, and a
     * search runs only if the "alarm_refresh" extra is true.
     */
    private val launcherResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == AppConst.RESULT_CODE_ALARM_FILTER_INFO) {
                val intent = it.data
                if (intent != null) {
                    val request = intent.getSerializableExtra("alarm_request")
                    alarmInfoRequest = request as AlarmInfoRequest
                    if (intent.getBooleanExtra("alarm_refresh", false)) {
                        searchAlarmResult()
                    }
                }
            }
        }

    /**
     * Created eagerly and configured once in initPopWindow; showPopup installs a new dismiss
     * listener on each show.
     */
    private val popupWindow: PopupWindow = PopupWindow()
    private lateinit var popScannerBinding: PopScannerAlarmBinding

    /**
     * Inflates with attachToRoot false, leaving attachment to the fragment machinery.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): AlarmFragmentAlarmMangerBinding {
        return AlarmFragmentAlarmMangerBinding.inflate(inflater, container, false)
    }

    /**
     * Empties the list of the current page's child; page types other than the two alarm fragments
     * are ignored.
     */
    private fun clearData() {
        val fragment = adapter?.getItem(positionOuter)
        if (fragment is AlarmMsgEventInfoFragment) {
            alarmInfoRequest.tab_type = AlarmInfoRequest.TAB_EVENT
            fragment.clearData()
        } else if (fragment is AlarmMsgRingInfoFragment) {
            alarmInfoRequest.tab_type = AlarmInfoRequest.TAB_RING
            fragment.clearData()
        }
    }

    /**
     * Needs API 26 for java.time. Rebuilds the day strip with today checked, then, if currentTime
     * holds a yyyy-MM-dd date inside the strip, moves the check to that day; the checked day
     * becomes the request date.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun getDate(currentTime: String?) {
        dates.clear()
        var localDate = LocalDate.now()
        // i runs 6 down to 1, so six days ago is added first and yesterday last, followed by today
        // at index 6.
        for (i in 6 downTo 1) {
            val now = localDate.minusDays(i.toLong())
            val date = CustomDate("${now.monthValue}/${now.dayOfMonth}", false, now)
            dates.add(date)
        }
        dates.add(CustomDate("${localDate.monthValue}/${localDate.dayOfMonth}", isCheck = true, localDate = localDate))
        if (!currentTime.isNullOrEmpty()) {
            // find() instead of matches() accepts a date embedded in longer text, such as a date
            // followed by a time.
            val pattern = Pattern.compile("(\\d{4})-(\\d{2})-(\\d{2})")
            val matcher = pattern.matcher(currentTime)
            if (matcher.find()) {
                // toInt drops leading zeros so the key matches the "M/d" labels; month "03" and
                // day "05" give "3/5".
                val currentTimeLong = "${matcher.group(2).toInt()}/${matcher.group(3).toInt()}"
                var isClick = false
                // Matching is by label only, so the year is ignored. The seven consecutive days
                // have distinct labels, so at most one entry matches, and every other entry is
                // unchecked.
                dates.forEachIndexed { _, customDate ->
                    if (currentTimeLong == customDate.date) {
                        isClick = true
                        customDate.check = true
                        localDate = customDate.localDate
                    } else {
                        customDate.check = false
                    }
                }
                // A pushed date outside the last seven days falls back to today, keeping exactly
                // one day checked.
                if (!isClick) {
                    dates.last().check = true
                    localDate = dates.last().localDate
                }
            }
        }
        // Runs even when currentTime is null or empty, so the request date is then today.
        alarmInfoRequest.localDate = localDate
        // Skipped in initView's first call because dateAdapter is still null; initView pushes the
        // list itself later.
        dateAdapter?.setNewData(dates)
    }

    /**
     * Popup entries that act like llAllRead, llEdit and llSettings in the layout; each closes the
     * popup after acting.
     */
    private fun initPopView(popScannerBinding: PopScannerAlarmBinding) {
        popScannerBinding.run {
            tvMakeAsRead.setOnClickListener {
                alarmInfoRequest.isAllRead = true
                val fragment = adapter?.getItem(positionOuter)
                if (fragment is AlarmMsgEventInfoFragment) {
                    alarmInfoRequest.tab_type = AlarmInfoRequest.TAB_EVENT
                    fragment.makeALlRead()
                } else if (fragment is AlarmMsgRingInfoFragment) {
                    alarmInfoRequest.tab_type = AlarmInfoRequest.TAB_RING
                    fragment.makeALlRead()
                }
                popupWindow.dismiss()
            }
            tvEdit.setOnClickListener {
                alarmInfoRequest.isEditMode = true
                // State 3 makes refreshDeleteLayoutState use the whole-list texts and makes
                // showSelectAllModeView draw the unchecked box.
                alarmInfoRequest.check_state_type = 3
                // showEditMode resets deleteAlarmNumber to 0 before refreshDeleteLayoutState reads
                // it, so the delete button starts without a count.
                showEditMode()
                refreshDeleteLayoutState(alarmInfoRequest)
                popupWindow.dismiss()
            }
            ivAlarmSetting.setOnClickListener {
                startActivity(Intent(activity, SelectAlarmSettingChannelActivity::class.java))
                popupWindow.dismiss()
            }

        }
    }

    /**
     * initView calls this before anything reads the lateinit popScannerBinding, including
     * showTypeDeviceMode.
     */
    private fun initPopWindow() {
        popScannerBinding = PopScannerAlarmBinding.inflate(LayoutInflater.from(activity))
        popupWindow.height = LinearLayout.LayoutParams.WRAP_CONTENT
        popupWindow.width = LinearLayout.LayoutParams.WRAP_CONTENT
        // enable touch click
        popupWindow.isFocusable = true
        // Together with isFocusable, a touch outside the popup dismisses it; the transparent
        // background leaves the content's own drawing visible.
        popupWindow.isOutsideTouchable = true

        // set background
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.contentView = popScannerBinding.root
        initPopView(popScannerBinding)
    }

    private fun setTitlebarRightCustomView() {
        mTitlebar?.let { bar ->
            ivAMore = bar.rightCustomView.findViewById(R.id.titlebar_iv_right_second)!!
            ivAMore.setImageResource(R.drawable.device_selector_device_more)
            ivAMore.setOnClickListener {
                showPopup()
            }
        }
    }

    /**
     * Used both to enter edit mode and, with isEditMode set false beforehand, to leave it. It
     * swaps the title, zeroes the selection count, updates the bottom bars and passes the flag to
     * the current child.
     */
    private fun showEditMode() {
        if (alarmInfoRequest.isEditMode) {
            setTitlebar(getString(R.string.alarm_edit), R.drawable.selector_title_menu) { mainService?.toggleDrawer() }
        } else {
            setTitlebar(getString(R.string.key_message), R.drawable.selector_title_menu) { mainService?.toggleDrawer() }
        }
        alarmInfoRequest.deleteAlarmNumber = 0
        showEditModeView()
        showSelectAllModeView()
        val fragment = adapter?.getItem(positionOuter)
        if (fragment is AlarmMsgEventInfoFragment) {
            alarmInfoRequest.tab_type = AlarmInfoRequest.TAB_EVENT
            fragment.showEditMode(alarmInfoRequest.isEditMode)
        } else if (fragment is AlarmMsgRingInfoFragment) {
            alarmInfoRequest.tab_type = AlarmInfoRequest.TAB_RING
            fragment.showEditMode(alarmInfoRequest.isEditMode)
        }
    }

    private fun showEditModeView() {
        binding?.run {
            if (alarmInfoRequest.isEditMode) {
                llSelectLayout.visibility = View.VISIBLE
                rlDeleteView.visibility = View.VISIBLE
            } else {
                llSelectLayout.visibility = View.GONE
                rlDeleteView.visibility = View.GONE
            }
        }
    }

    /**
     * Maps check_state_type to the select-all icon: 3 gives btn_checkbox_n, 2 gives
     * btn_checkbox_pre, and any other value gives btn_singlebox_all.
     */
    private fun showSelectAllModeView() {
        binding?.run {
            // select all layout show checked data
            val icon = when (alarmInfoRequest.check_state_type) {
                3 -> {
                    mContext.getDrawable(R.drawable.btn_checkbox_n)
                }
                2 -> {
                    mContext.getDrawable(R.drawable.btn_checkbox_pre)
                }
                else -> {
                    mContext.getDrawable(R.drawable.btn_singlebox_all)
                }
            }
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // here from its minimum size.
            icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
            tvSelectAll.setCompoundDrawables(icon, null, null, null)
        }
    }

    /**
     * The child is told to select all only when the state is 2; any other state clears its
     * selection.
     */
    private fun showSelectAllMode() {
        showSelectAllModeView()
        val fragment = adapter?.getItem(positionOuter)
        if (fragment is AlarmMsgEventInfoFragment) {
            fragment.showSelectAllMode(alarmInfoRequest.check_state_type == 2)
        } else if (fragment is AlarmMsgRingInfoFragment) {
            fragment.showSelectAllMode(alarmInfoRequest.check_state_type == 2)
        }
    }

    /**
     * Example: in state 2 with deleteAlarmNumber 4, tvMakeAsRead shows key_alarm_bjyd and tvDelete
     * shows the key_delete text plus "(4)". In state 3 with count 0, they show key_alarm_qbyd and
     * key_alarm_qbqk. The second block always overwrites tvDelete.
     */
    private fun refreshDeleteLayoutState(alarmInfoRequest: AlarmInfoRequest) {
        binding?.run {
            if (alarmInfoRequest.check_state_type == 3) {
                tvMakeAsRead.text = resources.getText(R.string.key_alarm_qbyd)
                tvDelete.text = resources.getText(R.string.key_alarm_qbqk)
            } else if (alarmInfoRequest.deleteAlarmNumber != 0) {
                tvMakeAsRead.text = resources.getText(R.string.key_alarm_bjyd)
                tvDelete.text = resources.getText(R.string.key_delete)
            }
            if (alarmInfoRequest.deleteAlarmNumber != 0) {
                val string = "${getText(R.string.key_delete)}(${alarmInfoRequest.deleteAlarmNumber})"
                tvDelete.text = string
            } else {
                tvDelete.text = getText(R.string.key_alarm_qbqk)
            }
        }
    }

    /**
     * With isOnlyRefreshEvent set, page 0 is refreshed whatever page is showing, and its last
     * argument is always true. Otherwise the current page is refreshed and receives
     * isDataChangeRefresh. In both cases the first argument is true.
     */
    private fun searchAlarmResult(isOnlyRefreshEvent: Boolean = false, isDataChangeRefresh: Boolean = false) {
        if (isOnlyRefreshEvent) {
            val fragment = adapter?.getItem(0)
            if (fragment is AlarmMsgEventInfoFragment) {
                alarmInfoRequest.tab_type = AlarmInfoRequest.TAB_EVENT
                fragment.refresh(true, alarmInfoRequest, true)
            }
        } else {
            val fragment = adapter?.getItem(positionOuter)
            if (fragment is AlarmMsgEventInfoFragment) {
                alarmInfoRequest.tab_type = AlarmInfoRequest.TAB_EVENT
                fragment.refresh(true, alarmInfoRequest, isDataChangeRefresh)
            } else if (fragment is AlarmMsgRingInfoFragment) {
                alarmInfoRequest.tab_type = AlarmInfoRequest.TAB_RING
                fragment.refresh(true, alarmInfoRequest, isDataChangeRefresh)
            }
        }
    }

    override fun createPresenter(): IPresenter? = SimpleIPresenter

    override fun useEventBus(): Boolean = true

    override fun setListener() {}

    override fun processLogic() {}

    /**
     * Order matters here: the popup binding must exist before anything touches popScannerBinding,
     * and the date list is filled before the adapter is set.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_message), R.drawable.selector_title_menu) { mainService?.toggleDrawer() }
        initPopWindow()
        setTitlebarRightCustomView()
        getDate("")
        requestType = arguments?.getInt("push_request_type") ?: 0
        val fragments = childFragmentManager.fragments
        val mFragmentList: MutableList<Fragment> = ArrayList()
        // On a fresh start only the event fragment is created, so the pager has one page. After
        // recreation, the child manager already holds the pages, and they are reused in manager
        // order instead of being created again.
        if (fragments.isEmpty()) {
            mFragmentList.add(AlarmMsgEventInfoFragment.newInstance(true, alarmInfoRequest))
        } else {
            for (fragment in fragments) {
                mFragmentList.add(fragment)
            }
        }
        adapter = TabFragmentPagerAdapter(childFragmentManager, mFragmentList)
        dateAdapter = CustomDateSelectAdapter()
        binding?.run {
            vpMain.adapter = adapter
            tlMain.setupWithViewPager(vpMain)
            vpMain.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // Edit mode is left before positionOuter changes, so showEditMode sends the off
                // flag to the page being left. Page 0 is then told the new index, and the newly
                // selected page is searched.
                override fun onPageSelected(position: Int) {
                    alarmInfoRequest.isEditMode = false
                    showEditMode()
                    positionOuter = position
                    val fragment = adapter?.getItem(0)
                    if (fragment is AlarmMsgEventInfoFragment) {
                        fragment.onPageSelected(positionOuter)
                    }
                    searchAlarmResult()
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            tlMain.getTabAt(positionOuter)?.select()
            // Arguments are cleared after they are read in this method.
            arguments?.clear()
            // Only tab 0 gets the custom view. Its tag holds the badge TextView that
            // showTabBadgeView depends on.
            tlMain.getTabAt(0)?.let {
                setCustomTab(it, getString(R.string.key_event), null)
            }
            // Seven columns match the seven entries in dates, so the strip fills one row.
            rvDataList.layoutManager = GridLayoutManager(mContext, 7)
            rvDataList.adapter = dateAdapter
            dateAdapter?.setNewData(dates)
            // Check flags are updated before the early return, but the adapter is notified only
            // when the request date actually changes. A changed date leaves edit mode and reloads
            // only the event page.
            dateAdapter?.setOnItemClickListener { adapter, _, i ->
                val item = dates[i]
                dates.forEach { bean ->
                    bean.check = bean.date == item.date
                }
                if (alarmInfoRequest.localDate == item.localDate) return@setOnItemClickListener
                alarmInfoRequest.isEditMode = false
                showEditMode()
                alarmInfoRequest.localDate = item.localDate
                adapter.notifyDataSetChanged()
                searchAlarmResult(isOnlyRefreshEvent = true)
            }
            // Switching between date and device grouping redraws the icons and the visible
            // controls, leaves edit mode, and reloads the event page as a data change.
            ivTypeDate.setOnClickListener {
                alarmInfoRequest.type = AlarmInfoRequest.TYPE_DATE
                showTypeDeviceMode()
                alarmInfoRequest.isEditMode = false
                showEditMode()
                searchAlarmResult(isOnlyRefreshEvent = true, isDataChangeRefresh = true)
            }
            ivTypeDevice.setOnClickListener {
                alarmInfoRequest.type = AlarmInfoRequest.TYPE_DEVICE
                showTypeDeviceMode()
                alarmInfoRequest.isEditMode = false
                showEditMode()
                searchAlarmResult(isOnlyRefreshEvent = true, isDataChangeRefresh = true)
            }
            // The all/unread choice is stored in the request and the current page is reloaded as a
            // data change.
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.bt_all_alarm) {
                    alarmInfoRequest.isUnRead = false
                } else if (checkedId == R.id.bt_unread_alarm) {
                    alarmInfoRequest.isUnRead = true
                }
                searchAlarmResult(isDataChangeRefresh = true)
            }
            // alarm filter
            ivAlarmFilter.setOnClickListener {
                // tab_type is derived from the page index here because the filter screen receives
                // the whole request and the result replaces it.
                alarmInfoRequest.tab_type = if (positionOuter == 0) AlarmInfoRequest.TAB_EVENT else AlarmInfoRequest.TAB_RING
                alarmInfoRequest.isEditMode = false
                showEditMode()
                val intent = Intent(mContext, AlarmInfoFilterActivity::class.java)
                intent.putExtra("alarm_request", alarmInfoRequest)
                launcherResult.launch(intent)
            }
            // all read layout
            llAllRead.setOnClickListener {
                alarmInfoRequest.isAllRead = true
                isSelectMore = false
                more.visibility = View.GONE
                val fragment = adapter?.getItem(positionOuter)
                if (fragment is AlarmMsgEventInfoFragment) {
                    alarmInfoRequest.tab_type = AlarmInfoRequest.TAB_EVENT
                    fragment.makeALlRead()
                } else if (fragment is AlarmMsgRingInfoFragment) {
                    alarmInfoRequest.tab_type = AlarmInfoRequest.TAB_RING
                    fragment.makeALlRead()
                }
            }
            llEdit.setOnClickListener {
                alarmInfoRequest.isEditMode = true
                alarmInfoRequest.check_state_type = 3
                isSelectMore = false
                more.visibility = View.GONE
                maskView.visibility = View.GONE
                showEditMode()
                refreshDeleteLayoutState(alarmInfoRequest)
            }
            maskView.setOnClickListener {
                isSelectMore = false
                more.visibility = View.GONE
                maskView.visibility = View.GONE
            }
            llSettings.setOnClickListener {
                isSelectMore = false
                more.visibility = View.GONE
                maskView.visibility = View.GONE
                startActivity(Intent(activity, SelectAlarmSettingChannelActivity::class.java))
            }

            // select all layout
            tvSelectAll.setOnClickListener {
                // Toggles between states 2 and 3. Any state other than 2, including 1, becomes 2.
                alarmInfoRequest.check_state_type = if(alarmInfoRequest.check_state_type == 2) {
                    3
                } else {
                    2
                }
                showSelectAllMode()
                refreshDeleteLayoutState(alarmInfoRequest)
            }
            // cancel edit
            tvCancelEdit.setOnClickListener {
                alarmInfoRequest.isEditMode = false
                showEditMode()
            }
            // make as read layout
            tvMakeAsRead.setOnClickListener {
                // State 3 marks the whole list read; any other state marks only the child's
                // current selection.
                if (alarmInfoRequest.check_state_type == 3) {
                    val fragment = adapter?.getItem(positionOuter)
                    if (fragment is AlarmMsgEventInfoFragment) {
                        alarmInfoRequest.tab_type = AlarmInfoRequest.TAB_EVENT
                        fragment.makeALlRead()
                    } else if (fragment is AlarmMsgRingInfoFragment) {
                        alarmInfoRequest.tab_type = AlarmInfoRequest.TAB_RING
                        fragment.makeALlRead()
                    }
                } else {
                    val fragment = adapter?.getItem(positionOuter)
                    if (fragment is AlarmMsgEventInfoFragment) {
                        alarmInfoRequest.tab_type = AlarmInfoRequest.TAB_EVENT
                        fragment.makeAsRead()
                    } else if (fragment is AlarmMsgRingInfoFragment) {
                        alarmInfoRequest.tab_type = AlarmInfoRequest.TAB_RING
                        fragment.makeAsRead()
                    }
                }
            }
            // delete layout
            tvDelete.setOnClickListener {
                // Both branches ask for confirmation first. The target child is looked up when OK
                // is pressed, so a page change while the dialog is open would redirect the action.
                if (alarmInfoRequest.check_state_type == 3) {
                    val dialog = MyDialog2(mContext)
                    dialog.setMessage(R.string.taltalia_key_deleteall)
                    dialog.setPositiveClickListener(R.string.key_ok) {
                        dialog.dismiss()
                        val fragment = adapter?.getItem(positionOuter)
                        if (fragment is AlarmMsgEventInfoFragment) {
                            alarmInfoRequest.tab_type = AlarmInfoRequest.TAB_EVENT
                            fragment.deleteAllMsg()
                        } else if (fragment is AlarmMsgRingInfoFragment) {
                            alarmInfoRequest.tab_type = AlarmInfoRequest.TAB_RING
                            fragment.deleteAllMsg()
                        }
                    }
                    dialog.setNegativeClickListener(R.string.key_cancel) {
                        dialog.dismiss()
                    }
                    dialog.show()
                } else {
                    val dialog = MyDialog2(mContext)
                    dialog.setMessage(R.string.key_delete_hint)
                    dialog.setPositiveClickListener(R.string.key_ok) {
                        dialog.dismiss()
                        val fragment = adapter?.getItem(positionOuter)
                        if (fragment is AlarmMsgEventInfoFragment) {
                            alarmInfoRequest.tab_type = AlarmInfoRequest.TAB_EVENT
                            fragment.deleteAlarmMsgListInfo()
                        } else if (fragment is AlarmMsgRingInfoFragment) {
                            alarmInfoRequest.tab_type = AlarmInfoRequest.TAB_RING
                            fragment.deleteAlarmMsgListInfo()
                        }
                    }
                    dialog.setNegativeClickListener(R.string.key_cancel) {
                        dialog.dismiss()
                    }
                    dialog.show()
                }

            }
        }
    }

    /**
     * The event's contents are not read; it only triggers a reload of the current page when logged
     * in and visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageLoginChangeEvent(event: MessageLoginChangeEvent?) {
        // login changed: refresh fragments
        if (AppVariate.isLoginSuccess() && isVisible) {
            searchAlarmResult()
        }
    }

    /**
     * An inner class so getString can use the fragment's resources. It serves the fixed fragment
     * list, so getItem returns the same instances that the host's type checks inspect.
     */
    inner class TabFragmentPagerAdapter(fm: FragmentManager, private val mFragments: List<Fragment>) :
        FragmentPagerAdapter(fm) {

        override fun getCount() = mFragments.size

        override fun getItem(position: Int): Fragment = mFragments[position]

        /**
         * Positions beyond 1 get an empty title; tab 0's title is later replaced by the custom
         * view.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                0 -> getString(R.string.key_event)
                1 -> getString(R.string.key_call)
                else -> ""
            }
        }
    }

    /**
     * The badge view is stored in the custom view's tag so it can be found later without another
     * lookup. A null or empty badgeCount hides it.
     */
    private fun setCustomTab(tab: TabLayout.Tab, tabTitle: String?, badgeCount: String?) {
        val customView = LayoutInflater.from(context).inflate(R.layout.alarm_custom_tab, null)
        val titleTextView = customView?.findViewById<TextView>(R.id.tabTitle)
        val badgeTextView = customView?.findViewById<TextView>(R.id.tabBadge)
        titleTextView?.text = tabTitle
        badgeTextView?.text = badgeCount?:""
        badgeTextView?.visibility = if(badgeCount.isNullOrEmpty()) View.GONE else View.VISIBLE
        customView?.tag = badgeTextView

        tab.customView = customView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Show and hide transactions do not pause or resume the fragment, so the same edit-mode reset
     * and argument handling are triggered by hand here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPause()
        } else {
            onResume()
        }
    }

    /**
     * Any pause leaves edit mode, so returning to the screen never starts with a stale selection.
     */
    override fun onPause() {
        super.onPause()
        alarmInfoRequest.isEditMode = false
        showEditMode()
    }

    /**
     * measure(0, 0) uses UNSPECIFIED specs, giving the content's natural width. For an anchor 96
     * px wide and content 300 px wide, xOffset is 96 − 300 − 50 = −254. The window is dimmed to
     * alpha 0.5 while the popup is open and restored in the dismiss listener.
     */
    private fun showPopup() {
        popupWindow.contentView.measure(0, 0)
        val xOffset = ivAMore.width - popupWindow.contentView.measuredWidth - 50
        val window = requireActivity().window
        val layoutParams = window.attributes
        layoutParams.alpha = 0.5f
        window.attributes = layoutParams
        popupWindow.setOnDismissListener {
            layoutParams.alpha = 1f
            window.attributes = layoutParams
        }
        PopupWindowCompat.showAsDropDown(popupWindow, ivAMore, xOffset, 35, Gravity.START)
    }

    /**
     * Called by a child fragment with its updated request. The host adopts that instance as the
     * shared state and redraws everything derived from it; edit entry is hidden in device
     * grouping.
     */
    override fun onRefresh(alarmInfoRequest: AlarmInfoRequest) {
        this.alarmInfoRequest = alarmInfoRequest
        binding?.run {
            showTabBadgeView(alarmInfoRequest)
            llEdit.visibility = if (alarmInfoRequest.type == AlarmInfoRequest.TYPE_DEVICE) View.GONE else View.VISIBLE
            refreshDeleteLayoutState(alarmInfoRequest)
            showEditModeView()
            showSelectAllModeView()
        }
    }

    private fun showTabBadgeView(alarmInfoRequest: AlarmInfoRequest) {
        binding?.run {
            // Relies on setCustomTab having run for tab 0, because the tag is cast to a non-null
            // TextView.
            val ivBadge = tlMain.getTabAt(0)?.customView?.tag as TextView
            // Show unread event message
            ivBadge.text = alarmInfoRequest.eventUnreadNum
            ivBadge.visibility = if (TextUtils.isEmpty(alarmInfoRequest.eventUnreadNum)) View.GONE
            else View.VISIBLE
        }
    }

    /**
     * Date grouping shows the day strip, the control row and both edit entries. Device grouping
     * hides them, and the strip uses INVISIBLE so it keeps its space.
     */
    private fun showTypeDeviceMode() {
        binding?.run {
            if (alarmInfoRequest.type == AlarmInfoRequest.TYPE_DATE) {
                ivTypeDate.setImageResource(R.drawable.alarm_btn_message_date_pre)
                ivTypeDevice.setImageResource(R.drawable.alarm_btn_message_device)
                rvDataList.visibility = View.VISIBLE
                llControlLayout.visibility = View.VISIBLE
                llEdit.visibility = View.VISIBLE
                popScannerBinding.tvEdit.visibility = View.VISIBLE
            } else {
                ivTypeDate.setImageResource(R.drawable.alarm_btn_message_date)
                ivTypeDevice.setImageResource(R.drawable.alarm_btn_message_device_pre)
                rvDataList.visibility = View.INVISIBLE
                llControlLayout.visibility = View.GONE
                llEdit.visibility = View.GONE
                popScannerBinding.tvEdit.visibility = View.GONE
            }
        }
    }

    /**
     * Nothing happens unless logged in, visible, given a message and outside edit mode.
     * Call-received events reload only when the call page is showing. Any event reloads when page
     * 0 is showing; for example, a non-call event on page 1 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAlarmEvent(messageInfo: AlarmMessageInfo?) {
        if(AppVariate.isLoginSuccess() && isVisible) {
            if (messageInfo == null) return
            val time = messageInfo.alarmTime
            val strings = time.split(" ".toRegex()).dropLastWhile {
                it.isEmpty()
            }

            val time1 = strings.toTypedArray()[0]
            val currentTime = alarmInfoRequest.localDate.format(formatter)
            if (alarmInfoRequest.isEditMode) return
            val alarmEvent = messageInfo.alarmEvent
            if ((alarmEvent == AlarmMessageInfo.ALARM_TYPE_CALL_RECEIVED || alarmEvent == AlarmMessageInfo.ALARM_TYPE_INDOOR_CALL_RECEIVED || alarmEvent == AlarmMessageInfo.ALARM_TYPE_MANAGER_CALL_RECEIVED) && positionOuter == 1) {
                searchAlarmResult()
            } else if (positionOuter == 0) {
                searchAlarmResult()
            }
        }
    }

    /**
     * Navigation arguments pick the page: a ring request gives 1; an event request,
     * "alarm_manager" or "alarm_refresh" gives 0; otherwise the current page is kept. Selecting a
     * different tab fires onPageSelected.
     */
    override fun onResume() {
        super.onResume()
        val alarmPushTime = arguments?.getString("alarm_push_time")
        requestType = arguments?.getInt("push_request_type") ?: -1
        isEventType = arguments?.getBoolean("alarm_manager")?:false
        isRefreshAllInfo = arguments?.getBoolean("alarm_refresh")?:false
        isRefreshData = arguments?.getBoolean("alarm_refresh_data")?:false
        positionOuter =  when {
            requestType == ShareMessage.REQUEST_TYPE_ALARM_RING -> 1
            requestType == ShareMessage.REQUEST_TYPE_ALARM_EVENT || isEventType || isRefreshAllInfo -> 0
            else -> positionOuter
        }
        binding?.run {
            tlMain?.getTabAt(positionOuter)?.select()
        }
        if (this.isRefreshAllInfo) {
            // A full refresh rebuilds the day strip around "alarm_push_time", resets the request,
            // empties the current child and redraws before reloading the event page.
            getDate(alarmPushTime)
            this.isRefreshAllInfo = false
            alarmInfoRequest.resetInfo()
            clearData()
            showTabBadgeView(alarmInfoRequest)
            showTypeDeviceMode()
            showEditMode()
            searchAlarmResult(true)
        } else if (this.isRefreshData){
            this.isRefreshData = false
            searchAlarmResult(true)
        }
        // Clearing arguments keeps a later resume, including one from onHiddenChanged, from
        // repeating the same navigation.
        arguments?.clear()
    }
}
