/*
 * Builds and drives a side navigation menu. initData fills menuItemMap with one entry per fragment
 * tag. updateLoginStatus copies a subset of those entries, chosen by login and visitor-mode state,
 * into menuItemList, which MenuAdapter displays. Tapping a row calls switchFragment, which marks
 * that tag as selected in the adapter and asks the hosting MainActivity to show the fragment.
 * Main-thread EventBus handlers react to login, alarm, user-name and MFA-tip events by refreshing
 * the login text, rebuilding the rows or toggling the error badge.
 */
package com.taltalia.eye.main.ui.view

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.common.base.App
import com.taltalia.common.helper.RouterCenter
import com.taltalia.eye.main.R
import com.taltalia.eye.main.databinding.MainFragmentMenuBinding
import com.taltalia.eye.main.entity.MenuItem
import com.taltalia.eye.main.ui.adapter.MenuAdapter
import com.taltalia.eye.publico.base.BaseFragment
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.event.AlarmPushEvent
import com.taltalia.eye.publico.event.GoogleVerityTipEvent
import com.taltalia.eye.publico.event.MessageLoginChangeEvent
import com.taltalia.eye.publico.event.MessageLoginOutEvent
import com.taltalia.eye.publico.event.NotifySidebarUserName
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.util.SpUtil

import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.Subscribe

class MenuFragment : BaseFragment<MainFragmentMenuBinding, IPresenter>() {

    /**
     * Rows currently shown. This same list is handed to MenuAdapter in setListener, and
     * updateLoginStatus clears and refills it before calling notifyDataSetChanged.
     */
    private val menuItemList: MutableList<MenuItem> = mutableListOf()
    /**
     * Every possible menu entry, keyed by fragment tag and filled by initData. mutableMapOf keeps
     * insertion order, so addAllItem emits entries in the order initData adds them. Entries whose
     * tag is "tag_null" are never copied into the row list.
     */
    private val menuItemMap: MutableMap<String, MenuItem?> = mutableMapOf()
    var menuAdapter: MenuAdapter? = null

    /**
     * index is a position in menuItemList, for example a clicked row, and an out-of-range value
     * throws IndexOutOfBoundsException. An empty tag returns before the adapter is touched. If the
     * host is not a MainActivity, the highlight still moves but no fragment is switched.
     */
    fun switchFragment(index: Int) {
        val item = menuItemList[index]
        if (item == null || TextUtils.isEmpty(item.fragmentTag)) return
        menuAdapter?.refreshSelectedFragmentTag(item.fragmentTag)
        val activity = activity as? MainActivity ?: return
        activity.switchContent(item.fragmentTag)
    }

    /**
     * Linear search by tag; the first matching row is selected, and an unknown tag does nothing.
     */
    fun switchFragment(tag: String) {
        for (i in menuItemList.indices) {
            val item = menuItemList[i]
            if (item.fragmentTag == tag) {
                switchFragment(i)
                return
            }
        }
    }

    /**
     * Selects the first row in the adapter without asking the activity to switch, and returns its
     * tag so the caller can show that fragment itself. menuItemList[0] throws if the rows have not
     * been filled yet.
     */
    fun switchPreviewFragment(): String? {
        val item = menuItemList[0]
        if (item == null || TextUtils.isEmpty(item.fragmentTag)) return null
        menuAdapter?.refreshSelectedFragmentTag(item.fragmentTag)
        return item.fragmentTag
    }

    override fun useEventBus(): Boolean = true

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): MainFragmentMenuBinding =
        MainFragmentMenuBinding.inflate(inflater, container, false)

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun initView(savedInstanceState: Bundle?) {
        binding?.apply {
            ivMenuTopLogo.setImageResource(R.drawable.icon_account)
        }

        var resId = 0
        var hasLogoImage = true

        // Logo choice by application ID. The first ID also resizes the bottom logo view to the
        // drawable's own pixel size. The second uses another drawable at the layout's size. Any
        // other ID hides the bottom logo.
        when (App.instances.applicationId) {
            "com.vguardian.eyepro" -> {
                hasLogoImage = true
                resId = R.drawable.login_icon
                correctIvLogoSize(resId, 1f)
            }

            "com.britoncctv.eyepro" -> {
                hasLogoImage = true
                resId = R.drawable.main_menu_icon_bottom_logo
            }

            else -> {
                hasLogoImage = false
            }
        }

        // resId is only set when hasLogoImage is true, so this guard keeps resource 0 from being
        // loaded.
        if (hasLogoImage) {
            binding?.ivBottomLogo?.setImageDrawable(resources.getDrawable(resId))
        }
        binding?.ivBottomLogo?.visibility = if (hasLogoImage) View.VISIBLE else View.GONE
        // Fills menuItemMap, which updateLoginStatus later reads when building the rows.
        initData()
    }

    /**
     * Sizes the bottom logo view to the bitmap's unscaled dimensions multiplied by scale. For
     * example, a 300x120 image at scale 1f gives 300x120 px layout params. If decoding fails, the
     * layout is left unchanged. The cast expects the view's parent to be a LinearLayout.
     */
    private fun correctIvLogoSize(resourceId: Int, scale: Float) {
        val options = BitmapFactory.Options()
        val value = TypedValue()
        // Opening the resource with a TypedValue fills value.density. The stream is closed at once
        // because only that metadata is needed.
        resources.openRawResource(resourceId, value).close()
        // Decoding at the resource's own density with inScaled false makes outWidth and outHeight
        // the image's native pixel size, not one scaled to the screen density.
        options.inTargetDensity = value.density
        options.inScaled = false
        val decodeResource = BitmapFactory.decodeResource(resources, resourceId, options)
        if (decodeResource == null) return

        val targetHeight = (options.outHeight * scale).toInt()
        val targetWidth = (options.outWidth * scale).toInt()
        val params = binding?.ivBottomLogo?.layoutParams as LinearLayout.LayoutParams
        params.width = targetWidth
        params.height = targetHeight
        binding?.ivBottomLogo?.layoutParams = params
    }

    /**
     * Creates one MenuItem (label, icon, tag) per tag. The order of insertion here becomes the row
     * order for a full account: preview, playback, device list, favorites, share list, device
     * transfer, alarm list, album, config. getString needs the fragment to be attached to a
     * context.
     */
    private fun initData() {
        menuItemMap[AppVariate.fragmentTagPreview] =
            MenuItem(
                getString(R.string.key_preview),
                R.drawable.main_btn_liveview,
                AppVariate.fragmentTagPreview
            )
                            menuItemMap[AppVariate.fragmentTagPlayback] =
                MenuItem(
                    getString(R.string.taltalia_key_menu_remoteplayback),
                    R.drawable.main_btn_playback,
                    AppVariate.fragmentTagPlayback
                )
                                    menuItemMap[AppVariate.fragmentTagDeviceList] =
                MenuItem(
                    getString(R.string.taltalia_key_device),
                    R.drawable.main_btn_device,
                    AppVariate.fragmentTagDeviceList
                )
                                    menuItemMap[AppVariate.fragmentTagDeviceFavorite] =
                MenuItem(
                    getString(R.string.key_device_collect_package),
                    R.drawable.main_btn_device_favorite,
                    AppVariate.fragmentTagDeviceFavorite
                )
                                    menuItemMap[AppVariate.fragmentTagShareList] =
                MenuItem(
                    getString(R.string.key_device_share),
                    R.drawable.main_btn_device_share,
                    AppVariate.fragmentTagShareList
                )
                                    menuItemMap[AppVariate.fragmentTagDeviceTransfer] =
                MenuItem(
                    getString(R.string.K8714_DeviceTransfer),
                    R.drawable.config_icon_me_device_transfer,
                    AppVariate.fragmentTagDeviceTransfer
                )
                                    menuItemMap[AppVariate.fragmentTagAlarmList] =
                MenuItem(
                    getString(R.string.key_message),
                    R.drawable.main_btn_message,
                    AppVariate.fragmentTagAlarmList
                )
                                    menuItemMap[AppVariate.fragmentTagAlbum] =
                MenuItem(
                    getString(R.string.filemanager_menu),
                    R.drawable.main_btn_file,
                    AppVariate.fragmentTagAlbum
                )
                                    menuItemMap[AppVariate.fragmentTagConfig] =
                MenuItem(
                    getString(R.string.taltalia_key_menu_configuration),
                    R.drawable.main_btn_setting,
                    AppVariate.fragmentTagConfig
                )
    }

    /**
     * Creates the adapter over menuItemList; a click position maps straight to an index in that
     * list.
     */
    override fun setListener() {
        menuAdapter = MenuAdapter(mContext, menuItemList)
        binding?.apply {
            lvMenuList.setOnItemClickListener { _, _, position, _ ->
                switchFragment(position)
            }
            lvMenuList.adapter = menuAdapter
            // Not logged in leads to the login request. Logged in under merged visitor mode with
            // appAuthMode 1 also leads to the login request. Any other logged-in state opens the
            // user settings route.
            ivMenuTopLogo.setOnClickListener {
                if (!AppVariate.isLoginSuccess()) {
                    UserHelper.getInstance().requestLogin(activity)
                } else if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE && SpUtil.getInstance().appAuthMode == 1){
                    UserHelper.getInstance().requestLogin(activity)
                } else {
                    RouterCenter.navigationSettingActivity(mContext, "/account/userSetting", true)
                }
            }
        }
    }

    /**
     * Sets the login label and, if the adapter already exists, builds the first set of rows.
     */
    override fun processLogic() {
        updateLoginStatus()
    }

    /**
     * A logout hides the MFA error badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageAccountChangeEvent(event: MessageLoginOutEvent?) {
        binding?.ivError?.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageLoginChangeEvent(event: MessageLoginChangeEvent?) {
        updateLoginStatus()
    }

    /**
     * Stores the new-alarm flag through MenuAdapter's class-level setter, then redraws the rows so
     * the icon reflects it. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlarmPushEvent(event: AlarmPushEvent?) {
        if (event != null) {
            MenuAdapter.setIsShowNewAlarmIcon(event.isShowNewAlarmIcon)
            menuAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The error badge shows only when mfaTtl is 0, mfaTtlState is 1 and the user is logged in.
     * onResume repeats this check so the badge is right when the fragment returns to the
     * foreground.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoogleVerityTipEvent(event: GoogleVerityTipEvent?) {
        if (AppVariate.getUser().mfaTtl == 0 && AppVariate.getUser().mfaTtlState == 1 && AppVariate.isLoginSuccess()) {
            binding?.ivError?.visibility = View.VISIBLE
        } else {
            binding?.ivError?.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyUserName(event: NotifySidebarUserName) {
        binding?.tvLoginStatus?.text = AppInfo.getInstance().account
    }

    override fun onResume() {
        super.onResume()
        if (AppVariate.getUser().mfaTtl == 0 && AppVariate.getUser().mfaTtlState == 1 && AppVariate.isLoginSuccess()) {
            binding?.ivError?.visibility = View.VISIBLE
        } else {
            binding?.ivError?.visibility = View.GONE
        }
    }

    /**
     * The label shows the account for a full login. In no-login mode it shows the "no login" text
     * under merged visitor mode, and the visitor text otherwise. Logged out, it shows the "no
     * login" text. Rows: a full account gets every map entry, visitor mode gets seven (no share
     * list or device transfer), and logged out gets six (also no alarm list).
     */
    private fun updateLoginStatus() {
        val loginSuccess = AppVariate.isLoginSuccess()
        if (loginSuccess) {
            if (AppVariate.isNoLoginMode()) {
                if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                    binding?.tvLoginStatus?.setText(R.string.key_ret_no_login)
                } else {
                    binding?.tvLoginStatus?.text = getString(R.string.key_visitor)
                }
            } else {
                binding?.tvLoginStatus?.text = AppVariate.getUser().account
            }
        } else {
            binding?.tvLoginStatus?.setText(R.string.key_ret_no_login)
        }

        // Leaves the rows untouched until setListener has created the adapter.
        if (menuAdapter == null) return
        menuItemList.clear()
        if (loginSuccess) {
            if (!AppVariate.isNoLoginMode()) {
                addAllItem()
            } else {
                addItem(
                    AppVariate.fragmentTagPreview,
                    AppVariate.fragmentTagPlayback,
                    AppVariate.fragmentTagDeviceList,
                    AppVariate.fragmentTagDeviceFavorite,
                    AppVariate.fragmentTagAlarmList,
                    AppVariate.fragmentTagAlbum,
                    AppVariate.fragmentTagConfig
                )
            }
        } else {
            addItem(
                AppVariate.fragmentTagPreview,
                AppVariate.fragmentTagPlayback,
                AppVariate.fragmentTagDeviceList,
                AppVariate.fragmentTagDeviceFavorite,
                AppVariate.fragmentTagAlbum,
                AppVariate.fragmentTagConfig
            )
        }
        menuAdapter?.notifyDataSetChanged()
    }

    /**
     * Rows follow the argument order. Tags missing from the map or set to "tag_null" are skipped,
     * and a tag passed twice would be added twice.
     */
    private fun addItem(vararg itemFragmentTags: String) {
        for (s in itemFragmentTags) {
            val item = menuItemMap[s]
            if (item != null && "tag_null" != item.fragmentTag) {
                menuItemList.add(item)
            }
        }
    }

    /**
     * Adds every valid map entry in insertion order, skipping null values and "tag_null" tags.
     */
    private fun addAllItem() {
        for (item in menuItemMap.values) {
            if (item != null && "tag_null" != item.fragmentTag) {
                menuItemList.add(item)
            }
        }
    }

    private fun checkSettingIcon() {
    }
}
