/*
 * Renders each child of a Group as a row with its name, a permission summary, a check icon and an
 * edit button. A check tap toggles the child and compares the group's selectState before and
 * after. selectStateListener is called only when that state changes. An edit tap passes the row
 * position and its SubChannel upward. setData swaps in a new group and redraws all rows.
 */
package com.taltalia.eye.device.manage.ui.ktx.selectchannel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmShareItemSelectShareChannelBinding
import com.taltalia.eye.publico.entity.DevicePermissionInfo
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.subDevices.SubChannel

/**
 * Description: 选择要分享的通道列表适配器
 *
 */
class SelectShareChannelAdapter (
    private var data: Group,
    private val selectStateListener: (currState: Int) -> Unit,
    private val modifyConfigListener: (position:Int, channel: SubChannel) -> Unit
    ) : RecyclerView.Adapter<SelectShareChannelAdapter.ViewHolder>() {

    /**
     * Set in onCreateViewHolder. It is null until then, and getPermissionsText returns null while
     * it is null.
     */
    private var mContext: Context? = null

    data class ViewHolder(val binding: DmShareItemSelectShareChannelBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val child = data.getChildItem(position)

        binding.tvName.text = child.subChannel.name
        binding.tvSubName.text = getPermissionsText(mContext,child.subChannel.powers)

        setCheckStateView(holder, child.isChecked)

        // 选中状态图标点击
        binding.ivCheckState.setOnClickListener {
            // The state is saved before the toggle so that the listener fires only on a
            // group-level change. For example, checking the last unchecked channel moves the group
            // to all selected.
            val preSelectState = data.selectState
            child.setChecked(!child.isChecked, true)
            setCheckStateView(holder, child.isChecked)
            if (data.selectState != preSelectState){
                // 全选状态由改变，需要回调给调用者，用于更新 全选按钮显示状态
                selectStateListener(data.selectState)
            }
        }

        // 修改配置按钮点击
        binding.ivModifyConfig.setOnClickListener{
            // The position is captured at bind time, and the activity stores it to match the
            // config reply.
            modifyConfigListener(position, child.subChannel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        return ViewHolder(
            DmShareItemSelectShareChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * The row count comes from childCount, the same range that getChildItem indexes in
     * onBindViewHolder.
     */
    override fun getItemCount(): Int = data.childCount

    /**
     * Adds info only when condition is true and puts a comma before every entry after the first.
     * With preview and alarm allowed, the result is the two strings joined by a comma.
     */
    private fun appendInfo(builder: StringBuilder, info: String, condition: Boolean) {
        if (!condition) {
            return
        }
        if (builder.isEmpty()) {
            builder.append(info)
        } else {
            builder.append(",")
            builder.append(info)
        }
    }

    fun setData(data: Group){
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * Returns the permission label, a space, then the allowed items. If nothing is allowed, only
     * the label and a space remain.
     */
    private fun getPermissionsText(context: Context?, powers: String): String? {
        val powersInfo = DevicePermissionInfo(powers)
        return context?.let {
            val result = StringBuilder()
            appendInfo(result, it.getString(R.string.key_preview), powersInfo.allowPreview())
            appendInfo(result, it.getString(R.string.taltalia_key_menu_remoteplayback), powersInfo.allowPlayback())
            appendInfo(result, it.getString(R.string.key_alarm), powersInfo.allowAlarm())
            "${it.getString(R.string.device_permission)} $result"
        }
    }

    /**
     * 刷新选中状态图标
     */
    private fun setCheckStateView(holder: ViewHolder, isCheck: Boolean){
        val bg = if(isCheck) R.drawable.btn_checkbox_pre else R.drawable.btn_checkbox_n
        holder.binding.ivCheckState.setImageResource(bg)

    }
}
