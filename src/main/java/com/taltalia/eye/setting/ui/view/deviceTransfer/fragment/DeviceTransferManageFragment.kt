/*
 * Routed fragment that hosts two DeviceAllTransferFragment tabs in a ViewPager linked to a tab
 * layout: transfer-to at index 0 and transfer-from at index 1. It picks the starting tab from the
 * push request type in its arguments. It refreshes the current tab's fragment when a page is
 * selected, when the screen resumes while visible and when it is shown again. Arguments are
 * cleared once they are read, so later resumes keep the tab the user is on unless new arguments
 * arrive. positionOuter is the shared current-tab index.
 */
package com.taltalia.eye.setting.ui.view.deviceTransfer.fragment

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
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.push.entity.ShareMessage
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityTransferMangerBinding

@Route(path = "/setting/deviceTransfer")
class DeviceTransferManageFragment : TitlebarBaseFragment<SettingActivityTransferMangerBinding, IPresenter>() {

    /**
     * Injected through the ARouter Autowired annotation. If it stays null, the title menu does
     * nothing.
     */
    @Autowired @JvmField var mainService: MainService? = null

    private var adapter: TabFragmentPagerAdapter? = null

    /**
     * Index of the current tab, read by onResume, onHiddenChanged and the page listener.
     */
    var positionOuter = 0

    var isRefresh = false

    var requestType = -1

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): SettingActivityTransferMangerBinding {
        return SettingActivityTransferMangerBinding.inflate(inflater, container, false)
    }

    /**
     * Uses the shared SimpleIPresenter object, since this screen has no presenter logic of its
     * own.
     */
    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun processLogic() {}

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K8714_DeviceTransfer), R.drawable.selector_title_menu) {
            mainService?.toggleDrawer()
        }

        // With no arguments this defaults to 0, which selects the first tab below.
        requestType = arguments?.getInt("push_request_type") ?: 0
        // After recreation, the child manager already holds the restored tab fragments. These are
        // reused in the manager's order instead of adding duplicates, and new fragments are
        // created only when none exist.
        val fs = childFragmentManager.fragments
        val fragments: MutableList<Fragment> = arrayListOf()

        if (fs.isEmpty()) {
            fragments.add(DeviceAllTransferFragment.newInstance(true))
            fragments.add(DeviceAllTransferFragment.newInstance(false))
        } else {
            fs.forEach {
                if (it is DeviceAllTransferFragment) fragments.add(it)
            }
        }
        val adapter = TabFragmentPagerAdapter(childFragmentManager, fragments)
        this.adapter = adapter
        binding?.let { binding->
            binding.vpMain.adapter = adapter
            binding.vpMain.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Every page selection reloads that tab's first page without a progress dialog.
                override fun onPageSelected(position: Int) {
                    positionOuter = position
                    val fragment: DeviceAllTransferFragment =
                        this@DeviceTransferManageFragment.adapter!!.getItem(positionOuter) as DeviceAllTransferFragment
                    fragment.refresh(false)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
            binding.tlMain.setupWithViewPager(binding.vpMain)
            // push request type 8 opens the second tab
            positionOuter = if (requestType == ShareMessage.REQUEST_TYPE_TRANSFER_TRANSFERRED) 1
            else 0
            binding.tlMain.getTabAt(positionOuter)?.select()
            // Clearing the arguments stops onResume from applying the same push request again.
            arguments?.clear()
        }
    }

    override fun setListener() {

    }

    /**
     * Serves the fixed fragment list. Titles exist only for positions 0 and 1, and any other
     * position gets an empty title.
     */
    inner class TabFragmentPagerAdapter(
        fm: FragmentManager,
        private val mFragments: List<Fragment>,
    ) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                0 -> getString(R.string.K8715_TransferTo)
                1 -> getString(R.string.K8716_TransferFrom)
                else -> ""
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isVisible) {
            // For example, a transferred request moves to tab 1, while accepted, rejected or a
            // true "transfer_manager" flag moves to tab 0. After initView clears the arguments,
            // requestType reads -1 and the current tab is kept.
            requestType = arguments?.getInt("push_request_type") ?: -1
            isRefresh = arguments?.getBoolean("transfer_manager") ?: false
            positionOuter = when {
                requestType == ShareMessage.REQUEST_TYPE_TRANSFER_TRANSFERRED -> 1
                requestType == ShareMessage.REQUEST_TYPE_TRANSFER_ACCEPTED || requestType == ShareMessage.REQUEST_TYPE_TRANSFER_REJECTED ||
                    isRefresh -> 0
                else -> positionOuter
            }
            val fragment: DeviceAllTransferFragment = adapter!!.getItem(positionOuter) as DeviceAllTransferFragment
            fragment.refresh(false)
            binding?.tlMain?.getTabAt(positionOuter)?.select()
            arguments?.clear()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPause()
        } else {
            onResume()
            // Showing the fragment again resumes it and then reloads the current tab.
            val fragment = adapter!!.getItem(positionOuter) as DeviceAllTransferFragment
            fragment.refresh(false)
        }
    }

}
