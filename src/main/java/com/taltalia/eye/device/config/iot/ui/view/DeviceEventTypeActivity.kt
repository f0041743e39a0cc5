/*
 * Shows the device's supported alarm event types as a toggle list and pushes each change to the
 * device's push settings. initView reads the device id, the supported types, the enabled types and
 * the push info from the intent. processLogic turns these into (type, enabled) pairs and binds
 * them to the adapter. A toggle edits the eventtype list inside the cached push info and sends the
 * whole object through the presenter. The pair list is changed only in notifyAdapter, which flips
 * the stored flag for one row.
 */
package com.taltalia.eye.device.config.iot.ui.view

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceEventTypeConfigBinding
import com.taltalia.eye.device.config.iot.ui.adapter.DeviceEventTypeAdapter
import com.taltalia.eye.device.config.iot.ui.contract.DevicePushContract
import com.taltalia.eye.device.config.iot.ui.model.DevicePushModel
import com.taltalia.eye.device.config.iot.ui.presenter.DevicePushPresenter
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo

class DeviceEventTypeActivity :
    BaseDeviceActivity<DciActivityDeviceEventTypeConfigBinding, DevicePushContract.Presenter>(),
    DevicePushContract.View {

    /**
     * Event types that start out enabled; used only to set the initial flags in initAdapterData.
     */
    private var eventTypeArr: ArrayList<Int> = ArrayList()
    /**
     * Every event type the device supports, in display order; each one becomes one row.
     */
    private var supportEventArr: ArrayList<Int> = ArrayList()
    /**
     * One entry per supported type, holding the type value and whether it is enabled; the adapter
     * is built on this same list.
     */
    private lateinit var eventTypePairList: ArrayList<Pair<Int, Boolean>>
    private lateinit var eventTypeAdapter: DeviceEventTypeAdapter
    private var uId: String? = null
    /**
     * Push settings parsed from the intent JSON; its eventtype list is edited in place before each
     * update.
     */
    private var qvAlarmQueryThirdPushInfo : QvAlarmQueryThirdPushInfo? = null

    override fun showView() {}

    override fun hideView() {}

    override fun createPresenter(): DevicePushContract.Presenter {
        return DevicePushPresenter(DevicePushModel(),this)
    }

    override fun getViewBinding(): DciActivityDeviceEventTypeConfigBinding {
        return DciActivityDeviceEventTypeConfigBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_device_event_type))
        // Without a network the method returns before the extras are read, so the fields keep
        // their empty defaults and the push info stays null.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            return
        }
        uId = intent.getStringExtra("intent_device_uid")
        // Both integer list extras must be present, because a null result fails the cast to a
        // non-null ArrayList.
        supportEventArr = intent.getIntegerArrayListExtra("intent_device_support_event_type") as ArrayList<Int>
        eventTypeArr = intent.getIntegerArrayListExtra("intent_device_event_type") as ArrayList<Int>
        var dateInfoStr = intent.getStringExtra("intent_device_event_push_info")
        qvAlarmQueryThirdPushInfo = QvGsonUtil.getInstance().fromJson(dateInfoStr, QvAlarmQueryThirdPushInfo::class.java)
        qvAlarmQueryThirdPushInfo?.eventtype

    }

    override fun processLogic() {
        initAdapterData()
        // The callback gets the row's flag, the event type value and the row position; it does not
        // change the pair list itself.
        eventTypeAdapter = DeviceEventTypeAdapter(eventTypePairList) { bool, value, pos ->
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                // The row is refreshed without a change, so the flag shown stays as stored.
                eventTypeAdapter.notifyItemSetChangedData(pos, false)
                showMessage(R.string.key_network_unavailable)
                return@DeviceEventTypeAdapter
            }
            qvAlarmQueryThirdPushInfo?.let {
                // A false flag adds the type to the eventtype list and a true flag removes it; the
                // contains checks stop duplicates and removals of absent types.
                if (!bool){
                    it.eventtype?.let {
                        if (!it.contains(value)) {
                            qvAlarmQueryThirdPushInfo?.eventtype?.add(value)
                        }
                    }
                }else{
                    it.eventtype?.let {
                        if (it.contains(value)) {
                            qvAlarmQueryThirdPushInfo?.eventtype?.remove(value)
                        }
                    }
                }
            }
            // Sent even when the push info is null; the position goes with it, matching the
            // position that notifyAdapter takes.
            getP().updatePushMessage(uId, qvAlarmQueryThirdPushInfo, pos)
        }
        val dividerItemDecoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        )
        ContextCompat.getDrawable(context, R.drawable.divider_recyclerview)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        binding.rvEventList.addItemDecoration(dividerItemDecoration)
        binding.rvEventList.layoutManager = LinearLayoutManager(context)
        binding.rvEventList.adapter = eventTypeAdapter
    }

    /**
     * Marks each supported type as enabled if it appears in eventTypeArr, keeping the supported
     * order, e.g. supported [1, 2, 5] and enabled [5] give [(1,false), (2,false), (5,true)].
     */
    private fun initAdapterData() {
        eventTypePairList = ArrayList()
        supportEventArr.indices.forEach {
            val value = supportEventArr[it]
            var pair = Pair(value,false)
            for (innerIndex in eventTypeArr.indices) {
                if (eventTypeArr[innerIndex] == value) {
                    pair = Pair(value, true)
                    break
                }
            }
            eventTypePairList.add(pair)
        }
    }

    /**
     * Flips the flag at the given position, e.g. (5,true) becomes (5,false), then refreshes that
     * row with true.
     */
    override fun notifyAdapter(position: Int) {
        val pair = eventTypePairList[position]
        eventTypePairList[position] = Pair(pair.first, !pair.second)
        eventTypeAdapter.notifyItemSetChangedData(position, true)
    }

    override fun refreshPushData(thirdPushInfo: QvAlarmQueryThirdPushInfo?) {
    }
}
