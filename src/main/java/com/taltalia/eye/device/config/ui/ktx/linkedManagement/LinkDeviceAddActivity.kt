/*
 * Lets the user pick which devices get linked to the current device and saves the choice. initView
 * reads the current links from the cached device, fills the checklist and wires the save button to
 * DeviceLinkViewModel. The nested Adapter tracks each row's check state and exposes the checked
 * cids as result. On success, startObserve copies that selection into the cached device and
 * finishes with a result.
 */
package com.taltalia.eye.device.config.ui.ktx.linkedManagement

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityLinkManagementBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LinkDeviceAddActivity: BaseDeviceVMActivity<DeviceActivityLinkManagementBinding>() {

    private val viewModel: DeviceLinkViewModel by viewModel()

    private var adapter: Adapter? = null

    override fun getViewBinding(): DeviceActivityLinkManagementBinding = DeviceActivityLinkManagementBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() = Unit

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9781_IPSpeaker_AddLinked))
        // uid is the current device, and its stored link list decides which rows start checked.
        val linkDevice  = DeviceManager.getDevice(uid).linkList
        val devList: List<Device>? = DeviceManager.getDeviceList()
        showList(devList, linkDevice)
        binding.btAdd.text = getString(R.string.key_save)
        binding.btAdd.setOnClickListener {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setOnClickListener
            }
            // If no adapter was built, nothing is sent. An empty selection is still sent as an
            // empty list.
            adapter?.result?.let { viewModel.setLinkDevice(it) }
        }

    }


    fun showList(list: List<Device>?, linkDevice: List<String>) {
        // A null device list leaves adapter null, so the list stays empty and save does nothing.
        adapter = list?.let { Adapter(it, mContext, linkDevice) }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
    }

    override fun startObserve(): KtxBaseViewModel =
        viewModel.apply {
            finishActivityState.observe(this@LinkDeviceAddActivity) {
                if (finishActivityState.value == true) {
                    val device = DeviceManager.getDevice(uid)
                    // Keeps the cached device in step with what was saved, so initView shows these
                    // links the next time it reads them. result is rebuilt from the current check
                    // states.
                    device.setLinkList(adapter?.result)
                    val message = getString(R.string.key_save_success)
                    viewModel.showMessage(message)
                    intent.putExtra("postback_result", true)
                    // The caller gets result code 100 and the postback_result extra on this
                    // activity's own intent.
                    setResult(100, intent)
                    finish()
                }
            }
        }

    @SuppressLint("NotifyDataSetChanged")
    class Adapter(list: List<Device>, private val mContext: Context, linkList: List<String>) : RecyclerView.Adapter<Adapter.ViewHolder>() {
        private val deviceList: MutableList<Bean> = ArrayList()

        init {
            for (device in list) {
                // Leaves out null entries and any device with isIpAdd, isIpsDevice,
                // isHsCloudDevice or isLtDevice set. A device starts checked when its cid is in
                // linkList.
                if (device != null && !device.isIpAdd && !device.isIpsDevice && !device.isHsCloudDevice && !device.isLtDevice) {
                    val bean = Bean(device)
                    if (linkList.contains(bean.device.cid)) {
                        bean.enable = true
                    }
                    deviceList.add(bean)
                }
            }
            this.notifyDataSetChanged()
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            val bean = deviceList[position]
            viewHolder.clBackground.setOnClickListener { view: View? ->
                val isChecked = bean.enable
                bean.enable = !isChecked
                // The toggle is applied before result is recounted, so the new check is included.
                // With 10 already checked, checking an 11th gives 11 > 10, and the check is undone
                // with a toast, which caps the selection at 10. Unchecking is never blocked.
                if (result.size > 10 && !isChecked) {
                    bean.enable = false
                    ToastUtils.showL(mContext.getString(R.string.key_link_device_max))
                } else {
                    // isChecked is the state before the tap, so a row that was checked now shows
                    // the unchecked image, and the reverse.
                    val checkImage = if (isChecked) R.drawable.btn_checkbox_n else R.drawable.btn_checkbox_pre
                    viewHolder.ivCheck.setImageResource(checkImage)
                }
            }
            viewHolder.ivType.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(bean.device)!!)
            viewHolder.tvDeviceName.text = bean.device.deviceName
            val checkImage = if (bean.enable) R.drawable.btn_checkbox_pre else R.drawable.btn_checkbox_n
            viewHolder.ivCheck.setImageResource(checkImage)
            viewHolder.tvDeviceName.setTextColor(mContext.resources.getColor(R.color.public_text))
            viewHolder.clBackground.isClickable = true
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.setting_device_item_link, parent, false))

        override fun getItemCount(): Int = deviceList.size

        /**
         * Built fresh on each read by scanning all rows. Both the limit check and the save rely on
         * it matching the current checks.
         */
        val result: ArrayList<String>
            get() {
                val list = ArrayList<String>()
                for (b in deviceList) {
                    if (b.enable) {
                        list.add(b.device.cid)
                    }
                }
                return list
            }

        inner class Bean(var device: Device) {
            var enable = false
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var clBackground: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_background)!!
            var tvDeviceName: TextView = itemView.findViewById<TextView>(R.id.tv_name)!!
            var ivCheck: ImageView = itemView.findViewById<ImageView>(R.id.iv_check)!!
            var ivType: ImageView = itemView.findViewById<ImageView>(R.id.iv_type)!!
        }
    }
}
