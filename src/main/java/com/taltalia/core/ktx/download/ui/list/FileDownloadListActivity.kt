/*
 * Hosts the download manager screen, which has two FileDownloadListFragment pages created with
 * arguments 0 and 1, shown in a ViewPager linked to a tab layout. When the activity is rebuilt, it
 * reuses the fragments still held by the support fragment manager instead of making new ones.
 * Starting observation also asks the device helper for the device list, ignoring the result and
 * logging any error.
 */
package com.taltalia.core.ktx.download.ui.list

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.taltalia.common.base.App
import com.taltalia.core.R
import com.taltalia.core.databinding.ActivityFileDownloadListBinding
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

class FileDownloadListActivity : BaseVMActivity<ActivityFileDownloadListBinding>() {

    private var adapter: TabFragmentPagerAdapter? = null

    override fun getViewBinding() = ActivityFileDownloadListBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_down_manage))

        // 页面被回收重建后复用已有fragment,防止fragment重影
        val fragmentsTemp = supportFragmentManager.fragments
        val mFragments = arrayListOf<Fragment>()
        // Pages are created in tab order, so argument 0 backs the first tab and argument 1 the
        // second.
        if (fragmentsTemp.isEmpty()) {
            mFragments.add(FileDownloadListFragment.newInstance(0))
            mFragments.add(FileDownloadListFragment.newInstance(1))
        } else {
            // Only FileDownloadListFragment instances are taken, in the order the manager returns
            // them, and any other fragment is left out of the pager.
            for (f in fragmentsTemp) {
                if (f is FileDownloadListFragment) {
                    mFragments.add(f)
                }
            }
        }

        adapter = TabFragmentPagerAdapter(supportFragmentManager, mFragments)

        with(binding) {
            vpMain.adapter = adapter
            vpMain.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                }

            })
            // This builds the tabs from the adapter's page count and titles, so the getTabAt
            // lookups below only find tabs after this call.
            tlMain.setupWithViewPager(vpMain)

            val tab1 = tlMain.getTabAt(0)
            val tab2 = tlMain.getTabAt(1)
            // Returning true consumes long presses on both tabs, so no default long-press handling
            // runs.
            tab1?.view?.setOnLongClickListener { return@setOnLongClickListener true }
            tab2?.view?.setOnLongClickListener { return@setOnLongClickListener true }
        }
    }

    override fun initData() {}

    @SuppressLint("CheckResult")
    override fun startObserve(): KtxBaseViewModel {
        val mDeviceManager = SdkDeviceCoreHelper.getInstance()
        mDeviceManager.queryDeviceList(false).subscribe({ }, { e -> LogUtil.printStackTrace(e) }) { }
        // A plain KtxBaseViewModel is returned, and this screen keeps nothing in it.
        return KtxBaseViewModel()
    }

    /**
     * FragmentPagerAdapter adds the pages it shows to the fragment manager, which is where
     * initView finds them again after the activity is rebuilt.
     */
    private class TabFragmentPagerAdapter(
        fm: FragmentManager,
        private val mFragments: List<Fragment>
    ) :
        FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        /**
         * Titles come from the app context, and any position past 1 gets an empty title.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            var title = ""
            when (position) {
                0 -> title = App.context.getString(R.string.key_downloading)
                1 -> title = App.context.getString(R.string.key_downloaded)
            }
            return title
        }
    }
}
