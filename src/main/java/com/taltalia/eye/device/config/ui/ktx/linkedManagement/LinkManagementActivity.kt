/*
 * Shows the devices linked to the current device (looked up by uid) as a list of checkboxes, lets
 * the user untick entries and save, or open a screen to add links. initView matches the device's
 * linked cids against DeviceManager's device list and builds an Adapter. Save sends the adapter's
 * checked cids through viewModel.setLinkDevice. When finishActivityState turns true, startObserve
 * stores that same list on the device and finishes. A successful return from LinkDeviceAddActivity
 * re-reads the link list and rebuilds the rows.
 */
package com.taltalia.eye.device.config.ui.ktx.linkedManagement

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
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
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LinkManagementActivity : BaseDeviceVMActivity<DeviceActivityLinkManagementBinding>() {

    /**
     * Koin supplies this view model, and getBaseViewModel hands the same instance to the base
     * class.
     */
    private val viewModel: DeviceLinkViewModel by viewModel<DeviceLinkViewModel>()
    /**
     * Stays null until showList runs with a non-null device list, so the save button sends nothing
     * while it is null.
     */
    private var adapter: Adapter? = null

    override fun getViewBinding(): DeviceActivityLinkManagementBinding {
        return DeviceActivityLinkManagementBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9777_IPSpeaker_LinkedManagement))


        val device = DeviceManager.getDevice(uid)
        val linkList = device.linkList

        // The tip text and colour are set before the branch, so the placeholder is styled the same
        // whichever branch runs.
        binding.rlNoMessageView.tvTip.text = getString(R.string.K9780_IPSpeaker_Nolinked)
        binding.rlNoMessageView.tvTip.setTextColor(Color.GRAY)

        // A non-empty link list shows the save button and the rows. An empty one hides save and
        // shows only the placeholder.
        if(linkList.isNotEmpty()) {
            binding.btSave.visibility = View.VISIBLE
            binding.rlNoMessageView.root.visibility = View.GONE
            val devices = DeviceManager.getDeviceList()
            showList(devices, linkList)
        } else {
            binding.btSave.visibility = View.GONE
            binding.rlNoMessageView.root.visibility = View.VISIBLE
            binding.rlNoMessageView.imgBgc.setImageResource(R.drawable.device_no_favorite_channel)
            binding.rlNoMessageView.tvTip.text = getString(R.string.K9780_IPSpeaker_Nolinked)
        }

        // Saving needs a connection, so offline taps show a message and return early.
        binding.btSave.setOnClickListener {
            if(!QvNetUtil.isNetworkConnected(mContext)){
                showMessage(R.string.key_network_unavailable)
                return@setOnClickListener
            }

            // Despite its name, this holds the list of checked cids, not the adapter.
            val adapter = adapter?.result
            if(adapter != null) {
                viewModel.setLinkDevice(adapter)
            }
        }


        binding.btAdd.setOnClickListener {
            if(!QvNetUtil.isNetworkConnected(mContext)){
                showMessage(R.string.key_network_unavailable)
                return@setOnClickListener
            }
            // The device type and uid are passed so the add screen works on the same device.
            val intent = Intent(this, LinkDeviceAddActivity::class.java)
            intent.putExtra("intent_device_type", device.deviceType)
            intent.putExtra("intent_device_uid", uid)
            addLinkDeviceForActivityResult.launch(intent)
        }
    }

    /**
     * Each call builds a new adapter and layout manager, dropping any checkbox changes made in the
     * previous rows.
     */
    fun showList(devices: List<Device>?, linkList: MutableList<String>) {
        adapter = if(devices != null){
            LinkManagementActivity.Adapter(devices, mContext, linkList)
        } else {
            null
        }

        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
    }

    /**
     * Registered as a property initializer, so registration happens when the activity is
     * constructed, before it starts.
     */
    private val addLinkDeviceForActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 100) {
                val intent: Intent? = result.data
                if (intent?.getBooleanExtra("postback_result", false) == true) {

                    val device = DeviceManager.getDevice(uid)
                    val linkList = device.linkList

                    binding.rlNoMessageView.tvTip.text = getString(R.string.K9780_IPSpeaker_Nolinked)
                    binding.rlNoMessageView.tvTip.setTextColor(Color.GRAY)

                    if(linkList.size > 0) {
                        binding.btSave.visibility = View.VISIBLE
                        binding.rlNoMessageView.root.visibility = View.GONE
                        val devices = DeviceManager.getDeviceList()
                        showList(devices, linkList)
                    } else {
                        // Unlike initView, this branch does not set the placeholder image.
                        binding.btSave.visibility = View.GONE
                        binding.rlNoMessageView.root.visibility = View.VISIBLE
                    }

                }
            }
        }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.apply {
            // The check reads finishActivityState.value again rather than the value passed to the
            // lambda.
            finishActivityState.observe(this@LinkManagementActivity){
                if (finishActivityState.value == true) {
                    val device = DeviceManager.getDevice(uid)
                    // Stores the checked cids from the adapter on the device object after the view
                    // model signals success.
                    device.setLinkList(adapter?.result)
                    showMessage(getString(R.string.key_save_success))
                    finish()
                }
            }
            return this
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    class Adapter(
        devices: List<Device>,
        private val mContext: Context,
        linkList: List<String>
    ) :
        RecyclerView.Adapter<Adapter.ViewHolder>() {
        private val deviceList: MutableList<Bean>

        /**
         * Rows follow the order of linkList, not devices, and every row starts checked. For
         * example, linkList [a, b] with devices whose cids are b and c yields one checked row, b.
         * A cid with no matching device is dropped, and a cid matching two devices produces two
         * rows.
         */
        init {
            deviceList = ArrayList<Bean>()
            for (cid in linkList) {
                for (device in devices) {
                    if (device != null && cid == device.cid) {
                        val bean = Bean(device)
                        bean.enable = true
                        deviceList.add(bean)
                    }
                }
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.setting_device_item_link, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val bean = deviceList.get(position)
            // The toggle flips bean.enable and swaps the icon in place without notifying the
            // adapter. It reads the old value first, so a row that was checked now shows the
            // unchecked icon.
            holder.clBackground.setOnClickListener {
                val enable = bean.enable
                bean.enable = !enable
                holder.ivCheck.setImageResource(if (enable) R.drawable.btn_checkbox_n else R.drawable.btn_checkbox_pre)
            }

            holder.ivType.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(bean.device))
            holder.tvDeviceName.text = bean.device.deviceName
            holder.ivCheck.setImageResource(
                if (bean.enable) R.drawable.btn_checkbox_pre else R.drawable.btn_checkbox_n
            )
            holder.tvDeviceName.setTextColor(mContext.resources.getColor(R.color.public_text))
            holder.clBackground.isClickable = true
        }

        override fun getItemCount(): Int {
            return deviceList.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var clBackground: ConstraintLayout
            var tvDeviceName: TextView
            var ivCheck: ImageView
            var ivType: ImageView

            init {
                clBackground = itemView.findViewById<ConstraintLayout>(R.id.cl_background)!!
                tvDeviceName = itemView.findViewById<TextView>(R.id.tv_name)!!
                ivCheck = itemView.findViewById<ImageView>(R.id.iv_check)!!
                ivType = itemView.findViewById<ImageView>(R.id.iv_type)!!
            }
        }

        /**
         * Recomputed on every read from the current checkbox states. It gives the cids of checked
         * rows in display order, and an empty list if everything is unchecked.
         */
        val result: ArrayList<String>
            get() {
                val linkList = ArrayList<String>()
                for (bean in deviceList) {
                    if (bean.enable) linkList.add(bean.device.cid)
                }
                return linkList
            }

        /**
         * Pairs a device with its checkbox state. The default is false, but the adapter's init
         * sets it to true for every row it builds.
         */
        inner class Bean(var device: Device) {
            var enable: Boolean = false
        }
    }

}
