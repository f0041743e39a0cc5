package com.taltalia.eye.setting.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.taltalia.eye.setting.databinding.SettingItemAboutFeaturelistBinding

/**
 * Rows of the about screen: name, version text and an icon; an icon of 0 shows none. The arrays
 * are read at bind time and must have the same length.
 */
class AboutFeatureAdapter(
    private val context: Context,
    private val name: Array<String>,
    private val icon: IntArray,
    private val version: Array<String>
) : BaseAdapter() {

    override fun getCount(): Int = name.size

    override fun getItem(position: Int): Any = name[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = if (convertView == null) {
            SettingItemAboutFeaturelistBinding.inflate(LayoutInflater.from(context), parent, false).also {
                it.root.tag = it
            }
        } else {
            convertView.tag as SettingItemAboutFeaturelistBinding
        }
        binding.textView1.text = name[position]
        binding.textView2.text = version[position]
        if (icon[position] == 0) {
            binding.ivIcon.visibility = View.GONE
        } else {
            binding.ivIcon.visibility = View.VISIBLE
            binding.ivIcon.setImageResource(icon[position])
        }
        return binding.root
    }
}
