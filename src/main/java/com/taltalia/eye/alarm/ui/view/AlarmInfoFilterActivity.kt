/*
 * Presents alarm filtering as a sheet with one or two filter fragments in a ViewPager under a
 * TabLayout. The sheet is anchored bottom-left, over two thirds of the height in portrait or the
 * left half in landscape. initView reads the AlarmInfoRequest and device-filter flag from the
 * intent and picks the fragments. setListener binds the pager and relabels tabs using the same
 * device and tab_type cases, and processLogic selects the starting tab. positionOuter tracks the
 * current page for the close path. The result returns through setResult: onRefresh sends a
 * fragment's new request with alarm_refresh true, and the close button sends the current request
 * with alarm_refresh false.
 */
package com.taltalia.eye.alarm.ui.view

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.transition.TransitionInflater
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.velvelix.mvpart.mvp.IPresenter
import com.velvelix.mvpart.mvp.IView
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.databinding.AlarmActivityFilterMangerBinding
import com.taltalia.eye.alarm.entity.AlarmInfoRequest
import com.taltalia.eye.alarm.iInterface.OnRefreshInfoListener
import com.taltalia.eye.alarm.ui.view.fragment.AlarmFilterDeviceFragment
import com.taltalia.eye.alarm.ui.view.fragment.AlarmFilterSingleDeviceFragment
import com.taltalia.eye.alarm.ui.view.fragment.AlarmFilterTypeFragment
import com.taltalia.eye.publico.base.BaseActivity
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.BarUtils
import com.taltalia.eye.publico.util.ScreenUtils

class AlarmInfoFilterActivity : BaseActivity<AlarmActivityFilterMangerBinding, IPresenter>(), IView, OnRefreshInfoListener {

    var alarmInfoRequest: AlarmInfoRequest? = null
    /**
     * Index of the page on screen, kept by the page listener and written into filterType when the
     * sheet is closed.
     */
    var positionOuter: Int = 0
    private var devicefilter: Boolean? = false
    private var adapter: TabFragmentPagerAdapter? = null

    override fun getViewBinding(): AlarmActivityFilterMangerBinding =
        AlarmActivityFilterMangerBinding.inflate(layoutInflater)

    /**
     * Resizes and positions the attached window. In portrait on a 1080x2340 screen it becomes
     * 1080x1560 at the bottom. In landscape on a 2560-wide screen it becomes 1280 wide, with its
     * height reduced by the status bar in pad mode.
     */
    private fun adjustDialogLayout() {
        var animRes = 0
        val window = window
        val decorView = window.decorView
        val params = decorView.layoutParams as WindowManager.LayoutParams
        params.x = 1
        params.y = 1
        if (ScreenUtils.isPortrait(this)) {
            params.gravity = Gravity.BOTTOM or Gravity.START
            params.width = ScreenUtils.getScreenWidth(this)
            params.height = ScreenUtils.getScreenHeight(this) * 2 / 3
            animRes = R.transition.common_transition_bottom2top
        } else {
            params.gravity = Gravity.BOTTOM or Gravity.START
            params.width = ScreenUtils.getScreenWidth(this) / 2
            val statusBarHeight = BarUtils.getStatusBarHeight()
            val height = ScreenUtils.getScreenHeight(this)
            params.height = if (AppVariate.isPadMode) height - statusBarHeight else height
            animRes = R.transition.common_transition_start2end
        }
        // updateViewLayout needs the decor view already attached, which is why this runs from
        // onAttachedToWindow.
        windowManager.updateViewLayout(decorView, params)
        val inflateTransition =
            TransitionInflater.from(this).inflateTransition(animRes)
        // The same slide transition serves both entering and returning, matching the side the
        // sheet is anchored to.
        window.enterTransition = inflateTransition
        window.returnTransition = inflateTransition
    }

    /**
     * Both extras are nullable; a missing request leaves alarmInfoRequest null, and a missing flag
     * reads as false.
     */
    private fun getIntentData() {
        // 获取传递数据
        alarmInfoRequest = intent?.getSerializableExtra("alarm_request") as AlarmInfoRequest?
        devicefilter = intent?.getBooleanExtra("alarm_request_device_filter",false)
    }

    override fun createPresenter(): IPresenter = SimpleIPresenter

    /**
     * Pad mode locks landscape except on API level 26, where the orientation is left unspecified.
     */
    override fun initActivityOrientation() {
        requestedOrientation = if (AppVariate.isPadMode) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else {
                ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            }
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        getIntentData()
        val fragments: List<Fragment> =
            supportFragmentManager.fragments
        val mFragments = ArrayList<Fragment>()
        // When the fragment manager already holds fragments, as after recreation, those are reused
        // rather than creating duplicates.
        if (fragments.isEmpty()) {
            if (devicefilter==true){
                if (alarmInfoRequest!=null){
                    var device = DeviceManager.getDevice(alarmInfoRequest!!.deviceUid)
                    // Devices matching these checks get only the type page; other devices get a
                    // single-device page first, giving two tabs.
                    if (!(device.isIpcOrIotOrFishEyeOrVdpDevice()||device.isHsCloudDevice())){
                        val singleDeviceFragment: Fragment = AlarmFilterSingleDeviceFragment.newInstance(alarmInfoRequest!!, true)
                        mFragments.add(singleDeviceFragment)
                    }
                }
                val typeFragment: Fragment = AlarmFilterTypeFragment.newInstance(alarmInfoRequest,devicefilter)
                mFragments.add(typeFragment)
            }else{
                // An unread ring-tab request shows only the device page; every other case shows
                // the device and type pages.
                if (alarmInfoRequest?.tab_type==AlarmInfoRequest.TAB_RING&&(alarmInfoRequest != null)&&alarmInfoRequest!!.isUnRead){
                    val deviceFragment: Fragment = AlarmFilterDeviceFragment.newInstance(alarmInfoRequest)
                    mFragments.add(deviceFragment)
                }else{
                    val watchFragment: Fragment = AlarmFilterDeviceFragment.newInstance(alarmInfoRequest)
                    mFragments.add(watchFragment)

                    val typeFragment: Fragment = AlarmFilterTypeFragment.newInstance(alarmInfoRequest,devicefilter)
                    mFragments.add(typeFragment)
                }
            }


        } else {
            for (fragment in fragments) {
                mFragments.add(fragment)
            }
        }
        adapter = TabFragmentPagerAdapter(
            supportFragmentManager,
            mFragments
        )
    }

    /**
     * The window exists only once attached, so the dialog layout is adjusted here rather than in
     * onCreate.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        adjustDialogLayout()
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(outMetrics)
    }

    @SuppressLint("ChromeOsOnConfigurationChanged")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any configuration change closes the sheet, since its size and anchoring are computed
        // only once on attach.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Content transitions must be requested before any content is set, so this comes ahead of
        // super.onCreate.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)

        super.onCreate(savedInstanceState)
        // Touches outside do not dismiss the sheet; it closes through the close button or
        // onRefresh, both of which set a result.
        setFinishOnTouchOutside(false)
    }

    /**
     * The updated request replaces the extra on this activity's own intent, and alarm_refresh true
     * tells the caller to reload.
     */
    override fun onRefresh(info: AlarmInfoRequest) {
        intent.putExtra("alarm_request", info)
        intent.putExtra("alarm_refresh", true)
        setResult(AppConst.RESULT_CODE_ALARM_FILTER_INFO, intent)
        finish()
    }

    override fun processLogic() {
        // Requests filtered by device start on page 0 and all others on page 1. With only one
        // page, getTabAt(1) is null and nothing is selected.
        val tabIndex: Int = if (alarmInfoRequest?.filterType == AlarmInfoRequest.FILTER_TAB_DEVICE) 0 else 1
        positionOuter = tabIndex
        binding?.tlMain?.getTabAt(tabIndex)?.select()
    }

    override fun setListener() {

        binding.apply {
            // 关闭
            this@AlarmInfoFilterActivity.setClickEvent(
                arrayOf(ivClose, btOk)
            ) { v ->
                if (v == ivClose) {
                    // 退出页面
                    alarmInfoRequest?.filterType = positionOuter
                    // The original request, with only filterType updated, is returned with
                    // alarm_refresh false.
                    intent.putExtra("alarm_request", alarmInfoRequest)
                    intent.putExtra("alarm_refresh", false)
                    setResult(AppConst.RESULT_CODE_ALARM_FILTER_INFO, intent)
                    finish()
                }
            }
            vpMain.adapter = adapter
            // setupWithViewPager builds the tabs from getPageTitle, so the relabeling below must
            // follow it to take effect.
            tlMain.setupWithViewPager(vpMain)

            vpMain.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    positionOuter = position
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })

            // The labels mirror initView's fragment choice: one tab for matching devices, or a
            // device tab plus a type tab. The tab_type decides between the alarm-type and
            // call-type wording.
            if (devicefilter==true){
                if (alarmInfoRequest != null) {
                    var deviceUid = alarmInfoRequest!!.deviceUid
                    var device = DeviceManager.getDevice(deviceUid)
                    if (device != null) {
                        if (alarmInfoRequest?.tab_type==AlarmInfoRequest.TAB_EVENT){
                            if ((device.isIpcOrIotOrFishEyeOrVdpDevice())||device.isHsCloudDevice()){
                                // With a single tab, the selection indicator is removed.
                                tlMain.setSelectedTabIndicator(null)
                                tlMain.getTabAt(0)?.text = resources.getString(R.string.taltalia_key_alarm_type)
                            }else{
                                tlMain.getTabAt(0)?.text = resources.getString(R.string.key_device)
                                tlMain.getTabAt(1)?.text = resources.getString(R.string.taltalia_key_alarm_type)
                            }
                        }else{
                            if ((device.isIpcOrIotOrFishEyeOrVdpDevice())||device.isHsCloudDevice()){
                                tlMain.getTabAt(0)?.text = resources.getString(R.string.key_calltype)
                            }else{
                                tlMain.getTabAt(0)?.text = resources.getString(R.string.key_device)
                                tlMain.getTabAt(1)?.text = resources.getString(R.string.key_calltype)
                            }
                        }
                    }
                }
            }else{
                if (alarmInfoRequest?.tab_type==AlarmInfoRequest.TAB_EVENT){
                    tlMain.getTabAt(1)?.text = resources.getString(R.string.taltalia_key_alarm_type)
                }else{
                    tlMain.getTabAt(1)?.text = resources.getString(R.string.key_calltype)
                }
            }
            tlMain.setSelectedTabIndicatorColor(resources.getColor(R.color.colorPrimary))
            // Unselected tabs use the hint color and the selected tab uses white.
            tlMain.setTabTextColors(resources.getColor(R.color.public_text_hint),resources.getColor(R.color.white))
        }
    }

    /**
     * Being an inner class gives getString access to the activity's resources; the pager shows
     * exactly the list built in initView.
     */
    inner class TabFragmentPagerAdapter(fm: FragmentManager,  private val mFragments: List<Fragment>) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int = mFragments.size

        override fun getItem(position: Int): Fragment = mFragments[position]

        /**
         * Default titles for the first two pages; any later position gets an empty title.
         * setListener overrides these per case.
         */
        override fun getPageTitle(position: Int): CharSequence? =
            if (position == 0) {
                getString(R.string.key_device)
            } else if (position == 1) {
                getString(R.string.taltalia_key_alarm_type)
            } else ""
    }
}
