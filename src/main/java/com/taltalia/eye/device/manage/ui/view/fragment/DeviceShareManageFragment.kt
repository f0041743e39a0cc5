/*
 * Device-share screen routed at /deviceManage/deviceShare, with a title bar whose menu button
 * toggles the main drawer, above a two-tab pager of FriendAllShareFragment pages. initView builds
 * the page list, reusing pages the child fragment manager already holds, and links the pager to
 * the tab layout. positionOuter tracks the selected page, so both page selection and unhiding the
 * fragment refresh the current page. onResume jumps back to the first tab once when the arguments
 * carry transfer_manager.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivityFriendShareMangerBinding
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseFragment

@Route(path = "/deviceManage/deviceShare")
class DeviceShareManageFragment : TitlebarBaseFragment<DmActivityFriendShareMangerBinding, IPresenter>() {
    @JvmField
    @Autowired
    var mainService: MainService? = null
    /**
     * Index of the selected page, set by onPageSelected and reset to 0 by onResume;
     * onHiddenChanged reads it to pick the page to refresh.
     */
    var positionOuter = 0
    private var adapter: TabFragmentPagerAdapter? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): DmActivityFriendShareMangerBinding
        = DmActivityFriendShareMangerBinding.inflate(inflater, container, false)

    override fun createPresenter(): IPresenter
        = SimpleIPresenter

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_device_share),R.drawable.selector_title_menu){
            mainService?.toggleDrawer()
        }
        val fragments = childFragmentManager.fragments
        val mFragmentsToUser: MutableList<Fragment> = mutableListOf()
        /*
         * mFragmentsToUser 是指向fragments 中的 FriendAllShare
         * 的指针 如果元素不存在，则fragments和mFragmentsToUser为空，
         * 需要重新添加FriendAllShare 实例
         */
        if (fragments.isEmpty()) {
            // The page built with true lands at index 0, titled by key_share_to, and the one built
            // with false at index 1, titled by key_share_from.
            mFragmentsToUser.add(FriendAllShareFragment.newInstance(true))
            mFragmentsToUser.add(FriendAllShareFragment.newInstance(false))
        } else {
            // Only FriendAllShareFragment children are kept and any other child is skipped, so
            // page order follows the manager's list.
            for (fragment in fragments) {
                if (fragment is FriendAllShareFragment) {
                    mFragmentsToUser.add(fragment)
                }
            }
        }

        adapter = TabFragmentPagerAdapter(childFragmentManager, mFragmentsToUser)
        binding?.run {
            vpMain.adapter = adapter
            vpMain.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    positionOuter = position
                    // The cast relies on every page being a FriendAllShareFragment, which the list
                    // built above ensures.
                    val item = adapter?.getItem(positionOuter) as FriendAllShareFragment
                    item.refresh()
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            tlMain.setupWithViewPager(vpMain)
        }
        val myTableLayout = binding?.tlMain
        val tab1 = myTableLayout?.getTabAt(0)
        val tab2 = myTableLayout?.getTabAt(1)
        // Returning true consumes the long click, so the two tabs show no default long-press
        // behavior.
        tab1?.view?.setOnLongClickListener { true }
        tab2?.view?.setOnLongClickListener { true }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPause()
        } else {
            onResume()
            // adapter is only set in initView, so this path needs the view to have been created
            // before the visibility changes.
            val item = adapter!!.getItem(positionOuter) as FriendAllShareFragment
            item.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        val args = arguments
        // The arguments are cleared after use, so the forced jump to the first tab happens only on
        // the first resume after they were set.
        if (args != null && args.getBoolean("transfer_manager")) {
            positionOuter = 0
            val myTableLayout = binding?.tlMain
            myTableLayout?.getTabAt(0)?.select()
            args.clear()
        }
    }

    override fun processLogic() {}

    override fun setListener() {}

    inner class TabFragmentPagerAdapter(
            fm: FragmentManager,
            private val mFragments: List<Fragment>
    ) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment = mFragments[position]

        override fun getCount(): Int = mFragments.size

        /**
         * Positions past 1 get an empty title; the page count comes from the list size, which is
         * two when the pages are built here.
         */
        override fun getPageTitle(position: Int): CharSequence = when (position) {
            0 -> getString(R.string.key_share_to)
            1 -> getString(R.string.key_share_from)
            else -> ""
        }
    }
}
