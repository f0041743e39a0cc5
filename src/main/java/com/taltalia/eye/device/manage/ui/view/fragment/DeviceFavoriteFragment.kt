/*
 * Shows the user's favorite channel groups in a two-column grid backed by DeviceManager's favorite
 * list, and lets the user add, edit, delete, pin or preview a group. The presenter's
 * refreshFavoriteData reloads that list on resume, on pull-to-refresh and when the edit screen
 * returns result code 211. Each reload is followed by notifying the adapter and switching between
 * the grid and the empty-state view. Previewing a group writes its channels and a window count
 * into SpUtil before asking mainService to show the preview screen. A screen-off receiver is
 * registered in initView and unregistered in onDestroyView, and it closes any open adapter popup.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.huawei.hms.framework.common.ContextCompat
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmFragmentDevfavoriteBinding
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.device.manage.ui.adapter.CollectAdapter
import com.taltalia.eye.device.manage.ui.contract.DeviceFavoriteContract
import com.taltalia.eye.device.manage.ui.ktx.modifyFavorite.ModifyFavoriteChannelActivity
import com.taltalia.eye.device.manage.ui.model.DevicefavoriteModel
import com.taltalia.eye.device.manage.ui.presenter.DeviceFavoritePresenter
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.listener.CallBackListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.RxJavaUtils
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView

@Route(path = "/deviceManage/deviceFavorite")
class DeviceFavoriteFragment : TitlebarBaseFragment<DmFragmentDevfavoriteBinding, DeviceFavoritePresenter>(), DeviceFavoriteContract.View {

    /**
     * Channels of the group being previewed; cleared and rebuilt on every toPreview call, so it
     * never holds channels from an earlier group.
     */
    private val mList = mutableListOf<SubChannel>()

    /**
     * Injected by ARouter; every use goes through ?., so the drawer toggle and the preview switch
     * do nothing while it is null.
     */
    @JvmField
    @Autowired
    var mainService: MainService? = null

    /**
     * Index of the favorite sent to the edit screen, kept so the result callback can refresh that
     * same grid cell.
     */
    private var editPosition = 0

    @SuppressLint("NotifyDataSetChanged")
    private val launcherResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only result code 211 triggers a reload; any other result leaves the list as it was. The
        // edited cell is redrawn at once, and the whole grid is redrawn once the presenter has
        // delivered fresh favorites.
        if (it.resultCode == 211) {
            collectAdapter?.notifyItemChanged(editPosition)
            p.refreshFavoriteData(object : CallBackListener<Favorites> {
                override fun onResult(t: Favorites) {
                    collectAdapter?.notifyDataSetChanged()
                    showOrHideCollectMessageView()
                }
            })
        }
    }

    /**
     * Keyed by preview window slot 0..n-1; cardMap becomes SpUtil's preview channel map, and
     * videoMap marks every slot false.
     */
    private val cardMap = HashMap<Int, ChannelCard>()
    private val videoMap = HashMap<Int, Boolean>()
    private var collectAdapter: CollectAdapter? = null

    private val screenStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_SCREEN_OFF -> collectAdapter?.dismissPopup()
            }
        }
    }

    override fun createPresenter(): DeviceFavoritePresenter =
        DeviceFavoritePresenter(DevicefavoriteModel(), this)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): DmFragmentDevfavoriteBinding = DmFragmentDevfavoriteBinding.inflate(inflater, container, false)

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.key_device_collect_package), R.drawable.selector_title_menu) {
            mainService?.toggleDrawer()
        }
        // Listens only for screen-off, so an adapter popup cannot stay open while the device is
        // locked.
        val intent = IntentFilter()
        intent.addAction(Intent.ACTION_SCREEN_OFF)
        ContextCompat.registerReceiver(mContext, screenStateReceiver, intent)

        binding?.xcollectRefreshview?.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onRefresh() {
                // This call has no callback, so the notify and empty-state check below run at once
                // on whatever list is present then. The spinner stops on a fixed 500 ms timer
                // rather than when loading finishes.
                p.refreshFavoriteData()
                collectAdapter?.notifyDataSetChanged()
                showOrHideCollectMessageView()
                RxJavaUtils.Wait(500) {
                    binding?.xcollectRefreshview?.stopRefresh()
                }
            }
        })

        // The adapter is created once per fragment instance; when it already exists, it is only
        // told to redraw.
        if (collectAdapter == null) {
            collectAdapter = CollectAdapter(requireActivity())
            binding?.rvCollectView?.layoutManager = GridLayoutManager(mContext, 2)
            binding?.rvCollectView?.adapter = collectAdapter
        } else {
            collectAdapter?.notifyDataSetChanged()
        }

        collectAdapter?.setOnItemClickListener(object : CollectAdapter.OnItemClickListener {
            override fun edit(position: Int) {
                activity?.let {
                    editPosition = position
                    // The "position" extra tells the edit screen which favorite to open. The add
                    // paths in setListener launch the same screen without it.
                    launcherResult.launch(
                        Intent(
                            it,
                            ModifyFavoriteChannelActivity::class.java
                        ).putExtra("position", editPosition)
                    )
                }
            }

            override fun delete() {
                collectAdapter?.notifyDataSetChanged()
                showOrHideCollectMessageView()
            }

            override fun toPreview(position: Int) {
                // Example: a group of three entries where one has a null channel gives mList of
                // size 2, cardMap slots {0, 1} and a 4-window layout.
                DeviceManager.getFavoriteList()[position].favoriteChannelList?.let { fcList ->
                    AppVariate.isCollectToPreview = true
                    cardMap.clear()
                    videoMap.clear()
                    mList.clear()
                    val previewList = mutableListOf<ChannelCard>()
                    fcList.forEach { fc ->
                        fc.channel?.let {
                            mList.add(it)
                            // For VDP devices the channel id becomes the device's current channel
                            // before preview.
                            if (it.device.isVdpDevice()) {
                                it.device.currentChannelNo = it.id
                            }
                            previewList.add(ChannelCard(it))
                        }
                    }
                    val channelNumber = mList.size
                    for (i in 0 until channelNumber) {
                        cardMap[i] = ChannelCard(mList[i])
                        videoMap[i] = false
                    }
                    // The preview screen takes its channels from this map, which is why
                    // switchPreviewFragment below gets an empty list.
                    SpUtil.getInstance().previewChannelMap = cardMap
                    // Several channels open in a 4-window layout, a single one full size
                    if (channelNumber > 1) {
                        SpUtil.getInstance().currentWindowNum = 4
                    } else {
                        SpUtil.getInstance().currentWindowNum = 1
                    }
                    mainService?.switchPreviewFragment(emptyList())
                }
            }

            override fun toTop(position: Int) {
                // Moves the favorite to the head of the list. Example: the item at position 3 goes
                // to 0, and items 0 to 2 shift to 1 to 3. The database row is updated while
                // it.index still holds the old value, and only then is the new index stored in
                // memory.
                DeviceManager.getFavoriteList().removeAt(position)?.let {
                    val maxIndex = SpUtil.getInstance().collectIndexReduse
                    AppDatabase.modifyFavoriteForIndex(it.index, maxIndex)
                    it.index = maxIndex
                    DeviceManager.getFavoriteList().add(0, it)
                    binding?.rvCollectView?.scrollToPosition(0)
                    collectAdapter?.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Hiding or showing this fragment in a transaction is routed through onPause and onResume.
     * That way hiding dismisses the popup, and showing reloads the favorites.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPause()
        } else {
            onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        collectAdapter?.dismissPopup()
    }

    override fun onDestroyView() {
        // Pairs with the registration in initView, which is tied to this view's lifetime.
        mContext.unregisterReceiver(screenStateReceiver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        p.refreshFavoriteData(object : CallBackListener<Favorites> {
            override fun onResult(t: Favorites) {
                collectAdapter?.notifyDataSetChanged()
                showOrHideCollectMessageView()
            }
        })
    }

    /**
     * When the list is empty, a placeholder image is shown and made clickable, and both the tip
     * text and the add button are hidden. Otherwise the placeholder is hidden and the add button
     * is shown.
     */
    private fun showOrHideCollectMessageView() {
        if (DeviceManager.getFavoriteList().isNotEmpty()) {
            binding?.rlNoMessageView?.root?.visibility = View.GONE
            binding?.btnAction?.visibility = View.VISIBLE
        } else {
            binding?.rlNoMessageView?.root?.visibility = View.VISIBLE
            binding?.rlNoMessageView?.imgBgc?.isEnabled = true
            binding?.rlNoMessageView?.imgBgc?.setImageDrawable(resources.getDrawable(R.drawable.devicemanager_no_collect))
            binding?.rlNoMessageView?.tvTip?.visibility = View.GONE
            binding?.btnAction?.visibility = View.GONE
        }
    }

    override fun processLogic() {
    }

    override fun setListener() {
        // The placeholder is only visible while the list is empty, so this add path launches the
        // edit screen without the 32-favorite check.
        binding?.rlNoMessageView?.imgBgc?.setOnClickListener {
            activity?.let {
                launcherResult.launch(Intent(it, ModifyFavoriteChannelActivity::class.java))
            }
        }

        binding?.btnAction?.setOnClickListener {
            // At most 32 favorites can be created
            if (DeviceManager.getFavoriteList().size == 32) {
                ToastUtils.showS(R.string.key_device_collect_max)
            } else {
                activity?.let {
                    launcherResult.launch(Intent(it, ModifyFavoriteChannelActivity::class.java))
                }
            }
        }
    }

    override fun showQueryDeviceListSucceedView(deviceList: List<Device>) {
    }
}
