/*
 * Shows a list of Telegram bind-info entries in a RecyclerView, one row per entry with the first
 * name and device count. Tapping a row redraws the whole list and passes that entry's chatId, as a
 * string, to the one registered listener. The list is swapped wholesale through notifyDataChange,
 * which redraws every row with no diffing.
 */
package com.taltalia.eye.setting.ui.telegram.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.setting.databinding.ItemTelegramUserViewBinding
import com.taltalia.qvtelegram.entity.reponse.QvTelegramUserBindInfoResp

class TelegramAccountAdapter(private var smsConfigList: List<QvTelegramUserBindInfoResp>) :
    RecyclerView.Adapter<TelegramAccountAdapter.TelegramUserViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    /**
     * The click handler set here keeps the position and entry from bind time; each later change
     * redraws all rows, which rebinds it.
     */
    override fun onBindViewHolder(holder: TelegramUserViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val userInfo: QvTelegramUserBindInfoResp = smsConfigList[position]
        // A missing device count shows as "0" rather than leaving the previous row's text in a
        // recycled view.
        if (userInfo.deviceCount != null) {
            holder.binding.tvTelegramDeviceNum.text = userInfo.deviceCount.toString()
        }else{
            holder.binding.tvTelegramDeviceNum.text = "0"
        }
        holder.binding.tvTelegramUsername.text = userInfo.firstName
        holder.binding.llBackground.setOnClickListener {
            // The position is passed but not used, so every visible row is rebound, not just the
            // tapped one.
            notifyItemData(position)
            onItemClickListener?.onItemClick(userInfo.chatId.toString())
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyItemData(position: Int) {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TelegramUserViewHolder {
        val binding = ItemTelegramUserViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TelegramUserViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return smsConfigList.size
    }

    /**
     * Only the list reference is replaced, so later changes to the passed list show up at the next
     * redraw.
     */
    fun notifyDataChange(smsConfigList: List<QvTelegramUserBindInfoResp>) {
        this.smsConfigList = smsConfigList
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    class TelegramUserViewHolder(val binding: ItemTelegramUserViewBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(mPhoneNum: String?)
    }
}
